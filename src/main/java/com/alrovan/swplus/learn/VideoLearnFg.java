package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BrowseAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.model.CourseplayModel;
import com.alrovan.swplus.service.DownTimer;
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
import com.alrovan.swplus.widget.FloatPlayerView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.alrovan.swplus.widget.VideoviewPlay;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoLearnFg extends BaseFragment {

    /**
     * Argument key under which newInstance stores the lesson-list JSON; onCreate reads
     * courseListJson back from the same key, so both sides must keep using this constant.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String TAG = "LearnCourseAty";
    /**
     * Root of the inflated layout. onCreateView inflates and binds only while this is still null,
     * so when the view is created again for the same fragment instance, the first hierarchy and
     * its ButterKnife bindings are reused.
     */
    private View mFragmentView;
    /**
     * Host callback assigned in onAttach; it receives play-state changes, the lesson index after
     * automatic or chosen moves, and timer progress notices.
     */
    CurrentPositionListener currentPositionListener;
    Activity activity;
    /**
     * Set to true only at the end of onCreateView, after the player is bound and lmap2 is parsed;
     * lazyLoad returns at once while this is false.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad run once: after it is set, later calls find it true and return, so becoming
     * visible again does not restart playback.
     */
    public boolean mHasLoadedOnce;
    /**
     * Static holder for the last file written by saveImageToGallery, so it is shared by all
     * instances and outlives any one fragment.
     */
    private static File mPhotoFile;
    /**
     * Player view bound by ButterKnife in onCreateView; every listener below goes through it, and
     * its landscape copy is reached through getFullWindowPlayer.
     */
    @BindView(R.id.video_view)
    VideoviewPlay video_view;

    int pageNum = 1;
    /**
     * Created in initVideo with rotation disabled, then enabled in onPrepared and toggled by the
     * lock button. getIsLand() != 0 is the test used throughout to choose landscape pop-ups and
     * full-window players over portrait ones.
     */
    OrientationUtils orientationUtils;
    /**
     * Study timer; every start, resume and pause below first checks getStatus, so a call is made
     * only from the matching status (0 to start, 2 to resume, 1 or 3 to pause).
     */
    DownTimer downTimer;
    /**
     * Lets the 90 percent shareTips UI run once; it is never reset in the shown code, so a later
     * lesson reaching 90 percent in the same fragment does not show it again.
     */
    boolean first90flag;

    /**
     * Last percent value handled by the progress listener; a percent is marked only when the value
     * changes, so repeated callbacks at the same percent are counted once.
     */
    int progressCurrent1 = 0;
    /**
     * True once the current lesson counts as finished, either because 90 percents were marked or
     * because the host's jieList says isFinish is "1". While true the progress listener stops
     * marking, and onDestroy skips courseRecordAdd.
     */
    boolean finishflag = false;
    /**
     * One entry per whole percent 0..99 of the current lesson that playback passed through. The
     * count of true entries is the watched share; it is stored as a JSON boolean array under
     * "courseSection" plus the course id and restored in onPrepared.
     */
    boolean[] flag = new boolean[100];

    long duringTime = 0;
    /**
     * Lessons parsed from courseListJson in onCreateView. mCurrentPosition indexes this list, and
     * every per-lesson preference key and request takes its courseId from here.
     */
    List<Map<String, String>> lmap2 = new ArrayList<>();


    /**
     * Course title from the arguments; sent as courseName by addCoursePlayRecord1.
     */
    String title;
    String courseListJson;
    /**
     * Playable subset of lmap2, in the same order, as handed to the player. Each entry carries the
     * lmap2 index it was built from, and getIndex together with urlIndexOf translates between the
     * two numberings.
     */
    List<CourseplayModel> urls = new ArrayList<>();
    /**
     * Copy of the host's jieList made in onCreateView and handed to FloatPlayerView; onPrepared
     * reads the host's list directly instead.
     */
    List<Map<String, String>> jieList = new ArrayList<>();


    /**
     * Set in onPrepared; onConfigurationChanged forwards rotation to the player only after this is
     * true.
     */
    public boolean isPlay;
    /**
     * True from prepare or resume until a stop or landscape pause. onDestroy opens the float
     * window only when this and the player state both say the video is playing.
     */
    public boolean isPlaying;
    /**
     * Screen width in pixels, read in onCreateView; it gives the 16:9 player height, the float
     * window size and the top margin of the portrait pop-ups.
     */
    int widthPixels;
    boolean isPause;
    /**
     * Index into lmap2 of the lesson being played. It comes from the arguments, is changed by
     * onComplete, onIndex, updatePlay and updateVoicePlay, and is saved under "coursePos" plus id.
     */
    int mCurrentPosition = 0;
    /**
     * Parent course id; it is part of the "coursePos" and "voiceorvideo" preference keys and is
     * sent as courseId or parentId in the record requests.
     */
    String id;


    /**
     * Cover image URL from the "picbg" argument; shown as the player cover, saved as
     * "listfaceurl1" and sent as listfaceurl.
     */
    String recommendUrl = "";
    /**
     * When empty, reaching 90 marked percents still sets finishflag, but the host's
     * courseRecordAdd is not called.
     */
    String shareTips = "";

    /**
     * Timed pop-up cards, replaced as a whole by setListAir. Each map needs an integer "timePoint"
     * in seconds. With several cards, the first and last entries must hold the smallest and
     * largest points, because the progress listener's range check reads only those two.
     */
    List<Map<String, String>> airBubbleList = new ArrayList<>();

    /**
     * Formatted wall-clock time at which the current timer run began; set in the timer's onStart
     * and onResume and stored with the segment at pause.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Milliseconds counted by timer ticks since the last pause; the pause listener turns it into
     * seconds for the record and then zeroes it.
     */
    long tempplayTime = 0;

    /**
     * Keeps the host as both Activity and CurrentPositionListener. A host that does not implement
     * the interface makes attaching throw, so the null checks on currentPositionListener elsewhere
     * only matter after the fragment is detached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        if (!(activity instanceof CurrentPositionListener)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        currentPositionListener = (CurrentPositionListener) this.activity;
    }


    /**
     * Restores the values newInstance stored. A missing position defaults to lesson 0, while
     * missing strings stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            courseListJson = getArguments().getString(FRAGMENT_INDEX);
            recommendUrl = getArguments().getString("picbg");
            mCurrentPosition = getArguments().getInt("position", 0);
            id = getArguments().getString("id");
            shareTips = getArguments().getString("shareTips");
        }
    }

    /**
     * courseListJson is stored under FRAGMENT_INDEX and holds the lesson list as JSON. position is the
     * index in that list to start from.
     */
    public static VideoLearnFg newInstance(String title, String picbg, int position, String courseListJson, String id, String shareTips) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString(FRAGMENT_INDEX, courseListJson);
        args.putString("picbg", picbg);
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("shareTips", shareTips);
        VideoLearnFg fragment = new VideoLearnFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes and configures the player, parses the lessons and builds urls, wires every listener,
     * and only then marks the fragment prepared and calls lazyLoad, so autostart never sees an
     * unbuilt list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursevideo_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Player width is the full screen and its height keeps 16:9 through integer division; for
        // example 1080 px wide gives 1080 * 9 / 16 = 607 px.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;//手机屏幕的宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) video_view.getLayoutParams();
        params.width = widthPixels;
        params.height = widthPixels * 9 / 16;
        video_view.setLayoutParams(params);
        // PlayerFactory is static, so choosing the Exo2 core here applies to every GSY player in
        // the process, not just this view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//切换内核
        // Playback keeps going when audio focus is lost, and the controls hide 4500 ms after the
        // last touch.
        video_view.getCurrentPlayer().setReleaseWhenLossAudio(false);//失去音频焦点不释放
        video_view.getCurrentPlayer().setDismissControlTime(4500);
        video_view.loadCoverImage(recommendUrl);
        video_view.setEnlargeImageRes(R.mipmap.player_video_fullscreen_default);
        video_view.setShrinkImageRes(R.mipmap.icon_video_cancle_fullscreen);
        // Automatic rotation is turned off on the view; rotation is handled by orientationUtils
        // and the full-screen button instead.
        video_view.setRotateViewAuto(false);
        video_view.setRotateWithSystem(false);

        // courseListJson must be a JSON array of objects with string values. The keys read from it are
        // courseId, courseName, videoUrl, isFree and length.
        lmap2 = JSON.parseObject(courseListJson, new TypeReference<List<Map<String, String>>>() {
        });
        // The host's jieList is copied only when it has entries; otherwise this fragment's copy
        // keeps whatever it held before.
        if (((CourseLearn1Aty) getActivity()).jieList != null && ((CourseLearn1Aty) getActivity()).jieList.size() > 0) {
            jieList.clear();
            jieList.addAll(((CourseLearn1Aty) getActivity()).jieList);
        }
        // Restores coursetime from "courseremaintime", defaulting to 0; giftUpload sets it back to
        // 0 after a successful upload.
        coursetime = SharedPreferencesUtils.getInt("courseremaintime", 0);
        // Cancels any timer left from an earlier view creation before replacing it, so two timers
        // never tick into tempplayTime at once.
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new DownTimer();
        // Total 60000 * 1000 = 60,000,000 ms, which is 1000 minutes, ticking every 1000 ms; a
        // shorter session never reaches onFinish, which only logs.
        downTimer.setTotalTime(60000 * 1000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onFinish() {

                L.e("downTimer---onFinish");

            }

            @Override
            public void onInterval(long remainTime) {

                tempplayTime = tempplayTime + 1000;
                if (((CourseLearn1Aty) getActivity()).dayPlanCountTime > 0) {
                    if (currentPositionListener != null) {
                        currentPositionListener.onPlayProgress(0);
                    }
                }


            }

            @Override
            public void onPause() {
                L.e("downTimer---onPause");
                if (currentPositionListener != null) {
                    currentPositionListener.onPlay(false, 2);
                }
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(lmap2.get(mCurrentPosition).get("courseId"));
                playTimeBean.setStudyDuration(tempplayTime / 1000);
                playTimeBean.setType(0);
                // Read-modify-write of the stored list: the previous entries, when parseArray
                // yields any, come first and the new bean goes last, then the whole list is
                // written back. The null check covers an absent or empty preference.
                String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
                List<PlayTimeBean> list = new ArrayList<>();
                List<PlayTimeBean> listRecord = JSON.parseArray(videoRecord, PlayTimeBean.class);
                if (listRecord != null && !listRecord.isEmpty()) {
                    list.addAll(listRecord);
                }
                list.add(playTimeBean);
                SharedPreferencesUtils.commitString("videoRecord", JSONObject.toJSONString(list));

                // Zeroing here makes the next segment count from nothing instead of adding to
                // seconds already recorded.
                tempplayTime = 0;

            }

            @Override
            public void onStart() {
                L.e("downTimer---onStart");
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());

            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());

            }
        });

        // initVideo creates orientationUtils and the player callbacks, which the listeners set up
        // below read.
        initVideo();

        // Creates mBrowseAdapter and attaches the casting helper; both TV dialogs below hand this
        // adapter to their list, so it must exist first.
        initDatas();


        video_view.setOnItemclickListener(new VideoviewPlay.OnItemclickListener() {
            @Override
            public void onComplete(int position) {
                L.e("onComplete" + position);
                if (video_view != null) {
                    SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0);
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        switch (status) {
                            case 1:
                            case 3:
                                downTimer.pause();
                                break;
                        }
                    }

                    // position is the finished lesson's place in urls. The next one in urls is
                    // the lesson the player goes on to. On the last lesson the index stays where
                    // it is and the host is not notified.
                    if (position + 1 < urls.size()) {
                        mCurrentPosition = urls.get(position + 1).getIndex();

                        SharedPreferencesUtils.commitInt("coursePos" + id, mCurrentPosition);

                        if (currentPositionListener != null) {
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVideoUp(mCurrentPosition);
                        }

                    }
                }


            }

            @Override
            public void onIndex(int position) {

                // The callback may arrive after the view binding is gone; without the player there
                // is nothing to update.
                if (video_view == null) {
                    return;
                }

                // position is the lesson's place in urls. Positions past the end are ignored. An
                // accepted lesson's index in lmap2 is saved under "coursePos" plus the course id
                // and passed to the host.
                if (position >= urls.size()) {
                    return;
                }

                mCurrentPosition = urls.get(position).getIndex();
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_landxuanjiindex, AnalyticsEvent.video_landxuanjiindexRemark, lmap2.get(mCurrentPosition).get("courseId"));
                SharedPreferencesUtils.commitInt("coursePos" + id, mCurrentPosition);

                if (currentPositionListener != null) {
                    currentPositionListener.onUpPosition(mCurrentPosition);
                    currentPositionListener.onVideoUp(mCurrentPosition);
                }

            }
        });


        // Builds urls. When no "tempType" is saved (default -1) only lessons with isFree "1" and a
        // non-empty videoUrl are kept, otherwise every lesson with a videoUrl. For example, with
        // four lessons of which only 0 and 2 are free, urls holds lmap2 indexes [0, 2] and
        // urlIndexOf(2) returns 1.
        if (lmap2 != null && lmap2.size() > 0) {
            urls.clear();
            if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                for (int i = 0; i < lmap2.size(); i++) {
                    if ("1".equals(lmap2.get(i).get("isFree"))) {
                        if (StringUtils.isNotEmpty(lmap2.get(i).get("videoUrl"))) {
                            CourseplayModel bean = new CourseplayModel(lmap2.get(i).get("videoUrl"), lmap2.get(i).get("courseName"), lmap2.get(i).get("courseId"), i);
                            urls.add(bean);
                        }
                    }
                }
            } else {
                for (int i = 0; i < lmap2.size(); i++) {
                    if (StringUtils.isNotEmpty(lmap2.get(i).get("videoUrl"))) {
                        CourseplayModel bean = new CourseplayModel(lmap2.get(i).get("videoUrl"), lmap2.get(i).get("courseName"), lmap2.get(i).get("courseId"), i);
                        urls.add(bean);
                    }
                }
            }

            // Starts the player's list at the urls place of the current lesson, then restores the
            // bottom progress bar from the saved millisecond position and the lesson length.
            // "length" is seconds and must parse as an integer, so "600" becomes 600000 ms.
            video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
            if (mCurrentPosition >= 0 && mCurrentPosition < lmap2.size()) {
                video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0), Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
            }
        }
        video_view.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            // As used here, i1 is the percent played, i2 the current position and i3 the total
            // length, both in milliseconds.
            @Override
            public void onProgress(int i1, int i, int i2, int i3) {
                if (!finishflag) {
                    // Work happens only when the percent changes: the new percent is marked, and
                    // the marked entries are counted again from scratch, which is at most 100
                    // checks per change.
                    if (progressCurrent1 != i1) {
                        if (i1 >= 0 && i1 < 100) {
                            flag[i1] = true;
                        }
                        progressCurrent1 = i1;
                        studyDuration1 = 0;
                        for (int i4 = 0; i4 < flag.length; i4++) {
                            if (flag[i4]) {
                                studyDuration1 = studyDuration1 + 1;
                            }
                        }
                        // The marks are written on every change, so a restart of the lesson
                        // restores them even if no stop callback ran.
                        SharedPreferencesUtils.commitString("courseSection" + lmap2.get(mCurrentPosition).get("courseId"), JSONObject.toJSONString(flag));
                        // A call marks at most one new entry, so the count rises by one at a time
                        // and == 90 catches the first crossing. The host's courseRecordAdd then
                        // receives the marks, with a last argument of true in portrait and false
                        // in landscape.
                        if (studyDuration1 == 90) {
                            finishflag = true;
                            if (StringUtils.isNotEmpty(shareTips)) {
                                if (orientationUtils != null && orientationUtils.getIsLand() != 0) {

                                    ((CourseLearn1Aty) getActivity()).courseRecordAdd(lmap2.get(mCurrentPosition).get("courseId"), JSONObject.toJSONString(flag), mCurrentPosition, true, false);
                                } else {
                                    ((CourseLearn1Aty) getActivity()).courseRecordAdd(lmap2.get(mCurrentPosition).get("courseId"), JSONObject.toJSONString(flag), mCurrentPosition, true, true);
                                }
                            }
                        }
                    }

                }
                L.e("progress" + i1);
                // At the first report of exactly 90 percent, shareTips is passed to the player UI,
                // and in landscape to the full-window player that is actually on screen.
                if (i1 == 90 && !first90flag) {
                    first90flag = true;
                    if (orientationUtils != null && orientationUtils.getIsLand() != 0) {
                        video_view.uistate((VideoviewPlay) video_view.getFullWindowPlayer(), shareTips);
                    } else {
                        video_view.uistate(video_view, shareTips);
                    }
                }
                // Cards are checked only when the whole second changes, so a timePoint fires once
                // as playback passes it; for example i2 = 90400 gives second 90.
                if (progressTime != (i2 / 1000)) {
                    progressTime = i2 / 1000;
                    if (!airBubbleList.isEmpty()) {
                        // With one card only an exact second match shows it; the landscape copy is
                        // shown by this fragment and the portrait copy by the host.
                        if (airBubbleList.size() == 1) {
                            if (progressTime == Integer.parseInt(airBubbleList.get(0).get("timePoint"))) {
                                if (orientationUtils != null && orientationUtils.getIsLand() != 0) {
                                    displayLandDialog(airBubbleList.get(0));
                                } else {
                                    ((CourseLearn1Aty) getActivity()).displayPortDialog(airBubbleList.get(0));
                                }
                            }
                        } else {
                            // With several cards the scan runs only between the first and last
                            // points. With points 30, 90 and 150, second 90 shows the middle card,
                            // while second 200 skips the loop entirely.
                            if (progressTime >= Integer.parseInt(airBubbleList.get(0).get("timePoint")) && progressTime <= Integer.parseInt(airBubbleList.get(airBubbleList.size() - 1).get("timePoint"))) {
                                for (int j = 0; j < airBubbleList.size(); j++) {
                                    if (progressTime == Integer.parseInt(airBubbleList.get(j).get("timePoint"))) {
                                        if (orientationUtils != null && orientationUtils.getIsLand() != 0) {
                                            displayLandDialog(airBubbleList.get(j));
                                        } else {

                                            ((CourseLearn1Aty) getActivity()).displayPortDialog(airBubbleList.get(j));
                                        }
                                        // Only the first card whose point equals this second is
                                        // shown.
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }

                // The position is saved only when it lies between 0 and the duration;
                // onStartPrepared and resetBottomProgress later resume from this value.
                if (i2 >= 0 && i2 <= i3) {
                    SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), i2);
                }

            }
        });
        video_view.setOnplayStateListener(new VideoviewPlay.OnplayStateListener() {
            @Override
            public void onplayStateListener(int playStatus) {
                if (playStatus == 2) {
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        switch (status) {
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
                } else {
                    if (downTimer != null) {
                        int status2 = downTimer.getStatus();
                        switch (status2) {
                            case 1:
                            case 3:
                                downTimer.pause();
                                break;
                        }
                    }
                }

            }
        });
        video_view.setOntvAndScreenListener(new VideoviewPlay.OntvAndScreenListener() {
            @Override
            public void tvAndScreen() {
                // Opens the device picker from the player's own casting button; it builds the same
                // dialog as the portrait button below.
                DialogFactory.showAllDialog1(activity, R.layout.dialog_tv_search, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                // These views are stored in fields, replacing those of any earlier
                                // dialog, so handlerTv's refresh updates the most recently opened
                                // picker.
                                tv_sousuo = (TextView) view.findViewById(R.id.tv_sousuo);
                                mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mBrowseAdapter);
                                // Without a casting helper the dialog keeps its layout's initial
                                // visibility and no search runs.
                                if (mLelinkHelper != null) {
                                    tv_sousuo.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // A list from an earlier search is reused and the chosen
                                    // device is highlighted again; an empty cache starts a new
                                    // search, which hides the list until results arrive.
                                    if (mInfos != null && !mInfos.isEmpty()) {
                                        mBrowseAdapter.updateDatas(mInfos);
                                        if (mSelectInfo != null) {
                                            mBrowseAdapter.setSelectInfo(mSelectInfo);
                                            mBrowseAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        browse();
                                    }
                                }
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping the root view, outside the content, also closes the
                                // picker.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });
        video_view.setTvAndScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the portrait casting tap with the current lesson's course id, then opens
                // the same picker as above.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_tv, AnalyticsEvent.course_port_tvRemark, lmap2.get(mCurrentPosition).get("courseId"));
                DialogFactory.showAllDialog1(activity, R.layout.dialog_tv_search, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                tv_sousuo = (TextView) view.findViewById(R.id.tv_sousuo);
                                mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mBrowseAdapter);
                                if (mLelinkHelper != null) {
                                    tv_sousuo.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    if (mInfos != null && !mInfos.isEmpty()) {
                                        mBrowseAdapter.updateDatas(mInfos);
                                        if (mSelectInfo != null) {
                                            mBrowseAdapter.setSelectInfo(mSelectInfo);
                                            mBrowseAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        browse();
                                    }
                                }
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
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
                            }
                        });
            }
        });
        video_view.setOnwindowListenenr(new VideoviewPlay.OnWindowListener() {
            @Override
            public void onWindowListener() {
                // The mini player needs overlay permission, which is checked only on API 23 and
                // later; on older versions this listener does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(activity)) {
                        // An existing float window is torn down, and the shared GSY media player
                        // released, before a new one is made, so only one mini player exists.
                        if (FloatWindow.get() != null) {
                            GSYVideoManager.instance().releaseMediaPlayer();
                            FloatWindow.destroy();

                        }
                        // The mini player gets the same lessons, urls, urls index and jieList, so
                        // it continues with the current lesson.
                        FloatPlayerView videoView = new FloatPlayerView(MainApplication.context, lmap2, urls, urlIndexOf(mCurrentPosition), id, "", jieList);

                        // The activity is finished and the window is built on the application
                        // context, so the mini player outlives this screen.
                        activity.finish();
                        FloatWindow
                                .with(MainApplication.context)
                                .setView(videoView)
                                .setDesktopShow(true)
                                .setWidth(widthPixels * 7 / 10)
                                .setHeight(widthPixels * 63 / 160)
                                .setX(50)
                                .setY(200)
                                .setMoveType(2)
                                .setFilter(false)
                                .build();
                        FloatWindow.get().show();
                    } else {
                        //若没有权限，提示获取.
                        new AlertDialog.Builder(activity)
                                .setMessage("小窗播放视频需要在应用设置中开启悬浮窗权限，是否前往开启权限?")
                                .setPositiveButton("是",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Opens the overlay permission settings for this
                                                // package; nothing plays afterwards, so the user has
                                                // to tap again once permission is granted.
                                                Intent intent = new Intent(
                                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                                                        .parse("package:" + activity.getPackageName()));
                                                startActivity(intent);
                                            }
                                        })
                                .setNegativeButton("否",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                }

            }
        });
        video_view.setOnseek15sListenenr(new VideoviewPlay.OnSeek15s() {
            @Override
            public void onSeek15s1() {
                // Jumps back 15 s, clamped at the start; at 10000 ms the target is -5000 ms, so
                // playback seeks to 0.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_land15s1, AnalyticsEvent.video_land15s1Remark, lmap2.get(mCurrentPosition).get("courseId"));

                L.e("getDuration" + video_view.getCurrentPlayer().getDuration());
                long target = video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15 * 1000;
                if (target >= 0) {
                    video_view.getCurrentPlayer().seekTo(target);
                } else {
                    video_view.getCurrentPlayer().seekTo(0);

                }
            }

            @Override
            public void onSeek15s2() {
                // Jumps forward 15 s; a target at or past the end is replaced by one second before
                // the end, so at 290000 ms of a 300000 ms video the target 305000 becomes 299000.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_land15s2, AnalyticsEvent.video_land15s2Remark, lmap2.get(mCurrentPosition).get("courseId"));

                L.e("getDuration" + video_view.getCurrentPlayer().getDuration() + "---" + video_view.getCurrentPlayer().getCurrentPositionWhenPlaying());
                long target = video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15 * 1000;

                if (target < video_view.getCurrentPlayer().getDuration()) {
                    video_view.seekTo(target);
                } else {
                    video_view.seekTo(video_view.getCurrentPlayer().getDuration() - 1000);
                }
            }

            @Override
            public void onNext() {
                // The last-lesson test compares against the size of lmap2, not urls. On the last
                // lesson a toast is shown; otherwise the full-window player moves to the next
                // lesson.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_landnext, AnalyticsEvent.video_landnextRemark, lmap2.get(mCurrentPosition).get("courseId"));

                if (mCurrentPosition + 1 == lmap2.size()) {
                    UIHelper.showToast("当前已是最后一节");
                } else {
                    video_view.playNext1((VideoviewPlay) video_view.getFullWindowPlayer());
                }
            }
        });
        video_view.setOnseek15s1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Portrait back button with the same clamping at 0 as the landscape one.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_port15s1, AnalyticsEvent.video_port15s1Remark, lmap2.get(mCurrentPosition).get("courseId"));
                long target = video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15 * 1000;
                if (target >= 0) {
                    video_view.seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15 * 1000);
                } else {
                    video_view.seekTo(0);
                }
            }
        });
        video_view.setOnseek15s2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Portrait forward button with the same cap at one second before the end as the
                // landscape one.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_port15s2, AnalyticsEvent.video_port15s2Remark, lmap2.get(mCurrentPosition).get("courseId"));

                L.e("getDuration" + video_view.getCurrentPlayer().getDuration() + "---" + video_view.getCurrentPlayer().getCurrentPositionWhenPlaying());
                long target = video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15 * 1000;

                if (target < video_view.getCurrentPlayer().getDuration()) {
                    video_view.seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15 * 1000);
                } else {
                    video_view.seekTo(video_view.getCurrentPlayer().getDuration() - 1000);
                }
            }
        });
        video_view.setVideofxPortListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share buttons, portrait and landscape, log the same event and let the host
                // start the course share.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_tipshareClick, AnalyticsEvent.course_tipshareClickRemark, lmap2.get(mCurrentPosition).get("courseId"));
                ((CourseLearn1Aty) getActivity()).startCourseShare();
            }
        });
        video_view.setOnvideoFx(new VideoviewPlay.OnVideofxListener() {
            @Override
            public void onVideofxListener() {
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_tipshareClick, AnalyticsEvent.course_tipshareClickRemark, lmap2.get(mCurrentPosition).get("courseId"));
                ((CourseLearn1Aty) getActivity()).startCourseShare();
            }
        });
        video_view.setWindowPortListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "windowflag" as true before anything else; lazyLoad requires it to
                // autostart when "switch1" is off. Apart from that this button does the same as
                // the player's window listener, and also logs the open.
                SharedPreferencesUtils.commitBoolean("windowflag", true);
                ((CourseLearn1Aty) getActivity()).hideWindowTip();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(activity)) {
                        if (FloatWindow.get() != null) {
                            GSYVideoManager.instance().releaseMediaPlayer();
                            FloatWindow.destroy();

                        }
                        UIHelper.collectEventLog(activity, AnalyticsEvent.window_open, AnalyticsEvent.window_openRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        FloatPlayerView videoView = new FloatPlayerView(MainApplication.context, lmap2, urls, urlIndexOf(mCurrentPosition), id, "", jieList);

                        activity.finish();
                        FloatWindow
                                .with(MainApplication.context)
                                .setView(videoView)
                                .setDesktopShow(true)
                                .setWidth(widthPixels * 7 / 10)
                                .setHeight(widthPixels * 63 / 160)
                                .setX(50)
                                .setY(200)
                                .setMoveType(2)
                                .setFilter(false)
                                .build();
                        FloatWindow.get().show();
                    } else {
                        //若没有权限，提示获取.
                        new AlertDialog.Builder(activity)
                                .setMessage("小窗播放视频需要在应用设置中开启悬浮窗权限，是否前往开启权限?")
                                .setPositiveButton("是",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent(
                                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                                                        .parse("package:" + activity.getPackageName()));
                                                startActivity(intent);
                                            }
                                        })
                                .setNegativeButton("否",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                }
            }
        });
        video_view.setBeisuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bs, AnalyticsEvent.course_port_bsRemark, lmap2.get(mCurrentPosition).get("courseId"));
                // Speed picker with five entries in order 0.75x, 1.0x, 1.25x, 1.5x and 2.0x.
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {

                                TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                                TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
                                TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
                                TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
                                TextView tv_5 = (TextView) view.findViewById(R.id.tv_5);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                List<TextView> list = new ArrayList<>();
                                list.add(tv_1);
                                list.add(tv_2);
                                list.add(tv_3);
                                list.add(tv_4);
                                list.add(tv_5);

                                // All entries are reset to the plain colour, and then the one
                                // matching the current speed is highlighted. These values are
                                // exactly representable, so == works, and any other speed
                                // highlights 1.0x.
                                for (TextView textView : list) {
                                    textView.setTextColor(Color.parseColor("#232323"));
                                }
                                if (video_view != null) {
                                    if (0.75 == video_view.getSpeed()) {
                                        list.get(0).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1.0f == video_view.getSpeed()) {
                                        list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1.25 == video_view.getSpeed()) {
                                        list.get(2).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1.5 == video_view.getSpeed()) {
                                        list.get(3).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (2.0f == video_view.getSpeed()) {
                                        list.get(4).setTextColor(Color.parseColor("#28B8A1"));
                                    } else {
                                        list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                                    }
                                }

                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (video_view != null) {
                                            // Each entry sets the playback speed and the button
                                            // label and then logs the choice; picking 1.0x puts
                                            // back the default label text instead of "1.0x".
                                            video_view.setSpeed(0.75f);
                                            video_view.setBeisu("0.75x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bslv, AnalyticsEvent.course_port_bslvRemark, "0.75x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (video_view != null) {
                                            video_view.setSpeed(1.0f);
                                            video_view.setBeisu("倍速");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bslv, AnalyticsEvent.course_port_bslvRemark, "1.0x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (video_view != null) {
                                            video_view.setSpeed(1.25f);
                                            video_view.setBeisu("1.25x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bslv, AnalyticsEvent.course_port_bslvRemark, "1.25x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (video_view != null) {
                                            video_view.setSpeed(1.5f);
                                            video_view.setBeisu("1.5x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bslv, AnalyticsEvent.course_port_bslvRemark, "1.5x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (video_view != null) {
                                            video_view.setSpeed(2.0f);
                                            video_view.setBeisu("2.0x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_bslv, AnalyticsEvent.course_port_bslvRemark, "2.0x");
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
            }
        });
        // Marks the view as ready only after everything above is wired, then tries the one-time
        // autostart.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        L.e(getUserVisibleHint() + "---");
        if (getUserVisibleHint()) {
            // When the host passes videolength, that value becomes the saved position of the
            // current lesson, so playback resumes there, and any float window is closed first.
            if (StringUtils.isNotEmpty(((CourseLearn1Aty) getActivity()).videolength)) {
                FloatWindow.destroy();
                if (mCurrentPosition >= 0 && mCurrentPosition < lmap2.size()) {
                    SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), Long.parseLong(((CourseLearn1Aty) getActivity()).videolength));
                }
                video_view.startPlayLogic();
            } else {
                // With "switch1" off, any float window is closed, and playback starts only if
                // "windowflag" is true and "voiceorvideo" plus id is true or absent. With it on,
                // playback starts only when the host's window1 is non-empty.
                if (!SharedPreferencesUtils.getBoolean("switch1", false)) {
                    FloatWindow.destroy();
                    if (SharedPreferencesUtils.getBoolean("windowflag", false)) {
                        if (SharedPreferencesUtils.getBoolean("voiceorvideo" + id, true)) {
                            video_view.startPlayLogic();
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(((CourseLearn1Aty) getActivity()).window1)) {
                        FloatWindow.destroy();
                        if (SharedPreferencesUtils.getBoolean("voiceorvideo" + id, true)) {
                            video_view.startPlayLogic();
                        }
                    }
                }
            }


        }
    }


    private void initVideo() {
        // Rotation stays off until the first onPrepared, so the screen does not turn before a
        // video is ready.
        orientationUtils = new OrientationUtils(activity, video_view);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Shared player options: touch gestures on, no automatic rotation, playback kept on audio
        // loss, full screen chosen by video size and lockable, no caching while playing. The
        // callbacks below turn player events into timer, preference and server updates.
        gsyVideoOption
                .setIsTouchWiget(true)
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
                        L.e("onStartPrepared");

                        if (objects != null && objects.length > 1) {
                            L.e("full_id");
                            if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {
                                video_view.playSeek1((VideoviewPlay) objects[1], SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));

                            }
                        }
                        video_view.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0));
                    }


                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        L.e(video_view.getCurrentState() + "---");
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        isPlaying = true;

                        // A lesson whose jieList entry has isFinish "1" counts as finished.
                        // Otherwise the marks are cleared and rebuilt from the saved JSON, so a
                        // lesson never inherits the previous lesson's percents.
                        if (((CourseLearn1Aty) getActivity()).jieList.size() > 0 && mCurrentPosition < ((CourseLearn1Aty) getActivity()).jieList.size()) {
                            if (((CourseLearn1Aty) getActivity()).jieList.get(mCurrentPosition).get("isFinish").equals("1")) {
                                finishflag = true;
                            } else {
                                finishflag = false;
                                flag = new boolean[100];
                                progressCurrent1 = 0;
                                String a = SharedPreferencesUtils.getString("courseSection" + lmap2.get(mCurrentPosition).get("courseId"), "");
                                L.e("a" + a);
                                if (StringUtils.isNotEmpty(a)) {
                                    // The saved array is parsed by hand: "[true,false,true]" loses
                                    // its brackets, becomes "true,false,true", splits into three
                                    // items and marks entries 0 and 2, while the rest stay false.
                                    String new1 = a.replace("[", "").replace("]", "");
                                    String[] s = new1.split(",");
                                    for (int i = 0; i < s.length; i++) {
                                        if (s[i].equals("true")) {
                                            flag[i] = true;
                                        } else {
                                            flag[i] = false;
                                        }
                                    }
                                }
                                L.e("flag" + flag);
                            }
                        }
                        // These preferences let other screens and later sessions find what is
                        // playing: lesson index, video mode, course id, lesson name, cover and
                        // play type.
                        SharedPreferencesUtils.commitInt("coursePos" + id, mCurrentPosition);
                        SharedPreferencesUtils.commitBoolean("voiceorvideo" + id, true);
                        SharedPreferencesUtils.commitString("playcourseId", id);
                        SharedPreferencesUtils.commitString("courseName1", lmap2.get(mCurrentPosition).get("courseName"));
                        SharedPreferencesUtils.commitString("listfaceurl1", recommendUrl);
                        SharedPreferencesUtils.commitString("playstate", "video");
                        SharedPreferencesUtils.commitString("coursebottom", "0");
                        SharedPreferencesUtils.commitString("coachTime", "");


                        // Same start-or-resume rule as the play-state listener; the two can both
                        // fire for one play, and the status checks keep the second call from doing
                        // anything.
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            switch (status) {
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
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(true, 2);
                        }
                        // MainActivity is looked up through the collector and may be absent; the
                        // two server records are still sent for a valid index.
                        if (mCurrentPosition >= 0 && mCurrentPosition < lmap2.size()) {
                            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                            if (mainActivity != null) {
                                mainActivity.displayAnim();
                                mainActivity.updateBottom(lmap2.get(mCurrentPosition).get("courseName"), recommendUrl, false);
                            }
                            courseClickRecord("1", lmap2.get(mCurrentPosition).get("courseId"));
                            addCoursePlayRecord1(lmap2.get(mCurrentPosition).get("courseId"), mCurrentPosition, lmap2.get(mCurrentPosition).get("courseName"), lmap2.get(mCurrentPosition).get("length"));
                        }

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        L.e("onClickStartIcon");

                        L.e(video_view.getCurrentState() + "---");
                        FloatWindow.destroy();
                        ((CourseLearn1Aty) getActivity()).hideWindowTip();
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_play, AnalyticsEvent.course_port_playRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        if (StringUtils.isNotEmpty(url)) {
                            UIHelper.showToastVideo(SharedPreferencesUtils.getInt("tempType", -1) + "");
                        } else {
                            UIHelper.showToast("当前暂无视频或您不是学员或会员");
                        }

                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        super.onClickSeekbar(url, objects);
                        L.e("onClickSeekbar");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_seekbar, AnalyticsEvent.course_port_seekbarRemark, lmap2.get(mCurrentPosition).get("courseId"));

                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        super.onClickSeekbarFullscreen(url, objects);
                        L.e("onClickSeekbarFullscreen");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_land_seekbar, AnalyticsEvent.course_land_seekbarRemark, lmap2.get(mCurrentPosition).get("courseId"));

                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        L.e("onClickStopFullscreen");
                        isPlaying = false;
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_land_pause, AnalyticsEvent.course_land_pauseRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        if (downTimer != null) {
                            int status2 = downTimer.getStatus();
                            switch (status2) {
                                case 1:
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_pause, AnalyticsEvent.course_port_pauseRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        L.e("onClickStop");
                        SharedPreferencesUtils.commitString("courseSection" + lmap2.get(mCurrentPosition).get("courseId"), JSON.toJSONString(flag));
                        isPlaying = false;
                        L.e(video_view.getCurrentState() + "---");
                        if (downTimer != null) {
                            int status2 = downTimer.getStatus();
                            switch (status2) {
                                case 1:
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        L.e("onClickResume");
                        isPlaying = true;
                        L.e(video_view.getCurrentState() + "---");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_play, AnalyticsEvent.course_port_playRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            switch (status) {
                                case 0:
                                    downTimer.start();
                                    break;
                                case 2:
                                    downTimer.resume();
                                    break;
                            }
                        }
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(true, 2);
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        L.e("onClickResumeFullscreen");
                        isPlaying = true;
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_land_play, AnalyticsEvent.course_land_playRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            switch (status) {
                                case 0:
                                    downTimer.start();
                                    break;
                                case 2:
                                    downTimer.resume();
                                    break;
                            }
                        }
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(true, 2);
                        }
                    }

                    @Override
                    public void onAutoComplete(String s, Object... objects) {
                        super.onAutoComplete(s, objects);
                        L.e("onAutoComplete");

                        SharedPreferencesUtils.commitLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0);

                        if (objects != null && objects.length > 1) {
                            if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {
                                video_view.playNext1((VideoviewPlay) objects[1]);
                            }
                        }

                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            switch (status) {
                                case 1:
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }


                    }

                    @Override
                    public void onQuitFullscreen(String s, Object... objects) {
                        super.onQuitFullscreen(s, objects);
                        L.e("***** onQuitFullscreen **** " + objects[1]);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.course_land_qp, AnalyticsEvent.course_land_qpRemark, lmap2.get(mCurrentPosition).get("courseId"));
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        if (0.75 == video_view.getSpeed()) {
                            video_view.setBeisu("0.75x");
                        } else if (1.0f == video_view.getSpeed()) {
                            video_view.setBeisu("倍速");
                        } else if (1.25 == video_view.getSpeed()) {
                            video_view.setBeisu("1.25x");
                        } else if (1.5 == video_view.getSpeed()) {
                            video_view.setBeisu("1.5x");
                        } else if (2.0f == video_view.getSpeed()) {
                            video_view.setBeisu("2.0x");
                        } else {
                            video_view.setBeisu("倍速");
                        }


                    }

                    @Override
                    public void onPlayError(String s, Object... objects) {
                        super.onPlayError(s, objects);
                        if (downTimer != null) {
                            int status2 = downTimer.getStatus();
                            switch (status2) {
                                case 1:
                                case 3:
                                    downTimer.pause();
                                    break;
                            }
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(video_view);

        // 旋转屏幕
        video_view.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_port_qp, AnalyticsEvent.course_port_qpRemark, lmap2.get(mCurrentPosition).get("courseId"));

                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                video_view.startWindowFullscreen(activity, true, true);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pausing first lets any segment that the timer's onPause listener appends be part of the
        // upload below.
        if (downTimer != null) {
            int status2 = downTimer.getStatus();
            switch (status2) {
                case 1:
                case 3:
                    downTimer.pause();
                    break;
            }
        }

        // Unfinished lessons still send their percent marks, so partial progress reaches the
        // server.
        if (!finishflag) {
            courseRecordAdd(lmap2.get(mCurrentPosition).get("courseId"));
        }

        // The upload runs only when the stored list parses to at least one record; addLogCourse
        // clears it only on a code 200 reply.
        String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
        List<PlayTimeBean> list = JSON.parseArray(videoRecord, PlayTimeBean.class);
        L.e("videoplay" + videoRecord);
        if (list != null && !list.isEmpty()) {
            addLogCourse();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // With "switch2" off and the video really playing, the player is released and a float
        // window carries playback on; in every other case the player is just released.
        if (!SharedPreferencesUtils.getBoolean("switch2", false)) {
            if (video_view != null) {
                L.e("video_view.getCurrentState()" + video_view.getCurrentState());
                // 正在播放
                if (video_view.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING && isPlaying) {
                    if (video_view != null) {
                        video_view.getCurrentPlayer().release();
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (Settings.canDrawOverlays(activity)) {
                            if (FloatWindow.get() != null) {
                                // An existing float window makes this return at once, so the timer
                                // cancel at the end of the method does not run on this path.
                                return;
                            }
                            UIHelper.collectEventLog(activity, AnalyticsEvent.window_openauto, AnalyticsEvent.window_openautoRemark, lmap2.get(mCurrentPosition).get("courseId"));
                            FloatPlayerView videoView = new FloatPlayerView(MainApplication.context, lmap2, urls, urlIndexOf(mCurrentPosition), id, "", jieList);

                            FloatWindow
                                    .with(MainApplication.context)
                                    .setView(videoView)
                                    .setDesktopShow(true)
                                    .setWidth(widthPixels * 7 / 10)
                                    .setHeight(widthPixels * 63 / 160)
                                    .setX(50)
                                    .setY(200)
                                    .setMoveType(2)
                                    .setFilter(false)
                                    .build();
                            FloatWindow.get().show();
                        }
                    }
                } else {
                    // Not playing: the player is released and no float window is opened.
                    if (video_view != null) {
                        video_view.getCurrentPlayer().release();
                    }
                }
            }
        } else {
            if (video_view != null) {
                video_view.getCurrentPlayer().release();
            }
        }
        // Cancelling and clearing the timer means that late callbacks, which check for null, skip
        // it.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }

    /**
     * Posts the raw "videoRecord" JSON string with userId and phoneType "1". On a code 200 reply
     * the list is cleared, so each segment is sent once; any other reply or a failure keeps it for
     * the next upload.
     */
    public void addLogCourse() {
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("list", SharedPreferencesUtils.getString("videoRecord", ""));
        jsonMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonMap.put("phoneType", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String res = response.body().string();
                            L.e(res);

                            String erro = "";
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                erro = jsonObject.getString("message");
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            video_view.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("video---" + isVisibleToUser);
    }

    /**
     * Called by the host with an lmap2 index: it switches the player to that lesson's urls place
     * and starts it.
     */
    public void updatePlay(int position) {
        mCurrentPosition = position;
        if (video_view != null) {
            video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
            video_view.startPlayLogic();
        }
    }

    /**
     * Like updatePlay but without starting playback; it also restores the bottom bar from the
     * lesson's saved position and length in seconds.
     */
    public void updateVoicePlay(int position) {
        mCurrentPosition = position;
        if (video_view != null) {
            video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
        }
        if (mCurrentPosition >= 0 && mCurrentPosition < lmap2.size()) {
            video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + lmap2.get(mCurrentPosition).get("courseId"), 0), Integer.parseInt(lmap2.get(mCurrentPosition).get("length")) * 1000);
        }
    }

    /**
     * The place in urls of the lesson at index in lmap2, or -1 when urls leaves it out.
     */
    private int urlIndexOf(int index) {
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).getIndex() == index) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fire-and-forget click record with token, user id, lesson id and type; onPrepared sends type
     * "1". Replies and failures are ignored.
     */
    private void courseClickRecord(String type, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("courseId", courseId);
        params.put("type", type);

        HttpUtil.getInstance().createReq(RetrofitService.class).courseClickRecord(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }


    /**
     * Device list of the most recently opened picker dialog; handlerTv shows it once search
     * results arrive.
     */
    private RecyclerView mRecyclerView;
    /**
     * Picker adapter created in initDatas; its item click connects to the tapped device.
     */
    private BrowseAdapter mBrowseAdapter;
    private ILelinkServiceManager mLelinkServiceManager;
    private LelinkHelper mLelinkHelper;
    /**
     * False while a search is reporting results; browse and stopBrowse set it to true, and the
     * first result report sets it to false.
     */
    private boolean isFirstBrowse = true;
    /**
     * Cached results of the last search, which a newly opened picker shows without searching
     * again.
     */
    List<LelinkServiceInfo> mInfos = new ArrayList<>();
    /**
     * Search-in-progress text of the latest picker, hidden once results are shown.
     */
    TextView tv_sousuo = null;
    int submitCount = 0;
    int courseremaintime = 0;
    int coursetime = 0;
    /**
     * Main-thread handler fed by mUIUpdateListener. Message 1 refreshes the device list, and
     * message 10 finishes a connection by casting the current lesson.
     */
    public Handler handlerTv = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    L.e("刷新成功");
                    // 刷新成功
                    if (!isFirstBrowse) {
                        if (tv_sousuo != null) {
                            tv_sousuo.setVisibility(View.GONE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        updateBrowseAdapter();
                        stopBrowse();
                    }
                    break;
                case 10:
                    L.e("链接成功");
                    // 链接成功
                    UIHelper.showToast(activity, "连接成功");
                    // After connecting, the device is highlighted, the current lesson's videoUrl
                    // is cast to it, and local playback is paused so both do not play at once.
                    mBrowseAdapter.setSelectInfo(mSelectInfo);
                    mBrowseAdapter.notifyDataSetChanged();
                    play(lmap2.get(mCurrentPosition).get("videoUrl"));
                    if (video_view != null) {
                        video_view.getCurrentPlayer().onVideoPause();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private LelinkServiceInfo mSelectInfo;

    /**
     * Turns casting-helper actions into UI work. Search results and a successful connection are
     * delayed through handlerTv, while actions 11 and 12 clear the highlighted device.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdate(int action, MessageDeatail detail) {
            switch (action) {
                case 1:  // 搜索设备回调, 显示到UI
                    if (isFirstBrowse) {
                        isFirstBrowse = false;
                    }
                    if (handlerTv != null) {
                        // Each search report drops pending messages and schedules a refresh 1 s
                        // later, so a burst of reports refreshes the list once, 1 s after the last
                        // one.
                        handlerTv.removeCallbacksAndMessages(null);
                        handlerTv.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                case 10:
                    // 链接成功
                    if (handlerTv != null) {
                        // Clearing the queue here also drops a pending list refresh, so the
                        // connection message is the one that runs.
                        handlerTv.removeCallbacksAndMessages(null);
                        handlerTv.sendEmptyMessageDelayed(10, TimeUnit.SECONDS.toMillis(1));
                    }
                    break;
                case 11:
                    // Both actions clear the selection in the picker.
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
                default:
                    break;
            }


        }
    };
    /**
     * Last whole second of playback handled by the card check, so each second is examined once.
     */
    int progressTime = 0;

    /**
     * Passes the marker points to the player, only once the view is bound.
     */
    public void setPoint(List<Float> point) {
        if (video_view != null) {
            video_view.setPoint(point);
        }
    }

    /**
     * Replaces the timed cards with a copy of the given list; the caller's list is not kept.
     */
    public void setListAir(List<Map<String, String>> airBubbleList1) {
        airBubbleList.clear();
        airBubbleList.addAll(airBubbleList1);
        L.e("size" + airBubbleList.size());
    }

    /**
     * Portrait share prompt below the player. The text depends on types "2" or "3", the share
     * button opens the full share sheet, and the prompt closes itself after 7 s.
     */
    private void displaySharePortDialog(String id1, String shareImage, String types, String sourcef) {
        DialogFactory.showAllDialog1(activity, R.layout.dialog_port_share, R.style.CustomDialog5, 0,
                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
                        RoundedImageView iv_cover = view.findViewById(R.id.iv_cover);
                        TextView tv_share = view.findViewById(R.id.tv_share);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        if ("2".equals(types)) {
                            tvName.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
                        } else if ("3".equals(types)) {
                            tvName.setText("问题卡片已生成，转发问题邀朋友一起思考");
                        }
                        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(llDialog);
                        ImageView iv_close = view.findViewById(R.id.iv_close);

                        // Top margin is the player height plus 65 dp, so the prompt sits just
                        // under the video; on a 1080 px screen that is 607 px plus 65 dp.
                        UIHelper.setMargins(llDialog, UIHelper.dpToPx(16), widthPixels * 9 / 16 + UIHelper.dpToPx(65), UIHelper.dpToPx(16), 0);
                        GlideUtils.into34Img(shareImage, iv_cover);
                        tv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                displayShareDialog(id1, types, shareImage, sourcef);
                            }
                        });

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

                        // This handler runs later even if the dialog was closed by hand; the null
                        // check only guards the reference.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();// 关闭dialog
                                }
                            }
                        }, 7000);//7秒后关闭dialog
                    }
                });
    }

    /**
     * Landscape share prompt; sharing first returns to portrait, because the full share sheet is
     * laid out for portrait width.
     */
    private void displayShareLandDialog(String id1, String shareImage, String types, String sourcef) {
        DialogFactory.showAllDialog1(activity, R.layout.dialog_jj_fx, R.style.CustomDialog5,
                R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                        RoundedImageView iv_cover = view.findViewById(R.id.iv_cover);
                        TextView tv_share = view.findViewById(R.id.tv_share);
                        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
                        YoYo.with(Techniques.BounceInLeft).duration(1200).playOn(llDialog);

                        GlideUtils.into34Img(shareImage, iv_cover);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        if ("2".equals(types)) {
                            tvName.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
                        } else if ("3".equals(types)) {
                            tvName.setText("问题卡片已生成，转发问题邀朋友一起思考");
                        }

                        tv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }
                                displayShareDialog(id1, types, shareImage, sourcef);


                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();// 关闭dialog
                                }
                            }
                        }, 7000);//7秒后关闭dialog
                    }
                });
    }

    /**
     * Full share sheet. It renders a poster with cover, QR code and nickname, and offers saving
     * it, sending it to WEIXIN or posting it to WEIXIN_CIRCLE; each choice is reported through
     * timeaxisShare.
     */
    public void displayShareDialog(String id1, String types, String shareImage, String sourcef) {
        DialogFactory.showAllDialog1(activity, R.layout.dialog_jj_fx2, R.style.CustomDialog,
                R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        ImageView iv_cover = view.findViewById(R.id.iv_cover);
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                        LinearLayout ll_share_item = view.findViewById(R.id.ll_share_item);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                        // Cover width is the screen minus 80 dp and its height is 4/3 of that; for
                        // example 1080 px at 3x density gives 840 by 1120 px.
                        layoutParams.width = widthPixels - UIHelper.dpToPx(80);
                        layoutParams.height = (widthPixels - UIHelper.dpToPx(80)) * 4 / 3;
                        iv_cover.setLayoutParams(layoutParams);
                        // The QR code is a 400 px image whose link carries the first lesson's
                        // course id, the user id and sourcef.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + lmap2.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=" + sourcef, 400));
                        GlideUtils.into34Img(shareImage, iv_cover);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                        //保存，微信，朋友圈
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Saving renders the poster view to a bitmap named after the
                                // current time in milliseconds and reports forwordType "3"; the
                                // WEIXIN buttons report "1" and "2".
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                timeaxisShare(id1, types, "3");

                                dialog.dismiss();

                            }
                        });
                        //微信
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The poster bitmap is used both as the shared image and as its
                                // own thumbnail.
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(activity, bitmap);
                                image.setThumb(image);

                                ShareAction mShareAction = new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image);

                                mShareAction.share();
                                timeaxisShare(id1, types, "1");

                                dialog.dismiss();

                            }
                        });
                        //朋友圈
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(activity, bitmap);
                                image.setThumb(image);

                                ShareAction mShareAction = new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image);

                                mShareAction.share();
                                timeaxisShare(id1, types, "2");

                                dialog.dismiss();

                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }


    /**
     * Portrait card variant owned by this fragment. Its style and title follow types "2" or "3",
     * its button sends sentenceLike with land 1, and it closes itself after 7 s.
     */
    private void displayPortDialog(Map<String, String> map) {
        DialogFactory.showAllDialog1(activity, R.layout.dialog_port, R.style.CustomDialog5, 0,
                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
                        ImageView iv_port = view.findViewById(R.id.iv_port1);
                        TextView tvTitle = view.findViewById(R.id.tv_port);
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextView tv_port_btn = view.findViewById(R.id.tv_port_btn);
                        ImageView iv_port2 = view.findViewById(R.id.iv_port2);
                        // Top margin is the player height plus 60 dp plus the host's barHeight,
                        // placing the card under the video.
                        UIHelper.setMargins(llDialog, UIHelper.dpToPx(16), widthPixels * 9 / 16 + UIHelper.dpToPx(60) + ((CourseLearn1Aty) getActivity()).barHeight, UIHelper.dpToPx(16), 0);
                        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(llDialog);
                        if ("2".equals(map.get("types"))) {
                            llDialog.setBackgroundResource(R.drawable.ll_port_bg2);
                            iv_port.setImageResource(R.mipmap.icon_jj_port2);
                            tvTitle.setText("你知道吗");
                            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj2);
                        } else if ("3".equals(map.get("types"))) {
                            llDialog.setBackgroundResource(R.drawable.ll_port_bg1);
                            iv_port.setImageResource(R.mipmap.icon_jj_port1);
                            tvTitle.setText("你想过吗");
                            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj1);
                        }
                        tv_port_btn.setText(map.get("btnName"));
                        tv_content.setText(map.get("content"));
                        tv_port_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // land 1 makes the reply's follow-up card or share prompt appear
                                // through the host's portrait dialogs.
                                sentenceLike(map.get("id"), map.get("types"), map.get("btnName"), 1);

                                dialog.dismiss();

                            }
                        });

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

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();// 关闭dialog
                                }
                            }
                        }, 7000);//7秒后关闭dialog

                    }
                });
    }

    /**
     * Landscape card shown over the full-window player. Its icons and title follow types "2" or
     * "3", the icon button sends sentenceLike with land 2, and it closes itself after 7 s.
     */
    private void displayLandDialog(Map<String, String> map) {

        DialogFactory.showAllDialog1(activity, R.layout.dialog_wenzi, R.style.CustomDialog5, 0,
                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
                        ImageView iv_port = view.findViewById(R.id.iv_port1);
                        TextView tvTitle = view.findViewById(R.id.tv_port);
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextView tv_port_btn = view.findViewById(R.id.tv_port_btn);
                        ImageView iv_zan = view.findViewById(R.id.iv_zan);

                        YoYo.with(Techniques.BounceInLeft).duration(1200).playOn(llDialog);
                        if ("2".equals(map.get("types"))) {
                            iv_port.setImageResource(R.mipmap.icon_jj_wt1);
                            tvTitle.setText("你知道吗");
                            iv_zan.setImageResource(R.mipmap.icon_jj_btn1);
                        } else if ("3".equals(map.get("types"))) {
                            iv_port.setImageResource(R.mipmap.icon_jj_wt2);
                            tvTitle.setText("你想过吗");
                            iv_zan.setImageResource(R.mipmap.icon_jj_btn2);
                        }
                        tv_port_btn.setText(map.get("btnName"));
                        tv_content.setText(map.get("content"));
                        iv_zan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                sentenceLike(map.get("id"), map.get("types"), map.get("btnName"), 2);

                                dialog.dismiss();

                            }
                        });

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();// 关闭dialog
                                }
                            }
                        }, 7000);//7秒后关闭dialog

                    }
                });
    }

    /**
     * Posts the user's reaction to a card. On success, a "data" object opens a follow-up card,
     * otherwise a "sharePosterUrl" with shareDetail opens a share prompt; land 1 routes both to
     * the host's portrait dialogs and any other value to this fragment's landscape ones.
     */
    public void sentenceLike(String id, String types, String btnName, int land) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("axisId", id);
        map.put("types", types);
        map.put("btnName", btnName);
        HttpUtil.getInstance().createReq(RetrofitService.class).sentenceLike(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // Closes any loading dialog for every reply, including empty ones.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败，请重试");
                            return;
                        }

                        String erro = "";
                        try {
                            String res = response.body().string();
                            L.e(res);

                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                erro = jsonObject.getString("message");
                            } else {
                                // A reply with data is another card in the same map shape as the
                                // timed cards.
                                if (StringUtils.isNotEmpty(jsonObject.getString("data"))) {
                                    Map<String, String> map1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<Map<String, String>>() {
                                    });
                                    if (land == 1) {
                                        ((CourseLearn1Aty) getActivity()).displayPortDialog(map1);
                                    } else {
                                        displayLandDialog(map1);
                                    }
                                } else {
                                    if (StringUtils.isNotEmpty(jsonObject.getString("sharePosterUrl"))) {
                                        JSONObject shareDetail = jsonObject.getJSONObject("shareDetail");
                                        if (shareDetail != null) {
                                            // The portrait path takes the poster URL from
                                            // shareDetail, and the landscape path from the top
                                            // level of the reply.
                                            if (land == 1) {
                                                ((CourseLearn1Aty) getActivity()).displaySharePortDialog(shareDetail.getString("id"), shareDetail.getString("sharePosterUrl"), types, shareDetail.getString("sourceFromV1"));
                                            } else {
                                                displayShareLandDialog(shareDetail.getString("id"), jsonObject.getString("sharePosterUrl"), types, shareDetail.getString("sourceFromV1"));
                                            }
                                        }

                                    }
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            erro = "服务器返回数据失败!";
                        }
                        // The server message or the read-failure text is shown once, after all
                        // branches.
                        if (StringUtils.isNotEmpty(erro)) {
                            UIHelper.showToast(erro);
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * 将view生成图片
     */
    public Bitmap loadBitmapFromView(View v) {

        // A null view gives a null bitmap. The view must already be laid out, because a zero width
        // or height makes createBitmap throw.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses half the memory of ARGB_8888 at reduced colour depth.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll draws the view's visible content at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * 保存图片至本地相册。
     *
     * @param bmp
     */
    public static void saveImageToGallery(Bitmap bmp, String courseName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例学院");
        // The folder is created on first use under external storage.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // courseName becomes the file name, so the same name overwrites the earlier file.
        String fileName = courseName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when writing failed, since the exceptions above are only
        // printed.
        setPhotoFile(file);
    }

    public static void setPhotoFile(File file) {
        VideoLearnFg.mPhotoFile = file;
    }

    /**
     * Writes the bitmap twice, at quality 100 in the app folder and at quality 90 in DCIM/Camera,
     * then inserts it into MediaStore and broadcasts a scan of the Camera file. The success toast
     * is shown whatever happened.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String courseName) {
        saveImageToGallery(bmp, courseName);
        String uriStr = null;
        String imgFolderPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        File imgfile = null;
        try {
            imgfile = new File(imgFolderPath, courseName + ".jpg");
            uriStr = imgfile.toString();
            fos = new FileOutputStream(uriStr);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, uriStr, null);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A null imgfile is not possible here, because it is assigned before anything in the try
        // block can throw.
        intent.setData(Uri.fromFile(imgfile));
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");

    }

    /**
     * Reports a share of card id with sceneType "1", its types and forwordType ("1", "2" or "3"
     * from displayShareDialog); the reply is only logged.
     */
    private void timeaxisShare(String id, String types, String forwordType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("axisId", id);
        map.put("sceneType", "1");
        map.put("types", types);
        map.put("forwordType", forwordType);
        HttpUtil.getInstance().createReq(RetrofitService.class).timeaxisShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");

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
     * Creates the picker adapter, whose tap connects to the device and highlights it, and then
     * attaches the casting helper.
     */
    private void initDatas() {
        mBrowseAdapter = new BrowseAdapter(activity);
        mBrowseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                // Connecting is asynchronous; the highlight is set at once, and the final state
                // comes through mUIUpdateListener.
                connect(info);
                mSelectInfo = info;
                mBrowseAdapter.setSelectInfo(mSelectInfo);
                mBrowseAdapter.notifyDataSetChanged();
            }
        });

        initLelinkHelper();
    }

    /*设备搜索*/
    private void browse() {
        // Starts a device search and shows the search text in place of the list; without a helper
        // nothing happens.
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

    private void initLelinkHelper() {
        // The helper is shared through the application, and this fragment's listener is registered
        // on it to receive updates.
        mLelinkHelper = MainApplication.getMyApplication().getLelinkHelper();
        if (mLelinkHelper != null) {
            mLelinkHelper.setUIUpdateListener(mUIUpdateListener);
        }
    }

    /**
     * Shows the helper's current devices and keeps a copy in mInfos for pickers opened later.
     */
    private void updateBrowseAdapter() {
        if (mLelinkHelper != null) {
            List<LelinkServiceInfo> infos = mLelinkHelper.getInfos();
            mBrowseAdapter.updateDatas(infos);
            mInfos.clear();
            mInfos.addAll(infos);
        }
    }

    /*设备链接*/
    private void connect(LelinkServiceInfo info) {
        if (mLelinkHelper != null) {
            mLelinkHelper.connect(info);
        }
    }

    /*播放*/
    private void play(String mTransUrl) {
        // Casting needs a helper and at least one connected device; otherwise a toast explains why
        // nothing happens.
        if (mLelinkHelper == null) {
            UIHelper.showToast("未初始化或未选择设备");
            return;
        }

        List<LelinkServiceInfo> infos = mLelinkHelper.getConnectInfos();
        if (infos == null || infos.isEmpty()) {
            UIHelper.showToast("请先连接设备");
            return;
        } else {
            mLelinkHelper.playNetMedia(mTransUrl, 102, null);
        }
    }

    /*停止搜索*/
    private void stopBrowse() {
        // Marking the search finished makes handlerTv ignore refresh messages until a new search
        // reports results.
        L.e(TAG, "btn_stop_browse click");
        if (mLelinkHelper != null) {
            L.e(TAG, "stop browse");
            L.e(TAG, "stop browse");
            isFirstBrowse = true;
            mLelinkHelper.stopBrowse();
        }
    }

    /**
     * Restarts playback, which resumes from the saved position through onStartPrepared, and
     * confirms the jump with a toast.
     */
    public void upseekplay() {
        if (video_view != null) {
            video_view.startPlayLogic();
            UIHelper.showToast("已为您跳至该时间点");
        }
    }

    /**
     * Count of marked percents, recomputed from flag on every percent change in the progress
     * listener.
     */
    private int studyDuration1 = 0;

    /**
     * Sends the play record: parent course id and title, lesson id, index and name, cover, and the
     * lesson length as studyDuration. Replies and failures are ignored.
     */
    private void addCoursePlayRecord1(String courseId, int childIndex, String childCourseName, String length) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("courseId", id);
        params.put("childCourseId", courseId);
        params.put("childIndex", childIndex + "");
        params.put("courseName", title);
        params.put("childCourseName", childCourseName);
        params.put("listfaceurl", recommendUrl);
        params.put("studyDuration", length);

        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

    }

    /**
     * Uploads a listening task. On code 200 it stores the returned counts, resets coursetime and
     * reports onPlayProgress(1) once submitCount is 3 or more, otherwise 2; for example
     * submitCount 2 reports 2.
     */
    private void giftUpload() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).giftUpload(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }

                        try {
                            String res = response.body().string();
                            L.e(res);

                            String erro = "";
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                erro = jsonObject.getString("message");
                                if (StringUtils.isNotEmpty(erro)) {
                                    UIHelper.showToast(erro);
                                }
                            } else {
                                submitCount = jsonObject.getIntValue("submitCount");
                                UIHelper.showToast("完成一次听课任务，记得领取哦");

                                coursetime = 0;
                                SharedPreferencesUtils.commitInt("submitCount", jsonObject.getIntValue("submitCount"));
                                SharedPreferencesUtils.commitInt("remainCount", jsonObject.getIntValue("remainCount"));
                                SharedPreferencesUtils.commitInt("remainisComplete", jsonObject.getIntValue("isComplete"));
                                if (jsonObject.getIntValue("submitCount") >= 3) {
                                    if (currentPositionListener != null) {
                                        currentPositionListener.onPlayProgress(1);
                                    }
                                } else {
                                    if (currentPositionListener != null) {
                                        currentPositionListener.onPlayProgress(2);
                                    }
                                }

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            UIHelper.showToast("服务器返回数据失败!");
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }


    /**
     * Sends the percent marks of a lesson with parentId set to this course and studyDuration 0,
     * with the token passed as a separate argument; the reply is only read and logged.
     */
    public void courseRecordAdd(String courseId) {
        JSONObject jsonMap = new JSONObject();
        jsonMap.put("courseId", courseId);
        jsonMap.put("parentId", id);
        jsonMap.put("list", JSONObject.toJSONString(flag));
        jsonMap.put("studyDuration", 0);
        jsonMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonMap.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseRecordAdd(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String res = response.body().string();
                            L.e(res);

                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getIntValue("code");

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
