/*
 * Shows one camp day's courses and plays the chosen one either as video in an embedded player or
 * as audio through a bound music service, with a knowledge image grid and a live or replay card
 * beside them. onCreateView sizes the views and wires the player, the watch timer, the service
 * listener and the buttons. lazyLoad then runs coachSpeaking once to fill the course list, the
 * video list, the service playlist and the card. mCurrentPosition indexes all three lists and is
 * saved per camp and day, and switchFlag picks video or audio. Service events reach the views
 * through SeekBarObserver and mHandler only while the service's current id equals schoolTime.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.IMusicPlayer;
import com.alrovan.swplus.IMusicPlayerListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImgAdapter1;
import com.alrovan.swplus.adapter.Smallcourse2Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfList;
import com.alrovan.swplus.model.CourseplayModel;
import com.alrovan.swplus.receiver.CourseBean;
import com.alrovan.swplus.receiver.CourseParentbean;
import com.alrovan.swplus.receiver.MusicService;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.service.PlayTimeBean;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.SeekBarAndText;
import com.alrovan.swplus.widget.VideoviewPlay;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Fragment that holds all state for one day page. ButterKnife binds its views, and its fields are
 * spread through the class body. The isVisible flag tested in lazyLoad is inherited rather than
 * declared here.
 */
public class LearnClassFg1 extends BaseFragment {

    /**
     * Host activity, cast from the context in onAttach. It is used for display metrics, dialogs
     * and intents, and the network callbacks check it for null or finishing before they touch
     * views.
     */
    Activity activity;

    /**
     * Horizontal course strip. An item's adapter position is the same index as in smallCourseList,
     * urls and the service song list.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recycler_view;

    /**
     * Grid of knowledge images backed by imgList. Tapping an image opens the full-screen viewer at
     * that index.
     */
    @BindView(R.id.gridview)
    MyGridView myGridView;

    /**
     * Cached root view, so inflation and binding happen once per instance even though the rest of
     * onCreateView runs again on each call.
     */
    private View mFragmentView;
    /**
     * Day key from the arguments. It is part of several preference keys, is sent as the request's
     * schoolTime and becomes the playlist id. It is also compared with
     * MusicService.MUSIC_CURRENT_ID to decide whether service events and audio controls apply to
     * this page.
     */
    String schoolTime;
    /**
     * Camp id from the arguments. It is sent with the request and is the prefix of the saved
     * position key.
     */
    String campId;

    /**
     * Player container, resized in onCreateView to the screen width with a 16:9 height.
     */
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;

    /**
     * Audio skip-forward button. Onclick1 moves the service 15 seconds ahead, capped at the bar's
     * maximum.
     */
    @BindView(R.id.jin)
    ImageButton jin;

    /**
     * Audio skip-back button. Onclick1 moves the service 15 seconds back, floored at zero.
     */
    @BindView(R.id.tui)
    ImageButton tui;

    /**
     * Shows the introduction of the course at mCurrentPosition. Each path that changes the
     * selection rewrites it.
     */
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;

    /**
     * Adapter for the course strip. changeSelected marks the chosen position, and setNewData
     * receives smallCourseList itself.
     */
    Smallcourse2Adapter smallcourse1Adapter;
    /**
     * Cover image for the audio panel, loaded from the saved campPicture preference.
     */
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Audio play/pause button. It is selected on play and cleared on pause or stop, both by the
     * click paths and by mHandler.
     */
    @BindView(R.id.iv_bofang)
    ImageButton iv_bofang;
    //视频自动播放URL
    List<CourseplayModel> urls = new ArrayList<>();

    /**
     * Created in initVideo and kept disabled until onPrepared; the lock listener also switches it
     * on and off.
     */
    OrientationUtils orientationUtils;
    /**
     * Index of the selected course, shared by smallCourseList, urls and the service song list. It
     * is saved under campId + "coursePos" + schoolTime, so campId "c7" with schoolTime "d2" gives
     * the key "c7coursePosd2" and each camp day keeps its own selection.
     */
    int mCurrentPosition = 0;

    /**
     * One map per course from the response's courseList. The code reads id, courseId, courseName,
     * videoUrl, audioUrl, length and introduction. length is multiplied by 1000 wherever it sets a
     * bar or player maximum, so it is treated as seconds.
     */
    private List<Map<String,String>> smallCourseList = new ArrayList<>();

    /**
     * Audio progress bar in milliseconds. Its max comes from the course length or from service
     * messages, and it draws its own "progress/max" label.
     */
    @BindView(R.id.seekBar)
    SeekBarAndText seekBar;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, schoolTime and campId stay null, and many paths call schoolTime.equals.
        // Instances must therefore come from newInstance.
        if (getArguments() != null) {
            // These keys match the ones newInstance writes, so a recreated fragment gets the same
            // day and camp back.
            schoolTime = getArguments().getString("fragment_index");
            campId = getArguments().getString("fragment_index1");
        }
    }


    // id：上课日期（schoolTime），campId：训练营 id
    public static LearnClassFg1 newInstance(String id, String campId) {
        // The arguments travel in a Bundle so they survive the system recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", id);
        bundle.putString("fragment_index1", campId);
        LearnClassFg1 fragment = new LearnClassFg1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check lets a fragment whose view was torn down reuse the first inflated view
        // instead of binding again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.learn_class_fg2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The default display's width in pixels sets the player size.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int vWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_play.getLayoutParams();
        params.width = vWidth;
        // Integer math gives a 16:9 height. For a width of 1080 it is 1080 * 9 / 16 = 607, with
        // the fraction dropped.
        params.height = vWidth * 9 / 16;
        rl_play.setLayoutParams(params);

        // Saved on every view creation. onPrepared writes it again together with coachTime when a
        // video starts.
        SharedPreferencesUtils.commitString("coachCampId",campId);

        // Restores the last selection for this camp and day, or 0 when nothing is saved. The saved
        // value can exceed the new list size, so later uses check the range first.
        mCurrentPosition = SharedPreferencesUtils.getInt(campId + "coursePos" + schoolTime, 0);

        // The adapter is given imgList itself, so the response only has to refill that list and
        // call notifyDataSetChanged.
        imgAdapter1 = new ImgAdapter1(activity,imgList);
        myGridView.setAdapter(imgAdapter1);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole image list and the tapped index so the viewer can page through
                // every image.
                Intent intent1 = new Intent(activity, ImageshowActivity.class);
                intent1.putStringArrayListExtra("pic", imgList);
                intent1.putExtra("position",position);
                startActivity(intent1);
                // Zero resource ids turn off the activity transition animation.
                activity.overridePendingTransition(0,0);
            }
        });

        // A second width read, used for the live card below.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll_live.getLayoutParams();
        // The card spans the width less 30dp, and its height is 0.55 of that. With a width of 1080
        // and 30dp giving 90px, the width is 990 and the height is (int)(990 * 0.55) = 544.
        params1.width = width - UIHelper.dip2px(activity , 30);
        params1.height = (int)((width - UIHelper.dip2px(activity , 30))*0.55);
        ll_live.setLayoutParams(params1);


        //常规设置
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        video_view.getCurrentPlayer().setReleaseWhenLossAudio(false);//当失去音频焦点后是否释放播放器

        // Restores video (true) or audio (false) mode for this day, with video as the default.
        // coachSpeaking may still force a mode from the URLs it receives.
        switchFlag = SharedPreferencesUtils.getBoolean("voiceorvideo" + schoolTime, true);

        video_view.setEnlargeImageRes(R.mipmap.player_video_fullscreen_default);
        video_view.setShrinkImageRes(R.mipmap.icon_video_cancle_fullscreen);
        // Automatic and system rotation stay off for the inline player; orientation goes through
        // orientationUtils instead.
        video_view.setRotateViewAuto(false);
        video_view.setRotateWithSystem(false);
        video_view.setTvGone();

        // Watch timer for video time. onPrepared and the resume callbacks start or resume it, the
        // pause paths pause it, and each pause appends a record to preferences.
        downTimer = new DownTimer();
        downTimer.setTotalTime(60000000);//计时总时长（毫秒）
        downTimer.setIntervalTime(1000);//间隔1秒
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                L.e("downTimer---onStart");
                // Marks the start of the current watched stretch. onResume does the same after a
                // pause, so each record covers one stretch.
                startTime = UIHelper.formatTime(Contains.formatAllA1,new Date());
            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
                startTime = UIHelper.formatTime(Contains.formatAllA1,new Date());
            }

            @Override
            public void onInterval(long time) {
                // Each tick adds one 1000 ms interval, so tempplayTime holds the stretch length in
                // milliseconds.
                tempplayTime += 1000;

            }

            @Override
            public void onPause() {
                L.e("downTimer---onPause");
                // On pause, the stretch since the last start or resume becomes a PlayTimeBean of
                // type 0.
                endTime = UIHelper.formatTime(Contains.formatAllA1,new Date());

                PlayTimeBean temp = new PlayTimeBean();
                temp.setStartTime(startTime);
                temp.setEndTime(endTime);
                // Uses mCurrentPosition at the moment of the pause. Callers must pause before they
                // move the selection, or the wrong course is credited.
                temp.setCourseId(smallCourseList.get(mCurrentPosition).get("id"));
                // Milliseconds become whole seconds: 95 ticks give 95000 ms and a duration of 95.
                temp.setStudyDuration(tempplayTime/1000);
                temp.setType(0);

                // Records pile up as a JSON array under "videoRecord"; nothing in this class
                // removes them.
                String videoRecord = SharedPreferencesUtils.getString("videoRecord", "");
                List<PlayTimeBean> temp1 = new ArrayList<>();
                // A null or empty parse result means there are no earlier records, and the new one
                // starts the list.
                List<PlayTimeBean> temp2 = JSON.parseArray(videoRecord, PlayTimeBean.class);
                        if (temp2 != null && !temp2.isEmpty()) {
                            temp1.addAll(temp2);
                        }
                // The new record goes last, so the array keeps the order of the pauses.
                temp1.add(temp);
                SharedPreferencesUtils.commitString("videoRecord", JSONObject.toJSONString(temp1));
                //重置播放的时间
                tempplayTime = 0;
            }

            @Override
            public void onFinish() {
                L.e("downTimer---onFinish");
            }
        });

        initVideo();

        // On each progress report, saves the player's position for the selected course under
        // "videodur" + id. onPrepared, updateVoicePlay and coachSpeaking read it back.
        video_view.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Positions outside 0 to duration are skipped, so an out-of-range report never
                // overwrites the saved value.
                if (currentPosition >= 0 && currentPosition <= duration) {
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("id"), currentPosition);
                }
            }
        });

        //设置倍数切换按钮的监听
        video_view.setBeisuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed picker for the video player, shown as a bottom sheet with this layout,
                // style and animation.
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        TextView tv_1 = v.findViewById(R.id.tv_1);
                        TextView tv_2 = v.findViewById(R.id.tv_2);
                        TextView tv_3 = v.findViewById(R.id.tv_3);
                        TextView tv_4 = v.findViewById(R.id.tv_4);
                        TextView tv_5 = v.findViewById(R.id.tv_5);

                        // Tapping the sheet outside a speed row closes it.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        final List<TextView> temp = new ArrayList<>();
                        temp.add(tv_1);
                        temp.add(tv_2);
                        temp.add(tv_3);
                        temp.add(tv_4);
                        temp.add(tv_5);
                        // Each row is first reset to the plain colour, then the row for the
                        // current speed is highlighted. A speed not in the list highlights the 1x
                        // row.
                        for (TextView textView : temp) {
                            textView.setTextColor(Color.parseColor("#232323"));
                        }
                        if (video_view != null) {
                            // The exact comparison works because 0.75, 1.25, 1.5 and 2.0 are exact
                            // binary fractions, so a float set to one of them equals the double
                            // literal.
                            if (0.75 == video_view.getSpeed()) {
                                temp.get(0).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1 == video_view.getSpeed()) {
                                temp.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.25 == video_view.getSpeed()) {
                                temp.get(2).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.5 == video_view.getSpeed()) {
                                temp.get(3).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (2.0 == video_view.getSpeed()) {
                                temp.get(4).setTextColor(Color.parseColor("#28B8A1"));
                            } else {
                                temp.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            }
                        }


                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each row sets the player speed and the button label together,
                                // then closes the sheet. The 1x row restores the default label
                                // instead of showing a number.
                                if (video_view != null) {
                                    video_view.setSpeed(0.75f);
                                    video_view.setBeisu("0.75x");
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (video_view != null) {
                                    video_view.setSpeed(1f);
                                    video_view.setBeisu("倍速");
                                }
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
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (video_view != null) {
                                    video_view.setSpeed(2f);
                                    video_view.setBeisu("2.0x");
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }
        });


        //播放完成的回调
        video_view.setOnItemclickListener(new VideoviewPlay.OnItemclickListener() {
            @Override
            public void onComplete(int position) {
                L.e("onComplete" + position);
                if (video_view != null) {
                    //播放完成，重置该集的播放进度
                    SharedPreferencesUtils.commitLong("videodur" +  smallCourseList.get(mCurrentPosition).get("id"), 0);
                    // The timer pauses before mCurrentPosition moves, so the record it writes
                    // carries the finished course's id.
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        if (status == 1 || status == 3) {
                            downTimer.pause();
                        }
                    }
                    // On the last course nothing moves: with 5 courses at position 4, 4 + 1 < 5 is
                    // false. A new position is saved so the page reopens on it.
                    if (mCurrentPosition + 1 < smallCourseList.size()) {//换集
                        mCurrentPosition++;
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, mCurrentPosition);
                        smallcourse1Adapter.changeSelected(mCurrentPosition);
                        recycler_view.smoothScrollToPosition(mCurrentPosition);
                        tv_jianjie.setText(smallCourseList.get(mCurrentPosition).get("introduction"));
                    }
                }
            }

            @Override
            public void onIndex(int index) {

            }
        });

        // Horizontal strip with 10dp of left spacing per item.
        LinearLayoutManager ms = new LinearLayoutManager(activity);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallcourse1Adapter = new Smallcourse2Adapter();
        recycler_view.setLayoutManager(ms);
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 10), 0, 0, 0));
        recycler_view.setAdapter(smallcourse1Adapter);

        /*设置RecyclerView点击事件*/
        smallcourse1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap sets the position and saves it, selects and scrolls to it, shows its
                // introduction, then starts it in the current mode.
                mCurrentPosition = position;
                smallcourse1Adapter.changeSelected(position);
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, mCurrentPosition);
                        smallcourse1Adapter.changeSelected(mCurrentPosition);
                        recycler_view.smoothScrollToPosition(mCurrentPosition);
                        tv_jianjie.setText(smallCourseList.get(mCurrentPosition).get("introduction"));

                // Video mode restarts the player at the new index and syncs the audio bar. Audio
                // mode sends the list to the service and refreshes the video's bottom progress, so
                // switching modes later shows matching positions.
                if (switchFlag) {//切换视频
                    updatePlay1(mCurrentPosition);
                    updateVideoPlay(mCurrentPosition);
                } else {//切换音频
                    updatePlay(mCurrentPosition);
                    updateVoicePlay(mCurrentPosition);
                }

            }
        });


        // The service interface comes from the application object. When it is missing, the
        // application's bindService is called and the lookup repeated; if it is still null, the
        // later calls that check for null skip the service.
        mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        if (mMusicPlayerService == null) {
            MainApplication.getMyApplication().bindService();
            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
        }
        try {
            // Registering lets the service push events into SeekBarObserver; onDestroy undoes it.
            if (mPlayerListener != null && mMusicPlayerService != null) {
                mMusicPlayerService.registerListener(mPlayerListener);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Cover for the audio panel.
        GlideUtils.into169Course(SharedPreferencesUtils.getString("campPicture", ""), iv_cover);


        try {
            // When the page opens, the speed label shows the service's current speed; values
            // outside the list show the default label.
            if (mMusicPlayerService != null) {

                //当前的倍速显示文字
                if (0.75 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("0.75x");
                } else if (1 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("倍速");
                } else if (1.25 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("1.25x");
                } else if (1.5 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("1.5x");
                } else if (2.0 == mMusicPlayerService.getSpeed()) {
                    tv_beisu.setText("2.0x");
                } else {
                    tv_beisu.setText("倍速");
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        // The bar asks this callback for its label. getDrawText joins the formatted progress and
        // max with "/".
        seekBar.setSongTimeCallBack(new SeekBarAndText.SongTimeCallBack() {
            @Override
            public String getSongTime(int currentTime) {

                return
                        null;
            }

            @Override
            public String getDrawText() {

                return
                        UIHelper.formatTimeMm("mm:ss", seekBar.getProgress())
                                + "/"
                                + UIHelper.formatTimeMm("mm:ss", seekBar.getMax());
            }
        });


        // Only releasing a drag seeks; moves during the drag just update the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBarAndText.OnSeekBarAndtextChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(seekBar.getProgress());
            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, float progressFloat) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The seek applies only when the service is playing this day's list. Otherwise the
                // bar moves with no effect on playback.
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        seekBar.setProgress(seekBar.getProgress());
                        if (mMusicPlayerService != null)
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                        else {
                            // When the field is null it is read again from the application before
                            // the seek.
                            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                            mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }

            }
        });


        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button toggles only when MusicService.MUSIC_CURRENT_ID equals schoolTime.
                // Otherwise the service receives this fragment's list and position with
                // MUSIC_ACTION_PLAY, and audio mode is recorded.
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        onPayBtnPress();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The service reference is looked up again if missing. With no service at
                        // all, the click does nothing.
                        if (mMusicPlayerService == null)
                            mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                        if (mMusicPlayerService == null)
                            return;
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
                        iv_bofang.setSelected(true);
                        SharedPreferencesUtils.commitBoolean("voiceorvideo" + schoolTime, false);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The view counts as ready only after all the setup above. lazyLoad then sends the request
        // if the page is visible.
        isPrepared = true;
        lazyLoad();

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loading needs a ready view, a visible page and no earlier load, so coachSpeaking runs at
        // most once per instance.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        // The flag is set before the request goes out, so later lazyLoad calls do not repeat a
        // failed request.
        mHasLoadedOnce = true;
        this.coachSpeaking(schoolTime,campId);
    }


    /**
     * Plays the day as audio. It sends the whole playlist as JSON with the index, marks the button
     * as playing and saves audio mode for the day. The button is marked even when the service is
     * null.
     */
    public void updatePlay(int index) {
        mCurrentPosition = index;
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
            }
            iv_bofang.setSelected(true);
            SharedPreferencesUtils.commitBoolean("voiceorvideo" + schoolTime, false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays the day as video: the player gets the full url list with the index and starts.
     */
    public void updatePlay1(int index) {
        mCurrentPosition = index;
        video_view.setUp(urls, true, mCurrentPosition);
        video_view.startPlayLogic();
    }



    /**
     * Syncs the audio bar to a course's saved position. An empty list or an out-of-range index
     * leaves the bar as it is.
     */
    public void updateVideoPlay(int index) { //视频模式，进入到课程，设置进度条的进度
        mCurrentPosition = index;
        if (smallCourseList!=null&&smallCourseList.size()>0&&mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
            // The max is in milliseconds from length, so a length of "300" gives 300000. length
            // must be a numeric string, because it goes through Integer.parseInt.
            seekBar.setMax(Integer.parseInt(smallCourseList.get(mCurrentPosition).get("length")) * 1000);
            // A saved value greater than the max pins the bar at its end.
            if (SharedPreferencesUtils.getLong("videodur" +  smallCourseList.get(mCurrentPosition).get("id"), 0) > seekBar.getMax()) {
                seekBar.setProgress(Integer.parseInt(smallCourseList.get(mCurrentPosition).get("length")) * 1000);
            } else {
                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0));
            }
        }
    }

    /**
     * Loads the url list into the player without starting it, then sets the player's bottom
     * progress from the saved position and the length. The video view then shows where the course
     * stands.
     */
    public void updateVoicePlay(int position) { //语音模式，点击语音模式后，设置对应的播放视频的进度
        mCurrentPosition = position;
        video_view.setUp(urls, true, mCurrentPosition);
        if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
            video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("id"), 0), Integer.parseInt(smallCourseList.get(mCurrentPosition).get("length")) * 1000);
        }
    }


    @OnClick({R.id.iv_switch, R.id.ll_live_btn})
    public void Onclick(View v) {//切换按钮

        // The live card button and the mode switch share this handler.
        switch (v.getId()) {
            // coachSpeaking sets btnFlag when it builds the live card. 1 opens LivehfList for this
            // day and camp, 2 and 3 open LookLiveAty, and 0 does nothing.
            case R.id.ll_live_btn :
                switch (btnFlag){
                    case 1 :
                        startActivity(new Intent(activity, LivehfList.class).putExtra("time",schoolTime).putExtra("id" , campId));
                        break;
                    case 2 :
                        startActivity(new Intent(activity, LookLiveAty.class));
                        break;
                    case 3 :
                        startActivity(new Intent(activity, LookLiveAty.class));
                        break;
                }
                break;
            // The switch flips switchFlag and swaps the audio panel with the video view; the new
            // mode is not saved here.
            case R.id.iv_switch:

                if (switchFlag) {//切换音频
                    switchFlag = !switchFlag;
                    frame.setVisibility(View.VISIBLE);
                    video_view.setVisibility(View.GONE);
                    iv_switch.setImageResource(R.mipmap.sp_icon);

                    // setImageTintList needs API 21, so older devices keep the icon untinted.
                    if (Build.VERSION.SDK_INT >= 21)
                        iv_switch.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
                    // Switching to audio pauses the video and its timer. It also sets isPause,
                    // which stops onConfigurationChanged from forwarding to the player. Audio in
                    // the service is left as it is.
                    isPause = true;
                    //如果是视频模式，则调用一下视频的暂停播放的逻辑，如果是音频模式了，则播放的是谁就持续播放服务里面的音频
                    video_view.getCurrentPlayer().onVideoPause();
                    if (downTimer != null) {
                        int status = downTimer.getStatus();
                        if (status == 1 || status == 3) {
                            downTimer.pause();
                        }
                    }
                } else {//切换到视频

                    // Switching back to video only swaps the views and the icon; the video stays
                    // paused until the user starts it.
                    switchFlag = !switchFlag;
                    frame.setVisibility(View.GONE);
                    video_view.setVisibility(View.VISIBLE);
                    iv_switch.setImageResource(R.mipmap.yp_icon);
                    if (Build.VERSION.SDK_INT >= 21)
                        iv_switch.setImageTintList(null);
                }

                break;



        }
    }


    @OnClick({R.id.btn_pre, R.id.btn_next, R.id.jin, R.id.tui, R.id.tv_beisu1})
    public void Onclick1(final View v) {

        switch (v.getId()) {
            case R.id.btn_pre:
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        // Previous and next go to the service only for this day's list. The
                        // handler's MUSIC_ACTION_PREVIOUS/NEXT branch is what moves the selection
                        // in the strip.
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_PREVIOUS, "", 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");
                }

                break;
            case R.id.btn_next:
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                    try {
                        mMusicPlayerService.action(MusicService.MUSIC_ACTION_NEXT, "", 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast("请先播放该课程~");

                }
                break;
            case R.id.jin:
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {

                    // Skip forward adds 15000 ms. With progress 100000 and max 300000 the service
                    // seeks to 115000. With progress 290000 the sum 305000 is not below max, so it
                    // seeks to 300000.
                    if (((seekBar.getProgress() + 15 * 1000) < seekBar.getMax())) {
                        try {
                            seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
                            if (mMusicPlayerService != null)
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In the end case the seek goes to max itself rather than to the sum, so
                        // the service never gets a position past the bar.
                        try {
                            seekBar.setProgress(seekBar.getMax());
                            if (mMusicPlayerService != null)
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getMax()), 0);
                            else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getMax()), 0);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UIHelper.showToast("请先播放该课程HAND~");
                }
                break;
            case R.id.tui:
                if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                    // Skip back subtracts 15000 ms. From 40000 the seek goes to 25000. From 12000
                    // the result -3000 is not above 0, so it seeks to 0.
                    if ((seekBar.getProgress() - (15 * 1000)) > 0) {
                        try {
                            seekBar.setProgress(seekBar.getProgress() - (15 * 1000));
                            if (mMusicPlayerService != null)
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(seekBar.getProgress()), 0);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            seekBar.setProgress(0);
                            if (mMusicPlayerService != null)
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(0), 0);
                            else {
                                mMusicPlayerService = MainApplication.getMyApplication().getMusicPlayerService();
                                mMusicPlayerService.action(MusicService.MUSIC_ACTION_SEEK_PLAY, String.valueOf(0), 0);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    UIHelper.showToast("请先播放该课程~");
                }
                break;
            case R.id.tv_beisu1:
                L.e("1111111111111111111111");
                // Speed picker for the audio service, using the same sheet as the video picker.
                // The chosen speed goes to the service and to the label beside the bar.
                DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView tv_1 = v.findViewById(R.id.tv_1);
                        TextView tv_2 = v.findViewById(R.id.tv_2);
                        TextView tv_3 = v.findViewById(R.id.tv_3);
                        TextView tv_4 = v.findViewById(R.id.tv_4);
                        TextView tv_5 = v.findViewById(R.id.tv_5);
                        final List<TextView> temp = new ArrayList<>();
                        temp.add(tv_1);
                        temp.add(tv_2);
                        temp.add(tv_3);
                        temp.add(tv_4);
                        temp.add(tv_5);
                        for (TextView textView : temp) {
                            textView.setTextColor(Color.parseColor("#232323"));
                        }

                        // The highlight follows the service speed with the same exact float checks
                        // as the video picker. These calls are not guarded, so the service must be
                        // non-null here.
                        try {
                            if (0.75 == mMusicPlayerService.getSpeed()) {
                                temp.get(0).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1 == mMusicPlayerService.getSpeed()) {
                                temp.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.25 == mMusicPlayerService.getSpeed()) {
                                temp.get(2).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (1.5 == mMusicPlayerService.getSpeed()) {
                                temp.get(3).setTextColor(Color.parseColor("#28B8A1"));
                            } else if (2.0 == mMusicPlayerService.getSpeed()) {
                                temp.get(4).setTextColor(Color.parseColor("#28B8A1"));
                            } else {
                                temp.get(1).setTextColor(Color.parseColor("#28B8A1"));
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Speeds go to the service as String.valueOf(float), which
                                    // gives "0.75", "1.0", "1.25", "1.5" and "2.0".
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(0.75f), 0);
                                    tv_beisu.setText("0.75x");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1f), 0);
                                    tv_beisu.setText("倍速");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.25f), 0);
                                    tv_beisu.setText("1.25x");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(1.5f), 0);
                                    tv_beisu.setText("1.5x");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mMusicPlayerService.action(MusicService.MUSIC_ACTION_SPEED, String.valueOf(2f), 0);
                                    tv_beisu.setText("2.0x");
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                });
                break;

        }
    }

    //播放/暂停语音
    private void onPayBtnPress() throws RemoteException {
        L.e("MusicService.MUSIC_CURRENT_ACTION" + MusicService.MUSIC_CURRENT_ACTION);
        // The last action recorded in MusicService.MUSIC_CURRENT_ACTION picks what to send. After
        // MUSIC_ACTION_PLAY, send MUSIC_ACTION_PAUSE and clear the button. After MUSIC_ACTION_PAUSE,
        // send MUSIC_ACTION_CONTINUE_PLAY and select it. Anything else, including
        // MUSIC_ACTION_PREPARE and MUSIC_ACTION_STOP, resends the whole list with MUSIC_ACTION_PLAY
        // from mCurrentPosition and records audio mode for this day.
        switch (MusicService.MUSIC_CURRENT_ACTION) {

            case MusicService.MUSIC_ACTION_PLAY:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PAUSE, "", 0);
                iv_bofang.setSelected(false);
                break;
            case MusicService.MUSIC_ACTION_PAUSE:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_CONTINUE_PLAY, "", 0);
                iv_bofang.setSelected(true);
                break;
            case MusicService.MUSIC_ACTION_PREPARE:
            case MusicService.MUSIC_ACTION_STOP:
            default:
                mMusicPlayerService.action(MusicService.MUSIC_ACTION_PLAY, JSON.toJSONString(musicServiceBean), mCurrentPosition);
                iv_bofang.setSelected(true);
                SharedPreferencesUtils.commitBoolean("voiceorvideo" + schoolTime, false);
                break;
        }
    }


    /**
     * Applies a progress message: arg1 is the current position and arg2 the total, in the bar's
     * unit.
     */
    private void updateSeek(Message msg) {

        int currentTime = msg.arg1;
        int totalTime = msg.arg2;
        seekBar.setProgress(currentTime);
        // A current position past the total is clamped to the total.
        if (currentTime > totalTime) {
            seekBar.setProgress(totalTime);
        }
        // The max comes from the message, so it can differ from the length taken from the course
        // list.
        seekBar.setMax(totalTime);

    }


    //播放音视频的服务
    private IMusicPlayer mMusicPlayerService;

    /**
     * Playlist sent to the service, built by coachSpeaking. It stays null until a response with
     * courses arrives, and the NEXT/PREVIOUS branch of mHandler reads its song list.
     */
    CourseParentbean musicServiceBean;
    /**
     * Start and end of the current watched stretch, formatted with Contains.formatAllA1 and stored
     * in each PlayTimeBean.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Milliseconds watched since the last start or resume; cleared once each record is written.
     */
    long tempplayTime = 0;
    /**
     * Knowledge image URLs, split from the response's comma-separated knowledges string.
     * imgAdapter1 and the viewer intent use this same list.
     */
    ArrayList<String> imgList = new ArrayList<>();
    ImgAdapter1 imgAdapter1;
    /**
     * Speed label for audio playback; tapping it also opens the audio speed picker.
     */
    @BindView(R.id.tv_beisu1)
    TextView tv_beisu;

    /**
     * Live card text rows. They hold the name and job of the online host, or start times and
     * status text for btnFlag 3.
     */
    @BindView(R.id.tv_remake1)
    TextView tv_remake1;
    @BindView(R.id.tv_remake2)
    TextView tv_remake2;

    /**
     * Up to three avatars on the live card, filled in list order.
     */
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    /**
     * Live card, sized in onCreateView. Its background changes with btnFlag.
     */
    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.iv_live_icon)
    ImageView iv_live_icon;
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;

    @BindView(R.id.tv_live_btn)
    TextView tv_live_btn;

    /**
     * Binder callback from the service. It posts the message to mHandler, so the views are updated
     * on the handler's thread rather than on the caller's.
     */
    private class SeekBarObserver extends IMusicPlayerListener.Stub {
        @Override
        public void action(int action, Message msg) throws RemoteException {
            // Messages for another day's list are dropped here, so only the page that owns the
            // playlist reacts.
            if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Audio panel, shown in audio mode in place of the video view.
     */
    @BindView(R.id.frame)
    LinearLayout frame;


    /**
     * Restored per day in onCreateView and forced by coachSpeaking when the first course has only
     * one kind of URL. onPause and onResume check it before they touch the player.
     */
    boolean switchFlag = true;//true 代表的视频播放模式，false 代表的音频播放模式

    //音频回调
    IMusicPlayerListener mPlayerListener = new SeekBarObserver();

    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    @BindView(R.id.video_view)
    VideoviewPlay video_view;

    /**
     * Watch timer built in onCreateView and cancelled and nulled in onDestroy, which is why each
     * use checks for null.
     */
    DownTimer downTimer;

    /**
     * Live card state set by coachSpeaking: 1 for the replay card, 2 when an entry is online, 3
     * otherwise. It stays 0 until a card is built, so the card button does nothing before then.
     */
    int btnFlag = 0;

    @Override
    public void onPause() {
        super.onPause();
        // In video mode, the player and timer pause when the page stops being in the foreground.
        // Audio mode leaves the service playing.
        if (getUserVisibleHint()) {//可见时候才会调用
            if (switchFlag) {
                isPause = true;
                video_view.getCurrentPlayer().onVideoPause();
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    if (status == 1 || status == 3) {
                        downTimer.pause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {//可见时候才会调用
            if (switchFlag) {
                isPause = false;
                video_view.getCurrentPlayer().onVideoResume();
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    // The timer is resumed only from status 2. From status 0 it waits for
                    // onPrepared or a resume click to start it.
                    if (status == 2) {
                        downTimer.resume();
                    }
                }
            }
        }
    }


    /**
     * Created with the no-argument constructor during field setup, so it runs on the looper of the
     * thread that built the fragment. It updates the button, the strip and the bar from service
     * events.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked again because the service may move to another day between the binder call
            // and the handling of the message.
            if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                final int action = msg.what;
                switch (action) {
                    case MusicService.MUSIC_ACTION_PREPARE:
                        L.e("123123123");
                        break;
                    case MusicService.MUSIC_ACTION_PLAY:
                        iv_bofang.setSelected(true);
                        break;
                    case MusicService.MUSIC_ACTION_PAUSE:
                    case MusicService.MUSIC_ACTION_STOP:
                        iv_bofang.setSelected(false);
                        break;
                    case MusicService.MUSIC_ACTION_NEXT:
                    case MusicService.MUSIC_ACTION_PREVIOUS:
                        // arg1 is an index into the playlist's song list. Each CourseBean keeps
                        // the index it was built with, which is its strip position.
                        // musicServiceBean must be non-null at this point.
                        int currProgessIndex = msg.arg1;
                        mCurrentPosition = musicServiceBean.getSong_list().get(currProgessIndex).getIndex();
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, mCurrentPosition);
                        smallcourse1Adapter.changeSelected(mCurrentPosition);
                        recycler_view.smoothScrollToPosition(mCurrentPosition);
                        tv_jianjie.setText(smallCourseList.get(mCurrentPosition).get("introduction"));
                        break;
                    //更新进度
                    case MusicService.MUSIC_ACTION_SEEK_PLAY:
                        // Progress messages drive the audio bar through updateSeek.
                        updateSeek(msg);
                        L.e("MUSIC_ACTION_SEEK_PLAY");
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }

        }
    };


    /**
     * Live section container, visible when the response has at least one live entry.
     */
    @BindView(R.id.ll_jingjiang)
    LinearLayout ll_jiangjiang;


    /**
     * Loads the day by sending the user, token, day and camp. From the JSON reply it fills the
     * course lists, the player, the playlist, the image grid and the live card.
     */
    private void coachSpeaking(String timeInDay, String campId) {
        Map<String, String> map = new HashMap<>();
        // Credentials come from preferences; a missing one is sent as an empty string.
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("schoolTime", timeInDay);
        map.put("campId", campId);
        L.e("Map", map.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .coachSpeakingV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // The loading dialog closes on every response, before any checks.
                        LoadingDialog.closeLoadDialog();
                        // If the activity is missing or finishing, the reply is dropped without
                        // touching views.
                        if (activity != null && !activity.isFinishing()) {
                            L.e(response.code()+"");
                            // Retrofit leaves the body null for non-success HTTP codes, so that
                            // case shows a failure toast.
                            if (response.body() == null) {
                                LoadingDialog.closeLoadDialog();
                                UIHelper.showToast(activity, "请求失败，请重试");
                                return;
                            }
                            String error = "";
                            try {
                                // The body can be read only once. An IOException here turns into
                                // the error toast below.
                                String res = response.body().string();
                                L.e(res);
                                JSONObject json = JSON.parseObject(res);
                                // Any code other than 200 shows the server's message and skips
                                // every view update.
                                Integer code = json.getInteger("code");
                                if (code != 200) {
                                    error = json.getString("message");
                                } else {
                                    String course = json.getString("courseList");
                                    //课程集合
                                    List<Map<String, String>> temps = JSON.parseObject(course,
                                            new TypeReference<List<Map<String, String>>>() {
                                            });

                                    // An empty or missing course list leaves the previous lists,
                                    // player and playlist untouched. The image and live parts
                                    // below still run.
                                    if (temps != null && temps.size() > 0) {
                                        smallCourseList.clear();
                                        urls.clear();

                                        smallCourseList.addAll(temps);
                                        smallcourse1Adapter.setNewData(smallCourseList);

                                        // The first course alone decides the mode. With both URLs
                                        // the saved switchFlag is kept; with only audio or only
                                        // video the mode is forced and the switch hidden; with
                                        // neither, nothing changes.
                                        if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))&&StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                            if (switchFlag) {
                                                frame.setVisibility(View.GONE);
                                                video_view.setVisibility(View.VISIBLE);
                                                iv_switch.setImageResource(R.mipmap.yp_icon);
                                                if (Build.VERSION.SDK_INT >= 21)
                                                    iv_switch.setImageTintList(null);
                                            } else {
                                                frame.setVisibility(View.VISIBLE);
                                                video_view.setVisibility(View.GONE);
                                                iv_switch.setImageResource(R.mipmap.sp_icon);
                                                if (Build.VERSION.SDK_INT >= 21)
                                                    iv_switch.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black)));
                                            }
                                        } else {
                                            if (StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                                switchFlag = false;
                                                iv_switch.setVisibility(View.GONE);
                                                frame.setVisibility(View.VISIBLE);
                                                video_view.setVisibility(View.GONE);
                                            }
                                            else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))) {
                                                switchFlag = true;
                                                iv_switch.setVisibility(View.GONE);
                                                frame.setVisibility(View.GONE);
                                                video_view.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        // The saved position is used only if it fits the new list;
                                        // otherwise the strip keeps its default selection.
                                        if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
                                            recycler_view.smoothScrollToPosition(mCurrentPosition);
                                            smallcourse1Adapter.changeSelected(mCurrentPosition);
                                            if (StringUtils.isNotEmpty(smallCourseList.get(mCurrentPosition).get("introduction"))) {
                                                tv_jianjie.setText(smallCourseList.get(mCurrentPosition).get("introduction"));
                                            }
                                        }


                                        // urls is rebuilt in list order with each course's index,
                                        // so it lines up with smallCourseList.
                                        for (int i = 0; i < smallCourseList.size(); i++) {
                                            urls.add(new CourseplayModel(temps.get(i).get("videoUrl"),"",temps.get(i).get("id"),i));
                                        }

                                        // The player gets the list and the position but is not
                                        // started here.
                                        video_view.setUp(urls, true, mCurrentPosition);

                                        // Both the player's bottom bar and the audio bar start
                                        // from the selected course's saved position.
                                        if (mCurrentPosition >= 0 && mCurrentPosition < temps.size()) {
                                            video_view.resetBottomProgress(SharedPreferencesUtils.getLong("videodur" + temps.get(mCurrentPosition).get("id"), 0), Integer.parseInt(temps.get(mCurrentPosition).get("length")) * 1000);

                                            seekBar.setMax(Integer.parseInt(temps.get(mCurrentPosition).get("length")) * 1000);
                                            if (SharedPreferencesUtils.getLong("videodur" + temps.get(mCurrentPosition).get("courseId"), 0) > seekBar.getMax()) {
                                                seekBar.setProgress(Integer.parseInt(temps.get(mCurrentPosition).get("length")) * 1000);
                                            } else {
                                                seekBar.setProgress((int) SharedPreferencesUtils.getLong("videodur" + temps.get(mCurrentPosition).get("id"), 0));
                                            }
                                        }


                                        // The bean takes schoolTime as its id, the same value this
                                        // class compares with MusicService.MUSIC_CURRENT_ID.
                                        musicServiceBean = new CourseParentbean();
                                        // The cover comes from campPicture, and the title is set
                                        // only when the saved position fits the list.
                                        musicServiceBean.setRecommendUrl(SharedPreferencesUtils.getString("campPicture", ""));
                                        musicServiceBean.setId(schoolTime);
                                        if (mCurrentPosition >= 0 && mCurrentPosition < temps.size())
                                            musicServiceBean.setTitle(temps.get(mCurrentPosition).get("courseName"));
                                        ArrayList<CourseBean> song_list = new ArrayList<>();
                                        // The index i given to each CourseBean is its position in
                                        // temps. The handler's MUSIC_ACTION_PREVIOUS/NEXT branch
                                        // reads it back through getIndex to find the strip
                                        // position.
                                        for (int i = 0; i < temps.size(); i++) {  //i姑且简单的理解为第几集
                                            // Each song carries the name, the audio URL, courseId,
                                            // index i, the length and "0".
                                            song_list.add(new CourseBean(temps.get(i).get("courseName"), temps.get(i).get("audioUrl"), temps.get(i).get("courseId"), i, temps.get(i).get("length"), "0"));
                                        }
                                        musicServiceBean.setSong_list(song_list);
                                        // When the service is already on this day's list and its
                                        // last action was MUSIC_ACTION_PLAY, the button shows as
                                        // selected.
                                        if (schoolTime.equals(MusicService.MUSIC_CURRENT_ID)) {
                                            if (MusicService.MUSIC_CURRENT_ACTION == MusicService.MUSIC_ACTION_PLAY) {
                                                iv_bofang.setSelected(true);
                                            }
                                        }
                                    }

                                    // knowledges is a comma-separated string. An empty value
                                    // leaves the current grid as it is.
                                    if (StringUtils.isNotEmpty(json.getString("knowledges"))){

                                        String [] img = json.getString("knowledges").split(",");
                                        if(img != null && img.length > 0) {
                                            List<String> list = Arrays.asList(img);

                                            imgList.clear();
                                            imgList.addAll(list);
                                            imgAdapter1.notifyDataSetChanged();
                                        }

                                    }

                                    // liveVideoList is parsed into maps. The card reads title,
                                    // headImgUrl, online, liveVideoTime, startTimeStamp,
                                    // publishNickName and jobPosition from them.
                                    List<Map<String, String>> images = JSON.parseObject(json.getString("liveVideoList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });

                                    // The section shows the first entry's title whichever card
                                    // state follows.
                                    if (images != null && images.size() > 0) {
                                        ll_jiangjiang.setVisibility(View.VISIBLE);
                                        tv_live_title.setText(images.get(0).get("title"));
                                        // Any schoolTime other than today's date, formatted with
                                        // Contains.dateFormat, gets the replay card (btnFlag 1)
                                        // whatever each entry's state. schoolTime must use that same
                                        // format to ever match today.
                                        if (!schoolTime.equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                            ll_live.setBackgroundResource(R.mipmap.icon_live_bg2);

                                            btnFlag = 1;

                                            // The avatars follow the list size: one entry shows
                                            // img1, two show img1 and img2, and three or more show
                                            // the first three. Views not set here keep their
                                            // layout visibility.
                                            switch (images.size()){
                                                case 1:
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                    break;
                                                case 2:
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                    break;
                                                case 3:
                                                    img3.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                    break;
                                                default:
                                                    img3.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                    break;

                                            }

                                            // Button text, colour and icon for the replay card.
                                            tv_live_btn.setText("查看回放");
                                            tv_live_btn.setTextColor(Color.parseColor("#ff06ce90"));
                                            iv_live_icon.setImageResource(R.mipmap.icon_class_live2);

                                        } else {

                                            // Today's entries are sorted into three lists of
                                            // one-entry maps, each keyed by the entry's index in
                                            // images. Each entry goes into listTime when
                                            // liveVideoTime is non-empty and into listNo
                                            // otherwise; an entry with online "1" also goes into
                                            // listOnline.
                                            List<Map<Integer, String>> listOnline = new ArrayList<>();
                                            List<Map<Integer, String>> listTime = new ArrayList<>();
                                            List<Map<Integer, String>> listNo = new ArrayList<>();

                                            // For entries with online "0", "1", "0" and
                                            // liveVideoTime "", "", "t", listOnline holds index 1,
                                            // listTime holds index 2, listNo holds indexes 0 and
                                            // 1, and the online branch below wins.
                                            for (int i=0;i<images.size();i++){
                                                if ("1".equals(images.get(i).get("online"))){
                                                    Map<Integer, String> temp = new HashMap<>();
                                                    temp.put(i,images.get(i).get("online"));
                                                    listOnline.add(temp);
                                                }
                                                if (StringUtils.isNotEmpty(images.get(i).get("liveVideoTime"))){
                                                    Map<Integer, String> temp = new HashMap<>();
                                                    temp.put(i,images.get(i).get("liveVideoTime"));
                                                    listTime.add(temp);
                                                } else {
                                                    Map<Integer, String> temp = new HashMap<>();
                                                    temp.put(i,"a");
                                                    listNo.add(temp);
                                                }

                                            }


                                            // Any online entry gives btnFlag 2, with the first
                                            // online entry's avatar, nickname and job.
                                            if (listOnline.size()>0){

                                                ll_live.setBackgroundResource(R.mipmap.icon_live_bg1);
                                                tv_live_btn.setText("进入直播");
                                                tv_live_btn.setTextColor(Color.parseColor("#55B2FF"));
                                                iv_live_icon.setImageResource(R.mipmap.icon_class_live1);

                                                btnFlag = 2;

                                                img2.setVisibility(View.GONE);
                                                img3.setVisibility(View.GONE);
                                                img1.setVisibility(View.VISIBLE);

                                                // The map holds one entry, so the loop runs once and
                                                // takes the image index from its key.
                                                for (Iterator it = listOnline.get(0).entrySet().iterator(); it.hasNext(); ) {
                                                    Map.Entry entry = (Map.Entry) it.next();
                                                    GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img1);
                                                    tv_remake1.setText(images.get((Integer) entry.getKey()).get("publishNickName"));
                                                    tv_remake2.setText(images.get((Integer) entry.getKey()).get("jobPosition"));
                                                }
                                            }
                                            else if (listTime.size()>0){
                                                // With nobody online, a time on every entry gives
                                                // the replay card, with avatars taken from the start
                                                // of images.
                                                if (listTime.size() == images.size()){

                                                    ll_live.setBackgroundResource(R.mipmap.icon_live_bg2);
                                                    btnFlag = 1;
                                                    tv_live_btn.setText("查看回放");
                                                    tv_live_btn.setTextColor(Color.parseColor("#ff06ce90"));
                                                    iv_live_icon.setImageResource(R.mipmap.icon_class_live2);

                                                    switch (listTime.size()){
                                                        case 1:
                                                            img1.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                            break;
                                                        case 2:
                                                            img2.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                            img1.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                            break;
                                                        case 3:
                                                            img3.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                            img2.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                            img1.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                            break;
                                                        default:
                                                            img3.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                            img2.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                            img1.setVisibility(View.VISIBLE);
                                                            GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                            break;

                                                    }


                                                } else {
                                                    // Each entry is in exactly one of listTime and
                                                    // listNo. When listTime is shorter than images, this
                                                    // check therefore passes and the card gets btnFlag
                                                    // 3.
                                                    if (listNo.size()>0){
                                                        ll_live.setBackgroundResource(R.mipmap.icon_live_bg3);
                                                        tv_live_btn.setText("暂未开播");
                                                        tv_live_btn.setTextColor(Color.parseColor("#ffa0a0a0"));
                                                        iv_live_icon.setImageResource(R.mipmap.icon_class_live3);

                                                        btnFlag = 3;

                                                        // Avatars and start times come from the listNo
                                                        // entries, up to three, each mapped back to images
                                                        // through its key. One entry shows its own time with
                                                        // a suffix; more entries show their times joined.
                                                        switch (listNo.size()){
                                                            case 1:
                                                                img3.setVisibility(View.GONE);
                                                                img2.setVisibility(View.GONE);
                                                                img1.setVisibility(View.VISIBLE);
                                                                if (listNo.size()>0){
                                                                    for (Iterator it = listNo.get(0).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img1);
                                                                        // startTimeStamp must be a numeric string because it
                                                                        // goes through Long.parseLong. It is then formatted
                                                                        // with Contains.formatAll9.
                                                                        tv_remake1.setText(UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")))+"场");
                                                                    }


                                                                }
                                                                tv_remake2.setText("暂未开始直播");
                                                                break;
                                                            case 2:
                                                                img3.setVisibility(View.GONE);
                                                                String tempime10 = "";
                                                                String tempime20 = "";
                                                                String tempime30 = "";

                                                                img2.setVisibility(View.VISIBLE);
                                                                for (Iterator it = listNo.get(1).entrySet().iterator(); it.hasNext(); ) {
                                                                    Map.Entry entry = (Map.Entry) it.next();
                                                                    GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img2);
                                                                    tempime20 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));

                                                                }
                                                                img1.setVisibility(View.VISIBLE);
                                                                for (Iterator it = listNo.get(0).entrySet().iterator(); it.hasNext(); ) {
                                                                    Map.Entry entry = (Map.Entry) it.next();
                                                                    GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img1);
                                                                    tempime10 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));
                                                                }


                                                                // The times are joined with "、" only as far as they
                                                                // are non-empty, so "a", "b" and "" give "a、b".
                                                                if (StringUtils.isNotEmpty(tempime30)){
                                                                    tv_remake1.setText(tempime10+"、"+tempime20+"、"+tempime30);
                                                                } else {
                                                                    if (StringUtils.isNotEmpty(tempime20)){
                                                                        tv_remake1.setText(tempime10+"、"+tempime20);
                                                                    } else {
                                                                        tv_remake1.setText(tempime10);
                                                                    }
                                                                }

                                                                tv_remake2.setText("分时段准时直播");


                                                                break;
                                                            case 3:
                                                                img3.setVisibility(View.VISIBLE);
                                                                String tempime11 = "";
                                                                String tempime21 = "";
                                                                String tempime31 = "";

                                                                    for (Iterator it = listNo.get(2).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img3);
                                                                        tempime31 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));
                                                                    }
                                                                    img2.setVisibility(View.VISIBLE);
                                                                    for (Iterator it = listNo.get(1).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img2);
                                                                        tempime21 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));

                                                                    }
                                                                    img1.setVisibility(View.VISIBLE);
                                                                    for (Iterator it = listNo.get(0).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img1);
                                                                        tempime11 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));
                                                                    }


                                                                if (StringUtils.isNotEmpty(tempime31)){
                                                                    tv_remake1.setText(tempime11+"、"+tempime21+"、"+tempime31);
                                                                } else {
                                                                    if (StringUtils.isNotEmpty(tempime21)){
                                                                        tv_remake1.setText(tempime11+"、"+tempime21);
                                                                    } else {
                                                                        tv_remake1.setText(tempime11);
                                                                    }
                                                                }


                                                                tv_remake2.setText("分时段准时直播");
                                                                break;
                                                            default:
                                                                img3.setVisibility(View.VISIBLE);
                                                                String tempime12 = "";
                                                                String tempime22 = "";
                                                                String tempime32 = "";

                                                                    for (Iterator it = listNo.get(2).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img3);
                                                                        tempime32 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));
                                                                    }
                                                                    img2.setVisibility(View.VISIBLE);
                                                                    for (Iterator it = listNo.get(1).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img2);
                                                                        tempime22 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));

                                                                    }
                                                                    img1.setVisibility(View.VISIBLE);
                                                                    for (Iterator it = listNo.get(0).entrySet().iterator(); it.hasNext(); ) {
                                                                        Map.Entry entry = (Map.Entry) it.next();
                                                                        GlideUtils.into(images.get((Integer) entry.getKey()).get("headImgUrl"),img1);
                                                                        tempime12 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get((Integer) entry.getKey()).get("startTimeStamp")));
                                                                    }


                                                                if (StringUtils.isNotEmpty(tempime32)){
                                                                    tv_remake1.setText(tempime12+"、"+tempime22+"、"+tempime32);
                                                                } else {
                                                                    if (StringUtils.isNotEmpty(tempime22)){
                                                                        tv_remake1.setText(tempime12+"、"+tempime22);
                                                                    } else {
                                                                        tv_remake1.setText(tempime12);
                                                                    }
                                                                }


                                                                tv_remake2.setText("分时段准时直播");
                                                                break;

                                                        }
                                                    }
                                                }
                                            }
                                            else {
                                                // With nobody online and no entry carrying a time,
                                                // the card gets btnFlag 3 and shows avatars and
                                                // start times from the first three entries in
                                                // images.
                                                ll_live.setBackgroundResource(R.mipmap.icon_live_bg3);
                                                tv_live_btn.setText("暂未开播");
                                                tv_live_btn.setTextColor(Color.parseColor("#ffa0a0a0"));
                                                iv_live_icon.setImageResource(R.mipmap.icon_class_live3);

                                                btnFlag = 3;

                                                String startTime1 = "";
                                                String startTime2 = "";
                                                String startTime3 = "";

                                                switch (images.size()){
                                                    case 1:
                                                        img1.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                        startTime1 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(0).get("startTimeStamp")));
                                                        break;
                                                    case 2:
                                                        img2.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                        startTime2 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(1).get("startTimeStamp")));
                                                        img1.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                        startTime1 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(0).get("startTimeStamp")));
                                                        break;
                                                    case 3:
                                                        img3.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                        startTime3 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(2).get("startTimeStamp")));
                                                        img2.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                        startTime2 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(1).get("startTimeStamp")));
                                                        img1.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                        startTime1 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(0).get("startTimeStamp")));
                                                        break;
                                                    default:
                                                        img3.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(2).get("headImgUrl"),img3);
                                                        startTime3 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(2).get("startTimeStamp")));
                                                        img2.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(1).get("headImgUrl"),img2);
                                                        startTime2 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(1).get("startTimeStamp")));
                                                        img1.setVisibility(View.VISIBLE);
                                                        GlideUtils.into(images.get(0).get("headImgUrl"),img1);
                                                        startTime1 = UIHelper.formatTime(Contains.formatAll9,Long.parseLong(images.get(0).get("startTimeStamp")));
                                                        break;

                                                }

                                                // The same joining: "a", "b", "c" give "a、b、c", and
                                                // "a", "", "" give "a".
                                                if (StringUtils.isNotEmpty(startTime3)){
                                                    tv_remake1.setText(startTime1+"、"+startTime2+"、"+startTime3);
                                                } else {
                                                    if (StringUtils.isNotEmpty(startTime2)){
                                                        tv_remake1.setText(startTime1+"、"+startTime2);
                                                    } else {
                                                        tv_remake1.setText(startTime1);
                                                    }
                                                }
                                                tv_remake2.setText("分时段准时直播");
                                            }
                                        }
                                    } else {
                                        // An empty or missing list hides every avatar and the
                                        // whole section.
                                        img1.setVisibility(View.GONE);
                                        img2.setVisibility(View.GONE);
                                        img3.setVisibility(View.GONE);
                                        ll_jiangjiang.setVisibility(View.GONE);
                                    }
                                }
                            } catch (IOException e) {
                                // A read failure only sets the error text, which the toast below
                                // shows.
                                e.printStackTrace();
                                error = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(error)) {
                                UIHelper.showToast(error);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure closes the dialog and shows a toast if the activity is
                        // still active.
                        LoadingDialog.closeLoadDialog();
                        if (activity != null && !activity.isFinishing()) {
                            UIHelper.showToast(activity, "无法连接服务器,请检查网络!");
                        }
                    }
                });
    }


    /**
     * Sets up the embedded player: the orientation helper, the options and callbacks, the lock
     * listener and the fullscreen button. The callbacks keep the watch timer and the saved state
     * in step with playback.
     */
    private void initVideo() {

        orientationUtils = new OrientationUtils(activity, video_view);
        orientationUtils.setEnable(false);

//常规设置
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on. Auto rotation, landscape lock, the fullscreen animation and
        // caching are off. Fullscreen follows the video size and can be locked.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)//是否自动旋转，跟随系统
                .setLockLand(false)
                .setReleaseWhenLossAudio(false)//失去焦点时，是否释放播放器
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)//全屏跟随系统动画
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // When a video is ready, it seeks to the saved position and saves this
                        // position and video mode. It also writes the now-playing preferences,
                        // starts or resumes the timer and refreshes the main activity's bottom
                        // bar.
                        super.onPrepared(url, objects);

                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        // Reads "videodur" + id, which the progress listener writes.
                        video_view.setSeekOnStart(SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("id"), 0));
                        SharedPreferencesUtils.commitInt(campId + "coursePos" + schoolTime, mCurrentPosition);
                        SharedPreferencesUtils.commitBoolean("voiceorvideo" + schoolTime, true);


                        // These keys describe the current item for other screens; playstate and
                        // coursebottom are written as "video" and "0".
                        SharedPreferencesUtils.commitString("playcourseId", schoolTime);
                        SharedPreferencesUtils.commitString("courseName1", smallCourseList.get(mCurrentPosition).get("courseName"));
                        SharedPreferencesUtils.commitString("listfaceurl1", SharedPreferencesUtils.getString("campPicture", ""));
                        SharedPreferencesUtils.commitString("playstate", "video");
                        SharedPreferencesUtils.commitString("coursebottom", "0");

                        SharedPreferencesUtils.commitString("coachTime", schoolTime);
                        SharedPreferencesUtils.commitString("coachCampId", campId);

                        // Status 0 starts the timer and status 2 resumes it; other statuses leave
                        // it as it is.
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

                        if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {

                            // The main activity is looked up through ActivityCollector. When it is
                            // not open, the bar update is skipped.
                            MainActivity temp = ActivityCollector.getActivity(MainActivity.class);
                            if (temp != null) {
                                temp.displayAnim();
                                temp.updateBottom(smallCourseList.get(mCurrentPosition).get("courseName"),
                                        SharedPreferencesUtils.getString("campPicture",""), false);
                            }
                        }

                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                        // Stop and fullscreen-stop clicks pause the timer when its status is 1 or
                        // 3, and each such pause writes a record.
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
                        // Resume clicks start the timer from status 0 or resume it from status 2,
                        // as onPrepared does.
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 0) {
                                downTimer.start();
                            } else if (status == 2) {
                                downTimer.resume();
                            }
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        super.onClickResumeFullscreen(url, objects);
                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 0) {
                                downTimer.start();
                            } else if (status == 2) {
                                downTimer.resume();
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // The end of playback clears the saved position, so the course starts from
                        // zero next time. It also pauses the timer.
                        super.onAutoComplete(url, objects);
                        L.e("onAutoComplete");
                        SharedPreferencesUtils.commitLong("videodur" +  smallCourseList.get(mCurrentPosition).get("id"), 0);


                        if (downTimer != null) {
                            int status = downTimer.getStatus();
                            if (status == 1 || status == 3) {
                                downTimer.pause();
                            }
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        // A playback error pauses the timer too, so the stretch up to the error is
                        // recorded.
                        super.onPlayError(url, objects);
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
                        // Reads objects[1] directly, so it relies on the player passing at least
                        // two arguments.
                        L.e("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            // On leaving fullscreen, the orientation helper's backToProtVideo
                            // runs, and the speed label is rebuilt from the player's current
                            // speed.
                            orientationUtils.backToProtVideo();
                        }

                        //当前的倍速显示文字
                        if (0.75 == video_view.getSpeed()) {
                            video_view.setBeisu("0.75x");
                        } else if (1 == video_view.getSpeed()) {
                            video_view.setBeisu("倍速");
                        } else if (1.25 == video_view.getSpeed()) {
                            video_view.setBeisu("1.25x");
                        } else if (1.5 == video_view.getSpeed()) {
                            video_view.setBeisu("1.5x");
                        } else if (2.0 == video_view.getSpeed()) {
                            video_view.setBeisu("2.0x");
                        } else {
                            video_view.setBeisu("倍速");
                        }
                    }


                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking turns orientation changes off, and unlocking turns them back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(video_view);
//设置全屏按键功能
        video_view.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orientationUtils handles the click first, then the player opens full screen with
                // both bar flags set to true.
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                video_view.startWindowFullscreen(activity, true, true);
            }
        });
    }

    // 当前view视图是否加载完成
    private boolean isPrepared;

    //在ViewPager切换页面时使用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page pauses the video and the timer and sets isPause. Becoming visible does
        // nothing here.
        super.setUserVisibleHint(isVisibleToUser);
        L.e("video---" + isVisibleToUser);
        // video_view is null until the view is bound, hence the check.
        if (!isVisibleToUser) {
            if (video_view != null) {
                video_view.getCurrentPlayer().onVideoPause();
                isPause = true;
                if (downTimer != null) {
                    int status = downTimer.getStatus();
                    if (status == 1 || status == 3) {
                        downTimer.pause();
                    }
                }
            }
        }
    }


    /**
     * Set once by lazyLoad. Together with isPrepared, it makes the request run at most once.
     */
    private boolean mHasLoadedOnce;

    //视频是否已开始播放
    boolean isPlay = false;

    //视频是否已暂停
    boolean isPause = false;

    @Override
    public void onDestroy() {
        // The listener is unregistered before it is nulled, so the service stops calling into a
        // destroyed page.
        super.onDestroy();
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.unregisterListener(mPlayerListener);
            }
            mPlayerListener = null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Removing all pending messages first keeps queued service events from reaching released
        // views.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        // Releases the orientation helper's listener, then the player.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (video_view != null)
            video_view.getCurrentPlayer().release();


        // Cancelling and nulling the timer makes each later timer check skip.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change only after a video has been prepared (isPlay) and while isPause is
        // false. onPause, setUserVisibleHint and the audio switch set isPause, and onResume clears
        // it.
        if ((isPlay) && (!isPause)) {
            video_view.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }
    }

}
