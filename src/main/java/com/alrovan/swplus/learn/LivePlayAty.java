/*
 * Runs the viewer side of a live stream. It plays the pull URL from the launching Intent and joins
 * the matching RongIM chatroom. Room messages become chat rows, danmu, floating hearts, gift
 * animations and an end-of-show summary. onCreate wires this in a fixed order: bind views, set up
 * the player, register the handler with ChatroomKit, let startLiveShow connect or join, then fire
 * HTTP requests for viewing rights and the room's goods. A gift is checked against the stored
 * points and the price list, posted to the server, and only broadcast as a ChatroomGift after the
 * server answers 200. onDestroy releases the player, may hand the stream to a float window,
 * cancels the timer and leaves the room.
 */
package com.alrovan.swplus.learn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.ChatroomKit;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChatListAdapter;
import com.alrovan.swplus.adapter.MemberAdapter;
import com.alrovan.swplus.adapter.ShopLive1Adapter;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.danmu.DanmuAdapter;
import com.alrovan.swplus.danmu.DanmuEntity;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.gift.GiftSendModel;
import com.alrovan.swplus.gift.GiftView;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.message.ChatroomBarrage;
import com.alrovan.swplus.message.ChatroomEnd;
import com.alrovan.swplus.message.ChatroomGift;
import com.alrovan.swplus.message.ChatroomLike;
import com.alrovan.swplus.message.ChatroomSwplusQuit;
import com.alrovan.swplus.message.ChatroomTip;
import com.alrovan.swplus.message.ChatroomWelcome;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ClearScreenLayout;
import com.alrovan.swplus.widget.EmptyControlVideo2;
import com.alrovan.swplus.widget.FloatPlayer1View;
import com.alrovan.swplus.widget.HorizontalListView;
import com.alrovan.swplus.widget.MyViewpager;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;
import com.alrovan.swplus.widget.like.HeartLayout;
import com.alrovan.swplus.widget.panel.InputPanel;
import com.alrovan.swplus.xdanmuku.DanmuContainerView;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Implements Handler.Callback so chatroom events posted through handler land in handleMessage on
 * the main thread. Implements View.OnClickListener so the ten gift tiles share one onClick that
 * sets giftIndex.
 */
public class LivePlayAty extends AppCompatActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Status bar height read from SystemBarTintManager in onCreate; stays 0 below API 19 because
     * that block is skipped.
     */
    public int barHeight = 0;
    /**
     * Render size captured in onDestroy while the video plays. A width of 0 means unknown and
     * makes onDestroy fall back to the landscape float-window size.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    @BindView(R.id.viewpager)
    MyViewpager viewpager;
    @BindView(R.id.view_point1)
    View view_point1;
    @BindView(R.id.view_point2)
    View view_point2;
    MyAdapter adapter;
    View view1, view2;
    /**
     * Gift tiles: ll_1 to ll_8 sit on the first pager page and ll_9, ll_10 on the second. Tile n
     * selects gift n, so its position in the gift lists is n - 1.
     */
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9, ll_10;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.tv_live_send)
    TextView tv_live_send;
    @BindView(R.id.tv_live_count)
    TextView tv_live_count;
    @BindView(R.id.player)
    EmptyControlVideo2 videoPlayer;
    Animation animationIn;
    Animation animationOut;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_room_onlive_people)
    TextView tv_room_onlive_people;
    @BindView(R.id.gv_room_member)
    HorizontalListView hlvMember;
    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.tv_holder_name)
    TextView tv_holder_name;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.danmuContainerView)
    DanmuContainerView danmuContainerView;
    @BindView(R.id.iv_host_header)
    RoundedImageView iv_host_header;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.rl_play)
    RelativeLayout rl_play;
    @BindView(R.id.ll_jieshu)
    LinearLayout ll_jieshu;
    @BindView(R.id.tv_renci)
    TextView tv_renci;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;
    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.bottom_bar)
    LinearLayout bottom_bar;
    @BindView(R.id.btn_heart)
    ImageView btn_heart;
    @BindView(R.id.clearScreen)
    ClearScreenLayout clearScreenLayout;
    @BindView(R.id.tv_hd)
    TextView tv_hd;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.btn_shop)
    ImageView btn_shop;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.iv_cw)
    ImageView iv_cw;
    @BindView(R.id.start123)
    ImageView start123;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    /**
     * Stream URL from the Intent extra url; handed to the player here and reused as the float
     * window's source in onDestroy.
     */
    String url;
    /**
     * startTime and endTime bracket one viewing span for the live_time analytics event. startTime
     * is reset when playback restarts after an error.
     */
    String startTime;
    String endTime;
    String sharePost;
    String id;
    String userId;
    /**
     * Trial timer, created in onCreate and nulled in onDestroy after cancel, which is why every
     * use of it checks for null.
     */
    DownTimer downTimer;
    /**
     * isFlag1 is set only when liveVideoJurisdiction receives code 202. isFlag2 turns true the
     * first time tcdialog builds its dialog and keeps that dialog from opening again.
     */
    boolean isFlag1;
    boolean isFlag2;
    /**
     * Minimum gap in milliseconds that check() requires between two accepted clicks.
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    private String roomId, headImgUrl, publishCnname;
    /**
     * Static, so it keeps the last file written by saveImageToGallery across instances of this
     * screen.
     */
    private static File mPhotoFile;
    private long lastClickTime = 0;
    /**
     * Created on the main thread with this activity as callback. The same instance is added to
     * ChatroomKit in onCreate and removed in onDestroy, so removeEventHandler must receive this
     * exact object.
     */
    private Handler handler = new Handler(this);
    /**
     * Grows by 3 per ChatroomWelcome and is added to the starting count from the Intent to form
     * the audience number shown.
     */
    private int peopleCount = 0;
    /**
     * Pager pages in order, view1 then view2; MyAdapter indexes into this list by page position.
     */
    ArrayList<View> arrayList = new ArrayList<View>();
    private int count;
    /**
     * Tile groups walked by clearBg, so that after each selection exactly one tile shows the
     * selected background.
     */
    List<LinearLayout> view1List = new ArrayList<>();
    List<LinearLayout> view2List = new ArrayList<>();
    private ChatListAdapter chatListAdapter;
    private MemberAdapter memberAdapter;
    /**
     * giftList, giftNameList and giftPriceList are parallel: position i describes the same gift in
     * all three, and that position equals giftIndex - 1. For example giftIndex 10 reads
     * icon_live_lou, its name and price 500.
     */
    private List<Integer> giftList = new ArrayList<>();
    private List<String> giftNameList = new ArrayList<>();
    private List<Integer> giftPriceList = new ArrayList<>();
    /**
     * Goods rows from findMyChatroomGoods. The banner, the shop dialog and every item click index
     * into this same list instance by position.
     */
    List<Map<String, String>> listGoods = new ArrayList<>();
    private Random random = new Random();

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19+ the status bar is made translucent, and SystemBarTintManager draws a tint at
        // alpha 0 so the content shows beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            if (Build.VERSION.SDK_INT >= 24){
                // On API 24+ the private DecorView field mSemiTransparentStatusBarColor is looked
                // up by reflection and set to 0 on this window's decor view. Both steps swallow
                // every exception. If the lookup fails, decorView stays null, the cast in the
                // second step throws, and that is caught too, so devices without the field keep
                // their default.
                Object decorView = null;
                try {
                    decorView = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
                    ((Field)decorView).setAccessible(true);
                } catch (Exception e) {
                }//改透明状态栏
                try {
                    ((Field)decorView).setInt(super.getWindow().getDecorView(), 0);
                } catch (Exception e) {
                }//改透明状态栏
            }
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            // Read from the tint manager's config before the tint settings below are applied.
            barHeight = config.getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            // disable navigation bar tint
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0);
        }

        // setContentView must come before ButterKnife.bind, and bind before any @BindView field is
        // touched below.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.live_play);
        ButterKnife.bind(this);

        // The player manager is chosen before setUp, so the playback started next uses it.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        videoPlayer.getCurrentPlayer().setReleaseWhenLossAudio(false);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        id = getIntent().getStringExtra("id");
        sharePost = getIntent().getStringExtra("sharePost");
        url = getIntent().getStringExtra("url");
        // Removes any float window left from an earlier onDestroy of this screen before this
        // screen starts its own playback of the stream.
        FloatWindow.destroy();

        videoPlayer.setUp(url, false, "");
        videoPlayer.startPlayLogic();

        // When isFlag1 holds and the livehf+id preference is already true (written by the timer's
        // onFinish once a trial ran out), playback is paused at once. Otherwise a timer with
        // status 0 is started, one with status 2 is resumed, and the trial toast is shown.
        if (isFlag1){
            if (SharedPreferencesUtils.getBoolean("livehf"+id,false)){
                videoPlayer.getCurrentPlayer().onVideoPause();
            }else {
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
                UIHelper.showToast("当前为VIP专享直播\n"+"您可试看5分钟");
            }
        }



        // The watch span begins here, before the rights request is sent.
        startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
        liveVideoJurisdiction();

        // Trial timer: 1 * 120 * 1000 = 120000 ms in 1000 ms steps. Its onFinish pauses playback,
        // records livehf+id as true so the next entry for this id pauses immediately, and opens
        // tcdialog.
        downTimer = new DownTimer();
        downTimer.setTotalTime(1 * 120 * 1000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                L.e("downTimer---onStart");
            }

            @Override
            public void onPause() {
                L.e("downTimer---onPause");
            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
            }

            @Override
            public void onFinish() {
                if (videoPlayer != null){
                    videoPlayer.getCurrentPlayer().onVideoPause();
                }
                L.e("downTimer---onFinish");
                // Keyed by the live id, so a used-up trial is remembered per stream across
                // launches.
                SharedPreferencesUtils.commitBoolean("livehf"+id,true);
                tcdialog();
            }

            @Override
            public void onInterval(long timer) {

            }
        });


        // On a playback error the retry button start123 appears and the span from startTime to now
        // is logged. The click handler below pairs with it: it hides the button, restarts playback
        // and opens a new span with a fresh startTime.
        videoPlayer.setOnPlayErrorListener(new EmptyControlVideo2.OnPlayErrorListener() {
            @Override
            public void playError() {
                start123.setVisibility(View.VISIBLE);
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                Params params = new Params();
                params.setId(roomId);
                params.setEndTime(endTime);
                params.setStartTime(startTime);
                UIHelper.collectEventLog1(LivePlayAty.this, AnalyticsEvent.live_time, AnalyticsEvent.live_timeRemark, params);
            }
        });

        start123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("zzzzzzzzzzzz");
                start123.setVisibility(View.GONE);
                videoPlayer.startPlayLogic();
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }
        });

        // Registered before startLiveShow, so handleMessage is in place by the time the room is
        // joined.
        ChatroomKit.addEventHandler(handler);
        roomId = getIntent().getStringExtra("rongChatroomId");
        headImgUrl = getIntent().getStringExtra("headImgUrl");
        publishCnname = getIntent().getStringExtra("publishCnname");
        // Starting audience figure from the Intent, 0 when absent; handleMessage adds peopleCount
        // to it.
        count = getIntent().getIntExtra("count", 0);
        userId = getIntent().getStringExtra("userId");
        // Points balance shown from the stored points string. It is refreshed after a recharge
        // returns and after each paid gift.
        tv_hd.setText(SharedPreferencesUtils.getString("points", "0"));
        // The room id is set in ChatroomKit before joining. The current user is set only when a
        // rongUserId is stored, and its avatar Uri is null when no headImgUrl is saved.
        ChatroomKit.setCurrentRoomId(roomId);
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("rongUserId", ""))) {
            ChatroomKit.setCurrentUser(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
        }


        GlideUtils.into(headImgUrl, iv_host_header);
        iv_host_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host avatar opens PersonHomepageAty for userId, the publisher id taken from
                // the Intent.
                startActivity(new Intent(LivePlayAty.this, PersonHomepageAty.class).putExtra("id", userId));
            }
        });
        tv_holder_name.setText(publishCnname);
        tv_room_onlive_people.setText(count + "");
        GlideUtils.into(headImgUrl, iv_head);
        tv_name.setText(publishCnname);
        // initView1 creates chatListAdapter, which handleMessage needs, so it runs before
        // startLiveShow starts the join.
        initView1();
        startLiveShow();

        // view1 is inflated from R.layout.view2 and holds ll_1 to ll_8; view2 is inflated from
        // R.layout.view1 and holds ll_9 and ll_10.
        view1 = View.inflate(this, R.layout.view2, null);
        view2 = View.inflate(this, R.layout.view1, null);

        ll_1 = view1.findViewById(R.id.ll_1);
        ll_2 = view1.findViewById(R.id.ll_2);
        ll_3 = view1.findViewById(R.id.ll_3);
        ll_4 = view1.findViewById(R.id.ll_4);
        ll_5 = view1.findViewById(R.id.ll_5);
        ll_6 = view1.findViewById(R.id.ll_6);
        ll_7 = view1.findViewById(R.id.ll_7);
        ll_8 = view1.findViewById(R.id.ll_8);
        ll_9 = view2.findViewById(R.id.ll_9);
        ll_10 = view2.findViewById(R.id.ll_10);
        // All ten tiles share this activity's onClick.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        ll_7.setOnClickListener(this);
        ll_8.setOnClickListener(this);
        ll_9.setOnClickListener(this);
        ll_10.setOnClickListener(this);
        view1List.add(ll_1);
        view1List.add(ll_2);
        view1List.add(ll_3);
        view1List.add(ll_4);
        view1List.add(ll_5);
        view1List.add(ll_6);
        view1List.add(ll_7);
        view1List.add(ll_8);
        view2List.add(ll_9);
        view2List.add(ll_10);

        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        arrayList.add(view1);
        arrayList.add(view2);
        giftView.setViewCount(4);
        giftView.init();
        // Order matters: entry i here must match entry i in giftNameList and giftPriceList, and
        // the gift id sent to the server is i + 1.
        giftList.add(R.mipmap.icon_live_zan);
        giftList.add(R.mipmap.icon_live_hua);
        giftList.add(R.mipmap.icon_live_jin);
        giftList.add(R.mipmap.icon_live_love);
        giftList.add(R.mipmap.icon_live_6);
        giftList.add(R.mipmap.icon_live_lafei);
        giftList.add(R.mipmap.icon_live_yg);
        giftList.add(R.mipmap.icon_live_hetong);
        giftList.add(R.mipmap.icon_live_gu);
        giftList.add(R.mipmap.icon_live_lou);

        giftNameList.add("赞");
        giftNameList.add("花");
        giftNameList.add("一桶金");
        giftNameList.add("喜欢你");
        giftNameList.add("666");
        giftNameList.add("82年拉菲");
        giftNameList.add("优秀员工");
        giftNameList.add("百万合同");
        giftNameList.add("上市股票");
        giftNameList.add("办公大楼");

        giftPriceList.add(1);
        giftPriceList.add(5);
        giftPriceList.add(20);
        giftPriceList.add(50);
        giftPriceList.add(10);
        giftPriceList.add(50);
        giftPriceList.add(100);
        giftPriceList.add(200);
        giftPriceList.add(300);
        giftPriceList.add(500);
        // Initial state matches page 0: first dot active, tile ll_1 selected and giftIndex 1.
        adapter = new MyAdapter(arrayList, this);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        view_point1.setBackgroundResource(R.drawable.white_circle1_bg);
        view_point2.setBackgroundResource(R.drawable.white_circle2_bg);
        clearBg();
        ll_1.setBackgroundResource(R.drawable.ll_line_bg1);
        giftIndex = 1;
        // Switching pages resets the selection to the first tile of the new page. Page 0 picks
        // ll_1 (giftIndex 1) and page 1 picks ll_9 (giftIndex 9), so the send button always refers
        // to a tile on the visible page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        view_point1.setBackgroundResource(R.drawable.white_circle1_bg);
                        view_point2.setBackgroundResource(R.drawable.white_circle2_bg);
                        clearBg();
                        ll_1.setBackgroundResource(R.drawable.ll_line_bg1);
                        giftIndex = 1;
                        break;
                    case 1:
                        view_point2.setBackgroundResource(R.drawable.white_circle1_bg);
                        view_point1.setBackgroundResource(R.drawable.white_circle2_bg);
                        clearBg();
                        ll_9.setBackgroundResource(R.drawable.ll_line_bg1);
                        giftIndex = 9;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        clearScreenLayout.addClearViews(rl_screen);
        // Goods are fetched last. The shop button and banner keep their layout state until the
        // response decides whether to show or hide them.
        findMyChatroomGoods();
    }

    //初始化弹幕和聊天列表
    private void initView1() {
        // Text input goes out as a TextMessage with the sender's nickname in its extra. Barrage
        // input goes out as a ChatroomBarrage, which handleMessage turns into danmu. Any other
        // input type sends nothing but still hides the keyboard.
        danmuContainerView.setAdapter(new DanmuAdapter(this));
        chatListAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatListAdapter);
        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String msg, int type) {
                if (type == InputPanel.TYPE_TEXT) {
                    TextMessage textMessage = TextMessage.obtain(msg);
                    textMessage.setExtra(SharedPreferencesUtils.getString("nickname", ""));
                    ChatroomKit.sendMessage(textMessage);
                } else if (type == InputPanel.TYPE_BARRAGE) {
                    ChatroomBarrage msg1 = new ChatroomBarrage();
                    msg1.setContent(msg);
                    ChatroomKit.sendMessage(msg1);
                }
                UIHelper.hideSoftKeyboard(LivePlayAty.this);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the input panel. Only when nothing was open is the viewing
        // span logged and the activity finished with RESULT_OK.
        if (onBackAction()) {
            return;
        }
        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
        Params params = new Params();
        params.setId(roomId);
        params.setEndTime(endTime);
        params.setStartTime(startTime);
        UIHelper.collectEventLog1(LivePlayAty.this, AnalyticsEvent.live_time, AnalyticsEvent.live_timeRemark, params);
        super.setResult(RESULT_OK);
        super.finish();

    }

    /**
     * Returns true when the press was consumed: either the panel handled it itself, or the panel
     * was visible and is now hidden with the bottom bar restored. Returns false when the panel was
     * already gone.
     */
    public boolean onBackAction() {
        // 先处理输入面板的返回
        if (inputPanel.onBackAction()) return true;
        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            bottom_bar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * The layout's back button; it runs the same flow as onBackPressed.
     */
    @OnClick(R.id.tv_fanhui)
    public void Onclick() {
        if (!onBackAction()) {
            endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            Params params = new Params();
            params.setId(roomId);
            params.setEndTime(endTime);
            params.setStartTime(startTime);
            UIHelper.collectEventLog1(LivePlayAty.this, AnalyticsEvent.live_time, AnalyticsEvent.live_timeRemark, params);
            super.setResult(RESULT_OK);
            super.finish();
        }
    }

    /**
     * Joins directly when RongIM already reports CONNECTED. Otherwise connect() uses the stored
     * rongCloudToken and joins from its success callback, so the join always follows a live
     * connection.
     */
    private void startLiveShow() {
        L.e(roomId);
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            connect(SharedPreferencesUtils.getString("rongCloudToken", ""));
        } else {
            joinChatRoom(roomId);
        }
    }

    /**
     * 加入聊天室，成功后发送欢迎消息
     */
    private void joinChatRoom(final String chatroomId) {
        // On success a ChatroomWelcome carrying the user's rongUserId and nickname is sent; each
        // ChatroomWelcome handled in handleMessage raises the audience count by 3. On failure only
        // a toast is shown, and the screen stays open without chat.
        ChatroomKit.joinChatRoom(chatroomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("加入成功");
                // 发送加入消息
                ChatroomWelcome msg = new ChatroomWelcome();
                msg.setId(SharedPreferencesUtils.getString("rongUserId", ""));
                msg.setExtra(SharedPreferencesUtils.getString("nickname", ""));
                ChatroomKit.sendMessage(msg);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("errorCode = " + errorCode);
                UIHelper.showToast(LivePlayAty.this, "聊天室加入失败,请重新进入!");
            }
        });
    }

    /**
     * Shows an inflated audience figure: a random 1 to 10 plus five times the room's total member
     * count, shown as 999999+ above the cap. For 40 members and a draw of 7 the label reads 207.
     */
    private void getUser_2() {
        RongIMClient.getInstance().getChatRoomInfo(roomId, 2, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                L.e("chatRoomInfo---", chatRoomInfo.getTotalMemberCount());
                Random random = new Random();
                int xuji = random.nextInt(10) + 1;

                if (chatRoomInfo != null) {
                    if ((xuji + chatRoomInfo.getTotalMemberCount() * 5) > 999999) {
                        tv_room_onlive_people.setText("999999+");
                    } else {
                        tv_room_onlive_people.setText("" + (xuji + chatRoomInfo.getTotalMemberCount() * 5));
                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * currentTime and clickCount drive the like debounce in checkAfter. giftIndex is the 1-based
     * selected gift, and likeNum sums the like counts received.
     */
    long currentTime = 0;
    int clickCount = 0;
    int giftIndex = 1;
    private int likeNum = 0;


    /**
     * Debounces like taps. Each tap records its time and schedules a check 1500 ms later. Only the
     * check whose time is still the latest sends one ChatroomLike with the accumulated count, then
     * resets the count. Taps at t, t+500 and t+900 send a single message with counts 3 at t+2400.
     */
    public void checkAfter(final long lastTime) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastTime == currentTime) {
                    // 当进行方法调用时，如果还是最后一次时间，则进行接口调用
                    ChatroomLike msg = new ChatroomLike();
                    msg.setCounts(clickCount);
                    msg.setExtra(SharedPreferencesUtils.getString("nickname", ""));
                    ChatroomKit.sendMessage(msg);
                    clickCount = 0;
                }
            }
        }, 1500);  // 1.5 秒后进行一定的逻辑操作
    }

    @OnClick({R.id.tv_fx, R.id.player, R.id.iv_cw, R.id.btn_input, R.id.btn_heart, R.id.btn_shop, R.id.tv_recharge, R.id.btn_barrage})
    public void Onclick1(final View v) {
        // Bottom-bar and overlay clicks; each id runs its own action below.
        switch (v.getId()) {
            case R.id.tv_fanhui:
                finish();
                break;
            case R.id.btn_input:
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(InputPanel.TYPE_TEXT);
                break;
            case R.id.btn_heart:

                // Each tap floats one heart in a random color whose channels run 0 to 254, since
                // nextInt(255) excludes 255. The tap is then fed into the like debounce.
                heartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                        heartLayout.addHeart(color);
                    }
                });
                clickCount++;
                currentTime = System.currentTimeMillis();
                checkAfter(currentTime);
                break;
            case R.id.btn_barrage:
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(InputPanel.TYPE_BARRAGE);
                break;
            case R.id.btn_shop:
                // Goods sheet: lists listGoods under a count header. Tapping a row or its tv_btn
                // opens ShopDetail1 with that row's goodsId, and the close icon or a tap on the
                // root dismisses the sheet.
                DialogFactory.showAllDialog1(this, R.layout.dialog_live_daihuo1, R.style.CustomDialog2, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View view, final Dialog dialog) {
                        TextView tv_shop = view.findViewById(R.id.tv_shop);
                        ImageView iv_shop_close = view.findViewById(R.id.iv_shop_close);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        ShopLive1Adapter adapter = new ShopLive1Adapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(LivePlayAty.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(listGoods);
                        tv_shop.setText("共" + listGoods.size() + "件商品");
                        iv_shop_close.setOnClickListener(new View.OnClickListener() {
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
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                startActivity(new Intent(LivePlayAty.this, ShopDetail1.class).putExtra("id", listGoods.get(position).get("goodsId")));
                            }
                        });
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_btn:
                                        startActivity(new Intent(LivePlayAty.this, ShopDetail1.class).putExtra("id", listGoods.get(position).get("goodsId")));
                                        break;
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_recharge:
                // Request code 1001 is matched in onActivityResult to refresh the points label
                // after recharging.
                startActivityForResult(new Intent(this, HuidouRechargeAty.class), 1001);
                break;
            case R.id.tv_fx:
                // Share sheet: builds a 400-pixel QR code for a share link that carries the live
                // id and the current userId. The poster is sized to the screen width minus 80 dp,
                // with 1.7 times that as height; a 1080 px screen at density 3 gives 840 by 1428.
                DialogFactory.showAllDialog1(this, R.layout.dialog_live_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View root, final Dialog dialog) {
                        ImageView iv_qrcode = root.findViewById(R.id.iv_qrcode);
                        ImageView iv_cover = root.findViewById(R.id.iv_cover);
                        LinearLayout ll_share_item = root.findViewById(R.id.ll_share_item);
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://live.example/hls/www/hdStatic/livevideo/index.html?livevideoId=" + id + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""), 400));
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                        linearParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);// 宽度为屏幕宽减去80dp
                        int new_height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 1.7);// 高度为宽度的1.7倍
                        linearParams.height = new_height;
                        iv_cover.setLayoutParams(linearParams);
                        GlideUtils.into1(sharePost, iv_cover);
                        TextView tv_bc = root.findViewById(R.id.tv_bc);
                        TextView tv_wx = root.findViewById(R.id.tv_wx);
                        TextView tv_pyq = root.findViewById(R.id.tv_pyq);
                        // Save, SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE all snapshot ll_share_item,
                        // so the image is the poster plus QR code as drawn at that moment. Each
                        // logs its own analytics event before acting and then dismisses the sheet.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivePlayAty.this, AnalyticsEvent.live_sharebc, AnalyticsEvent.live_sharebcRemark, id);
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(LivePlayAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivePlayAty.this, AnalyticsEvent.live_shareWx, AnalyticsEvent.live_shareWxRemark, id);
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(LivePlayAty.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(LivePlayAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(LivePlayAty.this, AnalyticsEvent.live_sharePyq, AnalyticsEvent.live_sharePyqRemark, id);
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(LivePlayAty.this, bitmap);
                                image.setThumb(image);  //缩略图
                                new ShareAction(LivePlayAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                    }
                });

                break;
            case R.id.iv_cw:
                // Auto turning is stopped before the banner and its close icon are hidden.
                // btn_shop stays, so the goods remain reachable through the sheet.
                convenientBanner.stopTurning();
                convenientBanner.setVisibility(View.GONE);
                iv_cw.setVisibility(View.GONE);
                break;



            // A tap on the video first closes the input panel if it is open.
            case R.id.player:

                onBackAction();
                break;
        }
    }

    @OnClick({R.id.player, R.id.iv_guan, R.id.btn_gift, R.id.tv_live_send, R.id.tv_live_count})
    public void OnclickGift(View v) {
        // Gift panel: btn_gift slides it in, the player or iv_guan slide it out, tv_live_count
        // picks a quantity and tv_live_send pays for the gift.
        switch (v.getId()) {
            case R.id.btn_gift:
                // The visibility checks keep the slide animations from replaying when the panel is
                // already in the wanted state.
                if (ll_gift.getVisibility() == View.GONE) {
                    ll_gift.startAnimation(animationIn);
                    ll_gift.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.player:
            case R.id.iv_guan:
                if (ll_gift.getVisibility() == View.VISIBLE) {
                    ll_gift.startAnimation(animationOut);
                    ll_gift.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_live_count:
                // The quantity menu writes into tv_live_count as "N >", and tv_live_send later
                // strips spaces and > to get N back. Presets are 19, 10, 6 and 1; tv_1 closes this
                // menu and opens a numeric entry dialog.
                DialogFactory.showAllDialog1(this, R.layout.dialog_count, R.style.CustomDialog2, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View root, final Dialog dialog) {
                        TextView tv_1 = root.findViewById(R.id.tv_1);
                        TextView tv_2 = root.findViewById(R.id.tv_2);
                        TextView tv_3 = root.findViewById(R.id.tv_3);
                        TextView tv_4 = root.findViewById(R.id.tv_4);
                        TextView tv_5 = root.findViewById(R.id.tv_5);
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFactory.showAllDialog1(LivePlayAty.this, R.layout.shuzi, R.style.custom_dialog2, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(final View root, final Dialog dialog) {
                                        final EditText et_1 = root.findViewById(R.id.et_1);
                                        TextView tv_1 = root.findViewById(R.id.tv_1);
                                        tv_1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Empty input and values of 0 or less are rejected
                                                // with a toast. In the last branches a value above
                                                // 19 gets a limit toast, and an accepted value is
                                                // written as "N >" before the dialog closes.
                                                if (!StringUtils.isNotEmpty(et_1.getText().toString())) {
                                                    UIHelper.showToast("请输入数字");
                                                } else {
                                                    if (Integer.parseInt(et_1.getText().toString()) <= 0) {
                                                        UIHelper.showToast("请输入大于0的数字");
                                                    } else if ("1762".equals(SharedPreferencesUtils.getString("userId", ""))) {
                                                        tv_live_count.setText(Integer.parseInt(et_1.getText().toString()) + " >");
                                                        dialog.dismiss();
                                                    } else if (Integer.parseInt(et_1.getText().toString()) > 19) {
                                                        UIHelper.showToast("最大数量不能超过19个哦");
                                                    } else {
                                                        tv_live_count.setText(Integer.parseInt(et_1.getText().toString()) + " >");
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                        root.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_live_count.setText("19" + " >");
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_live_count.setText("10" + " >");
                                dialog.dismiss();
                            }
                        });
                        tv_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_live_count.setText("6" + " >");
                                dialog.dismiss();
                            }
                        });
                        tv_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_live_count.setText("1" + " >");
                                dialog.dismiss();
                            }
                        });
                        root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_live_send:
                if (!TextUtils.isEmpty(tv_live_count.getText().toString()) || Integer.parseInt(tv_live_count.getText().toString().trim().replaceAll(" ", "").replaceAll(">", "")) != 0) {
                    // Stored points must cover quantity times giftPriceList[giftIndex - 1]. With
                    // 100 points, "10 >" and giftIndex 4 the cost is 10 * 50 = 500, so the
                    // recharge toast shows and nothing is sent.
                    if (Integer.parseInt(SharedPreferencesUtils.getString("points", "0")) >= (Integer.parseInt(tv_live_count.getText().toString().trim().replaceAll(" ", "").replaceAll(">", "")) * giftPriceList.get(giftIndex - 1))) {
                        // Before the request the panel closes, the send button is disabled and a
                        // loading dialog opens. liveVideoGift's callbacks undo the button state
                        // and close the dialog on both the response and the failure path.
                        ll_gift.startAnimation(animationOut);
                        ll_gift.setVisibility(View.GONE);
                        tv_live_send.setClickable(false);
                        tv_live_send.setEnabled(false);
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        liveVideoGift("" + giftIndex, tv_live_count.getText().toString().trim().replaceAll(" ", "").replaceAll(">", ""));
                    }else {
                        UIHelper.showToast("慧豆不足，请充值");
                    }
                } else {
                    UIHelper.showToast("礼物数不能为0");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clears the background of all ten tiles; callers then mark the one tile they select.
     */
    private void clearBg() {
        for (int i = 0; i < view1List.size(); i++) {
            view1List.get(i).setBackground(null);
        }
        for (int i = 0; i < view2List.size(); i++) {
            view2List.get(i).setBackground(null);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // When preference switch2 is false and the video is playing, the player is released. Then,
        // on API 23+ with overlay permission and no float window yet, a FloatWindow takes over the
        // stream. In the other cases the player is just released.
        if (!SharedPreferencesUtils.getBoolean("switch2", false)) {
            if (videoPlayer != null) {
                if (videoPlayer.isInPlayingState()) {
                    if (videoPlayer.getCurrentPlayer().getRenderProxy() != null) {
                        // Captures the current render size, which is used below only to tell
                        // landscape from portrait.
                        videoWidth = videoPlayer.getCurrentPlayer().getRenderProxy().getWidth();
                        videoHeight = videoPlayer.getCurrentPlayer().getRenderProxy().getHeight();
                    }

                    if (videoPlayer != null) {
                        videoPlayer.getCurrentPlayer().release();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                        if (FloatWindow.get() != null) {
                            return;
                        }
                        // Extras for FloatPlayer1View under keys of its own: the stream URL goes
                        // in as pullUrl, userId as publishUserId and sharePost as posterShareUrl.
                        Map<String, String> map = new HashMap<>();
                        map.put("rongChatroomId", roomId);
                        map.put("headImgUrl", headImgUrl);
                        map.put("publishCnname", publishCnname);
                        map.put("id", id);
                        map.put("pullUrl", url);
                        map.put("publishUserId", userId);
                        map.put("posterShareUrl", sharePost);
                        // Window size follows the video's shape, not its pixels. Unknown or
                        // landscape gives 7/10 by 63/160 of the screen width, and portrait gives
                        // 1/3 by 16/27. On a 1080 px wide screen that is 756 by 425, or 360 by
                        // 640.
                        if (videoWidth == 0) {
                            videoWidth = UIHelper.getDeviceWidth() * 7 / 10;
                            videoHeight = UIHelper.getDeviceWidth() * 63 / 160;
                        } else if (videoWidth >= videoHeight) {
                            videoWidth = UIHelper.getDeviceWidth() * 7 / 10;
                            videoHeight = UIHelper.getDeviceWidth() * 63 / 160;
                        } else {
                            videoWidth = UIHelper.getDeviceWidth() / 3;
                            videoHeight = UIHelper.getDeviceWidth() * 16 / 27;
                        }
                        UIHelper.collectEventLog(this, AnalyticsEvent.window_live, AnalyticsEvent.window_liveRemark, id);
                        // Built on the application context rather than this activity, which is
                        // being destroyed; the window is placed at 50, 200.
                        FloatPlayer1View floatPlayer1View = new FloatPlayer1View(MainApplication.context, url, map);
                        FloatWindow.with(MainApplication.context)
                                .setView(floatPlayer1View)
                                .setDesktopShow(true)
                                .setWidth(videoWidth)
                                .setHeight(videoHeight)
                                .setX(50) //调整x,y坐标
                                .setY(200)
                                .setMoveType(2) //移动类型
                                .setFilter(false)
                                .build();
                        FloatWindow.get().show();
                    }

                } else {
                    if (videoPlayer != null) {
                        videoPlayer.getCurrentPlayer().release();
                    }
                }
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }

        // Cancelled and nulled here; the listener set in onCreate and the status switch both guard
        // against null.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }

        // The handler is removed in both callbacks, so chat events stop reaching handleMessage
        // whether or not the quit succeeds.
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("Liveplay", "退出1");
                ChatroomKit.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(handler);
                L.e("Liveplay", "退出2");
            }
        });

    }

    //处理聊天室消息
    @Override
    public boolean handleMessage(Message message) {
        // Sent and arrived messages take the same path, chosen by content type. Barrage becomes
        // danmu, and ChatroomEnd swaps the player for the summary. Tips and quit notices are
        // dropped, and gifts animate. Everything else goes into the chat list, with side effects
        // for likes and welcomes. Always returns false.
        L.e("----" + message.what);
        switch (message.what) {
            case ChatroomKit.MESSAGE_ARRIVED:
            case ChatroomKit.MESSAGE_SENT:
                MessageContent content = ((io.rong.imlib.model.Message) message.obj).getContent();
                ((io.rong.imlib.model.Message) message.obj).getSenderUserId();
                if (content instanceof ChatroomBarrage) {
                    ChatroomBarrage msg = (ChatroomBarrage) content;
                    DanmuEntity danmu = new DanmuEntity();
                    danmu.setContent(msg.getContent());
                    // The danmu avatar and name come from the host fields headImgUrl and
                    // publishCnname; only content and type are taken from the message.
                    danmu.setPortrai1t1(headImgUrl);
                    danmu.setName(publishCnname);
                    danmu.setType(msg.getType());
                    // 将弹幕消息加到弹幕视图中
                    danmuContainerView.addDanmu(danmu);
                } else if (content instanceof ChatroomEnd) {
                    L.e("---结束------------------");
                    // End of show: the play area is hidden, the summary is shown and the viewing
                    // span is logged.
                    rl_play.setVisibility(View.GONE);
                    ll_jieshu.setVisibility(View.VISIBLE);
                    ChatroomEnd chatroomEnd = (ChatroomEnd) content;
                    // Counts under 1000 are shown as is. Under 10000 they are divided by 1000 with
                    // suffix k, and larger ones by 10000 with suffix w, rounded half up to two
                    // places. 2500 shows 2.5k and 12345 shows 1.23w; trailing zeros vanish because
                    // the double is printed, not the BigDecimal.
                    if (chatroomEnd.getExtra1() < 1000) {
                        tv_renci.setText("" + chatroomEnd.getExtra1());
                    } else if (chatroomEnd.getExtra1() < 10000) {
                        // The float goes straight into BigDecimal, so rounding acts on its binary
                        // value before setScale trims it to two decimals.
                        float num = (float) chatroomEnd.getExtra1() / 1000;
                        BigDecimal bigDecimal = new BigDecimal(num);
                        double f2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_renci.setText(f2 + "k");
                    } else {
                        float num = (float) chatroomEnd.getExtra1() / 10000;
                        BigDecimal bigDecimal = new BigDecimal(num);
                        double f2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_renci.setText(f2 + "w");
                    }
                    // Same thresholds and format for getExtra2 into tv_hot.
                    if (chatroomEnd.getExtra2() < 1000) {
                        tv_hot.setText("" + chatroomEnd.getExtra2());
                    } else if (chatroomEnd.getExtra2() < 10000) {
                        float num = (float) chatroomEnd.getExtra2() / 1000;
                        BigDecimal bigDecimal = new BigDecimal(num);
                        double f2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_hot.setText(f2 + "k");
                    } else {
                        float num = (float) chatroomEnd.getExtra2() / 10000;
                        BigDecimal bigDecimal = new BigDecimal(num);
                        double f2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_hot.setText(f2 + "w");
                    }

                    tv_shichang.setText(chatroomEnd.getExtra());
                    endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                    Params params = new Params();
                    params.setId(roomId);
                    params.setEndTime(endTime);
                    params.setStartTime(startTime);
                    UIHelper.collectEventLog1(LivePlayAty.this, AnalyticsEvent.live_time, AnalyticsEvent.live_timeRemark, params);
                } else if (content instanceof ChatroomTip || content instanceof ChatroomSwplusQuit) {
                } else if (content instanceof ChatroomGift) {
                    ChatroomGift gift = (ChatroomGift) content;
                    // Only gifts with a positive number and an id that giftPosition maps into the
                    // lists are animated; anything else is dropped silently. GiftId_3 with number
                    // 5 shows icon_live_jin, its name and a count of 5.
                    int giftPos = giftPosition(gift.getId());
                    if (gift.getNumber() > 0 && giftPos >= 0) {
                        GiftSendModel model = new GiftSendModel(gift.getNumber());
                        model.setGiftRes(giftList.get(giftPos));
                        model.setNickname(gift.getExtra());
                        model.setSig("送出" + giftNameList.get(giftPos));
                        giftView.addGift(model);
                    }
                } else {
                    // Text, like, welcome and any other type land in the chat list, and
                    // notifyDataSetChanged follows each add.
                    chatListAdapter.addMessage(((io.rong.imlib.model.Message) message.obj));
                    chatListAdapter.notifyDataSetChanged();

                    if (content instanceof ChatroomLike) {
                        // One heart is posted per like counted, so a ChatroomLike with counts 3
                        // floats three hearts and adds 3 to likeNum.
                        likeNum += ((ChatroomLike) content).getCounts();
                        for (int i = 0; i < ((ChatroomLike) content).getCounts(); i++) {
                            heartLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    int color = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                                    heartLayout.addHeart(color);
                                }
                            });
                        }
                    } else if (content instanceof ChatroomWelcome) {
                        L.e("1234zzzzzzzzz");
                        // Each welcome adds 3. With count 100, two welcomes show 106, and totals
                        // over 999999 show 999999+.
                        peopleCount += 3;
                        if ((count + peopleCount) > 999999) {
                            tv_room_onlive_people.setText("999999+");
                        } else {
                            tv_room_onlive_people.setText("" + (count + peopleCount));
                        }
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Maps a gift id such as GiftId_3 to list position 2 by stripping the prefix and subtracting
     * 1. Null, non-numeric text, 0, or anything past the shorter of giftList and giftNameList
     * gives -1. It reverses the id format built in liveVideoGift.
     */
    private int giftPosition(String giftId) {
        if (giftId == null) {
            return -1;
        }
        try {
            int index = Integer.parseInt(giftId.replaceAll("GiftId_", "").trim()) - 1;
            return (index >= 0 && index < giftList.size() && index < giftNameList.size()) ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Click throttle: returns true and records the time when more than MIN_CLICK_DELAY_TIME ms
     * have passed since the last accepted click. After an accept at 10000, a click at 12000 is
     * refused and one at 13500 is accepted, because refusals do not move lastClickTime.
     */
    public boolean check() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile clears all tiles, marks itself and sets giftIndex to its own number; tile n
        // maps to position n - 1 in the price and name lists.
        switch (v.getId()) {
            case R.id.ll_1:
                clearBg();
                ll_1.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 1;
                break;
            case R.id.ll_2:
                clearBg();
                ll_2.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 2;
                break;
            case R.id.ll_3:
                clearBg();
                ll_3.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 3;
                break;
            case R.id.ll_4:
                clearBg();
                ll_4.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 4;
                break;
            case R.id.ll_5:
                clearBg();
                ll_5.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 5;
                break;
            case R.id.ll_6:
                clearBg();
                ll_6.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 6;
                break;
            case R.id.ll_7:
                clearBg();
                ll_7.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 7;
                break;
            case R.id.ll_8:
                clearBg();
                ll_8.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 8;
                break;
            case R.id.ll_9:
                clearBg();
                ll_9.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 9;
                break;
            case R.id.ll_10:
                clearBg();
                ll_10.setBackgroundResource(R.drawable.ll_line_bg1);
                giftIndex = 10;
                break;
        }

    }

    private void connect(String token) {
        // Connects only in the main process, detected by comparing the package name with the
        // current process name; in other processes nothing happens. An empty token calls
        // UIHelper.clearApp instead of connecting. A connection error is ignored, which leaves the
        // room unjoined.
        if (getApplicationInfo().packageName.equals(MainApplication.getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与服务器的连接
             */
            if (StringUtils.isNotEmpty(token)) {
                L.e("MainActivity----------------------");
                RongIM.connect(token, new RongIMClient.ConnectCallback() {

                    /**
                     * 连接融云成功
                     * @param userid 当前 token 对应的用户 id
                     */
                    @Override
                    public void onSuccess(String userid) {
                        L.e("LoginActivity", "--onSuccess" + userid);
                        joinChatRoom(roomId);
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

                    }

                    /**
                     * 连接融云失败
                     * @param errorCode 错误码
                     */
                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {

                    }
                });
            } else {
                UIHelper.clearApp(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the recharge screen re-reads the stored points into tv_hd.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            tv_hd.setText(SharedPreferencesUtils.getString("points", "0"));
        }
    }

    //赠送礼物
    public void liveVideoGift(String giftId, String giftNum) {
        // Posts the selected gift with token, user, room, gift id and count; the caller has
        // already checked the points and disabled the send button.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("rongChatroomId", roomId);
        map.put("giftId", giftId);
        map.put("giftNum", giftNum);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoGift(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every response closes the loading dialog and re-enables tv_live_send, undoing
                // what the send click set. A null body ends here without a toast.
                LoadingDialog.closeLoadDialog();
                tv_live_send.setClickable(true);
                tv_live_send.setEnabled(true);
                if (response.body() == null) {
                    return;
                }
                String message = "";
                String result;
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:        //服务器返回数据成功，解析json数据

                            // On code 200 the ChatroomGift is built from giftIndex and
                            // tv_live_count as they are when the response arrives, not from the
                            // giftId and giftNum arguments. Its GiftId_n format is the one
                            // giftPosition parses back. The server's new points balance is then
                            // stored and shown.
                            ChatroomGift chatroomGift = new ChatroomGift();
                            chatroomGift.setId("GiftId_" + giftIndex);
                            chatroomGift.setNumber(Integer.parseInt(tv_live_count.getText().toString().trim().replaceAll(" ", "").replaceAll(">", "")));
                            chatroomGift.setExtra(SharedPreferencesUtils.getString("nickname", ""));
                            ChatroomKit.sendMessage(chatroomGift);
                            UIHelper.showToast("发送成功");
                            SharedPreferencesUtils.commitString("points", object.getString("points"));
                            tv_hd.setText(SharedPreferencesUtils.getString("points", "0"));
                            break;
                        default:        //服务器返回数据失败
                            // Any other code shows the server's message, and an IOException while
                            // reading the body shows a generic one.
                            message = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(LivePlayAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tv_live_send.setClickable(true);
                tv_live_send.setEnabled(true);
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LivePlayAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    //获取直播间商品
    private void findMyChatroomGoods() {

        // Fetches the goods attached to this room. The result decides whether btn_shop, the banner
        // and its close icon are visible.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongChatroomId", roomId);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoodsByChatroomId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String message = "";
                String result;
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:

                            List<Map<String, String>> mapList = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A non-empty list replaces listGoods in place, so the banner and the
                            // shop sheet keep seeing the same list. It then shows btn_shop, the
                            // banner and its close icon, and the banner auto-turns every 3000 ms.
                            // An empty or missing list clears the goods and hides all three.
                            if (mapList != null && mapList.size() > 0) {
                                listGoods.clear();
                                listGoods.addAll(mapList);
                                btn_shop.setVisibility(View.VISIBLE);
                                convenientBanner.setVisibility(View.VISIBLE);
                                iv_cw.setVisibility(View.VISIBLE);
                                // Each banner page is a LiveGoodsholder over banner_livegoods. A
                                // page click opens ShopDetail1 with that page's goodsId.
                                convenientBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public LiveGoodsholder createHolder(View itemView) {
                                        return new LiveGoodsholder(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.banner_livegoods;
                                    }
                                }, listGoods).setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        startActivity(new Intent(LivePlayAty.this, ShopDetail1.class).putExtra("id", listGoods.get(position).get("goodsId")));
                                    }
                                });
                                convenientBanner.startTurning(3000);
                            } else {
                                listGoods.clear();
                                btn_shop.setVisibility(View.GONE);
                                convenientBanner.setVisibility(View.GONE);
                                iv_cw.setVisibility(View.GONE);
                            }
                            break;

                        default:        //服务器返回数据失败
                            message = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(LivePlayAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading dialog is closed without a toast, and the goods
                // views keep their state.
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    //使用bitmap保存view
    public Bitmap loadBitmapFromView(View v) {
        // Draws the view into a new ARGB_4444 bitmap of its current size. The canvas is shifted by
        // the scroll offset so scrolled content lands at the origin. Null in gives null out, and a
        // view that has not been laid out has width or height 0, for which createBitmap throws.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return screenshot;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into a folder under the external storage root,
     * named fileName plus .jpg, and records the file in mPhotoFile. mkdir creates only that one
     * level. Write errors are printed, and the file is recorded either way.
     */
    public static void saveImageToGallery(Bitmap bmp, String fileName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例应用");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName1 = fileName + ".jpg";
        File file = new File(appDir, fileName1);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(file);
    }

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    //把生成的图片插入到相册中
    public void saveBmp2Gallery(Context context, Bitmap bmp1, String picName) {
        //保存图片
        saveImageToGallery(bmp1, picName);
        // After the copy from saveImageToGallery, a second JPEG at quality 90 and with the same
        // name goes to DCIM/Camera. Errors while writing it are swallowed.
        String PHOTOS_FOLDER_NAME = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String fileName = null;
        //系统相册目录
        File file = new File(PHOTOS_FOLDER_NAME, picName + ".jpg");
        FileOutputStream fos = null;
        try {
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            //通过io流的方式来压缩保存图片
            bmp1.compress(Bitmap.CompressFormat.JPEG, 90, fos);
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
        //其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp1, fileName, null);
        // 最后通知图库更新 刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points at the DCIM/Camera file so the gallery indexes it; insertImage
        // above adds the bitmap to MediaStore separately.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Pager adapter over prebuilt page views. instantiateItem adds the stored view and returns it
     * as the page key, so isViewFromObject is an identity check, and destroyItem removes the same
     * view. Pages are reused and never inflated again.
     */
    class MyAdapter extends PagerAdapter {
        private ArrayList<View> views;
        private Context context;

        public MyAdapter(ArrayList<View> views, Context context) {
            this.views = views;
            this.context = context;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Banner page for one goods map. initView runs once per holder to find the views, and updateUI
     * fills them for each item.
     */
    public class LiveGoodsholder extends Holder<Map<String, String>> {
        ImageView img;
        TextView tv_title;
        TextView tv_price;

        public LiveGoodsholder(View itemView) {
            super(itemView);
        }


        @Override
        protected void initView(View itemView) {
            img = itemView.findViewById(R.id.img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void updateUI(Map<String, String> data) {
            // The image comes from goodsPoster, and the title is blank when goodsName is empty.
            GlideUtils.into1(data.get("goodsPoster"), img);
            if (StringUtils.isNotEmpty(data.get("goodsName"))) {
                tv_title.setText(data.get("goodsName"));
            } else {
                tv_title.setText("");
            }
            // A cashAmount ending in .0 or .00 loses that ending: 12.0 and 12.00 both become 12,
            // while 12.50 stays. With huidouCount 30 the price reads ¥12+30 followed by the points
            // unit. With only huidouCount it shows just the points, and with neither it shows 0.
            if (StringUtils.isNotEmpty(data.get("cashAmount"))) {
                String cashAmount = data.get("cashAmount");
                if (cashAmount.endsWith(".0")) {
                    cashAmount = cashAmount.substring(0, cashAmount.length() - 2);
                } else if (cashAmount.endsWith(".00")) {
                    cashAmount = cashAmount.substring(0, cashAmount.length() - 3);
                }
                if (StringUtils.isNotEmpty(data.get("huidouCount"))) {
                    tv_price.setText("¥" + cashAmount + "+" + data.get("huidouCount") + "慧豆");
                } else {
                    tv_price.setText("¥" + cashAmount);
                }
            } else {
                if (StringUtils.isNotEmpty(data.get("huidouCount"))) {
                    tv_price.setText(data.get("huidouCount") + "慧豆");
                } else {
                    tv_price.setText("0");
                }
            }
        }

    }


    //获取直播间权限
    private void liveVideoJurisdiction() {
        // Asks the server what this user may watch for the live id, and records the answer in
        // isFlag1.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("liveId", id);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoJurisdiction(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Responses that arrive while the activity is finishing are dropped.
                if (LivePlayAty.this != null && !LivePlayAty.this.isFinishing()) {
                    L.e(response.code());
                    // A null body shows a retry toast and stops here.
                    if (response.body() == null) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(LivePlayAty.this, "请求失败，请重试");
                        return;
                    }
                    String result;
                    String message = "";
                    try {
                        result = response.body().string();
                        L.e(result);
                        JSONObject object = JSON.parseObject(result);
                        int code = object.getInteger("code");
                        // Code 202 sets isFlag1, code 200 changes nothing, and any other code
                        // toasts the server's message.
                        switch (code) {
                            case 202:
                                isFlag1 = true;
                                break;
                            case 200:        //服务器返回数据成功

                                break;
                            default:        //服务器返回数据失败
                                message = object.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = "服务器返回数据失败!";
                    }

                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (LivePlayAty.this != null && !LivePlayAty.this.isFinishing()) {
                    UIHelper.showToast("无法连接服务器,请检查网络!");
                }
            }
        });
    }

    private void tcdialog() {
         // Called from the trial timer's onFinish. isFlag2 is set while the dialog is built, so
         // later calls return here and the dialog appears at most once per screen.
         if (isFlag2){
             return;
         }
        DialogFactory.showAllDialog3(this, R.layout.livehf_dialog,
                R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View root, final Dialog dialog) {
                        isFlag2 = true;
                        TextView tv_1 = root.findViewById(R.id.tv_1);
                        TextView tv_2 = root.findViewById(R.id.tv_2);
                        // tv_1 dismisses the dialog and finishes this screen. tv_2 stores
                        // sourcefrom as 8 and opens VipWebAty on a page carrying the user's id,
                        // leaving this screen open beneath it.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferencesUtils.commitString("sourcefrom", "8");
                                startActivity(new Intent(LivePlayAty.this, VipWebAty.class)
                                        .putExtra("url", "https://live.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }


}
