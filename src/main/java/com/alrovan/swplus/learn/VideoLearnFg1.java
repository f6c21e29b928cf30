/*
 * Plays a camp's course videos in a fragment hosted by an activity that implements
 * CurrentPositionListener, saving each course's playback position and gathering watch-time
 * records. onCreateView parses the course list from the arguments, builds the playable urls list,
 * wires every player callback and then calls lazyLoad, which can start playback once. A DownTimer
 * counts played milliseconds, and each timer pause appends a span to the "videoRecord" preference,
 * which onDestroy uploads through addLogCourse. mCurrentPosition indexes smallCourseList while the
 * player works with places in urls, and urlIndexOf converts between them. Progress callbacks pop
 * timed bubble dialogs whose like and share actions call the server.
 */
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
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
import com.alrovan.swplus.util.L;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 课程播放详情
 */
public class VideoLearnFg1 extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; every player call in this class goes through this
     * view, its current player or its full-window player.
     */
    @BindView(R.id.video_view)
    VideoviewPlay video_view;

    /**
     * Kept across onCreateView calls so the layout is inflated and bound only once; later calls
     * hand back the same view object.
     */
    private View mFragmentView;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Raw course list from the arguments; onCreateView parses it into smallCourseList.
     */
    String courseListJson;
    /**
     * Sent as courseName by addCoursePlayRecord1.
     */
    String title;

    /**
     * Static, so every instance shares it; saveImageToGallery sets it to the last target file,
     * whether or not the write succeeded.
     */
    private static File mPhotoFile;

    /**
     * Set in onAttach to the host activity, which is told about course changes and about play and
     * pause.
     */
    CurrentPositionListener currentPositionListener;

    Activity activity;
    /**
     * isPrepared turns true only at the end of onCreateView, and mHasLoadedOnce after the first
     * full pass of lazyLoad, so the autoplay in lazyLoad runs at most once per instance.
     */
    private boolean isPrepared;
    boolean mHasLoadedOnce;

    /**
     * time1 and campId come from the arguments and are joined into preference keys: campId "7"
     * with time1 "3" gives the key "7coursePos3".
     */
    String time1;
    String campId;

    /**
     * isPlay turns true on the first prepare and gates onConfigurationChanged; isPlaying follows
     * play and pause and decides in onDestroy whether playback moves to a floating window; isPause
     * is set when the fragment is hidden.
     */
    boolean isPlay, isPause, isPlaying;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity before the listener check, so a context that is not an
        // Activity fails with ClassCastException instead of the IllegalArgumentException below.
        activity = (Activity) context;
        if (activity instanceof CurrentPositionListener) {
            currentPositionListener = (CurrentPositionListener)
                activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those written by newInstance; without arguments every field keeps its default
        // and courseListJson stays null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            courseListJson = getArguments().getString("fragment_index");
            // Whatever is read here is replaced in onCreateView by the "campPicture" preference.
            recommendUrl = getArguments().getString("picbg");
            // Defaults to 0 and indexes the parsed course list, not urls.
            mCurrentPosition = getArguments().getInt("position", 0);
            campId = getArguments().getString("id");
            time1 = getArguments().getString("time1");
        }
    }

    /**
     * courseListJson must be a JSON array of string maps with courseId, courseName, videoUrl and
     * length. position indexes into it.
     */
    public static VideoLearnFg1 newInstance(String title, String picBg, int position, String courseListJson, String id, String time) {
        // These keys must match the ones onCreate reads; the course list JSON travels under
        // "fragment_index".
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("fragment_index", courseListJson);
        args.putString("picbg", picBg);
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("time1", time);
        VideoLearnFg1 fragment = new VideoLearnFg1();
        fragment.setArguments(args);
        return fragment;
    }

    DownTimer downTimer;


    int widthPixels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; the sizing and wiring below run again on every
        // call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursevideo_fg, container,
                    false);
            ButterKnife.bind(this, mFragmentView);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //按屏幕宽度设置16:9的播放器尺寸
        widthPixels = metrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_view.getLayoutParams();
        layoutParams.width = widthPixels;
        // Integer division sets the player to 9/16 of the screen width: 1080 px gives 1080 * 9 /
        // 16 = 607 px.
        layoutParams.height = widthPixels * 9 / 16;
        video_view.setLayoutParams(layoutParams);

        // The cover shown before playback comes from this preference, not from the "picbg"
        // argument.
        recommendUrl = SharedPreferencesUtils.getString("campPicture", "");

        // PlayerFactory.setPlayManager is static in GSYVideoPlayer, so the Exo2 manager applies to
        // every player prepared after this call, not only this one.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Losing audio focus does not release the player.
        video_view.getCurrentPlayer().setReleaseWhenLossAudio(false);


        video_view.loadCoverImage(recommendUrl);
        video_view.setEnlargeImageRes(R.mipmap.player_video_fullscreen_default);
        video_view.setShrinkImageRes(R.mipmap.icon_video_cancle_fullscreen);
        // Automatic and system rotation are off; rotation goes through orientationUtils, which
        // initVideo creates disabled and onPrepared enables.
        video_view.setRotateViewAuto(false);
        video_view.setRotateWithSystem(false);
        video_view.setTvGone();
        // Replaces the empty default list; if parsing yields null, the url setup below is skipped,
        // while later callbacks still index smallCourseList with mCurrentPosition.
        smallCourseList = JSON.parseObject(courseListJson, new com.alibaba.fastjson.TypeReference<List<Map<String, String>>>() {
        });

        // Ticks every 1000 ms for up to 60,000,000 ms (60,000 s); only the tick count is used,
        // each tick adding 1000 to tempplayTime.
        downTimer = new DownTimer();
        downTimer.setTotalTime(60000000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onFinish() {
                L.e("downTimer---onFinish");
            }

            @Override
            public void onInterval(long l) {
                // Counts milliseconds: 95 ticks give 95000, stored as 95 seconds when the timer
                // pauses.
                tempplayTime += 1000;
            }

            @Override
            public void onPause() {
                // Each pause closes one span: startTime from the last start or resume, endTime
                // now, tempplayTime / 1000 seconds, and the course id at mCurrentPosition.
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(smallCourseList.get(mCurrentPosition).get("courseId"));
                playTimeBean.setStudyDuration(tempplayTime / 1000);
                playTimeBean.setType(0);
                playTimeBean.setCampId(campId);

                // Read, append, write: the stored JSON array is parsed, this record added and the
                // whole list saved back; if the stored text gives no list, the new list holds only
                // this record.
                String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
                List<PlayTimeBean> list = new ArrayList<>();
                List<PlayTimeBean> list2 = JSON.parseArray(videoRecord, PlayTimeBean.class);
                if (list2 != null && !list2.isEmpty()) {
                    list.addAll(list2);
                }
                list.add(playTimeBean);
                SharedPreferencesUtils.commitString("videoRecord", JSONObject.toJSONString(list));
                // Reset so the next span counts from zero; onResume stamps its new startTime.
                tempplayTime = 0;
            }

            @Override
            public void onStart() {
                L.e("downTimer---onStart");
                // onStart and onResume both stamp startTime, so each record runs from the latest
                // start or resume to the next pause.
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }
        });
        // Applies the player options and callbacks to video_view before the playlist is set below.
        initVideo();
        if (smallCourseList != null && smallCourseList.size() > 0) {
            // urls keeps only entries with a non-empty videoUrl, each with its index in
            // smallCourseList. With three courses where the second has no videoUrl, urls holds
            // indexes 0 and 2, and urlIndexOf(2) returns 1.
            urls.clear();
            for (int i = 0; i < smallCourseList.size(); i++) {
                if (StringUtils.isNotEmpty(smallCourseList.get(i).get("videoUrl"))) {
                    urls.add(new CourseplayModel(smallCourseList.get(i).get("videoUrl"),
                            smallCourseList.get(i).get("courseName"),
                            smallCourseList.get(i).get("courseId"),
                            i));
                }
            }
            // The player starts at the place in urls of mCurrentPosition; the bottom bar is then
            // set from the saved "videodur" position and from "length", in seconds, turned into
            // milliseconds ("300" gives 300000). "length" must parse as an int.
            video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
            if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
                video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0),
                        Integer.parseInt(smallCourseList.get(mCurrentPosition).get("length")) * 1000);
            }
        }
        // Moves playback into a floating window. Below API 23 nothing happens. Without overlay
        // permission the user is asked and, on yes, sent to this package's overlay settings. With
        // permission, any floating window and the shared media player are released, the activity
        // is finished and a FloatPlayerView gets the course lists, the place in urls of
        // mCurrentPosition, campId, time1 and jieList.
        video_view.setOnwindowListenenr(new VideoviewPlay.OnWindowListener() {
            @Override
            public void onWindowListener() {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(activity)) {
                        new AlertDialog.Builder(activity).setMessage("小窗播放视频需要在应用设置中开启悬浮窗权限，是否前往开启权限?").setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        if (FloatWindow.get() != null) {
                            GSYVideoManager.instance().releaseMediaPlayer();
                            FloatWindow.destroy();
                        }
                        FloatPlayerView playerView = new FloatPlayerView(MainApplication.context, smallCourseList, urls, urlIndexOf(mCurrentPosition), campId, time1, jieList);
                        activity.finish();
                        // The window is 70% of screen width and keeps 16:9, since 63 / 160 equals
                        // 0.7 * 9 / 16: 1080 px gives 756 by 425 px, placed at x 50, y 200.
                        FloatWindow.with(MainApplication.context)
                                .setView(playerView)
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
            }
        });
        // Same permission check and hand-over as the listener above, for the button set through
        // setWindowPortListener.
        video_view.setWindowPortListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(activity)) {
                        new AlertDialog.Builder(activity).setMessage("小窗播放视频需要在应用设置中开启悬浮窗权限，是否前往开启权限?").setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        if (FloatWindow.get() != null) {
                            GSYVideoManager.instance().releaseMediaPlayer();
                            FloatWindow.destroy();
                        }
                        FloatPlayerView playerView = new FloatPlayerView(MainApplication.context, smallCourseList, urls, urlIndexOf(mCurrentPosition), campId, time1, jieList);
                        activity.finish();
                        FloatWindow.with(MainApplication.context)
                                .setView(playerView)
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
            }
        });
        video_view.setOnItemclickListener(new VideoviewPlay.OnItemclickListener() {
            @Override
            public void onComplete(int currentPosition) {
                L.e("onComplete" + currentPosition);
                if (video_view != null) {
                    // The finished course's saved position goes back to 0 so it replays from the
                    // start; mCurrentPosition still names the finished course at this point.
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0);

                    // The timer is paused while mCurrentPosition still names the finished course,
                    // since the onPause handler above reads mCurrentPosition for the record's
                    // courseId.
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        // Statuses 1 and 3 are the ones this class pauses from; onPrepared and the
                        // resume callbacks start from 0 and resume from 2.
                        if (status == 1 || status == 3) {
                            downTimer.pause();
                        }
                    }
                    // currentPosition is the finished course's place in urls. The position moves
                    // forward, to the next course in urls, only if there is one. At the last
                    // course it stays put.
                    if (currentPosition + 1 < urls.size()) {
                        mCurrentPosition = urls.get(currentPosition + 1).getIndex();
                        // The new index is saved under campId + "coursePos" + time1 and reported
                        // to the host through both listener calls.
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + time1, mCurrentPosition);
                        if (currentPositionListener != null) {
                            currentPositionListener.onUpPosition(mCurrentPosition);
                            currentPositionListener.onVideoUp(mCurrentPosition);
                        }
                    }
                }
            }

            @Override
            public void onIndex(int currentPosition) {
                // currentPosition is the course's place in urls.
                if (currentPosition < urls.size()) {
                    // Paused before mCurrentPosition changes, for the same reason as in
                    // onComplete.
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        if (status == 1 || status == 3) {
                            downTimer.pause();
                        }
                    }
                    // Turns the place in urls back into an index in smallCourseList.
                    mCurrentPosition = urls.get(currentPosition).getIndex();
                    SharedPreferencesUtils.commitInt(campId + "coursePos" + time1, mCurrentPosition);
                    if (currentPositionListener != null) {
                        currentPositionListener.onUpPosition(mCurrentPosition);
                        currentPositionListener.onVideoUp(mCurrentPosition);
                    }
                }
            }
        });
        video_view.setOnseek15sListenenr(new VideoviewPlay.OnSeek15s() {
            @Override
            public void onSeek15s1() {
                // Logs the event, then seeks back 15 s with a floor of 0: at 10000 ms, 10000 -
                // 15000 < 0 gives 0; at 40000 ms the target is 25000.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_land15s1, AnalyticsEvent.video_land15s1Remark, smallCourseList.get(mCurrentPosition).get("courseId"));
                L.e("getDuration" + video_view.getCurrentPlayer().getDuration());
                if (video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15000 < 0) {
                    video_view.getCurrentPlayer().seekTo(0);
                } else {
                    video_view.getCurrentPlayer().seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15000);
                }
            }

            @Override
            public void onSeek15s2() {
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_land15s2, AnalyticsEvent.video_land15s2Remark, smallCourseList.get(mCurrentPosition).get("courseId"));
                L.e("getDuration" + video_view.getCurrentPlayer().getDuration() + "---" + video_view.getCurrentPlayer().getCurrentPositionWhenPlaying());
                // Forward 15 s unless that reaches the end, where it stops 1 s short: at 50000 ms
                // of 60000, 65000 is not below 60000, so the seek goes to 59000.
                if (video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15000 < video_view.getCurrentPlayer().getDuration()) {
                    video_view.seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15000);
                } else {
                    video_view.seekTo(video_view.getCurrentPlayer().getDuration() - 1000);
                }
            }

            @Override
            public void onNext() {
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_landnext, AnalyticsEvent.video_landnextRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                // The last-course test is against smallCourseList; otherwise the full-window
                // player moves on through playNext1.
                if (mCurrentPosition + 1 == smallCourseList.size()) {
                    UIHelper.showToast("当前已是最后一节");
                } else {
                    video_view.playNext1((VideoviewPlay) video_view.getFullWindowPlayer());
                }
            }
        });
        video_view.setOnseek15s1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 15 s back-skip with the 0 floor, for the button set through
                // setOnseek15s1Listener, seeking through video_view.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_port15s1, AnalyticsEvent.video_port15s1Remark, smallCourseList.get(mCurrentPosition).get("courseId"));
                if (video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15000 < 0) {
                    video_view.seekTo(0);
                } else {
                    video_view.seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() - 15000);
                }
            }
        });
        video_view.setOnseek15s2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 15 s forward skip, stopping 1000 ms before the end, for the button set
                // through setOnseek15s2Listener.
                UIHelper.collectEventLog(activity, AnalyticsEvent.video_port15s2, AnalyticsEvent.video_port15s2Remark, smallCourseList.get(mCurrentPosition).get("courseId"));
                L.e("getDuration" + video_view.getCurrentPlayer().getDuration() + "---" + video_view.getCurrentPlayer().getCurrentPositionWhenPlaying());
                if (video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15000 < video_view.getCurrentPlayer().getDuration()) {
                    video_view.seekTo(video_view.getCurrentPlayer().getCurrentPositionWhenPlaying() + 15000);
                } else {
                    video_view.seekTo(video_view.getCurrentPlayer().getDuration() - 1000);
                }
            }
        });

        video_view.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // progressTime holds whole seconds, so the bubble check runs only when the second
                // changes: 30999 ms gives 30 and 31000 ms gives 31.
                if (progressTime != currentPosition / 1000) {
                    progressTime = currentPosition / 1000;
                    // One bubble is matched on its exact timePoint. With more, the first and last
                    // entries bound the range, so the list is expected in ascending timePoint
                    // order, and the first match inside the range wins. Bubbles at 30 and 90:
                    // second 45 shows nothing, second 90 shows the second bubble.
                    if (!airBubbleList.isEmpty()) {
                        if (airBubbleList.size() == 1) {
                            if (progressTime == Integer.parseInt(airBubbleList.get(0).get("timePoint"))) {
                                // When there is no orientation helper or getIsLand() returns 0,
                                // the host activity, which must be a CampLearnAty, shows the
                                // bubble; otherwise it is shown here over the video.
                                if (orientationUtils == null || orientationUtils.getIsLand() == 0) {
                                    ((CampLearnAty) getActivity()).displayPortDialog(airBubbleList.get(0));
                                } else {
                                    displayLandDialog(airBubbleList.get(0));
                                }
                            }
                        } else {
                            if (progressTime < Integer.parseInt(airBubbleList.get(0).get("timePoint"))) {
                                L.e("progressTime<<");
                            } else if (progressTime <= Integer.parseInt(airBubbleList.get(airBubbleList.size() - 1).get("timePoint"))) {
                                for (int i = 0; i < airBubbleList.size(); i++) {
                                    if (progressTime == Integer.parseInt(airBubbleList.get(i).get("timePoint"))) {
                                        if (orientationUtils == null || orientationUtils.getIsLand() == 0) {
                                            ((CampLearnAty) getActivity()).displayPortDialog(airBubbleList.get(i));
                                        } else {
                                            displayLandDialog(airBubbleList.get(i));
                                        }
                                        break;
                                    }
                                }
                            } else {
                                L.e("progressTime>>");
                            }
                        }
                    }
                }
                // Each in-range tick stores the position in ms under "videodur" + courseId;
                // onStartPrepared, updateVoicePlay and onCreateView read it back, and completion
                // sets it to 0.
                if (currentPosition >= 0 && currentPosition <= duration) {
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), currentPosition);
                }
            }
        });
        video_view.setBeisuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bs, AnalyticsEvent.camp_port_bsRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                // Opens a bottom dialog with five speeds, 0.75x to 2x; a tap on the dialog's root
                // view closes it without a change.
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog,
                        R.style.dialog_animation,
                        Gravity.BOTTOM,
                        0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_1 = view.findViewById(R.id.tv_1);
                                TextView tv_2 = view.findViewById(R.id.tv_2);
                                TextView tv_3 = view.findViewById(R.id.tv_3);
                                TextView tv_4 = view.findViewById(R.id.tv_4);
                                TextView tv_5 = view.findViewById(R.id.tv_5);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                List<TextView> list = new ArrayList<>();
                                list.add(tv_1);
                                list.add(tv_2);
                                list.add(tv_3);
                                list.add(tv_4);
                                list.add(tv_5);
                                // All rows get the plain color, then the row matching the current
                                // speed is highlighted; any other speed highlights the 1x row.
                                // 0.75, 1.25 and 1.5 are exact in float, so these equality tests
                                // match the values set below.
                                for (TextView textView : list) {
                                    textView.setTextColor(Color.parseColor("#232323"));
                                }
                                if (video_view != null) {
                                    if (0.75 == video_view.getSpeed()) {
                                        list.get(0).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1f == video_view.getSpeed()) {
                                        list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1.25 == video_view.getSpeed()) {
                                        list.get(2).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (1.5 == video_view.getSpeed()) {
                                        list.get(3).setTextColor(Color.parseColor("#28B8A1"));
                                    } else if (2f == video_view.getSpeed()) {
                                        list.get(4).setTextColor(Color.parseColor("#28B8A1"));
                                    } else {
                                        list.get(1).setTextColor(Color.parseColor("#28B8A1"));
                                    }
                                }
                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (video_view != null) {
                                            video_view.setSpeed(0.75f);
                                            video_view.setBeisu("0.75x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bslv, AnalyticsEvent.camp_port_bslvRemark, "0.75x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each row sets the speed and the label, logs the chosen
                                        // value and closes the dialog; 1x restores the default
                                        // label instead of a number.
                                        if (video_view != null) {
                                            video_view.setSpeed(1f);
                                            video_view.setBeisu("倍速");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bslv, AnalyticsEvent.camp_port_bslvRemark, "1f");
                                        dialog.dismiss();
                                    }
                                });
                                tv_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (video_view != null) {
                                            video_view.setSpeed(1.25f);
                                            video_view.setBeisu("1.25x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bslv, AnalyticsEvent.camp_port_bslvRemark, "1.25x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (video_view != null) {
                                            video_view.setSpeed(1.5f);
                                            video_view.setBeisu("1.5x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bslv, AnalyticsEvent.camp_port_bslvRemark, "1.5x");
                                        dialog.dismiss();
                                    }
                                });
                                tv_5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (video_view != null) {
                                            video_view.setSpeed(2.0f);
                                            video_view.setBeisu("2.0x");
                                        }
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_bslv, AnalyticsEvent.camp_port_bslvRemark, "2.0f");
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });
        // Set only after all wiring, so lazyLoad cannot start the player before its callbacks are
        // in place.
        isPrepared = true;
        this.lazyLoad();

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Needs the view prepared, BaseFragment's isVisible flag set and no earlier load; it is
        // called at the end of onCreateView, and the guards turn repeat calls into no-ops.
        if (!isPrepared || !this.isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        if (getUserVisibleHint()) {
            // With "switch1" false, any floating window is destroyed and playback starts if the
            // "voiceorvideo" + time1 flag allows, defaulting to true. With it true, that happens
            // only when the host's window1 is non-empty; otherwise nothing starts and any floating
            // window stays.
            if (!SharedPreferencesUtils.getBoolean("switch1", false)) {
                FloatWindow.destroy();
                if (SharedPreferencesUtils.getBoolean("voiceorvideo" + time1, true)) {
                    //初次加载主动播放
                    video_view.startPlayLogic();
                }
            } else {
                if (StringUtils.isNotEmpty(((CampLearnAty) getActivity()).window1)) {
                    FloatWindow.destroy();
                    if (SharedPreferencesUtils.getBoolean("voiceorvideo" + time1, true)) {
                        //初次加载主动播放
                        video_view.startPlayLogic();
                    }
                }
            }
        }
    }

    OrientationUtils orientationUtils;

    private void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, video_view);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Called once from onCreateView; the built options and the callback set below are applied
        // to video_view by build(video_view).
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
                        // objects[1] is the preparing player; when it is the full-screen one (id
                        // full_id) the saved position is applied through playSeek1. In every case
                        // setSeekOnStart gets the same saved value so the inline player resumes
                        // there too.
                        if (objects != null) {
                            if (objects.length > 1) {
                                L.e("full_id");
                                if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {
                                    video_view.playSeek1((VideoviewPlay) objects[1], SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0));
                                }
                            }
                        }
                        // The stored position is read under "videodur" + the entry's "courseId".
                        video_view.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0));
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        L.e(video_view.getCurrentState() + "--");
                        // Orientation following is enabled only once a video is ready, and isPlay
                        // opens the rotation path in onConfigurationChanged.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        isPlaying = true;

                        // The current course index and what is playing (course name, cover, camp,
                        // time1, media kind) are written under fixed preference keys on every
                        // prepare.
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + time1, mCurrentPosition);


                        SharedPreferencesUtils.commitBoolean("voiceorvideo" + time1, true);
                        SharedPreferencesUtils.commitString("playcourseId", time1);
                        SharedPreferencesUtils.commitString("courseName1", smallCourseList.get(mCurrentPosition).get("courseName"));
                        SharedPreferencesUtils.commitString("listfaceurl1", SharedPreferencesUtils.getString("campPicture", ""));
                        SharedPreferencesUtils.commitString("playstate", "video");
                        SharedPreferencesUtils.commitString("coursebottom", "0");
                        SharedPreferencesUtils.commitString("coachTime", time1);
                        SharedPreferencesUtils.commitString("coachCampId", campId);
                        // Starts from status 0 and resumes from status 2; any other status is left
                        // alone, so a repeat prepare while the timer runs does not restart it.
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
                        if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
                            // MainActivity is looked up through ActivityCollector and may be
                            // absent; when found, its bottom bar shows this course name and the
                            // camp picture.
                            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                            if (mainActivity != null) {
                                mainActivity.displayAnim();
                                mainActivity.updateBottom(smallCourseList.get(mCurrentPosition).get("courseName"),
                                        SharedPreferencesUtils.getString("campPicture", ""), false);
                            }
                        }
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(true, 2);
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        L.e(video_view.getCurrentState() + "--");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_play, AnalyticsEvent.camp_port_playRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        // An empty url means nothing can play, and a toast says so; otherwise a
                        // toast shows the "tempType" preference, -1 when unset.
                        if (!StringUtils.isNotEmpty(url)) {
                            UIHelper.showToast("当前暂无视频或您不是学员或会员");
                        } else {
                            UIHelper.showToastVideo(SharedPreferencesUtils.getInt("tempType", -1) + "");
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_land_pause, AnalyticsEvent.camp_land_pauseRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        // Pausing in full screen clears isPlaying and pauses the timer, as
                        // onClickStop does inline.
                        isPlaying = false;
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }

                    @Override
                    public void onClickSeekbar(String url, Object... objects) {
                        super.onClickSeekbar(url, objects);
                        L.e("onClickSeekbar");
                        // This and the full-screen seekbar callback below only log an event with
                        // the current course id.
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_seekbar, AnalyticsEvent.camp_port_seekbarRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                    }

                    @Override
                    public void onClickSeekbarFullscreen(String url, Object... objects) {
                        super.onClickSeekbarFullscreen(url, objects);
                        L.e("onClickSeekbarFullscreen");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_land_seekbar, AnalyticsEvent.camp_land_seekbarRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        L.e(video_view.getCurrentState() + "--");
                        // With isPlaying false, onDestroy releases the player without opening a
                        // floating window.
                        isPlaying = false;
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_pause, AnalyticsEvent.camp_port_pauseRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        // Resume treats the timer as onPrepared does, starting from 0 or resuming
                        // from 2, and tells the host that playback runs.
                        isPlaying = true;
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_play, AnalyticsEvent.camp_port_playRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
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
                        // Full-screen counterpart of onClickResume, logging the landscape event
                        // instead.
                        isPlaying = true;
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_land_play, AnalyticsEvent.camp_land_playRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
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
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        L.e("onAutoComplete");
                        // The saved position goes back to 0 as in onComplete; this callback
                        // advances only the full-screen player, through playNext1, and always
                        // pauses the timer when it is in status 1 or 3.
                        SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0);

                        if (objects != null) {
                            if (objects.length > 1) {
                                if (((GSYVideoPlayer) objects[1]).getId() == R.id.full_id) {
                                    video_view.playNext1((VideoviewPlay) objects[1]);
                                }
                            }
                        }
                        if (downTimer != null) {
                            int status = downTimer.getStatus();

                            if (status == 1 || status == 3) {
                                downTimer.pause();

                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.camp_land_qp, AnalyticsEvent.camp_land_qpRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        L.e("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            // Returns to portrait, then rewrites the speed label from the current
                            // speed with the same mapping as the speed dialog.
                            orientationUtils.backToProtVideo();
                        }
                        if (0.75 == video_view.getSpeed()) {
                            video_view.setBeisu("0.75x");
                        } else if (1f == video_view.getSpeed()) {
                            video_view.setBeisu("倍速");
                        } else if (1.25 == video_view.getSpeed()) {
                            video_view.setBeisu("1.25x");
                        } else if (1.5 == video_view.getSpeed()) {
                            video_view.setBeisu("1.5x");
                        } else if (2f == video_view.getSpeed()) {
                            video_view.setBeisu("2.0x");
                        } else {
                            video_view.setBeisu("倍速");
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A play error stops the watch-time count.
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen turns orientation following off; unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(video_view);

        video_view.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the event, rotates through orientationUtils, then opens the full-screen
                // window with both the action bar and the status bar hidden.
                UIHelper.collectEventLog(activity, AnalyticsEvent.camp_port_qp, AnalyticsEvent.camp_port_qpRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                //直接横屏
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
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

        // Stored watch-time records are uploaded first; they stay stored until the server answers
        // code 200, so an upload that fails is tried again at the next onDestroy.
        String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
        List<PlayTimeBean> list3 = JSON.parseArray(videoRecord, PlayTimeBean.class);
        L.e("videoplay" + videoRecord);
        if (list3 != null && !list3.isEmpty()) {
            addLogCourse();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();

        // With "switch2" true the player is always released. Otherwise, if it is playing and
        // isPlaying is set, it is released and, on API 23+ with overlay permission and no floating
        // window yet, playback moves to a new floating window sized as in the listeners above; any
        // other state only releases.
        if (SharedPreferencesUtils.getBoolean("switch2", false)) {
            if (video_view != null) {
                video_view.getCurrentPlayer().release();
            }
        } else {
            if (video_view != null) {
                if (video_view.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING &&
                        isPlaying) {
                    if (video_view != null) {
                        video_view.getCurrentPlayer().release();
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (Settings.canDrawOverlays(activity)) {
                            if (FloatWindow.get() != null) {
                                // An existing floating window is kept, and onDestroy returns here
                                // before the timer cleanup at the end.
                                return;
                            }
                            FloatPlayerView playerView = new FloatPlayerView(MainApplication.context, smallCourseList, urls, urlIndexOf(mCurrentPosition), campId, time1, jieList);
                            FloatWindow.with(MainApplication.context)
                                    .setView(playerView)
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
                    if (video_view != null) {
                        video_view.getCurrentPlayer().release();
                    }
                }
            }
        }
        if (downTimer != null) {
            // The timer is cancelled and the field cleared.
            downTimer.cancel();
            downTimer = null;
        }
    }

    public void addLogCourse() {
        // Posts the stored records with fields list, userId and phoneType; list carries the stored
        // JSON text as a string, not a parsed array.
        JSONObject map = new JSONObject();
        //播放记录
        map.put("list", SharedPreferencesUtils.getString("videoRecord", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("phoneType", "1");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                map.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);

                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                    // Any code other than 200 leaves videoRecord as it is, and later timer pauses
                    // keep appending to it.
                    if (object.getInteger("code") != 200) {
                        object.getString("message");
                    } else {
                        //添加成功，设置播放记录为空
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

        // Rotation drives full screen only after the first prepare and while the fragment has not
        // been hidden.
        if (isPlay && !isPause) {
            //如果旋转了就全屏
            video_view.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("video---" + isVisibleToUser);
        // Hiding the fragment pauses the video and, when the timer is in status 1 or 3, pauses the
        // timer and tells the host that playback stopped.
        if (!isVisibleToUser) {
            if (video_view != null) {
                video_view.getCurrentPlayer().onVideoPause();
                isPause = true;
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    if (status == 1 || status == 3) {
                        downTimer.pause();
                        if (currentPositionListener != null) {
                            currentPositionListener.onPlay(false, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reset to 1 by lazyLoad.
     */
    int pageNum = 1;

    private void addCoursePlayRecord1(String childCourseId, int i1, String childCourseName, String durationRecord) {
        // Sends one play record as form fields: the camp id as courseId, the child course id,
        // index and name, the fragment title, the cover URL and the studied duration; the reply is
        // ignored either way.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", campId);
        map.put("childCourseId", childCourseId);
        map.put("childIndex", i1 + "");
        map.put("courseName", title);
        map.put("childCourseName", childCourseName);
        map.put("listfaceurl", recommendUrl);//列表图
        map.put("studyDuration", durationRecord);
        L.e(map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }
                });
    }


    long duringTime = 0;

    /**
     * Playable entries only, in list order, each carrying its index in smallCourseList.
     */
    List<CourseplayModel> urls = new ArrayList<>();
    /**
     * Every course from the arguments, including those without a videoUrl; mCurrentPosition
     * indexes this list.
     */
    List<Map<String, String>> smallCourseList = new ArrayList<>();
    /**
     * Handed to each FloatPlayerView created here.
     */
    List<Map<String, String>> jieList = new ArrayList<>();
    /**
     * Index into smallCourseList; pass it through urlIndexOf before giving it to the player.
     */
    int mCurrentPosition = 0;

    String recommendUrl = "";
    RecyclerView mRecyclerView = null;

    /**
     * startTime and endTime are formatted with Contains.formatAllA1 by the timer callbacks.
     */
    String startTime = "";

    String endTime = "";
    /**
     * Milliseconds counted since the last timer pause.
     */
    long tempplayTime = 0;
    /**
     * Last whole second seen by the progress listener.
     */
    int progressTime = 0;
    /**
     * Timed bubbles from setListAir; each map needs a "timePoint" that parses as an int, in
     * seconds.
     */
    List<Map<String, String>> airBubbleList = new ArrayList<>();

    public void updatePlay(int currentPosition) {
        // Points the player at the course with this index in smallCourseList and starts it; the
        // saved position is applied in onStartPrepared.
        mCurrentPosition = currentPosition;
        video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
        video_view.startPlayLogic();
    }

    public void updateVoicePlay(int currentPosition) {
        // Loads the course without starting it and restores the bottom progress bar from the saved
        // position, so the bar shows where that course was left.
        mCurrentPosition = currentPosition;
        if (video_view != null) {
            video_view.setUp(urls, true, urlIndexOf(mCurrentPosition));
        }
        if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
            video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0),
                    Integer.parseInt(smallCourseList.get(mCurrentPosition).get("length")) * 1000);
        }
    }

    /**
     * The place in urls of the course at index in smallCourseList, or -1 when urls leaves it out.
     */
    private int urlIndexOf(int index) {
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).getIndex() == index) {
                return i;
            }
        }
        return -1;
    }

    private void displayLandDialog(Map<String, String> airBubble) {
        // Shows a bubble card at the top over the video. types "2" and "3" pick the icon, heading
        // and button image; other types keep the layout's defaults. The like button sends
        // sentenceLike with from 2 and closes the card.
        DialogFactory.showAllDialog1(activity, R.layout.dialog_wenzi, R.style.CustomDialog5,
                0,
                Gravity.TOP,
                0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        LinearLayout ll_dialog = view.findViewById(R.id.ll_dialog);
                        ImageView iv_port = view.findViewById(R.id.iv_port1);
                        TextView tv_port = view.findViewById(R.id.tv_port);
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextView tv_port_btn = view.findViewById(R.id.tv_port_btn);
                        ImageView iv_zan = view.findViewById(R.id.iv_zan);


                        YoYo.with(Techniques.BounceInLeft)
                                .duration(1200)
                                .playOn(ll_dialog);
                        if ("2".equals(airBubble.get("types"))) {
                            iv_port.setImageResource(R.mipmap.icon_jj_wt1);
                            tv_port.setText("你知道吗");
                            iv_zan.setImageResource(R.mipmap.icon_jj_btn1);
                        } else if ("3".equals(airBubble.get("types"))) {
                            iv_port.setImageResource(R.mipmap.icon_jj_wt2);
                            tv_port.setText("你想过吗");
                            iv_zan.setImageResource(R.mipmap.icon_jj_btn2);
                        }
                        tv_port_btn.setText(airBubble.get("btnName"));
                        tv_content.setText(airBubble.get("content"));
                        iv_zan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sentenceLike(airBubble.get("id"), airBubble.get("types"), airBubble.get("btnName"), 2);
                                dialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The card closes itself after 7000 ms if it is still open.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }, 7000);
                    }
                });
    }


    public void sentenceLike(String axisId, String types, String btnName, final int from) {
        // Sends a like for a bubble and acts on the reply; from 1 shows follow-ups through the
        // host activity, any other value through this fragment's landscape dialogs.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("axisId", axisId);
        map.put("types", types);
        map.put("btnName", btnName);

        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).sentenceLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on each reply and on failure.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败，请重试");
                    return;
                }

                String message;
                try {
                    String result = response.body().string();
                    L.e(result);

                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                    // A non-200 code shows the server message. Under 200, data opens a new bubble;
                    // with no data but a sharePosterUrl, the shareDetail object opens a share
                    // dialog.
                    if (object.getInteger("code") != 200) {
                        message = object.getString("message");
                    } else {
                        if (StringUtils.isNotEmpty(object.getString("data"))) {
                            Map<String, String> map1 = JSON.parseObject(object.getString("data"), new com.alibaba.fastjson.TypeReference<Map<String, String>>() {
                            });
                            if (from == 1) {
                                ((CampLearnAty) getActivity()).displayPortDialog(map1);
                            } else {
                                displayLandDialog(map1);
                            }
                        } else {
                            if (StringUtils.isNotEmpty(object.getString("sharePosterUrl"))) {
                                JSONObject jsonObject = object.getJSONObject("shareDetail");
                                if (jsonObject != null) {
                                    if (from == 1) {
                                        ((CampLearnAty) getActivity()).displaySharePortDialog(jsonObject.getString("id"), jsonObject.getString("sharePosterUrl"), types, jsonObject.getString("sourceFromV1"));
                                    } else {
                                        displayShareLandDialog(jsonObject.getString("id"), object.getString("sharePosterUrl"), types, jsonObject.getString("sourceFromV1"));
                                    }
                                }
                            }
                        }
                        message = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable body sets a fixed message, shown as a toast below.
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(message);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });
    }

    private void displayShareLandDialog(String axisId, String sharePosterUrl, String types, String sourceFromV1) {
        // Shows the generated poster with a line chosen by types; tapping share closes it, returns
        // the player to portrait and opens the full share dialog. The card also closes itself
        // after 7000 ms.
        DialogFactory.showAllDialog1(activity, R.layout.dialog_jj_fx, R.style.CustomDialog5,
                R.style.dialog_animation,
                Gravity.TOP,
                0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        RoundedImageView iv_cover = view.findViewById(R.id.iv_cover);
                        TextView tv_share = view.findViewById(R.id.tv_share);
                        LinearLayout ll_dialog = view.findViewById(R.id.ll_dialog);
                        YoYo.with(Techniques.BounceInLeft)
                                .duration(1200)
                                .playOn(ll_dialog);
                        GlideUtils.into34Img(sharePosterUrl, iv_cover);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        if ("2".equals(types)) {
                            tv_name.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
                        } else if ("3".equals(types)) {
                            tv_name.setText("问题卡片已生成，转发问题邀朋友一起思考");
                        }
                        tv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }

                                displayShareDialog(axisId, types, sharePosterUrl, sourceFromV1);
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }, 7000);
                    }
                });
    }

    public void displayShareDialog(String axisId, String types, String sharePosterUrl, String sourceFromV1) {
        // Builds a shareable card with the poster, a QR code and the user's nickname, tapped
        // outside the actions to close.
        DialogFactory.showAllDialog1(activity, R.layout.dialog_jj_fx2, R.style.CustomDialog,
                R.style.dialog_animation,
                Gravity.TOP,
                0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog1) {
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        ImageView iv_cover = view.findViewById(R.id.iv_cover);
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                        LinearLayout ll_share_item = view.findViewById(R.id.ll_share_item);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                        layoutParams.width = widthPixels - UIHelper.dpToPx(80);
                        // The poster is widthPixels minus 80 dp wide and 4/3 as tall: at 1080 px
                        // with 80 dp as 240 px, that is 840 by 1120 px.
                        layoutParams.height = (widthPixels - UIHelper.dpToPx(80)) * 4 / 3;
                        iv_cover.setLayoutParams(layoutParams);

                        // The QR code encodes a share link with the current course id, the user id
                        // and sourceFromV1, drawn at size 400.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/dist/index.html#/CourseAudition?courseId=" +
                                smallCourseList.get(mCurrentPosition).get("courseId")
                                + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=" + sourceFromV1
                                , 400));
                        GlideUtils.into34Img(sharePosterUrl, iv_cover);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                        // Each action captures ll_share_item as a bitmap, then saves or shares it,
                        // and reports it through timeaxisShare with forwordType "3" for save, "1"
                        // for WEIXIN and "2" for WEIXIN_CIRCLE.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(activity, bitmap, "" + Calendar.getInstance().getTimeInMillis());
                                timeaxisShare(axisId, types, "3");
                                dialog1.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(activity,
                                        bitmap);
                                // The shared image serves as its own thumbnail.
                                image.setThumb(image);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image)
                                        .share();
                                timeaxisShare(axisId, types, "1");
                                dialog1.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(activity,
                                        bitmap);
                                image.setThumb(image);
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image)
                                        .share();
                                timeaxisShare(axisId, types, "2");
                                dialog1.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 加载View至Bitmap
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // Draws the view into a new ARGB_4444 bitmap, two bytes a pixel, at its current size,
        // shifted by its scroll offset so the visible part is captured. The view must be laid out,
        // since a width or height of 0 makes Bitmap.createBitmap throw.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    public static void saveImageToGallery(Bitmap bmp, String imageName) {
        // 首先保存图片
        String fileName = null;

        // Writes the bitmap as a quality-100 JPEG named imageName + ".jpg" in a folder at the
        // external storage root, creating that single folder level if missing. Errors are printed
        // and the method goes on.
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        fileName = imageName + ".jpg";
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
        // Set to the target file whether or not the write above succeeded.
        setPhotoFile(file);
    }

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    public void saveBmp2Gallery(Context context, Bitmap bitmap, String bitName) {
        // Saves in steps: the copy written by saveImageToGallery, a quality-90 JPEG in DCIM/Camera
        // under the same name, and a copy inserted through MediaStore; a scan broadcast for the
        // DCIM file follows, then a toast.
        saveImageToGallery(bitmap, bitName);
        String fileName;
        String mFilePath = Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        File file = new File(mFilePath, bitName + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file.toString());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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

        fileName = file.toString();
        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, fileName, null);

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        UIHelper.showToast(context, "图片保存成功");
    }

    private void timeaxisShare(String axisId, String types, String forwordType) {
        // Reports a share of a bubble with sceneType "1"; the reply's code is parsed but not used.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("axisId", axisId);
        map.put("sceneType", "1");
        map.put("types", types);
        map.put("forwordType", forwordType);
        L.e(map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).timeaxisShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }

                try {
                    String result = response.body().string();
                    L.e(result);

                    JSON.parseObject(result).getInteger("code").intValue();
                } catch (IOException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void setPoint(List<Float> list) {
        // Hands the markers to the player; calls made while the view is unbound are dropped.
        if (video_view != null) {
            video_view.setPoint(list);
        }
    }

    public void setListAir(List<Map<String, String>> list) {
        // Replaces the bubble list; the next change of second in onProgress checks against the new
        // list.
        airBubbleList.clear();
        airBubbleList.addAll(list);
        L.e("size" + airBubbleList.size());
    }

    public void upseekplay() {
        if (video_view != null) {
            // startPlayLogic prepares the current url, and onStartPrepared applies the saved
            // position before playback; a toast then tells the user about the jump.
            video_view.startPlayLogic();
            UIHelper.showToast("已为您跳至该时间点");
        }
    }


}
