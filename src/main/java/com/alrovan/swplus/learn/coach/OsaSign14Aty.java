/*
 * Lets the user keep, replace or remove the video for step 14 of an order and resubmit it. The
 * screen starts by looping the video at the pic1 URL. Picking a clip through TrimVideo2Aty sets
 * path. btn then saves a cover frame, compresses the clip with FFmpeg when it is large, uploads
 * the video and cover as multipart files, and posts the returned URLs as the step content. The
 * fields path, outFile, cover1, pic1 and pic2 carry state between these asynchronous stages. On a
 * successful submit, pic1 and pic2 go back to the caller as the activity result.
 */
package com.alrovan.swplus.learn.coach;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.MyProgressDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil2;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.alrovan.swplus.widget.NumberProgressBar;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OsaSign14Aty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.player)
    EmptyControlVideo player;

    MyProgressDialog dialog;
    NumberProgressBar.OnProgressBarListener listener;

    /**
     * Pixel size of the cover frame taken on btn; these values pick the FFmpeg scaling mode.
     */
    int width;int height;
    /**
     * startTime is set when the progress dialog opens and endTime when a result dialog is shown;
     * their difference is the elapsed time that dialog reports.
     */
    private long startTime;
    private long endTime;
    private ProgressDialog mProgressDialog;

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    /**
     * Cover JPEG saved on btn; shortVideoUpload sends it after the video whenever it is non-null.
     */
    File cover1=null;
    /**
     * Reused for each upload and cleared before it is filled again.
     */
    List<File> files= new ArrayList<>();
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * pic1 and pic2 hold the video and cover URLs; they start from the launching intent and are
     * replaced by uploaded URLs before being handed back.
     */
    String orderId;
    String pic1;
    String pic2;
    /**
     * Local file of a newly trimmed clip; null or empty means there is nothing new to upload.
     */
    String path;

    @Override
    protected void initDate() {
        title.setText("编辑");
        orderId=getIntent().getStringExtra("orderId");
        pic1=getIntent().getStringExtra("pic1");
        pic2=getIntent().getStringExtra("pic2");
        // Sizes the video box to the device width minus 30dp with a 16:9 height; for 1000 px of
        // width the height is 1000*9/16 = 562 after integer division. The cast requires rl1 to sit
        // in a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rl1.getLayoutParams();
        layoutParams.width=UIHelper.getDeviceWidth()- UIHelper.dpToPx(30);
        layoutParams.height=(UIHelper.getDeviceWidth()- UIHelper.dpToPx(30))*9/16;
        rl1.setLayoutParams(layoutParams);
        iv_delete.setVisibility(View.VISIBLE);
        iv_tip.setVisibility(View.GONE);
        // Selects the IJK backend on the static player factory before the video is set up.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        player.setUp(pic1,false,"");
        player.setLooping(true);
        player.startPlayLogic();
        iv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 2021 is matched in onActivityResult to receive the trimmed clip.
                startActivityForResult(new Intent(OsaSign14Aty.this, TrimVideo2Aty.class), 2021);

            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing path makes btn just close the screen without uploading; callbacks are
                // detached before the hidden player is released.
                path="";
                iv_tip.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                player.setVisibility(View.GONE);
                player.setVideoAllCallBack(null);
                player.release();
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.osa_sign14_aty);
    }

    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // With a new clip, a frame from it becomes the cover and the clip is uploaded,
                // either directly or after compression; without one, the screen closes and nothing
                // is submitted.
                if (StringUtils.isNotEmpty(path)) {
                    File file = new File(path);
                    MediaMetadataRetriever t = new MediaMetadataRetriever();
                    t.setDataSource(path);
                    Bitmap b = t.getFrameAtTime();
                    // The cover goes under the fixed name cover.jpeg in the same temp folder that
                    // createFile writes compressed videos into.
                    File file1 = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    try {
                        cover1 = UIHelper.saveFile(b, file1.getAbsolutePath(), "cover.jpeg");
                    } catch (IOException e) {
                        // If the cover cannot be saved, the user is told and nothing is uploaded.
                        UIHelper.showToast(this, "发布失败,请重试");
                        e.printStackTrace();
                        return;
                    }
                    width = b.getWidth();
                    height = b.getHeight();
                    // videos larger than 50 MB are compressed before upload
                    if (file.length() > 1024 * 1024 * 50) {
                        L.e("1111111", width + " * " + height);
                        // The size cutoff is 1024*1024*50 = 52,428,800 bytes. Mode 1 is used for
                        // frames at least 3800 px wide, mode 2 for frames at least 3800 px tall,
                        // and mode 3 for all others. For example, a 3840x2160 frame takes mode 1.
                        if (width >= 3800) {
                            runFFmpegRxJava(1);
                        } else {
                            if (height >= 3800) {
                                runFFmpegRxJava(2);
                            } else {
                                runFFmpegRxJava(3);
                            }
                        }
                    } else {
                        // Small files are sent as they are; outFile points at the source file, so
                        // the direct path and the FFmpeg path both upload through the same field.
                        outFile=new File(path);
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        shortVideoUpload(outFile);
                    }
                } else {
                    finish();
                }
                break;
        }
    }
    //截取完视频后回调方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==2021) {
            if (data != null) {
                path = data.getStringExtra("url");
                iv_tip.setVisibility(View.GONE);
                player.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                player.setUp("file://" + path, false, "");
                player.setLooping(true);
                player.startPlayLogic();
            }
        }
    }
    /**
     * Posts the step-14 content as JSON with the order id, the stored userId, urls[0] as the video
     * URL and urls[1] as the cover URL, so callers must pass two values; the stored token is
     * passed with the body.
     */
    private void osaStepSubmit1(String... urls) {
        JSONObject object=new JSONObject();
        object.put("orderId",orderId);
        object.put("userId",SharedPreferencesUtils.getString("userId",""));
        object.put("steps",14);
        object.put("contentVideoUrlStep",urls[0]);
        object.put("contentPictureUrlStep",urls[1]);
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .osaStepSubmit(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog opened before the upload is closed here whatever the
                        // outcome.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String ret = response.body().string();
                            L.e(ret);
                            JSONObject jsonObject = JSON.parseObject(ret);
                            // Any code other than 200 shows the server's message. A 200 returns
                            // pic1 and pic2 to the caller with RESULT_OK and closes the screen.
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast("修改成功");
                                Intent intent=new Intent();
                                intent.putExtra("pic1",pic1);
                                intent.putExtra("pic2",pic2);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg))
                            UIHelper.showToast(errorMsg);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OsaSign14Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    File outFile;
    /**
     * Re-encodes path with libx264 at 2097k bitrate and 30 fps using the superfast preset. Mode 1
     * scales to width 1280 with an even height that keeps the aspect ratio, so 3840x2160 becomes
     * 1280x720. Mode 2 does the same with height 1280. Any other n adds no filter and only
     * re-encodes.
     */
    private void runFFmpegRxJava(int n) {
        openProgressDialog();

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-b");cmdlist.append("2097k");
        cmdlist.append("-r");cmdlist.append("30");
        cmdlist.append("-vcodec");cmdlist.append("libx264");
        if (n==1){
            cmdlist.append("-vf");cmdlist.append("scale=1280:-2");
        }else if (n==2){
            cmdlist.append("-vf");cmdlist.append("scale=-2:1280");
        }
        cmdlist.append("-preset");cmdlist.append("superfast");
        // createFile also sets outFile to this output, which onFinish later uploads; it is named
        // by the current time in milliseconds.
        cmdlist.append(createFile(Calendar.getInstance().getTimeInMillis()+""));
        // The subscriber is kept in a field while the command runs.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(myRxFFmpegSubscriber);
    }

    private void openProgressDialog() {
        // Start of the elapsed time shown when a result dialog appears.
        startTime = System.nanoTime();

        mProgressDialog = openProgressDialog(this);
    }

    private void cancelProgressDialog(String msg) {
        // An empty message only closes the progress dialog; any other message also opens a result
        // dialog that shows the elapsed time.
        if (mProgressDialog != null) mProgressDialog.cancel();
        if (!TextUtils.isEmpty(msg)) {
            showDialog(msg);
        }
    }

    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // progressTime is divided by 1,000,000 for display, so 2,500,000 shows as 2.5.
            mProgressDialog.setMessage("压缩中，已处理 " + (double) progressTime / (double) 1000000 + "秒");
        }
    }

    private void showDialog(String msg) {
        endTime = System.nanoTime();

        // The nanosecond difference is divided by 1000 to get microseconds before formatting.
        String time = UIHelper.convertUsToTime((endTime - startTime) / 1000, false);
        showDialog1(this, msg, time);
    }

    /**
     * Makes sure the temp folder exists, points outFile at <type>.mp4 inside it, deletes any old
     * file with that name, and returns the absolute path.
     */
    public String createFile(String type) {
        File file=new File(Environment.getExternalStorageDirectory().getPath()+File.separator+"十万个创始人"+File.separator+"videotemp");
        if (!file.exists()){
            file.mkdirs();
        }
        outFile = new File(file, type+".mp4");
        if (outFile.exists()) {
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }

    public static void showDialog1(Context context, String msg, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg + "\n\n耗时时间：" + time);
        // The close button only dismisses the dialog.
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Opens a non-cancelable horizontal progress dialog that runs from 0 to 100. Its cancel button
     * tells RxFFmpeg to exit the running command.
     */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在转换视频，请稍后...");
        progressDialog.setButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressNumberFormat("");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Holds the activity weakly; onProgress, onCancel and onError update dialogs only while the
     * activity is still reachable.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<OsaSign14Aty> mWeakReference;

        public MyRxFFmpegSubscriber(OsaSign14Aty t) {
            this.mWeakReference = new WeakReference<>(t);
        }

        @Override
        public void onFinish() {
            OsaSign14Aty t = mWeakReference.get();
            if (t != null) t.cancelProgressDialog("");
            // The upload after compression goes through the enclosing instance directly, so it
            // runs even when the weak reference is cleared.
            LoadingDialog.getInstance(OsaSign14Aty.this).showLoadDialog("");
            shortVideoUpload(outFile);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            OsaSign14Aty t = mWeakReference.get();
            if (t != null) t.setProgressDialog(progress, progressTime);
        }

        @Override
        public void onCancel() {
            OsaSign14Aty t = mWeakReference.get();
            if (t != null) t.cancelProgressDialog("已取消");
        }

        @Override
        public void onError(String message) {
            OsaSign14Aty t = mWeakReference.get();
            if (t != null) t.cancelProgressDialog("出错了 onError：" + message);
        }
    }

    /**
     * desc   : 短视频上传
     */
    private void shortVideoUpload(File f) {
        // Sends the video f and, if present, cover1 as multipart parts all named files, with the
        // token in params. The response's list holds the uploaded URLs: the first is used as the
        // video and the second as the cover, and osaStepSubmit1 records them.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));

        // Cleared so that files from an earlier attempt are not sent again.
        files.clear();
        if (f!=null){
            files.add(f);
        }
        if (cover1!=null){
            files.add(cover1);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestFile);
            L.e(files.get(i).getName());
            parts.add(body);
        }
        HttpUtil2.getInstance().createReq(RetrofitService.class)
                .fileUpload(params, parts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OsaSign14Aty.this,"上传失败,请重新加载~");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String ret = response.body().string();
                            L.e(ret);
                            JSONObject jsonObject = JSON.parseObject(ret);
                            if (jsonObject.getInteger("code") != 200) {
                                LoadingDialog.closeLoadDialog();
                                errorMsg = jsonObject.getString("message");
                            } else {
                                List<String> list = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                                });
                                // With one URL, the cover is submitted as an empty string. A
                                // missing or empty list leads to no submit.
                                if (list != null&&list.size()>0) {
                                    if (list.size()>1) {
                                        pic1=list.get(0);
                                        pic2=list.get(1);
                                        osaStepSubmit1(list.get(0),list.get(1));

                                    }else {
                                        pic1=list.get(0);
                                        pic2="";
                                        osaStepSubmit1(list.get(0),"");
                                    }
                                }
                            }
                        } catch (IOException e) {
                            LoadingDialog.closeLoadDialog();
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg))
                            UIHelper.showToast(OsaSign14Aty.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OsaSign14Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes playback with the activity lifecycle.
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches callbacks and releases the player when the screen is destroyed.
        if (player!=null){
            player.setVideoAllCallBack(null);
            player.release();
        }

    }

}
