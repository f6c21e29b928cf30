/*
 * Runs a course screen that plays its lessons as video in a GSYVideoPlayer or as audio in the
 * shared AudioPlayer1, and can cast the current video to a Lelink device. onCreate restores the
 * saved lesson index and mode, then findRootCourseDetailV2 loads and filters the lessons and
 * builds the player, musicList and the two tab fragments. Lesson changes come from LearnCourseFg
 * through update, from the player's onPrepared and from audio completion; each one moves
 * currentPosition and persists it. A DownTimer measures watched time between start and pause hooks
 * and saves sessions to the "videoRecord" preference, which onDestroy uploads.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.adapter.BrowseAdapter;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login3Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.Xueyuan1Activity;
import com.alrovan.swplus.service.AudioFocusManager;
import com.alrovan.swplus.service.AudioPlayer1;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.service.OnPlayerEventListener;
import com.alrovan.swplus.service.PlayTimeBean;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.IUIUpdateListener;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.LelinkHelper;
import com.alrovan.swplus.util.MessageDeatail;
import com.alrovan.swplus.util.OnItemClickListener;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.blurry.Blurry;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 课程详情页
 */
public class LearnCourseAty extends AppCompatActivity
        implements LearnCourseFg.UpdateInfo, OnPlayerEventListener, LearnCourseFg.setUpSpeed {
    private static final String TAG = "LearnCourseAty";
    /**
     * Set to this in onCreate and cleared to null at the end of onDestroy. The addCourseRecord
     * callbacks check it for null, so a response that arrives after the screen is destroyed shows
     * no toast.
     */
    Activity activity;
    @BindView(R.id.iv_mengceng)
    ImageView iv_mengceng;
    SystemBarTintManager tintManager;
    /**
     * Shown when bofangFlag is true. It is set to null at the end of onDestroy, which is why
     * several callbacks check it before use.
     */
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    OrientationUtils orientationUtils;
    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_bofang)
    ImageView iv_bofang;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.iv_cover1)
    RoundedImageView iv_cover1;
    @BindView(R.id.voice_icon)
    ImageView voice_icon;// 音视频切换按钮
    /**
     * Audio-mode container. Every branch that switches mode gives it the opposite visibility of
     * videoPlayer.
     */
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    /**
     * Guide overlay. It stays visible until "courseTip" is stored as true, which happens when
     * iv_tip or the overlay itself is tapped.
     */
    @BindView(R.id.rl_meng)
    RelativeLayout rl_meng;
    /**
     * Becomes true on the first onPrepared and is never set back to false. It gates forwarding
     * rotation to the player, and the play-log upload and player release in onDestroy.
     */
    boolean isPlay;
    /**
     * True after the video is paused by onPause or by switching to audio, and false again after
     * onResume. onConfigurationChanged only rotates the player while it is false.
     */
    boolean isPause;
    LearnCourseFg learnCourseFg;
    CoursePinglunAty coursePinglunAty;
    /**
     * Parent course id from the Intent. It is appended to the per-course preference keys
     * "coursePos", "voiceorvideo" and "video", and is sent as courseId by findRootCourseDetailV2
     * and addCourseRecord1.
     */
    String id;
    /**
     * One-based lesson number from the Intent. When it is present and at least 1, it overrides the
     * saved position in onCreate.
     */
    String flag1;
    /**
     * Index into courseList of the lesson shown. Every path that changes it also writes
     * "coursePos"+id, so the next visit restores it. After loading it falls back to 0 if the saved
     * value is past the end of the filtered list.
     */
    int currentPosition = 0;
    DownTimer downTimer;
    /**
     * Wall-clock strings formatted with Contains.formatAllA1. startTime is reset whenever video
     * starts or resumes and endTime on every stop. Both are copied into PlayTimeBean and Params
     * records.
     */
    String startTime = "";
    String endTime = "";
    Map<String, Object> map1 = new HashMap<>();
    /**
     * Last captured video position. update also writes it into the "video"+id JSON map, under the
     * lesson id followed by "dur".
     */
    long videoDur = 0;
    /**
     * Lessons the user may play, after the purchase filter in findRootCourseDetailV2. This class
     * reads id, courseName, length (seconds), audioUrl, videoUrl and listfaceurl from each map.
     */
    List<Map<String, String>> courseList = new ArrayList<>();
    /**
     * Defaults to "0" when the Intent has none. Only "1" lifts the free-lesson filter in
     * findRootCourseDetailV2.
     */
    String hasAccept;
    /**
     * Spin applied to iv_cover1 while audio plays. It is cleared on pause and completion and
     * restarted whenever AudioPlayer1 reports playing or preparing.
     */
    Animation rotate = null;
    Map<String, Object> voiceMap = new HashMap<>();
    /**
     * Audio lessons in courseList order, built once from the courseList entries that have an
     * audioUrl. Because the order matches, the entry after a given song is the next courseList
     * lesson with audio, and onPlayComplet relies on that.
     */
    List<Music> musicList = new ArrayList<>();
    /**
     * True means video mode and false means audio mode. It is restored from "voiceorvideo"+id,
     * forced by findRootCourseDetailV2 when the first lesson has only one kind of media, toggled
     * by voice_icon, and saved on pause and destroy.
     */
    boolean bofangFlag = true;// 默认播放视频
    private boolean isSeekBarChanging = false;
    /**
     * Audio URL of the current lesson. It is compared with the "voiceCurrent" preference to tell
     * whether the shared audio player is holding this lesson's audio.
     */
    String songUrl = "";
    @BindView(R.id.tv_icon)
    ImageView tv_icon;
    // 乐播投屏
    private BrowseAdapter mBrowseAdapter;
    private LelinkHelper mLelinkHelper;
    private ILelinkServiceManager mLelinkServiceManager;
    /**
     * Browse state. browse and stopBrowse set it to true, the first device-list update sets it to
     * false, and the delayed refresh message only refreshes the list while it is false.
     */
    private boolean isFirstBrowse = true;
    private LelinkServiceInfo mSelectInfo;
    /**
     * Copy of the last device list. It is reused when the cast dialog is reopened, so browsing is
     * skipped.
     */
    List<LelinkServiceInfo> mInfos = new ArrayList<>();
    /**
     * Both views are looked up inside the cast dialog each time it opens and stay null until then,
     * so browse and the handler check them before use.
     */
    TextView tv_sousuo = null;
    RecyclerView mRecyclerView = null;
    String courseName = "";
    /**
     * Set while the user drags the seek bar, so onPublish does not overwrite the thumb position.
     */
    private boolean isDraggingProgress;
    /**
     * Last progress value written to tv_begin. It is reset to 0 on each audio state change so the
     * next move updates the label.
     */
    private int mLastProgress;
    String listfaceurl = "";
    /**
     * isPay of mainCourse. Together with the "tempType" preference it decides whether the
     * free-lesson filter and the trial dialog apply.
     */
    int courseIspay = 0;
    @BindView(R.id.tui)
    ImageView tui;
    @BindView(R.id.jin)
    ImageView jin;
    private AudioFocusManager audioFocusManager;
    /**
     * Speed indexes for video (bofangSpeed1) and audio (bofangSpeed2). As set in upSpeed, 0 is
     * 0.75x, 1 is 1.0x, 2 is 1.25x, 3 is 1.5x and 4 is 2.0x. They are static, so values outlive
     * one instance of this screen.
     */
    public static int bofangSpeed1 = 1;
    public static int bofangSpeed2 = 1;
    /**
     * Static. It is true after video starts or resumes here (onPrepared, onClickResume) and false
     * after audio is started from iv_bofang. onCreate seeds it from bofangFlag.
     */
    public static boolean bofangStatus = true;
    /**
     * Both grow by 1000 on every DownTimer tick. tempplayTime is reset to 0 each time a
     * PlayTimeBean is saved, so it holds only the time since the last save, while playtime keeps
     * accumulating.
     */
    long playtime = 0;
    long tempplayTime = 0;
    /**
     * Whether the first lesson of the unfiltered list has an audioUrl (voice1) or a videoUrl
     * (vidio). voice1 also decides whether show1 reveals voice_icon.
     */
    boolean voice1 = false;
    boolean vidio = false;
    /**
     * Unfiltered lesson list. A size different from courseList means the filter removed lessons,
     * and that is the condition for the trial dialog.
     */
    private List<Map<String, String>> lmapAll = new ArrayList<>();

    /**
     * Receives the delayed messages posted by mUIUpdateListener. Each post first clears every
     * pending message, so a burst of updates ends in a single message one second after the last
     * one. A pending connect message is also cancelled by a later refresh, and vice versa.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 设备列表刷新
                    L.e("刷新成功");
                    // Skipped if browse or stopBrowse has set isFirstBrowse back to true since the
                    // update that posted this message.
                    if (!isFirstBrowse) {
                        if (tv_sousuo != null) {
                            tv_sousuo.setVisibility(View.GONE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        // Refreshes the adapter and mInfos from the helper and then stops
                        // discovery, so each browse shows one snapshot of the device list.
                        updateBrowseAdapter();
                        stopBrowse();
                    }
                    break;
                case 10:// 设备连接成功，投屏当前视频
                    L.e("链接成功");
                    UIHelper.showToast(LearnCourseAty.this, "连接成功");
                    mBrowseAdapter.setSelectInfo(mSelectInfo);
                    mBrowseAdapter.notifyDataSetChanged();
                    // Casts the current lesson's videoUrl and pauses local playback so both do not
                    // run at once. play shows a toast instead when no device is connected.
                    play(courseList.get(currentPosition).get("videoUrl"));
                    videoPlayer.getCurrentPlayer().onVideoPause();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the activity to portrait. The fullscreen button rotates through orientationUtils
        // instead.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 去掉状态栏的半透明底色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Reflection on a hidden DecorView field. Any exception is swallowed, so a device
                // without that field keeps its default and the code carries on.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明

                } catch (Exception e) {
                }
            }
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Tints only the status bar black. onConfigurationChanged turns this tint off in
            // landscape and back on in portrait.
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.black);
        }
        activity = this;
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.learn_course_aty);
        ButterKnife.bind(this);
        flag1 = getIntent().getStringExtra("flag1");
        id = getIntent().getStringExtra("id");
        hasAccept = getIntent().getStringExtra("hasAccept");
        if (hasAccept == null) {
            hasAccept = "0";
        }
        // Audio focus is requested again each time video resumes through the player's resume
        // buttons.
        audioFocusManager = new AudioFocusManager(this);
        // The timer ticks every 1000 and its listener turns ticks into watched time. Start, pause
        // and resume calls are spread across onResume, onPause, voice_icon and the player
        // callbacks, and each checks getStatus first: 0 leads to start, 2 to resume, and 1 or 3 to
        // pause.
        downTimer = new DownTimer();
        downTimer.setTotalTime(60000000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {

            @Override
            public void onStart() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onInterval(long remainTime) {
                playtime = playtime + 1000;
                tempplayTime = tempplayTime + 1000;
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResume() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onPause() {
                // Persists one viewing session. After the index guard, it appends a PlayTimeBean
                // to the JSON array stored in "videoRecord" and saves the player position under
                // "videodur"+lessonId, which onPrepared later seeks back to.
                if (courseList == null || currentPosition >= courseList.size()) {
                    return;
                }
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                L.e("MainVideoplayer", "startTime-" + startTime + "---endTime-" + endTime);
                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(courseList.get(currentPosition).get("id"));
                // Seconds watched since the last save. For example, 95 ticks make tempplayTime
                // 95000, so studyDuration is 95.
                playTimeBean.setStudyDuration(tempplayTime / 1000);
                playTimeBean.setType(0);
                String videoplay1 = SharedPreferencesUtils.getString("videoRecord", "");
                ArrayList<PlayTimeBean> list1 = new ArrayList<>();
                // The null and empty checks let the array start fresh when nothing is stored yet,
                // so the first session produces a one-element array.
                List<PlayTimeBean> datas1 = JSON.parseArray(videoplay1, PlayTimeBean.class);
                if (datas1 != null && !datas1.isEmpty()) {
                    list1.addAll(datas1);
                }
                list1.add(playTimeBean);
                SharedPreferencesUtils.commitString("videoRecord", JSONObject.toJSONString(list1));
                // Reset after saving so the next session's duration starts from zero, while
                // playtime keeps its running total.
                tempplayTime = 0;
                if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                    SharedPreferencesUtils.commitLong("videodur" + courseList.get(currentPosition).get("id"), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                }
            }
        });
        // Sizes the player area to 16:9 of the screen width. On a 1080-pixel-wide screen the
        // height is 1080*9/16 = 607 after integer division.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = width * 9 / 16;
        rl_content.setLayoutParams(layoutParams1);
        bofangFlag = SharedPreferencesUtils.getBoolean("voiceorvideo" + id, true);
        bofangStatus = bofangFlag;
        // The saved index is read first and flag1 then overrides it. flag1 "3" gives index 2,
        // while "0" gives -1 and is ignored. A non-numeric flag1 makes parseInt throw
        // NumberFormatException.
        currentPosition = SharedPreferencesUtils.getInt("coursePos" + id, 0);
        if (StringUtils.isNotEmpty(flag1)) {
            if ((Integer.parseInt(flag1) - 1) >= 0) {
                currentPosition = Integer.parseInt(flag1) - 1;
            }
        }
        // Initial mode UI. findRootCourseDetailV2 may override it once the media kinds of the
        // first lesson are known.
        if (bofangFlag) {
            videoPlayer.setVisibility(View.VISIBLE);
            frame.setVisibility(View.GONE);
            voice_icon.setImageResource(R.mipmap.yp_icon);
            tv_icon.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.setVisibility(View.GONE);
            frame.setVisibility(View.VISIBLE);
            voice_icon.setImageResource(R.mipmap.sp_icon);
            tv_icon.setVisibility(View.GONE);
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setEnlargeImageRes(R.mipmap.zhankai12);
        // 首次进入展示引导蒙层
        if (SharedPreferencesUtils.getBoolean("courseTip", false)) {
            rl_meng.setVisibility(View.GONE);
        } else {
            rl_meng.setVisibility(View.VISIBLE);
        }
        // 使用Exo播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        videoPlayer.getCurrentPlayer().setReleaseWhenLossAudio(false);
        // Callbacks from the custom player. show1 reveals the cast icon, and the mode icon only
        // when the first lesson has audio; hide1 hides both. onComplete writes 0 under
        // "videodur"+lessonId so a finished lesson starts from the beginning next time.
        videoPlayer.setOnItemclickListener(new MyStandardGSYVideoPlayer.OnItemclickListener() {
            @Override
            public void show1() {
                if (voice1) {
                    tv_icon.setVisibility(View.VISIBLE);
                    voice_icon.setVisibility(View.VISIBLE);
                } else {
                    tv_icon.setVisibility(View.VISIBLE);
                    voice_icon.setVisibility(View.GONE);
                }

            }

            @Override
            public void hide1() {
                tv_icon.setVisibility(View.GONE);
                voice_icon.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(int i) {
                L.e("OnPreparedzzzzz");
                if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                    SharedPreferencesUtils.commitLong("videodur" + courseList.get(currentPosition).get("id"), 0);
                }
            }
        });
        // Starts the asynchronous lesson request. Retrofit delivers the response on a later
        // main-thread turn, so the seek bar, play button, animation and cast helper set up below
        // are ready by then.
        findRootCourseDetailV2();
        rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotate.setInterpolator(lin);
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        iv_bofang.setOnClickListener(new PalyListener());
        initDatas();
    }


    /**
     * Syncs the play button's selected state and the cover spin with AudioPlayer1's state. It does
     * nothing for null music, and zeroes mLastProgress so the next progress change rewrites
     * tv_begin.
     */
    private void onChangeImpl(Music music, int status) {
        if (music == null) {
            return;
        }
        mLastProgress = 0;
        L.e(AudioPlayer1.get().getAudioPosition() + "---");
        if (AudioPlayer1.get().isPlaying() || AudioPlayer1.get().isPreparing()) {
            iv_bofang.setSelected(true);
            if (rotate != null) {
                iv_cover1.startAnimation(rotate);
            } else {
                iv_cover1.setAnimation(rotate);
                iv_cover1.startAnimation(rotate);
            }
        } else {
            iv_bofang.setSelected(false);
            iv_cover1.clearAnimation();
        }
    }

    /**
     * 播放状态变化
     *
     * @param music
     */
    @Override
    public void onChange(Music music) {
        L.e("--------onchange--------");
        // All audio callbacks share this guard. The shared player may hold another course's audio,
        // so they act only when "voiceCurrent" equals this lesson's songUrl; with nothing stored,
        // the default "1" is compared instead.
        if (!SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) {
            return;
        }
        onChangeImpl(music, 2);
    }


    /**
     * 播放器开始播放
     */
    @Override
    public void onPlayerStart() {
        L.e("--------onPlayerStart--------");
        if (!SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) {
            return;
        }
        iv_bofang.setSelected(true);
        if (rotate != null) {
            iv_cover1.startAnimation(rotate);
        } else {
            iv_cover1.setAnimation(rotate);
            iv_cover1.startAnimation(rotate);
        }
    }


    /**
     * 播放器暂停
     */
    @Override
    public void onPlayerPause() {
        L.e("--------onPlayerPause--------");
        if (!SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) {
            return;
        }
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();

    }

    @Override
    public void onPlayComplet() {
        // Audio auto-advance. It shows the finished track's full length and then, unless that was
        // the last track in musicList, moves currentPosition forward and loads the next lesson's
        // labels, playlist and fragments.
        L.e("--------onPlayComplet--------");
        if (!SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) {
            return;
        }
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();
        int musicPos = musicIndexOf(songUrl);
        tv_begin.setText(formatTime("mm:ss", musicList.get(musicPos).getDuration()));
        if (musicPos != (musicList.size() - 1)) {
            // Walks courseList to the next lesson with audio. musicList holds exactly those
            // lessons in order and this track is not the last, so such a lesson exists. For
            // example, with lesson 0 audio, 1 video-only and 2 audio, finishing 0 skips 1 and
            // stops at 2.
            do {
                currentPosition++;
            } while (!StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl")));
            SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
            songUrl = courseList.get(currentPosition).get("audioUrl");
            seekBar.setMax(Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000);
            // Restores the saved progress for the new lesson from "voicedur"+lessonId, or 0 if
            // none is stored.
            tv_begin.setText(formatTime("mm:ss", SharedPreferencesUtils.getLong("voicedur" + courseList.get(currentPosition).get("id"), 0)));
            // musicList.get(musicPos + 1) is the same lesson the loop reached, so its duration
            // equals that lesson's length times 1000.
            tv_end.setText(formatTime("mm:ss", musicList.get(musicPos + 1).getDuration()));
            seekBar.setProgress((int) SharedPreferencesUtils.getLong("voicedur" + courseList.get(currentPosition).get("id"), 0));
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                // Points the video player at the same lesson so a switch to video continues from
                // here. The playlist always holds every lesson's videoUrl, even empty ones, so
                // index currentPosition lines up with courseList.
                List<GSYVideoModel> list = new ArrayList<>(); //多个视频地址
                for (int i = 0; i < courseList.size(); i++) {
                    list.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                }
                videoPlayer.setUp(list, true, currentPosition);
            }
            // Only attached fragments are told about the new lesson. Both are created only after
            // the lesson list has loaded.
            if (learnCourseFg != null && !learnCourseFg.isDetached()) {
                learnCourseFg.updateFg(currentPosition);

            }
            if (coursePinglunAty != null && !coursePinglunAty.isDetached()) {
                coursePinglunAty.updateFg(courseList.get(currentPosition).get("id"));
            }
        }
        L.e("currentPosition123" + currentPosition);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPublish(int progress) {
        // Moves the seek bar with playback progress, except while the user drags it or while
        // another course's audio is current.
        if (isDraggingProgress) {
            return;
        }
        if (!SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) {
            return;
        }
        seekBar.setProgress(progress);
    }

    @Override
    public void onPrepared(int duration) {

    }


    @Override
    public void onPlayComplet1(int pos) {
    }

    @Override
    public void upSpeed(int position) {
        // Applies the speed index chosen in LearnCourseFg. A playing video takes priority over
        // playing audio, the matching static index is updated and echoed back to the fragment, and
        // an analytics event and toast follow. With neither one playing it only asks the user to
        // start the course first.
        switch (position) {
            case 0://0.75
                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || AudioPlayer1.get().isPlaying()) {
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.setSpeed(0.75f);
                        bofangSpeed1 = 0;
                        learnCourseFg.upSpeed(bofangSpeed1);
                    } else {
                        if (AudioPlayer1.get().isPlaying()) {
                            AudioPlayer1.get().setSpeed(0.75f);
                            bofangSpeed2 = 0;
                            learnCourseFg.upSpeed(bofangSpeed2);
                        }
                    }
                    UIHelper.collectEventLog(this, AnalyticsEvent.Curriculum_TimesPlay, AnalyticsEvent.Curriculum_TimesPlayRemark, id + "*0.75倍");
                    UIHelper.showToast("已为你开启0.75倍速播放");
                } else {
                    UIHelper.showToast(this, "请先播放课程");
                }
                break;
            case 1://1.0
                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || AudioPlayer1.get().isPlaying()) {
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.setSpeed(1.0f);
                        bofangSpeed1 = 1;
                        learnCourseFg.upSpeed(bofangSpeed1);
                    } else {
                        if (AudioPlayer1.get().isPlaying()) {
                            AudioPlayer1.get().setSpeed(1.0f);
                            bofangSpeed2 = 1;
                            learnCourseFg.upSpeed(bofangSpeed2);
                        }
                    }
                    UIHelper.collectEventLog(this, AnalyticsEvent.Curriculum_TimesPlay, AnalyticsEvent.Curriculum_TimesPlayRemark, id + "*1.0倍");
                    UIHelper.showToast("设置正常速度播放");
                } else {
                    UIHelper.showToast(this, "请先播放课程");
                }
                break;
            case 2://1.25
                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || AudioPlayer1.get().isPlaying()) {
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.setSpeed(1.25f);
                        bofangSpeed1 = 2;
                        learnCourseFg.upSpeed(bofangSpeed1);
                    } else {
                        if (AudioPlayer1.get().isPlaying()) {
                            AudioPlayer1.get().setSpeed(1.25f);
                            bofangSpeed2 = 2;
                            learnCourseFg.upSpeed(bofangSpeed2);
                        }
                    }
                    UIHelper.collectEventLog(this, AnalyticsEvent.Curriculum_TimesPlay, AnalyticsEvent.Curriculum_TimesPlayRemark, id + "*1.25倍");
                    UIHelper.showToast("已为你开启1.25倍速播放");
                } else {
                    UIHelper.showToast(this, "请先播放课程");
                }
                break;
            case 3://1.5
                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || AudioPlayer1.get().isPlaying()) {
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.setSpeed(1.5f);
                        bofangSpeed1 = 3;
                        learnCourseFg.upSpeed(bofangSpeed1);
                    } else {
                        if (AudioPlayer1.get().isPlaying()) {
                            AudioPlayer1.get().setSpeed(1.5f);
                            bofangSpeed2 = 3;
                            learnCourseFg.upSpeed(bofangSpeed2);
                        }
                    }
                    UIHelper.collectEventLog(this, AnalyticsEvent.Curriculum_TimesPlay, AnalyticsEvent.Curriculum_TimesPlayRemark, id + "*1.5倍");
                    UIHelper.showToast("已为你开启1.5倍速播放");
                } else {
                    UIHelper.showToast(this, "请先播放课程");
                }
                break;
            case 4://2.0
                if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || AudioPlayer1.get().isPlaying()) {
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        videoPlayer.setSpeed(2f);
                        bofangSpeed1 = 4;
                        learnCourseFg.upSpeed(bofangSpeed1);
                    } else {
                        if (AudioPlayer1.get().isPlaying()) {
                            AudioPlayer1.get().setSpeed(2f);
                            bofangSpeed2 = 4;
                            learnCourseFg.upSpeed(bofangSpeed2);
                        }
                    }
                    UIHelper.collectEventLog(this, AnalyticsEvent.Curriculum_TimesPlay, AnalyticsEvent.Curriculum_TimesPlayRemark, id + "*2.0倍");
                    UIHelper.showToast("已为你开启2.0倍速播放");
                } else {
                    UIHelper.showToast(this, "请先播放课程");
                }
                break;
        }
    }

    /**
     * 把毫秒按格式转成分秒
     *
     * @param pattern 格式，如 mm:ss
     * @param milli   毫秒
     * @return 格式化后的时间
     */
    public static String formatTime(String pattern, long milli) {
        // Minutes are not wrapped at 60. For example, 125000 gives m=2 and s=5, so "mm:ss" becomes
        // "02:05", while 3723000 gives "62:03". Every occurrence of the literal tokens mm and ss
        // is replaced.
        int m = (int) (milli / (60 * 1000));
        int s = (int) ((milli / 1000) % 60);
        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    /**
     * Linear search by URL that returns -1 when the URL is absent. onStopTrackingTouch checks for
     * -1 before seeking.
     */
    private int musicIndexOf(String url) {
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getSongUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Status-bar tint is on in portrait and off in landscape, so the fullscreen video is not
        // covered by the black tint.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
        }
        // Rotation is only forwarded to the player after it has prepared once and while it is not
        // paused.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onPause() {
        L.e("LearncourseAty", "----onPause()");
        // The position is saved first in both modes. In video mode the player is paused before
        // super.onPause, and the state read afterwards decides whether this counts as the end of a
        // viewing session.
        SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
        if (bofangFlag) {
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
            videoPlayer.getCurrentPlayer().onVideoPause();
            super.onPause();
            isPause = true;
            L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "--zzz--");
            // Only a video that actually reached the paused state ends a session. videoDur is
            // captured, the timer is paused if it is running, and a PlayVideoEnd event with the
            // start and end times is sent.
            if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                videoDur = videoPlayer.getCurrentPositionWhenPlaying();
                L.e(videoDur + "z1");
                SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
                L.e("视频暂停播放");
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                L.e("videoStop - onPause", "startTime=" + startTime + "---------endTime=" + endTime);
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    if (status == 1 || status == 3) {
                        downTimer.pause();
                    }
                }
                if (courseList == null || currentPosition >= courseList.size()) {
                    return;
                }
                Params params = new Params();
                params.setId(courseList.get(currentPosition).get("id"));
                params.setEndTime(endTime);
                params.setStartTime(startTime);
                UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd, AnalyticsEvent.PlayVideoEndRemark, params);
            }
        } else {
            super.onPause();
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
        }
    }


    @Override
    public void onResume() {
        L.e("LearncourseAty", "onResume()");

        // Mirrors onPause. The player is resumed first, and timing restarts only if the player
        // reports it is really playing, using the same status pairing as the player callbacks.
        if (bofangFlag) {
            videoPlayer.getCurrentPlayer().onVideoResume(false);
            super.onResume();
            isPause = false;
            L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "----");
            if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                L.e("视频继续播放");
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    if (status == 0) {
                        downTimer.start();
                    } else if (status == 2) {
                        downTimer.resume();
                    }
                }
            }
        } else {
            super.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: release the cast helper and drop pending handler messages, upload any
        // stored sessions, log the last video position if video ever prepared, persist position
        // and mode, detach from AudioPlayer1, then release the player and cancel the timer.
        super.onDestroy();
        L.e("LearncourseAty", "onDestroyzzz");
        if (mLelinkHelper != null) {
            mLelinkHelper.release();
        }
        handler.removeCallbacksAndMessages(null);
        // addLogCourse reads the preference again itself. This parse only decides whether there is
        // anything to send.
        String videoplay = SharedPreferencesUtils.getString("videoRecord", "");
        List<PlayTimeBean> datas = JSON.parseArray(videoplay, PlayTimeBean.class);
        L.e("videoplay" + videoplay);
        if (datas != null && !datas.isEmpty()) {
            addLogCourse();
        }
        if (isPlay) {
            if (videoPlayer != null) {
                // Reports playType "1" together with the current playback position as text.
                addCoursePlayLog("1", videoPlayer.getCurrentPositionWhenPlaying() + "");
            }
            videoPlayer.getCurrentPlayer().release();
        }

        SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
        SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
        // Detaches this activity from AudioPlayer1. It was added in findRootCourseDetailV2, and
        // only when the loaded lesson had audio.
        AudioPlayer1.get().removeOnPlayEventListener(this);
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        // Nulled after release so late callbacks that check videoPlayer skip their work.
        videoPlayer = null;
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        ActivityCollector.removeActivity(this);
        activity = null;
    }

    /**
     * Fire-and-forget report of where playback stopped. No request is made when currentPosition is
     * past the list, and the response is only logged.
     */
    private void addCoursePlayLog(String type, String timeVideo) {
        Map<String, String> map = new HashMap<>();
        if (currentPosition >= courseList.size()) {
            return;
        }
        map.put("courseId", courseList.get(currentPosition).get("id"));//课程ID
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户id
        map.put("playType", type);//0表示音频，1表示视频
        map.put("playStartAt", timeVideo);//播放位置
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCoursePlayLog(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code() + "777");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                L.e("asdasdasd7777");
            }
        });
    }

    /**
     * Posts a JSON body with a fixed minutes value of 10. On code 200 with recordCount at most 3
     * and state 1, it stores today's date under "videoPlayTime" and recordCount under
     * "videoPlayStatus". Any other code has its server message shown as a toast.
     */
    private void addCourseRecord() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseType", 1);
        jsonObject.put("courseId", courseList.get(currentPosition).get("id"));
        jsonObject.put("minutes", 10);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord(body, SharedPreferencesUtils.getString("token", "")).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                L.e(response.code());
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject1 = JSON.parseObject(result);
                    if (jsonObject1.getInteger("code") != 200) {
                        msg = jsonObject1.getString("message");
                    } else {
                        int recordCount = jsonObject1.getInteger("recordCount");
                        if (recordCount <= 3) {
                            int state = jsonObject1.getInteger("state");
                            if (state == 1) {
                                SharedPreferencesUtils.commitString("videoPlayTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                                SharedPreferencesUtils.commitInt("videoPlayStatus", jsonObject1.getInteger("recordCount"));
                            }

                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Configures the player once the lesson list is known. Auto-rotation stays off until
     * onPrepared enables orientationUtils. The callback object routes prepare, start, stop, resume
     * and completion events into the timer, the preferences and the server records.
     */
    private void initVideo() {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setReleaseWhenLossAudio(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    // Runs every time a video is prepared, including in the fullscreen copy of the
                    // player. It starts or resumes timing, publishes this course as the last one
                    // played through preferences and MainActivity's bottom bar, syncs the speed
                    // index, works out which lesson is now playing, seeks to its saved position
                    // and records the play.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        L.e("onPrepared------" + objects[1]);
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        bofangStatus = true;
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 0) {
                                downTimer.start();
                                L.e("onPrepared------start");
                            } else if (status == 2) {
                                downTimer.resume();
                                L.e("onPrepared------resume");
                            }
                        }
                        SharedPreferencesUtils.commitString("playcourseId", id);
                        // These keys describe the last played course. "playstate" becomes "video"
                        // here and "voice" when audio starts from iv_bofang.
                        SharedPreferencesUtils.commitString("courseName1", courseName);
                        SharedPreferencesUtils.commitString("listfaceurl1", listfaceurl);
                        SharedPreferencesUtils.commitString("playstate", "video");
                        SharedPreferencesUtils.commitString("coursebottom", "0");
                        SharedPreferencesUtils.commitString("coachTime", "");
                        MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                        if (mainActivity != null) {
                            mainActivity.displayAnim();
                            if (currentPosition < courseList.size()) {
                                // Lesson names may carry a "#" suffix, and only the part before
                                // the first "#" is shown. For example, "Intro#2" becomes "Intro".
                                mainActivity.updateBottom(courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), listfaceurl, false);
                            } else {
                                mainActivity.updateBottom(courseName, listfaceurl, false);
                            }
                        }
                        if (videoPlayer != null) {
                            // 0.75, 1.25 and 1.5 are exact in binary floating point, so these
                            // equality tests match the speeds set by upSpeed. Any other speed
                            // leaves bofangSpeed1 unchanged.
                            if (videoPlayer.getSpeed() == 0.75) {
                                bofangSpeed1 = 0;
                            } else if (videoPlayer.getSpeed() == 1) {
                                bofangSpeed1 = 1;
                            } else if (videoPlayer.getSpeed() == 1.25) {
                                bofangSpeed1 = 2;
                            } else if (videoPlayer.getSpeed() == 1.5) {
                                bofangSpeed1 = 3;
                            } else if (videoPlayer.getSpeed() == 2) {
                                bofangSpeed1 = 4;
                            }
                        }
                        if (learnCourseFg != null && !learnCourseFg.isDetached()) {
                            learnCourseFg.upSpeed(bofangSpeed1);
                        }
                        L.e(((GSYVideoPlayer) objects[1]).getId() + "---2131296604---" + R.id.full_id);
                        // objects[1] is the player instance that prepared, and the fullscreen copy
                        // has the id R.id.full_id. In fullscreen, preparation is taken as the next
                        // lesson starting, so currentPosition moves forward by one unless it is
                        // already the last. In portrait, the player's own play index is used
                        // instead.
                        if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {// 横屏
                            L.e("zzzzzzzzz");
                            if ((currentPosition + 1) == courseList.size()) {
                                return;
                            }
                            currentPosition = currentPosition + 1;
                            if (currentPosition >= courseList.size()) {
                                return;
                            }
                            SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
                            if (!courseList.isEmpty()) {
                                // songUrl keeps its old value when the new lesson has no audio, so
                                // the audio guards keep following the previous track.
                                if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                                    songUrl = courseList.get(currentPosition).get("audioUrl");
                                }
                                if (learnCourseFg != null && !learnCourseFg.isDetached()) {
                                    L.e("onPrepared------aaaaa");
                                    learnCourseFg.updateFg(currentPosition);
                                }
                                if (coursePinglunAty != null && !coursePinglunAty.isDetached()) {
                                    coursePinglunAty.updateFg(courseList.get(currentPosition).get("id"));
                                }
                                courseClickRecord("1", courseList.get(currentPosition).get("id"));
                            }
                        } else {// 竖屏
                            // The change is adopted and persisted only when the player's index
                            // differs, for example after the playlist advanced from lesson 2 to 3
                            // on its own.
                            if (videoPlayer != null && videoPlayer.getmPlayPosition() != currentPosition) {
                                L.e("onPrepared------bbbbb");
                                currentPosition = videoPlayer.getmPlayPosition();

                                if (currentPosition >= courseList.size()) {
                                    return;
                                }
                                L.e("onPrepared------bbbb" + currentPosition + "--" + courseList.size());
                                SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
                                if (!courseList.isEmpty()) {
                                    if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                                        songUrl = courseList.get(currentPosition).get("audioUrl");
                                    }
                                    if (learnCourseFg != null && !learnCourseFg.isDetached()) {
                                        L.e("onPrepared------aaaaa");
                                        learnCourseFg.updateFg(currentPosition);
                                    }
                                    if (coursePinglunAty != null && !coursePinglunAty.isDetached()) {
                                        coursePinglunAty.updateFg(courseList.get(currentPosition).get("id"));
                                    }
                                    courseClickRecord("1", courseList.get(currentPosition).get("id"));
                                }
                            }
                        }
                        L.e("currentPosition" + currentPosition);
                        // Seeks to the position saved under "videodur"+lessonId by the timer's
                        // onPause or by update. onComplete sets that value back to 0, so a
                        // finished lesson restarts from the beginning.
                        videoPlayer.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + courseList.get(currentPosition).get("id"), 0));
                        if (courseList != null && courseList.size() > currentPosition) {
                            addCourseRecord1(courseList.get(currentPosition).get("id"), currentPosition, courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("length"));
                        }
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoClick, AnalyticsEvent.VideoClickRemark, courseList.get(currentPosition).get("id"));
                        UIHelper.collectEventLog(activity, AnalyticsEvent.PlayVideoClick, AnalyticsEvent.PlayVideoClickRemark, courseList.get(currentPosition).get("id"));
                    }

                    // Runs before play starts. With no playable lessons, the purchase dialog
                    // appears and nothing else happens. In the trial case, the dialog shows the
                    // lesson number, but no return follows, so the click still goes on to record a
                    // type "1" click.
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);

                        //微课单独购买时
                        if (courseList.isEmpty()) {
                            new Login3Dialog(activity).builder()
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            startActivity(new Intent(activity, Xueyuan1Activity.class));
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                            return;
                        }
                        //大课试听时
                        if (((-1 == SharedPreferencesUtils.getInt("tempType", -1)) || ((-2 == SharedPreferencesUtils.getInt("tempType", -1) && courseIspay == 1))) && courseList.size() != lmapAll.size()) {
                            new Login3Dialog(activity).builder()
                                    .setMessage("当前试听课程第" + (currentPosition + 1) + "节")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            startActivity(new Intent(activity, Xueyuan1Activity.class));
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                        courseClickRecord("1", courseList.get(currentPosition).get("id"));
                    }

                    // Stopping from either the fullscreen or the normal window stamps endTime and
                    // pauses the timer if it is running. Unlike onPause, no PlayVideoEnd event is
                    // sent here.
                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("***** onClickStopFullscreen **** " + objects[1]);
                        L.e("videoStop + onClickStopFullscreen", "startTime=" + startTime + "---------endTime=" + endTime);
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        L.e("***** onClickStop **** " + objects[1]);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                        L.e("videoStop - onClickStop", "startTime=" + startTime + "---------endTime=" + endTime);
                    }

                    // Resuming requests audio focus, starts a new session time, restarts the timer
                    // and pushes the current speed index to the fragment. learnCourseFg is
                    // assigned before initVideo runs, so it is set by the time this fires.
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        L.e("***** onClickResume **** " + objects[1]);
                        audioFocusManager.requestAudioFocus();
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 0) {
                                downTimer.start();
                            } else if (status == 2) {
                                downTimer.resume();
                            }
                        }
                        L.e("VIDEO开始", "onClickResume" + startTime);
                        bofangStatus = true;
                        if (videoPlayer.getSpeed() == 0.75) {
                            bofangSpeed1 = 0;
                        } else if (videoPlayer.getSpeed() == 1) {
                            bofangSpeed1 = 1;
                        } else if (videoPlayer.getSpeed() == 1.25) {
                            bofangSpeed1 = 2;
                        } else if (videoPlayer.getSpeed() == 1.5) {
                            bofangSpeed1 = 3;
                        } else if (videoPlayer.getSpeed() == 2) {
                            bofangSpeed1 = 4;
                        }
                        learnCourseFg.upSpeed(bofangSpeed1);
                    }

                    // Same timing restart as onClickResume for the fullscreen window, but the
                    // speed index is not re-read here.
                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        L.e("***** onClickResumeFullscreen **** " + objects[1]);
                        audioFocusManager.requestAudioFocus();
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO开始", "onClickResume" + startTime);
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 0) {
                                downTimer.start();
                            } else if (status == 2) {
                                downTimer.resume();
                            }
                        }

                    }

                    // A lesson that finishes on its own saves the position, closes the timing
                    // session, sends PlayVideoEnd with its start and end times, and clears
                    // videoDur.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                        L.e("videoStop - onAutoComplete", "startTime=" + startTime + "---------endTime=" + endTime);
                        Params params = new Params();
                        params.setId(courseList.get(currentPosition).get("id"));
                        params.setEndTime(endTime);
                        params.setStartTime(startTime);
                        UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd, AnalyticsEvent.PlayVideoEndRemark, params);
                        videoDur = 0;
                    }

                    // Leaving fullscreen restores portrait through orientationUtils and logs a
                    // small-screen event for the current lesson, when the index is in range.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        L.e("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        if (currentPosition >= courseList.size()) {
                            return;
                        }
                        UIHelper.collectEventLog(MainApplication.context, AnalyticsEvent.VideoSmallScreenClick, AnalyticsEvent.VideoSmallScreenClickRemark, courseList.get(currentPosition).get("id"));
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking the fullscreen controls disables orientationUtils so the device orientation
            // no longer rotates the player. Unlocking enables it again.
            @Override
            public void onClick(View view, boolean lock) {
                //配合下方的onConfigurationChanged
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        // The fullscreen button first rotates through orientationUtils and then opens the player's
        // fullscreen window. onBackPressed undoes both.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(activity, true, true);
            }
        });
    }

    /**
     * Click handler bound by ButterKnife for the back, overlay, cast, mode and 15-second jump
     * buttons.
     */
    @OnClick({R.id.iv_mengceng, R.id.tv_icon, R.id.iv_tip, R.id.voice_icon, R.id.rl_meng,
            R.id.tui, R.id.jin, R.id.back_fanhui})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back_fanhui:
                finish();

                break;
            // Shows the purchase dialog when there is nothing playable. With lessons loaded, this
            // click does nothing.
            case R.id.iv_mengceng:
                //微课单独购买时
                if (courseList == null || courseList.isEmpty()) {
                    new Login3Dialog(activity).builder()
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.iv_tip:
                SharedPreferencesUtils.commitBoolean("courseTip", true);
                rl_meng.setVisibility(View.GONE);
                break;
            case R.id.voice_icon:
                // Switching to audio pauses the video and, if it reached the paused state, closes
                // the timing session the way onPause does. Switching back to video only swaps the
                // views, so playback is not started automatically.
                if (bofangFlag) {
                    bofangFlag = !bofangFlag;
                    frame.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.GONE);
                    voice_icon.setImageResource(R.mipmap.sp_icon);
                    tv_icon.setVisibility(View.GONE);
                    if (videoPlayer != null) {
                        videoPlayer.getCurrentPlayer().onVideoPause();
                        isPause = true;
                    }
                    SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
                    L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "--zzz--");
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                        videoDur = videoPlayer.getCurrentPositionWhenPlaying();
                        L.e(videoDur + "z1");
                        SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
                        L.e("视频暂停播放");
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("videoStop - 播放音频", "startTime=" + startTime + "---------endTime=" + endTime);
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }
                } else {
                    bofangFlag = !bofangFlag;
                    frame.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    voice_icon.setImageResource(R.mipmap.yp_icon);
                    tv_icon.setVisibility(View.VISIBLE);
                    L.e(videoPlayer.getCurrentPlayer().getDuration() + "-666-" + videoPlayer.getCurrentPlayer().getPlayPosition());
                    SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
                }
                break;
            case R.id.tv_icon:
                // Opens the cast device dialog. Its views are stored in fields so the handler and
                // browse can update them. An empty mInfos triggers a new browse; otherwise the
                // stored list and selection are shown.
                if (courseList.isEmpty()) {
                    new Login3Dialog(activity).builder()
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                    return;
                }
                DialogFactory.showAllDialog1(activity, R.layout.dialog_tv_search, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View contentView, Dialog dialog) {
                                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                                tv_sousuo = contentView.findViewById(R.id.tv_sousuo);
                                mRecyclerView = contentView.findViewById(R.id.listview);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearnCourseAty.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mBrowseAdapter);
                                if (mLelinkHelper != null) {
                                    tv_sousuo.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (mInfos == null || mInfos.isEmpty()) {
                                        browse();
                                    } else {
                                        mBrowseAdapter.updateDatas(mInfos);
                                        if (mSelectInfo != null) {
                                            mBrowseAdapter.setSelectInfo(mSelectInfo);
                                            mBrowseAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping anywhere on the dialog content also closes it, not only
                                // tv_cancel.
                                contentView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
            case R.id.jin:
                // Jumps the shared player 15000 forward, or wraps to the start near the end. For
                // example, at 290000 of 300000, the target 305000 is not below the duration, so it
                // seeks to 0. It only works while this lesson's audio is the current one.
                String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
                if (!songUrl.equals(voiceCurrent)) {
                    UIHelper.showToast(this, "当前课程没播放,不能拖动进度");
                    return;
                }
                isSeekBarChanging = true;
                if (AudioPlayer1.get().getMediaPlayer().getCurrentPosition() + 15 * 1000 < AudioPlayer1.get().getMediaPlayer().getDuration()) {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(AudioPlayer1.get().getMediaPlayer().getCurrentPosition() + 15 * 1000);
                    L.e("55555555555555");
                } else {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(0);
                }
                break;
            case R.id.tui:
                // Jumps 15000 back, or to the start when the result would not stay above 0. For
                // example, at 10000 the target -5000 leads to seekTo(0).
                String voiceCurrent1 = SharedPreferencesUtils.getString("voiceCurrent", "1");
                if (!songUrl.equals(voiceCurrent1)) {
                    UIHelper.showToast(this, "当前课程没播放,不能拖动进度");
                    return;
                }
                isSeekBarChanging = true;
                if (AudioPlayer1.get().getMediaPlayer().getCurrentPosition() - 15 * 1000 > 0) {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(AudioPlayer1.get().getMediaPlayer().getCurrentPosition() - 15 * 1000);
                    L.e("55555555555555");
                } else {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(0);
                }
                break;
            case R.id.rl_meng:
                SharedPreferencesUtils.commitBoolean("courseTip", true);
                rl_meng.setVisibility(View.GONE);
                break;

        }
    }

    //解决TabLayout指示器长度与标题长度一致
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private mTabStrip field by reflection and gives every tab view equal
        // weight, zero padding and the given dip margins. For example, leftDip 10 on a screen of
        // density 3.0 gives a 30-pixel left margin.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 查询微课信息
     */
    private void findRootCourseDetailV2() {
        // Requests the course and its lessons. The response handler fills lmapAll and courseList,
        // decides the media mode, builds musicList, the tab fragments, the cover images and the
        // audio or video player. Every other feature of this screen waits on this response.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findRootCourseDetailV2(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (LearnCourseAty.this == null || LearnCourseAty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LearnCourseAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // mainCourse supplies isPay for the filter below, and the cover URL that
                        // is shared with MainActivity, AudioPlayer1 and the play records.
                        if (StringUtils.isNotEmpty(jsonObject1.getString("mainCourse"))) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("mainCourse");
                            if (jsonObject2 != null) {
                                courseIspay = jsonObject2.getIntValue("isPay");
                            }
                            listfaceurl = jsonObject2.getString("recommendUrl");
                        }
                        //单独购买或者购买大课时
                        List<Map<String, String>> list = JSON.parseObject(jsonObject1.getString("microCourseList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list != null && !list.isEmpty()) {
                            lmapAll.clear();
                            lmapAll.addAll(list);
                            courseList.clear();
                            // Filter rule: when "tempType" is -1, or -2 with courseIspay 1, only
                            // lessons whose isFree is "1" are kept, unless hasAccept is "1". In
                            // every other case all lessons are playable.
                            if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {//单独购买微课
                                if ("1".equals(hasAccept)) {
                                    courseList.addAll(list);
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        if ("1".equals(list.get(i).get("isFree"))) {
                                            courseList.add(list.get(i));
                                        }
                                    }
                                }
                            } else {
                                if (-2 == SharedPreferencesUtils.getInt("tempType", -1) && courseIspay == 1) {//购买大课
                                    if ("1".equals(hasAccept)) {
                                        courseList.addAll(list);
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            if ("1".equals(list.get(i).get("isFree"))) {
                                                courseList.add(list.get(i));
                                            }
                                        }
                                    }
                                } else {
                                    courseList.addAll(list);
                                }
                            }
                        }
                        // The iv_mengceng overlay covers the player only when nothing is playable;
                        // its clicks then open the purchase dialog.
                        if (courseList != null && !courseList.isEmpty()) {
                            iv_mengceng.setVisibility(View.GONE);
                        } else {
                            iv_mengceng.setVisibility(View.VISIBLE);
                        }
                        // Media kinds are read from the first lesson of the full list only and
                        // applied to the whole course.
                        if (!list.isEmpty()) {
                            if (StringUtils.isNotEmpty(list.get(0).get("audioUrl"))) {
                                voice1 = true;
                            } else {
                                voice1 = false;
                            }
                            if (StringUtils.isNotEmpty(list.get(0).get("videoUrl"))) {
                                vidio = true;
                            } else {
                                vidio = false;
                            }
                        }
                        // With both media kinds the user may switch, and the saved mode stands.
                        // With only one kind, the mode is forced to it and saved, and voice_icon
                        // is hidden.
                        if (voice1 && vidio) {
                            voice_icon.setVisibility(View.VISIBLE);
                            if (bofangFlag) {
                                tv_icon.setVisibility(View.VISIBLE);
                            } else {
                                tv_icon.setVisibility(View.GONE);
                            }

                        } else {
                            voice_icon.setVisibility(View.GONE);
                            if (vidio) {
                                frame.setVisibility(View.GONE);
                                videoPlayer.setVisibility(View.VISIBLE);
                                bofangFlag = true;
                                tv_icon.setVisibility(View.VISIBLE);
                            } else {
                                frame.setVisibility(View.VISIBLE);
                                videoPlayer.setVisibility(View.GONE);
                                bofangFlag = false;
                                tv_icon.setVisibility(View.GONE);
                            }
                            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, bofangFlag);
                        }
                        // Builds musicList from playable lessons with audio. length is in seconds,
                        // so "95" becomes a duration of 95000, matching the millisecond values
                        // formatTime expects.
                        for (int i = 0; i < courseList.size(); i++) {
                            if (StringUtils.isNotEmpty(courseList.get(i).get("audioUrl"))) {
                                Music song = new Music();
                                song.setId(courseList.get(i).get("id"));
                                song.setSongUrl(courseList.get(i).get("audioUrl"));
                                song.setTitle(courseList.get(i).get("courseName"));
                                song.setDuration(Long.parseLong(courseList.get(i).get("length")) * 1000);
                                musicList.add(song);
                            }
                        }
                        if (StringUtils.isNotEmpty(jsonObject1.getString("mainCourse"))) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("mainCourse");
                            if (StringUtils.isNotEmpty(jsonObject2.getString("courseName"))) {
                                courseName = jsonObject2.getString("courseName").split("#").length > 1 ? jsonObject2.getString("courseName").split("#")[0] : jsonObject2.getString("courseName");
                            }
                        }
                        if (list != null && list.size() > 0) {
                            // The saved index may exceed a filtered list, for example index 5 with
                            // only 2 free lessons, so it falls back to 0.
                            if (currentPosition >= courseList.size()) {
                                currentPosition = 0;
                            }
                            L.e(currentPosition + "currentPosition");
                            // From here on, list means the playable lessons whenever any exist, so
                            // the cover, audio and comment ids come from courseList.
                            if (!courseList.isEmpty()) {
                                list = courseList;
                            }
                            Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
                            // The fragment gets the raw lesson JSON, the start index and the
                            // purchase flags. The comment tab gets the current lesson id and is
                            // later moved with updateFg whenever the lesson changes.
                            learnCourseFg = LearnCourseFg.newInstance(jsonObject1.getString("microCourseList"), currentPosition, hasAccept, jsonObject1.getString("mainCourse"), id, courseIspay);//微课
                            coursePinglunAty = CoursePinglunAty.newInstance(list.get(currentPosition).get("id"));
                            adapter.addFragment(learnCourseFg, "课程信息");
                            adapter.addFragment(coursePinglunAty, "评论");
                            viewpager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewpager);
                            viewpager.setCurrentItem(0);//默认选中第一个
                            // With two pages, a limit of 2 keeps both tabs alive, so learnCourseFg
                            // and coursePinglunAty stay attached while the other tab is shown.
                            viewpager.setOffscreenPageLimit(2);
                            //图片
                            if (StringUtils.isNotEmpty(list.get(currentPosition).get("listfaceurl"))) {
                                GlideUtils.into(list.get(currentPosition).get("listfaceurl"), iv_cover1);
                                Glide.with(MainApplication.context)
                                        .load(list.get(currentPosition).get("listfaceurl"))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                if (LearnCourseAty.this == null || LearnCourseAty.this.isFinishing()) {
                                                    return;
                                                }
                                                // Blurs the loaded cover into iv_cover after
                                                // widening it to the content width. The isFinishing
                                                // check skips this when the image arrives after the
                                                // screen has closed.
                                                Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
                                                layoutParams.width = rl_content.getWidth();
                                                iv_cover.setLayoutParams(layoutParams);
                                                Blurry.with(LearnCourseAty.this).radius(25).sampling(2).from(bitmap)
                                                        .into(iv_cover);
                                            }

                                        });
                            }
                            //如果音频文件不为空，点击以后播放当前音频
                            if (StringUtils.isNotEmpty(list.get(currentPosition).get("audioUrl"))) {
                                songUrl = list.get(currentPosition).get("audioUrl");
                                // If the shared player is already playing this lesson's audio, the
                                // button and the cover spin show that immediately.
                                if (AudioPlayer1.get().isPlaying() && SharedPreferencesUtils.getString("voiceCurrent", "1").equals(songUrl)) { // 在播放
                                    iv_bofang.setSelected(true);
                                    if (rotate != null) {
                                        iv_cover1.startAnimation(rotate);
                                    } else {
                                        iv_cover1.setAnimation(rotate);
                                        iv_cover1.startAnimation(rotate);
                                    }
                                }
                                // Seek bar range and labels are in milliseconds, taken from length
                                // seconds times 1000, and the progress is restored from
                                // "voicedur"+lessonId.
                                seekBar.setMax(Integer.parseInt(list.get(currentPosition).get("length")) * 1000);
                                tv_begin.setText(formatTime("mm:ss", SharedPreferencesUtils.getLong("voicedur" + list.get(currentPosition).get("id"), 0)));
                                tv_end.setText(formatTime("mm:ss", Long.parseLong(list.get(currentPosition).get("length")) * 1000));
                                seekBar.setProgress((int) SharedPreferencesUtils.getLong("voicedur" + list.get(currentPosition).get("id"), 0));
                                //当前课程正是播放中的音频时
                                if (list.get(currentPosition).get("audioUrl").equals(SharedPreferencesUtils.getString("voiceCurrent", ""))) {
                                    L.e("相等---------------");

                                    Music song = new Music();
                                    song.setId(list.get(currentPosition).get("id"));
                                    song.setSongUrl(list.get(currentPosition).get("audioUrl"));
                                    song.setTitle(list.get(currentPosition).get("courseName"));
                                    song.setDuration(Long.parseLong(list.get(currentPosition).get("length")) * 1000);
                                    onChangeImpl(song, 1);
                                }
                                // Registered only for lessons with audio; onDestroy removes it.
                                AudioPlayer1.get().addOnPlayEventListener(LearnCourseAty.this);
                            }
                            // initVideo runs only here, so orientationUtils and the player
                            // callbacks exist only when the starting lesson has video and
                            // something is playable.
                            if (StringUtils.isNotEmpty((list.get(currentPosition).get("videoUrl"))) && (!courseList.isEmpty())) {//视频；视频文件不为空，点击以后播放当前视频
                                initVideo();
                                List<GSYVideoModel> list_m = new ArrayList<>(); //多个视频地址
                                for (int i = 0; i < courseList.size(); i++) {
                                    list_m.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                                }
                                videoPlayer.setUp(list_m, true, currentPosition);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LearnCourseAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (LearnCourseAty.this == null || LearnCourseAty.this.isFinishing()) {
                    return;
                }
                UIHelper.showToast(LearnCourseAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void update(int position) {
        // Called by LearnCourseFg when the user picks a lesson. It is ignored when the pick is the
        // current lesson or out of range. A playing video's position is saved under "videodur" and
        // in the "video"+id map before the switch.
        if (currentPosition == position || courseList == null || position >= courseList.size()) {
            return;
        }
        if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                SharedPreferencesUtils.commitLong("videodur" + courseList.get(currentPosition).get("id"), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
            }
            videoDur = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
            Map<String, Object> video = new HashMap<>();
            if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("video" + id, ""))) {
                video = JSON.parseObject(SharedPreferencesUtils.getString("video" + id, ""), Map.class);
            }
            video.put(courseList.get(currentPosition).get("id") + "dur", videoDur);
            SharedPreferencesUtils.commitString("video" + id, JSONObject.toJSONString(video));
        }
        // Audio is paused before switching so the old lesson's track does not keep playing under
        // the new one.
        if (AudioPlayer1.get().isPlaying()) {
            AudioPlayer1.get().pausePlayer();
        }
        currentPosition = position;
        if (courseList == null || currentPosition >= courseList.size()) {
            return;
        }
        SharedPreferencesUtils.commitInt("coursePos" + id, currentPosition);
        if (courseList != null && courseList.size() > currentPosition) {
            addCourseRecord1(courseList.get(currentPosition).get("id"), currentPosition, courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("length"));
        }
        // songUrl keeps its previous value when the new lesson has no audio.
        if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
            songUrl = courseList.get(currentPosition).get("audioUrl");
        }
        tv_end.setText(formatTime("mm:ss", Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000));
        seekBar.setMax(Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000);
        // Video mode loads the whole playlist at the new index and starts it. Audio mode still
        // loads the playlist without starting it, so a later switch to video shows this lesson,
        // then plays the lesson's track through AudioPlayer1.
        if (bofangFlag) {
            L.e("视频--------");
            //视频；视频文件不为空，点击以后播放当前视频
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                List<GSYVideoModel> list = new ArrayList<>(); //多个视频地址
                for (int i = 0; i < courseList.size(); i++) {
                    list.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                }
                videoPlayer.setUp(list, true, currentPosition);
                videoPlayer.startPlayLogic();
                courseClickRecord("1", courseList.get(currentPosition).get("id"));
            }
        } else {
            //如果音频文件不为空，点击以后播放当前音频
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                List<GSYVideoModel> list = new ArrayList<>(); //多个视频地址
                for (int i = 0; i < courseList.size(); i++) {
                    list.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                }
                videoPlayer.setUp(list, true, currentPosition);
            }
            L.e("音频--------");
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                AudioPlayer1.get().setMusicList(musicList);
                AudioPlayer1.get().setId(id, courseName, listfaceurl, "", "");
                // The track index comes from musicIndexOf, because musicList skips lessons without
                // audio and its indexes differ from courseList's.
                AudioPlayer1.get().play(musicIndexOf(courseList.get(currentPosition).get("audioUrl")));//音频
                L.e("音频4--------");
                courseClickRecord("0", courseList.get(currentPosition).get("id"));
                MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                SharedPreferencesUtils.commitString("coachTime", "");
                if (mainActivity != null) {
                    mainActivity.displayAnim();
                    if (currentPosition < courseList.size()) {
                        mainActivity.updateBottom(courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), listfaceurl, false);
                    } else {
                        mainActivity.updateBottom(courseName, listfaceurl, false);
                    }
                }
                // Written after play so that later audio callbacks pass the voiceCurrent guard for
                // this lesson.
                SharedPreferencesUtils.commitString("voiceCurrent", courseList.get(currentPosition).get("audioUrl"));
            }
        }
        if (coursePinglunAty != null && !coursePinglunAty.isDetached()) {
            coursePinglunAty.updateFg(courseList.get(currentPosition).get("id"));
        }
    }

    /**
     * Back first restores portrait and leaves the fullscreen window if one is open. Only when no
     * fullscreen window was closed does the activity itself go back.
     */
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

    /**
     * Reports a lesson start, with type "1" from video paths and "0" from audio paths. Only a
     * non-200 code or a read failure is shown to the user, as a toast.
     */
    private void courseClickRecord(String type, String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("type", type);
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseClickRecord(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject1 = JSON.parseObject(result);
                    if (jsonObject1.getInteger("code") != 200) {
                        msg = jsonObject1.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * iv_bofang handler. It runs the same empty-list and trial checks as onClickStartIcon, then
     * starts or toggles the current lesson's audio, or asks the user to watch the video when the
     * lesson has none.
     */
    private class PalyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //微课单独购买时
            if (courseList.isEmpty()) {
                new Login3Dialog(activity).builder()
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(activity, Xueyuan1Activity.class));
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                return;
            }
            //大课试听时
            if (((-1 == SharedPreferencesUtils.getInt("tempType", -1)) || ((-2 == SharedPreferencesUtils.getInt("tempType", -1) && courseIspay == 1))) && courseList.size() != lmapAll.size()) {
                new Login3Dialog(activity).builder()
                        .setMessage("当前试听课程第" + (currentPosition + 1) + "节")
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(activity, Xueyuan1Activity.class));
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                courseClickRecord("0", courseList.get(currentPosition).get("id"));
                UIHelper.collectEventLog(activity, AnalyticsEvent.AudioClick, AnalyticsEvent.AudioClickRemark, courseList.get(currentPosition).get("id"));
                UIHelper.collectEventLog(activity, AnalyticsEvent.PlayAudioClick, AnalyticsEvent.PlayAudioClickRemark, courseList.get(currentPosition).get("id"));
                String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
                AudioPlayer1.get().setMusicList(musicList);
                AudioPlayer1.get().setId(id, courseName, listfaceurl, "", "");
                int musicPos = musicIndexOf(courseList.get(currentPosition).get("audioUrl"));
                // When this lesson's audio is already the current one, the call goes through
                // playPause with the list and index; otherwise play starts the track at musicPos.
                if (voiceCurrent.equals(songUrl)) {
                    AudioPlayer1.get().playPause(musicList, musicPos);
                } else {
                    AudioPlayer1.get().play(musicPos);//音频
                }
                SharedPreferencesUtils.commitString("coachTime", "");
                SharedPreferencesUtils.commitString("coursebottom", "0");
                SharedPreferencesUtils.commitString("playstate", "voice");
                bofangStatus = false;
                // getSpeed1 is compared the same way as the video speed, and the exact binary
                // values 0.75, 1.25 and 1.5 match. The result is pushed to the fragment.
                if (AudioPlayer1.get().getSpeed1() == 0.75) {
                    bofangSpeed2 = 0;
                } else if (AudioPlayer1.get().getSpeed1() == 1) {
                    bofangSpeed2 = 1;
                } else if (AudioPlayer1.get().getSpeed1() == 1.25) {
                    bofangSpeed2 = 2;
                } else if (AudioPlayer1.get().getSpeed1() == 1.5) {
                    bofangSpeed2 = 3;
                } else if (AudioPlayer1.get().getSpeed1() == 2) {
                    bofangSpeed2 = 4;
                }
                learnCourseFg.upSpeed(bofangSpeed2);
                SharedPreferencesUtils.commitString("voiceCurrent", courseList.get(currentPosition).get("audioUrl"));
            } else {
                UIHelper.showToast("当前课程没有音频,请切换视频观看");
            }

        }
    }

    /**
     * Creates the cast device adapter. Picking a device connects to it and marks it selected, and
     * the connect result arrives later through mUIUpdateListener.
     */
    private void initDatas() {
        mBrowseAdapter = new BrowseAdapter(this);
        mBrowseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                connect(info);
                mSelectInfo = info;
                mBrowseAdapter.setSelectInfo(mSelectInfo);
                mBrowseAdapter.notifyDataSetChanged();
            }
        });

        initLelinkHelper();
    }

    /**
     * Shows the searching label instead of the list and starts discovery. isFirstBrowse is set to
     * true so the handler ignores refreshes until the next list update clears it.
     */
    private void browse() {
        if (mLelinkHelper != null) {
            if (!isFirstBrowse) {
                isFirstBrowse = true;
            }
            if (tv_sousuo != null) {
                tv_sousuo.setVisibility(View.VISIBLE);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
            mLelinkHelper.browse(0);
        }
    }

    /**
     * Bridges cast helper events to the handler. List updates and connects are delayed by one
     * second, codes 11 and 12 clear the selection immediately, and other codes are only logged or
     * ignored.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {

        @Override
        public void onUpdate(int what, MessageDeatail detail) {

            switch (what) {
                case 1:// 设备列表有更新，延迟刷新
                    if (isFirstBrowse) {
                        isFirstBrowse = false;
                    }
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                case 10:// 连接成功，延迟投屏
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(10, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                case 11:
                    mBrowseAdapter.setSelectInfo(null);
                    mBrowseAdapter.notifyDataSetChanged();
                    break;
                case 12:
                    mBrowseAdapter.setSelectInfo(null);
                    mBrowseAdapter.notifyDataSetChanged();
                    break;
                case 22:
                    L.e("播放完成");
                    break;
            }
        }
    };

    /**
     * The helper is held by the application object. This screen only installs its own listener on
     * it, and onDestroy calls release on it.
     */
    private void initLelinkHelper() {
        mLelinkHelper = MainApplication.getMyApplication().getLelinkHelper();
        mLelinkHelper.setUIUpdateListener(mUIUpdateListener);

    }

    /**
     * Copies the helper's current devices into both the adapter and mInfos, so a reopened dialog
     * can show them without browsing.
     */
    private void updateBrowseAdapter() {

        if (mLelinkHelper != null) {
            List<LelinkServiceInfo> lelinkServiceInfos = mLelinkHelper.getInfos();
            mBrowseAdapter.updateDatas(lelinkServiceInfos);
            mInfos.clear();
            mInfos.addAll(lelinkServiceInfos);
        }
    }

    private void connect(LelinkServiceInfo info) {
        if (mLelinkHelper != null) {
            mLelinkHelper.connect(info);
        }
    }

    /**
     * Needs a helper and at least one connected device; otherwise a toast explains the problem and
     * nothing is cast.
     */
    private void play(String path) {
        if (mLelinkHelper == null) {
            UIHelper.showToast("未初始化或未选择设备");
            return;
        }
        List<LelinkServiceInfo> lelinkServiceInfos = mLelinkHelper.getConnectInfos();
        if (lelinkServiceInfos == null || lelinkServiceInfos.isEmpty()) {
            UIHelper.showToast("请先连接设备");
            return;
        }
        mLelinkHelper.playNetMedia(path, 102, null);// 102：视频
    }

    /**
     * Stops discovery and sets isFirstBrowse back to true, so any delayed refresh still pending is
     * skipped.
     */
    private void stopBrowse() {
        L.e(TAG, "btn_stop_browse click");

        if (mLelinkHelper != null) {
            L.e(TAG, "stop browse");
            L.e(TAG, "stop browse");

            isFirstBrowse = true;
            mLelinkHelper.stopBrowse();
        }
    }

    /**
     * Seek bar listener for audio. The label follows the thumb, dragging is honoured only for the
     * lesson whose audio is current, and releasing the thumb seeks the shared player.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
            // Updates the label only after a move of at least 1000. For example, with
            // mLastProgress at 5000, progress 5600 is skipped and 6000 shows "00:06".
            if (seekBar == seekBar1 && Math.abs(progress - mLastProgress) >= 1000) {
                tv_begin.setText(formatTime("mm:ss", progress));
                //progress毫秒
                mLastProgress = progress;


            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar1) {
            L.e("zzz456");
            String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
            // When another course's audio is current, the drag still moves the thumb, but
            // isDraggingProgress stays false, so onPublish keeps correcting it.
            if (!songUrl.equals(voiceCurrent)) {
                UIHelper.showToast(LearnCourseAty.this,"播放了才能拖动哦~");
                return;
            }
            if (seekBar != seekBar1) {
                return;
            }
            isDraggingProgress = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar1) {
            if (musicList.isEmpty()) {
                return;
            }
            if (musicIndexOf(courseList.get(currentPosition).get("audioUrl")) < 0) {
                return;
            }
            // A released drag seeks only while the player is playing or paused; otherwise the bar
            // returns to 0.
            if (seekBar == seekBar1){
                isDraggingProgress = false;
                if (AudioPlayer1.get().isPlaying() || AudioPlayer1.get().isPausing()) {
                    int seekPosition = seekBar.getProgress();
                    AudioPlayer1.get().seekTo(seekPosition);
                }else {
                    seekBar.setProgress(0);
                }
            }
            UIHelper.collectEventLog(activity, AnalyticsEvent.FastAudioClick, AnalyticsEvent.FastAudioClickRemark, courseList.get(currentPosition).get("id"));
        }
    }

    /**
     * Uploads the stored "videoRecord" JSON array as a string field, together with the user id.
     */
    public void addLogCourse() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("list", SharedPreferencesUtils.getString("videoRecord", ""));
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(body).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject1 = JSON.parseObject(result);
                    // The stored sessions are cleared only after a 200 response, so a failed or
                    // rejected upload keeps them for the next destroy.
                    if (jsonObject1.getInteger("code") != 200) {
                        jsonObject1.getString("message");
                    } else {
                        SharedPreferencesUtils.commitString("videoRecord", "");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 添加课程播放纪录
     */
    private void addCourseRecord1(String childCourseId, int childIndex, String childCourseName, String listenRecordChild) {
        // Posts the lesson as the course's latest play: parent id, lesson id and index, both
        // names, the cover URL, and the lesson length as studyDuration. Callers pass the lesson
        // name already cut at "#". The response is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户id
        map.put("courseId", id);//大课id
        map.put("childCourseId", childCourseId);
        map.put("childIndex", "" + childIndex);
        map.put("courseName", courseName);
        map.put("childCourseName", childCourseName);
        map.put("listfaceurl", listfaceurl);
        map.put("studyDuration", listenRecordChild);

        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("addCourseRecord1" + response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject1 = JSON.parseObject(result);
                    if (jsonObject1.getInteger("code") != 200) {
                        jsonObject1.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

}
