/*
 * Shows one video course in a tab. It loads the course details over HTTP, fills the exercise,
 * answer and comment lists and the view, like and favourite counts, and sets up a GSYVideoPlayer
 * on the ExoPlayer core for the course video. Loading runs once through lazyLoad, after the view
 * exists and the tab is visible: findById is used when a token is stored, findById1 when none is,
 * and a successful response calls initVideo, which resumes from the position saved in the
 * "videoPlay" preference. Playback callbacks, onPause, onResume and setUserVisibleHint share one
 * CountDownTimer that spends a 31-minute budget and posts a 10-minute study record for every
 * 600,000 ms of ticks. Like and favourite state lives in static fields of CourseDetail, which the
 * click handlers read to choose the toggle direction and the responses write back.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseListAdapter;
import com.alrovan.swplus.adapter.LianxiAdapter;
import com.alrovan.swplus.adapter.LianxiDaAdapter;
import com.alrovan.swplus.adapter.PinglunAdapter;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.CountDownTimerUtil;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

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
 * Extends BaseFragment, which supplies the isVisible flag and the lazyLoad hook used for the
 * one-time load. The views are bound by ButterKnife from the video_fg layout and set to null again
 * in onDestroy.
 */
public class VideoFg extends BaseFragment {

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_1)
    TextView tv_l;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.list_lianxiti)
    MyListView list_lianxiti;
    @BindView(R.id.list_lianxiti1)
    MyListView list_lianxiti1;
    @BindView(R.id.list_dianping)
    MyListView list_dianping;
    /**
     * Created in initVideo, so it is null until the first successful details response. onDestroy
     * and onQuitFullscreen check it for null, and onConfigurationChanged uses it only after
     * onPrepared has set isPlay.
     */
    OrientationUtils orientationUtils;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_content)
    EditText et_content;

    private final int FIRST_FRAGMENT = 0;
    private final int SECOND_FRAGMENT = 1;

    private int mCurIndex = -1;
    /**
     * Stays "" when the fragment was built without arguments; that empty id is then sent as
     * courseId and used as the key in map1.
     */
    String videoCourseId = "";
    private FragmentManager fragmentManager;
    private VoiceFg voiceFg;
    /**
     * Set from the course's "length" field on each successful details response.
     */
    int length123;
    /**
     * Null until a details response succeeds; insertSelective sends it as courseName, so a comment
     * posted before then carries null.
     */
    String courseName;
    /**
     * Exercise rows backing LianxiAdapter. A new adapter is built on this same list on each
     * response, and the row click handler indexes into it by position.
     */
    List<Map<String,String>> lianxiList = new ArrayList<>();
    /**
     * Answer rows backing LianxiDaAdapter; each row's "practiseId" and "answerid" are passed on
     * when a row is tapped.
     */
    List<Map<String,String>> lianxiList1 = new ArrayList<>();
    /**
     * Comment rows backing PinglunAdapter. Both the full details response and reloadComments
     * replace its contents in place.
     */
    List<Map<String,String>> dianPingList = new ArrayList<>();
    /**
     * "1" or "0", copied from the course's likeState. The like button decides its direction from
     * CourseDetail.likeState, not from this field.
     */
    String zanFlag;
    /**
     * "1" or "0", copied from the course's storeState. The favourite button reads
     * CourseDetail.storeState instead.
     */
    String storeFlag;
    CourseListAdapter courseListAdapter;
    List<Map<String,String>> courseList = new ArrayList<>();
    int coursePosotion = -1;
    String  videoUrl = "";
    String videoUrl1 = "";
    String faceurl = "";
    long videoDur = 0;
    String startTime = "";
    String endTime  = "";
    /**
     * Maps course id to the last saved playback position in milliseconds. It is loaded from the
     * "videoPlay" JSON preference in onCreateView and written back to that preference whole in
     * onPause and onDestroy. Positions for other courses therefore survive, because only this
     * course's key is replaced.
     */
    Map<String,Object>map1=new HashMap<>();
    private View mFragmentView;
    Activity activity;
    /**
     * Set once the views are bound and sized; lazyLoad does nothing before this.
     */
    private boolean isPrepared;
    /**
     * Ensures that lazyLoad fetches only once per fragment instance. Later refreshes go through
     * the pull-to-refresh listener instead.
     */
    private boolean mHasLoadedOnce;
    /**
     * Remaining study-timer budget in ms: 1000*60*31 = 1,860,000, i.e. 31 minutes. Each tick
     * lowers it and onFinish sets it to 0. onPrepared resets it to the full budget, so a fresh
     * prepare starts over while pause and resume continue from what is left.
     */
    long leftTime = 1000*60*31;
    /**
     * Milliseconds counted across every timer run, 1000 per tick. It is not cleared when a timer
     * is cancelled for a pause, so the 10-minute record boundary carries over resumes; onFinish
     * sets it back to 0.
     */
    long rightTime  = 0;
    /**
     * The single study timer. Every place that creates one first cancels it or checks that it is
     * null, so a new timer never runs alongside an old one.
     */
    CountDownTimer countDownTimer ;
    /**
     * The argument is the course id. onCreate reads it into videoCourseId, and every request here uses it
     * as courseId.
     */
    public static VideoFg newInstance(String videoCourseId) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", videoCourseId);
        VideoFg fragment = new VideoFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here. The field is cleared in onDestroy and onDetach, and the network
        // callbacks test it to detect a dead fragment.
        this.activity = (Activity) context;
        fragmentManager = getFragmentManager();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments videoCourseId stays "", and every request below sends that empty id.
        if (getArguments() != null) {
            videoCourseId = getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached so that a second onCreateView reuses it and its ButterKnife
        // bindings instead of inflating again. onDestroy clears the cache.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.video_fg,container,false);  //动态加载布局文件
            ButterKnife.bind(this, mFragmentView);

        }
        // The position indexes lianxiList directly, which holds as long as the adapter shows that
        // list in order. The row's "id" and "courseId" go to LianxiDetail.
        list_lianxiti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               startActivity(new Intent(activity,LianxiDetail.class)
                .putExtra("id",lianxiList.get(position).get("id"))
               .putExtra("id2",lianxiList.get(position).get("courseId")));
            }
        });
        // Opens LianxiChakan with the answer row's "practiseId" as "id" and its "answerid".
        list_lianxiti1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity,LianxiChakan.class)
                        .putExtra("id",lianxiList1.get(position).get("practiseId"))
                        .putExtra("answerid",lianxiList1.get(position).get("answerid")));
            }
        });
        // Saved positions are read only when the preference is non-empty; otherwise map1 keeps its
        // empty HashMap, so the seek in initVideo falls back to 0.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("videoPlay", ""))){
            map1 = JSON.parseObject(SharedPreferencesUtils.getString("videoPlay", ""), Map.class);
        }
        L.e(map1.toString());
        courseListAdapter = new CourseListAdapter(activity,courseList);


        //EXOPlayer内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        //默认显示比例
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // The title and back button are hidden because the player sits inline in the page; the
        // title is set to "" in initVideo as well.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);


        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels sizes the player to fill the row.
        int width = wm.getDefaultDisplay().getWidth();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.width = width;
        // Height is width / 1.8 truncated to int; for example a 1080-pixel width gives 600.
        params.height = (int) (width/1.8);
        videoPlayer.setLayoutParams(params);
        // isPrepared must be true before lazyLoad runs. If the tab is not visible yet, lazyLoad
        // returns at once and the fetch waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        // Only pull-down is used. A refresh re-fetches the details (with or without the token) but
        // not the sub-course list that lazyLoad loads.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token","")))
                    findById(videoCourseId);
                else
                    findById1(videoCourseId);

            }

        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must pass: views ready, tab visible (the isVisible flag from
        // BaseFragment) and no earlier load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the requests are sent, so a second call while they are in flight does not
        // send them again.
        mHasLoadedOnce = true;
        // A logged-in user also gets the sub-course list; a guest gets only the anonymous details.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token",""))) {
            findById(videoCourseId);
            getList(1);
        } else
            findById1(videoCourseId);


    }
    @OnClick({2131297288, 2131297289, 2131299255, 2131297387, 2131297624, 2131297701})
    public void Onclick(View v){
        // Each case needs a non-empty stored token. Without one it shows the same LoginDialog,
        // whose negative button only dismisses and whose positive button dismisses and opens
        // LoginActivity.
        switch (v.getId()){
            // Opens YouxiuActivity for this course id.
            case R.id.ll_youxiu:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", "")))
                    startActivity(new Intent(activity,YouxiuActivity.class)
                    .putExtra("id",videoCourseId));
                else{
                    new LoginDialog(activity).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                         startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            // Opens DianPingMore for this course id.
            case R.id.ll_dianping:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", "")))
                startActivity(new Intent(activity,DianPingMore.class)
                .putExtra("id",videoCourseId));
                else{
                    new LoginDialog(activity).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.ll_3:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    // The direction comes from the static CourseDetail.likeState: 1 sends "0"
                    // (unlike), anything else sends "1" (like). courseLike's response then flips
                    // likeState, so the next tap goes the other way.
                    if (1 == CourseDetail.likeState) {
                        courseLike("0");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoAweSomeCancleClick, AnalyticsEvent.VideoAweSomeCancleClickRemark,"");
                    } else {
                        courseLike("1");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoAweSomeClick, AnalyticsEvent.VideoAweSomeClickRemark, videoCourseId);
                    }
                }else{
                    new LoginDialog(activity).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.ll_4:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    // Works like the like toggle but uses CourseDetail.storeState and storeSet. A
                    // storeState of 1 sends "0" to remove the favourite.
                    if (1 == CourseDetail.storeState) {
                        storeSet(videoCourseId, "0");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoCollectionCancleClick, AnalyticsEvent.VideoCollectionCancleClickRemark,videoCourseId);
                    } else {
                        storeSet(videoCourseId, "1");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoCollectionClick, AnalyticsEvent.VideoCollectionClickRemark, videoCourseId);
                    }
                }else{
                    new LoginDialog(activity).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.tv_tijiao:
                // There are two unbraced ifs here: the first else belongs to the content check and
                // the second to the token check. A logged-in user with empty text gets the "请输入内容"
                // toast, and a guest gets the login dialog.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", "")))
                if (StringUtils.isNotEmpty(et_content.getText().toString())){
                    // The loading dialog opened here is closed in insertSelective's response or
                    // failure callback.
                    LoadingDialog.getInstance(activity).showLoadDialog("");
                    insertSelective();
                }else
                    UIHelper.showToast(activity,"请输入内容");
                else
                {
                    new LoginDialog(activity).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
        }
    }
    /**
     * Set in onPrepared. onDestroy saves the position and logs playback only when it is true, and
     * onConfigurationChanged uses it to decide whether to forward rotation to the player.
     */
    boolean isPlay;
    /**
     * True between onPause or a hide and the next onResume. While it is set, rotation is not
     * forwarded to the player.
     */
    boolean isPause;
    @Override
    public void onPause() {
        L.e("onPause()");
        // The player is paused before its state is read, so a video that was playing reports
        // CURRENT_STATE_PAUSE in the check below. A video never started or already finished skips
        // the save.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
        L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "--zzz--");
        // The position is saved only when the player's state is CURRENT_STATE_PAUSE after
        // onVideoPause. It is stored in map1 under this course id and written to "videoPlay",
        // which is where initVideo's seek-on-start reads it back.
        if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE){
            videoDur = videoPlayer.getCurrentPositionWhenPlaying();
            L.e(videoDur + "z1");
            if (map1!=null) {
                map1.put(videoCourseId, videoDur);
            }else{
                map1 = new HashMap<>();
                map1.put(videoCourseId, videoDur);
            }
            SharedPreferencesUtils.commitString("videoPlay", JSONObject.toJSONString(map1));
            L.e("视频暂停播放");
            // The end-of-play event pairs this time with the startTime set at prepare or resume,
            // as the stop callbacks in initVideo do.
            endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            L.e("VIDEO结束","onClickStop"+endTime);
            Params params=new Params();
            params.setId(videoCourseId);
            params.setEndTime(endTime);
            params.setStartTime(startTime);
            UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd,AnalyticsEvent.PlayVideoEndRemark,params);
            // Cancelling keeps leftTime at the remaining budget, so onResume can restart the timer
            // from where it stopped.
            if (countDownTimer!=null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
        }
    }

    @Override
    public void onResume() {
        L.e("onResume()");
        // Resumes before reading the state, so the branch below runs only when playback actually
        // restarted.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
        L.e(videoPlayer.getCurrentPlayer().getCurrentState() + "----");
        if (videoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING){
            L.e("视频继续播放");
            // A new session start time for the next end event.
            startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }

            // More than one second of budget must remain. After onFinish leftTime is 0, so no
            // timer restarts until onPrepared restores the full 31 minutes.
            if (leftTime > 1000) {
                // "videoPlayTime" holds the date of the last accepted study record, formatted with
                // Contains.dateFormat. Any other date, including the empty default, starts the
                // timer with no further check.
                if (!SharedPreferencesUtils.getString("videoPlayTime", "")
                        .equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                        public void onTick(long millisUntilFinished) {
                            L.e("zz" + millisUntilFinished);
                            leftTime = millisUntilFinished;
                            rightTime = rightTime + 1000;
                            // A record goes out each time rightTime reaches a multiple of 600,000
                            // ms (10 minutes): the 600th, 1,200th and 1,800th counted ticks. A
                            // 31-minute budget leaves room for three.
                            if (rightTime % (10 * 1000 * 60) == 0) {
                                addCourseRecord();
                            }
                        }

                        public void onFinish() {
                            leftTime = 0;
                            rightTime = 0;
                            L.e("继续结束" + leftTime);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }.start();
                } else {
                    // On a day that already has a record, the timer runs only while the stored
                    // "videoPlayStatus" count is below 3.
                    if (SharedPreferencesUtils.getInt("videoPlayStatus", 0) < 3&&countDownTimer==null) {
                        countDownTimer = new CountDownTimer(leftTime, 1000) {
                            public void onTick(long millisUntilFinished) {
                                L.e("aaa" + millisUntilFinished);
                                leftTime = millisUntilFinished;
                                rightTime = rightTime + 1000;
                                if (rightTime % (10 * 1000 * 60) == 0) {
                                    addCourseRecord();
                                }
                            }

                            public void onFinish() {
                                leftTime = 0;
                                rightTime = 0;
                                L.e("计时结束");
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            }
                        };
                        countDownTimer.start();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        L.e("onDestroyzzz");
        // The position and the play log are saved only if the video ever reached onPrepared. A
        // fragment destroyed before playback began leaves "videoPlay" untouched.
        if (isPlay) {
            if (videoPlayer != null ) {
                // Play type "1" is sent with the current position in ms, as a string, as the start
                // point.
                addCoursePlayLog("1",videoPlayer.getCurrentPositionWhenPlaying()+"");
                videoDur = videoPlayer.getCurrentPositionWhenPlaying();
                L.e(videoDur + "z1");
                if (map1!=null) {
                    map1.put(videoCourseId, videoDur);
                }else{
                    map1 = new HashMap<>();
                    map1.put(videoCourseId, videoDur);
                }
                SharedPreferencesUtils.commitString("videoPlay", JSONObject.toJSONString(map1));
            }
            // The player is released here when it played and released again below in any case,
            // before the view references are dropped.
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (videoPlayer != null)
            videoPlayer.getCurrentPlayer().release();
        // The bound views are dropped so the fragment no longer refers to them. Callbacks that
        // check activity return before touching them.
        iv_3=null;
        iv_4=null;
        tv_l=null;
        tv_2=null;
        tv_3=null;
        tv_4=null;
        videoPlayer = null;
        tv_jianjie = null;
        list_lianxiti = null;
        list_lianxiti1 = null;
        list_dianping = null;
        refreshLayout = null;
        scrollView= null;
        et_content = null;
        // Stops the timer so no tick can post a study record after the fragment is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Guarded callbacks (findById, findById1, reloadComments, getList) test this field and
        // return once it is null.
        activity = null;
        mFragmentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Also cleared here in case onDetach runs without onDestroy having done so.
        this.activity = null ;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay&&!isPause) {
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
        }
    }
    /**
     * Configures the player for one video: the url, a Glide-loaded cover image, the resume
     * position from map1, and callbacks for play events and the study timer. It is called on every
     * successful details response, so a refresh builds new options and a new OrientationUtils.
     */
    private void initVideo(String url,String faceurl1){
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // The cover is a new ImageView loaded by Glide and stretched with FIT_XY to the player's
        // box.
        ImageView imageView=new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity).load(faceurl1).into(imageView);

        // Touch gestures are on, automatic rotation is off, fullscreen follows the video's size,
        // and the lock button is offered in fullscreen. Play-while-caching is off.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setSeekOnStart(map1!=null && map1.get(videoCourseId)!=null?Long.valueOf(String.valueOf(map1.get(videoCourseId))):0)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Only after preparation are rotation and fullscreen enabled. isPlay and
                        // the session startTime are set here, and two start events are logged.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO开始","onPrepared"+startTime);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoClick, AnalyticsEvent.VideoClickRemark, videoCourseId);
                        UIHelper.collectEventLog(activity, AnalyticsEvent.PlayVideoClick,AnalyticsEvent.PlayVideoClickRemark,videoCourseId);
                        // Every prepare restores the full 31-minute budget, so replaying a video
                        // starts a new study window.
                        leftTime = 1000*60*31;
                        // The same daily rule as in onResume: a new day starts the timer if none
                        // is running, and a day that already has records needs a stored count
                        // below 3.
                        if (!SharedPreferencesUtils.getString("videoPlayTime", "")
                                .equals(UIHelper.formatTime(Contains.dateFormat,Calendar.getInstance().getTimeInMillis())))
                        {
                            if (countDownTimer==null) {
                                countDownTimer = new CountDownTimer(leftTime, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        L.e("aaa" + millisUntilFinished);
                                        leftTime = millisUntilFinished;
                                        rightTime = rightTime + 1000;
                                        if (rightTime % (10 * 1000 * 60) == 0) {
                                            addCourseRecord();
                                        }
                                    }

                                    public void onFinish() {
                                        leftTime = 0;
                                        rightTime = 0;
                                        L.e("计时结束");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                    }
                                };
                                countDownTimer.start();
                            }
                        }else {
                            if (SharedPreferencesUtils.getInt("videoPlayStatus",0)<3&&countDownTimer==null) {
                                countDownTimer = new CountDownTimer(leftTime, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        L.e("aaa" + millisUntilFinished);
                                        leftTime = millisUntilFinished;
                                        rightTime = rightTime + 1000;
                                        if (rightTime % (10 * 1000 * 60) == 0) {
                                            addCourseRecord();
                                        }
                                    }

                                    public void onFinish() {
                                        leftTime = 0;
                                        rightTime = 0;
                                        L.e("计时结束");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                    }
                                };
                                countDownTimer.start();
                            }
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        // Stopping from fullscreen logs the end event and records the position in
                        // videoDur. It then cancels the timer while leaving leftTime, so a resume
                        // continues the budget.
                        super.onClickStopFullscreen(url, objects);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO结束","onClickStop"+endTime);
                        Params params=new Params();
                        params.setId(videoCourseId);
                        params.setEndTime(endTime);
                        params.setStartTime(startTime);
                        UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd,AnalyticsEvent.PlayVideoEndRemark,params);
                        videoDur = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
                        L.e(videoDur);

                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        // The inline stop: the same end event and timer cancel as the fullscreen
                        // stop.
                        super.onClickStop(url, objects);
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO结束","onClickStop"+endTime);
                        Params params=new Params();
                        params.setId(videoCourseId);
                        params.setEndTime(endTime);
                        params.setStartTime(startTime);
                        UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd,AnalyticsEvent.PlayVideoEndRemark,params);
                        videoDur = videoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
                        L.e(videoDur);
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        // Resuming starts a new session: a fresh startTime, the old timer
                        // cancelled, and a new one built from the remaining leftTime. For example,
                        // 20 minutes left gives a 20-minute timer.
                        super.onClickResume(url, objects);
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO开始","onClickResume"+startTime);
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }

                        // The budget and daily checks are the same as in onResume, so a finished
                        // budget (leftTime 0) or a third record today keeps the timer off.
                        if (leftTime > 1000) {
                            if (!SharedPreferencesUtils.getString("videoPlayTime", "")
                                    .equals(UIHelper.formatTime(Contains.dateFormat,Calendar.getInstance().getTimeInMillis())))
                            {
                                if (countDownTimer==null) {
                                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            L.e("aaa" + millisUntilFinished);
                                            leftTime = millisUntilFinished;
                                            rightTime = rightTime + 1000;
                                            if (rightTime % (10 * 1000 * 60) == 0) {
                                                addCourseRecord();
                                            }
                                        }

                                        public void onFinish() {
                                            leftTime = 0;
                                            rightTime = 0;
                                            L.e("计时结束");
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }else {
                                if (SharedPreferencesUtils.getInt("videoPlayStatus",0)<3&&countDownTimer==null) {
                                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            L.e("aaa" + millisUntilFinished);
                                            leftTime = millisUntilFinished;
                                            rightTime = rightTime + 1000;
                                            if (rightTime % (10 * 1000 * 60) == 0) {
                                                addCourseRecord();
                                            }
                                        }

                                        public void onFinish() {
                                            leftTime = 0;
                                            rightTime = 0;
                                            L.e("计时结束");
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        // Same as onClickResume, for a resume tap made in fullscreen.
                        super.onClickResumeFullscreen(url, objects);
                        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO开始","onClickResume"+startTime);
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }

                        if (leftTime > 1000) {
                            if (!SharedPreferencesUtils.getString("videoPlayTime", "")
                                    .equals(UIHelper.formatTime(Contains.dateFormat,Calendar.getInstance().getTimeInMillis())))
                            {
                                if (countDownTimer==null) {
                                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            L.e("aaa" + millisUntilFinished);
                                            leftTime = millisUntilFinished;
                                            rightTime = rightTime + 1000;
                                            if (rightTime % (10 * 1000 * 60) == 0) {
                                                addCourseRecord();
                                            }
                                        }

                                        public void onFinish() {
                                            leftTime = 0;
                                            rightTime = 0;
                                            L.e("计时结束");
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }else {
                                if (SharedPreferencesUtils.getInt("videoPlayStatus",0)<3&&countDownTimer==null) {
                                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            L.e("aaa" + millisUntilFinished);
                                            leftTime = millisUntilFinished;
                                            rightTime = rightTime + 1000;
                                            if (rightTime % (10 * 1000 * 60) == 0) {
                                                addCourseRecord();
                                            }
                                        }

                                        public void onFinish() {
                                            leftTime = 0;
                                            rightTime = 0;
                                            L.e("计时结束");
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Reports the finished view with action "11", then logs the end event.
                        setcourseview("11");
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        L.e("VIDEO结束","onAutoComplete"+endTime);
                        Params params=new Params();
                        params.setId(videoCourseId);
                        params.setEndTime(endTime);
                        params.setStartTime(startTime);
                        UIHelper.collectEventLog1(activity, AnalyticsEvent.PlayVideoEnd,AnalyticsEvent.PlayVideoEndRemark,params);
                        // videoDur is reset because the video finished. The saved position in map1
                        // is written only by onPause and onDestroy.
                        videoDur = 0;
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer=null;
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // Returns the screen to portrait after leaving fullscreen.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null)
                            orientationUtils.backToProtVideo();
                        UIHelper.collectEventLog(activity, AnalyticsEvent.VideoSmallScreenClick, AnalyticsEvent.VideoSmallScreenClickRemark, videoCourseId);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(videoPlayer);

        // Replaces the player's own fullscreen action: rotate to landscape first, then open
        // fullscreen with both the action bar and the status bar hidden.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(activity, true, true);
                UIHelper.collectEventLog(activity, AnalyticsEvent.VideoAllScreenClick, AnalyticsEvent.VideoAllScreenClickRemark, videoCourseId);
            }
        });


    }
    /**
     * Logged-in details request, sending the token, userId and courseId to findExercises. A 200
     * reply refreshes the exercise, answer and comment lists, the counters, the like and favourite
     * icons, and the player.
     */
    private void findById(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        L.e("Map", "courseId=" + courseId);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findExercises(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A response that arrives after onDestroy or onDetach stops here, before
                        // any cleared view is touched.
                        if (activity == null) {
                            return;
                        }
                        // The dialog and the refresh spinner are closed before any branch so that
                        // every outcome ends them.
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            // "code" is read as an Integer and unboxed into an int. 200 fills the
                            // page, 401 clears the session through UIHelper.clearApp, and any
                            // other code shows the server's "message".
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Each list field holds a JSON array string parsed into maps of
                                // strings. A null or empty list clears the backing list without
                                // setting a new adapter.
                                List<Map<String, String>> list1 = JSONObject.parseObject(data.getString("allCoursePractiseList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list1 != null && !list1.isEmpty()) {
                                    lianxiList.clear();
                                    lianxiList.addAll(list1);
                                    LianxiAdapter lianxiAdapter = new LianxiAdapter(activity,lianxiList);
                                    list_lianxiti.setAdapter(lianxiAdapter);
                                } else {
                                    lianxiList.clear();
                                }

                                List<Map<String, String>> list2 = JSONObject.parseObject(data.getString("allPractiseAnswerList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list2 != null && !list2.isEmpty()) {
                                    lianxiList1.clear();
                                    lianxiList1.addAll(list2);
                                    LianxiDaAdapter lianxiAdapter = new LianxiDaAdapter(activity,lianxiList1);
                                    list_lianxiti1.setAdapter(lianxiAdapter);
                                } else {
                                    lianxiList1.clear();
                                }

                                List<Map<String, String>> list3 = JSONObject.parseObject(data.getString("allCourseCommentList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list3 != null && !list3.isEmpty()) {
                                    dianPingList.clear();
                                    dianPingList.addAll(list3);
                                    PinglunAdapter lianxiAdapter = new PinglunAdapter(activity,dianPingList);
                                    list_dianping.setAdapter(lianxiAdapter);

                                } else {
                                    dianPingList.clear();
                                }
                                // Scrolls to 20 pixels from the top once the lists have been
                                // filled.
                                scrollView.smoothScrollTo(0, 20);

                                JSONObject course = data.getJSONObject("course");
                                courseName = course.getString("courseName");
                                tv_jianjie.setText(course.getString("introduction"));
                                // Missing counts are shown as "0" instead of "null".
                                if(course.getInteger("videoWatchingCount")!=null)
                                    tv_2.setText(course.getInteger("videoWatchingCount")+"");
                                else
                                    tv_2.setText("0");
                                if(course.getInteger("likeCount")!=null)
                                    tv_3.setText(course.getInteger("likeCount")+"");
                                else
                                    tv_3.setText("0");
                                if(course.getInteger("storeCount")!=null)
                                    tv_4.setText(course.getInteger("storeCount")+"");
                                else
                                    tv_4.setText("0");

                                // The like icon shows green when the server's likeState is 1 and
                                // normal otherwise, and zanFlag mirrors it; the favourite block
                                // below does the same with storeState.
                                if(1 == course.getInteger("likeState")){
                                    iv_3.setImageResource(R.mipmap.icon_praise_green);
                                    zanFlag = "1";
                                }else{
                                    iv_3.setImageResource(R.mipmap.fx_dianzan_icon);
                                    zanFlag = "0";
                                }
                                if(1 == course.getInteger("storeState")){
                                    iv_4.setImageResource(R.mipmap.star_pressed);
                                    storeFlag = "1";
                                }else{
                                    iv_4.setImageResource(R.mipmap.star_normal);
                                    storeFlag = "0";
                                }
                                // The video url and cover go to initVideo at once, and faceurl is
                                // stored only after the player is set up.
                                length123 = course.getInteger("length");
                                videoUrl = course.getString("videoUrl");
                                initVideo(course.getString("videoUrl"),course.getString("faceurl"));
                                faceurl = course.getString("faceurl");
                                // These CountDownTimerUtil calls run only in the logged-in path;
                                // findById1 does not make them.
                                CountDownTimerUtil.newInstance(1000L, 10000L);
                                CountDownTimerUtil.StopCountDown();

                            } else if (code == 401) {//登录过期，清空session重新登录
                                // Code 401 clears the app session; msg stays empty, so no toast
                                // follows.
                                UIHelper.clearApp(activity);
                            } else {
                                msg = jsonObject.getString("message");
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
                        if (activity == null) {
                            return;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Guest version of findById: it sends only courseId to findExercisesAnon and fills the same
     * lists, counts and player. Like findById, its callbacks check activity first.
     */
    private void findById1(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findExercisesAnon(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (activity == null) {
                            return;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                JSONObject data = jsonObject.getJSONObject("data");
                                List<Map<String, String>> list1 = JSONObject.parseObject(data.getString("allCoursePractiseList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list1 != null && !list1.isEmpty()) {
                                    lianxiList.clear();
                                    lianxiList.addAll(list1);
                                    LianxiAdapter lianxiAdapter = new LianxiAdapter(activity,lianxiList);
                                    list_lianxiti.setAdapter(lianxiAdapter);
                                } else {
                                    lianxiList.clear();
                                }

                                List<Map<String, String>> list2 = JSONObject.parseObject(data.getString("allPractiseAnswerList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list2 != null && !list2.isEmpty()) {
                                    lianxiList1.clear();
                                    lianxiList1.addAll(list2);
                                    LianxiDaAdapter lianxiAdapter = new LianxiDaAdapter(activity,lianxiList1);
                                    list_lianxiti1.setAdapter(lianxiAdapter);
                                } else {
                                    lianxiList1.clear();
                                }

                                List<Map<String, String>> list3 = JSONObject.parseObject(data.getString("allCourseCommentList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list3 != null && !list3.isEmpty()) {
                                    dianPingList.clear();
                                    dianPingList.addAll(list3);
                                    PinglunAdapter lianxiAdapter = new PinglunAdapter(activity,dianPingList);
                                    list_dianping.setAdapter(lianxiAdapter);
                                } else {
                                    dianPingList.clear();
                                }
                                scrollView.smoothScrollTo(0, 20);

                                JSONObject course = data.getJSONObject("course");
                                courseName = course.getString("courseName");
                                tv_jianjie.setText(course.getString("introduction"));
                                if(course.getInteger("videoWatchingCount")!=null)
                                    tv_2.setText(course.getInteger("videoWatchingCount")+"");
                                else
                                    tv_2.setText("0");
                                if(course.getInteger("likeCount")!=null)
                                    tv_3.setText(course.getInteger("likeCount")+"");
                                else
                                    tv_3.setText("0");
                                if(course.getInteger("storeCount")!=null)
                                    tv_4.setText(course.getInteger("storeCount")+"");
                                else
                                    tv_4.setText("0");

                                if(1 == course.getInteger("likeState")){
                                    iv_3.setImageResource(R.mipmap.icon_praise_green);
                                    zanFlag = "1";
                                }else{
                                    iv_3.setImageResource(R.mipmap.fx_dianzan_icon);
                                    zanFlag = "0";
                                }
                                if(1 == course.getInteger("storeState")){
                                    iv_4.setImageResource(R.mipmap.star_pressed);
                                    storeFlag = "1";
                                }else{
                                    iv_4.setImageResource(R.mipmap.star_normal);
                                    storeFlag = "0";
                                }
                                // The guest path fills the same fields as findById, but with no
                                // CountDownTimerUtil calls.
                                length123 = course.getInteger("length");
                                videoUrl = course.getString("videoUrl");
                                initVideo(course.getString("videoUrl"),course.getString("faceurl"));
                                faceurl = course.getString("faceurl");

                            } else if (code == 401) {//登录过期，清空session重新登录
                                UIHelper.clearApp(activity);
                            } else {
                                msg = jsonObject.getString("message");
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
                        if (activity == null) {
                            return;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Sends the same findExercises request as findById but replaces only the comment list. After a
     * comment is posted, the player, counters and exercise lists stay as they are, and initVideo
     * is not run again.
     */
    private void reloadComments(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        L.e("Map", "courseId=" + courseId);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findExercises(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (activity == null) {
                            return;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                JSONObject data = jsonObject.getJSONObject("data");

                                List<Map<String, String>> list3 = JSONObject.parseObject(data.getString("allCourseCommentList"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list3 != null && !list3.isEmpty()) {
                                    dianPingList.clear();
                                    dianPingList.addAll(list3);
                                    PinglunAdapter lianxiAdapter = new PinglunAdapter(activity,dianPingList);
                                    list_dianping.setAdapter(lianxiAdapter);
                                } else {
                                    dianPingList.clear();
                                }


                            } else if (code == 401) {//登录过期，清空session重新登录
                                UIHelper.clearApp(activity);
                            } else {
                                msg = jsonObject.getString("message");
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
                        if (activity == null) {
                            return;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Sends a like ("1") or unlike (another value) for the comment whose id is passed as de. On
     * 200 it toasts and re-runs findById, which rebuilds the page and the player.
     */
    private void likeSet(String de,String status) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId",de);
        map.put("status",status);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseCommentLike(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                if ("1".equals(status)) {
                                    UIHelper.showToast(activity, "点赞成功");
                                }
                                else{
                                    UIHelper.showToast(activity, "取消点赞成功");
                                }
                                // The full details request reloads the comments with their new
                                // like state.
                                findById(videoCourseId);
                                if (voiceFg!=null)
                                    voiceFg.reFresh();

                            } else {
                                msg = jsonObject.getString("message");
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
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Posts the typed comment for this course. userName comes from the stored "phone" preference
     * and the text goes under the key "conten". On 200 the input is cleared and only the comments
     * are reloaded.
     */
    private void insertSelective(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("userName", SharedPreferencesUtils.getString("phone", ""));
        map.put("courseId",videoCourseId);
        map.put("courseName",courseName);
        map.put("conten",et_content.getText().toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .insertSelective(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                    et_content.setText("");
                                    UIHelper.showToast(activity, "评论成功！");
                                reloadComments(videoCourseId);
                                if (voiceFg!=null)
                                    voiceFg.reFresh();

                            } else {
                                msg = jsonObject.getString("message");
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
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Likes ("1") or unlikes the course. On 200 it updates the shared static counters in
     * CourseDetail and the icon; the local counts are not fetched again.
     */
    private void courseLike(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId",videoCourseId);
        map.put("status",status);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseLike(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                if ("1".equals(status)) {
                                    UIHelper.showToast(activity, "点赞成功");
                                    // The static count moves by one in the chosen direction and
                                    // likeState follows, so the next tap on the like button sends
                                    // the opposite status.
                                    CourseDetail.likeCount = CourseDetail.likeCount + 1;
                                    CourseDetail.likeState = 1;
                                    // The views are updated only while still bound, so the statics
                                    // stay right even if the response arrives after onDestroy.
                                    if (iv_3 != null) {
                                        iv_3.setImageResource(R.mipmap.icon_praise_green);
                                        tv_3.setText("" + CourseDetail.likeCount);
                                    }
                                }
                                else{
                                    UIHelper.showToast(activity, "取消点赞成功");
                                    CourseDetail.likeCount = CourseDetail.likeCount - 1;
                                    if (iv_3 != null) {
                                        // The unliked state here uses the fx_dianzan_icon_x image,
                                        // which reFresh and setUserVisibleHint also use; findById
                                        // uses fx_dianzan_icon.
                                        iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
                                        tv_3.setText("" + CourseDetail.likeCount);
                                    }
                                    CourseDetail.likeState = 0;
                                }

                            } else {
                                msg = jsonObject.getString("message");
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
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Adds ("1") or removes a favourite through a JSON body with objectId, status, storetype "3"
     * and userId. The token goes to storeSet as its own argument, not in the body.
     */
    private void storeSet(String res, String status) {

        JSONObject object = new JSONObject();

        object.put("objectId", res);
        object.put("status",status);
        object.put("storetype","3");
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .storeSet(requestBody,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                if ("1".equals(status)) {
                                    UIHelper.showToast(activity, "收藏成功");
                                    // On success the static storeCount moves by one and storeState
                                    // is set, so the favourite button's next tap reverses the
                                    // change.
                                    CourseDetail.storeCount = CourseDetail.storeCount + 1;
                                    CourseDetail.storeState = 1;
                                    iv_4.setImageResource(R.mipmap.star_pressed);
                                    tv_4.setText("" + CourseDetail.storeCount);
                                }
                                else{
                                    UIHelper.showToast(activity, "取消收藏成功");
                                    CourseDetail.storeCount = CourseDetail.storeCount - 1;
                                    CourseDetail.storeState = 0;
                                    iv_4.setImageResource(R.mipmap.star_normal);
                                    tv_4.setText("" + CourseDetail.storeCount);
                                }

                            } else {
                                msg = jsonObject.getString("message");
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
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Copies the static CourseDetail counts and states into the like and favourite views. It has
     * no null check, so it needs the views to be bound.
     */
    public void reFresh(){
        tv_3.setText("" + CourseDetail.likeCount);
        if(1 == CourseDetail.likeState){
            iv_3.setImageResource(R.mipmap.icon_praise_green);
        }else{
            iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
        }
        tv_4.setText("" + CourseDetail.storeCount);
        if(1 == CourseDetail.storeState){
            iv_4.setImageResource(R.mipmap.star_pressed);
        }else{
            iv_4.setImageResource(R.mipmap.star_normal);
        }
    }

    /**
     * 获取课程列表
     */
    public void getList(int pageIndex) {
        // Fetches the sub-course list. The map always asks for page 1 with length 990, and
        // pageIndex is not put in it.
        Map map = new HashMap();
        map.put("length","990");
        map.put("page","1");
        map.put("courseId",""+videoCourseId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("courseId=" + videoCourseId);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseSublist(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (activity == null) {
                            return;
                        }
                        if (response.body() == null) {
                            courseList.size();
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                //返回成功
                                List<Map<String, String>> list = JSONObject.parseObject(jsonObject.getString("data"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                if (list != null && !list.isEmpty()) {
                                    courseList.clear();
                                    courseList.addAll(list);
                                    // The counter shows 1 over the list size plus one; for
                                    // example, 4 sub-courses give "1/5". It is updated only for a
                                    // non-empty list.
                                    tv_l.setText("1/"+(courseList.size()+1));
                                } else {
                                    courseList.clear();
                                }

                            } else {
                                msg = jsonObject.getString("message");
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
                        if (activity == null) {
                            return;
                        }
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // tv_3 being non-null shows that the views are bound; before onCreateView, or after
            // onDestroy, the update is skipped.
            if (tv_3 != null) {
                tv_3.setText("" + CourseDetail.likeCount);
                if (1 == CourseDetail.likeState) {
                    iv_3.setImageResource(R.mipmap.icon_praise_green);
                } else {
                    iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
                }
                tv_4.setText("" + CourseDetail.storeCount);
                if (1 == CourseDetail.storeState) {
                    iv_4.setImageResource(R.mipmap.star_pressed);
                } else {
                    iv_4.setImageResource(R.mipmap.star_normal);
                }
            }
        }else{
            // Hiding the tab pauses the video but, unlike onPause, does not save the position or
            // log an end event; the cancelled timer keeps leftTime for the next resume.
            if(videoPlayer!=null){
                videoPlayer.getCurrentPlayer().onVideoPause();
                isPause = true;
                if (countDownTimer!=null) {
                    countDownTimer.cancel();
                    countDownTimer=null;
                }
            }
        }
    }
    /**
     * Reports a course view action, such as "11" on completion, under lowercase keys with the
     * token as "token". The reply is only logged.
     */
    private void setcourseview(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("courseid", videoCourseId);
        map.put("userid", SharedPreferencesUtils.getString("userId", ""));
        map.put("action",action);
        map.put("token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", "courseid=" + videoCourseId + ", action=" + action);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .setcourseview(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code()+"666");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        L.e("asdasdasd123");
                    }
                });
    }

    /**
     * Sends a play-log entry with the play type and the position in ms as "playStartAt". The reply
     * is only logged.
     */
    private void addCoursePlayLog(String action,String scond) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", videoCourseId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("playType",action);
        map.put("playStartAt",scond);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", "playType=" + action + ", playStartAt=" + scond);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCoursePlayLog(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code()+"777");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        L.e("asdasdasd7777");
                    }
                });
    }

    /**
     * Posts one study record of 10 minutes for this course. The timers call it every 600,000 ms of
     * ticks, which matches the "minutes" value of 10.
     */
    private void addCourseRecord() {

        JSONObject object = new JSONObject();

        object.put("courseType", 1);
        object.put("courseId", videoCourseId);
        object.put("minutes", 10);
        object.put("userId",  SharedPreferencesUtils.getString("userId", ""));
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCourseRecord(requestBody,SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String respStr = response.body().string();
                            L.e(respStr);
                            final JSONObject jsonObject = JSON.parseObject(respStr);
                            final int code = jsonObject.getInteger("code");

                            if (code == 200) {
                                //返回成功
                                if (jsonObject.getInteger("recordCount")<=3&&jsonObject.getInteger("state")==1){
                                    SharedPreferencesUtils.commitString("videoPlayTime", UIHelper.formatTime(Contains.dateFormat,Calendar.getInstance().getTimeInMillis()));
                                    SharedPreferencesUtils.commitInt("videoPlayStatus",jsonObject.getInteger("recordCount"));
                                }

                            } else {
                                msg = jsonObject.getString("message");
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
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
