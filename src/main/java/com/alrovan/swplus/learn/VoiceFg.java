/*
 * Shows one audio course: it loads the course, its exercise lists and its comments from the
 * server, draws a cover header, and drives the shared AudioPlayer through a play button, 15-second
 * skip buttons and a seek bar. Loading starts lazily once the view exists and the page is visible.
 * It uses the token endpoint when a token is stored and the anonymous endpoint otherwise. Playback
 * state is coordinated through preferences: "voicePlay" holds a JSON map whose "current" entry is
 * the URL last started here, and "songUrl" names the track that the skip and drag controls may act
 * on. Like and favourite counts live in static fields of CourseDetail, so any code reading
 * CourseDetail sees the same numbers. The fragment registers as a player listener after each
 * successful load and unregisters in onDestroy, which then nulls every bound view.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseListAdapter;
import com.alrovan.swplus.adapter.LianxiAdapter;
import com.alrovan.swplus.adapter.LianxiDaAdapter;
import com.alrovan.swplus.adapter.PinglunAdapter;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.service.AudioPlayer;
import com.alrovan.swplus.service.OnPlayerEventListener;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import jp.wasabeef.blurry.Blurry;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the player callbacks so the play button, the cover rotation and the seek bar follow
 * the player returned by AudioPlayer.get(). Registration happens in the course-load callbacks
 * rather than in a lifecycle method, so no callbacks arrive until a course load has succeeded.
 */
public class VoiceFg extends BaseFragment implements OnPlayerEventListener {

    /**
     * Root view kept across onCreateView calls, so inflation and ButterKnife binding happen once
     * per instance. onDestroy clears it, so a later onCreateView inflates and binds again.
     */
    private View mFragmentView;
    /**
     * Set when lazyLoad sends its first requests and never reset. Later visibility changes
     * therefore don't reload, and pull-to-refresh is the only path that reloads the course.
     */
    private boolean mHasLoadedOnce;
    /**
     * Becomes true only at the end of view setup. lazyLoad refuses to run before then, because its
     * callbacks write into the bound views.
     */
    private boolean isPrepared;

    private final int FIRST_FRAGMENT = 0;
    private final int SECOND_FRAGMENT = 1;
    private int mCurIndex = -1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FragmentManager fragmentManager;
    Activity activity;
    EditText et_content;

    @BindView(R.id.frame)
    FrameLayout frameLayout;

    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_cover1)
    ImageView iv_cover1;
    @BindView(R.id.iv_bofang)
    ImageView iv_bofang;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.list_lianxiti)
    MyListView list_lianxiti;

    @BindView(R.id.list_lianxiti1)
    MyListView list_lianxiti1;
    @BindView(R.id.list_dianping)
    MyListView list_dianping;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.tui)
    ImageView tui;
    @BindView(R.id.jin)
    ImageView jin;
    @BindView(R.id.tv_begin)
    TextView tv_begin;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.tv_1)
    TextView tvPageIndex;


    /**
     * Set to "1" or "0" from the loaded likeState and storeState. The click handlers decide on
     * CourseDetail.likeState and CourseDetail.storeState instead of these strings.
     */
    String zanFlag;
    String storeFlag;
    /**
     * Filled by the course-load callbacks and sent with a new comment in insertSelective. It stays
     * null if no load has succeeded yet.
     */
    String courseName;


    /**
     * Defaults to the empty string, so requests still carry a "courseId" entry when the fragment
     * was built without arguments.
     */
    String courseId = "";

    /**
     * Backing lists for the three list views. Each is cleared and refilled in place, so the item
     * click handlers can index them with the adapter position.
     */
    List<Map<String, String>> lianxiList = new ArrayList<>();
    List<Map<String, String>> lianxiList1 = new ArrayList<>();
    List<Map<String, String>> dianPingList = new ArrayList<>();
    CourseListAdapter courseListAdapter;

    /**
     * Filled by getList with the course's sub-list. An empty result only clears it.
     */
    List<Map<String, String>> courseList = new ArrayList<>();

    /**
     * Course length in seconds as the server sends it. It is multiplied by 1000 wherever it feeds
     * the player or the seek bar; for example, 270 becomes a 270000 ms maximum.
     */
    int length;

    private Timer timer;
    /**
     * True while the user drags this course's seek bar. onPublish skips its updates then, so
     * player ticks don't move the thumb away from the user's finger.
     */
    private boolean isDraggingProgress;
    private boolean isPausedByFocusLossTransient;
    private boolean isSeekBarChanging = false;
    boolean playFlag = false;
    boolean firstFlag = false;
    String voiceUrl = "";
    String voiceUrl1 = "";
    /**
     * Cover rotation animation loaded in onCreateView. It runs on iv_cover1 while the player is
     * playing and is cleared on pause and on completion.
     */
    Animation rotate = null;

    /**
     * Refreshed after a comment is posted, but only when it is non-null.
     */
    private VideoFg videoFg;

    private TelephonyManager tm;
    boolean telFirstflag = false;
    boolean telphoneFlag = false;
    boolean endFlag = false;
    boolean finishPlay = false;
    int coursePosotion = -1;

    /**
     * Stores the course id under the "fragment_index" key, and onCreate reads it back. Passing it
     * through arguments lets the id survive the framework recreating the fragment.
     */
    public static VoiceFg newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("fragment_index", courseId);
        VoiceFg fragment = new VoiceFg();
        fragment.setArguments(args);
        return fragment;
    }

    public VoiceFg() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity. Many response callbacks test this field for null to
        // detect that the fragment was detached or destroyed before the response arrived.
        activity = (Activity) context;
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId keeps its empty-string default.
        if (getArguments() != null) {
            courseId = getArguments().getString("fragment_index");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds. Later calls return the same root with its state
        // intact.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.voice_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Looked up by id from the current root on every call, not bound by ButterKnife.
        et_content = mFragmentView.findViewById(R.id.et_content);


        // Takes a snapshot of the "voicePlay" map for the load callbacks, which use it to restore
        // the saved position and to check the current track. Nothing else reloads this field, so
        // later writes by the play button are not seen through it. When the preference is empty,
        // the field keeps its empty map.
        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("voicePlay", ""))){
            map1 = JSON.parseObject(SharedPreferencesUtils.getString("voicePlay", ""), Map.class);
        }

        L.e(SharedPreferencesUtils.getString("voicePlay", ""));

        // Sizes the header to the full screen width at a 1.8 ratio; for example, a width of 1080
        // gives a height of 600. The cast assumes the frame sits inside a LinearLayout.
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        params.width = width;
        // A linear interpolator keeps the cover turning at a constant speed instead of easing in
        // and out on every cycle.
        rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        params.height = (int) (width / 1.8);
        frameLayout.setLayoutParams(params);

        // Opens the detail screen with the row's "id" and "courseId". The position matches the
        // list index because the adapter is built on lianxiList itself.
        list_lianxiti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, LianxiDetail.class).putExtra("id", lianxiList.get(position).get("id")).putExtra("id2", lianxiList.get(position).get("courseId")));
            }
        });
        // Opens the answer screen with the row's "practiseId" and "answerid", taken from
        // lianxiList1 by the same position.
        list_lianxiti1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity, LianxiChakan.class).putExtra("id", lianxiList1.get(position).get("practiseId")).putExtra("answerid", lianxiList1.get(position).get("answerid")));
            }
        });

        seekBar.setOnSeekBarChangeListener(new MySeekBar());


        iv_bofang.setOnClickListener(new PalyListener());


        // Marks the view as ready, then tries the lazy load. The load still waits until the
        // inherited isVisible flag is also true.
        isPrepared = true;
        lazyLoad();


        // Load-more is disabled. A refresh repeats only the course request, not getList, and both
        // course callbacks call finishRefresh to stop the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    findById(courseId);
                } else {
                    findById1(courseId);
                }
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {

        // Runs only when all three hold: the view is bound, the page is visible, and nothing has
        // been loaded yet. If any of them fails, a later call can still trigger the load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // With a stored token, it loads the course through the token endpoint and also fetches the
        // sub-list. Without one, only the anonymous course request is sent.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
            findById(courseId);
            getList(1);
        } else {
            findById1(courseId);
        }
    }

    /**
     * 播放 和 暂停播放
     */
    private class PalyListener implements View.OnClickListener {

        /**
         * Toggles or restarts playback of this course's track, then records the track as "current"
         * in the "voicePlay" preference and logs two analytics events.
         */
        @Override
        public void onClick(View v) {


            // Before a course load has filled in the URL there is nothing to play, so the tap does
            // nothing.
            if(StringUtils.isNotEmpty(music.getSongUrl())) {
                Map<String,Object> map = new HashMap<>();
                if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("voicePlay", ""))) {
                    map = JSON.parseObject(SharedPreferencesUtils.getString("voicePlay", ""), Map.class);
                }
                // The track counts as the same one when its URL equals "current" in the stored
                // map. In that case playPause toggles it. Otherwise "songUrl" and "songId" are
                // written and playReset starts it, which also re-enables the skip and drag
                // controls.
                if (music.getSongUrl().equals((map==null || map.get("current") == null)?"":String.valueOf(map.get("current")))) {
                    // 相同音乐
                    if (AudioPlayer.get().isPlaying()) {
                        AudioPlayer.get().playPause(music);
                    } else {
                        AudioPlayer.get().playPause(music);
                    }
                } else {
                    // 新音乐, 重置
                    SharedPreferencesUtils.commitString("songUrl", music.getSongUrl());
                    SharedPreferencesUtils.commitString("songId", music.getId());
                    AudioPlayer.get().playReset(music);
                }
                // Re-reads the stored map after the player call and sets only "current". Other
                // entries, such as positions saved under course ids, are kept. A null parse result
                // is replaced by a fresh map.
                Map<String,Object> map1 = new HashMap<>();
                if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("voicePlay", ""))) {
                    map1 = JSON.parseObject(SharedPreferencesUtils.getString("voicePlay", ""), Map.class);

                }

                if(map1!=null){
                    map1.put("current",music.getSongUrl());
                }else{
                    map1 = new HashMap<>();
                    map1.put("current",music.getSongUrl());
                }

                // Committing the map here is what later lets onPublish, the seek bar and the load
                // callbacks recognise this course as the one playing.
                SharedPreferencesUtils.commitString("voicePlay", JSONObject.toJSONString(map1));
                UIHelper.collectEventLog(activity, AnalyticsEvent.AudioClick,
                        AnalyticsEvent.AudioClickRemark, courseId);
                UIHelper.collectEventLog(activity, AnalyticsEvent.PlayAudioClick,
                        AnalyticsEvent.PlayAudioClickRemark, courseId);
            }
        }
    }

    /**
     * Brings the play button and cover rotation in line with the player state. The argument i is 1
     * when a course load triggers the call and 2 when the player's onChange does.
     */
    private void onChangeImpl(Music music, int i) {
        if (music == null) {
            return;
        }

        if(i==1){
            Map<String,Object> map1 = this.map1;
            if(map1!=null){
                long a = map1.get(courseId)!=null?Long.valueOf(String.valueOf(map1.get(courseId))):0;
            }

        }else{
            L.e(""+AudioPlayer.get().getAudioPosition());
        }
        // Resetting to 0 makes the next seek-bar change of at least 1000 ms refresh the
        // elapsed-time label.
        mLastProgress = 0;
        L.e(""+AudioPlayer.get().getAudioPosition()+"---");

        // Preparing counts as active, so the button shows as selected as soon as the track starts
        // loading, not only once audio is heard.
        if(AudioPlayer.get().isPlaying()|| AudioPlayer.get().isPreparing()){
            iv_bofang.setSelected(true);
            if(rotate!=null) {
                iv_cover1.startAnimation(rotate);
            }else{
                iv_cover1.setAnimation(rotate);
                iv_cover1.startAnimation(rotate);
            }
        }else{
            iv_bofang.setSelected(false);
            iv_cover1.clearAnimation();
        }

    }

    /**
     * Copies the CourseDetail static counts and states into the like and favourite views. Unlike
     * setUserVisibleHint, it does not check that the views are bound.
     */
    public void reFresh() {
        tv_3.setText(CourseDetail.likeCount + "");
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


    /**
     * One handler serves all listed ids. Every action that needs a login checks for a stored token
     * first; without one, it shows a LoginDialog whose positive button opens LoginActivity.
     */
    @OnClick({R.id.tui, R.id.jin, R.id.tv_tijiao, R.id.ll_youxiu, R.id.ll_dianping, R.id.ll_3, R.id.ll_4, R.id.iv_cover1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tui:

                // Acts only when "songUrl" equals this course's URL, and works on the MediaPlayer
                // directly. It goes back 15 seconds, or to 0 when that would not stay positive:
                // from 40000 ms it seeks to 25000, and from 10000 ms it seeks to 0.
                if (SharedPreferencesUtils.getString("songUrl", "").equals(music.getSongUrl())) {
                    isSeekBarChanging = true;

                    if (AudioPlayer.get().getMediaPlayer().getCurrentPosition() - 15 * 1000 > 0) {
                        isSeekBarChanging = false;
                        AudioPlayer.get().getMediaPlayer().seekTo(AudioPlayer.get().getMediaPlayer().getCurrentPosition() - 15 * 1000);
                        L.e("55555555555555");
                    } else {
                        isSeekBarChanging = false;
                        AudioPlayer.get().getMediaPlayer().seekTo(0);
                    }
                }

                break;
            case R.id.jin:

                // Goes forward 15 seconds when the target stays below the duration. For example,
                // at 100000 ms of a 270000 ms track it seeks to 115000. Like the back button, it
                // requires "songUrl" to match this course.
                if (SharedPreferencesUtils.getString("songUrl", "").equals(music.getSongUrl())) {
                    isSeekBarChanging = true;
                    if (AudioPlayer.get().getMediaPlayer().getCurrentPosition() + 15 * 1000 < AudioPlayer.get().getMediaPlayer().getDuration()) {
                        isSeekBarChanging = false;
                        AudioPlayer.get().getMediaPlayer().seekTo(AudioPlayer.get().getMediaPlayer().getCurrentPosition() + 15 * 1000);
                        L.e("55555555555555");
                    } else {
                        isSeekBarChanging = false;
                        AudioPlayer.get().getMediaPlayer().seekTo(0);
                    }
                }
                break;
            case R.id.ll_youxiu:
                // Opens the YouxiuActivity list for this course, but only for a user with a stored
                // token.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    startActivity(new Intent(activity, YouxiuActivity.class).putExtra("id", courseId));

                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录")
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
            case R.id.ll_dianping:
                // Opens the full DianPingMore list for this course, but only for a user with a
                // stored token.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    startActivity(new Intent(activity, DianPingMore.class).putExtra("id", courseId));

                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录")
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
                // Empty input only shows a toast. Otherwise a loading dialog opens before
                // insertSelective, and both of insertSelective's callbacks close it.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                        UIHelper.showToast(activity, "请输入内容");
                    } else {
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        insertSelective();
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录")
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
                // Chooses like or cancel from CourseDetail.likeState, not zanFlag. The count and
                // icon change only after the server confirms the change in courseLike.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    if (1 == CourseDetail.likeState) {
                        courseLike("0");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.AudioAweSomeCancleClick,
                                AnalyticsEvent.AudioAweSomeCancleClickRemark, "");
                    } else {
                        courseLike("1");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.AudioAweSomeClick,
                                AnalyticsEvent.AudioAweSomeClickRemark, courseId);
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录")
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
                // Chooses favourite or cancel from CourseDetail.storeState. storeSet updates the
                // count and icon only after the server confirms the change.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    if (1 == CourseDetail.storeState) {
                        storeSet(courseId, "0");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.AudioCollectionCancleClick,
                                AnalyticsEvent.AudioCollectionCancleClickRemark, courseId);
                    } else {
                        storeSet(courseId, "1");
                        UIHelper.collectEventLog(activity, AnalyticsEvent.AudioCollectionClick,
                                AnalyticsEvent.AudioCollectionClickRemark, courseId);
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录")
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

    //  有token
    private void findById(String courseId) {
        // Loads the course through the token endpoint, sending the token, the user id and the
        // course id. The response fills the three lists, the header texts and counts, the cover
        // images and the player's Music object.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        L.e("Map", map.toString());
        // The request is asynchronous. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can touch views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null activity means onDetach or onDestroy has run. The response is dropped so
                // it doesn't write into released views.
                if (activity == null) {
                    return;
                }
                // The loading dialog and the refresh spinner are stopped before any branch, so
                // they end even when the body is missing or carries an error code.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                String msg = "";
                // Retrofit returns a null body for an unsuccessful HTTP status. That case only
                // shows a retry toast.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // "code" is the server's own status inside a successful HTTP reply: 200 fills
                    // the screen, 401 clears the app state, and anything else shows the server's
                    // "message".
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // A non-empty list replaces the backing list's contents and installs a
                            // new adapter. An empty or missing list only clears the backing list.
                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject1.getString("allCoursePractiseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 != null && !list1.isEmpty()) {

                                lianxiList.clear();
                                lianxiList.addAll(list1);
                                LianxiAdapter lianxiAdapter = new LianxiAdapter(getActivity(), lianxiList);
                                list_lianxiti.setAdapter(lianxiAdapter);

                            } else {
                                lianxiList.clear();
                            }
                            List<Map<String, String>> list2 = JSON.parseObject(jsonObject1.getString("allPractiseAnswerList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list2 != null && !list2.isEmpty()) {

                                lianxiList1.clear();
                                lianxiList1.addAll(list2);
                                LianxiDaAdapter lianxiDaAdapter = new LianxiDaAdapter(getActivity(), lianxiList1);
                                list_lianxiti1.setAdapter(lianxiDaAdapter);

                            } else {
                                lianxiList1.clear();
                            }
                            List<Map<String, String>> list3 = JSON.parseObject(jsonObject1.getString("allCourseCommentList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list3 != null && !list3.isEmpty()) {

                                dianPingList.clear();
                                dianPingList.addAll(list3);
                                PinglunAdapter pinglunAdapter = new PinglunAdapter(getActivity(), dianPingList);
                                list_dianping.setAdapter(pinglunAdapter);

                            } else {
                                dianPingList.clear();
                            }
                            // Scrolls to near the top after the lists change height, so the header
                            // stays in view.
                            scrollView.smoothScrollTo(0, 20);

                            JSONObject jsonObject2 = jsonObject1.getJSONObject("course");
                            courseName = jsonObject2.getString("courseName");
                            tv_jianjie.setText(jsonObject2.getString("introduction"));


                            // A missing count is shown as "0".
                            if (jsonObject2.getInteger("listeningCount") != null) {
                                tv_2.setText(jsonObject2.getInteger("listeningCount") + "");
                            } else {
                                tv_2.setText("0");
                            }

                            if (jsonObject2.getInteger("likeCount") != null) {
                                tv_3.setText(jsonObject2.getInteger("likeCount") + "");
                            } else {
                                tv_3.setText("0");
                            }

                            if (jsonObject2.getInteger("storeCount") != null) {
                                tv_4.setText(jsonObject2.getInteger("storeCount") + "");
                            } else {
                                tv_4.setText("0");
                            }

                            // Both states are compared with 1, so any other value shows the empty
                            // icon and sets the flag to "0".
                            if (1 == jsonObject2.getInteger("likeState")) {
                                iv_3.setImageResource(R.mipmap.icon_praise_green);
                                zanFlag = "1";
                            } else {
                                iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
                                zanFlag = "0";
                            }

                            if (1 == jsonObject2.getInteger("storeState")) {
                                iv_4.setImageResource(R.mipmap.star_pressed);
                                storeFlag = "1";
                            } else {
                                iv_4.setImageResource(R.mipmap.star_normal);
                                storeFlag = "0";
                            }
                            // iv_cover1 gets the image through GlideUtils. A separate Glide target
                            // loads the same URL for the large background iv_cover, so that the
                            // image can be resized to its own proportions first.
                            if (StringUtils.isNotEmpty(jsonObject2.getString("listfaceurl"))) {

                                GlideUtils.into(jsonObject2.getString("listfaceurl"), iv_cover1);
                                Glide.with(activity)
                                        .load(jsonObject2.getString("listfaceurl"))
                                        .into(new SimpleTarget<Drawable>() {
                                                  @Override
                                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                      Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                                      L.e(bitmap.getWidth() + " ---" + bitmap.getHeight());
                                                      WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                                      int width = windowManager.getDefaultDisplay().getWidth();
                                                      int height = windowManager.getDefaultDisplay().getHeight();
                                                      L.e(height + "---");

                                                      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
                                                      // The background is 1.3 times the header height,
                                                      // with its width keeping the bitmap's aspect. For a
                                                      // 1080-wide screen, hei is 600 × 1.3 = 780, and a
                                                      // 400×300 bitmap gets w = 400 × 780 / 300 = 1040.
                                                      double hei = ((width / 1.8) * 1.3);

                                                      double w = (bitmap.getWidth() * hei) / bitmap.getHeight();

                                                      params.width = (int) w;
                                                      params.height = (int) hei;
                                                      iv_cover.setLayoutParams(params);
                                                      // When an image is already shown, such as after a
                                                      // refresh, the new one cross-fades over it for 200
                                                      // ms instead of replacing it abruptly.
                                                      if (iv_cover.getDrawable() != null) {
                                                          Drawable[] arrayDrawable = new Drawable[2];
                                                          arrayDrawable[0] = iv_cover.getDrawable();
                                                          arrayDrawable[1] = resource;
                                                          TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
                                                          iv_cover.setImageDrawable(transitionDrawable);
                                                          transitionDrawable.setCrossFadeEnabled(true);
                                                          transitionDrawable.startTransition(200);
                                                      } else {
                                                          iv_cover.setImageDrawable(resource);
                                                      }
                                                  }
                                              }

                                        );
                            }

                            // Duration and seek-bar maximum use milliseconds, while the server
                            // sends seconds.
                            int duration = jsonObject2.getInteger("length");
                            length = jsonObject2.getInteger("length");
                            if (StringUtils.isNotEmpty(jsonObject2.getString("audioUrl"))) {
                                voiceUrl = jsonObject2.getString("audioUrl");
                            }
                            music.setId(courseId);
                            music.setDuration(length * 1000);
                            music.setSongUrl(jsonObject2.getString("audioUrl"));
                            seekBar.setMax(length * 1000);

                            // Restores the saved position for this course from the snapshot map,
                            // or 0 when none is stored. For example, 65000 shows "01:05" and puts
                            // the thumb at 65000.
                            Map<String, Object> map1 = VoiceFg.this.map1;
                            long a = map1 != null && map1.get(courseId)!=null?Long.valueOf(String.valueOf(map1.get(courseId))):0;
                            L.e(a+"zzz");
                            tv_begin.setText(formatTime("mm:ss", a));
                            // The end label comes from the Music duration: 270000 ms shows
                            // "04:30".
                            tv_end.setText(formatTime("mm:ss", music.getDuration()));
                            seekBar.setProgress((int) a);
                            // Only when this course is the stored "current" track does the play
                            // button and rotation follow the player. Other courses keep the idle
                            // look.
                            if(music.getSongUrl().equals((map1==null||map1.get("current")==null)?"":String.valueOf(map1.get("current")))){
                                onChangeImpl(music,1);
                            }
                            // Registering here means player callbacks start only after course data
                            // exists, so onPublish and onPlayerStart have a URL and views to work
                            // with.
                            AudioPlayer.get().addOnPlayEventListener(VoiceFg.this);

                            break;
                        // A 401 hands control to UIHelper.clearApp, and no toast is shown.
                        case 401:
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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
                // Network failures also stop the dialog and spinner, unless the fragment is
                // already detached.
                if (activity == null) {
                    return;
                }

                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //  无token
    private void findById1(String courseId) {
        // Anonymous variant of findById. It sends only the course id to a different endpoint and
        // fills the same views, with two differences: the background cover is blurred rather than
        // cross-faded, and the end-time label is not set.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercisesAnon(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (activity == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject1.getString("allCoursePractiseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 != null && !list1.isEmpty()) {

                                lianxiList.clear();
                                lianxiList.addAll(list1);
                                LianxiAdapter lianxiAdapter = new LianxiAdapter(getActivity(), lianxiList);
                                list_lianxiti.setAdapter(lianxiAdapter);

                            } else {
                                lianxiList.clear();
                            }
                            List<Map<String, String>> list2 = JSON.parseObject(jsonObject1.getString("allPractiseAnswerList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list2 != null && !list2.isEmpty()) {

                                lianxiList1.clear();
                                lianxiList1.addAll(list2);
                                LianxiDaAdapter lianxiDaAdapter = new LianxiDaAdapter(getActivity(), lianxiList1);
                                list_lianxiti1.setAdapter(lianxiDaAdapter);

                            } else {
                                lianxiList1.clear();
                            }
                            List<Map<String, String>> list3 = JSON.parseObject(jsonObject1.getString("allCourseCommentList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list3 != null && !list3.isEmpty()) {

                                dianPingList.clear();
                                dianPingList.addAll(list3);
                                PinglunAdapter pinglunAdapter = new PinglunAdapter(getActivity(), dianPingList);
                                list_dianping.setAdapter(pinglunAdapter);

                            } else {
                                dianPingList.clear();
                            }
                            scrollView.smoothScrollTo(0, 20);
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("course");
                            courseName = jsonObject2.getString("courseName");
                            tv_jianjie.setText(jsonObject2.getString("introduction"));

                            if (jsonObject2.getInteger("listeningCount") != null) {
                                tv_2.setText(jsonObject2.getInteger("listeningCount") + "");
                            } else {
                                tv_2.setText("0");
                            }

                            if (jsonObject2.getInteger("likeCount") != null) {
                                tv_3.setText(jsonObject2.getInteger("likeCount") + "");
                            } else {
                                tv_3.setText("0");
                            }

                            if (jsonObject2.getInteger("storeCount") != null) {
                                tv_4.setText(jsonObject2.getInteger("storeCount") + "");
                            } else {
                                tv_4.setText("0");
                            }

                            if (1 == jsonObject2.getInteger("likeState")) {
                                iv_3.setImageResource(R.mipmap.icon_praise_green);
                                zanFlag = "1";
                            } else {
                                iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
                                zanFlag = "0";
                            }

                            if (1 == jsonObject2.getInteger("storeState")) {
                                iv_4.setImageResource(R.mipmap.star_pressed);
                                storeFlag = "1";
                            } else {
                                iv_4.setImageResource(R.mipmap.star_normal);
                                storeFlag = "0";
                            }

                            if (StringUtils.isNotEmpty(jsonObject2.getString("listfaceurl"))) {
                                GlideUtils.into(jsonObject2.getString("listfaceurl"), iv_cover1);
                                Glide.with(activity)
                                        .load(jsonObject2.getString("listfaceurl"))
                                        .into(new SimpleTarget<Drawable>() {
                                                  @Override
                                                  public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                      Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                                      L.e(bitmap.getWidth() + " ---" + bitmap.getHeight());
                                                      WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                                      int width = windowManager.getDefaultDisplay().getWidth();
                                                      int height = windowManager.getDefaultDisplay().getHeight();
                                                      L.e(height + "---");

                                                      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
                                                      double hei = ((width / 1.8) * 1.3);

                                                      double w = (bitmap.getWidth() * hei) / bitmap.getHeight();

                                                      params.width = (int) w;
                                                      params.height = (int) hei;
                                                      iv_cover.setLayoutParams(params);
                                                      // Draws a blurred copy of the bitmap into iv_cover
                                                      // in place of the sharp image. The size rule is the
                                                      // same as in the token path.
                                                      Blurry.with(activity).from(bitmap).into(iv_cover);
                                                  }
                                              }

                                        );
                            }

                            int duration = jsonObject2.getInteger("length");
                            length = jsonObject2.getInteger("length");
                            // The maximum is set from the local duration, before the audio URL is
                            // read. The end-time label is not updated in this variant.
                            seekBar.setMax(duration * 1000);
                            if (StringUtils.isNotEmpty(jsonObject2.getString("audioUrl"))) {
                                voiceUrl = jsonObject2.getString("audioUrl");
                            }
                            music.setId(courseId);
                            music.setDuration(length * 1000);
                            music.setSongUrl(jsonObject2.getString("audioUrl"));

                            Map<String, Object> map1 = VoiceFg.this.map1;
                            long a = map1 != null && map1.get(courseId)!=null?Long.valueOf(String.valueOf(map1.get(courseId))):0;
                            tv_begin.setText(formatTime("mm:ss", a));
                            seekBar.setProgress((int) a);
                            // Same current-track check as in findById. It syncs the play button
                            // and rotation only when this course was the last one started.
                            if(music.getSongUrl().equals((map1==null||map1.get("current")==null)?"":String.valueOf(map1.get("current")))){
                                onChangeImpl(music,1);
                            }

                            AudioPlayer.get().addOnPlayEventListener(VoiceFg.this);

                            break;
                        case 401:
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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

    private void reloadComments(String courseId) {
        // Calls the same token endpoint as findById but uses only the comment list. It runs after
        // a comment is posted, so the new comment appears without reloading the rest of the
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            List<Map<String, String>> list3 = JSON.parseObject(jsonObject1.getString("allCourseCommentList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list3 != null && !list3.isEmpty()) {

                                dianPingList.clear();
                                dianPingList.addAll(list3);
                                PinglunAdapter pinglunAdapter = new PinglunAdapter(getActivity(), dianPingList);
                                list_dianping.setAdapter(pinglunAdapter);

                            } else {
                                dianPingList.clear();
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //   点赞
    private void likeSet(String commentId, String status) {
        // Likes or unlikes a single comment by id, with status "1" for like. Success only shows a
        // toast; no count or list on this screen changes.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        map.put("status", status);
        HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            if ("1".equals(status)) {
                                UIHelper.showToast(activity, "点赞成功");
                            } else {
                                UIHelper.showToast(activity, "取消点赞成功");
                            }

                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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

    //   点赞

    private void courseLike(String status) {
        // Sends the course like or cancel. On a 200 reply it moves the shared CourseDetail count
        // by one and sets the state, so a like from 12 shows 13, and a later cancel brings it back
        // to 12.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("status", status);//1点赞 0取消
        HttpUtil.getInstance().createReq(RetrofitService.class).courseLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }

                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            if ("1".equals(status)) {
                                UIHelper.showToast(activity, "点赞成功");
                                // The static fields are updated before the views, so reFresh or
                                // setUserVisibleHint elsewhere shows the same values.
                                CourseDetail.likeCount++;
                                CourseDetail.likeState = 1;
                                iv_3.setImageResource(R.mipmap.icon_praise_green);
                                tv_3.setText(CourseDetail.likeCount + "");
                            } else {
                                UIHelper.showToast(activity, "取消点赞成功");
                                CourseDetail.likeCount--;
                                iv_3.setImageResource(R.mipmap.fx_dianzan_icon_x);
                                tv_3.setText(CourseDetail.likeCount + "");
                                CourseDetail.likeState = 0;
                            }

                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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

    private void storeSet(String courseId, String status) {

        // Unlike the other requests, this one posts a JSON body and passes the token as a separate
        // argument. The storetype "3" is sent with every call.
        JSONObject param = new JSONObject();
        param.put("objectId", courseId);
        param.put("status", status);//1收藏 0取消
        param.put("storetype", "3");
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            if ("1".equals(status)) {
                                UIHelper.showToast(activity, "收藏成功");
                                // On success, the shared favourite count and state move together;
                                // for example, a favourite raises the count from 5 to 6 and sets
                                // the state to 1.
                                CourseDetail.storeCount++;
                                CourseDetail.storeState = 1;
                                iv_4.setImageResource(R.mipmap.star_pressed);
                                tv_4.setText(CourseDetail.storeCount + "");
                            } else {
                                UIHelper.showToast(activity, "取消收藏成功");
                                CourseDetail.storeCount--;
                                CourseDetail.storeState = 0;
                                iv_4.setImageResource(R.mipmap.star_normal);
                                tv_4.setText(CourseDetail.storeCount + "");
                            }

                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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


    private void insertSelective() {
        // Posts the text from et_content as a comment on this course. The user name is taken from
        // the stored "phone" preference, and the course name from the last successful load.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("userName", SharedPreferencesUtils.getString("phone", ""));
        map.put("courseId", courseId);
        map.put("courseName", courseName);
        map.put("conten", et_content.getText().toString());
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).insertSelective(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }

                String msg = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // On success it clears the input, then reloads only the comments. It
                            // also asks videoFg to refresh when one is set.
                            et_content.setText("");
                            UIHelper.showToast(activity, "评论成功！");
                            reloadComments(courseId);
                            if (videoFg != null) {
                                videoFg.reFresh();
                            }
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, because the player outlives this fragment and would otherwise keep
        // calling onPublish and the other callbacks on views that are about to be nulled.
        AudioPlayer.get().removeOnPlayEventListener(this);
        activity = null;
        et_content = null;

        telFirstflag = false;
        frameLayout = null;
        iv_3 = null;
        iv_4 = null;
        tvPageIndex = null;


        tv_2 = null;
        tv_3 = null;
        tv_4 = null;

        iv_cover = null;
        iv_cover1 = null;
        iv_bofang = null;
        tv_jianjie = null;
        list_lianxiti = null;
        list_lianxiti1 = null;
        list_dianping = null;

        tui = null;
        jin = null;
        tv_begin = null;
        tv_end = null;
        seekBar = null;

        refreshLayout = null;

        scrollView = null;


        // Clearing the root makes the next onCreateView inflate and bind a new layout, since the
        // nulled fields could no longer be used.
        mFragmentView = null;


    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the activity here makes any late network callbacks that check it return early.
        activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible it re-reads the CourseDetail statics, because other
        // code may have changed the like or favourite state meanwhile. The tv_3 check skips this
        // before the views are bound or after they are released.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (tv_3 != null) {
                tv_3.setText(CourseDetail.likeCount + "");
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
        }


    }

    public void getList(int page) {

        // Requests the course's sub-list as a single large page of up to 990 rows, always page 1,
        // whatever argument is passed.
        Map<String, String> map = new HashMap<>();
        map.put("length", "990");
        map.put("page", "1");
        map.put("courseId", "" + courseId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseSublist(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (activity == null) {
                    return;
                }
                if (null == response.body()) {
                    int size = courseList.size();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            List<Map<String, String>> list11 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list11 != null && !list11.isEmpty()) {

                                courseList.clear();
                                courseList.addAll(list11);
                                courseListAdapter = new CourseListAdapter(getActivity(), courseList);
                                // The indicator counts one more than the list size. For example, 4
                                // rows show "1/5".
                                tvPageIndex.setText(1 + "/" + (courseList.size() + 1));

                            } else {
                                courseList.clear();
                            }

                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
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

    private void setcourseview(String action) {
        // Sends a view action for this course. Both callbacks ignore the outcome, so a failure has
        // no visible effect.
        Map<String, String> map = new HashMap<>();

        map.put("courseid", courseId);
        map.put("userid", SharedPreferencesUtils.getString("userId", ""));
        map.put("action", action);
        map.put("token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).setcourseview(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                L.e("asdasdasd123");
            }
        });

    }

    private void addCoursePlayLog(String playType, String playStartAt) {
        // Reports a play event with its type and start time. The reply is not interpreted.
        Map<String, String> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("playType", playType);
        map.put("playStartAt", playStartAt);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCoursePlayLog(map).enqueue(new Callback<ResponseBody>() {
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

    private void play() {

    }


    //------------------- AudioPlayer.OnPlayEventListener 音乐播放器回调 -------------------

    @Override
    public void onChange(Music music) {
        // Player callback for a track change. It syncs the play button and rotation without
        // restoring a saved position.
        L.e("onChange");
        onChangeImpl(music,2);
    }

    @Override
    public void onPlayerStart() {
        L.e("onPlayerStart");
        // Selecting the button and starting the rotation mirrors what onChangeImpl does for a
        // playing track.
        iv_bofang.setSelected(true);
        if(rotate!=null) {
            iv_cover1.startAnimation(rotate);
        }else{
            iv_cover1.setAnimation(rotate);
            iv_cover1.startAnimation(rotate);
        }
    }

    @Override
    public void onPlayerPause() {
        L.e("onPlayerPause");
        // Pausing deselects the button and stops the cover from turning.
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();
    }

    @Override
    public void onPublish(int progress) {

        // Moves the thumb only when the user isn't dragging and the stored "current" track is this
        // course's URL. Progress from another course's audio is therefore ignored. The map is
        // re-read on every tick, so the latest play-button write applies.
        if (!isDraggingProgress) {
            Map<String,Object> map1 = new HashMap<>();
            if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("voicePlay", ""))) {
                map1 = JSON.parseObject(SharedPreferencesUtils.getString("voicePlay", ""), Map.class);
            }
            if (music.getSongUrl().equals((map1==null||map1.get("current")==null)?"":String.valueOf(map1.get("current")))){
                seekBar.setProgress(progress);
            }

        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * The progress at which the elapsed label was last updated, in milliseconds. It is shared by
     * onChangeImpl, which resets it, and the seek-bar listener.
     */
    private int mLastProgress;

    /**
     * Keeps the elapsed label and the player in step with the seek bar. During a drag, onPublish
     * pauses its updates, and the player seeks when the finger lifts.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs only when this course is the stored "current" track, so moving a thumb that
            // isn't playing doesn't change the label.
            if (StringUtils.isNotEmpty(music.getSongUrl())) {
                Map<String,Object> map1 = new HashMap<>();
                if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("voicePlay", ""))) {
                    map1 = JSON.parseObject(SharedPreferencesUtils.getString("voicePlay", ""), Map.class);
                }

                if (music.getSongUrl().equals((map1==null||map1.get("current")==null)?"":String.valueOf(map1.get("current")))) {
                    // Updates the label at most once per 1000 ms of change. If the last update was
                    // at 5000, then 5600 is skipped, and 6000 shows "00:06" and becomes the new
                    // mark.
                    if (VoiceFg.this.seekBar != seekBar || Math.abs(progress - mLastProgress) < 1000) {
                        return;
                    }
                    String time = formatTime("mm:ss", progress);
                    tv_begin.setText(time);
                    mLastProgress = progress;
                }

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            L.e("zzz456");
            // Dragging is tracked only when this course's URL equals "songUrl", meaning it was the
            // last track started through the reset path.
            if (StringUtils.isNotEmpty(music.getSongUrl())&&music.getSongUrl().equals(SharedPreferencesUtils.getString("songUrl", ""))) {
                if (VoiceFg.this.seekBar == seekBar) {
                    isDraggingProgress = true;
                }
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            L.e("zzz789");
            if (StringUtils.isNotEmpty(music.getSongUrl())&&music.getSongUrl().equals(SharedPreferencesUtils.getString("songUrl", ""))) {
                if (VoiceFg.this.seekBar == seekBar) {
                    isDraggingProgress = false;

                    // Seeks the player to the released thumb position while the player is playing
                    // or paused. When neither is true, the thumb snaps back to 0.
                    if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                        int progress = VoiceFg.this.seekBar.getProgress();
                        AudioPlayer.get().seekTo(progress);

                    } else {
                        VoiceFg.this.seekBar.setProgress(0);
                    }
                }
                // Logs the fast-forward event whenever a drag ends on this course's track, whether
                // or not a seek took place.
                UIHelper.collectEventLog(activity, AnalyticsEvent.FastAudioClick,
                        AnalyticsEvent.FastAudioClickRemark, courseId);
            }

        }

    }




    @Override
    public void onPlayComplet() {
        L.e("onPlayerPause");

        // On completion the button and rotation go idle. "songUrl" is cleared, so the skip buttons
        // and drag handling stop acting until a play-button tap on a track other than the stored
        // "current" one writes it again.
        iv_bofang.setSelected(false);
        iv_cover1.clearAnimation();
        SharedPreferencesUtils.commitString("songUrl","");
    }

    @Override
    public void onPlayComplet1(int position) {

    }

    @Override
    public void onPrepared(int duration) {

    }

    /**
     * 格式化时间<br />
     * mm => 分<br />
     * ss => 秒
     *
     * @param time 毫秒
     */
    public static String formatTime(String format, long time) {
        // Minutes are not wrapped at 60, and both parts are zero-padded to two digits. For
        // example, 270000 ms gives 4 and 30, so "mm:ss" becomes "04:30", while 3723000 ms gives
        // "62:03".
        int min = (int) (time / 60000);
        int second = (int) (time / 1000 % 60);

        String minStr = String.format(Locale.getDefault(), "%02d", min);
        String secondStr = String.format(Locale.getDefault(), "%02d", second);
        // 04:30
        return format.replace("mm", minStr).replace("ss", secondStr);
    }

    /**
     * One Music object shared by the play button, the seek bar and the player calls. The load
     * callbacks fill in its id, its duration in milliseconds and its URL.
     */
    Music music = new Music();
    /**
     * Starts as an empty map, so the load callbacks can read positions before any preference
     * exists. onCreateView replaces it with the parsed "voicePlay" map when the preference is
     * non-empty.
     */
    Map<String,Object> map1 = new HashMap<>();

}
