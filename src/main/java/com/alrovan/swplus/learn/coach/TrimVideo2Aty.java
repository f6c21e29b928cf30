/*
 * Lets the user pick one local video, previews it on a loop limited to a range set on a slider
 * over a strip of eight thumbnails, and returns either the original path or an FFmpeg-trimmed copy
 * as the "url" result extra. onCreate opens the picker through camera(). onActivityResult starts
 * playback and a background thread that reads the duration and posts thumbnails to MainHandler.
 * The slider sets mStartTime and mEndTime in milliseconds, and PLAY_VIDEO messages on playHandler
 * poll the position to wrap playback back to the start. Pressing next either returns the source
 * unchanged or runs runFFmpegRxJava, whose subscriber reports progress and finishes the activity.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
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
import com.alrovan.swplus.shortvideo.TrimVideoAdapter;
import com.alrovan.swplus.shortvideo.VideoEditInfo;
import com.alrovan.swplus.shortvideo.view.RangeSlider;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.exceptions.Exceptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements Handler.Callback so that playHandler routes its PLAY_VIDEO messages to handleMessage
 * below on the main thread.
 */
public class TrimVideo2Aty extends AppCompatActivity implements Handler.Callback {
    /**
     * Message codes: PLAY_VIDEO drives the position polling, and END_VIDEO is the initial
     * playState.
     */
    private static final int PLAY_VIDEO = 1000;
    private static final int PAUSE_VIDEO = 1001;
    private static final int END_VIDEO = 1003;

    @BindView(R.id.video)
    EmptyControlVideo videoPlayer;
    @BindView(R.id.video_thumb_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.range_slider)
    RangeSlider rangeSlider;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Number of thumbnails in the strip, and also the divisor for their width and for the frame
     * sampling interval.
     */
    private static final int MAX_COUNT_RANGE = 8;
    private int mMaxWidth;
    /**
     * Selected range in milliseconds of video time. mEndTime becomes equal to mDuration once the
     * duration is read, which means the whole video is selected.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private long mDuration = 0;// 视频总时长
    private TrimVideoAdapter videoEditAdapter;
    private Handler playHandler = new Handler(this);
    private int playState = END_VIDEO;
    /**
     * Holds the extracted frames by slot, with each index matching the msg.arg1 that is sent to
     * the adapter.
     */
    Bitmap bitmaps[] = new Bitmap[8];
    /**
     * Receives thumbnails from the metadata thread, as described on MainHandler.
     */
    private final MainHandler mUIHandler = new MainHandler(this);
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Output path of the current FFmpeg trim. runFFmpegRxJava sets it and the subscriber's
     * onFinish returns it.
     */
    String cutpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 防止状态栏和布局重叠，为状态栏留出位置(xml上设置fitsSystemWindow即可)
            //状态栏设置透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On Android N and later, reflection sets the hidden DecorView field for the
                // semi-transparent status bar color to transparent. Any exception is swallowed,
                // which leaves the platform default in place.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(false);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.color_black19);
        }

        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.trim_video1_activity);
        ButterKnife.bind(this);

        flag = getIntent().getStringExtra("flag");

        // Temporary directory under external storage, created if absent. Its path is kept in
        // OutPutFileDirPath for removing .jpeg files before a result is returned.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        OutPutFileDirPath = appDir.getAbsolutePath();

        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        //注意，GSYVideoType.setShowType是全局静态生效，除非重启APP。
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        // Each thumbnail is the screen width minus 60dp, split eight ways. For example, a 1080px
        // screen where 60dp is 180px gives 900 / 8 = 112px.
        mMaxWidth = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(60)) / MAX_COUNT_RANGE;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        videoEditAdapter = new TrimVideoAdapter(this, mMaxWidth);
        mRecyclerView.setAdapter(videoEditAdapter);

        // Opens the video picker at once, or asks for storage permission first.
        camera();

        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(RangeSlider slider, int startpos, int endpos) {
                // startpos and endpos are percentages of the video. The product stays in long
                // arithmetic, so whole seconds are truncated before the float conversion: 10 to 60
                // on a 90000 ms video gives 50 * 90000 / 100 / 1000 = 45, shown as 45.0.
                float areaDuration = (endpos - startpos) * mDuration / 100 / 1000;
                BigDecimal duration_val = new BigDecimal(areaDuration);
                double duration_mb = duration_val.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                tv_msg.setText("已截取" + duration_mb + "秒");

                // The same percentages are mapped to milliseconds, so startpos 25 on a 60000 ms
                // video gives 15000.
                mStartTime = startpos * mDuration / 100;
                mEndTime = endpos * mDuration / 100;
                // Restarting from the new start and posting PLAY_VIDEO lets the polling in
                // handleMessage keep playback inside the range.
                videoPlayer.onVideoPause();
                L.e(mStartTime + "---" + mEndTime);
                videoPlayer.seekTo(mStartTime);
                videoPlayer.onVideoResume(true);
                playHandler.sendEmptyMessage(PLAY_VIDEO);
            }
        });

    }

    String flag;
    //-----以下是从本地视频裁剪
    private String OutPutFileDirPath;

    @OnClick({R.id.back, R.id.tv_cancel, R.id.tv_next
    })
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_next:

                // The full, untouched range needs no FFmpeg run, so the picked file's own path is
                // returned. This happens only if the video is at most 120000 ms long.
                if (mStartTime == 0 && mEndTime == mDuration) {
                    if (mEndTime - mStartTime > 120000) {
                        UIHelper.showToast("只能上传120s内的视频，需要进行裁剪");
                        return;
                    }
                    // Deletes every .jpeg in the temp directory before returning a result, as the
                    // trim path's onFinish also does.
                    File appDir = new File(OutPutFileDirPath);
                    if (appDir.exists()) {
                        File[] files = appDir.listFiles();
                        for (File file : files) {
                            if (file.isFile() && file.getName().endsWith(".jpeg")) {
                                file.delete();
                            }
                        }
                    }

                    Intent intent3 = new Intent();
                    intent3.putExtra("url", selectList.get(0).getPath());
                    setResult(RESULT_OK, intent3);
                    finish();
                } else {

                    // A trimmed range also has to be at most 120 s. Otherwise the user is told to
                    // trim and nothing runs.
                    if (mEndTime - mStartTime > 120000) {
                        UIHelper.showToast("只能上传120s内的视频，需要进行裁剪");
                        return;
                    }
                    runFFmpegRxJava();
                }

                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending polling and thumbnail messages so that neither touches the player after
        // release. Disposing the subscriber stops FFmpeg callbacks into this activity.
        playHandler.removeCallbacksAndMessages(null);
        mUIHandler.removeCallbacksAndMessages(null);
        videoPlayer.release();
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call camera() again through
        // @AfterPermissionGranted once the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 选择本地视频
     */
    private static final int RC_CAMERA = 124;

    /**
     * Called from onCreate, and again by EasyPermissions after a grant under RC_CAMERA. Without
     * storage permission it only requests that permission.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Single video, at most 120s, result under request code CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewVideo(true)// 是否可预览视频
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(false)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .videoQuality(1)// 视频录制质量 0 or 1
                    .videoMaxSecond(120)
                    .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code
        } else {
            EasyPermissions.requestPermissions(this, "需要文件访问权限", RC_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode + "----" + resultCode);
        // Any non-OK result, including a cancelled picker, finishes the activity, and so does an
        // unknown request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The preview starts immediately and loops. The range covers the whole video
                    // until the thumbnail thread sets mEndTime.
                    videoPlayer.setUp("file://" + selectList.get(0).getPath(), false, "");
                    videoPlayer.setLooping(true);
                    videoPlayer.startPlayLogic();

                    // Metadata and frame extraction run off the main thread. Thumbnails reach the
                    // UI only through mUIHandler messages, while mDuration and mEndTime are
                    // written directly from this thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(selectList.get(0).getPath());

                                // The duration comes back in milliseconds as text. A
                                // RuntimeException here, for example from an unreadable file or a
                                // missing value, releases the retriever and ends the thread with
                                // no thumbnails.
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
                            mEndTime = mDuration;
                            L.e("EndTime" + videoPlayer.getDuration());

                            // Takes eight frames spaced evenly from 1 s to near the end. A 15000
                            // ms video gives an interval of 14000 / 7 = 2000 and frame times of
                            // 1000, 3000, ..., 15000.
                            long interval = (mDuration - 1000) / (MAX_COUNT_RANGE - 1);
                            for (int i = 0; i < MAX_COUNT_RANGE; ++i) {
                                long frameTime = 1000 + interval * i;
                                L.e("time" + frameTime);
                                // getFrameAtTime takes microseconds, hence the factor of 1000.
                                // OPTION_CLOSEST_SYNC picks the nearest sync frame, and a null
                                // frame simply leaves that slot empty.
                                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                                try {
                                    if (bitmap != null) {
                                        bitmaps[i] = bitmap;
                                        VideoEditInfo info = new VideoEditInfo();
                                        info.bitmap = bitmap;
                                        // arg1 carries the slot index, so the adapter places each
                                        // frame in its position even when earlier frames were
                                        // skipped.
                                        Message message = mUIHandler.obtainMessage(0);
                                        message.obj = info;
                                        message.arg1 = i;
                                        mUIHandler.sendMessage(message);
                                    }
                                } catch (Throwable e) {
                                    // Rethrows as an unchecked exception, which ends this thread.
                                    throw Exceptions.propagate(e);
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
                // Request code 2020 passes the returned "data" string straight back to this
                // activity's caller.
                case 2020:
                    Intent intent2 = new Intent();
                    intent2.putExtra("data", data.getStringExtra("data"));
                    setResult(RESULT_OK, intent2);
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

    private long startTime;
    private long endTime;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case PLAY_VIDEO:
                if (null != videoPlayer) {

                    if (videoPlayer.getCurrentPositionWhenPlaying() >= mEndTime) {
                        videoPlayer.onVideoPause();

                        L.e(mStartTime + "---" +
                                mEndTime);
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
     * Static class holding the activity through a weak reference, so queued thumbnail messages do
     * not keep a finished activity reachable. Messages that arrive after the activity is collected
     * are dropped.
     */
    private static class MainHandler extends Handler {

        private final WeakReference<TrimVideo2Aty> mActivity;

        MainHandler(TrimVideo2Aty activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideo2Aty activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // what 0 is a thumbnail: obj holds the VideoEditInfo and arg1 holds its slot.
                case 0:
                    if (activity.videoEditAdapter != null) {
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info.bitmap, msg.arg1);
                    }

                    break;

                default:

                    break;
            }

        }
    }

    /**
     * Builds the output path in the temp directory as the given name plus .mp4. It creates the
     * directory if absent and deletes any existing file of that name first.
     */
    public String createFile(String videoName) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "videotemp");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File out = new File(appDir, videoName + ".mp4");
        if (out.exists()) {
            out.delete();
        }
        String pathout = out.getAbsolutePath();
        return pathout;
    }


    /**
     * Non-static inner class. Its callbacks apply FFmpeg's progress and end events to this
     * activity, read cutpath and OutPutFileDirPath, and call setResult and finish on the enclosing
     * instance.
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<TrimVideo2Aty> mWeakReference;

        public MyRxFFmpegSubscriber(TrimVideo2Aty activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            TrimVideo2Aty activity = mWeakReference.get();
            if (activity != null) {
                // The empty message closes the progress dialog without showing the alert used for
                // cancel or error.
                activity.cancelProgressDialog("");

                File appDir = new File(OutPutFileDirPath);
                if (appDir.exists()) {
                    File[] files = appDir.listFiles();
                    for (File file : files) {
                        if (file.isFile() && file.getName().endsWith(".jpeg")) {
                            file.delete();
                        }
                    }
                }

                Intent intent3 = new Intent();
                // Returns the trimmed file's path under the same "url" key used for an untrimmed
                // video.
                intent3.putExtra("url", cutpath);
                setResult(RESULT_OK, intent3);
                finish();
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            TrimVideo2Aty activity = mWeakReference.get();
            if (activity != null) {
                activity.setProgressDialog(progress, progressTime);
            }
        }

        @Override
        public void onCancel() {
            // Cancel and error keep the activity open and show an alert with the message and the
            // elapsed time.
            TrimVideo2Aty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("已取消");
            }
        }

        @Override
        public void onError(String message) {
            TrimVideo2Aty activity = mWeakReference.get();
            if (activity != null) {
                activity.cancelProgressDialog("出错了 onError：" + message);
            }
        }
    }

    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * Builds "-ss start -t length -i input -codec copy output", with times in seconds rounded to
     * two decimals. A range of 5000 to 35000 ms gives "-ss 5.0 -t 30.0". Stream copy writes the
     * range without re-encoding.
     */
    private void runFFmpegRxJava() {

        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-ss");
        float starttime = mStartTime / (float) 1000.00;
        BigDecimal start_val = new BigDecimal(starttime);
        float start_mb = start_val.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        cmdlist.append(start_mb + "");

        // -t 取的是截取时长，不是结束时间
        cmdlist.append("-t");
        float endtime = (mEndTime - mStartTime) / (float) 1000.00;
        BigDecimal end_val = new BigDecimal(endtime);
        float end_mb = end_val.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        cmdlist.append(end_mb + "");

        cmdlist.append("-i");
        cmdlist.append(selectList.get(0).getPath());
        cmdlist.append("-codec");
        cmdlist.append("copy");

        // The current time in milliseconds names the output, so each run writes a new file.
        cutpath = createFile(Calendar.getInstance().getTimeInMillis() + "");
        cmdlist.append(cutpath);
        // Kept in a field so that onDestroy can dispose it.
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(myRxFFmpegSubscriber);
    }

    /*剪切视频*/

    private ProgressDialog mProgressDialog;

    /**
     * Records the start time in nanoseconds for the elapsed time that showDialog reports.
     */
    private void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = openProgressDialog(TrimVideo2Aty.this, "正在裁剪");
    }

    private void cancelProgressDialog(String showMsg) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        // An empty message means success, and success shows no alert.
        if (!TextUtils.isEmpty(showMsg)) {
            showDialog(showMsg);
        }
    }

    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // progressTime divided by one million gives seconds, so 2500000 becomes "已处理2.5秒".
            mProgressDialog.setMessage("已处理" + progressTime / (double) 1000000 + "秒");
        }
    }


        private void showDialog(String message) {
            endTime = System.nanoTime();

            // Nanoseconds divided by 1000 give the microseconds that convertUsToTime expects.
            long spendTime = (endTime - startTime) / 1000L;
            showDialog1(TrimVideo2Aty.this, message, UIHelper.convertUsToTime(spendTime, false));
        }

        /**
         * The close button has an empty handler, so tapping it only dismisses the alert.
         */
        public static void showDialog1(Context context, String message, String costTime) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage(message + "\n\n耗时时间：" + costTime);
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * The cancel button calls RxFFmpegInvoke's exit to stop the running command.
         * setCancelable(false) blocks dismissal by the back key or an outside touch, so that
         * button is the only way to stop early. Progress runs on a 0 to 100 scale.
         */
        public static ProgressDialog openProgressDialog(Context context, String mesage) {
            ProgressDialog mProgressDialog1 = new ProgressDialog(context);
            mProgressDialog1.setMessage(mesage);
            mProgressDialog1.setButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    RxFFmpegInvoke.getInstance().exit();
                }
            });
            mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog1.setProgressNumberFormat("");
            mProgressDialog1.setCancelable(false);
            mProgressDialog1.setMax(100);
            mProgressDialog1.show();

            return mProgressDialog1;
        }

}
