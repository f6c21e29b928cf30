/*
 * Plays one course video inside a study plan, records which whole-percent slices of it have been
 * reached, and reports that coverage to the server. onCreate reads the course, plan and study ids
 * from the launching Intent, sizes and configures the player, and then calls courseBroadcastPage.
 * That call fills in the title, introduction, optional quiz row, recommended courses and video
 * URL, and seeds the shared flag array with coverage stored on the server. The progress listener
 * marks flag slots as playback moves and saves the position under "plandur"+courseId. Pausing,
 * stopping and finishing the video send the array through studyPlanAddCourse, whose reply sets
 * isCompleted. Leaving the screen turns isFinish1, isFinish2, isCompleted, isPlay and examflag
 * into the result handed back to the caller.
 */
package com.alrovan.swplus.learn.plan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TuijiancourseAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.service.AudioFocusManager;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING;

/**
 * 任务视频学习
 */
public class PlanLearnAty extends AppCompatActivity {
    /**
     * Player view that onCreate sizes to the full screen width at 16:9; its current player is
     * paused, resumed and released along with the activity lifecycle.
     */
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer videoPlayer;
    /**
     * Speed label in the page header; the speed dialog changes it only when a new speed is
     * actually applied.
     */
    @BindView(R.id.beisu)
    TextView beisu;
    /**
     * Created in initVideo and kept disabled until onPrepared, so the screen cannot rotate before
     * a video is ready; the fullscreen lock turns it off and on again.
     */
    OrientationUtils orientationUtils;
    /**
     * Set to true in onPrepared and never reset here. It gates saving the position and reporting
     * coverage on pause and stop, gates forwarding rotations to the player, and lets back
     * navigation return flag "0".
     */
    boolean isPlay;
    /**
     * True between onPause and onResume; while it is set, onConfigurationChanged does not pass
     * rotations to the player.
     */
    boolean isPause;
    /**
     * One slot for each whole percent of the video, 0 to 99; slot i becomes true once playback has
     * been at i%. The server seeds it from "param", and studyPlanAddCourse sends it as a JSON
     * array along with its count of true slots.
     */
    boolean[] flag = new boolean[100];
    /**
     * Banner that names the plan, taken from the Intent extra "planName".
     */
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    /**
     * Ids read from the launching Intent; they key the saved position and go into both requests,
     * and getStringExtra leaves them null when an extra is absent.
     */
    String courseId="";
    String planId="";
    String studyId="";
    /**
     * Quiz completion value from the server's "quizzes" object; "100" sends the quiz row to
     * Exam1Aty, and any other value sends it to ExamAty.
     */
    String isFinish="0";
    /**
     * The quiz's own studyId from the server, passed to the exam screen as its "studyId" extra.
     */
    String questionId="";
    /**
     * Course completion value from the caller. It becomes "100" once all 100 slots have been
     * reached, and from then on pause, stop and completion no longer send reports.
     */
    String isFinish1;
    /**
     * Stays null unless full coverage is reached on this screen. Back navigation uses it to tell a
     * course that arrived already finished apart from one finished during this visit.
     */
    String isFinish2;
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    @BindView(R.id.ll_question1)
    LinearLayout ll_question1;
    @BindView(R.id.tv_que_name)
    TextView tv_que_name;
    @BindView(R.id.tv_que_num)
    TextView tv_que_num;
    @BindView(R.id.ll_tip2)
    LinearLayout ll_tip2;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zhankai)
    TextView tv_zhankai;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    /**
     * True while the introduction is expanded to its full length.
     */
    boolean zhankaiFlag;
    @BindView(R.id.tv_mingbai)
    TextView tv_mingbai;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Horizontal list of recommended courses; each map in tuijianList supplies the "id" used to
     * open CourseLearn1Aty.
     */
    TuijiancourseAdapter tuijiancourseAdapter;
    List<Map<String,String>> tuijianList=new ArrayList<>();
    private AudioFocusManager audioFocusManager;
    Activity activity;
    /**
     * Set once an exam screen returns RESULT_OK, so leaving still reports flag "0" even if the
     * video never played.
     */
    boolean examflag;
    /**
     * Status bar tint helper created only on KitKat and later; the tint is turned on in portrait
     * and off in landscape.
     */
    SystemBarTintManager tintManager;
    /**
     * Last percent the progress listener handled. It starts at -1 so that the first callback, even
     * at 0%, counts as a change.
     */
    int round1 = -1;
    /**
     * Position value from the caller; it is passed to the exam screens, returned with flag "1" and
     * sent by studyPlanPopOver.
     */
    String index="";
    /**
     * Number of true flag slots, recounted whenever the percent changes; when it reaches 100, the
     * final report is sent.
     */
    int studyDuration1 = 0;
    /**
     * Set from the "isCompleted" field of a successful studyPlanAddCourse reply, or to 1 when an
     * exam returns flag "1".
     */
    int isCompleted = 0;//是否参与过考试，0代表没有，1代表有
    /**
     * Builds the screen in order: status bar styling, Intent extras, tip banner, player size and
     * callbacks, recommended list, then the details request. The request comes last so that every
     * view and the adapter it fills already exist.
     */
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On N and later, reflection sets the semi-transparent status bar color held by
            // DecorView to transparent; any failure is swallowed and the platform default remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 创建状态栏的管理实例
            tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(false);
            // Tints the area behind the translucent status bar black, matching the player above
            // it.
            tintManager.setStatusBarTintResource(R.color.black);
        }
        activity = this;
        ActivityCollector.addActivity(this,getClass());
        setContentView(R.layout.plan_learn_aty);
        ButterKnife.bind(this);
        // Each missing extra replaces the "" default with null.
        courseId = getIntent().getStringExtra("courseId");
        planId = getIntent().getStringExtra("planId");
        studyId = getIntent().getStringExtra("studyId");
        index = getIntent().getStringExtra("index");
        isFinish1 = getIntent().getStringExtra("isFinish");
        audioFocusManager = new AudioFocusManager(this);
        tv_tip2.setText("您正在参与「"+getIntent().getStringExtra("planName")+"」学习计划");
        // The long tip stays until the user taps tv_mingbai, which stores "planvideoTip"; after
        // that, only the short plan banner appears.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("planvideoTip", ""))) {
            ll_tip.setVisibility(View.GONE);
            ll_tip2.setVisibility(View.VISIBLE);
        } else {
            ll_tip2.setVisibility(View.GONE);
            ll_tip.setVisibility(View.VISIBLE);
        }

        // Player height uses integer math at 16:9; for example, a width of 1080 px gives 1080*9/16
        // = 607.5, truncated to 607.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //得到当前屏幕的宽度
        final int width = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (width * 9) / 16;
        videoPlayer.setLayoutParams(layoutParams);

        // The player's own title and back button are hidden; the page uses back_fanhui and tv_name
        // instead.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setImageResource(R.mipmap.zhankai12);

        //核心部分
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXOPlayer内核

        // Keeps the current player from being released when audio focus is lost, matching the same
        // builder option in initVideo.
        videoPlayer.getCurrentPlayer().setReleaseWhenLossAudio(false);

        initVideo();
        // Runs repeatedly during playback. It saves the position, converts it to a whole percent
        // and updates the flags only when that percent changes. For example, 45,300 ms of 151,000
        // ms is 0.3, which becomes 30 and marks flag[30].
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition,
                                   int duration) {
                SharedPreferencesUtils.commitLong("plandur" + courseId, currentPosition);
                // If duration is 0, the quotient is NaN when the position is 0, which rounds to 0.
                // Otherwise it is infinite, which rounds to Integer.MAX_VALUE and falls outside
                // the marked range.
                int round = Math.round(currentPosition * 1F / (duration * 1F) * 100);
                if (round != round1) {
                    round1 = round;
                    // Only 0 to 99 index the 100-slot array, so reaching 100% at the very end
                    // marks nothing; full coverage means every slot from 0 to 99 was reached.
                    if (round1 < 100 && round1 >=0) {
                        flag[round] = true;
                    }
                    // Recounts the whole array instead of incrementing, so slots seeded by the
                    // server and percents passed twice each count once.
                    studyDuration1 = 0;
                    for (int i = 0; i < flag.length; i++) {
                        if (flag[i]) {
                            studyDuration1++;
                        }
                    }
                    // Sends the final report only once: setting isFinish1 to "100" blocks a
                    // repeat, and isFinish2 records that completion happened during this visit.
                    if (!"100".equals(isFinish1) && (studyDuration1==100)) {
                        isFinish1 = "100";
                        isFinish2 = "100";
                        studyPlanAddCourse(JSONObject.toJSONString(flag));
                    }
                }
            }
        });
        // Horizontal recommendation strip with 12dp of spacing on the left of each item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuijiancourseAdapter = new TuijiancourseAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 12f), 0, 0, 0));
        recyclerView.setAdapter(tuijiancourseAdapter);
        tuijiancourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped recommendation by its "id", with "hasAccept" set to "1".
                startActivity(new Intent(activity, CourseLearn1Aty.class)
                        .putExtra("id", tuijianList.get(position).get("id"))
                        .putExtra("hasAccept", "1"));
            }
        });
        // Requests the course details; the reply supplies the video URL, so nothing can play
        // before it arrives.
        courseBroadcastPage(courseId,planId);
    }


    /**
     * Releases the rotation listener and the player, then removes this activity from
     * ActivityCollector.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        ActivityCollector.removeActivity(activity);
    }

    /**
     * Shows the status bar tint in portrait and hides it in landscape. The rotation is passed to
     * the player only after it has prepared and while the activity is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 隐藏状态栏
            tintManager.setStatusBarTintEnabled(false);
        }
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
    /**
     * Pauses the video first, so the position read afterwards is where playback stopped. If the
     * video has played, it stores that position and, unless the course is finished, reports
     * coverage.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        if (isPlay) {
            if (videoPlayer != null) {
                SharedPreferencesUtils.commitLong("plandur" + courseId,
                        videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
            }
            if (!"100".equals(isFinish1)) {
                studyPlanAddCourse(JSONObject.toJSONString(flag));
            }
        }
    }

    /**
     * Resumes the current player and clears isPause, which allows rotation forwarding again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }


    /**
     * Creates the rotation helper disabled, builds the player options and callbacks into
     * videoPlayer, then replaces the fullscreen button's click handler.
     */
    private void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Options: touch gestures on, no automatic rotation or landscape lock, no caching while
        // playing, and a lock button in fullscreen.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true);
        gsyVideoOption.setRotateViewAuto(false)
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

                    // Logs the plan-course event, enables rotation, marks the video as played and
                    // seeks to the position saved under "plandur"+courseId, or to 0 if none is
                    // stored.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        UIHelper.collectEventLog(PlanLearnAty.this, AnalyticsEvent.plan_course,
                                AnalyticsEvent.plan_courseRemark, courseId);

                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        videoPlayer.setSeekOnStart(
                                SharedPreferencesUtils.getLong("plandur" + courseId, 0L));
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    // Leaving fullscreen by the stop control follows the same steps as onPause:
                    // store the position, then report coverage unless the course is finished.
                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        if (isPlay) {
                            if (videoPlayer != null) {
                                SharedPreferencesUtils.commitLong("plandur" + courseId,
                                        videoPlayer.getCurrentPlayer()
                                                .getCurrentPositionWhenPlaying());
                            }
                            if (!"100".equals(isFinish1)) {
                                studyPlanAddCourse(JSONObject.toJSONString(flag));
                            }
                        }
                    }

                    // The same save-and-report steps as onPause, run when the user stops playback
                    // in the normal view.
                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        if (isPlay) {
                            if (videoPlayer != null) {
                                SharedPreferencesUtils.commitLong("plandur" + courseId,
                                        videoPlayer.getCurrentPlayer()
                                                .getCurrentPositionWhenPlaying());
                            }
                            if (!"100".equals(isFinish1)) {
                                studyPlanAddCourse(JSONObject.toJSONString(flag));
                            }
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                    }

                    // Resets the saved position to 0 so the next visit starts at the beginning. If
                    // the 100-slot report has already fired, isFinish1 is "100" and no second
                    // report is sent.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        SharedPreferencesUtils.commitLong("plandur" + courseId, 0L);
                        if (!"100".equals(isFinish1)) {
                            studyPlanAddCourse(JSONObject.toJSONString(flag));
                        }
                    }

                    // Returns the rotation helper to portrait once the player leaves fullscreen.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking the fullscreen controls disables rotation, and unlocking enables it again.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);

        // Rotates through the helper and then opens window fullscreen, hiding both the action bar
        // and the status bar.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(PlanLearnAty.this, true, true);
            }
        });
    }

    /**
     * Turns the screen back to portrait first. If the player was in window fullscreen,
     * backFromWindowFull returns true and this press only leaves fullscreen.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        Intent intent=new Intent();
        // isFinish1 "100" with an empty isFinish2 means the caller passed a finished course; flag
        // "1" and index are then returned only when isCompleted is 1. Any other case returns flag
        // "0" if the video played or an exam returned. If nothing is set, the caller receives
        // RESULT_CANCELED. For example, if the caller passed "0" and all slots are reached here,
        // the result is flag "0".
        if("100".equals(isFinish1) && !StringUtils.isNotEmpty(isFinish2)){
            if (isCompleted == 1) {
                intent.putExtra("flag", "1");
                intent.putExtra("index",index);
                setResult(RESULT_OK, intent);
            }
        }else{
            if (isPlay || examflag) {
                intent.putExtra("flag", "0");
                setResult(RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }
    /**
     * Handles three controls: the quiz row opens an exam with request code 1001, tv_mingbai
     * dismisses the tip for good, and tv_zhankai toggles the introduction between 3 lines and
     * 99999 lines.
     */
    @OnClick({R.id.tv_mingbai, R.id.tv_zhankai, R.id.ll_question})
    public void Onclick1(View v) {
        switch (v.getId()) {
            case R.id.ll_question:
                UIHelper.collectEventLog(activity, AnalyticsEvent.plan_exam,
                        AnalyticsEvent.plan_examRemark, questionId);
                // A finished quiz opens Exam1Aty and an unfinished one opens ExamAty; both receive
                // the same extras, with the quiz's id as "studyId".
                if ("100".equals(isFinish)){
                    startActivityForResult(
                            new Intent(activity, Exam1Aty.class)
                                    .putExtra("planId", planId)
                                    .putExtra("studyId", questionId)
                                    .putExtra("isFinish", isFinish)
                                    .putExtra("index",index),1001);
                }else{
                    startActivityForResult(
                            new Intent(activity, ExamAty.class)
                                    .putExtra("planId",planId)
                                    .putExtra("studyId",questionId)
                                    .putExtra("isFinish",isFinish)
                                    .putExtra("index",index),1001);
                }

                break;
            case R.id.tv_mingbai:
                SharedPreferencesUtils.commitString("planvideoTip", "1");
                ll_tip.setVisibility(View.GONE);
                ll_tip2.setVisibility(View.VISIBLE);
                tv_tip2.setText("您正在参与「"+getIntent().getStringExtra("planName")+"」学习计划");
                break;
            case R.id.tv_zhankai:
                if (zhankaiFlag) {
                    zhankaiFlag = !zhankaiFlag;
                    tv_zhankai.setText("展开更多");
                    tv_zhankai.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.mipmap.icon_jt_xia2);
                    tv_jieshao.setMaxLines(3);
                } else {
                    zhankaiFlag = !zhankaiFlag;
                    tv_zhankai.setText("点击收起");
                    tv_zhankai.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.mipmap.icon_jt_shang2);
                    tv_jieshao.setMaxLines(99999);
                }
                break;
        }
    }
    /**
     * The back arrow sets the same result as onBackPressed and then finishes directly, without the
     * fullscreen and portrait steps; the two result blocks must stay in step.
     */
    @OnClick({R.id.back_fanhui, R.id.beisu})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back_fanhui:
                Intent intent=new Intent();
                if("100".equals(isFinish1) && !StringUtils.isNotEmpty(isFinish2)){
                    if (isCompleted == 1) {
                        intent.putExtra("flag", "1");
                        intent.putExtra("index",index);
                        setResult(RESULT_OK, intent);
                    }
                }else{
                    if (isPlay || examflag) {
                        intent.putExtra("flag", "0");
                        setResult(RESULT_OK, intent);
                    }
                }
                finish();
                break;
            // Shows five speed options at the top of the screen.
            case R.id.beisu:
                DialogFactory.showAllDialog1(this, R.layout.cyy_item3, R.style.CustomDialog,
                        0, Gravity.TOP, 0.7f, 0f,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                                TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
                                TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
                                TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
                                TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
                                // The current speed is highlighted by exact comparison. This works
                                // because 0.75, 1, 1.25, 1.5 and 2 are exactly representable as
                                // floats; any other speed highlights nothing.
                                if (videoPlayer != null) {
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
                                    public void onClick(View v) {
                                        // The speed changes only while the player is in
                                        // CURRENT_STATE_PLAYING; otherwise a toast asks the user
                                        // to start the video. The dialog closes in both cases.
                                        if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PLAYING) {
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
                                    public void onClick(View v) {
                                        if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PLAYING) {
                                            videoPlayer.setSpeed(1);
                                            beisu.setText("x1.0");
                                        } else {
                                            UIHelper.showToast("请先播放视频");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                tv_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PLAYING) {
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
                                    public void onClick(View v) {
                                        if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PLAYING) {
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
                                    public void onClick(View v) {
                                        if (videoPlayer != null && videoPlayer.getCurrentPlayer().getCurrentState() == CURRENT_STATE_PLAYING) {
                                            videoPlayer.setSpeed(2);
                                            beisu.setText("x2.0");
                                        } else {
                                            UIHelper.showToast("请先播放视频");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // A tap anywhere else on the dialog's root view closes it without
                                // changing the speed.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
        }
    }



    //课程详情
    @SuppressLint("SetTextI18n")
    private void courseBroadcastPage(String courseId, String planId) {
        // Sends the token, course, plan and user ids as a query map. The reply fills the page,
        // sets the video URL and seeds flag; the quiz fields set questionId and isFinish.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("courseId", courseId);
        map.put("planId", planId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .courseBroadcastPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e("guanggao:"+response.code());
                        // Retrofit gives a null body for non-2xx replies, so any HTTP error ends
                        // here with a retry toast.
                        if (response.body() == null) {
                            UIHelper.showToast(PlanLearnAty.this, "请求失败,请重试!");
                            return;
                        }
                        String str = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            // Any code other than 200 shows the server's message; an IOException
                            // while reading the body shows a fixed error instead.
                            if (jsonObject.getIntValue("code") != 200) {
                                str = jsonObject.getString("message");
                            } else {
                                // A non-empty "quizzes" object shows the quiz row, with its plan
                                // name and remark; "已完成" is appended when isFinish is "100".
                                // Without a quiz, the placeholder row ll_question1 is shown.
                                if(StringUtils.isNotEmpty(jsonObject.getString("quizzes"))){
                                    JSONObject tuijian = jsonObject.getJSONObject("quizzes");
                                    ll_question.setVisibility(View.VISIBLE);
                                    ll_question1.setVisibility(View.GONE);
                                    tv_que_name.setText(tuijian.getString("planName"));
                                    questionId = tuijian.getString("studyId");
                                    isFinish=tuijian.getString("isFinish");
                                    if ("100".equals(isFinish)) {
                                        tv_que_num.setText(tuijian.getString("remark") + "     已完成");
                                    } else {
                                        tv_que_num.setText(tuijian.getString("remark"));
                                    }
                                }else{
                                    ll_question.setVisibility(View.GONE);
                                    ll_question1.setVisibility(View.VISIBLE);
                                }

                                // Shows the course name up to its first "#". For example,
                                // "Intro#2" shows "Intro" and "#Intro" shows an empty name, while
                                // "Intro#" splits into one piece and shows "Intro#" unchanged.
                                tv_name.setText(jsonObject.getString("courseName").split("#").length>1?jsonObject.getString("courseName").split("#")[0]:jsonObject.getString("courseName"));
                                tv_jieshao.setText(jsonObject.getString("introduce"));
                                videoPlayer.setUp(jsonObject.getString("videoUrl"), false, "");
                                // Copies the stored coverage into flag by index, so slots reached
                                // on earlier visits count toward 100. Each entry is cast to
                                // boolean, so it must be a JSON boolean.
                                if (jsonObject.getString("param") != null) {
                                    JSONArray jsonArray = JSON.parseArray(jsonObject.getString("param"));
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        flag[i] = (boolean) jsonArray.get(i);
                                    }
                                }

                                // The recommendation list is replaced only when "list" parses to a
                                // non-empty list; a missing or empty list keeps the current
                                // contents.
                                List<Map<String, String>> list = JSON.parseObject(
                                        jsonObject.getString("list"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        }
                                );
                                if(list!=null && !list.isEmpty()){
                                    tuijianList.clear();
                                    tuijianList.addAll(list);
                                    tuijiancourseAdapter.setNewData(tuijianList);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(str)) {
                            UIHelper.showToast(PlanLearnAty.this, str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(PlanLearnAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //添加课程学习记录
    private void studyPlanAddCourse(String flagStr) {
        // Sends courseId, planId, studyId, userId, the serialized flag array as "list" and the
        // count of true slots as "studyDuration" in a JSON body, with the token passed separately.
        // A 200 reply updates isCompleted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", courseId);
        jsonObject.put("planId", planId);
        jsonObject.put("list", flagStr);
        // The count is taken from flag at send time, not from studyDuration1. For example, 37 true
        // slots send studyDuration 37.
        int watchedCount = 0;
        for (int i = 0; i < flag.length; i++) {
            if (flag[i]) {
                watchedCount++;
            }
        }
        jsonObject.put("studyId", studyId);
        jsonObject.put("studyDuration", watchedCount);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .studyPlanAddCourse(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the shared loading dialog on every outcome; a network failure
                        // otherwise passes without a message.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        String str = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            if (jsonObject.getInteger("code") != 200) {
                                str = jsonObject.getString("message");
                            } else {
                                // getIntValue yields 0 when "isCompleted" is absent, which keeps
                                // back navigation from returning flag "1".
                                isCompleted = jsonObject.getIntValue("isCompleted");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(str)) {
                            UIHelper.showToast(str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * An exam returning RESULT_OK for request 1001 sets examflag. A "flag" of "1" also sets
     * isCompleted to 1, so leaving can return flag "1" for a course that arrived finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            examflag = true;
            if("1".equals(data.getStringExtra("flag"))){
                isCompleted = 1;
            }
        }
    }
    /**
     * 学习计划完成的分享弹窗
     */
    private void studyPlanPopOver() {
        // Sends the token, user id and index. On a 200 reply, it shows a completion card filled
        // from that same reply; jsonObject is final so the dialog callbacks can read it.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("index", index);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).studyPlanPopOver(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e("guanggao:"+response.code());
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String str = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            final JSONObject jsonObject = JSON.parseObject(json);
                            if (jsonObject.getInteger("code") != 200) {
                                str = jsonObject.getString("message");
                            } else {
                                DialogFactory.showAllDialog1(
                                        activity, R.layout.dialog_plan_finish,
                                        R.style.CustomDialog,
                                        R.style.dialog_animation,
                                        Gravity.TOP, 0.7f, 0f,
                                        new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View view,
                                                                           final Dialog dialog) {
                                                LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                                RoundedImageView iv_head = view.findViewById(R.id.iv_head);
                                                TextView tv_name=view.findViewById(R.id.tv_name);
                                                TextView tv_jihua=view.findViewById(R.id.tv_jihua);
                                                TextView tv_day1=view.findViewById(R.id.tv_day1);
                                                TextView tv_day2=view.findViewById(R.id.tv_day2);
                                                TextView tv_time1=view.findViewById(R.id.tv_time1);
                                                TextView tv_time2=view.findViewById(R.id.tv_time2);
                                                TextView rank=view.findViewById(R.id.rank);
                                                // Fills the card with avatar, nickname, plan name,
                                                // completed and planned days, study time, the exceed
                                                // figure and rank, all taken as server strings.
                                                GlideUtils.into(jsonObject.getString("headImgUrl"), iv_head);
                                                tv_name.setText(jsonObject.getString("nickname"));
                                                tv_jihua.setText("我正在参与["+jsonObject.getString("planName")+"]");
                                                tv_day1.setText(jsonObject.getString("daysOfCompletion"));
                                                tv_day2.setText(jsonObject.getString("planDays")+"天");
                                                tv_time1.setText(jsonObject.getString("studyTime"));
                                                tv_time2.setText(jsonObject.getString("exceedPioneer"));
                                                rank.setText(jsonObject.getString("rank"));
                                                ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                                ImageView iv_pyq = view.findViewById(R.id.iv_pyq);
                                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                iv_wx.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Captures ll_content as a bitmap at its current
                                                        // laid-out size and shares it as an image to the
                                                        // WEIXIN platform.
                                                        Bitmap bitmap = loadBitmapFromView(ll_content);//先得到这个View的快照（bitmap）
                                                        UMImage image = new UMImage(activity, bitmap);
                                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {
                                                                // The success toast is posted through runOnUiThread,
                                                                // so it shows on the main thread whichever thread
                                                                // calls onResult.
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        // The dialog closes as soon as sharing starts,
                                                        // before any share result arrives.
                                                        dialog.dismiss();
                                                    }
                                                });
                                                iv_pyq.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same capture as the other share button, sent to
                                                        // the WEIXIN_CIRCLE platform instead.
                                                        Bitmap bitmap = loadBitmapFromView(ll_content);//先得到这个View的快照（bitmap）
                                                        UMImage image = new UMImage(activity, bitmap);
                                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(str)) {
                            UIHelper.showToast(activity, str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Draws a view into a new bitmap of the view's own size and returns null for a null view.
     * createBitmap throws if the width or height is 0, as it is before layout.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel; for example, a 600x800 view needs 960,000 bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offsets puts the currently visible part of the view at
        // the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return screenshot;
    }

}
