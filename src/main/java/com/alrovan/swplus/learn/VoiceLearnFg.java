/*
 * A fragment that drives audio playback of one course's lessons through the shared IMusicPlayer
 * service. Its controls are play/pause, a seek bar, 15-second skips, previous/next and a speed
 * dialog. The lesson list comes in as a JSON argument and is parsed into lmap2. From lmap2 the
 * fragment builds a CourseParentbean playlist, which it serializes and sends with
 * MUSIC_ACTION_PLAY. Service events arrive on a Binder listener, which forwards them to mHandler;
 * mHandler updates the controls only while this course's id matches MusicService.MUSIC_CURRENT_ID.
 * Positions are in milliseconds, and a saved position per lesson is kept in SharedPreferences
 * under "videodur" plus the courseId.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.IMusicPlayer;
import com.alrovan.swplus.IMusicPlayerListener;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.receiver.CourseBean;
import com.alrovan.swplus.receiver.CourseParentbean;
import com.alrovan.swplus.receiver.MusicService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.SeekBarAndText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceLearnFg extends BaseFragment {
    /**
     * Raw JSON array of lesson maps taken from the FRAGMENT_INDEX argument; onCreateView parses it
     * into lmap2.
     */
    String courseListJson;
    Activity activity;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.seekBar)
    SeekBarAndText seekBar;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tui)
    ImageButton tui;
    @BindView(R.id.iv_bofang)
    ImageButton iv_bofang;
    @BindView(R.id.jin)
    ImageButton jin;
    /**
     * Label for the current playback speed, set from the service's speed and from the speed
     * dialog.
     */
    @BindView(R.id.tv_beisu)
    TextView tv_beisu;
    /**
     * Bundle key under which newInstance stores the lesson-list JSON.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Set by lazyLoad so that its body runs at most once per fragment instance.
     */
    boolean mHasLoadedOnce;
    private boolean isPrepared;
    private View mFragmentView;
    String title;
    /**
     * Course id compared with MusicService.MUSIC_CURRENT_ID throughout; when they match, this
     * fragment's course is the one the service is playing, and seek, skip and toggle commands are
     * allowed.
     */
    String id;
    /**
     * Playlist payload sent as JSON with MUSIC_ACTION_PLAY; built in onCreateView and rebuilt by
     * setData.
     */
    CourseParentbean musicServiceBean;
    /**
     * Index into lmap2, the full lesson list, not into the filtered song_list; it is sent as the
     * position argument of MUSIC_ACTION_PLAY.
     */
    int mCurrentPosition = 0;
    String recommendUrl = "";
    CurrentPositionListener currentPositionListener;
    /**
     * 播放
     */
    private IMusicPlayer mMusicPlayerService;
    /**
     * Parsed lessons; each map is read for courseName, audioUrl, courseId, isFree and length,
     * where length is in seconds.
     */
    List<Map<String, String>> lmap2 = new ArrayList<Map<String, String>>();
    /**
     * Called by the service, possibly on a Binder thread; it hands the Message to mHandler so the
     * view updates run on the handler's looper, and only while this course is the current one.
     */
    IMusicPlayerListener mPlayerListener = new IMusicPlayerListener.Stub() {
        @Override
        public void action(int action, Message obj1) throws RemoteException {
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                mHandler.sendMessage(obj1);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity for analytics and dialogs, and must also implement
        // CurrentPositionListener, or attaching fails with IllegalArgumentException.
        activity = (Activity) context;
        if (!(activity instanceof CurrentPositionListener)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        currentPositionListener = (CurrentPositionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values put in by newInstance; without arguments, id stays null and the later
        // id.equals calls would throw.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            courseListJson = getArguments().getString(FRAGMENT_INDEX); //这个才是真正的保存传过来的歌单列表的json字符串
            recommendUrl = getArguments().getString("picbg");
            // Defaults to the first lesson when no position was given.
            mCurrentPosition = getArguments().getInt("position", 0);
            id = getArguments().getString("id");
        }
    }

    /**
     * Created without a Looper argument, so it is tied to the looper of the thread that constructs
     * the fragment; onDestroy clears its messages and sets it to null.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // For the current course, each action updates the controls and informs the activity;
            // for any other course, only progress and gift messages are passed on.
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                switch (msg.what) {
                    // updateSeek reads arg1 as the position and arg2 as the total; the activity is
                    // only told of progress when CourseLearn1Aty's dayPlanCountTime is positive,
                    // so the host must be that activity type.
                    case MusicService.MUSIC_ACTION_SEEK_PLAY: { //进度更新
                        updateSeek(msg);
                        L.e("MUSIC_ACTION_SEEK_PLAY");
                        if (((CourseLearn1Aty) getActivity()).dayPlanCountTime > 0) {
                            if (null != currentPositionListener) {
                                currentPositionListener.onPlayProgress(0);
                            }
                        }
                        break;
                    }

                    case MusicService.MUSIC_ACTION_PREPARE: {
                        L.e("123123123");
                        break;
                    }

                    case MusicService.MUSIC_ACTION_PLAY: { //播放
                        iv_bofang.setSelected(true);
                        if (null != currentPositionListener) {
                            currentPositionListener.onPlay(true, 1);
                        }
                        break;
                    }
                    // arg1 of 1 reports progress code 1; any other value reports code 2.
                    case MusicService.MUSIC_ACTION_GIFT: { //赠送礼物
                        L.e("MUSIC_ACTION_GIFT");
                        if (msg.arg1 == 1) {
                            if (null != currentPositionListener) {
                                currentPositionListener.onPlayProgress(1);
                            }
                        } else {
                            if (null != currentPositionListener) {
                                currentPositionListener.onPlayProgress(2);
                            }
                        }
                        break;
                    }

                    // Pause and stop share one branch: the button shows the stopped state and the
                    // activity gets onPlay(false, 1).
                    case MusicService.MUSIC_ACTION_PAUSE:
                    case MusicService.MUSIC_ACTION_STOP: { //暂停
                        iv_bofang.setSelected(false);
                        if (null != currentPositionListener) {
                            currentPositionListener.onPlay(false, 1); //证明是语音
                        }
                        break;
                    }
                    // arg1 is a position in the service's song_list, which may skip lessons, so it
                    // is mapped back through getIndex, the entry built with its lmap2 index i.
                    // Example: if lesson 1 has no audioUrl, song_list holds lessons 0, 2 and 3,
                    // and arg1 = 1 gives mCurrentPosition = 2.
                    case MusicService.MUSIC_ACTION_PREVIOUS: { //语音上一首操作
                        if (null != currentPositionListener) {
                            int position = msg.arg1;
                            mCurrentPosition = musicServiceBean.getSong_list().get(position).getIndex();
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVoiceUp(mCurrentPosition);
                        }
                        break;
                    }
                    // Same mapping from song_list position to lmap2 index as the previous-lesson
                    // branch.
                    case MusicService.MUSIC_ACTION_NEXT: { //语音下一首操作
                        if (null != currentPositionListener) {
                            int position = msg.arg1;
                            mCurrentPosition = musicServiceBean.getSong_list().get(position).getIndex();
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVoiceUp(mCurrentPosition);
                        }
                        break;
                    }
                    default:
                        super.handleMessage(msg);
                        break;
                }
            } else {
                // For another course's progress, the activity is notified only while the stored
                // submitCount is below 3.
                if (msg.what == MusicService.MUSIC_ACTION_SEEK_PLAY) { //非当前课程的进度消息
                    if (SharedPreferencesUtils.getInt("submitCount", 0) < 3) {
                        if (null != currentPositionListener) {
                            currentPositionListener.onPlayProgress(0);
                        }
                    }
                } else if (msg.what == MusicService.MUSIC_ACTION_GIFT) { //赠送礼物
                    if (msg.arg1 == 1) {
                        if (null != currentPositionListener) {
                            currentPositionListener.onPlayProgress(1);
                        }
                    } else {
                        if (null != currentPositionListener) {
                            currentPositionListener.onPlayProgress(2);
                        }
                    }
                }
            }
        }

    };


    /**
     * Packs the five values into the arguments Bundle, which onCreate reads back; res is the
     * lesson-list JSON.
     */
    public static VoiceLearnFg newInstance(String title1, String recommendUrl1, int position, String res, String id) {
        Bundle args = new Bundle();
        args.putString("title", title1);
        args.putString(FRAGMENT_INDEX, res);
        args.putString("picbg", recommendUrl1);
        args.putInt("position", position);
        args.putString("id", id);

        VoiceLearnFg fragment = new VoiceLearnFg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e("onCreateView");
        // The view is inflated and bound by ButterKnife only once and reused when onCreateView
        // runs again, so the views and mFragmentView stay the same objects.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursevoice_fg, container, false);
            ButterKnife.bind(this, mFragmentView);

        }
        // The service may not be bound yet, so a bind is requested and the getter is read again.
        // It can still return null, and every later use either checks for that or catches the
        // failure; the play button then registers the listener once it gets the service.
        mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        if(mMusicPlayerService == null) {
            MainApplication.getMyApplication().bindService();
            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        }

        // Registration failures are only logged; the fragment then gets no service events until
        // the play button registers the listener.
        try {
            if ((mPlayerListener != null) && (mMusicPlayerService != null)) {
                mMusicPlayerService.registerListener(mPlayerListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtils.into169Course(recommendUrl,iv_cover);
       //加载播放的列表
        lmap2 = JSON.parseObject(courseListJson, new TypeReference<List<Map<String, String>>>() {
        });

        // Bar setup and playlist building happen only for a non-empty list and a position below
        // its size; otherwise musicServiceBean stays null.
        if (lmap2 != null && lmap2.size() > 0 && mCurrentPosition < lmap2.size()) {
            // length is in seconds and the bar in milliseconds: a length of "125" gives a max of
            // 125000.
            seekBar.setMax(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            // The saved position is clamped to the lesson length: a saved 130000 with a max of
            // 125000 shows 125000, while a saved 40000 shows 40000; a lesson with no saved value
            // starts at 0.
            if (SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0) > (seekBar.getMax())) {
                seekBar.setProgress(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
            }


            musicServiceBean = new CourseParentbean();
            musicServiceBean.setRecommendUrl(recommendUrl);
            musicServiceBean.setId(id);
            musicServiceBean.setTitle(title);
            // Each CourseBean gets its lmap2 index i, so playlist positions can be mapped back to
            // lesson indexes; the last argument is fixed at "0" here, whereas setData takes it
            // from the activity.
            ArrayList<CourseBean> song_list = new ArrayList<CourseBean>();
            //如果本地没有SharedPreferencesUtils.getInt("tempType", -1)记录默认值，使用tempType唯一判断
            if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                // With no stored tempType, only lessons whose isFree is "1" and that have an
                // audioUrl enter the playlist.
                for (int i = 0; i < lmap2.size(); i++) {
                    if ("1".equals(lmap2.get(i).get("isFree")) && StringUtils.isNotEmpty(lmap2.get(i).get("audioUrl"))) {
                        song_list.add(new CourseBean(lmap2.get(i).get("courseName"), lmap2.get(i).get("audioUrl"), lmap2.get(i).get("courseId"), i, lmap2.get(i).get("length"), "0"));
                    }
                }
            } else {
                // With any stored tempType, every lesson that has an audioUrl enters the playlist,
                // whatever its isFree value.
                for (int i = 0; i < lmap2.size(); i++) {
                    if (StringUtils.isNotEmpty(lmap2.get(i).get("audioUrl"))) {
                        song_list.add(new CourseBean(lmap2.get(i).get("courseName"), lmap2.get(i).get("audioUrl"), lmap2.get(i).get("courseId"), i, lmap2.get(i).get("length"), "0"));

                    }
                }
            }

            musicServiceBean.setSong_list(song_list);
             //如果已经播放了，刷新动画
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                // When this course is already playing (MUSIC_ACTION_PLAY), the button starts in
                // its playing state.
                if (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY) {
                    iv_bofang.setSelected(true);
                }
            }
        }
        // 0.75, 1.25, 1.5 and 2.0 are exactly representable in binary, so these equality tests
        // match those speeds exactly; any other value, including 1.0, shows the generic speed
        // label. Each branch makes a new getSpeed call to the service.
        if (mMusicPlayerService != null) {
            try {
                if (0.75 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("0.75x");
                } else if (1.0f == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("倍速");
                } else if (1.25 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("1.25x");
                } else if (1.5 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("1.5x");
                } else if (2.0f == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("2.0x");
                } else {
                    tv_beisu.setText("倍速");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // getDrawText formats progress and max, both in milliseconds, as minutes and seconds;
        // getSongTime supplies no text.
        seekBar.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getSongTime(int progress) {
                return null;
            }

            @Override
            public String getDrawText() {
                //01:59/21:59
                return UIHelper.formatTimeMm("mm:ss", seekBar.getProgress()) + "/" + UIHelper.formatTimeMm("mm:ss", seekBar.getMax());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBarAndText.OnSeekBarAndtextChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sets the bar to the value it already has, so dragging changes only the bar; the
                // service is told only when the touch ends.
                seekBar.setProgress(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Requires lmap2 to hold mCurrentPosition, or the lookup throws before the seek is
                // sent.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voiceseekbar, AnalyticsEvent.course_voiceseekbarRemark, lmap2.get(mCurrentPosition).get("courseId"));
                // For a course that is not playing, dragging only moves the bar and sends nothing
                // to the service.
                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        seekBar.setProgress(seekBar.getProgress());
                        //通知播放服务跳转进度
                        if (mMusicPlayerService != null) {
                            // MUSIC_ACTION_SEEK_PLAY carries the target position as a string, in
                            // the bar's millisecond units.
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                        } else {
                            // If the service was not bound when the view was built, it is fetched
                            // again from the application before the seek is sent.
                            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onProgress(SeekBar seekBar, int i, float v) {

            }

        });

        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap with the lesson's courseId; this needs lmap2 to contain
                // mCurrentPosition.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voiceplay, AnalyticsEvent.course_voiceplayRemark, lmap2.get(mCurrentPosition).get("courseId"));

                // For the current course the tap toggles through onPayBtnPress; for any other
                // course it starts this course at mCurrentPosition.
                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        onPayBtnPress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (mMusicPlayerService != null) {
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
                            iv_bofang.setSelected(true);
                            // Stores false under "voiceorvideo" plus the id, the same flag every
                            // play path in this class writes when audio starts.
                            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, false);
                        } else {
                            // With no service, the tap only requests a bind. Playback starts on a
                            // later tap, once the getter returns a service, to which the listener
                            // is registered here.
                            if (mMusicPlayerService == null) {
                                MainApplication.getMyApplication().bindService();
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                if (mMusicPlayerService != null) {
                                    mMusicPlayerService.registerListener(mPlayerListener);
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        return mFragmentView;
    }


    /**
     * ButterKnife routes taps on these five views here; each branch works on the current course
     * only, and otherwise shows a toast.
     */
    @OnClick({R.id.jin, R.id.tui, R.id.tv_beisu, R.id.btn_pre, R.id.btn_next})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        // If mMusicPlayerService is null, this call throws NullPointerException,
                        // which the catch logs.
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_PREVIOUS, "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }
                break;
            case R.id.btn_next:
                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_NEXT, "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }
                break;
            case R.id.jin:
                // Like the other buttons, it logs an analytics event with the courseId of the
                // lesson at mCurrentPosition.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicejin, AnalyticsEvent.course_voicejinRemark, lmap2.get(mCurrentPosition).get("courseId"));

                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    // Skips forward 15000 ms unless that would reach the end. Example: with max
                    // 125000, progress 100000 becomes 115000, while progress 115000 becomes
                    // 125000, because 130000 is not below the max.
                    if (seekBar.getProgress() + 15 * 1000 < seekBar.getMax()) { //进度条位置小于最大值，直接+15
                        try {
                            seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
                            //通知播放服务跳转进度
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            } else {
                                // Fetched again from the application; a null result throws here
                                // and is logged by the catch.
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { //等于最大值
                        try {
                            seekBar.setProgress(seekBar.getMax());
                            //通知播放服务跳转进度
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getMax()), 0);
                            } else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getMax()), 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UIHelper.showToast("请先播放该课程HAND~");
                }
                break;
            case R.id.tui:
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicetui, AnalyticsEvent.course_voicetuiRemark, lmap2.get(mCurrentPosition).get("courseId"));

                if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                    // Skips back 15000 ms while the result stays above zero. Example: 40000
                    // becomes 25000, while 10000 or exactly 15000 both become 0.
                    if (seekBar.getProgress() - 15 * 1000 > 0) { //大于0，直接减
                        try {
                            seekBar.setProgress(seekBar.getProgress() - 15 * 1000);
                            //通知播放服务跳转进度
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            } else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { //小于0时，让它等于0
                        try {
                            seekBar.setProgress(0);
                            //通知播放服务跳转进度
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(0), 0);
                            } else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(0), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }

                break;
            //倍数
            case R.id.tv_beisu:
                // Opens a bottom dialog listing the five speeds and highlights the active one.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebs, AnalyticsEvent.course_voicebsRemark, lmap2.get(mCurrentPosition).get("courseId"));

                //未选中颜色#232323
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        // Tapping the dialog's root view closes it without changing the speed.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);//0.75
                        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);//1
                        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);//1.25
                        TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);//1.5
                        TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);//2
                        // List order follows the speeds 0.75, 1, 1.25, 1.5, 2, so a list index
                        // picks a speed option.
                        List<TextView> list = new ArrayList<TextView>();
                        list.add(tv_1);
                        list.add(tv_2);
                        list.add(tv_3);
                        list.add(tv_4);
                        list.add(tv_5);
                        // All options are reset to the unselected colour first, so exactly one
                        // option ends up highlighted.
                        for (TextView tv : list) {
                            tv.setTextColor(Color.parseColor("#232323"));
                        }
                        try {
                            // Uses the same mapping as the speed label; an unrecognised speed
                            // highlights the 1x option.
                            if (0.75 == mMusicPlayerService.getSpeed()) {
                                list.get(0).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.0f == mMusicPlayerService.getSpeed()) {
                                list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.25 == mMusicPlayerService.getSpeed()) {
                                list.get(2).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.5 == mMusicPlayerService.getSpeed()) {
                                list.get(3).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (2.0f == mMusicPlayerService.getSpeed()) {
                                list.get(4).setTextColor(Color.parseColor("#28B8A1"));
                            } else {
                                list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each option sends MUSIC_ACTION_SPEED and updates the label, and the
                        // dialog is closed even if the call fails.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebslv,
                                        AnalyticsEvent.course_voicebslvRemark, "0.75x");
                                try {
                                    // MUSIC_ACTION_SPEED sends the new speed in its string form,
                                    // here "0.75".
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(0.75f), 0);
                                    tv_beisu.setText("0.75x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        // The 1x option restores the generic speed label instead of showing a
                        // number.
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebslv,
                                        AnalyticsEvent.course_voicebslvRemark, "1.0x");

                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.0f), 0);
                                    tv_beisu.setText("倍速");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebslv,
                                        AnalyticsEvent.course_voicebslvRemark, "1.25x");

                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.25f), 0);
                                    tv_beisu.setText("1.25");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebslv,
                                        AnalyticsEvent.course_voicebslvRemark, "1.5x");

                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.5f), 0);
                                    tv_beisu.setText("1.5x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(activity, AnalyticsEvent.course_voicebslv,
                                        AnalyticsEvent.course_voicebslvRemark, "2.0x");

                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(2.0f), 0);
                                    tv_beisu.setText("2.0x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the command from the service's last reported action. MUSIC_ACTION_PLAY sends
     * MUSIC_ACTION_PAUSE and shows paused. MUSIC_ACTION_PAUSE sends MUSIC_ACTION_CONTINUE_PLAY and
     * shows playing. MUSIC_ACTION_PREPARE, MUSIC_ACTION_STOP or any other value starts this course
     * from mCurrentPosition with the full list. Exceptions propagate to the caller, which logs
     * them.
     */
    private void onPayBtnPress() throws Exception { //直接点播放
        L.e("MusicService.MUSIC_CURRENT_ACTION" + MusicService.MUSIC_CURRENT_ACTION);
        // The state comes from MusicService's static MUSIC_CURRENT_ACTION, not from a call to the
        // service.
        switch (MusicService.MUSIC_CURRENT_ACTION) {
            case MusicService.MUSIC_ACTION_PREPARE:
            case MusicService.MUSIC_ACTION_STOP:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
                iv_bofang.setSelected(true);
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, false); //现在放的是语音
                break;
            case MusicService.MUSIC_ACTION_PLAY:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PAUSE, "", 0);
                iv_bofang.setSelected(false);
                break;
            case MusicService.MUSIC_ACTION_PAUSE:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_CONTINUE_PLAY, "", 0);
                iv_bofang.setSelected(true);
                break;
            default:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
                iv_bofang.setSelected(true);
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, false); //现在放的是语音
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; the method returns early until the fragment is
        // prepared and visible, and after the first full run.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;
    }

    /**
     * Called for MUSIC_ACTION_SEEK_PLAY messages, with the position in arg1 and the total duration
     * in arg2.
     */
    private void updateSeek(Message msg) {
        //更新进度条
        int position = msg.arg1;
        int all = msg.arg2;
        seekBar.setProgress(position);
        // A position past the total is clamped: arg1 = 130000 with arg2 = 125000 leaves the
        // progress at 125000, and the max is then set to the total.
        if (position > all) {
            seekBar.setProgress(all);

        }
        seekBar.setMax(all);

    }

    /**
     * Stops service callbacks and drops any pending handler messages so that none reach the views
     * after destruction; a failed unregister is logged, and the handler is cleared either way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mMusicPlayerService.unregisterListener(mPlayerListener);
            mPlayerListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("voiceLearn---" + isVisibleToUser);
    }

    /**
     * Starts the lesson at the given lmap2 index with the full playlist, whether or not this
     * course is the current one; the button shows playing even when there is no service.
     */
    public void updatePlay(int position1) { //播放指定位置
        mCurrentPosition = position1;
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
            }
            iv_bofang.setSelected(true);
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the shown lesson and resets the bar from its saved position, clamped to the lesson
     * length as in onCreateView; a position out of range, negative included, changes only
     * mCurrentPosition.
     */
    public void updateVideoPlay(int position1) { //切换位置并刷新进度条
        mCurrentPosition = position1;
        if (lmap2 != null && lmap2.size() > 0 && mCurrentPosition >= 0 && mCurrentPosition < lmap2.size()) {
            seekBar.setMax(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            if (SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0) > (seekBar.getMax())) {
                seekBar.setProgress(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
            }
        }

    }

    /**
     * The value is stored under the same "videodur" key as the saved position and used directly as
     * bar progress, so it is in the bar's units. While this course is playing or paused
     * (MUSIC_ACTION_PLAY or MUSIC_ACTION_PAUSE) it seeks in place; otherwise the position is saved
     * and playback of this course starts.
     */
    public void upseekplay(long second) {
        L.e(MusicService.MUSIC_CURRENT_ACTION + "---" + second);
        if (id.equals(MusicService.MUSIC_CURRENT_ID) && (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY
                || MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PAUSE)) {
            // The new position is saved before seeking, so the saved value matches the bar even if
            // the seek call fails.
            SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), second);
            try {

                seekBar.setProgress((int) second);
                //通知播放服务跳转进度
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(second), 0);
                } else {
                    mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(second), 0);
                }
                UIHelper.showToast("已为您跳转到该时间点");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            // When this course is not playing or paused, the position is saved first and the
            // playlist is then sent with MUSIC_ACTION_PLAY at mCurrentPosition.
            SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), second);
            mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
            iv_bofang.setSelected(true);
            UIHelper.showToast("已为您跳转到该时间点");
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, false); //现在放的是语音
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the bar and playlist in the same way as onCreateView, but each CourseBean's last
     * value is the activity's isFinish entry for lesson i.
     */
    public void setData() {
        if (lmap2 != null && lmap2.size() > 0 && mCurrentPosition < lmap2.size()) {
            seekBar.setMax(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            if (SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0) > (seekBar.getMax())) {
                seekBar.setProgress(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
            }


            musicServiceBean = new CourseParentbean();
            musicServiceBean.setRecommendUrl(recommendUrl);
            musicServiceBean.setId(id);
            musicServiceBean.setTitle(title);
            ArrayList<CourseBean> song_list = new ArrayList<CourseBean>();
            if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                for (int i = 0; i < lmap2.size(); i++) {
                    if ("1".equals(lmap2.get(i).get("isFree")) && StringUtils.isNotEmpty(lmap2.get(i).get("audioUrl"))) { //只放试看
                        // jieList is read at the same index i as lmap2, so the activity's list
                        // must line up with, and be at least as long as, the lesson list; the host
                        // must be CourseLearn1Aty.
                        song_list.add(new CourseBean(lmap2.get(i).get("courseName"), lmap2.get(i).get("audioUrl"), lmap2.get(i).get("courseId"), i, lmap2.get(i).get("length"), ((CourseLearn1Aty) getActivity()).jieList.get(i).get("isFinish")));
                    }
                }
            } else {
                for (int i = 0; i < lmap2.size(); i++) {
                    if (StringUtils.isNotEmpty(lmap2.get(i).get("audioUrl"))) {
                        song_list.add(new CourseBean(lmap2.get(i).get("courseName"), lmap2.get(i).get("audioUrl"), lmap2.get(i).get("courseId"), i, lmap2.get(i).get("length"), ((CourseLearn1Aty) getActivity()).jieList.get(i).get("isFinish")));

                    }
                }
            }

            // Replaces the payload, so later play commands send the playlist built here.
            musicServiceBean.setSong_list(song_list);
            //如果已经播放了，刷新动画
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                if (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY) {
                    iv_bofang.setSelected(true);
                }
            }
        }


    }
}
