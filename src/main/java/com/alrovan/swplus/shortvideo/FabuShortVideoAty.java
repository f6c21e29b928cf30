/*
 * Shows a picked local video on a loop, takes a title, and publishes the video to the server in
 * two network steps. Tapping publish saves a frame of the video as a JPEG cover and records its
 * width and height. A video larger than 60 MiB is first re-encoded with RxFFmpeg into a temporary
 * file, and smaller ones are sent as they are. Both paths meet in shortVideoUpload, which reads
 * the shared fields outFile, cover1, dialog and listener. When the upload succeeds, its returned
 * data, the title, the cover and the size go to saveShortVideoInfo, which finishes with RESULT_OK
 * and a "data" extra.
 */
package com.alrovan.swplus.shortvideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.MaterialLoading;
import com.alrovan.swplus.dialog.MyProgressDialog;
import com.alrovan.swplus.find.ShortVideo1Aty;
import com.alrovan.swplus.http.FileRequestBody;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil2;
import com.alrovan.swplus.http.RetrofitCallback;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.alrovan.swplus.widget.NumberProgressBar;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

//短视频发布
public class FabuShortVideoAty extends AppCompatActivity {
    /**
     * Views filled by ButterKnife.bind in onCreate: the title box, its length counter, and the
     * player.
     */
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.video)
    EmptyControlVideo video;
    /**
     * Local file path from the "url" extra, used as the player source, the FFmpeg input and the
     * size check.
     */
    String url;
    /**
     * Upload progress dialog, which also serves as listener so that upload byte counts move its
     * bar.
     */
    MyProgressDialog dialog;
    NumberProgressBar.OnProgressBarListener listener;
    /**
     * Size in pixels of the cover frame, sent with the video info in the save step.
     */
    int width, height;
    /**
     * Cover JPEG saved on publish and read again in the upload callback, so it must be set before
     * shortVideoUpload runs.
     */
    File cover1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 19 and up the status bar is made translucent and tinted black through
        // SystemBarTintManager.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and up, reflection on an internal DecorView field sets its
                    // semi-transparent status bar overlay to transparent; any failure is swallowed
                    // and the tint below still applies.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.color_black19);//通知栏所需颜色
        }
        ActivityCollector.addActivity(this, FabuShortVideoAty.this.getClass());
        setContentView(R.layout.fabu_aty);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // coverId and collectId are read from the intent again in saveShortVideoInfo and sent
        // unchanged.
        L.e(getIntent().getStringExtra("coverId") + "---" + getIntent().getStringExtra("collectId"));
        video.setUp("file://" + url, false, "");
        video.setLooping(true);
        video.startPlayLogic();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int count, int i1) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Shows the current length against 60, e.g. 12 typed characters give "12/60"; this
                // watcher only counts and does not trim the text.
                tv_num.setText(text.toString().length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the caller gets RESULT_CANCELED rather than the default result.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Cancelled, so the caller sees no published video.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.tv_fabu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_fabu:
                // Publishing stops with a toast when StringUtils.isNotEmpty rejects the title.
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast("请输出内容");
                    return;
                }

                // With no url nothing happens on tap: no toast and no upload.
                if (StringUtils.isNotEmpty(url)) {
                    File inFile = new File(url);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(url);
                    // getFrameAtTime with no time gives a representative frame, which becomes the
                    // cover and the source of width and height.
                    Bitmap bitmap = media.getFrameAtTime();
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    try {
                        // The cover always goes to the fixed name cover.jpeg in the temp folder;
                        // if saving fails, publishing stops before any upload.
                        cover1 = UIHelper.saveFile(bitmap, file.getAbsolutePath(), "cover.jpeg");
                    } catch (IOException e) {
                        UIHelper.showToast(this, "发布失败,请重试");
                        e.printStackTrace();
                        return;
                    }
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    // The limit is 1024*1024*60 = 62,914,560 bytes. A 3840x2160 file over it takes
                    // type 1 (width 1280). A 2160x3840 one takes type 2 (height 1280). A 1920x1080
                    // one takes type 3, re-encoded without scaling.
                    if (inFile.length() > 1024 * 1024 * 60) {
                        L.e("1111111", width + " * " + height);
                        if (width >= 3800) {
                            runFFmpegRxJava(1);
                        } else if (height >= 3800) {
                            runFFmpegRxJava(2);
                        } else {
                            runFFmpegRxJava(3);
                        }
                    } else {
                        // outFile is pointed at the original so the same upload path serves both
                        // branches.
                        outFile = new File(url);
                        dialog = new MyProgressDialog(this, "正在上传");
                        listener = dialog;
                        dialog.show();
                        shortVideoUpload(outFile);
                    }
                }
                break;
        }
    }

    /**
     * Receives FFmpeg callbacks and passes them to the activity through a weak reference, so a
     * running command does not hold the activity in memory.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<FabuShortVideoAty> mWeakReference;

        public MyRxFFmpegSubscriber(FabuShortVideoAty activity) {
            mWeakReference = new WeakReference<FabuShortVideoAty>(activity);
        }

        @Override
        public void onFinish() {
            FabuShortVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("");
            }
            dialog = new MyProgressDialog(activity, "正在上传");
            listener = dialog;
            dialog.show();
            shortVideoUpload(outFile);
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            FabuShortVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }

        @Override
        public void onCancel() {
            FabuShortVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            FabuShortVideoAty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and any running FFmpeg subscription are released before the activity leaves
        // ActivityCollector, so no callback reaches a destroyed screen.
        video.release();
        //在退出的时候释放资源
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        ActivityCollector.removeActivity(FabuShortVideoAty.this);
    }

    /**
     * File handed to shortVideoUpload: the original for small videos, or the encoded output
     * written by createFile.
     */
    File outFile;

    /**
     * Builds videotemp/<name>.mp4 under external storage, creating folders as needed and deleting
     * any old file of that name. It sets outFile as a side effect, and that is how onFinish later
     * finds the encoded video.
     */
    public String createFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
        if (!file.exists()) {
            file.mkdirs();
        }
        outFile = new File(file, name + ".mp4");
        if (outFile.exists()) {
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * nanoTime marks whose difference becomes the elapsed time in the summary dialog.
     */
    private long startTime;
    private long endTime;
    private ProgressDialog mProgressDialog;
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * Builds "-i url -b 2097k -r 30 -vcodec libx264 [-vf scale] -preset superfast out.mp4", with
     * the output path last as FFmpeg expects. Scale "1280:-2" fixes the width at 1280 and keeps
     * the aspect with an even height, e.g. 3840x2160 becomes 1280x720. The subscriber is kept so
     * onDestroy can dispose it.
     */
    private void runFFmpegRxJava(int type) {
        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(url);//输入视频
        cmdlist.append("-b");//视频码率
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        if (type == 1) {
            cmdlist.append("-vf");
            cmdlist.append("scale=1280:-2");//视频输出分辨率
        } else if (type == 2) {
            cmdlist.append("-vf");
            cmdlist.append("scale=-2:1280");//视频输出分辨率
        }
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // The current time in milliseconds names the output, so each run writes a new file.
        cmdlist.append(createFile(Calendar.getInstance().getTimeInMillis() + ""));//输出视频
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(myRxFFmpegSubscriber);
    }

    /**
     * The parameter is the video file, sent as multipart part "file" with the access token through
     * HttpUtil2. On code 200 the "data" string moves on to saveShortVideoInfo with cover1; any
     * other code shows the server's "message".
     */
    private void shortVideoUpload(File cover) {
        Map<String, String> data = new HashMap<>();
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), cover);
        RetrofitCallback<ResponseBody> callback = new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The upload dialog is closed on every answer, before the loading spinner opens
                // for step two.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(FabuShortVideoAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    Integer code = json.getInteger("code");
                    if (code != 200) {
                        error = json.getString("message");
                    } else {
                        // A spinner covers the gap until saveShortVideoInfo answers and closes it.
                        MaterialLoading.getInstance(FabuShortVideoAty.this).showLoadDialog("");
                        saveShortVideoInfo(cover1, json.getString("data"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(FabuShortVideoAty.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                L.e(t.getMessage() + "---" + t.getLocalizedMessage() + "-" + t.getCause());
                if (dialog != null) {
                    dialog.dismiss();
                }
                UIHelper.showToast(FabuShortVideoAty.this, "无法连接服务器,请检查网络连接!");
            }

            @Override
            public void onLoading(long total, long progress) {
                super.onLoading(total, progress);
                if (listener != null) {
                    // Both counts are divided by 1000 before reaching the bar, e.g. 5,000,000 of
                    // 8,000,000 bytes gives 5000 of 8000.
                    listener.onProgressChange((int) progress / 1000, (int) total / 1000);
                }
            }
        };
        L.e(data.toString());
        // FileRequestBody wraps the body with the callback, which is how onLoading gets byte
        // counts during the upload.
        FileRequestBody requestBody = new FileRequestBody(fileBody, callback);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", cover.getName(),
              requestBody);
        HttpUtil2.getInstance().createReq(RetrofitService.class).shortVideoUpload(data, file).enqueue(callback);
    }

    /**
     * Sends the title, uploaded video location, user, coverId, collectId, width and height as
     * fields, with the cover as part "coverFile", through HttpUtil instead of HttpUtil2.
     */
    private void saveShortVideoInfo(File cover, String urlPath) {
        Map<String, String> data = new HashMap<>();
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        data.put("videoTitle", et.getText().toString());
        data.put("videoUrl", urlPath);
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        data.put("coverId", getIntent().getStringExtra("coverId"));
        data.put("collectId", getIntent().getStringExtra("collectId"));
        data.put("width", width + "");
        data.put("height", height + "");
        RequestBody fileRBody = RequestBody.create(MediaType.parse("application/otcet-stream"), cover);
        RetrofitCallback<ResponseBody> callback = new RetrofitCallback<ResponseBody>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                MaterialLoading.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(FabuShortVideoAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject json = JSON.parseObject(string);
                    Integer code = json.getInteger("code");
                    if (code != 200) {
                        error = json.getString("message");
                    } else {
                        // Success sets a static flag on ShortVideo1Aty, then returns the server's
                        // "data" to the caller and closes this screen.
                        ShortVideo1Aty.zuopinFlag = true;
                        UIHelper.showToast("发布成功");
                        String data = json.getString("data");
                        Intent intent = new Intent();
                        intent.putExtra("data", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(FabuShortVideoAty.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MaterialLoading.closeLoadDialog();
                UIHelper.showToast(FabuShortVideoAty.this, "无法连接服务器,请检查网络连接!");
            }

            @Override
            public void onLoading(long total, long progress) {
                super.onLoading(total, progress);
                L.e(total + "---" + progress);
            }
        };
        L.e(data.toString());
        FileRequestBody requestBody = new FileRequestBody(fileRBody, callback);
        MultipartBody.Part file = MultipartBody.Part.createFormData("coverFile", cover.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).saveShortVideoInfo(data, file).enqueue(callback);
    }

    /**
     * The start time is taken before the dialog opens so the summary counts the whole encode.
     */
    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(this);
    }

    /**
     * An empty message closes silently (the onFinish case); any other text also opens the summary
     * dialog.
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
            double time = progressTime;
            // progressTime is divided as a double, e.g. 2,500,000 shows as 2.5.
            mProgressDialog.setMessage("压缩中，已处理 " + time / 1000000 + "秒");
        }
    }

    private void showDialog(String msg) {
        endTime = System.nanoTime();
        // The nanosecond difference is divided by 1000 into microseconds for convertUsToTime, e.g.
        // 4,200,000,000 ns gives 4,200,000.
        showDialog1(this, msg, UIHelper.convertUsToTime((endTime - startTime) / 1000, false));
    }

    /**
     * Shows the message and elapsed time with a close button whose handler does nothing beyond the
     * dialog closing.
     */
    public static void showDialog1(Context context, String msg, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg + "\n\n耗时时间：" + time);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

    //进度条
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
}
