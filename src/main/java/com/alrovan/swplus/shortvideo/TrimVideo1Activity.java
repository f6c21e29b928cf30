/*
 * Lets the user pick one local video, preview it on a loop, and choose a sub-range with a slider
 * before uploading. onCreate opens the picker through camera(), and onActivityResult starts
 * playback plus a background thread that reads the duration and posts up to eight thumbnails to
 * mUIHandler for the strip. Slider changes set mStartTime and mEndTime in milliseconds, and the
 * PLAY_VIDEO loop in handleMessage keeps playback inside that range. On Next, an untouched full
 * range passes the original path on, while any other range is cut by an FFmpeg stream copy whose
 * subscriber passes the new file on when it finishes. The result goes back to the caller when the
 * "flag" extra is non-empty, otherwise to FabuShortVideoAty, whose reply is forwarded under
 * request code 2020.
 */
package com.alrovan.swplus.shortvideo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.shortvideo.view.RangeSlider;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lombok.SneakyThrows;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class TrimVideo1Activity extends AppCompatActivity implements Handler.Callback {
    /**
     * Message codes for playHandler; only PLAY_VIDEO is ever sent or handled.
     */
    private static final int PLAY_VIDEO = 1000;
    private static final int PAUSE_VIDEO = 1001;
    private static final int END_VIDEO = 1003;
    @BindView(R.id.video)
    EmptyControlVideo videoPlayer;
    /**
     * Runs handleMessage below on the thread that creates the activity; it drives the polling that
     * keeps playback within the selected range.
     */
    private Handler playHandler = new Handler(this);
    @BindView(R.id.video_thumb_listview)
    RecyclerView mRecyclerView;
    /**
     * Number of thumbnails sampled from the video and shown across the strip; also the size of
     * bitmaps.
     */
    private static final int MAX_COUNT_RANGE = 8;
    private int mMaxWidth;  //海报的宽度
    private TrimVideoAdapter videoEditAdapter;
    @BindView(R.id.range_slider)
    RangeSlider rangeSlider;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    String flag;
    private int playState = END_VIDEO;
    /**
     * Selected range in milliseconds from the start of the video. mEndTime becomes the full
     * duration once that is known, so an untouched slider means the whole video.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mDuration = 0;  //视频总时长
    /**
     * Extracted thumbnails by slot; a slot stays null when no frame is returned for it.
     */
    Bitmap[] bitmaps = new Bitmap[MAX_COUNT_RANGE];
    /**
     * Path of the FFmpeg output file, set in runFFmpegRxJava and read when the cut finishes.
     */
    String cutpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On KitKat and later the status bar is made translucent and tinted with the black colour
        // resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On Nougat and later, clears the DecorView's semi-transparent status bar
                    // colour through a private field; any failure is swallowed, so the tint below
                    // still applies.
                    @SuppressLint("PrivateApi")
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception ignore) {

                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.color_black19);
        }
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.trim_video1_activity);
        ButterKnife.bind(this);
        // A non-empty flag means the chosen video is returned to the caller with setResult instead
        // of opening FabuShortVideoAty.
        flag = getIntent().getStringExtra("flag");
        // Temporary output directory under external storage, shared with createFile and with the
        // .jpeg cleanup after Next.
        File OutPutFileDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                + "ExampleApp" + File.separator
                + "videotemp");
        if (!OutPutFileDir.exists()) {
            OutPutFileDir.mkdirs();
        }
        OutPutFileDirPath = OutPutFileDir.getAbsolutePath();
        // Selects the Ijk player backend and default scaling before the player is set up in
        // onActivityResult.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        //海报最合适的宽度
        mMaxWidth = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60)) / MAX_COUNT_RANGE;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TrimVideo1Activity.this, LinearLayoutManager.HORIZONTAL, false));
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth);
        mRecyclerView.setAdapter(videoEditAdapter);
        // Opens the video picker at once, or asks for storage permission first; nothing plays
        // until a video comes back.
        camera();

        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {

            @Override
            public void onRangeChange(RangeSlider rangeSlider, int start, int end) {
                // start and end are treated as percentages of mDuration. The seconds value is
                // computed with long division, so it is whole seconds before rounding, e.g. start
                // 10, end 60 and a 30500 ms video give 50 * 30500 / 100 / 1000 = 15, shown as
                // 15.0.
                float trimmedSeconds = (end - start) * mDuration / 100 / 1000;
                BigDecimal b = new BigDecimal(trimmedSeconds);
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tv_msg.setText("已截取" + f1 + "秒");
                // Converts the percentages to milliseconds, e.g. start 10 of 30500 ms gives 3050.
                mStartTime = start * mDuration / 100;
                mEndTime = end * mDuration / 100;
                // Restarts playback at the new start and sends PLAY_VIDEO, which starts the poll
                // that loops back at mEndTime.
                videoPlayer.onVideoPause();
                L.e(mStartTime + "---" + mEndTime);
                videoPlayer.seekTo(mStartTime);
                videoPlayer.onVideoResume(true);
                playHandler.sendEmptyMessage(PLAY_VIDEO);
            }
        });
    }

    /**
     * Back and Cancel simply finish; Next either hands on the original file or cuts the chosen
     * range.
     */
    @OnClick({R.id.back, R.id.tv_cancel, R.id.tv_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_next:
                // Start 0 and end equal to the duration mean the slider was not moved, so no
                // cutting is needed and the picked file's own path is used.
                if (mStartTime == 0 && mEndTime == mDuration) {
                    // Rejects anything longer than 120000 ms (two minutes); the same check guards
                    // the cutting branch below.
                    if ((mEndTime - mStartTime) > 1000 * 60 * 2) {
                        UIHelper.showToast("只能上传120s内的视频，需要进行裁剪");
                        return;
                    }
                    // Deletes each .jpeg file directly inside the temporary directory before
                    // moving on; other files there, including earlier cuts, are kept.
                    File output = new File(OutPutFileDirPath);
                    if (output.exists()) {
                        for (File f : output.listFiles()) {
                            if (f.isFile()) {
                                if (f.getName().endsWith(".jpeg")) {
                                    f.delete();
                                }
                            }
                        }
                    }
                    if (StringUtils.isNotEmpty(flag)) {
                        Intent intent = new Intent();
                        intent.putExtra("url", selectList.get(0).getPath());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, FabuShortVideoAty.class).putExtra("url", selectList.get(0).getPath()).
                                putExtra("coverId", getIntent().getStringExtra("coverId")).putExtra("collectId", getIntent().getStringExtra("collectId"));
                        // The publish screen's result comes back under 2020 and is forwarded in
                        // onActivityResult.
                        startActivityForResult(intent, 2020);
                    }

                } else {
                    if ((mEndTime - mStartTime) > 1000 * 60 * 2) {
                        UIHelper.showToast("只能上传120s内的视频，需要进行裁剪");
                        return;
                    }
                    // A moved slider always goes through FFmpeg, however much of the video the
                    // range still covers; the cut file's path is passed on in onFinish.
                    runFFmpegRxJava();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the PLAY_VIDEO poll and drops thumbnails not yet added;
        // the player is released and any running FFmpeg subscription is disposed.
        super.onDestroy();
        playHandler.removeCallbacksAndMessages(null);
        mUIHandler.removeCallbacksAndMessages(null);
        videoPlayer.release();
        if (this.myRxFFmpegSubscriber != null) this.myRxFFmpegSubscriber.dispose();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Request code for the WRITE_EXTERNAL_STORAGE request made in camera().
     */
    private static final int RC_CAMERA = 124;
    /**
     * Picker result; the code only reads element 0, since the picker is set to single selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding EasyPermissions never sees the grant, and the picker would not
        // open after the permission dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this again once RC_CAMERA is granted. The picker result arrives as
     * CHOOSE_REQUEST.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Single-video picker with no camera entry, preselecting selectList and limited to videos
        // of up to 120 seconds, matching the 120000 ms check on Next.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            PictureSelector.create(this)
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
                    .minimumCompressSize(100)
                    .videoQuality(1)
                    .videoMaxSecond(120)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Asks for storage access with the rationale text; camera() runs again only after it
            // is granted.
            EasyPermissions.requestPermissions(this, "需要文件访问权限",
                    RC_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode + "----" + resultCode);
        // Any non-OK result, including backing out of the picker, closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    videoPlayer.setUp("file://" + selectList.get(0).getPath(), false, "");
                    // Looping keeps the preview going; once the slider moves, the PLAY_VIDEO poll
                    // narrows it to the selected range.
                    videoPlayer.setLooping(true);
                    videoPlayer.startPlayLogic();
                    // Reads the duration and thumbnails off the main thread. Thumbnails reach the
                    // UI only through mUIHandler messages, while mDuration and mEndTime are
                    // written directly.
                    new Thread(new Runnable() {
                        @SneakyThrows
                        @Override
                        public void run() {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(selectList.get(0).getPath());
                                // A missing duration makes parseLong throw NumberFormatException,
                                // a RuntimeException, so the thread ends here with mDuration
                                // unchanged.
                                mDuration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                try {
                                    mediaMetadataRetriever.release();
                                } catch (java.io.IOException e1) {
                                    e1.printStackTrace();
                                }
                                return;
                            }
                            // Sets the initial range to the whole video, which is what the
                            // full-video check on Next compares against.
                            mEndTime = mDuration;
                            L.e("EndTime" + videoPlayer.getDuration());
                            // Spreads eight sample times from the 1 s mark to the end, e.g. 15000
                            // ms gives (15000 - 1000) / 7 = 2000, so frames at 1000, 3000, ...
                            // 15000 ms.
                            long frameTime = (mDuration - 1000) / (MAX_COUNT_RANGE - 1);///跳过开头的第一秒
                            for (int i = 0; i < MAX_COUNT_RANGE; i++) {
                                long todo = i * frameTime;
                                todo = todo + 1000;///跳过开头的第一秒
                                L.e("time" + todo);
                                // getFrameAtTime takes microseconds, hence the * 1000; it returns
                                // the sync (key) frame closest to that time.
                                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(todo * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                if (null != bitmap) {
                                    bitmaps[i] = bitmap;
                                    VideoEditInfo info = new VideoEditInfo();
                                    info.bitmap=bitmap;
                                    // Each thumbnail is posted with its slot in arg1, so the
                                    // adapter places it at that index even when other frames are
                                    // missing.
                                    Message bm = mUIHandler.obtainMessage(0);
                                    bm.obj = info;
                                    bm.arg1 = i;
                                    mUIHandler.sendMessage(bm);
                                }
                            }
                            try {
                                mediaMetadataRetriever.release();
                            } catch (java.io.IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                // Reply from FabuShortVideoAty: its "data" extra is passed back to this screen's
                // caller and the screen closes.
                case 2020:
                    Intent intent = new Intent();
                    intent.putExtra("data", data.getStringExtra("data"));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }

    }

    /**
     * Created at field initialisation on the main thread, so its messages run on the UI thread.
     */
    private final MainHandler mUIHandler = new MainHandler(this);

    /**
     * Static with a weak reference, so queued thumbnail messages do not keep a destroyed activity
     * alive; messages that arrive after it is collected are dropped.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<TrimVideo1Activity> mActivity;

        MainHandler(TrimVideo1Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideo1Activity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // what 0 carries a VideoEditInfo whose bitmap is added at position arg1.
                case 0:
                    if (activity.videoEditAdapter != null) {
                        VideoEditInfo tmpInfo = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(tmpInfo.bitmap, msg.arg1);
                    }
                    break;
            }
        }
    }

    /**
     * System.nanoTime stamps around a cut, used for the elapsed time in the summary dialog.
     */
    private long startTime;
    private long endTime;
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PLAY_VIDEO:
                if (videoPlayer != null) {
                    long currentPosition = videoPlayer.getCurrentPositionWhenPlaying();
                    if (currentPosition >= mEndTime) {
                        videoPlayer.onVideoPause();
                        L.e(mStartTime + "---" + mEndTime);
                        videoPlayer.seekTo(mStartTime);
                        videoPlayer.onVideoResume(true);
                        playHandler.sendEmptyMessage(PLAY_VIDEO);
                    } else {
                        playHandler.sendEmptyMessageDelayed(PLAY_VIDEO, 500);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Set once in onCreate; read by the .jpeg cleanup on both Next paths.
     */
    private String OutPutFileDirPath;

    /**
     * Returns an absolute path for name + ".mp4" in the temporary directory, creating the
     * directory if needed and deleting any file already there, so FFmpeg writes to a fresh path.
     */
    public String createFile(String name) {
        File f = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                + "ExampleApp" + File.separator
                + "videotemp");
        if (!f.exists()) {
            f.mkdirs();
        }
        File theDir = new File(f, name + ".mp4");
        if (theDir.exists()) {
            theDir.delete();
        }
        return theDir.getAbsolutePath();
    }

    /**
     * Builds ffmpeg -ss <start s> -t <length s> -i <input> -codec copy <output>. With -ss before
     * -i and stream copy, the cut is fast and not re-encoded, so it may begin at a key frame
     * rather than the exact start.
     */
    private void runFFmpegRxJava() {
        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-ss");//从指定时间开始（无损剪辑，快速剪辑）
        // Milliseconds become seconds rounded to two places, e.g. 1500 ms gives 1.5.
        BigDecimal b = new BigDecimal((float) mStartTime / 1000);
        float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        cmdlist.append("" + f1 + "");
        cmdlist.append("-t");//截取指定时长的视频片段
        // The length is end minus start, e.g. 3050 to 18300 ms gives 15.25.
        BigDecimal b2 = new BigDecimal((float) (mEndTime - mStartTime) / 1000);
        float f2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        cmdlist.append("" + f2 + "");
        cmdlist.append("-i");//视频文件地址
        cmdlist.append(selectList.get(0).getPath());
        cmdlist.append("-codec");//设置音视频文件编码
        cmdlist.append("copy");
        // The current time in milliseconds names the output, so each cut gets its own file.
        cutpath = createFile("" + Calendar.getInstance().getTimeInMillis());
        cmdlist.append(cutpath);
        // Kept in a field so that onDestroy can dispose the running command.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build()).subscribe(myRxFFmpegSubscriber);
    }

    /**
     * Receives the FFmpeg callbacks. Dialog calls go through the weak reference, but as an inner
     * class it also reads the activity's fields and calls its methods directly.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<TrimVideo1Activity> mWeakReference;

        public MyRxFFmpegSubscriber(TrimVideo1Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            TrimVideo1Activity activity = mWeakReference.get();
            if (activity != null) {
                // An empty message closes the progress dialog without showing the summary dialog.
                activity.cancelProgressDialog("");
                File output = new File(OutPutFileDirPath);
                if (output.exists()) {
                    for (File f : output.listFiles()) {
                        if (f.isFile()) {
                            if (f.getName().endsWith(".jpeg")) {
                                f.delete();
                            }
                        }
                    }
                }
                // Same hand-off as the untrimmed path on Next, but with the cut file's path.
                if (StringUtils.isNotEmpty(flag)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", cutpath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, FabuShortVideoAty.class).putExtra("url", cutpath).
                            putExtra("coverId", getIntent().getStringExtra("coverId")).putExtra("collectId", getIntent().getStringExtra("collectId"));
                    activity.startActivityForResult(intent, 2020);
                }

            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            TrimVideo1Activity activity = mWeakReference.get();
            if (activity != null) activity.setProgressDialog(progress, progressTime);
        }

        @Override
        public void onCancel() {
            TrimVideo1Activity activity = mWeakReference.get();
            // Cancel and error both close the progress dialog and show a summary with the message
            // and the elapsed time.
            if (activity != null) activity.cancelProgressDialog("已取消");
        }

        @Override
        public void onError(String message) {
            TrimVideo1Activity activity = mWeakReference.get();
            if (activity != null)
                activity.cancelProgressDialog("出错了 onError：" + message);
        }

    }

    /**
     * Progress dialog for the current cut; null until the first cut starts.
     */
    private ProgressDialog mProgressDialog;

    private void openProgressDialog() {
        // Marks the start time for the elapsed figure shown after a cancel or an error.
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(this, "正在裁剪");
    }

    private void cancelProgressDialog(String message) {
        if (mProgressDialog != null) mProgressDialog.cancel();
        if (!TextUtils.isEmpty(message)) showDialog(message);
    }

    private void setProgressDialog(int progress, long needDealTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // needDealTime is divided by 1000000 and shown as seconds, e.g. 2500000 shows 2.5.
            double progressTime = needDealTime;
            mProgressDialog.setMessage("已处理" + (progressTime / 1000000) + "秒");
        }
    }

    private void showDialog(String message) {
        // Elapsed nanoseconds / 1000 gives the microseconds that convertUsToTime expects.
        endTime = System.nanoTime();
        showDialog1(this, message, UIHelper.convertUsToTime((endTime - startTime) / 1000, false));

    }

    /**
     * Summary dialog with the message and elapsed time; its close button only dismisses it.
     */
    public static void showDialog1(Context context, String message, String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message + "\n\n耗时时间：" + time);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Horizontal 0–100 dialog that the back key cannot dismiss; its cancel button stops the
     * running FFmpeg command through RxFFmpegInvoke.exit(). The empty number format hides the
     * numeric counter.
     */
    public static ProgressDialog openProgressDialog(Context context, String title) {
        android.app.ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(title);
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
}
