/*
 * Shows one user's short video on a looping player and lets that user delete it or pick, trim and
 * upload a replacement. The upload button starts the trimming screen with request code 1001, and
 * onActivityResult stores the local path in videoUrl and swaps in the confirm button. Confirm
 * uploads the file directly, or re-encodes it with FFmpeg first when it is over 15 MiB, in which
 * case MyRxFFmpegSubscriber.onFinish starts the upload. A visible tv_queren marks a picked but
 * unuploaded video, and resultFlag, set by a successful upload or delete, makes leaving return
 * RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.MyProgressDialog;
import com.alrovan.swplus.http.FileRequestBody;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil2;
import com.alrovan.swplus.http.RetrofitCallback;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shortvideo.TrimVideo1Activity;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonVideoAty extends Base4Activity {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.video)
    EmptyControlVideo  emptyControlVideo;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.tv_haibao)
    TextView tv_haibao;
    @BindView(R.id.tv_shangchuan)
    TextView tv_shangchuan;//上传
    @BindView(R.id.tv_queren)
    TextView tv_queren;
    /**
     * Local path of the trimmed video, filled by onActivityResult; while empty, the file-existence
     * check in the confirm branch stops any upload.
     */
    String videoUrl="";
    /**
     * Remote video URL passed in by the caller; null or empty means the user has no video yet.
     */
    String url;
    /**
     * Set after a successful upload or delete so both exit paths report RESULT_OK to the caller.
     */
    boolean resultFlag=false;
    @Override
    protected void initDate() {
        UIHelper.setMargins(ll_top,0,barHeight,0,0);
        url=getIntent().getStringExtra("url");
        // The player backend must be chosen before setUp creates the player.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//ijk模式
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        emptyControlVideo.setLooping(true);
        // Delete and upload act on the signed-in user's own video, so they show only when the
        // "id" extra names that user; viewers of another user's video get neither.
        boolean own=SharedPreferencesUtils.getString("userId","").equals(getIntent().getStringExtra("id"));
        // Delete needs an existing remote video and upload needs its absence, so an owner sees
        // exactly one of them.
        iv_del.setVisibility(own&&!TextUtils.isEmpty(url)?View.VISIBLE:View.GONE);
        tv_shangchuan.setVisibility(own&&TextUtils.isEmpty(url)?View.VISIBLE:View.GONE);
        emptyControlVideo.setUp(url, false,"");
        emptyControlVideo.setLooping(true);
        emptyControlVideo.startPlayLogic();
    }
    @Override
    public void setView() {
        setContentView(R.layout.person_video);
    }
    /**
     * One handler for all five clickable views, wired up by PersonVideoAty_ViewBinding.
     */
    @OnClick({R.id.back,R.id.iv_del,R.id.tv_haibao,R.id.tv_shangchuan,R.id.tv_queren})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // A visible confirm button means a trimmed video is still unuploaded, so leaving
                // asks first and finishes without setting a result.
                if(tv_queren.getVisibility()==View.VISIBLE){
                    new AlertDialog.Builder(PersonVideoAty.this).setMessage("您的视频还未上传，确定要退出吗")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                }else{
                    // RESULT_OK only after an upload or delete changed the server state; otherwise
                    // the activity finishes with the default result.
                    if(resultFlag){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else {
                        finish();
                    }
                }

                break;
            case R.id.iv_del:
                // The delete request is sent only after the user confirms in this dialog.
                new AlertDialog.Builder(PersonVideoAty.this).setMessage("删除后将不可恢复，是否继续？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shortVideoDelete();
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_haibao:

                break;
            case R.id.tv_shangchuan:
                // Request code 1001 is the only one onActivityResult handles; the "flag" extra is
                // passed through to the trimming screen.
                startActivityForResult(new Intent(PersonVideoAty.this, TrimVideo1Activity.class).putExtra("flag","1"),1001);
                break;
            case R.id.tv_queren:
                File file=new File(videoUrl);
                if(!file.exists()){
                    return;
                }
                //大于15M时先压缩再上传
                if(file.length()>3*5*1048576){
                    runFFmpegRxJava();
                }else {
                    // outFile is what the upload and later cleanup use; yasuoFlag stays false on
                    // this path, so a successful upload keeps the original file.
                    outFile=new File(videoUrl);
                    dialog = new MyProgressDialog(PersonVideoAty.this, "正在上传");
                    // The dialog doubles as the progress listener that onLoading feeds during the
                    // upload.
                    listener = dialog;
                    dialog.show();
                    shortVideoUpload(outFile);
                }
                break;
        }
    }
    MyProgressDialog dialog;
    /**
     * Re-encodes videoUrl to H.264 at about 2097 kbit/s and 30 fps with the superfast preset,
     * writing to a new timestamp-named file. Progress, cancel, error and completion arrive in
     * MyRxFFmpegSubscriber.
     */
    private void runFFmpegRxJava() {
        openProgressDialog();//带进度条的Dialog
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(videoUrl);
        cmdlist.append("-b");
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // createFile also sets outFile, which onFinish later uploads, so this must run before the
        // command starts.
        cmdlist.append(createFile(Calendar.getInstance().getTimeInMillis()+""));
        myRxFFmpegSubscriber=new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build()).subscribe(myRxFFmpegSubscriber);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button in Onclick; both branches return true so the default back
        // handling does not finish the activity a second time.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(tv_queren.getVisibility()==View.VISIBLE){
                new AlertDialog.Builder(PersonVideoAty.this).setMessage("您的视频还未上传，确定要退出吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
                return true;
            }else{
                if(resultFlag){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a notification whose tap reopens this activity and which clears itself when tapped,
     * and posts it under id 1, so a later post with the same id replaces it.
     */
    private void showNotification() {
        int notifyId = 1;

        //创建一个NotificationManager的引用
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        //定义Notification的各种属性
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,"课程通知")

                .setTicker("标题")    //设置在status bar上显示的提示文字
                .setContentTitle("显示setContentTitle")
                .setContentText("这里显示setContentText")
                .setSubText("这里显示setSubText！")
                .setContentInfo("这里显示ContentInfo")
                .setNumber(2)    //设置该通知所代表的数目
                .setAutoCancel(true)  //点击通知后自动清除
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)  //设置status bar显示的图标
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(
                        PendingIntent.getActivity(
                                this,
                                1,
                                new Intent(this, PersonVideoAty.class),
                                0))
                //设置默认的提示音，震动模式等
                .setDefaults(Notification.DEFAULT_ALL);

        Notification notification = mBuilder.build();
        notificationManager.notify();
        notificationManager.notify(notifyId, notification);   //发送通知
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled trim, leaves the screen unchanged.
        if(requestCode==1001&&resultCode==Activity.RESULT_OK){
            videoUrl=data.getStringExtra("url");
            tv_shangchuan.setVisibility(View.GONE);
            tv_queren.setVisibility(View.VISIBLE);
            emptyControlVideo.setUp("file://"+data.getStringExtra("url"), false, "");
            emptyControlVideo.setLooping(true);
            emptyControlVideo.startPlayLogic();
        }
    }
    /**
     * File to upload: set to the original in the confirm branch, or to the FFmpeg output by
     * createFile.
     */
    File outFile ;
    /**
     * Marks that the upload comes from a compressed temp file, so success deletes it.
     */
    boolean yasuoFlag=false;
    /**
     * Sends the token as request parameters and the file as multipart part "file". The same
     * callback goes to FileRequestBody and to enqueue, so it gets both the onLoading progress and
     * the final result.
     */
    private void shortVideoUpload(File file) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        RetrofitCallback<ResponseBody> callback = new RetrofitCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if(dialog!=null)dialog.dismiss();
                UIHelper.showToast(PersonVideoAty.this, "无法连接服务器,请检查网络连接!");
            }
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(dialog!=null)dialog.dismiss();
                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PersonVideoAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    // Only code 200 counts as success; any other code shows the server's "message"
                    // text.
                    if (object.getIntValue("code") != 200) {
                        msg = object.getString("message");
                    }else{
                        resultFlag=true;
                        tv_queren.setVisibility(View.GONE);
                        iv_del.setVisibility(View.VISIBLE);
                        UIHelper.showToast("上传成功");
                        // After success the player switches from the local preview to the server
                        // URL returned in "data".
                        emptyControlVideo.setUp(object.getString("data"), false, "");
                        emptyControlVideo.setLooping(true);
                        emptyControlVideo.startPlayLogic();
                        // Deletion is limited to the compressed temp file, so the user's picked
                        // original is never removed.
                        if(yasuoFlag){
                            if(file!=null&&file.exists()){
                                file.delete();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(PersonVideoAty.this, msg);
            }
            @Override
            public void onLoading(long total, long current) {
                super.onLoading(total, current);
                if (listener != null) {
                    // Both counts are divided by 1000 before reaching the dialog; 5,000,000 of
                    // 12,000,000 becomes 5000 of 12000.
                    int schedule=(int)current/ 1000;
                    int allschedule=(int)total/ 1000;
                    listener.onProgressChange(schedule, allschedule);
                }
            }
        };
        L.e(param.toString());
        FileRequestBody fileRequestBody = new FileRequestBody(body, callback);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        Call<ResponseBody> call = HttpUtil2.getInstance().createReq(RetrofitService.class).personalShortVideoUpload(param, part);
        call.enqueue(callback);
    }


    /**
     * Builds the output path under the external storage videotemp folder, creating the folders if
     * needed. It deletes an existing file of the same name so FFmpeg writes a fresh one, sets
     * outFile and returns its absolute path.
     */
    public String createFile(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "示例应用" + File.separator + "videotemp");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        outFile = new File(folder, fileName + ".mp4");
        if (outFile.exists()) {
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    private long startTime;
    private long endTime;
    private ProgressDialog mProgressDialog;
    /**
     * Records the start time used for the elapsed time shown when the job ends.
     */
    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(this);
    }
    /**
     * An empty message only closes the progress dialog, as on success; any other text also opens a
     * result dialog with the elapsed time.
     */
    private void cancelProgressDialog(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(msg)) {
            showDialog(msg);
        }
    }
    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // progressTime is divided by 1,000,000 to give seconds, so 2,500,000 is shown as 2.5.
            mProgressDialog.setMessage("压缩中，已处理 " + (progressTime / 1000000.0) + "秒");
        }
    }
    private void showDialog(String msg) {
        endTime = System.nanoTime();
        // Nanoseconds divided by 1000 give the microseconds convertUsToTime takes; 3,000,000,000
        // ns becomes 3,000,000 µs.
        showDialog1(this, msg, UIHelper.convertUsToTime((endTime - startTime) / 1000, false));
    }
    /**
     * Its button handler is empty; AlertDialog dismisses itself when the button is clicked.
     */
    public static void showDialog1(Context context, String msg, String second) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg + "\n\n" + "耗时时间：" + second);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
    /**
     * A 0–100 horizontal bar that back presses and outside taps cannot close, so its button, which
     * tells RxFFmpeg to exit the running command, is the only way to stop it.
     */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("正在转换视频，请稍后...");
        mProgressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgressNumberFormat("");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.show();
        return mProgressDialog;
    }
    /**
     * Holds the activity only weakly, so a running FFmpeg job does not keep a closed activity
     * alive; each callback checks the reference first.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<PersonVideoAty> mWeakReference;
        public MyRxFFmpegSubscriber(PersonVideoAty activity) {
            mWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void onFinish() {
            PersonVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("");
            }
            dialog = new MyProgressDialog(activity, "正在上传");
            listener = dialog;
            dialog.show();
            yasuoFlag=true;
            shortVideoUpload(outFile);
        }
        @Override
        public void onProgress(int progress, long progressTime) {
            PersonVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }
        @Override
        public void onCancel() {
            PersonVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }
        @Override
        public void onError(String message) {
            PersonVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }


    /**
     * Sends only the token and userId, so the request names a user rather than a video. On code
     * 200 it swaps delete for upload and clears the player; failures use the "msg" field, not
     * "message" as in the upload path. A null body is ignored silently.
     */
    public void shortVideoDelete() {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).deleteMyVideo(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (null == response.body()) return;
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    int code=object.getInteger("code");
                    if (code!= 200) {
                        msg = object.getString("msg");
                    }else{
                        resultFlag=true;
                        UIHelper.showToast("删除成功");
                        iv_del.setVisibility(View.GONE);
                        tv_shangchuan.setVisibility(View.VISIBLE);
                        emptyControlVideo.setUp("", false, "");
                        emptyControlVideo.startPlayLogic();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(PersonVideoAty.this, msg);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonVideoAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Progress sink for the upload, set to the upload dialog just before each upload starts.
     */
    NumberProgressBar.OnProgressBarListener listener;

    @Override
    protected void onPause() {
        super.onPause();
        emptyControlVideo.onVideoPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        emptyControlVideo.onVideoResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        emptyControlVideo.release();
    }
}
