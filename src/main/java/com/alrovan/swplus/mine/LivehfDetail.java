/*
 * Plays a recorded live session in a GSYVideoPlayer on the Exo2 core, restores the last watched
 * position from SharedPreferences, and enforces a timed preview when the server allows only a
 * sample of the recording. onCreate reads the intent extras, configures the player and a
 * DownTimer, and fires liveVideoJurisdiction, whose response may set isFlag1. Every play, resume
 * and pause event then checks isFlag1 and the persisted "livehf"+liveId flag, and either starts,
 * resumes or pauses the timer or blocks playback with the tcdialog prompt. Position and duration
 * are saved under "liveId"/"liveIddur" plus the id extra on stops, pauses and fullscreen exits.
 * The toolbar opens a share card (QR code, cover, save to gallery, Umeng share), a playback-speed
 * picker, and the host's profile.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class LivehfDetail extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call. onDestroy sets it to
     * null again, and the callbacks that may run late check it for null.
     */
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_holder_remark)
    TextView tv_holder_remark;
    @BindView(R.id.iv_host_header)
    RoundedImageView iv_host_header;
    @BindView(R.id.tv_holder_name)
    TextView tv_holder_name;
    /**
     * Shows the chosen playback speed; the speed picker rewrites it, e.g. choosing 1.5 sets
     * "x1.50".
     */
    @BindView(R.id.beisu)
    TextView beisu;
    /**
     * Preview clock, configured in onCreate for 2 * 60 * 1000 = 120000 ms with 1000 ms ticks (120
     * intervals). Its onFinish ends the preview permanently by persisting the livehf flag.
     */
    DownTimer downTimer;
    Activity activity;
    /**
     * Created in initVideo with rotation disabled; onPrepared enables it once playback starts, and
     * the fullscreen lock button toggles it.
     */
    OrientationUtils orientationUtils;
    /**
     * Set by onPause and cleared by onResume; together with isPlay it decides whether
     * onConfigurationChanged forwards to the player.
     */
    boolean isPause;
    /**
     * Becomes true in onPrepared and is never reset, so progress is persisted only after the
     * player has prepared at least once.
     */
    boolean isPlay;
    /**
     * Session id from the liveId extra. It keys the preview-used flag, the permission request and
     * the share link. It is distinct from the id extra, which keys the saved position.
     */
    String liveId;
    /**
     * Cover image URL for the share card, taken from the shareUrl extra.
     */
    String shareUrl;
    boolean isFlag1; //仅可试看
    boolean isFlag2; //已经弹框
    /**
     * Assigned only on API 19 and above; onConfigurationChanged toggles its status-bar tint by
     * orientation.
     */
    SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts locked to portrait; landscape comes only through the player's fullscreen path and
        // OrientationUtils.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 24+ the decor view keeps a hidden semi-transparent status bar colour.
            // Reflection overwrites it with Color.TRANSPARENT so the translucent flag below gives
            // a fully clear bar. If the class or field is absent, the exception is swallowed and
            // the default colour stays.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为全透明
                } catch (Exception e) {
                }
            }
            Window window = getWindow();
            // 状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Paints a black tint behind the now-translucent status bar; navigation bar tint stays
            // off.
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.black);
        }
        activity = this;
        // Registers with ActivityCollector; onDestroy removes the activity again, so the two calls
        // must stay paired.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.livefg_detail);
        ButterKnife.bind(this);
        GlideUtils.intoHead(getIntent().getStringExtra("headimg"), iv_host_header);
        tv_holder_name.setText(getIntent().getStringExtra("name"));
        tv_holder_remark.setText(getIntent().getStringExtra("remark"));
        // liveId and shareUrl are cached in fields because the dialogs and player callbacks read
        // them long after onCreate.
        liveId = getIntent().getStringExtra("liveId");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // Hides the player's own title and back button, since the layout supplies back_fanhui, and
        // swaps in the custom expand icon.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setImageResource(R.mipmap.zhankai12);
        // 切换到Exo2 内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Keeps the player from releasing itself when audio focus is lost; the option builder in
        // initVideo repeats the same setting.
        videoPlayer.getCurrentPlayer().setReleaseWhenLossAudio(false);
        // initVideo attaches options and callbacks first, so the following setUp loads the url
        // extra into an already configured player, with caching off and an empty title.
        initVideo();
        videoPlayer.setUp(getIntent().getStringExtra("url"), false, "");
        // Asynchronous: isFlag1 stays false until the response arrives, so player events before
        // then are not gated by the preview rules.
        liveVideoJurisdiction();
        downTimer = new DownTimer();
        // 120000 ms total at 1000 ms per tick. onInterval is empty, so only onFinish has an
        // effect.
        downTimer.setTotalTime(2 * 60 * 1000);
        // 设置间隔时间
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                L.e("downTimer---onStart");
            }

            @Override
            public void onInterval(long remainTime) {

            }

            // When the 120 s preview elapses, playback is paused and livehf+liveId is committed as
            // true, so the block survives leaving and reopening the screen (liveId "7" writes key
            // "livehf7"). The upgrade dialog is then shown.
            @Override
            public void onFinish() {
                if (videoPlayer != null) {
                    videoPlayer.getCurrentPlayer().onVideoPause();
                }
                L.e("downTimer---onFinish");
                SharedPreferencesUtils.commitBoolean("livehf" + liveId, true);
                tcdialog();
            }

            @Override
            public void onPause() {
                L.e("downTimer---onPause");
            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
            }
        });
    }

    /**
     * Builds the player options once and applies them with build(videoPlayer). The callbacks
     * registered here wire the preview gate and position saving to player events. Must run before
     * setUp in onCreate.
     */
    private void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        // Rotation stays off until onPrepared, so the screen cannot rotate into fullscreen before
        // any video has loaded.
        orientationUtils.setEnable(false);
        final GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on and automatic rotation is off. The fullscreen direction follows
        // the video's size, and a lock button is shown in fullscreen whose state feeds the
        // LockClickListener below.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setReleaseWhenLossAudio(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false) //关闭边播边缓存
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        L.e("开始准备" + videoPlayer.getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // First point where playback is real: rotation is enabled, isPlay is set
                        // so the later stop and pause handlers save progress, and the stored
                        // position is queued as the start seek.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        // The resume point is stored per id extra under "liveId"+id; id "42" reads
                        // key "liveId42", defaulting to 0 when nothing is stored. onAutoComplete
                        // writes 0 here, so a finished video restarts from the beginning.
                        videoPlayer.setSeekOnStart(SharedPreferencesUtils.getLong("liveId" + getIntent().getStringExtra("id"), 0));
                        // Preview gate, repeated in the click callbacks and onResume. A used-up
                        // preview pauses playback; here it does so without the dialog. Otherwise
                        // the timer starts from status 0 or resumes from status 2, and any other
                        // status leaves it as it is.
                        if (isFlag1) {
                            if (SharedPreferencesUtils.getBoolean("livehf" + liveId, false)) {
                                videoPlayer.getCurrentPlayer().onVideoPause();
                            } else {
                                if (downTimer != null) {
                                    switch (downTimer.getStatus()) {
                                        case 0: // 初始状态
                                            downTimer.start();
                                            L.e("onPrepared------start");
                                            break;
                                        case 2: // 暂停
                                            downTimer.resume();
                                            L.e("onPrepared------resume");
                                            break;
                                    }
                                }
                                UIHelper.showToast("当前为VIP专享直播\n您可试看5分钟");
                            }
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        // Same gate as onPrepared, except that a used-up preview also raises
                        // tcdialog, which returns at once after its first showing.
                        super.onClickStartIcon(url, objects);
                        if (isFlag1) {
                            if (SharedPreferencesUtils.getBoolean("livehf" + liveId, false)) {
                                videoPlayer.getCurrentPlayer().onVideoPause();
                                tcdialog();
                            } else {
                                if (downTimer != null) {
                                    switch (downTimer.getStatus()) {
                                        case 0: // 初始状态
                                            downTimer.start();
                                            L.e("onPrepared------start");
                                            break;
                                        case 2: // 暂停
                                            downTimer.resume();
                                            L.e("onPrepared------resume");
                                            break;
                                    }
                                }
                                UIHelper.showToast("当前为VIP专享直播\n您可试看5分钟");
                            }
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        // Leaving fullscreen via stop saves position and duration, then pauses the
                        // clock so paused time does not count towards the 120 s. Only status 1 or
                        // 3 is paused; status 0 and 2 need nothing.
                        super.onClickStopFullscreen(url, objects);
                        if (isPlay && videoPlayer != null) {
                            // Key pair per id extra: "liveId"+id holds the current position and
                            // "liveIddur"+id the total duration, both as reported by the current
                            // player.
                            SharedPreferencesUtils.commitLong("liveId" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                            SharedPreferencesUtils.commitLong("liveIddur" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getDuration());
                        }
                        if (isFlag1) {
                            if (downTimer != null) {
                                switch (downTimer.getStatus()) {
                                    case 1: // 启动
                                    case 3:
                                        downTimer.pause();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        // Inline counterpart of onClickStopFullscreen: persist progress once
                        // prepared, then pause the preview clock.
                        super.onClickStop(url, objects);
                        if (isPlay && videoPlayer != null) {
                            SharedPreferencesUtils.commitLong("liveId" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                            SharedPreferencesUtils.commitLong("liveIddur" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getDuration());
                        }
                        if (isFlag1) {
                            if (downTimer != null) {
                                switch (downTimer.getStatus()) {
                                    case 1: // 启动
                                    case 3:
                                        downTimer.pause();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        // Re-applies the gate on inline resume, so a livehf flag set during an
                        // earlier visit blocks playback here as well.
                        super.onClickResume(url, objects);
                        if (isFlag1) {
                            if (SharedPreferencesUtils.getBoolean("livehf" + liveId, false)) {
                                videoPlayer.getCurrentPlayer().onVideoPause();
                                tcdialog();
                            } else {
                                if (downTimer != null) {
                                    switch (downTimer.getStatus()) {
                                        case 0: // 初始状态
                                            downTimer.start();
                                            L.e("onPrepared------start");
                                            break;
                                        case 2: // 暂停
                                            downTimer.resume();
                                            L.e("onPrepared------resume");
                                            break;
                                    }
                                }
                                UIHelper.showToast("当前为VIP专享直播\n您可试看5分钟");
                            }
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        // Fullscreen counterpart of onClickResume, with the identical gate.
                        super.onClickResumeFullscreen(url, objects);

                        if (isFlag1) {
                            if (SharedPreferencesUtils.getBoolean("livehf" + liveId, false)) {
                                videoPlayer.getCurrentPlayer().onVideoPause();
                                tcdialog();
                            } else {
                                if (downTimer != null) {
                                    switch (downTimer.getStatus()) {
                                        case 0: // 初始状态
                                            downTimer.start();
                                            L.e("onPrepared------start");
                                            break;
                                        case 2: // 暂停
                                            downTimer.resume();
                                            L.e("onPrepared------resume");
                                            break;
                                    }
                                }
                                UIHelper.showToast("当前为VIP专享直播\n您可试看5分钟");
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // At the end of playback, the saved position is reset to 0 while the
                        // duration key is left unchanged. The preview clock is paused, not
                        // cancelled, so a replay resumes it with its remaining time.
                        super.onAutoComplete(url, objects);
                        SharedPreferencesUtils.commitLong("liveId" + getIntent().getStringExtra("id"), 0);
                        if (isFlag1) {
                            if (downTimer != null) {
                                switch (downTimer.getStatus()) {
                                    case 1: // 启动
                                    case 3:
                                        downTimer.pause();
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Returning from fullscreen puts OrientationUtils back to portrait,
                        // matching the activity's portrait lock.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the fullscreen lock is on, sensor rotation is disabled; unlocking
                // re-enables it.
                if (orientationUtils != null) {
                    //配置屏幕是否旋转
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the default fullscreen button handling: OrientationUtils rotates first,
                // then startWindowFullscreen opens the fullscreen player with both flags true.
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                videoPlayer.startWindowFullscreen(activity, true, true);
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses the video, then the preview clock if it is in status 1 or 3, then persists
        // progress. isPause = true keeps onConfigurationChanged from forwarding to a paused
        // player.
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        if (isFlag1) {
            if (downTimer != null) {
                switch (downTimer.getStatus()) {
                    case 1: // 启动
                    case 3:
                        downTimer.pause();
                        break;
                }
            }
        }
        // Progress is saved only after onPrepared has set isPlay, so leaving before the video
        // loads keeps any previously saved position.
        if (isPlay && videoPlayer != null) {
            SharedPreferencesUtils.commitLong("liveId" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
            SharedPreferencesUtils.commitLong("liveIddur" + getIntent().getStringExtra("id"), videoPlayer.getCurrentPlayer().getDuration());
        }
    }

    @Override
    protected void onResume() {
        // Gate for returning to the screen. A used-up preview pauses playback and calls tcdialog.
        // Otherwise the clock starts or resumes and the video resumes. Without the preview
        // restriction the video simply resumes. This also runs right after onCreate, before
        // isFlag1 can have been set.
        super.onResume();
        if (isFlag1) {
            if (SharedPreferencesUtils.getBoolean("livehf" + liveId, false)) {
                videoPlayer.getCurrentPlayer().onVideoPause();
                tcdialog();
            } else {
                if (downTimer != null) {
                    switch (downTimer.getStatus()) {
                        case 0: // 初始状态
                            downTimer.start();
                            L.e("onPrepared------start");
                            break;
                        case 2: // 暂停
                            downTimer.resume();
                            L.e("onPrepared------resume");
                            break;
                    }
                }
                // The video resumes only on the allowed branch, so a used-up preview stays paused
                // behind the dialog.
                videoPlayer.getCurrentPlayer().onVideoResume(false);
                isPause = false;
                UIHelper.showToast("当前为VIP专享直播\n您可试看5分钟");
            }
        } else {
            videoPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the orientation listener and the player, cancels and drops the timer,
        // then clears references and unregisters from ActivityCollector.
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        videoPlayer = null;
        ActivityCollector.removeActivity(this);
        this.activity = null;
    }

    @OnClick({R.id.back_fanhui, R.id.tv_fx, R.id.beisu, R.id.iv_host_header})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back_fanhui:
                finish();
                break;
            case R.id.tv_fx:
                DialogFactory.showAllDialog1(this, R.layout.dialog_live_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View layout, final Dialog dialog) {
                        ImageView iv_qrcode = layout.findViewById(R.id.iv_qrcode);
                        ImageView iv_cover = layout.findViewById(R.id.iv_cover);
                        LinearLayout ll_share_item = layout.findViewById(R.id.ll_share_item);
                        // The share link carries liveId and the stored userId, which is empty when
                        // none is stored; the QR code is generated from exactly this string.
                        String url = "https://app.example/hls/www/hdStatic/LivePlayback/index.html?livevideoId=" + liveId
                                + "&fromUserId=" + SharedPreferencesUtils.getString("userId", "");
                        /**生成二维码 */
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                        // Cover width is the device width minus 80 dp, and height is 1.7 times
                        // that. On a 1080 px wide screen where dpToPx(80) is 240, the cover is 840
                        // x 1428 px.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 1.7);

                        iv_cover.setLayoutParams(layoutParams);
                        GlideUtils.into1(shareUrl, iv_cover);

                        TextView tv_remark = layout.findViewById(R.id.tv_remark);
                        tv_remark.setText("扫码观看回放");
                        TextView tv_bc = layout.findViewById(R.id.tv_bc);
                        TextView tv_wx = layout.findViewById(R.id.tv_wx);
                        TextView tv_pyq = layout.findViewById(R.id.tv_pyq);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivehfDetail.this, AnalyticsEvent.live_sharebc, AnalyticsEvent.live_sharebcRemark,liveId);
                                // Rasterises the whole card (QR, cover, remark) as it appears on
                                // screen. It is saved under the current time in milliseconds, so
                                // saves made in different milliseconds never share a name.
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(LivehfDetail.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivehfDetail.this, AnalyticsEvent.live_shareWx, AnalyticsEvent.live_shareWxRemark,liveId);
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                // The captured bitmap serves as both the shared image and its own
                                // thumbnail, sent to the WEIXIN platform; tv_pyq does the same for
                                // WEIXIN_CIRCLE.
                                UMImage umImage = new UMImage(LivehfDetail.this, bitmap);
                                umImage.setThumb(umImage);
                                new ShareAction(LivehfDetail.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivehfDetail.this, AnalyticsEvent.live_sharePyq, AnalyticsEvent.live_sharePyqRemark,liveId);
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(LivehfDetail.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(LivehfDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.beisu:
                DialogFactory.showAllDialog1(LivehfDetail.this, R.layout.cyy_item3, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View layout, final Dialog dialog) {
                        // The picker highlights the current speed. Each option changes the speed
                        // only while the player is playing; otherwise it toasts and just closes.
                        TextView tv_1 = layout.findViewById(R.id.tv_1);
                        TextView tv_2 = layout.findViewById(R.id.tv_2);
                        TextView tv_3 = layout.findViewById(R.id.tv_3);
                        TextView tv_4 = layout.findViewById(R.id.tv_4);
                        TextView tv_5 = layout.findViewById(R.id.tv_5);
                        if (videoPlayer != null) {
                            // Exact float comparisons work because 0.75, 1, 1.25, 1.5 and 2 are
                            // all exactly representable in binary. Any other speed leaves no
                            // option highlighted.
                            if (videoPlayer.getSpeed() == 0.75) {
                                tv_1.setTextColor(Color.parseColor("#28B8A1"));
                            } else if (videoPlayer.getSpeed() == 1) {
                                tv_2.setTextColor(Color.parseColor("#28B8A1"));
                            } else if (videoPlayer.getSpeed() == 1.25) {
                                tv_3.setTextColor(Color.parseColor("#28B8A1"));
                            } else if (videoPlayer.getSpeed() == 1.5) {
                                tv_4.setTextColor(Color.parseColor("#28B8A1"));
                            } else if (videoPlayer.getSpeed() == 2) {
                                tv_5.setTextColor(Color.parseColor("#28B8A1"));
                            }
                        }
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // CURRENT_STATE_PLAYING is the only accepted state, so a paused
                                // video keeps its speed. The beisu label changes only together
                                // with the speed.
                                if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                                    videoPlayer.setSpeed(0.75f);
                                    beisu.setText("x0.75");
                                } else {
                                    UIHelper.showToast("请先播放视频");
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                                    videoPlayer.setSpeed(1f);
                                    beisu.setText("x1.0");
                                } else {
                                    UIHelper.showToast("请先播放视频");
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                                    videoPlayer.setSpeed(1.25f);
                                    beisu.setText("x1.25");
                                } else {
                                    UIHelper.showToast("请先播放视频");
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                                    videoPlayer.setSpeed(1.5f);
                                    beisu.setText("x1.50");
                                } else {
                                    UIHelper.showToast("请先播放视频");
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == videoPlayer.CURRENT_STATE_PLAYING) {
                                    videoPlayer.setSpeed(2f);
                                    beisu.setText("x2.0");
                                } else {
                                    UIHelper.showToast("请先播放视频");
                                }
                                dialog.dismiss();
                            }
                        });

                        // Tapping the layout root outside the options closes the picker.
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_host_header:
                // Passes the userId extra as id; a missing extra sends a null id.
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id", getIntent().getStringExtra("userId")));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The status bar tint is shown only in portrait. The player hears about the change only
        // while a prepared video is not paused.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
        }
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 回放权限
     */
    private void liveVideoJurisdiction() {
        // Request body is userId, access_token and liveId; missing preferences are sent as empty
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("liveId", liveId);
        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil
                .getInstance()
                .createReq(RetrofitService.class)
                .liveVideoJurisdiction(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Returns early when the activity is finishing, so no flag is set and no toast is
                // shown for a screen that is closing.
                if (LivehfDetail.this == null || LivehfDetail.this.isFinishing()) {
                    return;
                }

                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LivehfDetail.this, "请求失败，请重试");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");//结果
                    switch (code) {
                        case 200:
                            break;
                        case 202:
                            //仅可试看
                            isFlag1 = true;
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty for 200 and 202, so only the other codes and read errors produce
                // a toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On transport failure no flag changes, so isFlag1 stays false and only a
                // connection toast is shown.
                LoadingDialog.closeLoadDialog();
                if (LivehfDetail.this == null || LivehfDetail.this.isFinishing()) {
                    return;
                }
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });
    }

    /**
     * 弹框步骤
     */
    private void tcdialog() {
        // isFlag2 is set when the dialog's views are initialised and is never cleared. After that,
        // calls from onFinish, onResume and the click callbacks return here without showing
        // another dialog.
        if (isFlag2) {
            return;
        }
        DialogFactory.showAllDialog3(this,
                R.layout.livehf_dialog,
                R.style.CustomDialog,
                R.style.dialog_animation,
                Gravity.TOP,
                0.7f,
                0,
                new DialogFactory.DialogListener() {

                    @Override
                    public void OnInitViewListener(View layout, final Dialog dialog) {
                        isFlag2 = true;
                        TextView tv_1 = layout.findViewById(R.id.tv_1);
                        TextView tv_2 = layout.findViewById(R.id.tv_2);
                        // tv_1 closes the dialog and the activity. tv_2 records sourcefrom = "9"
                        // and opens VipWebAty for the current userId with type=0. This screen is
                        // left paused behind it, and isFlag2 keeps the prompt from returning.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SharedPreferencesUtils.commitString("sourcefrom", "9");
                                startActivity(new Intent(LivehfDetail.this, VipWebAty.class)
                                        .putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd="
                                                + SharedPreferencesUtils.getString("userId", "") + "&type=0" ));
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 获取layout的截屏，生成bitmap图片
     */
    public Bitmap loadBitmapFromView(View v) {
        // Draws the view into a new ARGB_4444 bitmap of its current size. The canvas is shifted by
        // the negative scroll offsets so the visible part lands at the origin. A view with zero
        // width or height makes Bitmap.createBitmap throw IllegalArgumentException.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * 本地保存一份
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only this last directory and its result is ignored. If it cannot be
        // created, opening the stream below throws FileNotFoundException, which is printed and
        // swallowed.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is picName plus .jpg (picName "123" gives 123.jpg); an existing file with that
        // name is overwritten.
        String fileName = picName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Written at JPEG quality 100, whereas the DCIM copy in saveBmp2Gallery uses 90.
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the catch blocks, so the static file reference is updated even when writing
        // failed.
        setPhotoFile(file);
    }

    /**
     * Last file written by saveImageToGallery; being static, it is shared across all instances of
     * this activity.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File mPhotoFile) {
        LivehfDetail.mPhotoFile = mPhotoFile;
    }

    /**
     * Writes the bitmap three ways: the app-folder copy via saveImageToGallery, a quality-90 JPEG
     * in DCIM/Camera, and a MediaStore entry from insertImage titled with that camera path. It
     * then broadcasts a media scan for the camera file and shows a success toast.
     */
    public void saveBmp2Gallery(Context context, Bitmap bm, String picName) {
        saveImageToGallery(bm, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        // new File does not throw, so file is set before the stream opens. If opening or
        // compressing fails, the exception is caught, and the MediaStore insert, scan broadcast
        // and toast below still run.
        try {
            file = new File(galleryPath, picName + ".jpg");
            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /**
         * 通知系统相册刷新
         */
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, fileName, null);
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to index the DCIM
        // copy so gallery apps can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }
}
