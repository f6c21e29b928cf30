/*
 * Lets the user pick one local video, optionally attach a topic and some text, and publish them as
 * a post. The video picker returns through onActivityResult, which stores the path and starts a
 * looping preview. Publishing grabs a frame to use as a cover and to get the frame size. It
 * re-encodes files over 50 MB with RxFFmpeg, then uploads the video and the cover in one multipart
 * request. The URLs the server returns feed a second JSON request that creates the post. The
 * fields path, outFile, cover1, widthz and topid carry state between these steps, so outFile must
 * be set, either directly or by createFile, before shortVideoUpload runs.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base1Activity;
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
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views below are bound by ButterKnife from the layout that setView installs.
 */
public class Sendpost2Aty extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.player)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.iv_shanchu)
    ImageView iv_shanchu;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    /**
     * Topic id returned by the topic picker under request code 1002. iv_clear resets it to empty,
     * and addInfo sends it as topicId only when it is non-empty.
     */
    String topid;
	/**
	 * Local path of the chosen video. Null or empty means no video, which blocks publishing and
	 * lets a cancelled picker bring back the add button.
	 */
	String path;
	MyProgressDialog dialog;
	NumberProgressBar.OnProgressBarListener listener;
	private ProgressDialog mProgressDialog;
    /**
     * Set from System.nanoTime when a compression run starts and when its result dialog opens;
     * showDialog turns the difference into elapsed time.
     */
    private long startTime;
    private long endTime;
    /**
     * Kept in a field so onDestroy can dispose a compression that is still running.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    @Override
    protected void initDate() {
        title.setText("发布内容");
        right_text.setText("发布");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 1500; for example, 12 characters gives
                // "12/1500". Nothing here limits the input.
                tv_num.setText(s.toString().length()+"/"+"1500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The player engine and display mode are set before camera() opens the picker, so the
        // preview started in onActivityResult uses them.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        camera();
    }
   	@Override
	public void setView() {
		setContentView(R.layout.sendpost2_aty);
	}

    private static final int RC_CAMERA= 124;
    /**
     * EasyPermissions calls this method again under RC_CAMERA once storage access is granted.
     * Without the permission, it asks for it instead of opening the picker.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(Sendpost2Aty.this, perms)) {
            // Single-video gallery with no in-picker camera and a 120-second limit. selectionMedia
            // passes the previous selection so it shows as preselected.
            PictureSelector.create(Sendpost2Aty.this)
                    .openGallery(PictureMimeType.ofVideo())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewVideo(true)
                            .isCamera(false)
                            .isZoomAnim(false)
                            .enableCrop(false)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .selectionMedia(selectList)
                            .minimumCompressSize(100)//小于100kb的图片不进行压缩
                            .videoQuality(1)
                            .videoMaxSecond(120)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(Sendpost2Aty.this, "需要文件访问权限", RC_CAMERA, perms);
        }
    }

    /**
     * Replaced by each successful pick. Because of maxSelectNum(1) and minSelectNum(1), entry 0 is
     * the only video.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode+"----"+resultCode);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    videoPlayer.setUp("file://"+selectList.get(0).getPath(), false, "");
                    videoPlayer.setLooping(true);

                    //自动播放
                    videoPlayer.startPlayLogic();
                    path=selectList.get(0).getPath();
                    iv_camera.setVisibility(View.GONE);
                    rl_video.setVisibility(View.VISIBLE);
                    break;
                // Result from TopicListAty, started with request code 1002, which carries the
                // topic name and id as extras.
                case 1002:
                    ll_tag.setVisibility(View.GONE);
                    rl_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(data.getStringExtra("name"));
                    topid=data.getStringExtra("id");
                    break;
            }
        }else {
            // Any non-OK result lands here, including a cancelled picker. If no video has been
            // chosen yet, the add button is shown instead of an empty player; otherwise nothing
            // changes.
            if (!StringUtils.isNotEmpty(path)) {
                iv_camera.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
            }
        }
    }
    @OnClick({R.id.back, R.id.right_text, R.id.ll_tag, R.id.iv_clear, R.id.rl_tag, R.id.iv_camera, R.id.iv_shanchu})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                if (!StringUtils.isNotEmpty(path)){
                    UIHelper.showToast(this,"请上传视频");
                    return;
                }
//                判断传过来的视频文件需不需要压缩，如果需要压缩，判断横竖屏，调用不同的方法。
                if (StringUtils.isNotEmpty(path)){
                    File file1=new File(path);
                    // One frame of the video serves as the cover image and as the size string; for
                    // example, a 1920x1080 frame gives widthz "1920*1080".
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    widthz=bitmap.getWidth()+"*"+bitmap.getHeight();
                    // The same temp directory that createFile writes compressed output to.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    try {
                        // If saving the cover fails, publishing stops before any compression or
                        // upload. On success, cover1 becomes the second upload part.
                        cover1=UIHelper.saveFile(bitmap,file.getAbsolutePath(),"cover.jpeg");
                    } catch (IOException e) {
                        //发布失败
                        UIHelper.showToast(this,"发布失败,请重试");
                        e.printStackTrace();
                        return;
                    }
                    width=bitmap.getWidth();
                    height=bitmap.getHeight();
                    // 50*1024*1024 is 52,428,800 bytes; only larger files are re-encoded. For
                    // example, a 60 MB 3840x2160 video has width >= 3800 and takes type 1, while a
                    // 2160x3840 one takes type 2.
                    if (file1.length()>50*1024*1024){
                        L.e("1111111",width+" * "+height);
                        if (width>=3800){
                            //宽度大于3800,就将宽度调成1280
                            runFFmpegRxJava(1);
                        }else {
                            if (height>=3800){
                                //高度大于3800,就将高度调成1280
                                runFFmpegRxJava(2);
                            }else {
                                runFFmpegRxJava(3);
                            }
                        }
                    }else{
                        // Small files are sent unchanged, so outFile points at the original
                        // instead of an ffmpeg output.
                        outFile=new File(path);
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        shortVideoUpload(outFile);
                    }
                }



                break;
            case R.id.ll_tag:
                // The chosen topic returns through onActivityResult under code 1002.
                startActivityForResult(new Intent(this, TopicListAty.class), 1002);
                break;
            case R.id.iv_clear:
                topid="";
                ll_tag.setVisibility(View.VISIBLE);
                rl_tag.setVisibility(View.GONE);
                tv_tag.setText("");
                break;
            case R.id.iv_shanchu:
                // Clearing path makes the next publish tap ask for a video again. Callbacks are
                // detached before the player is released.
                path="";
                iv_camera.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
                videoPlayer.setVideoAllCallBack(null);
                videoPlayer.release();
                break;
            case R.id.rl_tag:
                startActivity(new Intent(this, TopicDetail.class).putExtra("id",topid));
                break;
            case R.id.iv_camera:
                //上传视频
                camera();
                break;
        }
    }
    /**
     * Builds the ffmpeg arguments: input path, 2097k bitrate, 30 fps, libx264, an optional scale
     * filter, the superfast preset and an output path. Type 1 fixes the width at 1280, and -2
     * derives an even height that keeps the aspect ratio, so 3840x2160 becomes 1280x720. Type 2
     * fixes the height instead. Type 3 only re-encodes.
     */
    private void runFFmpegRxJava(int type) {
        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-b");
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        if (type==1){
            cmdlist.append("-vf");
            cmdlist.append("scale=1280:-2");
        }
        if (type==2){
            cmdlist.append("-vf");
            cmdlist.append("scale=-2:1280");
        }
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // The output is named after the current time in milliseconds, and createFile also sets
        // outFile, which onFinish then uploads.
        cmdlist.append(createFile(Calendar.getInstance().getTimeInMillis()+""));
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(myRxFFmpegSubscriber);
    }

    File outFile;
    /**
     * 开启进度框
     */
    private void openProgressDialog() {
        // The timer starts together with the progress dialog, so the reported time covers the
        // whole conversion.
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(Sendpost2Aty.this);
    }

    /**
     * 取消进度框
     */
    private void cancelProgressDialog(String text) {
        // An empty text closes the dialog silently, as onFinish does; any other text opens a
        // result dialog with the elapsed time.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(text)) {
            showDialog(text);
        }
    }

    /**
     * 设置进度百分比
     *
     * @param progress  百分比
     * @param progressTime  已处理时长，单位微秒(us)
     */
    private void setProgressDialog(int progress, long progressTime) {
        // progressTime is in microseconds, so 2,500,000 shows as "2.5" seconds. Calls after the
        // dialog is gone still update the dismissed instance.
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            mProgressDialog.setMessage("压缩中，已处理 " + ((double) progressTime / 1000000) + "秒");
        }
    }

    /**
     * 提示弹窗
     */
    private void showDialog(String text) {
        // The nanosecond difference is divided by 1000 to give microseconds; for example,
        // 3,000,000,000 ns becomes 3,000,000 us.
        endTime = System.nanoTime();
        String costTime = UIHelper.convertUsToTime((endTime - startTime) / 1000, false);
        showDialog1(Sendpost2Aty.this, text, costTime);
    }

    /**
     * 在sd卡创建视频文件，返回文件的绝对路径
     */
    public  String createFile(String saveName) {
        // Uses the same directory as the cover. Any existing file with the same name is deleted so
        // ffmpeg writes to a fresh path.
        File sampleDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
            outFile = new File(sampleDir, saveName + ".mp4");
        if (outFile.exists()){
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * 提示弹窗，显示耗时
     */
    public static void showDialog1(Context context, String text, String costTime) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle("提示");
        mBuilder.setMessage(text + "\n\n" + "耗时时间：" + costTime);
        // The close button has an empty listener; AlertDialog's default dismissal on button press
        // closes it.
        mBuilder.setPositiveButton("关闭",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * 压缩中 显示的加载进度栏
     */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在转换视频，请稍后...");
        // The cancel button asks RxFFmpeg to stop the running command. Because
        // setCancelable(false) is set below, the back key cannot dismiss the dialog.
        progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // An empty number format hides the "n/100" counter, leaving only the percentage bar.
        progressDialog.setProgressNumberFormat("");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        return progressDialog;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Preview playback follows the activity lifecycle: paused here and resumed in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and stops any compression still running when the screen closes.
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.release();
        //释放所有
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
    }

    /**
     * 压缩订阅者
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        /**
         * The activity is held weakly, and each dialog update is skipped once it has been
         * collected.
         */
        private WeakReference<Sendpost2Aty> mWeakReference;

        public MyRxFFmpegSubscriber(Sendpost2Aty mainActivity) {
            mWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void onFinish() {
            // When compression ends, the progress dialog closes without a message and the
            // re-encoded outFile is uploaded under a loading dialog.
            final Sendpost2Aty mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                mainActivity.cancelProgressDialog("");
            }
            //上传视频然后上传视频信息
            LoadingDialog.getInstance(Sendpost2Aty.this).showLoadDialog("");
            shortVideoUpload(outFile);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            Sendpost2Aty mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                mainActivity.setProgressDialog(progress, progressTime);
            }
        }

        @Override
        public void onCancel() {
            // Cancel and error paths both end in cancelProgressDialog with a message, which shows
            // it in a dialog with the elapsed time and uploads nothing.
            Sendpost2Aty mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                mainActivity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            Sendpost2Aty mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                mainActivity.cancelProgressDialog("出错了 onError：" + message);
            }
        }

    }
    /**
     * 上传视频和封面
     */
    String widthz;
    /**
     * Set only when the publish tap saves a frame; while it is null, only the video is sent.
     */
    File cover1=null;
    /**
     * Shared list that is cleared on each call, so repeated publish attempts do not stack up
     * parts.
     */
    List<File> files=new ArrayList<>();
    /**
     * Sends each file as a part under the field "files", the video first and the cover second. The
     * server's "list" is read back in that order. On code 200, the loading dialog stays open until
     * addInfo's callback closes it.
     */
    private void shortVideoUpload(File file) {
        Map<String, String> Params= new HashMap<>();
        // The access token comes from shared preferences, with an empty default when none is
        // stored.
        Params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        files.clear();

        if (file!=null){
            files.add(file);
        }
        if (cover1!=null){
            files.add(cover1);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestFile);
            L.e(files.get(i).getName());
            parts.add(part);
        }
        Call<ResponseBody> call = HttpUtil2.getInstance().createReq(RetrofitService.class)
                .fileUpload(Params, parts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Sendpost2Aty.this, "上传失败,请重新加载~");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject object = JSON.parseObject(string);
                        // Entry 0 becomes infoImg1 and entry 1 becomes infoImg2. With a single
                        // entry, infoImg2 is sent as an empty string.
                        if (object.getInteger("code") == 200) {
                            List<String> strings = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                            });
                            if (strings != null && strings.size() > 0) {
                                if (strings.size() > 1) {
                                    addInfo(strings.get(0),strings.get(1),widthz);
                                }else {
                                    addInfo(strings.get(0),"",widthz);
                                }
                            }
                        } else {
                            LoadingDialog.closeLoadDialog();
                            msg = object.getString("message");
                        }
                    } catch (IOException e) {
                        // A body that cannot be read closes the loading dialog and shows a fixed
                        // message through the shared toast below.
                        LoadingDialog.closeLoadDialog();
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Sendpost2Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Sendpost2Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Creates the post from the uploaded URLs. Empty text is replaced by a default content string,
     * infoType is always 2, and videoSize carries the "w*h" string from the cover frame.
     */
    private void addInfo(String url,String url2,String widthz) {
        JSONObject jsonObject = new JSONObject();
        if (StringUtils.isNotEmpty(et.getText().toString())){
            jsonObject.put("infoContent", et.getText().toString());
        }else {
            jsonObject.put("infoContent","分享视频");
        }
        jsonObject.put("infoType", 2);
        if (StringUtils.isNotEmpty(topid)){
            // topicId is left out entirely when no topic was chosen.
            jsonObject.put("topicId",topid);
        }
        jsonObject.put("infoImg1", url);
        jsonObject.put("infoImg2", url2);
        jsonObject.put("videoSize", widthz);
        // userId and the token both come from shared preferences.
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .addInfo(requestBody, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog opened before the upload is closed here on every response,
                // whatever its body.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    UIHelper.showToast(Sendpost2Aty.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject object = JSON.parseObject(string);
                        if (object.getInteger("code") == 200) {
                            UIHelper.showToast(Sendpost2Aty.this, "发布成功");
                            // RESULT_OK tells the activity that started this screen that a post
                            // was created, and the screen then closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            msg = object.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Sendpost2Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Sendpost2Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Filled from the cover frame on each publish tap; they choose which scaling type
     * runFFmpegRxJava gets.
     */
    int width,height;
}
