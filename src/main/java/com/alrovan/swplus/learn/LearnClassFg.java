/*
 * Shows one camp day's course list and plays the selected course either as video in the embedded
 * GSY player or as audio through AudioPlayer1.get(). bofangFlag picks the mode and is stored per
 * camp and day. lazyLoad starts the single coachSpeaking request, which fills courseList,
 * musicList, the knowledge image grid and the live session card. currentPosition is the courseList
 * index that the course strip, the seek controls and every player callback read, move and store
 * under a camp-and-day key. A DownTimer counts video watch time into queued records that onDestroy
 * uploads, and a Lelink helper finds devices and casts the current video.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BrowseAdapter;
import com.alrovan.swplus.adapter.ImgAdapter1;
import com.alrovan.swplus.adapter.SmallcourseAdapter;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfList;
import com.alrovan.swplus.mine.VipWebAty;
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
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Receives audio events from AudioPlayer1 as an OnPlayerEventListener. coachSpeaking registers it
 * when the selected course has audio, and onDestroy removes it. Every audio callback that touches
 * views first checks that the stored voiceCurrent address equals songUrl, so a track started
 * elsewhere leaves this screen unchanged.
 */
public class LearnClassFg extends BaseFragment implements OnPlayerEventListener {
    @BindView(R.id.iv_bofang)
    ImageView iv_bofang;
    @BindView(R.id.iv_cover1)
    RoundedImageView iv_cover1;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.gridview)
    MyGridView myGridView;
    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.detail_player)
    MyStandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.voice_icon)
    ImageView voice_icon;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_icon)
    ImageView tv_icon;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_beisu)
    TextView tv_beisu;
    @BindView(R.id.tui)
    ImageView tui;
    @BindView(R.id.jin)
    ImageView jin;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    @BindView(R.id.iv_live_icon)
    ImageView iv_live_icon;
    @BindView(R.id.tv_live_btn)
    TextView tv_live_btn;
    @BindView(R.id.tv_remake1)
    TextView tv_remake1;
    @BindView(R.id.tv_remake2)
    TextView tv_remake2;
    @BindView(R.id.ll_jingjiang)
    LinearLayout ll_jiangjiang;
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.rl_meng)
    RelativeLayout rl_meng;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AudioFocusManager audioFocusManager;
    /**
     * Course strip adapter given courseList. coachSpeaking refills courseList and then calls
     * notifyDataSetChanged, and changeSelected marks the highlighted entry whenever
     * currentPosition moves.
     */
    SmallcourseAdapter adapter;
    ImgAdapter1 imgAdapter1;
    /**
     * Knowledge image addresses taken from the comma-separated knowledges field. The grid shows
     * them, and a tap hands the whole list and the tapped index to ImageshowActivity.
     */
    ArrayList<String> imgList = new ArrayList<>();
    private static final String TAG = "LearnCourseAty";
    /**
     * Set at the end of onCreateView. lazyLoad returns early until it is true, so the content
     * request cannot run before the views are bound.
     */
    private boolean isPrepared;
    String schoolTime, campId;
    /**
     * Index into courseList for the selected course. It is restored from the camp-and-day
     * coursePos preference, set back to 0 by coachSpeaking when the new list is shorter, and moved
     * by strip taps, audio completion and video prepare callbacks.
     */
    int currentPosition = 0;
    /**
     * Set in coachSpeaking from the first course's parentId. It is sent as courseId in
     * addCourseRecord1, passed to AudioPlayer1 setId and used in the video + id preference key.
     */
    String id;
    /**
     * isPlay turns true once a video is prepared; it gates configuration forwarding and the play
     * log in onDestroy. isPause is set when video mode pauses and cleared when it resumes.
     */
    boolean isPlay, isPause;
    OrientationUtils orientationUtils;
    /**
     * Wall-clock text in Contains.formatAllA1 marking when a video watching segment began and
     * ended. Timer callbacks, player callbacks and onPause fill them, and PlayTimeBean records and
     * end events read them.
     */
    String startTime = "", endTime = "", hasAccept;
    Map<String, Object> map1 = new HashMap<>();
    DownTimer downTimer;
    /**
     * Last read video position in milliseconds. A strip tap stores it in the per-course JSON map,
     * and auto-completion resets it to 0.
     */
    long videoDur = 0;
    /**
     * Courses returned by coachSpeaking as string maps. Keys read here include id, parentId,
     * courseName, audioUrl, videoUrl, length in seconds, introduction and listfaceurl.
     */
    List<Map<String, String>> courseList = new ArrayList<>();
    Activity activity;
    Animation rotate = null;
    Map<String, Object> voiceMap = new HashMap<>();
    /**
     * Audio tracks in course order, one per course with a non-empty audioUrl. Its indexes
     * therefore differ from courseList whenever a course lacks audio, and musicIndexOf maps an
     * address back to a track index.
     */
    List<Music> musicList = new ArrayList<>();
    /**
     * Progress in milliseconds last written to tv_begin. onProgressChanged redraws only after a
     * move of at least one second from it, and onChangeImpl resets it to 0.
     */
    private int mLastProgress;
    /**
     * true shows the video player, false shows the audio cover frame. It is stored under campId +
     * voiceorvideo + schoolTime and forced by coachSpeaking when the first course offers only one
     * kind of media.
     */
    boolean bofangFlag = true;
    /**
     * Static copy of the mode. It is set from bofangFlag at startup, to false when audio starts
     * from the play button and to true when a video is prepared.
     */
    public static boolean bofangStatus = true;
    Map<String, Object> videoMap = new HashMap<>();
    /**
     * Audio address of the selected course. Comparing it with the stored voiceCurrent tells
     * whether AudioPlayer1 holds this course's track.
     */
    String songUrl = "", flag1;
    private BrowseAdapter mBrowseAdapter;
    /**
     * 是否是第一次浏览
     */
    private boolean isFirstBrowse = true;
    /**
     * 连接
     */
    private LelinkServiceInfo mSelectInfo;
    private ILelinkServiceManager mLelinkServiceManager;
    private LelinkHelper mLelinkHelper;
    /**
     * Cache of the devices last found. The device dialog shows it directly and only starts a new
     * search when it is empty.
     */
    List<LelinkServiceInfo> mInfos = new ArrayList<>();
    /**
     * Views of the device dialog, null until the dialog is first opened. browse and the refresh
     * message swap between the searching text and the device list through them.
     */
    TextView tv_sousuo = null;
    RecyclerView mRecyclerView = null;
    /**
     * Makes lazyLoad run coachSpeaking at most once per fragment instance, so musicList, which
     * coachSpeaking appends to, is filled once.
     */
    private boolean mHasLoadedOnce;
    /**
     * Trimmed name and cover of the course selected when the list loaded. PalyListener passes them
     * to AudioPlayer1.setId, and addCourseRecord1 sends them.
     */
    String courseName = "", listfaceurl = "";
    /**
     * Both grow by 1000 ms per DownTimer tick. playtime keeps counting to trigger the ten-minute
     * record, while tempplayTime is zeroed after each PlayTimeBean is written.
     */
    long playtime = 0, tempplayTime = 0;
    /**
     * Whether the first course has an audio or a video address. The mode toggle is shown only when
     * both are true.
     */
    boolean voice1 = false, vidio = false;
    public static int bofangSpeed1 = 1, bofangSpeed2 = 1;
    /**
     * bofangSpeed is the speed index 0 to 4, mapped to 0.75x, 1x, 1.25x, 1.5x and 2x. btnFlag
     * picks what the live card button opens; coachSpeaking sets it to 1, 2 or 3, and it stays 0
     * when there is no live list.
     */
    int bofangSpeed = 1, btnFlag = 0;

    /**
     * Creates the device list adapter and connects the Lelink helper to this screen; onCreateView
     * calls it last.
     */
    private void initDatas() {
        mBrowseAdapter = new BrowseAdapter(activity);
        // A tap starts connecting and marks the device as selected at once. The connect message
        // later marks it again and casts the video.
        mBrowseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                connect(info);
                mSelectInfo = info;
                mBrowseAdapter.setSelectInfo(mSelectInfo);
                mBrowseAdapter.notifyDataSetChanged();
            }
        });
        // Runs after mBrowseAdapter exists, because the listener it installs calls mBrowseAdapter
        // when a selection is cleared.
        initLelinkHelper();
    }

    /**
     * Pushes the helper's current device list into the dialog and mirrors it into mInfos, so a
     * later opening of the dialog can reuse it without searching.
     */
    private void updateBrowseAdapter() {
        if (mLelinkHelper != null) {
            List<LelinkServiceInfo> infos = mLelinkHelper.getInfos();
            mBrowseAdapter.updateDatas(infos);
            mInfos.clear();
            mInfos.addAll(infos);
        }
    }

    /**
     * The helper comes from the application object, so this fragment replaces its UI listener with
     * mUIUpdateListener.
     */
    private void initLelinkHelper() {
        mLelinkHelper = MainApplication.getMyApplication().getLelinkHelper();
        mLelinkHelper.setUIUpdateListener(mUIUpdateListener);
    }

    /**
     * Delivers the delayed messages posted by mUIUpdateListener. It is created without an explicit
     * looper, so it runs on the looper of the thread that constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    L.e("刷新成功");
                    // A refresh is applied only while isFirstBrowse is false, which holds once an
                    // update has arrived since browse. stopBrowse then sets it back to true, so a
                    // single refresh ends the search.
                    if (!isFirstBrowse) {
                        if (tv_sousuo != null)
                            tv_sousuo.setVisibility(View.GONE);
                        if (mRecyclerView != null)
                            mRecyclerView.setVisibility(View.VISIBLE);
                        updateBrowseAdapter();
                        stopBrowse();
                    }
                    break;
                case 10:
                    L.e("链接成功");
                    UIHelper.showToast("连接成功");
                    mBrowseAdapter.setSelectInfo(mSelectInfo);
                    mBrowseAdapter.notifyDataSetChanged();
                    // Casts the selected course's video to the connected device and pauses the
                    // local player. courseList must be non-empty here, because currentPosition is
                    // read from it.
                    play(courseList.get(currentPosition).get("videoUrl"));
                    videoPlayer.getCurrentPlayer().onVideoPause();
                    break;
            }
        }
    };

    /**
     * The result comes back through mUIUpdateListener: update 10 leads to casting, and updates 11
     * and 12 clear the selection.
     */
    private void connect(LelinkServiceInfo info) {
        if (null != mLelinkHelper) {
            mLelinkHelper.connect(info);
        }
    }

    /**
     * Casts only if the helper exists and reports at least one connected device; otherwise it
     * shows a toast and returns without casting.
     */
    private void play(String url) {
        if (mLelinkHelper == null) {
            UIHelper.showToast("未初始化或未选择设备");
            return;
        }
        List<LelinkServiceInfo> infos = mLelinkHelper.getConnectInfos();
        if (null == infos || infos.isEmpty()) {
            UIHelper.showToast("请先连接设备");
            return;
        }
        mLelinkHelper.playNetMedia(url, 102, null);
    }

    /**
     * Only schedules work for helper updates. Refresh and connect results are posted to handler
     * with a one second delay instead of touching views here.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {

        @Override
        public void onUpdate(int what, MessageDeatail obj) {
            switch (what) {
                //刷新
                case 1:
                    if (isFirstBrowse) {
                        isFirstBrowse = false;
                    }
                    if (handler != null) {
                        // Clearing every pending message before posting collapses a burst into
                        // one: updates at 0, 200 and 400 ms leave a single refresh at 1400 ms. The
                        // clear also drops any pending connect message.
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                case 2:
                case 3:
                    break;
                //连接成功
                case 10:
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(10, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                // Updates 11 and 12 both remove the highlighted device from the dialog.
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
     * Stops the helper's search and resets isFirstBrowse to true, so handler ignores refresh
     * messages until the next update arrives.
     */
    private void stopBrowse() {
        L.e(TAG, "btn_stop_browse click");
        if (null != mLelinkHelper) {
            L.e(TAG, "stop browse");
            L.e(TAG, "stop browse");
            isFirstBrowse = true;
            mLelinkHelper.stopBrowse();
        }
    }

    /**
     * times becomes schoolTime, the day string compared with today's date, and id becomes campId. Both
     * end up in the preference keys and requests.
     */
    public static LearnClassFg newInstance(String times, String id) {
        Bundle args = new Bundle();
        args.putString("fragment_index", times);
        args.putString("fragment_index1", id);
        LearnClassFg fragment = new LearnClassFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the host Activity for views, dialogs and preferences. Network and image
        // callbacks check it for null or finishing before using it.
        this.activity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the two values newInstance stored. Without arguments both stay null, and string
        // concatenation then writes null into the preference keys.
        if (getArguments() != null) {
            schoolTime = getArguments().getString("fragment_index");
            campId = getArguments().getString("fragment_index1");
        }
    }

    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again, and views are bound
        // only on the first inflate. The setup code below still runs on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.learn_class_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        audioFocusManager = new AudioFocusManager(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new SmallcourseAdapter(activity, courseList, "1");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 10), 0, 0, 0));
        recyclerView.setAdapter(adapter);
        // Playback position, audio/video mode and the per-course offsets are stored per camp and
        // per day. The keys join campId, a name and schoolTime. This index is rewritten on pause, on
        // mode switch and on each video prepare, and it is reset to 0 in coachSpeaking when the
        // list turned out shorter.
        currentPosition = SharedPreferencesUtils.getInt(campId + "coursePos" + schoolTime, 0);
        // A strip tap always highlights, scrolls to and shows the introduction of the tapped
        // course. The switching work below runs only when the tapped course differs from
        // currentPosition.
        adapter.setOnItemclickListener(new SmallcourseAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                adapter.changeSelected(position);
                recyclerView.smoothScrollToPosition(position);
                tv_jianjie.setText(courseList.get(position).get("introduction"));
                if (currentPosition != position) {
                    // When leaving a course whose video is playing, its position is saved twice:
                    // under videodur + course id, which onPrepared seeks to, and inside the JSON
                    // map stored under video + id with the key courseId + dur.
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                            SharedPreferencesUtils.commitLong("videodur" + (courseList.get(currentPosition).get("id")), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                        }
                        videoDur = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();

                        Map<String, Object> videoMap1 = new HashMap<>();
                        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("video" + id, ""))) {
                            videoMap1 = JSON.parseObject(SharedPreferencesUtils.getString("video" + id, ""), Map.class);
                        }
                        videoMap1.put(courseList.get(currentPosition).get("id") + "dur", videoDur);
                        SharedPreferencesUtils.commitString("video" + id, JSONObject.toJSONString(videoMap1));
                    }
                    // Stops the old course's audio before the index moves, so the new course does
                    // not play over it.
                    if (AudioPlayer1.get().isPlaying()) {
                        AudioPlayer1.get().pausePlayer();
                    }
                    currentPosition = position;
                    if (courseList != null && courseList.size() > currentPosition) {
                        // Reports the newly selected course. Splitting on # keeps the part before
                        // the first #: Lesson#Part two becomes Lesson, and a name without # stays
                        // whole.
                        addCourseRecord1(courseList.get(currentPosition).get("id"), currentPosition, courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("length"));
                    }
                    if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                        songUrl = courseList.get(currentPosition).get("audioUrl");
                    }
                    // length is in seconds: 300 becomes 300000 ms, shown as 05:00 and used as the
                    // seek bar maximum. A non-numeric length throws NumberFormatException here.
                    tv_end.setText(formatTime("mm:ss", Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000));
                    seekBar.setMax(Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000);
                    // Video mode reloads the playlist at the new course, starts it and reports a
                    // video view with type 1.
                    if (bofangFlag) {
                        L.e("视频--------");
                        if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                            List<GSYVideoModel> videoList = new ArrayList<>();
                            for (int i = 0; i < courseList.size(); i++) {
                                videoList.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                            }
                            videoPlayer.setUp(videoList, true, currentPosition);
                            videoPlayer.startPlayLogic();
                            courseClickRecord("1", courseList.get(currentPosition).get("id"));
                        }
                    } else {
                        // Audio mode still loads the playlist without starting it, so a later
                        // switch to video has the current course loaded.
                        if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                            //初始化视频信息
                            List<GSYVideoModel> videoList = new ArrayList<>();
                            for (int i = 0; i < courseList.size(); i++) {
                                videoList.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                            }
                            videoPlayer.setUp(videoList, true, currentPosition);
                        }
                        L.e("音频--------");
                        if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                            // Hands the audio-only track list to the player and plays the track
                            // found by address, because currentPosition indexes courseList and
                            // musicList skips courses without audio.
                            AudioPlayer1.get().setMusicList(musicList);
                            AudioPlayer1.get().setId(id, courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("listfaceurl"), schoolTime, campId);
                            AudioPlayer1.get().play(musicIndexOf(courseList.get(currentPosition).get("audioUrl")));
                            L.e("音频4--------");
                            courseClickRecord("0", courseList.get(currentPosition).get("id"));
                            // Stores the camp and day that own playback and asks MainActivity,
                            // when it exists, to animate and show the course in its bottom bar.
                            // Storing the address as voiceCurrent makes this screen accept the
                            // audio events that follow.
                            MainActivity m = ActivityCollector.getActivity(MainActivity.class);
                            SharedPreferencesUtils.commitString("coachTime", schoolTime);
                            SharedPreferencesUtils.commitString("coachCampId", campId);
                            if (m != null) {
                                m.displayAnim();
                                m.updateBottom(courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("listfaceurl"), true);
                            }
                            SharedPreferencesUtils.commitString("voiceCurrent", courseList.get(currentPosition).get("audioUrl"));
                        }
                    }
                }
            }
        });

        imgAdapter1 = new ImgAdapter1(activity, imgList);
        myGridView.setAdapter(imgAdapter1);
        // Opens the full-screen image viewer at the tapped index, with no transition animation.
        myGridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent1 = new Intent(activity, ImageshowActivity.class);
            intent1.putStringArrayListExtra("pic", imgList);
            intent1.putExtra("position", position);
            startActivity(intent1);
            activity.overridePendingTransition(0, 0);
        });
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();       //设备宽度

        //设置直播布局
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ll_live.getLayoutParams();
        // The live card is the screen width less 30 dp wide and 55% of that high: a 1080 px screen
        // at 3x density gives 990 by 544 px after the int cast.
        params6.width = width - UIHelper.dip2px(activity, 30);
        params6.height = (int) ((width - UIHelper.dip2px(activity, 30)) * 0.55);

        ll_live.setLayoutParams(params6);
        // Total time 60000000 ms, about 16.7 hours, ticking every second. The video callbacks
        // start, pause and resume it according to its status.
        downTimer = new DownTimer();
        downTimer.setTotalTime(60000000l);
        downTimer.setIntervalTime(1000l);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onInterval(long remainTime) {
                // Each tick adds one second to both counters.
                playtime += 1000;
                tempplayTime += 1000;
                // playtime hits a multiple of 600000 every 600 ticks, so a ten-minute record goes
                // out at 10, 20 and 30 minutes of counted video time.
                if (playtime % 600000 == 0) {
                    addCourseRecord();
                }
            }

            @Override
            public void onPause() {
                // Pausing writes one PlayTimeBean for the segment since the last start or resume,
                // appends it to the JSON list stored under videoRecord and saves the course's
                // video position.
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                L.e("MainVideoplayer", "startTime-" + startTime + "---endTime-" + endTime);

                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(courseList.get(currentPosition).get("id"));
                // Duration is in whole seconds: 95 ticks give tempplayTime 95000 and studyDuration
                // 95. The counter is zeroed afterwards for the next segment.
                playTimeBean.setStudyDuration(tempplayTime / 1000);
                playTimeBean.setType(0);
                String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
                List<PlayTimeBean> playTimeBeanList = new ArrayList<>();
                // The null and empty check lets a store with no records yet begin a new list with
                // this bean.
                List<PlayTimeBean> lst = JSON.parseArray(videoRecord, PlayTimeBean.class);
                if (lst != null && !lst.isEmpty()) {
                    playTimeBeanList.addAll(lst);
                }
                playTimeBeanList.add(playTimeBean);
                SharedPreferencesUtils.commitString("videoRecord", JSONObject.toJSONString(playTimeBeanList));
                tempplayTime = 0;
                if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                    SharedPreferencesUtils.commitLong("videodur" + (courseList.get(currentPosition).get("id")), videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying());
                }
            }

            @Override
            public void onResume() {
                // Each resume opens a new segment by stamping a fresh startTime.
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onFinish() {
            }
        });
        // The player area keeps 16:9 at full screen width: 1080 px wide gives 9720 / 16 = 607 px
        // high after integer division.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        params.width = mScreenWidth;
        params.height = mScreenWidth * 9 / 16;
        rl_content.setLayoutParams(params);
        // Restores the last mode for this camp and day, defaulting to video.
        bofangFlag = SharedPreferencesUtils.getBoolean(campId + "voiceorvideo" + schoolTime, true);
        bofangStatus = bofangFlag;
        // flag1 is read as a 1-based course number: 3 selects index 2, while 0 or less keeps the
        // stored index. A non-numeric value throws NumberFormatException.
        if (StringUtils.isNotEmpty(flag1)) {
            if (Integer.parseInt(flag1) - 1 >= 0) {
                currentPosition = Integer.parseInt(flag1) - 1;
            }
        }
        // Video mode shows the player and the cast button; audio mode shows the cover frame and
        // hides the cast button. The toggle image changes with the mode.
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
        //隐藏标题
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setImageResource(R.mipmap.zhankai12);
        // The guide overlay stays hidden once courseTip is stored as true by tapping the overlay
        // or its tip image.
        if (SharedPreferencesUtils.getBoolean("courseTip", false)) {
            rl_meng.setVisibility(View.GONE);
        } else {
            rl_meng.setVisibility(View.VISIBLE);
        }
        // Sets the GSY player core to the Exo2 manager through a static factory setting before any
        // video is set up.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Losing audio focus does not release the current video player.
        videoPlayer.getCurrentPlayer().setReleaseWhenLossAudio(false);
        videoPlayer.setOnItemclickListener(new MyStandardGSYVideoPlayer.OnItemclickListener() {
            @Override
            public void show1() {
                // When the controls show, the cast button appears and the mode toggle appears only
                // if the first course has audio. When they hide, both go.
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
            public void onComplete(int position) {
                // A finished video resets its saved position to 0, so the next prepare starts it
                // from the beginning.
                if (videoPlayer != null && courseList != null && courseList.size() > currentPosition) {
                    SharedPreferencesUtils.commitLong("videodur" + (courseList.get(currentPosition).get("id")), 0);
                }
            }
        });
        // Linear interpolation keeps the cover rotation at a constant speed across repeats.
        rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);

        seekBar.setOnSeekBarChangeListener(new LearnClassFg.MySeekBar());
        iv_bofang.setOnClickListener(new LearnClassFg.PalyListener());
        // isPrepared must be set before lazyLoad, whose guard would otherwise return at once.
        // initDatas runs afterwards, which still precedes the coachSpeaking answer because that
        // arrives in a later callback.
        isPrepared = true;
        lazyLoad();
        initDatas();
        return mFragmentView;
    }

    /**
     * Runs coachSpeaking once, after the views exist and the fragment is visible. It can be called
     * again, and mHasLoadedOnce turns later calls into no-ops.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        coachSpeaking(schoolTime, campId);
    }

    /**
     * Single click handler for the bound controls, dispatched on the view id.
     */
    @OnClick({R.id.voice_icon, R.id.iv_tip, R.id.tv_icon, R.id.tv_beisu, R.id.rl_meng, R.id.ll_live_btn, R.id.jin, R.id.tui})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.voice_icon:
                // Video to audio: pauses the video, stores the new mode and, if the player then
                // reports paused, stores the course index and pauses the DownTimer, whose onPause
                // writes the watch record.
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
                    SharedPreferencesUtils.commitBoolean(campId + "voiceorvideo" + schoolTime, bofangFlag);
                    L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "--zzz--");
                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                        videoDur = videoPlayer.getCurrentPositionWhenPlaying();
                        L.e(videoDur + "z1");
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, currentPosition);
                        L.e("视频暂停播放");
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("videoStop - 播放音频", "startTime=" + startTime + "---------endTime=" + endTime);

                        if (downTimer != null) {
                            // Status 1 or 3 leads to pause; any other status leaves the timer
                            // unchanged.
                            switch (downTimer.getStatus()) {
                                case 1:
                                    downTimer.pause();
                                    break;
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                    }
                } else {
                    // Audio to video only swaps the views and stores the mode; the video is not
                    // started here.
                    bofangFlag = !bofangFlag;
                    frame.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    voice_icon.setImageResource(R.mipmap.yp_icon);
                    tv_icon.setVisibility(View.VISIBLE);
                    L.e(videoPlayer.getCurrentPlayer().getDuration() + "-666-" + videoPlayer.getCurrentPlayer().getPlayPosition());
                    SharedPreferencesUtils.commitBoolean(campId + "voiceorvideo" + schoolTime, bofangFlag);
                }
                break;
            case R.id.tui:
                // Back 15 seconds works only when this course's track is the loaded one: at 20000
                // ms it seeks to 5000, and at 12000 ms it seeks to 0.
                String voiceCurrent2 = SharedPreferencesUtils.getString("voiceCurrent", "1");
                if (!songUrl.equals(voiceCurrent2)) {
                    UIHelper.showToast(activity, "当前课程没播放,不能拖动进度");
                    return;
                }
                isSeekBarChanging = true;
                if ((AudioPlayer1.get().getMediaPlayer().getCurrentPosition() - 15000) > 0) {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(AudioPlayer1.get().getMediaPlayer().getCurrentPosition() - 15000L);
                    L.e("55555555555555");
                } else {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(0L);
                }
                break;
            case R.id.jin:
                // Forward 15 seconds under the same check: at 30000 ms of a 60000 ms track it
                // seeks to 45000.
                String voiceCurrent1 = SharedPreferencesUtils.getString("voiceCurrent", "1");
                if (!songUrl.equals(voiceCurrent1)) {
                    UIHelper.showToast(activity, "当前课程没播放,不能拖动进度");
                    return;
                }
                isSeekBarChanging = true;
                if ((AudioPlayer1.get().getMediaPlayer().getCurrentPosition() + 15000) < (AudioPlayer1.get().getMediaPlayer().getDuration())) {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(AudioPlayer1.get().getMediaPlayer().getCurrentPosition() + 15000L);
                    L.e("55555555555555");
                } else {
                    isSeekBarChanging = false;
                    AudioPlayer1.get().getMediaPlayer().seekTo(0L);
                }
                break;
            case R.id.iv_tip:
                SharedPreferencesUtils.commitBoolean("courseTip", true);
                rl_meng.setVisibility(View.GONE);
                break;
            case R.id.rl_meng:
                SharedPreferencesUtils.commitBoolean("courseTip", true);
                rl_meng.setVisibility(View.GONE);
                break;
            case R.id.tv_beisu:
                // Speed needs something playing: the video player in playing state or
                // AudioPlayer1.
                if (videoPlayer.getCurrentPlayer().getCurrentState() != GSYVideoView.CURRENT_STATE_PLAYING && !AudioPlayer1.get().isPlaying()) {
                    UIHelper.showToast(activity, "请先播放课程");
                    return;
                } else {
                    DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View contentView, Dialog dialog) {
                            TextView tv_1 = contentView.findViewById(R.id.tv_1);
                            TextView tv_2 = contentView.findViewById(R.id.tv_2);
                            TextView tv_3 = contentView.findViewById(R.id.tv_3);
                            TextView tv_4 = contentView.findViewById(R.id.tv_4);
                            TextView tv_5 = contentView.findViewById(R.id.tv_5);
                            // Marks the current speed: the chosen option takes the highlight color
                            // and the others take the plain color.
                            switch (bofangSpeed) {
                                case 0:
                                    tv_1.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    break;
                                case 1:
                                    tv_2.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    break;
                                case 2:
                                    tv_3.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    break;
                                case 3:
                                    tv_4.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    break;
                                case 4:
                                    tv_5.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    break;
                            }
                            // Each option stores its index in bofangSpeed and applies its rate to
                            // the video if it is playing, else to the audio if that plays. It then
                            // updates the label and closes; onPrepared and PalyListener reapply
                            // the index on later starts.
                            tv_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_1.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    bofangSpeed = 0;
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                                        videoPlayer.setSpeed(0.75f);
                                    } else if (AudioPlayer1.get().isPlaying()) {
                                        AudioPlayer1.get().setSpeed(0.75f);
                                    }
                                    tv_beisu.setText("0.75x");
                                    dialog.dismiss();
                                }
                            });
                            tv_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_2.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    bofangSpeed = 1;
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                                        videoPlayer.setSpeed(1f);
                                    } else if (AudioPlayer1.get().isPlaying()) {
                                        AudioPlayer1.get().setSpeed(1f);
                                    }
                                    tv_beisu.setText("1.0x");
                                    dialog.dismiss();
                                }
                            });
                            tv_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_3.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    bofangSpeed = 2;
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                                        videoPlayer.setSpeed(1.25f);
                                    } else if (AudioPlayer1.get().isPlaying()) {
                                        AudioPlayer1.get().setSpeed(1.25f);
                                    }
                                    tv_beisu.setText("1.25x");
                                    dialog.dismiss();
                                }
                            });
                            tv_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_4.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    bofangSpeed = 3;
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                                        videoPlayer.setSpeed(1.5f);
                                    } else if (AudioPlayer1.get().isPlaying()) {
                                        AudioPlayer1.get().setSpeed(1.5f);
                                    }
                                    tv_beisu.setText("1.5x");
                                    dialog.dismiss();
                                }
                            });

                            tv_5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_5.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    bofangSpeed = 4;
                                    if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                                        videoPlayer.setSpeed(2f);
                                    } else if (AudioPlayer1.get().isPlaying()) {
                                        AudioPlayer1.get().setSpeed(2f);
                                    }
                                    tv_beisu.setText("2.0x");
                                    dialog.dismiss();
                                }
                            });
                            // Tapping outside the options closes the dialog without changing the
                            // speed.
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.tv_icon:
                // Device dialog: reuses the shared mBrowseAdapter and assigns tv_sousuo and
                // mRecyclerView, so later handler refreshes reach this dialog's views.
                DialogFactory.showAllDialog1(activity, R.layout.dialog_tv_search, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                        tv_sousuo = contentView.findViewById(R.id.tv_sousuo);
                        mRecyclerView = contentView.findViewById(R.id.listview);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(mBrowseAdapter);

                        if (null != mLelinkHelper) {
                            tv_sousuo.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Searches only when no devices are cached; otherwise it shows the
                            // cache and restores the chosen device's mark.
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
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_live_btn:
                // btnFlag 1 opens the replay list for this camp and day, 2 and 3 open LiveListAty,
                // and 0 does nothing.
                switch (btnFlag) {
                    case 1:
                        startActivity(new Intent(activity, LivehfList.class).putExtra("time", schoolTime).putExtra("id", campId));
                        break;
                    case 2:
                        startActivity(new Intent(activity, LiveListAty.class));
                        break;
                    case 3:
                        startActivity(new Intent(activity, LiveListAty.class));
                        break;
                }
                break;
        }
    }

    /**
     * Starts a search with isFirstBrowse true and the searching text shown. The first update flips
     * the flag, so handler then applies one refresh.
     */
    private void browse() {
        if (null != mLelinkHelper) {
            if (!isFirstBrowse) {
                isFirstBrowse = true;
            }
            if (tv_sousuo != null)
                tv_sousuo.setVisibility(View.VISIBLE);
            if (mRecyclerView != null)
                mRecyclerView.setVisibility(View.GONE);
            mLelinkHelper.browse(0);
        }
    }

    /**
     * A track change is ignored unless this course's track is current; otherwise onChangeImpl
     * syncs the play button and cover spin.
     */
    @Override
    public void onChange(Music music) {
        L.e("--------onchange--------");
        String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
        if (!voiceCurrent.equals(songUrl)) return;
        onChangeImpl(music, 2);
    }

    /**
     * Marks the play button and starts the cover spin when this course's audio starts.
     */
    @Override
    public void onPlayerStart() {
        L.e("--------onPlayerStart--------");
        String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
        if (!voiceCurrent.equals(songUrl)) return;
        iv_bofang.setSelected(true);
        if (rotate != null) {
            iv_cover1.startAnimation(rotate);
        } else {
            iv_cover1.setAnimation(rotate);
            iv_cover1.startAnimation(rotate);
        }
    }

    /**
     * Unmarks the play button and stops the spin when this course's audio pauses.
     */
    @Override
    public void onPlayerPause() {
        String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
        if (!voiceCurrent.equals(songUrl)) return;
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();
    }

    /**
     * Audio completion for this course: stops the spin, shows the full length and moves the screen
     * to the next course with audio. This method does not start playback.
     */
    @Override
    public void onPlayComplet() {
        String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
        if (!voiceCurrent.equals(songUrl)) return;
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();
        // musicList holds only courses that have audio, so its index is looked up from the
        // finished track's URL rather than taken from currentPosition.
        int musicPos = musicIndexOf(songUrl);
        tv_begin.setText(formatTime("mm:ss", musicList.get(musicPos).getDuration()));

        // The last track leaves the index where it is.
        if (musicPos == musicList.size() - 1) {

        } else {
            // Skips courses without audio. With courses A (audio), B (video only) and C (audio),
            // finishing A at 0 steps to 1, rejects it and stops at 2; C is musicList entry 1, the
            // musicPos + 1 used below.
            do {
                currentPosition++;
            } while (!StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl")));
            songUrl = courseList.get(currentPosition).get("audioUrl");
            seekBar.setMax(Integer.parseInt(courseList.get(currentPosition).get("length")) * 1000);
            tv_begin.setText(formatTime("mm:ss", SharedPreferencesUtils.getLong("voicedur" + (courseList.get(currentPosition).get("id")), 0)));
            tv_end.setText(formatTime("mm:ss", musicList.get(musicPos + 1).getDuration()));
            seekBar.setProgress((int) SharedPreferencesUtils.getLong("voicedur" + (courseList.get(currentPosition).get("id")), 0));
            // Loads the video playlist at the new course without starting it, as audio-mode strip
            // taps do.
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("videoUrl"))) {
                //初始化视频信息
                List<GSYVideoModel> videoList = new ArrayList<>();
                for (int i = 0; i < courseList.size(); i++) {
                    videoList.add(new GSYVideoModel(courseList.get(i).get("videoUrl"), ""));
                }
                videoPlayer.setUp(videoList, true, currentPosition);
            }
            // Clamps the index before the strip and the introduction read it.
            if (currentPosition > courseList.size() - 1) {
                currentPosition = courseList.size() - 1;
            }
            adapter.changeSelected(currentPosition);
            recyclerView.smoothScrollToPosition(currentPosition);
            tv_jianjie.setText(courseList.get(currentPosition).get("introduction"));
        }

    }

    private boolean isSeekBarChanging = false;

    /**
     * Audio progress in milliseconds drives the seek bar unless the user is dragging or another
     * track is current.
     */
    @Override
    public void onPublish(int progress) {
        L.e("---onPublish---" + progress);
        if (!isDraggingProgress) {
            String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
            if (!voiceCurrent.equals(songUrl)) return;
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayComplet1(int currentPosition) {

    }

    @Override
    public void onPrepared(int duration) {

    }

    /**
     * Play button for audio: an empty course list leads to the join dialog; otherwise it plays or
     * toggles the selected course's track.
     */
    private class PalyListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // No courses opens Login1Dialog; its positive button opens VipWebAty with a page
            // address that carries the stored userId.
            if (courseList.isEmpty()) {
                new Login1Dialog(activity).builder().
                        setNegText("关闭").
                        setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://courses.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                    }
                }).show();
                return;
            }
            // Courses without an audio address only show a toast asking the user to watch the
            // video.
            if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                courseClickRecord("0", courseList.get(currentPosition).get("id"));
                UIHelper.collectEventLog(activity, AnalyticsEvent.AudioClick, AnalyticsEvent.AudioClickRemark, courseList.get(currentPosition).get("id"));
                UIHelper.collectEventLog(activity, AnalyticsEvent.PlayAudioClick, AnalyticsEvent.PlayAudioClickRemark, courseList.get(currentPosition).get("id"));
                String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");

                AudioPlayer1.get().setMusicList(musicList);
                AudioPlayer1.get().setId(id, courseName, listfaceurl, schoolTime, campId);
                // The same track toggles pause and resume; any other track starts fresh at the
                // selected course's track, musicPos.
                int musicPos = musicIndexOf(courseList.get(currentPosition).get("audioUrl"));
                // If this course's track is the loaded one, the button pauses or resumes it;
                // otherwise it starts the track at musicPos.
                if (voiceCurrent.equals(songUrl)) {
                    AudioPlayer1.get().playPause(musicList, musicPos);
                } else {
                    AudioPlayer1.get().play(musicPos);
                }

                // Applies the chosen speed index to the audio after starting, using the same
                // mapping as the speed dialog.
                switch (bofangSpeed) {
                    case 0:
                        AudioPlayer1.get().setSpeed(0.75f);
                        break;
                    case 1:
                        AudioPlayer1.get().setSpeed(1f);
                        break;
                    case 2:
                        AudioPlayer1.get().setSpeed(1.25f);
                        break;
                    case 3:
                        AudioPlayer1.get().setSpeed(1.5f);
                        break;
                    case 4:
                        AudioPlayer1.get().setSpeed(2f);
                        break;
                    default:
                        break;
                }
                // Marks audio as the active playback and stores this course's address as
                // voiceCurrent for the event guards.
                SharedPreferencesUtils.commitString("coachTime", schoolTime);
                SharedPreferencesUtils.commitString("coachCampId", campId);
                SharedPreferencesUtils.commitString("coursebottom", "0");
                SharedPreferencesUtils.commitString("playstate", "voice");
                bofangStatus = false;
                SharedPreferencesUtils.commitString("voiceCurrent", courseList.get(currentPosition).get("audioUrl"));
            } else {
                UIHelper.showToast("当前课程没有音频,请切换视频观看");
            }
        }
    }

    /**
     * 当用户拖动进度条时，无需随着音频的实时进度而更新改变
     */
    private boolean isDraggingProgress = false;


    /**
     * Seek bar listener; drags only ever move the audio, not the video.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == LearnClassFg.this.seekBar) {
                // Redraws the elapsed time only for a move of at least 1000 ms: from 5000, 5600 is
                // skipped and 6000 shows 00:06.
                if (Math.abs(progress - mLastProgress) >= 1000) {
                    tv_begin.setText(formatTime("mm:ss", progress));
                    mLastProgress = progress;
                }
            }
        }

        /**
         * A drag sets isDraggingProgress only when this course's track is current and playing;
         * otherwise it shows a toast while the bar still moves.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            L.e("zzz456");
            String voiceCurrent = SharedPreferencesUtils.getString("voiceCurrent", "1");
            if (!songUrl.equals(voiceCurrent) || !AudioPlayer1.get().isPlaying()) {
                UIHelper.showToast("播放了才能拖动哦~");
            } else {
                if (seekBar == LearnClassFg.this.seekBar) {
                    isDraggingProgress = true;
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // musicList only holds courses with audio, so the selected course's track is found by
            // its address; a course without a track in musicList is ignored.
            if (musicList.isEmpty()) {
                return;
            }
            if (musicIndexOf(courseList.get(currentPosition).get("audioUrl")) < 0) {
                return;
            }
            // Releasing seeks the player to the bar value if it is playing or paused, else it puts
            // the bar back at 0.
            if (seekBar == LearnClassFg.this.seekBar) {
                isDraggingProgress = false;
                if (AudioPlayer1.get().isPlaying() || AudioPlayer1.get().isPausing()) {
                    int progress = LearnClassFg.this.seekBar.getProgress();
                    AudioPlayer1.get().seekTo(progress);
                } else {
                    LearnClassFg.this.seekBar.setProgress(0);
                }
            }
            // Reports the drag with the selected course id.
            UIHelper.collectEventLog(activity, AnalyticsEvent.FastAudioClick, AnalyticsEvent.FastAudioClickRemark, courseList.get(currentPosition).get("id"));
        }
    }

    /**
     * 把毫秒数按 format 中的 mm、ss 格式化为分、秒
     */
    public static String formatTime(String format, long milliSecond) {

        // Minutes are not wrapped into hours: 125000 ms gives 02:05, and 3723000 ms gives 62:03.
        int second = (int) (milliSecond / 1000 % 60);
        int minute = (int) (milliSecond / 60000);

        String secondStr = String.format(Locale.getDefault(), "%02d", second);
        String minuteStr = String.format(Locale.getDefault(), "%02d", minute);

        return format.replace("mm", minuteStr).replace("ss", secondStr);
    }

    /**
     * Linear search by audio address. It returns the first matching track index, or -1 when none
     * matches.
     */
    private int musicIndexOf(String url) {
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getSongUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Forwards rotation to the player only while a prepared video is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Saves the course index every time. In video mode it also pauses the player, pauses the timer
     * and reports the watched span.
     */
    @Override
    public void onPause() {
        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, currentPosition);
        if (bofangFlag) {
            SharedPreferencesUtils.commitBoolean(campId + "voiceorvideo" + schoolTime, bofangFlag);
            videoPlayer.getCurrentPlayer().onVideoPause();
            super.onPause();
            isPause = true;
            L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "--zzz--");
            if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                videoDur = videoPlayer.getCurrentPositionWhenPlaying();
                L.e(videoDur + "z1");
                L.e("视频暂停播放");
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                L.e("videoStop - onPause", "startTime=" + startTime + "---------endTime=" + endTime);

                if (downTimer != null) {
                    switch (downTimer.getStatus()) {
                        case 1:
                            downTimer.pause();
                            break;
                        case 3:
                            downTimer.pause();
                            break;
                    }
                }
                // Sends the end event with the segment's start and end text.
                Params param = new Params();
                param.setId(courseList.get(currentPosition).get("id"));
                param.setEndTime(endTime);
                param.setStartTime(startTime);
                UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd, AnalyticsEvent.PlayVideoEndRemark, param);
            }
        } else {
            super.onPause();
            SharedPreferencesUtils.commitBoolean(campId + "voiceorvideo" + schoolTime, bofangFlag);
        }
    }

    /**
     * Video mode resumes the player without seeking. If it plays again, it stamps a new segment
     * start and starts or resumes the timer: status 0 starts it, and 2 resumes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bofangFlag) {
            videoPlayer.getCurrentPlayer().onVideoResume(false);
            super.onResume();
            isPause = false;
            L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "----");
            if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                L.e("视频继续播放");

                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                if (downTimer != null) {
                    switch (downTimer.getStatus()) {
                        case 0:
                            downTimer.start();
                            break;
                        case 2:
                            downTimer.resume();
                            break;
                    }
                }
            }
        } else {
            super.onResume();
        }
    }

    /**
     * Teardown order: release the Lelink helper, drop pending messages so none reach released
     * views, upload queued watch records, send the play position, store the mode, detach from
     * AudioPlayer1 and cancel the timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLelinkHelper) {
            mLelinkHelper.release();
        }
        handler.removeCallbacksAndMessages(null);
        String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
        List<PlayTimeBean> lst = JSON.parseArray(videoRecord, PlayTimeBean.class);
        L.e("videoplay" + videoRecord);
        // Uploads only when the stored list holds records. addLogCourse clears the store only on a
        // code 200 answer, so records from a failed upload stay for a later attempt.
        if (lst != null && !lst.isEmpty()) {
            addLogCourse();
        }

        // isPlay means a video was prepared; the position is sent as text in milliseconds.
        if (isPlay) {
            if (videoPlayer != null) {
                addCoursePlayLog("1", videoPlayer.getCurrentPositionWhenPlaying() + "");
            }
            videoPlayer.getCurrentPlayer().release();
        }
        SharedPreferencesUtils.commitBoolean(campId + "voiceorvideo" + schoolTime, bofangFlag);
        AudioPlayer1.get().removeOnPlayEventListener(this);
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (videoPlayer != null)
            videoPlayer.getCurrentPlayer().release();
        videoPlayer = null;
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    /**
     * Sends the queued watch records as one JSON body. list carries the stored JSON text itself as
     * a string, together with userId and phoneType 1.
     */
    public void addLogCourse() {
        JSONObject object = new JSONObject();
        object.put("list", SharedPreferencesUtils.getString("videoRecord", ""));
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("phoneType", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String state = response.body().string();
                    L.e(state);
                    JSONObject jsonResult = JSON.parseObject(state);
                    int code = jsonResult.getInteger("code");
                    String message = "";
                    // This is the only place the videoRecord queue is emptied.
                    if (code == 200) {
                        SharedPreferencesUtils.commitString("videoRecord", "");
                    } else {
                        message = jsonResult.getString("message");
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
     * Reports the selected course's play type and start position as request parameters.
     */
    private void addCoursePlayLog(String playType, String playStartAt) {
        Map<String, String> param = new HashMap<>();
        param.put("courseId", courseList.get(currentPosition).get("id"));
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        param.put("playType", playType);
        param.put("playStartAt", playStartAt);
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The copy passed to L.e leaves out access_token; the request itself still carries it. The
        // other requests below do the same.
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("access_token");
        L.e("Map", logParam.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCoursePlayLog(param).enqueue(new Callback<ResponseBody>() {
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
     * Records progress on a child course: courseId is the parent id, childIndex the course index
     * and studyDuration the course length text. isCamp 1, schoolTime and campId tie the record to
     * this camp day.
     */
    private void addCourseRecord1(String childCourseId, int i, String childCourseName, String studyDuration) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        param.put("courseId", id);
        param.put("childCourseId", childCourseId);
        param.put("childIndex", i + "");
        param.put("courseName", courseName);
        param.put("childCourseName", childCourseName);
        param.put("isCamp", "1");
        param.put("schoolTime", schoolTime);
        param.put("campId", campId);
        param.put("listfaceurl", listfaceurl);
        param.put("studyDuration", studyDuration);
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("access_token");
        L.e(logParam.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("addCourseRecord1" + "" + response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonResult = JSONObject.parseObject(res);
                    int code = jsonResult.getInteger("code");
                    String message = "";
                    if (code == 200) {

                    } else {
                        message = jsonResult.getString("message");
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
     * 定时器 10分钟记录一次
     */
    private void addCourseRecord() {
        JSONObject object = new JSONObject();
        object.put("courseType", 1);
        object.put("courseId", courseList.get(currentPosition).get("id"));
        // minutes is fixed at 10 to match the ten minutes of playtime that trigger this call.
        object.put("minutes", 10);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(object.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonResult = JSON.parseObject(res);
                    int code = jsonResult.getInteger("code");
                    if (code == 200) {
                        int recordCount = jsonResult.getInteger("recordCount");
                        // Stores today's date in Contains.dateFormat and the count when the server
                        // returns state 1 and a recordCount of 3 or less.
                        if (recordCount <= 3 && jsonResult.getInteger("state") == 1) {
                            SharedPreferencesUtils.commitString("videoPlayTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                            SharedPreferencesUtils.commitInt("videoPlayStatus", jsonResult.getInteger("recordCount"));
                        }
                    } else {
                        message = jsonResult.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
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
     * 记录课程点击量和播放量
     *
     * @param type     0音频1视频
     */
    private void courseClickRecord(String type, String courseId) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        param.put("courseId", courseId);
        param.put("type", type);
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("access_token");
        L.e(logParam.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseClickRecord(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body only closes the loading dialog; a non-200 code shows the server
                // message.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                String message = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonResult = JSON.parseObject(res);
                    int code = jsonResult.getInteger("code");
                    if (code == 200) {
                    } else {
                        message = jsonResult.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Loads one camp day's content. On code 200 it fills courses, tracks, knowledge images, mode,
     * cover and video, and then the live card from liveVideoList; any other code shows the server
     * message.
     */
    private void coachSpeaking(String time, String campId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("schoolTime", time);
        param.put("campId", campId);
        Map<String, String> logParam = new HashMap<>(param);
        logParam.remove("access_token");
        L.e("Map", logParam.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coachSpeakingV1(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Skips all view work if the host Activity is gone.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败，请重试");
                    return;
                }
                String message = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonResult = JSON.parseObject(res);
                    int code = jsonResult.getInteger("code");
                    if (code == 200) {
                        // courseList arrives as a JSON text field and is parsed into string maps.
                        List<Map<String, String>> list1 = JSON.parseObject(jsonResult.getString("courseList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Knowledge images come as one comma-separated string: a,b,c gives three
                        // grid entries.
                        if (StringUtils.isNotEmpty(jsonResult.getString("knowledges"))) {
                            String[] videoList = jsonResult.getString("knowledges").split(",");
                            if (videoList != null && videoList.length > 0) {
                                List<String> list = Arrays.asList(videoList);
                                imgList.clear();
                                imgList.addAll(list);
                                imgAdapter1.notifyDataSetChanged();
                            }
                        }
                        if (list1 != null && list1.size() > 0) {
                            courseList.clear();
                            courseList.addAll(list1);
                            // The first course's parentId serves as the parent course id for
                            // records and keys.
                            id = courseList.get(0).get("parentId");
                            adapter.notifyDataSetChanged();
                            // Highlights the restored index only if the new list reaches it.
                            if (currentPosition < courseList.size()) {
                                adapter.changeSelected(currentPosition);
                                if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("introduction"))) {
                                    tv_jianjie.setText(courseList.get(currentPosition).get("introduction"));
                                }
                            }
                            // Media availability is judged from the first course alone.
                            if (!list1.isEmpty()) {
                                if (StringUtils.isNotEmpty(list1.get(0).get("audioUrl"))) {
                                    voice1 = true;
                                } else {
                                    voice1 = false;
                                }

                                if (StringUtils.isNotEmpty(list1.get(0).get("videoUrl"))) {
                                    vidio = true;
                                } else {
                                    vidio = false;
                                }
                            }

                            // With both kinds of media, the stored mode stands and the toggle
                            // shows. With one kind, the mode is forced to it and stored, and the
                            // toggle hides.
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
                                    tv_icon.setVisibility(View.VISIBLE);
                                    bofangFlag = true;
                                } else {
                                    frame.setVisibility(View.VISIBLE);
                                    videoPlayer.setVisibility(View.GONE);
                                    bofangFlag = false;
                                    tv_icon.setVisibility(View.GONE);
                                }
                                SharedPreferencesUtils.commitBoolean(LearnClassFg.this.campId + "voiceorvideo" + schoolTime, bofangFlag);
                            }

                            // Appends a track for each course with audio; the duration is length
                            // seconds times 1000, so 300 gives 300000 ms.
                            for (int i = 0; i < courseList.size(); i++) {
                                if (StringUtils.isNotEmpty(courseList.get(i).get("audioUrl"))) {
                                    Music music = new Music();
                                    music.setId(courseList.get(i).get("id"));
                                    music.setSongUrl(courseList.get(i).get("audioUrl"));
                                    music.setTitle(courseList.get(i).get("courseName"));
                                    music.setDuration(Long.parseLong(courseList.get(i).get("length")) * 1000);
                                    musicList.add(music);
                                }
                            }
                            // Falls back to the first course when the stored index is past the
                            // end, so a day with fewer courses than before opens at course 0.
                            if (courseList.size() > 0) {
                                if (currentPosition >= courseList.size()) {
                                    currentPosition = 0;
                                }
                                L.e(currentPosition + "currentPosition");
                                // Cover and trimmed name of the selected course, kept for
                                // PalyListener.
                                courseName = courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName");
                                listfaceurl = courseList.get(currentPosition).get("listfaceurl");
                                // Loads the cover into the round image and a blurred copy into the
                                // audio frame background, sized to the player width.
                                if (StringUtils.isNotEmpty(list1.get(currentPosition).get("listfaceurl"))) {
                                    GlideUtils.into(list1.get(currentPosition).get("listfaceurl"), iv_cover1);
                                    Glide.with(MainApplication.context)
                                            .load(list1.get(currentPosition).get("listfaceurl"))
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    if (activity == null || activity.isFinishing()) {
                                                        return;
                                                    }
                                                    Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
                                                    layoutParams.width = rl_content.getWidth();
                                                    iv_cover.setLayoutParams(layoutParams);
                                                    // rl_content's width is read when the image arrives,
                                                    // after layout has given it a size; the blur uses
                                                    // radius 25 and sampling 2.
                                                    Blurry.with(activity).radius(25).sampling(2).from(bitmap).into(iv_cover);
                                                }
                                            });
                                }
                                // Shows the saved audio position from voicedur + course id against
                                // the course length, both in milliseconds.
                                if (StringUtils.isNotEmpty(list1.get(currentPosition).get("audioUrl"))) {
                                    songUrl = list1.get(currentPosition).get("audioUrl");
                                    seekBar.setMax(Integer.parseInt(list1.get(currentPosition).get("length")) * 1000);
                                    tv_begin.setText(formatTime("mm:ss", SharedPreferencesUtils.getLong("voicedur" + (list1.get(currentPosition).get("id")), 0)));
                                    tv_end.setText(formatTime("mm:ss", Long.parseLong(list1.get(currentPosition).get("length")) * 1000));
                                    seekBar.setProgress((int) SharedPreferencesUtils.getLong("voicedur" + (list1.get(currentPosition).get("id")), 0));
                                    // If this course's track is already the loaded one, the play
                                    // button and spin reflect the player's state at once.
                                    if (list1.get(currentPosition).get("audioUrl").equals(SharedPreferencesUtils.getString("voiceCurrent", ""))) {
                                        L.e("相等---------------");
                                        Music music = new Music();
                                        music.setId(list1.get(currentPosition).get("id"));
                                        music.setSongUrl(list1.get(currentPosition).get("audioUrl"));
                                        music.setTitle(list1.get(currentPosition).get("courseName"));
                                        music.setDuration(Long.parseLong(list1.get(currentPosition).get("length")) * 1000);
                                        onChangeImpl(music, 1);
                                    }
                                    // Registers for audio events only when the selected course has
                                    // audio.
                                    AudioPlayer1.get().addOnPlayEventListener(LearnClassFg.this);
                                }
                                // Configures the player and its callbacks, then loads the playlist
                                // at the selected course without starting it.
                                if (StringUtils.isNotEmpty(list1.get(currentPosition).get("videoUrl"))) {
                                    if (!courseList.isEmpty()) {
                                        initVideo();
                                        //初始化视频信息
                                        List<GSYVideoModel> videoList = new ArrayList<>();
                                        // Every course adds an entry, empty URLs included, so
                                        // playlist index equals course index, as in the click
                                        // and completion handlers.
                                        for (int i = 0; i < list1.size(); i++) {
                                            videoList.add(new GSYVideoModel(list1.get(i).get("videoUrl"), ""));
                                        }
                                        videoPlayer.setUp(videoList, true, currentPosition);
                                    }
                                }
                            }
                        }
                        List<Map<String, String>> list2 = JSON.parseObject(jsonResult.getString("liveVideoList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A non-empty live list shows the card, titled from its first entry.
                        if (list2 != null && list2.size() > 0) {
                            ll_jiangjiang.setVisibility(View.VISIBLE);
                            tv_live_title.setText(list2.get(0).get("title"));
                            // schoolTime is compared with today formatted as Contains.dateFormat. Only
                            // on that day are live or scheduled states shown; any other day falls
                            // through to the replay card.
                            if (schoolTime.equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                // Index lists: onlineList gathers entries with online 1, timeList
                                // entries with a liveVideoTime, and timeList1 the rest. Each holds
                                // one-entry maps keyed by the list2 index as text, and only that
                                // key is read later.
                                List<Map<String, Object>> onlineList = new ArrayList<>();
                                List<Map<String, String>> timeList = new ArrayList<>();
                                List<Map<String, String>> timeList1 = new ArrayList<>();
                                for (int i = 0; i < list2.size(); i++) {
                                    if ("1".equals(list2.get(i).get("online"))) {
                                        Map<String, Object> map1 = new HashMap<>();
                                        map1.put(i + "", list2.get(i).get("online"));
                                        onlineList.add(map1);
                                    }
                                    if (StringUtils.isNotEmpty(list2.get(i).get("liveVideoTime"))) {
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put(i + "", list2.get(i).get("liveVideoTime"));
                                        timeList.add(map1);
                                    } else {
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put(i + "", "a");
                                        timeList1.add(map1);
                                    }
                                }
                                // If any entry is online, the card offers entry (btnFlag 2) and
                                // shows the first online entry's avatar, name and job.
                                if (onlineList.size() > 0) {
                                    ll_live.setBackgroundResource(R.mipmap.icon_live_bg1);
                                    tv_live_btn.setText("进入直播");
                                    tv_live_btn.setTextColor(Color.parseColor("#55B2FF"));
                                    iv_live_icon.setImageResource(R.mipmap.icon_class_live1);
                                    btnFlag = 2;
                                    img2.setVisibility(View.GONE);
                                    img3.setVisibility(View.GONE);
                                    img1.setVisibility(View.VISIBLE);
                                    for (Map.Entry<String, Object> entry1 : onlineList.get(0).entrySet()) {
                                        GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img1);
                                        tv_remake1.setText(list2.get(Integer.parseInt(entry1.getKey())).get("publishNickName"));
                                        tv_remake2.setText(list2.get(Integer.parseInt(entry1.getKey())).get("jobPosition"));
                                    }
                                } else {
                                    if (timeList.size() > 0) {
                                        // If every entry has a liveVideoTime, the card offers
                                        // replay (btnFlag 1) with up to three avatars.
                                        if (timeList.size() == list2.size()) {
                                            ll_live.setBackgroundResource(R.mipmap.icon_live_bg2);
                                            btnFlag = 1;
                                            tv_live_btn.setText("查看回放");
                                            tv_live_btn.setTextColor(Color.parseColor("#ff06ce90"));
                                            iv_live_icon.setImageResource(R.mipmap.icon_class_live2);
                                            switch (timeList.size()) {

                                                case 1:
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                    break;
                                                case 2:
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                    break;
                                                default:
                                                    img3.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(2).get("headImgUrl"), img3);
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                    break;

                                            }
                                        } else {
                                            // If some but not all entries have a liveVideoTime,
                                            // the card shows not started (btnFlag 3) with the
                                            // avatars and start times of up to three entries
                                            // without one.
                                            if (timeList1.size() > 0) {
                                                ll_live.setBackgroundResource(R.mipmap.icon_live_bg3);
                                                tv_live_btn.setText("暂未开播");
                                                tv_live_btn.setTextColor(Color.parseColor("#ffa0a0a0"));
                                                iv_live_icon.setImageResource(R.mipmap.icon_class_live3);
                                                btnFlag = 3;
                                                String time1 = "", time2 = "", time3 = "";
                                                // Example: three entries, only the first with a
                                                // liveVideoTime and none online. timeList1 holds
                                                // indexes 1 and 2, so img1 and img2 show them and
                                                // tv_remake1 joins their two start times.
                                                switch (timeList1.size()) {
                                                    case 1:
                                                        img3.setVisibility(View.GONE);
                                                        img2.setVisibility(View.GONE);
                                                        img1.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(0).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img1);
                                                            // startTimeStamp is parsed as a long, formatted with
                                                            // Contains.formatAll9 and given a suffix.
                                                            tv_remake1.setText(UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp"))) + "场");
                                                        }
                                                        tv_remake2.setText("暂未开始直播");
                                                        break;
                                                    case 2:
                                                        img3.setVisibility(View.GONE);
                                                        img2.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(1).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img2);
                                                            time2 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp")));
                                                        }
                                                        img1.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(0).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img1);
                                                            time1 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp")));
                                                        }
                                                        if (StringUtils.isNotEmpty(time2)) {
                                                            tv_remake1.setText(time1 + "、" + time2);
                                                        } else {
                                                            tv_remake1.setText(time1);
                                                        }
                                                        tv_remake2.setText("分时段准时直播");
                                                        break;
                                                    default:
                                                        img3.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(2).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img3);
                                                            time3 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp")));
                                                        }
                                                        img2.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(1).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img2);
                                                            time2 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp")));
                                                        }
                                                        img1.setVisibility(View.VISIBLE);
                                                        for (Map.Entry<String, String> entry1 : timeList1.get(0).entrySet()) {
                                                            GlideUtils.into(list2.get(Integer.parseInt(entry1.getKey())).get("headImgUrl"), img1);
                                                            time1 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(Integer.parseInt(entry1.getKey())).get("startTimeStamp")));
                                                        }
                                                        if (StringUtils.isNotEmpty(time3)) {
                                                            tv_remake1.setText(time1 + "、" + time2 + "、" + time3);
                                                        } else {
                                                            if (StringUtils.isNotEmpty(time2)) {
                                                                tv_remake1.setText(time1 + "、" + time2);
                                                            } else {
                                                                tv_remake1.setText(time1);
                                                            }
                                                        }
                                                        tv_remake2.setText("分时段准时直播");
                                                        break;
                                                }
                                            } else {

                                            }

                                        }
                                    } else {
                                        // If no entry has a liveVideoTime, the card shows not
                                        // started with the avatars and start times of the first
                                        // three entries at most.
                                        ll_live.setBackgroundResource(R.mipmap.icon_live_bg3);
                                        tv_live_btn.setText("暂未开播");
                                        tv_live_btn.setTextColor(Color.parseColor("#ffa0a0a0"));
                                        iv_live_icon.setImageResource(R.mipmap.icon_class_live3);
                                        btnFlag = 3;
                                        String time1 = "", time2 = "", time3 = "";
                                        switch (list2.size()) {
                                            case 0:
                                                break;
                                            case 1:
                                                img1.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                time1 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(0).get("startTimeStamp")));
                                                break;
                                            case 2:
                                                img2.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                                time2 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(1).get("startTimeStamp")));
                                                img1.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                time1 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(0).get("startTimeStamp")));
                                                break;
                                            default:
                                                img3.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(2).get("headImgUrl"), img3);
                                                time3 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(2).get("startTimeStamp")));
                                                img2.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                                time2 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(1).get("startTimeStamp")));
                                                img1.setVisibility(View.VISIBLE);
                                                GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                                time1 = UIHelper.formatTime(Contains.formatAll9, Long.parseLong(list2.get(0).get("startTimeStamp")));

                                                break;
                                        }
                                        if (StringUtils.isNotEmpty(time3)) {
                                            tv_remake1.setText(time1 + "、" + time2 + "、" + time3);
                                        } else {
                                            if (StringUtils.isNotEmpty(time2)) {
                                                tv_remake1.setText(time1 + "、" + time2);
                                            } else {
                                                tv_remake1.setText(time1);
                                            }
                                        }
                                        tv_remake2.setText("分时段准时直播");
                                    }
                                }
                            } else {
                                // Any other day shows the replay card with up to three avatars; a
                                // longer list still shows only its first three.
                                ll_live.setBackgroundResource(R.mipmap.icon_live_bg2);
                                btnFlag = 1;
                                switch (list2.size()) {
                                    case 1:
                                        img1.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                        break;
                                    case 2:
                                        img2.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                        img1.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                        break;
                                    case 3:
                                        img3.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(2).get("headImgUrl"), img3);
                                        img2.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                        img1.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                        break;
                                    default:
                                        img3.setVisibility(View.VISIBLE);
                                        img2.setVisibility(View.VISIBLE);
                                        img1.setVisibility(View.VISIBLE);
                                        GlideUtils.into(list2.get(2).get("headImgUrl"), img3);
                                        GlideUtils.into(list2.get(1).get("headImgUrl"), img2);
                                        GlideUtils.into(list2.get(0).get("headImgUrl"), img1);
                                        break;
                                }
                                tv_live_btn.setText("查看回放");
                                tv_live_btn.setTextColor(Color.parseColor("#ff06ce90"));
                                iv_live_icon.setImageResource(R.mipmap.icon_class_live2);
                            }
                        } else {
                            // Without a live list, the card and its avatars are hidden.
                            img1.setVisibility(View.GONE);
                            img2.setVisibility(View.GONE);
                            img3.setVisibility(View.GONE);
                            ll_jiangjiang.setVisibility(View.GONE);
                        }
                    } else {
                        message = jsonResult.getString("message");
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络!");
            }
        });
    }

    /**
     * Syncs the play button and cover spin with the player, counting playing or preparing as
     * active. mLastProgress resets so that the next progress of at least one second redraws
     * tv_begin.
     */
    private void onChangeImpl(Music music, int playState) {
        if (music == null) return;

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
     * Builds the player options and callbacks once the course list is known. Orientation handling
     * starts disabled and is enabled when a video is prepared.
     */
    private void initVideo() {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures on, no automatic rotation or landscape lock, no release on audio loss,
        // fullscreen following the video size, a lock button in fullscreen, no caching while
        // playing and an empty title.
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
                        L.e("开始准备" + videoPlayer.getCurrentPositionWhenPlaying());
                    }

                    // Runs each time a video is ready. It starts a watch segment and the timer,
                    // marks video as the active playback, updates MainActivity's bottom bar,
                    // aligns currentPosition with the player, seeks to the saved position, applies
                    // the speed and reports the course.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        L.e("onPrepared------" + objects[1]);
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        bofangStatus = true;
                        // Status 0 starts the timer and 2 resumes it; other statuses leave it
                        // unchanged.
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 0:
                                    downTimer.start();
                                    L.e("onPrepared------start");
                                    break;
                                case 2:
                                    downTimer.resume();
                                    L.e("onPrepared------resume");
                                    break;
                            }

                        }
                        // Stores the cover, the video play state and the owning camp and day.
                        SharedPreferencesUtils.commitString("listfaceurl1", courseList.get(currentPosition).get("listfaceurl"));
                        SharedPreferencesUtils.commitString("playstate", "video");
                        SharedPreferencesUtils.commitString("coursebottom", "0");
                        SharedPreferencesUtils.commitString("coachTime", schoolTime);
                        SharedPreferencesUtils.commitString("coachCampId", campId);
                        MainActivity m = ActivityCollector.getActivity(MainActivity.class);
                        if (m != null) {
                            m.displayAnim();
                            m.updateBottom(courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("listfaceurl"), false);
                        }
                        L.e("onPrepared------ccccc" + videoPlayer.getmPlayPosition());
                        L.e(((GSYVideoPlayer) objects[1]).getId() + "---2131296604---2131296768");
                        // When the prepared player has the id R.id.full_id, the index advances by
                        // one and is stored, and the strip follows. On the last course it returns
                        // at once, skipping the seek, speed and record steps below.
                        if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {
                            L.e("zzzzzzzzz");
                            if (currentPosition + 1 == courseList.size()) {
                                return;
                            }
                            currentPosition++;
                            SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, currentPosition);
                            if (!courseList.isEmpty()) {
                                if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                                    songUrl = courseList.get(currentPosition).get("audioUrl");
                                }
                                courseClickRecord("1", courseList.get(currentPosition).get("id"));
                            }
                            adapter.changeSelected(currentPosition);
                            recyclerView.smoothScrollToPosition(currentPosition);
                            tv_jianjie.setText(courseList.get(currentPosition).get("introduction"));
                        } else {
                            // Otherwise the index is taken from the player's play position only
                            // when that differs, then stored and shown in the strip; playlist
                            // index and course index match.
                            if (videoPlayer.getmPlayPosition() != currentPosition) {
                                L.e("onPrepared------bbbbb");
                                currentPosition = videoPlayer.getmPlayPosition();
                                SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, currentPosition);
                                if (!courseList.isEmpty()) {
                                    if (StringUtils.isNotEmpty(courseList.get(currentPosition).get("audioUrl"))) {
                                        songUrl = courseList.get(currentPosition).get("audioUrl");
                                    }
                                    //视频记录播放量
                                    courseClickRecord("1", courseList.get(currentPosition).get("id"));
                                }
                                adapter.changeSelected(currentPosition);
                                recyclerView.smoothScrollToPosition(currentPosition);
                                tv_jianjie.setText(courseList.get(currentPosition).get("introduction"));
                            }
                        }
                        L.e("currentPosition" + currentPosition);
                        // 从上次记录的位置开始播放
                        videoPlayer.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + (courseList.get(currentPosition).get("id")), 0));
                        // Same speed mapping as the dialog, reapplied on every prepare.
                        switch (bofangSpeed) {
                            case 0:
                                videoPlayer.setSpeed(0.75f);
                                break;
                            case 1:
                                videoPlayer.setSpeed(1f);
                                break;
                            case 2:
                                videoPlayer.setSpeed(1.25f);
                                break;
                            case 3:
                                videoPlayer.setSpeed(1.5f);
                                break;
                            case 4:
                                videoPlayer.setSpeed(2f);
                                break;
                            default:
                                break;
                        }
                        // Reports progress for the course now playing.
                        if (courseList != null && courseList.size() > currentPosition) {
                            addCourseRecord1(courseList.get(currentPosition).get("id"), currentPosition, courseList.get(currentPosition).get("courseName").split("#").length > 1 ? courseList.get(currentPosition).get("courseName").split("#")[0] : courseList.get(currentPosition).get("courseName"), courseList.get(currentPosition).get("length"));
                        }
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoClick, AnalyticsEvent.VideoClickRemark, courseList.get(currentPosition).get("id"));
                        UIHelper.collectEventLog(activity, AnalyticsEvent.PlayVideoClick, AnalyticsEvent.PlayVideoClickRemark, courseList.get(currentPosition).get("id"));
                    }

                    // The start button with no courses shows the join dialog; otherwise it reports
                    // a video view.
                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        if (courseList.isEmpty()) {
                            new Login1Dialog(activity).builder().
                                    setNegText("关闭").
                                    setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://courses.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                }
                            }).show();
                        } else {
                            courseClickRecord("1", courseList.get(currentPosition).get("id"));
                        }
                    }

                    // Stopping, in fullscreen or not, stamps endTime and pauses the timer when its
                    // status is 1 or 3, which writes a watch record through the timer's onPause.
                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("***** onClickStopFullscreen **** " + objects[1]);
                        L.e("videoStop + onClickStopFullscreen", "startTime=" + startTime + "---------endTime=" + endTime);
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 1:
                                    downTimer.pause();
                                    break;
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        L.e("***** onClickStop **** " + objects[1]);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 1:
                                    downTimer.pause();
                                    break;
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                        L.e("videoStop - onClickStop", "startTime=" + startTime + "---------endTime=" + endTime);
                    }

                    // Resuming, in fullscreen or not, asks AudioFocusManager for audio focus,
                    // stamps startTime and starts or resumes the timer.
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        L.e("***** onClickResume **** " + objects[1]);
                        audioFocusManager.requestAudioFocus();
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 0:
                                    downTimer.start();
                                    break;
                                case 2:
                                    downTimer.resume();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        L.e("***** onClickResumeFullscreen **** " + objects[1]);
                        audioFocusManager.requestAudioFocus();
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO开始", "onClickResume" + startTime);
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 0:
                                    downTimer.start();
                                    break;
                                case 2:
                                    downTimer.resume();
                                    break;
                            }
                        }
                    }

                    // Auto-completion closes the segment, reports the end event with the segment
                    // times and clears videoDur.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        if (downTimer != null) {
                            switch (downTimer.getStatus()) {
                                case 1:
                                    downTimer.pause();
                                    break;
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                        L.e("videoStop - onAutoComplete", "startTime=" + startTime + "---------endTime=" + endTime);
                        Params param = new Params();
                        param.setId(courseList.get(currentPosition).get("id"));
                        param.setEndTime(endTime);
                        param.setStartTime(startTime);
                        UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd, AnalyticsEvent.PlayVideoEndRemark, param);
                        videoDur = 0;
                    }

                    // Returning from fullscreen restores portrait through orientationUtils and
                    // reports the small-screen event.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        L.e("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        UIHelper.collectEventLog(MainApplication.context, AnalyticsEvent.VideoSmallScreenClick, AnalyticsEvent.VideoSmallScreenClickRemark, courseList.get(currentPosition).get("id"));
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking in fullscreen turns orientation handling off, and unlocking turns it back
            // on.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        // The fullscreen button first turns the screen through orientationUtils, then opens the
        // fullscreen window and reports the event with the course id.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(activity, true, true);
                UIHelper.collectEventLog(activity, AnalyticsEvent.VideoAllScreenClick, AnalyticsEvent.VideoAllScreenClickRemark, courseList.get(currentPosition).get("id"));
            }
        });
    }
}
