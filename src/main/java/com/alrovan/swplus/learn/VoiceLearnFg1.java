/*
 * Shows an audio player for one list of courses and drives a bound music player service through
 * numbered action codes. The course list arrives as JSON in the arguments; onCreateView parses it
 * into lmap2 and turns it into a CourseParentbean playlist, which is sent as JSON when playback
 * starts. The `time` argument identifies the list: when it equals MusicService.MUSIC_CURRENT_ID,
 * the controls act on the running playback; otherwise they start the list or show a toast. Service
 * events pass through mPlayerListener into mHandler, which updates the seek bar and play button
 * and reports to the host activity through CurrentPositionListener. Positions saved under
 * "videodur"+courseId seed the seek bar.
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

/**
 * Hosted only by an activity that implements CurrentPositionListener. Player state is split
 * between this fragment's fields and static fields of MusicService, which are read here but never
 * written.
 */
public class VoiceLearnFg1 extends BaseFragment {

    /**
     * Bundle key that holds the course-list JSON (not an index); newInstance writes it and
     * onCreate reads it back into courseListJson.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * Rewind button; Onclick moves playback back 15 seconds.
     */
    @BindView(R.id.tui)
    ImageButton tui;
    /**
     * Play/pause button; its selected state follows the play, pause and stop events from the
     * service.
     */
    @BindView(R.id.iv_bofang)
    ImageButton iv_bofang;
    @BindView(R.id.frame)
    LinearLayout frame;
    /**
     * Forward button; Onclick moves playback ahead 15 seconds.
     */
    @BindView(R.id.jin)
    ImageButton jin;

    /**
     * Progress bar in milliseconds, filled from saved positions and from service seek events.
     */
    @BindView(R.id.seekBar)
    SeekBarAndText seekBar;

    /**
     * Speed label, set from the service speed in onCreateView and from the speed dialog.
     */
    @BindView(R.id.tv_beisu)
    TextView tv_beisu;

    /**
     * Cover image, loaded from recommendUrl in onCreateView.
     */
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Host activity cached in onAttach; used as the context for analytics events and the speed
     * dialog.
     */
    Activity activity;
    /**
     * Same host activity, which receives play state, position changes and progress signals from
     * mHandler.
     */
    CurrentPositionListener currentPositionListener;
    /**
     * Inflated root kept for the life of the fragment, so a repeated onCreateView reuses it and
     * binds the views only once.
     */
    private View mFragmentView;

    /**
     * courseListJson holds the raw JSON course list that is parsed into lmap2.
     */
    String title, courseListJson,id;

    /**
     * Playlist sent as JSON with MUSIC_ACTION_PLAY; it stays null unless onCreateView finds a
     * non-empty list and a valid mCurrentPosition.
     */
    CourseParentbean musicServiceBean;

    private boolean isPrepared;
    boolean mHasLoadedOnce;

    /**
     * onCreateView overwrites this with the "campPicture" preference, so the "picbg" argument is
     * not the value used for the cover.
     */
    String recommendUrl = "";   //封面图片

    /**
     * Throws IllegalArgumentException when the activity does not implement
     * CurrentPositionListener, so the fragment cannot be attached anywhere else.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (activity instanceof CurrentPositionListener) {
            currentPositionListener = (CurrentPositionListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }


    /**
     * Index into lmap2 of the course being shown; it is also the start index sent with
     * MUSIC_ACTION_PLAY.
     */
    int mCurrentPosition = 0;

    /**
     * Copies the arguments written by newInstance; with no arguments the string fields stay null
     * and mCurrentPosition stays 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            courseListJson = getArguments().getString(FRAGMENT_INDEX);
            recommendUrl = getArguments().getString("picbg");
            mCurrentPosition = getArguments().getInt("position", 0);
            id=getArguments().getString("id");
            time=getArguments().getString("time");
        }
    }


    /**
     * Packs the arguments read by onCreate; `res` is the course-list JSON and `time` later becomes
     * the playlist id used for the current-list checks.
     */
    public static VoiceLearnFg1 newInstance(String title, String picbg, int position, String res,String id,String time) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString(FRAGMENT_INDEX, res);
        bundle.putString("picbg", picbg);
        bundle.putInt("position", position);
        bundle.putString("id",id);
        bundle.putString("time",time);
        VoiceLearnFg1 fragment = new VoiceLearnFg1();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One map per course, read with the keys courseId, courseName, audioUrl and length (seconds as
     * a decimal string); replaced by the parse result in onCreateView.
     */
    List<Map<String, String>> lmap2 = new ArrayList<>();

    /**
     * List identity: it is set as the playlist id, compared with MusicService.MUSIC_CURRENT_ID
     * before any control acts on playback, and used in the "voiceorvideo" preference key.
     */
    String time;

    /**
     * Order matters here: the views must be bound before the cover, seek bar and listeners are set
     * up, and lmap2 must be parsed before the playlist is built and the play button reads it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e("onCreateView");
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursevoice_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        recommendUrl = SharedPreferencesUtils.getString("campPicture", "");
        // With no service yet, the application is asked to bind and the service is read once more;
        // it can still be null, and the later handlers look it up again.
        mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        if (mMusicPlayerService == null) {
            MainApplication.getMyApplication().bindService();
            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        }
        try {
            //注册Listener
            if (mPlayerListener != null && mMusicPlayerService != null) {
                mMusicPlayerService.registerListener(mPlayerListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtils.into169Course(recommendUrl, iv_cover);
        // A null or empty result skips the whole block below, leaving musicServiceBean null.
        lmap2 = JSON.parseObject(courseListJson, new TypeReference<List<Map<String, String>>>() {
        });
        if (lmap2 != null && lmap2.size() > 0 && mCurrentPosition < lmap2.size()) {
            // Length is in seconds and the bar is in milliseconds, so "95" gives a max of 95000.
            seekBar.setMax(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            // Saved position is clamped to the course length: a saved 120000 with a max of 95000
            // puts the bar at 95000, and a saved 30000 puts it at 30000.
            if (SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0) > seekBar.getMax()) {
                seekBar.setProgress(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
            }
            musicServiceBean = new CourseParentbean();
            musicServiceBean.setRecommendUrl(recommendUrl);
            // The playlist id is the `time` value, which is what the service later reports as
            // MUSIC_CURRENT_ID.
            musicServiceBean.setId(time);
            musicServiceBean.setTitle(title);
            musicServiceBean.setCampId(id);
            ArrayList<CourseBean> list = new ArrayList<>();
            // Only courses with a non-empty audioUrl enter song_list, but each CourseBean keeps
            // its lmap2 index i, so song_list positions and lmap2 positions can differ.
            for (int i = 0; i < lmap2.size(); i++) {
                if (StringUtils.isNotEmpty(lmap2.get(i).get("audioUrl"))) {
                    list.add(new CourseBean(lmap2.get(i).get("courseName"), lmap2.get(i).get("audioUrl"),
                            lmap2.get(i).get("courseId"), i, lmap2.get(i).get("length"),"0"));
                }
            }
            musicServiceBean.setSong_list(list);

            // Restores the selected play button when the service already holds this list in state
            // MUSIC_ACTION_PLAY.
            if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                if (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY) {
                    iv_bofang.setSelected(true);
                }
            }
        }
        // Maps the current service speed to the label; a speed outside the five options shows the
        // same label as 1.0. A failing service call is caught and leaves the layout's label.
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
        seekBar.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getSongTime(int i) {

                return null;
            }

            @Override
            public String getDrawText() {
                // Text drawn on the bar: the progress and the max, each formatted with the "mm:ss"
                // pattern and joined by a slash.
                return UIHelper.formatTimeMm("mm:ss", seekBar.getProgress()) + "/" + UIHelper.formatTimeMm("mm:ss", seekBar.getMax());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBarAndText.OnSeekBarAndtextChangeListener() {

            @Override
            public void onProgress(SeekBar seekBar, int progress, float textWidthLocation) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When this list is not the current one, letting go of the thumb only moves the
                // bar and sends nothing to the service.
                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        seekBar.setProgress(seekBar.getProgress());
                        if (mMusicPlayerService != null) {
                            // MUSIC_ACTION_SEEK_PLAY carries the target position in milliseconds as
                            // a string.
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                        } else {
                            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                            if (mMusicPlayerService != null)
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(seekBar.getProgress());
            }
        });
        // When this list is current, the click toggles through onPayBtnPress; otherwise the whole
        // playlist starts at mCurrentPosition. If the service is missing, the click only starts
        // binding and sends nothing.
        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-null lmap2 with a valid mCurrentPosition, since the course id is
                // read before any other check.
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voiceplay, AnalyticsEvent.camp_voiceplayRemark, lmap2.get(mCurrentPosition).get("courseId"));
                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        onPayBtnPress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        if (mMusicPlayerService != null) {
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean)
                                    , mCurrentPosition);
                            iv_bofang.setSelected(true);
                            SharedPreferencesUtils.commitBoolean("voiceorvideo" + time, false);
                        } else if (mMusicPlayerService == null) {
                            MainApplication.getMyApplication().bindService();
                            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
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
     * Service proxy; it may be null until binding completes, which is why the seek handlers look
     * it up again.
     */
    private IMusicPlayer mMusicPlayerService;

    /**
     * Passes a service event on only while this list is the current one; the Message is handed to
     * mHandler unchanged, so `what`, arg1 and arg2 keep the service's meaning.
     */
    IMusicPlayerListener mPlayerListener = new IMusicPlayerListener.Stub() {
        @Override
        public void action(int action, Message message) throws RemoteException {
            if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Runs on the looper of the thread that created the fragment. Each case re-checks the current
     * list and updates the views or calls the host for the event in msg.what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                switch (msg.what) {

                    // Progress tick: arg1 is the position and arg2 the duration, both in ms. The
                    // host gets onPlayProgress(0) only while the "submitCount" preference is below
                    // 3.
                    case MusicService.MUSIC_ACTION_SEEK_PLAY:   // seek progress update
                        updateSeek(msg);
                        L.e("MUSIC_ACTION_SEEK_PLAY");
                        if (SharedPreferencesUtils.getInt("submitCount", 0) < 3) {
                            if (currentPositionListener != null) {
                                L.e("voice" + (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)));
                                currentPositionListener.onPlayProgress(0);
                            }
                        }
                        break;
                    // Play and pause/stop set the button state and report true or false to the
                    // host through onPlay.
                    case MusicService.MUSIC_ACTION_PLAY:
                        iv_bofang.setSelected(true);
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(true, 1);
                        }
                        break;
                    case MusicService.MUSIC_ACTION_PREPARE:
                        L.e("123123123");
                        break;
                    case MusicService.MUSIC_ACTION_PAUSE:
                    case MusicService.MUSIC_ACTION_STOP:
                        iv_bofang.setSelected(false);
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(false, 1);
                        }
                        break;
                    case MusicService.MUSIC_ACTION_PREVIOUS:
                        if (currentPositionListener != null) {
                            // arg1 is a position in song_list, which skips courses without audio,
                            // and getIndex() maps it back to lmap2. With lmap2 entries 0 to 2
                            // where entry 1 has no audioUrl, song_list holds indexes [0, 2], so
                            // arg1 = 1 gives mCurrentPosition = 2.
                            mCurrentPosition = musicServiceBean.getSong_list().get(msg.arg1).getIndex();
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVoiceUp(mCurrentPosition);
                        }
                        break;
                    case MusicService.MUSIC_ACTION_NEXT:
                        if (currentPositionListener != null) {
                            mCurrentPosition = musicServiceBean.getSong_list().get(msg.arg1).getIndex();
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVoiceUp(mCurrentPosition);
                        }
                        break;
                    // arg1 == 1 reports onPlayProgress(1); any other value reports
                    // onPlayProgress(2).
                    case MusicService.MUSIC_ACTION_GIFT:   //礼物
                        L.e("MUSIC_ACTION_GIFT");
                        if (msg.arg1 == 1) {
                            if (currentPositionListener != null) {
                                currentPositionListener.onPlayProgress(1);
                            }
                        } else {
                            if (currentPositionListener != null) {
                                currentPositionListener.onPlayProgress(2);
                            }
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            } else {
                // When this list is not current, only the progress and gift signals reach the
                // host; the views are not touched.
                if (msg.what == MusicService.MUSIC_ACTION_SEEK_PLAY) {
                    if (SharedPreferencesUtils.getInt("submitCount", 0) < 3) {
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlayProgress(0);
                        }
                    }
                } else if (msg.what == MusicService.MUSIC_ACTION_GIFT) {   //礼物
                    if (msg.arg1 == 1) {
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlayProgress(1);
                        }
                    } else {
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlayProgress(2);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles the speed label, rewind, forward, previous and next clicks; the play button has its
     * own listener set in onCreateView.
     */
    @OnClick({R.id.jin, R.id.tui, R.id.tv_beisu, R.id.btn_pre, R.id.btn_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_beisu:
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebs, AnalyticsEvent.camp_voicebsRemark, lmap2.get(mCurrentPosition).get("courseId"));
                // Bottom dialog: tapping its root dismisses it, the current speed is highlighted,
                // and each option sends MUSIC_ACTION_SPEED, updates the label, logs the choice and
                // dismisses.
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view1, final Dialog dialog) {
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final TextView tv_1 = view1.findViewById(R.id.tv_1);
                        final TextView tv_2 = view1.findViewById(R.id.tv_2);
                        final TextView tv_3 = view1.findViewById(R.id.tv_3);
                        final TextView tv_4 = view1.findViewById(R.id.tv_4);
                        final TextView tv_5 = view1.findViewById(R.id.tv_5);
                        List<TextView> list = new ArrayList<TextView>();
                        list.add(tv_1);
                        list.add(tv_2);
                        list.add(tv_3);
                        list.add(tv_4);
                        list.add(tv_5);
                        // Every option is reset to the normal color first, so exactly one is
                        // highlighted when the speed lookup succeeds.
                        for (TextView textView : list) {
                            textView.setTextColor(Color.parseColor("#232323"));
                        }
                        try {
                            // An unbound service makes this call throw, which is caught and leaves
                            // no option highlighted; a speed outside the list highlights the 1.0
                            // option.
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
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the service call throws, the label keeps its old text, but
                                // the event is still logged and the dialog still closes.
                                try {
                                    // MUSIC_ACTION_SPEED carries the new speed as a string, for
                                    // example "0.75".
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(0.75f), 0);
                                    tv_beisu.setText("0.75x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebslv, AnalyticsEvent.camp_voicebslvRemark, "0.75x");
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.0f), 0);
                                    tv_beisu.setText("倍速");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebslv, AnalyticsEvent.camp_voicebslvRemark, "1.0x");
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.25f), 0);
                                    tv_beisu.setText("1.25");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebslv, AnalyticsEvent.camp_voicebslvRemark, "1.25x");
                                dialog.dismiss();
                            }
                        });

                        tv_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.5f), 0);
                                    tv_beisu.setText("1.5x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebslv, AnalyticsEvent.camp_voicebslvRemark, "1.5x");
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(2.0f), 0);
                                    tv_beisu.setText("2.0x");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicebslv, AnalyticsEvent.camp_voicebslvRemark, "2.0x");
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            // Rewind: 40000 becomes 25000, and anything at or below 15000 (for example 10000)
            // becomes 0. Before this list has been started, only a toast is shown.
            case R.id.tui:
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicetui, AnalyticsEvent.camp_voicetuiRemark, lmap2.get(mCurrentPosition).get("courseId"));
                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    if (seekBar.getProgress() - 15000 > 0) {
                        try {
                            seekBar.setProgress(seekBar.getProgress() - 15000);
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            } else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            seekBar.setProgress(0);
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
            // Forward: with a max of 95000, 60000 becomes 75000 and 85000 is clamped to 95000.
            case R.id.jin:
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_voicejin, AnalyticsEvent.camp_voicejinRemark, lmap2.get(mCurrentPosition).get("courseId"));

                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    if (seekBar.getProgress() + 15000 < seekBar.getMax()) {
                        try {
                            seekBar.setProgress(seekBar.getProgress() + 15000);
                            if (mMusicPlayerService != null) {
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            } else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            seekBar.setProgress(seekBar.getMax());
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
            // Previous/next send an empty payload; the service's reply comes back through
            // mHandler, which moves mCurrentPosition.
            case R.id.btn_pre:   //上一首
                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_PREVIOUS, "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }
                break;
            case R.id.btn_next:   //下一首
                if (time.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_NEXT, "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only when this list is the current one; exceptions go up to the catch in the play
     * button's listener.
     */
    private void onPayBtnPress() throws Exception {
        L.e("MusicService.MUSIC_CURRENT_ACTION" + MusicService.MUSIC_CURRENT_ACTION);
        // MUSIC_CURRENT_ACTION is static state in MusicService. From MUSIC_ACTION_PLAY the button
        // sends MUSIC_ACTION_PAUSE and shows unselected. From MUSIC_ACTION_PAUSE it sends
        // MUSIC_ACTION_CONTINUE_PLAY and shows selected. From MUSIC_ACTION_PREPARE,
        // MUSIC_ACTION_STOP or any other state, the whole list is sent again with
        // MUSIC_ACTION_PLAY, starting at mCurrentPosition.
        switch (MusicService.MUSIC_CURRENT_ACTION) {
            case MusicService.MUSIC_ACTION_PLAY:  //播放中点击
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PAUSE, "", 0);
                iv_bofang.setSelected(false);
                break;
            case MusicService.MUSIC_ACTION_PAUSE:  //暂停中点击
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_CONTINUE_PLAY, "", 0);
                iv_bofang.setSelected(true);
                break;
            case MusicService.MUSIC_ACTION_PREPARE:
            case MusicService.MUSIC_ACTION_STOP:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean)
                        , mCurrentPosition);
                iv_bofang.setSelected(true);
                // Whenever the list is sent with MUSIC_ACTION_PLAY, false is stored under
                // "voiceorvideo"+time.
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + time, false);
                break;
            default:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean)
                        , mCurrentPosition);
                iv_bofang.setSelected(true);
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + time, false);
                break;
        }
    }


    /*
  懒加载
 */
    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment; the mHasLoadedOnce flag lets the method pass
        // its guard at most once, and nothing is loaded after it.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;

    }


    /**
     * Sets the bar from a service tick. A position past the duration is clamped: num = 96000 with
     * maxnum = 95000 gives progress 95000, then the max becomes 95000.
     */
    private void updateSeek(Message msg) {
        int num = msg.arg1;
        int maxnum = msg.arg2;
        seekBar.setProgress(num);
        if (num > maxnum) {
            seekBar.setProgress(maxnum);
        }
        seekBar.setMax(maxnum);
    }

    /**
     * A null service makes unregisterListener throw, which is caught; the handler queue is then
     * cleared so no queued event reaches the views after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //反注册
            mMusicPlayerService.unregisterListener(mPlayerListener);
            mPlayerListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Only logs the visibility change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("voiceLearn---" + isVisibleToUser);
    }

    /**
     * Lets the host start this playlist at another index, whether or not this list is current. The
     * button is selected even when no request was sent because the service is null.
     */
    public void updatePlay(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        try {

            if (mMusicPlayerService != null) {
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean)
                        , this.mCurrentPosition);
            }
            iv_bofang.setSelected(true);
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + time, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only moves the seek bar to the saved position of the given course and sends nothing to the
     * service; indexes outside lmap2, including negative ones, are ignored.
     */
    public void updateVideoPlay(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        if (lmap2 != null && lmap2.size() > 0 && mCurrentPosition < lmap2.size()&&mCurrentPosition>=0) {
            seekBar.setMax(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            if (SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0) > seekBar.getMax()) {
                seekBar.setProgress(Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
            }
        }

    }

    /**
     * The saved position in ms is written first. When this list is current and playing or paused,
     * the service seeks to it; in any other state the whole playlist is sent with
     * MUSIC_ACTION_PLAY starting at mCurrentPosition.
     */
    public void upseekplay(long l) {
        L.e(MusicService.MUSIC_CURRENT_ACTION+"---"+l);
        // Seeks only when this fragment's list is the current one and is playing or paused.
        if (time.equals(MusicService.MUSIC_CURRENT_ID) && (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY || MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PAUSE)) {
            SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), l);
            try {
                seekBar.setProgress((int) l);
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(l), 0);
                } else {
                    mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(l), 0);
                }
                UIHelper.showToast("已为您跳转到该时间点");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), l);
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean)
                        , mCurrentPosition);
                iv_bofang.setSelected(true);
                UIHelper.showToast("已为您跳转到该时间点");
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + time, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
