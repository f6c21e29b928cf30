/*
 * Runs the host side of a live show: it drives an alivc camera pusher for preview, push, pause and
 * resume, zoom, focus, flash and beauty filters, and at the same time joins a RongIM chat room
 * whose messages feed danmaku, the chat list, hearts, gifts and a running heat score. onCreate
 * builds the push config, starts the pusher and its listeners, then connects or joins the room;
 * the surface callback starts the preview, and the iv_begin button starts, pauses and resumes the
 * push. Chat events reach handleMessage through the shared handler and update the counters
 * peopleCount, hotcomment, hotwelcome and hotGigt. Ending the show runs stopPush, then
 * findIsOnLine, which broadcasts a ChatroomEnd summary and marks the room offline with
 * updateIsOnLine("0"). Other HTTP helpers load questions, member details and goods for dialogs.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.detect.TaoFaceFilter;
import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.ChatroomKit;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChatListAdapter;
import com.alrovan.swplus.adapter.MemberAdapter;
import com.alrovan.swplus.adapter.QuestionAdapter;
import com.alrovan.swplus.adapter.ShopLiveAdapter;
import com.alrovan.swplus.danmu.DanmuAdapter;
import com.alrovan.swplus.danmu.DanmuEntity;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.gift.GiftSendModel;
import com.alrovan.swplus.gift.GiftView;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.live.SharedPreferenceUtils;
import com.alrovan.swplus.learn.liveroom.view.AlivcBeautySettingView;
import com.alrovan.swplus.learn.liveroom.view.AnimUitls;
import com.alrovan.swplus.learn.liveroom.view.BeautyConstants;
import com.alrovan.swplus.learn.liveroom.view.BeautyParams;
import com.alrovan.swplus.learn.liveroom.view.OnBeautyParamsChangeListener;
import com.alrovan.swplus.learn.liveroom.view.OnViewClickListener;
import com.alrovan.swplus.message.ChatroomBarrage;
import com.alrovan.swplus.message.ChatroomEnd;
import com.alrovan.swplus.message.ChatroomGift;
import com.alrovan.swplus.message.ChatroomLike;
import com.alrovan.swplus.message.ChatroomSwplusQuit;
import com.alrovan.swplus.message.ChatroomTip;
import com.alrovan.swplus.message.ChatroomWelcome;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.NetWorkUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ClearScreenLayout1;
import com.alrovan.swplus.widget.HorizontalListView;
import com.alrovan.swplus.widget.like.HeartLayout;
import com.alrovan.swplus.widget.panel.InputPanel;
import com.alrovan.swplus.xdanmuku.DanmuContainerView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Handler.Callback so that the handler field can pass ChatroomKit events to
 * handleMessage on the main thread, without subclassing Handler.
 */
public class LiveAty extends AppCompatActivity implements Handler.Callback {

    /**
     * Status bar height read from SystemBarTintManager in onCreate; it stays 0 below KitKat, where
     * the tint block is skipped.
     */
    public int barHeight = 0;
    /**
     * Minimum gap in milliseconds that check() enforces between two member-list refreshes
     * triggered by welcome messages.
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Push address from the "url_key" intent extra; it is passed unchanged to startPush or
     * startPushAysnc on the first start press of iv_begin.
     */
    private String mPushUrl = null;
    /**
     * Tracks the preview surface lifecycle; the preview is started only on the first move out of
     * UNINITED, see mCallback.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

    /**
     * Created and initialised in onCreate, destroyed and set to null in onDestroy; the camera,
     * flash and beauty handlers call it directly, so they expect onCreate to have run.
     */
    private AlivcLivePusher mAlivcLivePusher = null;
    public SurfaceView mPreviewView;
    /**
     * Distance and velocity thresholds that onFling compares the swipe against.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * Last network type reported by NetWorkUtils.getAPNType; ConnectivityChangedReceiver compares
     * new broadcasts against it to detect a real change of network type.
     */
    private int mNetWork = 0;//用于判断网络是否发生切换

    /**
     * Set when the host pauses through iv_begin and cleared on resume or stop; onResume skips
     * resuming the push while it is true, so a pause chosen by the host survives leaving and
     * returning to the app.
     */
    private boolean isPause = false;
    /**
     * Selects the async or blocking pusher call for preview, push start and resume; every such
     * call site branches on it.
     */
    private boolean mAsync = true;//默认异步调用

    /**
     * 外部主流输入子线程开关
     */
    private boolean videoThreadOn = false;

    /**
     * 外部音频输入子线程开关
     */
    private boolean audioThreadOn = false;
    /**
     * Flash state last chosen on the back camera; it is restored on the flash button when the host
     * switches back from the front camera.
     */
    private boolean flashState = true;
    /**
     * Compared against the CAMERA_TYPE_FRONT and CAMERA_TYPE_BACK ids; it is toggled on every
     * camera switch so mirroring and the flash button follow the active camera.
     */
    private int mCameraId = 1;
    /**
     * 推流配置
     */
    private AlivcLivePushConfig mAlivcLivePushConfig;

    /**
     * Created and released by the pusher's custom filter and detect callbacks below; both stay
     * null outside those calls, and every callback checks for null first.
     */
    TaoBeautyFilter taoBeautyFilter;
    TaoFaceFilter taoFaceFilter;
    CountDownTimer timer;

    @BindView(R.id.flash)
    ImageView mFlash;
    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.beauty_set_view)
    AlivcBeautySettingView beautySettingView;
    @BindView(R.id.rl_daihuo)
    RelativeLayout rl_daihuo;

    /**
     * Built while the activity is constructed on the main thread, so its messages run on the main
     * looper; it is registered with ChatroomKit in onCreate and removed in the quit callbacks of
     * onDestroy.
     */
    private Handler handler = new Handler(this);

    /**
     * Order matters here: window flags come first, then the layout and ButterKnife binding, the
     * gift tables, the push config and pusher init, the touch and pusher listeners, and only then
     * the chat room setup, which needs the bound views and adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait here, yet onConfigurationChanged still maps any
        // reported rotation to a pusher preview orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Android N and later the DecorView keeps its own semi-transparent status bar
            // colour; reflection writes TRANSPARENT into that private field. Any failure, such as
            // a missing class or field, is swallowed and leaves the default colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Class decorViewClazz = null;
                try {
                    decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {

                }
            }
            // A translucent status bar with tint alpha 0 lets the layout draw under the status
            // bar; barHeight records that bar's height.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0.0f);
        }

//设置界面的布局文件
        ActivityCollector.addActivity(this, getClass());
        // ButterKnife.bind has to follow setContentView because it looks up every @BindView id in
        // the inflated layout; binding also wires both @OnClick methods.
        setContentView(R.layout.live);
        ButterKnife.bind(this);
        mPushUrl = getIntent().getStringExtra("url_key");
        /**
         * 初始化预览界面。
         */
        initView();
        // Four gift slots can animate at once.
        giftView.setViewCount(4);
        giftView.init();
        // giftList (icon), giftNameList (label) and giftPriceList (unit price) are parallel lists
        // that must keep the same length and order; giftIndexOf maps a gift id to one position in
        // all three, for example "GiftId_3" to index 2, whose price is 20.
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
        // Unit prices feed the heat score: each received gift adds number × price × 5 to hotGigt
        // in handleMessage.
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
        /**
         * 初始化推流配置
         */
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        /**
         * 设置推流配置中的推流镜像是否打开，true-打开；false-关闭。
         */
        mAlivcLivePushConfig.setPushMirror(true);
        /**
         * 设置推流配置中的预览镜像是否打开，true-打开；false-关闭。
         */
        mAlivcLivePushConfig.setPreviewMirror(false);

        /**
         * 设置推流配置中的分辨率。
         */
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        // Resolution-first quality mode at 720P, with push mirroring on and preview mirroring off
        // as set above.
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);
        // Optional placeholder images are read from a fixed folder on external storage; if a file
        // is absent the matching setting is left unset and the pusher keeps its default.
        File pictemp = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "示例应用" + File.separator + "pictemp");
        //竖屏推流
        if (mAlivcLivePushConfig.getPreviewOrientation() != AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()
                && mAlivcLivePushConfig.getPreviewOrientation() != AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()) {
            // Portrait branch, taken unless the config's preview orientation is one of the two
            // landscape values: one image for poor network, one for the paused state.
            File poorNetworkFile = new File(pictemp.getAbsolutePath(), "poor_network.png");
            if (poorNetworkFile.exists()) {
                mAlivcLivePushConfig.setNetworkPoorPushImage(poorNetworkFile.getAbsolutePath());
            }
            File pushFile = new File(pictemp.getAbsolutePath(), "background_push.png");
            if (pushFile.exists()) {
                mAlivcLivePushConfig.setPausePushImage(pushFile.getAbsolutePath());
            }
        } else {//横屏推流
            // Landscape branch: the same two settings with the "_land" image variants.
            File poorNetworkFile = new File(pictemp.getAbsolutePath(), "poor_network_land.png");
            if (poorNetworkFile.exists()) {
                mAlivcLivePushConfig.setNetworkPoorPushImage(poorNetworkFile.getAbsolutePath());
            }
            File pushFile = new File(pictemp.getAbsolutePath(), "background_push_land.png");
            if (pushFile.exists()) {
                mAlivcLivePushConfig.setPausePushImage(pushFile.getAbsolutePath());
            }
        }
        // Aspect fill: the preview covers the whole view and crops whatever does not fit.
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        /**
         * 初始化推流
         */
        mAlivcLivePusher = new AlivcLivePusher();
        // If init throws, the message is shown through showDialog1, whose OK button finishes the
        // activity; execution still goes on through the rest of onCreate.
        try {
            mAlivcLivePusher.init(getApplicationContext(), mAlivcLivePushConfig);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showDialog1(this, e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showDialog1(this, e.getMessage());
        }

        //人脸检测
        mAlivcLivePusher.setCustomDetect(new AlivcLivePushCustomDetect() {
            @Override
            public void customDetectCreate() {
                // The pusher calls create, process and destroy on this detector; the TaoFaceFilter
                // exists only after customDetectCreate.
                taoFaceFilter = new TaoFaceFilter(getApplicationContext());
                taoFaceFilter.customDetectCreate();
            }

            @Override
            public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) {
                // Without a face filter, process returns 0 instead of a detection result.
                if (taoFaceFilter != null) {
                    return taoFaceFilter.customDetectProcess(data, width, height, rotation, format, extra);
                }
                return 0;
            }

            @Override
            public void customDetectDestroy() {
                if (taoFaceFilter != null) {
                    taoFaceFilter.customDetectDestroy();
                }
            }
        });

        //美颜滤镜
        mAlivcLivePusher.setCustomFilter(new AlivcLivePushCustomFilter() {
            @Override
            public void customFilterCreate() {
                // The beauty filter is built inside the pusher's create callback, not in onCreate.
                taoBeautyFilter = new TaoBeautyFilter();
                taoBeautyFilter.customFilterCreate();
            }

            @Override
            public void customFilterUpdateParam(float v, float v1, float v2, float v3, float v4, float v5, float v6) {
                if (taoBeautyFilter != null) {
                    taoBeautyFilter.customFilterUpdateParam(v, v1, v2, v3, v4, v5, v6);
                }
            }

            @Override
            public void customFilterSwitch(boolean on) {
                if (taoBeautyFilter != null) {
                    taoBeautyFilter.customFilterSwitch(on);
                }
            }

            @Override
            public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
                if (taoBeautyFilter != null) {
                    return taoBeautyFilter.customFilterProcess(inputTexture, textureWidth, textureHeight, extra);
                }
                // Without a filter the input texture id is returned unchanged, so frames pass
                // through unfiltered rather than failing.
                return inputTexture;
            }

            @Override
            public void customFilterDestroy() {
                if (taoBeautyFilter != null) {
                    taoBeautyFilter.customFilterDestroy();
                }
                // Nulling after destroy makes later callbacks take their fallback paths until the
                // next customFilterCreate.
                taoBeautyFilter = null;
            }
        });

        /**
         *  初始化手势检测：双指缩放调焦，单击对焦
         */
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), mScaleGestureDetector);
        // Field initialisers run before onCreate, so mScaleGestureDetector and mGestureDetector
        // already exist when these detectors are built.
        mDetector = new GestureDetector(getApplicationContext(), mGestureDetector);

        // Two or more pointers go to the zoom detector and a single pointer goes to tap-to-focus.
        // Returning false leaves the event unconsumed, so the view's own click handling, including
        // the @OnClick bound to preview_view, still runs.
        mPreviewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getPointerCount() >= 2 && mScaleDetector != null) {
                    mScaleDetector.onTouchEvent(event);
                } else if (event.getPointerCount() == 1 && mDetector != null) {
                    mDetector.onTouchEvent(event);
                }
                return false;
            }
        });

        // Baseline network type for ConnectivityChangedReceiver.
        mNetWork = NetWorkUtils.getAPNType(this);

        // iv_begin starts selected; in Onclick the selected state means press to start or resume
        // the push, and each press flips it.
        iv_begin.setSelected(true);
        /**
         * 设置推流的信息、错误和网络回调
         */
        if (mAlivcLivePusher != null) {
            // Listeners are attached after init; their callbacks show toasts and dialogs through
            // helpers that post to the main looper.
            mAlivcLivePusher.setLivePushInfoListener(mPushInfoListener);//推流信息的监听者。
            mAlivcLivePusher.setLivePushErrorListener(mPushErrorListener);//推流错误的监听者。
            mAlivcLivePusher.setLivePushNetworkListener(mPushNetworkListener);//推流网络通知的监听者。
        }
//初始化美颜界面
        initBeautyView();
        // The question adapter shares the list field, which liveVideoQuestionList clears and
        // refills in place before notifying it.
        adapter = new QuestionAdapter(this, list);

        // The handler is registered before the room is joined, so room messages are already routed
        // to handleMessage.
        ChatroomKit.addEventHandler(handler);
        roomId = getIntent().getStringExtra("rongChatroomId");
        L.e("rongChatroomId" + roomId);
        headImgUrl = getIntent().getStringExtra("headImgUrl");
        publishCnname = getIntent().getStringExtra("publishCnname");
        count = getIntent().getIntExtra("count", 0);
        // ChatroomKit gets the room and current user before any send; the avatar Uri is null when
        // no headImgUrl is stored.
        ChatroomKit.setCurrentRoomId(roomId);
        ChatroomKit.setCurrentUser(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
        GlideUtils.into(headImgUrl, iv_host_header);
        tv_holder_name.setText(publishCnname);
        // count from the intent is the starting audience figure; handleMessage shows count +
        // peopleCount as welcomes arrive.
        tv_room_onlive_people.setText("" + count);

        // initView1 must run before messages come in, because handleMessage uses the
        // chatListAdapter it creates.
        initView1();
        // Either connects first and joins on success, or joins at once when RongIM is already
        // connected.
        startLiveShow();
        // The highlight's click listener is empty, so tapping the highlighted iv_begin area does
        // nothing; the guide closes only through iv_yindao2.
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .build();
        GuidePage page = GuidePage.newInstance()
                .addHighLightWithOptions(iv_begin, HighLight.Shape.ROUND_RECTANGLE, options);
        // alwaysShow(true) shows the guide on every entry whatever the label, and
        // setEverywhereCancelable(false) stops taps outside from closing it.
        NewbieGuide.with(this).setLabel("guide20").alwaysShow(true)
                .addGuidePage(page.setLayoutRes(R.layout.view_guide_simple5).setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (controller != null) {
                                            controller.remove();
                                        }
                                    }
                                });
                            }
                        }))
                .show();
        // These views are hidden and restored together by the clear-screen toggle in Onclick1.
        clearScreenLayout.addClearViews(layout_host, danmuContainerView, giftView, rl_daihuo, heartLayout, chatListView, bottom_bar, inputPanel, beautySettingView);
    }

    /**
     * Set true on the first start press; later start presses resume instead of starting again, and
     * both exit paths call stopPush only when it is set.
     */
    private boolean firstPush = false;
    /**
     * Added to count for the displayed audience, +3 per ChatroomWelcome; also sent as the audience
     * figure when findIsOnLine's request fails.
     */
    int peopleCount = 0;
    @BindView(R.id.layout_host)
    LinearLayout layout_host;
    @BindView(R.id.iv_host_header)
    RoundedImageView iv_host_header;

    @BindView(R.id.gv_room_member)
    HorizontalListView hlvMember;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_renci)
    TextView tv_renci;

    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_holder_name)
    TextView tv_holder_name;
    @BindView(R.id.tv_room_onlive_people)
    TextView tv_room_onlive_people;
    @BindView(R.id.danmuContainerView)
    DanmuContainerView danmuContainerView;
    private ChatListAdapter chatListAdapter;
    @BindView(R.id.chat_listview)
    ListView chatListView;
    @BindView(R.id.input_panel)
    InputPanel inputPanel;
    @BindView(R.id.bottom_bar)
    LinearLayout bottom_bar;
    @BindView(R.id.iv_begin)
    ImageView iv_begin;
    @BindView(R.id.tv_daihuo)
    TextView tv_daihuo;
    @BindView(R.id.ll_jieshu)
    LinearLayout ll_jieshu;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;

    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.btn_clear)
    ImageView btn_clear;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    @BindView(R.id.btn_heart)
    ImageView btn_heart;

    @BindView(R.id.giftView)
    GiftView giftView;
    @BindView(R.id.clearScreen)
    ClearScreenLayout1 clearScreenLayout;

    private String roomId;
    /**
     * One slot per member returned by getUser_2, filled from the user cache or by findUserById;
     * the member strip adapter is built only once every slot is non-null.
     */
    UserInfo[] memberUserInfos;

    /**
     * Chooses the way into the chat room: when RongIM is not CONNECTED, connect() uses the stored
     * token and joins on success; otherwise it joins directly.
     */
    private void startLiveShow() {
        L.e("roomId" + roomId);
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            connect(SharedPreferencesUtils.getString("rongCloudToken", ""));
        } else {
            joinChatRoom(roomId);
        }
    }

    private void joinChatRoom(String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                L.e("加入成功");
                // After joining, the host announces itself with a ChatroomWelcome that carries the
                // stored user id in id and the nickname in extra.
                ChatroomWelcome chatroomWelcome = new ChatroomWelcome();
                chatroomWelcome.setId(SharedPreferencesUtils.getString("rongUserId", ""));
                chatroomWelcome.setExtra(SharedPreferencesUtils.getString("nickname", ""));
                ChatroomKit.sendMessage(chatroomWelcome);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join is only logged and reported in a toast; nothing retries it.
                L.e("errorCode" + errorCode);
                UIHelper.showToast(LiveAty.this, "聊天室加入失败,请重新进入!");
            }
        });
    }

    /**
     * Rebuilds the member strip: it asks for up to 8 members in RC_CHAT_ROOM_MEMBER_DESC order,
     * allocates a new memberUserInfos array, fills cached users directly and fetches the rest
     * through findUserById. Whichever path fills the last empty slot sets the adapter, so the
     * strip updates only when all shown members are known.
     */
    private void getUser_2() {
        // 第一个参数为聊天室ID，第二个参数为返回用户数，第三个为排序方式
        RongIMClient.getInstance().getChatRoomInfo(roomId, 8, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                Random random = new Random();
                int i1 = random.nextInt(10);
                int count = 0;
                List<ChatRoomMemberInfo> memberInfo = chatRoomInfo.getMemberInfo();
                // A null or empty member list leaves the previous array and adapter as they were.
                if (memberInfo != null && !memberInfo.isEmpty()) {
                    // 初始化
                    memberUserInfos = new UserInfo[memberInfo.size()];
                    for (int i = 0; i < memberInfo.size(); i++) {
                        // On a cache miss the part after the "U" in the user id goes to the
                        // server: "U1024" splits into ["", "1024"] and "1024" is sent; the reply
                        // fills slot i.
                        if (RongUserInfoManager.getInstance().getUserInfo(memberInfo.get(i).getUserId()) == null) {
                            //如果内存中不存在，则通过网络请求获取
                            findUserById(memberInfo.get(i).getUserId().split("U")[1], i);
                        } else {
                            //从内存中获取用户头贴和昵称
                            memberUserInfos[i] = RongUserInfoManager.getInstance().getUserInfo(memberInfo.get(i).getUserId());
                            // Recounts the filled slots after each cached fill; with 3 members
                            // where slot 1 still waits on the network, the count stays 2 and no
                            // adapter is set here.
                            count = 0;
                            for (int j = 0; j < memberUserInfos.length; j++) {
                                if (memberUserInfos[j] != null) {
                                    count++;
                                }
                            }
                            if (count == memberUserInfos.length) {
                                memberAdapter = new MemberAdapter(LiveAty.this, memberUserInfos, true);
                                hlvMember.setAdapter(memberAdapter);
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * MESSAGE_ARRIVED and MESSAGE_SENT share one path, so the host's own sent messages are
     * rendered and counted like the viewers'. The content type picks the branch: barrage to
     * danmaku, quit to the end flow, end to the summary panel, tip to a dialog, gift to the gift
     * view, everything else to the chat list. Returning false lets Handler also run its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case ChatroomKit.MESSAGE_ARRIVED:
            case ChatroomKit.MESSAGE_SENT:
             final MessageContent messageContent = ((Message) msg.obj).getContent();
                ((Message) msg.obj).getSenderUserId();
                if (messageContent instanceof ChatroomBarrage) {
                    ChatroomBarrage barrage = (ChatroomBarrage) messageContent;
                    DanmuEntity entity = new DanmuEntity();
                    entity.setContent(barrage.getContent());
                    // Danmaku entries carry the host's avatar and name from the intent, not the
                    // sender's.
                    entity.setPortrai1t1(headImgUrl);
                    entity.setName(publishCnname);
                    entity.setType(barrage.getType());
                    danmuContainerView.addDanmu(entity);
                } else if (messageContent instanceof ChatroomSwplusQuit) {
                        // A quit request ends the show through findIsOnLine when a push was
                        // started (beginTime set); otherwise the screen closes at once with
                        // RESULT_OK and flag "1".
                        if (StringUtils.isNotEmpty(beginTime)) {
                            endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                            findIsOnLine();
                            L.e("------------发送结束------------------");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("flag", "1");
                            setResult(RESULT_OK, intent);
                            finish();
                    }
                } else if (messageContent instanceof ChatroomEnd) {
                    // Swaps the live view for the summary panel: extra holds the formatted
                    // duration, extra1 the audience total and extra2 the heat score.
                    rl_view.setVisibility(View.GONE);
                    ll_jieshu.setVisibility(View.VISIBLE);
                    tv_shichang.setText(((ChatroomEnd) messageContent).getExtra());
                    GlideUtils.into(headImgUrl, iv_head);
                    tv_name.setText(publishCnname);
                    // Below 1000 the number is shown as is, below 10000 in thousands with "k",
                    // otherwise in ten-thousands with "w", rounded half-up to two decimals. 1500
                    // gives "1.5k", 12345 gives 1.2345 → 1.23 → "1.23w"; the double drops extra
                    // zeros, so 2000 shows as "2.0k".
                    if (((ChatroomEnd) messageContent).getExtra1() < 1000) {
                        tv_renci.setText("" + ((ChatroomEnd) messageContent).getExtra1());
                    } else if (((ChatroomEnd) messageContent).getExtra1() < 10000) {
                        float extra = ((ChatroomEnd) messageContent).getExtra1() / 1000f;
                        BigDecimal bigDecimal = new BigDecimal(extra).setScale(2, BigDecimal.ROUND_HALF_UP);
                        double doubleValue = bigDecimal.doubleValue();
                        tv_renci.setText(doubleValue + "k");
                    } else {
                        float extra = ((ChatroomEnd) messageContent).getExtra1() / 10000f;
                        BigDecimal bigDecimal = new BigDecimal(extra).setScale(2, BigDecimal.ROUND_HALF_UP);
                        double doubleValue = bigDecimal.doubleValue();
                        tv_renci.setText(doubleValue + "w");
                    }
                    // The heat score is scaled the same way as the audience total.
                    if (((ChatroomEnd) messageContent).getExtra2() < 1000) {
                        tv_hot.setText("" + ((ChatroomEnd) messageContent).getExtra2());
                    } else if (((ChatroomEnd) messageContent).getExtra2() < 10000) {
                        float extra = ((ChatroomEnd) messageContent).getExtra2() / 1000f;
                        BigDecimal bigDecimal = new BigDecimal(extra).setScale(2, BigDecimal.ROUND_HALF_UP);
                        double doubleValue = bigDecimal.doubleValue();
                        tv_hot.setText(doubleValue + "k");
                    } else {
                        float extra = ((ChatroomEnd) messageContent).getExtra2() / 10000f;
                        BigDecimal bigDecimal = new BigDecimal(extra).setScale(2, BigDecimal.ROUND_HALF_UP);
                        double doubleValue = bigDecimal.doubleValue();
                        tv_hot.setText(doubleValue + "w");
                    }
                } else if (messageContent instanceof ChatroomTip) {
                    final ChatroomTip tips = (ChatroomTip) messageContent;
                    // The tip text appears in a top-aligned dialog; a tap anywhere on it or on the
                    // submit button closes it.
                    DialogFactory.showAllDialog1(LiveAty.this, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            TextView txtMsg = view.findViewById(R.id.txtMsg);
                            TextView txtSubmit = view.findViewById(R.id.txtSubmit);
                            txtMsg.setText(tips.getExtra());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            txtSubmit.setText("我知道了");
                        }
                    });
                } else if (messageContent instanceof ChatroomGift) {
                    final ChatroomGift gift = (ChatroomGift) messageContent;
                    // Gifts with a count of zero or less and unknown ids are dropped; break leaves
                    // the switch without touching the chat list.
                    if (gift.getNumber() > 0) {
                        int giftIndex = giftIndexOf(gift.getId());
                        if (giftIndex < 0) {
                            break;
                        }

                        final GiftSendModel model = new GiftSendModel(gift.getNumber());
                        model.setGiftRes(giftList.get(giftIndex));
                        model.setNickname(gift.getExtra());
                        model.setSig("送出" + giftNameList.get(giftIndex));
                        giftView.addGift(model);
                        // For example, 3 gifts with id "GiftId_2" (price 5) add 3 × 5 × 5 = 75 to
                        // the heat score.
                        hotGigt = hotGigt + gift.getNumber() * giftPriceList.get(giftIndex) * 5;
                        break;
                    } else {
                        break;
                    }

                }else {
                    // Every remaining type, likes and welcomes included, is added to the chat list
                    // before its side effects below run.
                    chatListAdapter.addMessage((Message) msg.obj);
                    chatListAdapter.notifyDataSetChanged();
                    if (messageContent instanceof ChatroomLike) {
                        // Likes add their count to likeNum and post one heart per like, each with
                        // random RGB parts in 0..254.
                        likeNum = likeNum + ((ChatroomLike) messageContent).getCounts();
                        for (int i = 0; i < ((ChatroomLike) messageContent).getCounts(); i++) {
                            heartLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 随机颜色
                                    int color = Color.rgb(random.nextInt(255), random.nextInt(255),
                                            random.nextInt(255));
                                    heartLayout.addHeart(color);
                                }
                            });
                        }
                    } else if (messageContent instanceof ChatroomWelcome) {
                        L.e("4567zzzzzzzzz");
                        // Each welcome adds 3 to the shown audience and 2 to hotwelcome; the label
                        // reads "999999+" once count + peopleCount passes 999999.
                        peopleCount = peopleCount + 3;
                        hotwelcome = hotwelcome + 2;
                        if (count + peopleCount > 999999) {
                            tv_room_onlive_people.setText("999999+");
                        } else {
                            tv_room_onlive_people.setText("" + (count + peopleCount));
                        }
                        // check() throttles member refreshes to one every 3 seconds, so a burst of
                        // welcomes triggers getUser_2 once.
                        if (check()) {
                            L.e("456zzzzzzzzz");
                            getUser_2();
                        }
                    } else {
                        // Any other content, plain text messages included, adds 3 to hotcomment.
                        hotcomment = hotcomment + 3;
                    }
                }

                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Builds the danmaku and chat list adapters and wires the input panel; chatListAdapter must
     * exist before handleMessage runs.
     */
    private void initView1() {
        danmuContainerView.setAdapter(new DanmuAdapter(this));
        chatListAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatListAdapter);

        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content, int inputType) {
                // Text input goes out as a TextMessage and barrage input as a ChatroomBarrage;
                // other input types send nothing, and the keyboard is hidden in every case.
                if (inputType == InputPanel.TYPE_TEXT) {
                    ChatroomKit.sendMessage(TextMessage.obtain(content));
                } else if (inputType == InputPanel.TYPE_BARRAGE) {
                    ChatroomBarrage barrage = new ChatroomBarrage();
                    barrage.setContent(content);
                    ChatroomKit.sendMessage(barrage);
                }

                UIHelper.hideSoftKeyboard(LiveAty.this);
            }
        });
    }
    /**
     * Posts to the main looper so pusher callbacks can call it from any thread; a null message is
     * ignored.
     */
    private void showToast(final String msg) {

        if (msg == null) {
            return;
        }

        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (LiveAty.this != null) {
                    Toast toast = Toast.makeText(LiveAty.this, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
    /**
     * Info dialog posted to the main looper; its OK button only closes it.
     */
    private void showDialog(final Context context, final String msg) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(msg);
                builder.setNegativeButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
    }
    /**
     * Like showDialog, but OK also finishes the activity; onCreate uses it when pusher init fails.
     */
    private void showDialog1(final Context context, final String msg) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(msg);
                builder.setNegativeButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * 初始化预览SurfaceView
     */
    public void initView() {
        // Only the surface callback is attached here; the preview itself starts from
        // surfaceCreated once the surface exists.
        mPreviewView = findViewById(R.id.preview_view);
        mPreviewView.getHolder().addCallback(mCallback);

    }


    /**
     * Resumes the push on return to the foreground unless the host paused it through iv_begin. An
     * IllegalStateException ends the method; an IllegalArgumentException is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mAlivcLivePusher != null) {
            try {
                if (!isPause) {
                    if (mAsync) {
                        mAlivcLivePusher.resumeAsync();
                    } else {
                        mAlivcLivePusher.resume();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Poor-network dialog: OK just closes it, and the reconnect button asks the pusher to
     * reconnect without a new URL, ignoring IllegalStateException.
     */
    private void showNetWorkDialog(final String msg) {
        if (msg == null) {
            return;
        }
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (LiveAty.this == null) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(LiveAty.this);
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(msg);
                builder.setNegativeButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // The neutral button is the only way this dialog triggers a reconnect.
                builder.setNeutralButton(getString(R.string.reconnect),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    mAlivcLivePusher.reconnectPushAsync(null);
                                } catch (IllegalStateException e) {

                                }
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Same main-looper toast as showToast; the network listener uses it for the reconnect-start
     * notice.
     */
    private void showToastShort(final String msg) {

        if (msg == null) {
            return;
        }

        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (LiveAty.this != null) {
                    Toast toast = Toast.makeText(LiveAty.this, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * Pauses the pusher each time the activity leaves the foreground; onResume undoes this unless
     * isPause is set.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mAlivcLivePusher != null) {
            if (mAlivcLivePusher == null) {
                return;
            }
            try {
                mAlivcLivePusher.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Teardown order: the file reader loops are stopped through their flags, the pusher is
     * destroyed before its references are cleared, then the room is quit. The handler stays
     * registered with ChatroomKit until the quit callback runs, on either success or error.
     */
    @Override
    protected void onDestroy() {

        // Clearing these flags ends the loops in startYUV and startPCM at their next check.
        videoThreadOn = false;
        audioThreadOn = false;

        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.destroy();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        mPreviewView = null;
        mDetector = null;
        mScaleDetector = null;
        mAlivcLivePushConfig = null;
        mAlivcLivePusher = null;
        //退出聊天室
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                L.e("LiveAty", "退出成功");
                ChatroomKit.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(handler);
                L.e("LiveAty", "退出失败");
            }
        });
        // Undoes the ActivityCollector registration made in onCreate.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Maps the display rotation to a pusher preview orientation: 90 gives LANDSCAPE_HOME_RIGHT,
     * 270 gives LANDSCAPE_HOME_LEFT, and 0, 180 or anything else gives PORTRAIT. An
     * IllegalStateException from the pusher is ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Display display = getWindowManager().getDefaultDisplay();

        int rotation = display.getRotation();
        AlivcPreviewOrientationEnum orientationEnum;
        switch (rotation) {
            case Surface.ROTATION_0:
                orientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_90:
                orientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
                break;
            case Surface.ROTATION_180:
                orientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                orientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
                break;
            default:
                orientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
                break;
        }
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.setPreviewOrientation(orientationEnum);
            } catch (IllegalStateException e) {
                return;
            }
        }
    }


    /**
     * 开始读取视频YUV数据,设置视频外部输入
     *
     * @param context
     */
    public void startYUV(final Context context) {
        // Feeds raw frames from a file on external storage as the external main stream, on a
        // single named worker thread. After a 1 s delay it reads 1382400-byte frames (720 × 1280 ×
        // 1.5, a 4:2:0 frame) and pushes one every 40 ms, about 25 fps, stamped in microseconds.
        // The loop ends when videoThreadOn is cleared or a read returns nothing.
        ScheduledThreadPoolExecutor mYUVThreadPool = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            private AtomicInteger atoInteger = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName("LivePushActivity-readYUV-Thread" + atoInteger.getAndIncrement());
                return thread;
            }
        });
        mYUVThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                videoThreadOn = true;
                try {
                    String testPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/capture0.yuv";
                    File file = new File(testPath);
                    InputStream in = new FileInputStream(file);
                    // The buffer holds exactly one 720 × 1280 frame; the same size is passed to
                    // inputStreamVideoData.
                    byte[] data = new byte[1382400];
                    int length = in.read(data);
                    while (length > 0 && videoThreadOn) {
                        mAlivcLivePusher.inputStreamVideoData(data, 720, 1280, 720, 1382400, System.nanoTime() / 1000, 0);
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        length = in.read(data);
                        // At end of file the stream is reopened and read from the start, so the
                        // clip loops for as long as the flag stays on.
                        if (length <= 0) {
                            in.close();
                            in = new FileInputStream(file);
                            length = in.read(data);
                        }
                    }
                    in.close();
                    videoThreadOn = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared source of random heart colours in handleMessage.
     */
    private Random random = new Random();
    /**
     * Likes collected between two sends; checkAfter sends the total and resets it.
     */
    int clickCount = 0;// 点赞数量的统计
    /**
     * Time of the latest like click; checkAfter compares the value it was given against this to
     * see whether a newer click arrived.
     */
    long currentTime = 0;// 当前的时间
    private boolean isBeautyOn = false;
    /**
     * Running total of likes received through ChatroomLike messages.
     */
    private int likeNum = 0; // 点赞个数

    /**
     * 延迟0.5秒，期间没有新的点击时发送累计的点赞信息
     *
     * @param lastTime
     */
    public void checkAfter(final long lastTime) {
        // Debounce: the caller stores the click time in currentTime and passes the same value; 500
        // ms later, if no newer click has changed currentTime, one ChatroomLike with the collected
        // clickCount is sent and the counter cleared. Clicks at 0 ms and 300 ms therefore send a
        // single message with count 2 at 800 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (lastTime == currentTime) {
                    ChatroomLike chatroomLike = new ChatroomLike();
                    chatroomLike.setCounts(clickCount);
                    Message myMessage = Message.obtain("id", Conversation.ConversationType.CHATROOM, chatroomLike);
                    RongIMClient.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    clickCount = 0;// 计数器清零
                }
            }
        }, 500);
    }

    /**
     * Push info listener: lifecycle events show toasts or are logged; onPushPauesed does nothing.
     */
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            showToast(getString(R.string.start_preview));
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            showToast(getString(R.string.stop_preview));
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            showToast("开始直播");
        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {
            L.e("TAG", "111111111111111111");
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            showToast(getString(R.string.resume_push));
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            showToast("停止直播");
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            showToast(getString(R.string.restart_success));
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            L.e("22222222222222");
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            L.e("TAG", "33333333333333333333+丢帧前：" + countBefore + ", 丢帧后：" + countAfter);
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
            L.e("TAG", "44444444+当前码率：" + currentBitrate + "Kps, 目标码率：" + targetBitrate + "Kps");
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
            L.e("TAG", "55555+当前帧率：" + currentFps + ", 目标帧率：" + targetFps);
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {

        }

    };

    /**
     * Error listener: system and SDK errors both open a dismiss-only dialog with the error text; a
     * null SDK error opens nothing.
     */
    AlivcLivePushErrorListener mPushErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            showDialog(LiveAty.this, getString(R.string.system_error) + error.toString());
            L.e("TAG", "ZZZZZZZZZZZZZZZZZZZZZ");
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            if (error != null) {
                showDialog(LiveAty.this, getString(R.string.sdk_error) + error.toString());
            }
            L.e("TAG", "xxxxxxxxxxxxxxxx");
        }
    };

    /**
     * Network listener: recoveries and reconnect starts produce toasts, failures and timeouts open
     * dialogs, and poor network opens the dialog with a manual reconnect button.
     */
    AlivcLivePushNetworkListener mPushNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            showNetWorkDialog(getString(R.string.network_poor));
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            showToast(getString(R.string.network_recovery));
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            showToastShort(getString(R.string.reconnect_start));
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            showDialog(LiveAty.this, getString(R.string.reconnect_fail));
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            showToast(getString(R.string.reconnect_success));
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            showDialog(LiveAty.this, getString(R.string.senddata_timeout));
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            showDialog(LiveAty.this, getString(R.string.connect_fail));
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {
            showToast("推流已断开");
        }

        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            L.e("TAG", "bbbbbbbbbbbbbbbbb");
            showDialog(LiveAty.this, "流即将过期，请更换url");
            // An empty string is returned instead of a new push URL; the host only sees a dialog.
            return "";
        }

        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
            showToast(getString(R.string.send_message));
        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {
            L.e("TAG", "mmmmmmmmmmmmmmmmmmmmmm");
            showToast("推流丢包通知");
        }

    };
    private GestureDetector mDetector;
    /**
     * Gesture listener for single-pointer touches; only a single tap acts, by focusing the camera.
     */
    private GestureDetector.OnGestureListener mGestureDetector = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap point is scaled to 0..1 of the preview, so a tap at (360, 640) on a 720 ×
            // 1280 view focuses at (0.5, 0.5); the check skips views that have no size yet, where
            // the division would fail.
            if (mPreviewView.getWidth() > 0 && mPreviewView.getHeight() > 0) {
                float x = e.getX() / mPreviewView.getWidth();
                float y = e.getY() / mPreviewView.getHeight();
                try {
                    mAlivcLivePusher.focusCameraAtAdjustedPoint(x, y, true);
                } catch (IllegalStateException ex) {
                }
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null && e2 != null) {
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                }

                if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                }
            }

            return false;
        }
    };

    /**
     * 调焦系统
     */
    private ScaleGestureDetector mScaleDetector;
    /**
     * Zoom accumulator kept between 1.0 and the pusher's maximum zoom; setZoom receives it
     * truncated to an int.
     */
    private float scaleFactor = 1.0f;
    private ScaleGestureDetector.OnScaleGestureListener mScaleGestureDetector = new ScaleGestureDetector.OnScaleGestureListener() {


        // Each callback steps the zoom up by 0.5 when the fingers spread and down by 2 otherwise,
        // clamps it to [1, getMaxZoom()] and applies the int part. From 1.0, three spreading
        // callbacks reach 2.5 and call setZoom(2); one pinch then drops it to 0.5, which clamps to
        // 1.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            //缩放倍数限制在1.0与最大缩放之间
            if (detector.getScaleFactor() > 1.0) {
                scaleFactor += 0.5;
            } else {
                scaleFactor -= 2;
            }

            if (scaleFactor <= 1.0)
                scaleFactor = 1.0f;
            try {
                if (scaleFactor >= mAlivcLivePusher.getMaxZoom()) {
                    scaleFactor = mAlivcLivePusher.getMaxZoom();
                }
                mAlivcLivePusher.setZoom((int) scaleFactor);
            } catch (IllegalStateException e) {

            }
            // Returning false keeps the detector measuring from the last handled event, so
            // getScaleFactor gives the ratio since the gesture began rather than since the
            // previous move.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The gesture must be accepted here, or onScale is never called.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    /**
     * Surface state machine: the first surfaceCreated moves UNINITED to CREATED and starts the
     * preview, plus the YUV feed when the config uses an external main stream; a create after
     * DESTROYED only marks RECREATED and does not start the preview again. Errors from starting
     * the preview are swallowed.
     */
    SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                mSurfaceStatus = SurfaceStatus.CREATED;
                if (mAlivcLivePusher != null) {
                    try {
                        if (mAsync) {
                            mAlivcLivePusher.startPreviewAysnc(mPreviewView);
                        } else {
                            mAlivcLivePusher.startPreview(mPreviewView);
                        }
                        if (mAlivcLivePushConfig.isExternMainStream()) {
                            startYUV(getApplicationContext());
                        }
                    } catch (IllegalArgumentException e) {
                        String error = e.toString();
                        return;
                    } catch (IllegalStateException e) {
                        String error = e.toString();
                        return;
                    }
                }
            } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                // The state is recorded only; no pusher call is made on re-creation.
                mSurfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Any size or format change overwrites the state, so a later destroy and create goes
            // through DESTROYED and RECREATED.
            mSurfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceStatus = SurfaceStatus.DESTROYED;
        }
    };
    /**
     * Time of the last check() call that returned true; 0 lets the first call pass.
     */
    private long lastClickTime = 0;

    /**
     * Returns true at most once per MIN_CLICK_DELAY_TIME and records the time when it does: calls
     * at t, t+1000 and t+3500 give true, false, true.
     */
    public boolean check() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Maps "GiftId_N" to index N-1 after removing every "GiftId_" in the id; the index counts only
     * if it fits all three gift lists. "GiftId_1" gives 0, "GiftId_11" gives 10, which is out of
     * range for 10 gifts, and "GiftId_x" throws NumberFormatException; both give -1, as does null.
     */
    private int giftIndexOf(String giftId) {
        if (giftId == null) {
            return -1;
        }
        try {
            int index = Integer.parseInt(giftId.replaceAll("GiftId_", "")) - 1;
            if (index >= 0 && index < giftList.size() && index < giftNameList.size() && index < giftPriceList.size()) {
                return index;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void connect(String token) {

        // Connects only in the app's main process, where the package name equals the current
        // process name; in any other process nothing happens.
        if (getApplicationInfo().packageName.equals(MainApplication.getCurProcessName(getApplicationContext()))) {

            if (StringUtils.isNotEmpty(token)) {
                L.e("MainActivity----------------------");
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {

                    }

                    /**
                     * 连接成功后加入聊天室
                     */
                    @Override
                    public void onSuccess(String userid) {
                        L.e("LoginActivity", "--onSuccess" + userid);
                        // Joining waits for a successful connection; connect errors are ignored,
                        // so no join happens then.
                        joinChatRoom(roomId);
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });

            } else {
                // With no stored token, UIHelper.clearApp runs instead of a connection attempt.
                UIHelper.clearApp(this);
            }

        }
    }

    private MemberAdapter memberAdapter;
    QuestionAdapter adapter;
    /**
     * Start time set on the first push; whether it is set decides if an exit goes through
     * findIsOnLine or just finishes.
     */
    String beginTime;
    private String publishCnname;
    private int count;
    private String headImgUrl;
    //结束直播的时间
    String endTime;
    /**
     * Question rows shared with the QuestionAdapter built in onCreate.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Clear-screen toggle flips clearFlag and its icon; btn_input opens the panel in barrage mode;
     * a tap on the preview closes the input panel through onBackAction; tv_fanhui leaves the
     * summary panel with RESULT_OK. rl_view and btn_heart fall through to default.
     */
    @OnClick({R.id.btn_clear, R.id.btn_input, R.id.preview_view, R.id.rl_view, R.id.tv_fanhui, R.id.btn_heart})
    public void Onclick1(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                if (clearFlag) {
                    clearScreenLayout.restoreWithAnim();
                    clearFlag = false;
                    btn_clear.setImageResource(R.mipmap.icon_live_qp);
                } else {
                    clearScreenLayout.clearWithAnim();
                    clearFlag = true;
                    btn_clear.setImageResource(R.mipmap.icon_live_qp1);
                }
                break;
            case R.id.btn_input:
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.setType(InputPanel.TYPE_BARRAGE);
                break;
            case R.id.preview_view:
                onBackAction();
                break;
            case R.id.tv_fanhui:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Host controls: camera, flash, goods, beauty panel, exit, push start and pause, and
     * questions.
     */
    @OnClick({R.id.iv_begin, R.id.camera, R.id.flash, R.id.iv_back, R.id.beauty_button, R.id.preview_view, R.id.wenda, R.id.rl_daihuo})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.camera:
                // The id is flipped before switchCamera, then push mirroring is turned on only for
                // the front camera.
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId();
                } else {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
                }
                mAlivcLivePusher.switchCamera();
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                    mAlivcLivePusher.setPushMirror(true);
                } else {
                    mAlivcLivePusher.setPushMirror(false);
                }
                // Posted to the button's queue: flash is unclickable and shown off on the front
                // camera, and restored to flashState on the back camera.
                mFlash.post(new Runnable() {
                    @Override
                    public void run() {
                        mFlash.setClickable(mCameraId != AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId());
                        if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                            mFlash.setSelected(false);
                        } else {
                            mFlash.setSelected(flashState);
                        }
                    }
                });
                break;
            case R.id.flash:
                // The new flash state is the opposite of the button's current selection;
                // flashState saves it, and the selection itself flips on the posted run.
                mAlivcLivePusher.setFlash(!mFlash.isSelected());
                flashState = !mFlash.isSelected();
                mFlash.post(new Runnable() {
                    @Override
                    public void run() {
                        mFlash.setSelected(!mFlash.isSelected());
                    }
                });
                break;
            // Loads the host's goods and opens the goods dialog.
            case R.id.rl_daihuo:
                findMyChatroomGoods();
                break;
            // The beauty panel and the bottom bar take turns: opening one hides the other.
            case R.id.beauty_button:
                if (beautySettingView.getVisibility() == View.VISIBLE) {
                    showBeautyView(false);
                    bottom_bar.setVisibility(View.VISIBLE);
                } else {

                    showBeautyView(true);
                    bottom_bar.setVisibility(View.GONE);
                }
                break;
            case R.id.preview_view:
                if (beautySettingView.getVisibility() == View.VISIBLE) {
                    showBeautyView(false);
                    bottom_bar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back:
                // Back button: if onBackAction did not consume it, this asks for confirmation and
                // runs the same exit as onBackPressed.
                if (!onBackAction()) {
                    new ConfimDialog(this).builder().setMessage("确定要退出直播吗").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            /**
                             * 停止推流
                             */
                            if (mAlivcLivePusher != null && firstPush) {
                                // stopPush runs only after a push was started; it also stops the
                                // PCM feed and clears isPause.
                                try {
                                    mAlivcLivePusher.stopPush();
                                    stopPcm();
                                    isPause = false;
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                            // With a start time the show ends through findIsOnLine and the
                            // activity stays open; otherwise it finishes with RESULT_OK.
                            if (StringUtils.isNotEmpty(beginTime)) {
                                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                                findIsOnLine();
                                L.e("------------发送结束------------------");
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }).show();
                }
                break;
            case R.id.iv_begin:
                // Any press on iv_begin hides the goods entry.
                rl_daihuo.setVisibility(View.GONE);
                boolean selected = iv_begin.isSelected();
                // Selected means not pushing (initial or paused): the first press starts the push,
                // later presses resume. Otherwise the press pauses and sets isPause so onResume
                // does not resume it on its own.
                if (selected) {
                    iv_begin.setImageResource(R.mipmap.push_end);
                    iv_begin.setSelected(!selected);
                    if (firstPush) {
                        isPause = false;
                        if (mAlivcLivePusher != null) {
                            try {
                                if (mAsync) {
                                    mAlivcLivePusher.resumeAsync();
                                } else {
                                    mAlivcLivePusher.resume();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                return;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // First start: push to mPushUrl, start the PCM feed when the stream is
                        // external, then mark firstPush so later presses resume.
                        if (mAsync) {
                            mAlivcLivePusher.startPushAysnc(mPushUrl);
                        } else {
                            mAlivcLivePusher.startPush(mPushUrl);
                        }
                        if (mAlivcLivePushConfig.isExternMainStream()) {
                            startPCM(this);
                        }
                        firstPush = true;
                        // Start time and the online flag "1" go together; findIsOnLine later sends
                        // "0".
                        beginTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        updateIsOnLine("1");
                    }
                } else {
                    iv_begin.setImageResource(R.mipmap.push_begin);
                    iv_begin.setSelected(!selected);
                    UIHelper.showToast("暂停直播");
                    if (mAlivcLivePusher != null) {
                        if (mAlivcLivePusher == null) {
                            return;
                        }
                        try {
                            // isPause is set only when pause() did not throw.
                            mAlivcLivePusher.pause();
                            isPause = true;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                break;
            case R.id.wenda:
                // Questions are loaded for the "id" intent extra.
                liveVideoQuestionList(getIntent().getStringExtra("id"));
                break;
            default:
                break;
        }
    }

    /**
     * Loops a raw PCM file into the pusher as external audio in 2048-byte chunks, passed as 44100
     * Hz, one channel, with a microsecond timestamp, on a single named worker thread. It starts
     * after a 1 s delay and stops when audioThreadOn is cleared or a read returns nothing.
     */
    private void startPCM(final Context context) {
        ScheduledThreadPoolExecutor mPCMThreadPool = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            private AtomicInteger atoInteger = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName("LivePushActivity-readPCM-Thread" + atoInteger.getAndIncrement());
                return thread;
            }
        });
        mPCMThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                audioThreadOn = true;
                // Start of the audio clock; pacing compares audio sent against time elapsed since
                // here.
                long startTimeUs = System.nanoTime() / 1000;
                long currentTimeUs;
                try {
                    String testPath = "/sdcard/alivc_resource/441.pcm";
                    // pcm数据是raw类型的音频数据
                    File file = new File(testPath);
                    InputStream in = new FileInputStream(file);
                    byte[] data = new byte[2048];
                    int length = in.read(data, 0, 2048);
                    int bytes = 0;
                    while (length > 0 && audioThreadOn) {
                        currentTimeUs = System.nanoTime() / 1000;
                        mAlivcLivePusher.inputStreamAudioData(data, length, 44100, 1, currentTimeUs);
                        bytes += length;
                        // bytes × 1,000,000 / (2 × 44100) is the length of audio sent so far in
                        // microseconds at 2 bytes per sample; when it runs more than 50 ms ahead
                        // of wall time the thread sleeps 45 ms. After 88200 bytes (1 s of audio)
                        // it sleeps if less than 950 ms have passed.
                        if (bytes * 1000000L / (2L * 44100) - 50000> currentTimeUs - startTimeUs){
                            try {
                                Thread.sleep(45);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        length = in.read(data);
                        // A short read of under 2048 bytes counts as end of file: the file is
                        // reopened from the start and the short tail is not sent.
                        if (length < 2048){
                            in.close();
                            in = new FileInputStream(file);
                            length = in.read(data);
                        }
                        try {
                            // A 3 ms pause after every chunk adds to the pacing sleep above.
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    in.close();
                    audioThreadOn = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only clears the flag; the PCM loop exits at its next check.
     */
    private void stopPcm() {
        audioThreadOn = false;
    }

    protected BeautyParams mBeautyParams;

    /**
     * Saved JSON parameters take priority; otherwise the preset for the stored beauty level is
     * used. Each change pushes all seven values to the pusher, hiding saves mBeautyParams and
     * closes the panel, and the panel starts hidden.
     */
    private void initBeautyView() {
        mBeautyParams = getBeautyParams();
        if (mBeautyParams == null) {
            mBeautyParams = BeautyConstants.BEAUTY_MAP.get(SharedPreferenceUtils.getBeautyLevel(LiveAty.this));
        }
        beautySettingView.setParams(mBeautyParams);
        beautySettingView.setBeautyParamsChangeListener(new OnBeautyParamsChangeListener() {
            @Override
            public void onBeautyChange(BeautyParams beautyParams) {
                // All seven values are sent on every change, not just the one that moved.
                mAlivcLivePusher.setBeautyWhite(beautyParams.beautyWhite);
                mAlivcLivePusher.setBeautyShortenFace(beautyParams.beautyShortenFace);
                mAlivcLivePusher.setBeautySlimFace(beautyParams.beautySlimFace);
                mAlivcLivePusher.setBeautyBigEye(beautyParams.beautyBigEye);
                mAlivcLivePusher.setBeautyCheekPink(beautyParams.beautyCheekPink);
                mAlivcLivePusher.setBeautyRuddy(beautyParams.beautyRuddy);
                mAlivcLivePusher.setBeautyBuffing(beautyParams.beautyBuffing);
            }

        });
        beautySettingView.setHideClickListener(new OnViewClickListener() {
            @Override
            public void onClick() {

                // Saves the object loaded at setup, which was passed to the setting view through
                // setParams.
                saveBeautyParams(mBeautyParams);
                showBeautyView(false);
            }
        });
        beautySettingView.setVisibility(View.GONE);
    }

    /**
     * 读取上一次保存的美颜参数
     *
     * @return 美颜参数，如果从未保存过则返回null
     */
    private BeautyParams getBeautyParams() {
        // The keys must match saveBeautyParams, including "checkpink" for cheek pink. A missing
        // key reads as 0 through optInt; on a parse error the object is returned with its fields
        // left at their defaults. An empty string returns null, so initBeautyView falls back to a
        // preset.
        String beautyParamStr = SharedPreferenceUtils.getBeautyParams(LiveAty.this);
        if (TextUtils.isEmpty(beautyParamStr)) {
            return null;
        }
        BeautyParams beautyParams = new BeautyParams();
        try {
            JSONObject jsonObject = new JSONObject(beautyParamStr);
            beautyParams.beautyWhite = jsonObject.optInt("white");
            beautyParams.beautyShortenFace = jsonObject.optInt("shortenface");
            beautyParams.beautySlimFace = jsonObject.optInt("slimface");
            beautyParams.beautyBigEye = jsonObject.optInt("bigeye");
            beautyParams.beautyCheekPink = jsonObject.optInt("checkpink");
            beautyParams.beautyRuddy = jsonObject.optInt("ruddy");
            beautyParams.beautyBuffing = jsonObject.optInt("buffing");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beautyParams;
    }

    /**
     * 保存美颜参数
     *
     * @param beautyParams 美颜参数
     */
    private void saveBeautyParams(BeautyParams beautyParams) {
        // A null parameter set is ignored; a non-empty JSON string replaces the stored one.
        if (beautyParams != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("white", beautyParams.beautyWhite);
                jsonObject.put("buffing", beautyParams.beautyBuffing);
                jsonObject.put("ruddy", beautyParams.beautyRuddy);
                jsonObject.put("checkpink", beautyParams.beautyCheekPink);
                jsonObject.put("slimface", beautyParams.beautySlimFace);
                jsonObject.put("shortenface", beautyParams.beautyShortenFace);
                jsonObject.put("bigeye", beautyParams.beautyBigEye);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String BeautyParamsStr = jsonObject.toString();
            if (!TextUtils.isEmpty(BeautyParamsStr)) {
                SharedPreferenceUtils.setBeautyParams(LiveAty.this, BeautyParamsStr);
            }
        }
    }

    /**
     * 是否显示美颜设置界面
     *
     * @param isShow true 显示; false 消失;
     */
    private void showBeautyView(boolean isShow) {
        // Starts the slide animation, then sets visibility at once; nothing happens if the view is
        // not bound.
        if (beautySettingView == null) {
            return;
        }
        if (isShow) {

            AnimUitls.startAppearAnimY(beautySettingView);
            beautySettingView.setVisibility(View.VISIBLE);
        } else {

            AnimUitls.startDisappearAnimY(beautySettingView);
            beautySettingView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the question list for a video id. Code 200 with rows replaces the list and shows it in
     * a top dialog; 200 with no rows only clears it; other codes show the server message; failing
     * to read the body shows a generic error.
     */
    private void liveVideoQuestionList(final String id) {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", id);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .liveVideoQuestionList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(Integer.valueOf(response.code()));
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(LiveAty.this, "请求失败,请重试!");
                            return;
                        }
                        String message = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    String data = jsonObject.getString("data");
                                    List<Map<String, String>> list1 = JSON.parseObject(data, new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // The shared list is refilled in place, so the adapter built
                                    // in onCreate shows the new rows after notifyDataSetChanged.
                                    if (list1 != null && !list1.isEmpty()) {
                                        list.clear();
                                        list.addAll(list1);
                                        DialogFactory.showAllDialog(LiveAty.this, R.layout.question_list, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View view, final Dialog dialog) {
                                                ListView listView = view.findViewById(R.id.listview);
                                                listView.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                default:
                                    // Any code other than 200 shows the server's message as a
                                    // toast.
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(LiveAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(LiveAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * 如果输入面板显示则隐藏
     */
    public boolean onBackAction() {
        // Returns true when back was consumed: either by the panel's own handling or by hiding the
        // visible panel, which restores the bottom bar and makes iv_begin clickable. false lets
        // the caller go on to the exit confirmation.
        if (inputPanel.onBackAction()) {
            return true;
        }

        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            iv_begin.setClickable(true);
            bottom_bar.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Back key: if the input panel did not consume it, this asks for confirmation and then runs
     * the same stop and end flow as iv_back.
     */
    @Override
    public void onBackPressed() {
        if (!onBackAction()) {
            new ConfimDialog(this).builder().setMessage("确定要退出直播吗").setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // stopPush runs only after a push was started.
                    if (mAlivcLivePusher != null && firstPush) {
                        try {
                            mAlivcLivePusher.stopPush();
                            stopPcm();

                            isPause = false;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // This path does not finish the activity; only a show that never started
                    // closes here.
                    if (StringUtils.isNotEmpty(beginTime)) {
                        endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                        findIsOnLine();
                        L.e("------------发送结束------------------");
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }).
                    show();
        }
    }

    private void findUserById(String id, final int index) {
        // The array in use when the request is made; a reply that comes after getUser_2 has
        // allocated a new array is stored only in the user cache and never fills a slot of the
        // wrong list.
        final UserInfo[] requestInfos = memberUserInfos;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findUserDetailByIdBrief(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (LiveAty.this == null || LiveAty.this.isFinishing()) {
                            return;
                        }
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            return;
                        }
                        String message;
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    com.alibaba.fastjson.JSONObject dataObject = jsonObject.getJSONObject("data");
                                    String id = dataObject.getString("rongUserId");
                                    // The name is the nickname when it is non-empty, otherwise
                                    // cnname.
                                    String name = dataObject.getString(!StringUtils.isNotEmpty(dataObject.getString("nickname")) ? "cnname" : "nickname");
                                    Uri headImg = StringUtils.isNotEmpty(dataObject.getString("headImgUrl")) ? Uri.parse(dataObject.getString("headImgUrl")) : null;
                                    UserInfo userInfo = new UserInfo(id, name, headImg);
                                    RongUserInfoManager.getInstance().setUserInfo(userInfo);
                                    // Every reply is cached in RongUserInfoManager first, so a
                                    // later getUser_2 finds this user without a network call.
                                    if (requestInfos != memberUserInfos) {
                                        break;
                                    }
                                    memberUserInfos[index] = userInfo;
                                    int count = 0;
                                    for (int j = 0; j < memberUserInfos.length; j++) {
                                        if (memberUserInfos[j] != null) {
                                            count++;
                                        }
                                    }
                                    // The reply that fills the last empty slot builds the member
                                    // adapter.
                                    if (count == memberUserInfos.length) {
                                        memberAdapter = new MemberAdapter(LiveAty.this, memberUserInfos, true);
                                        hlvMember.setAdapter(memberAdapter);
                                    }
                                    break;
                                case 401:
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * Reports the room's online state to the server: "1" when the push starts, "0" after the
     * summary is sent. Only the response code and message are read.
     */
    public void updateIsOnLine(String isOnline) {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", roomId);
        map.put("online", isOnline);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .updateIsOnLine(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getIntValue("code");
                            switch (code) {
                                case 200:
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        StringUtils.isNotEmpty(message);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * On a connectivity broadcast it asks the pusher to reconnect only when the network type
     * really changed and a push is running; repeated broadcasts with the same type do nothing.
     */
    class ConnectivityChangedReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // mNetWork is updated before the reconnect, so the next broadcast compares against
                // the new type.
                if (mNetWork != NetWorkUtils.getAPNType(context)) {
                    //网络切换回调
                    mNetWork = NetWorkUtils.getAPNType(context);
                    if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
                        try {
                            mAlivcLivePusher.reconnectPushAsync(null);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

    }

    /**
     * Last step of ending a show: fetches the audience count, sends a ChatroomEnd with the
     * duration from beginTime to endTime, that count and the summed heat score, then sets the room
     * offline. Any code other than 200 only shows the server message and sends nothing.
     */
    public void findIsOnLine() {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", roomId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findIsOnLine(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(LiveAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String message = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getIntValue("code");
                            switch (code) {
                                case 200:
                                    ChatroomEnd chatroomEnd = new ChatroomEnd();
                                    // endTime is set by every caller just before this request, so
                                    // the duration covers the whole push.
                                    chatroomEnd.setExtra(UIHelper.getTimeDifference(beginTime, endTime));
                                    chatroomEnd.setExtra1(jsonObject.getIntValue("count"));
                                    chatroomEnd.setExtra2((hotcomment + hotGigt + hotwelcome));
                                    ChatroomKit.sendMessage(chatroomEnd);
                                    updateIsOnLine("0");
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(LiveAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the summary is still sent, with peopleCount in
                        // place of the server's count.
                        ChatroomEnd chatroomEnd = new ChatroomEnd();
                        chatroomEnd.setExtra(UIHelper.getTimeDifference(beginTime, endTime));
                        chatroomEnd.setExtra1(peopleCount);
                        chatroomEnd.setExtra2((hotcomment + hotGigt + hotwelcome));
                        ChatroomKit.sendMessage(chatroomEnd);
                        updateIsOnLine("0");
                    }
                });

    }

    int hotNumber = 0;
    /**
     * Heat parts: gifts (number × price × 5), comments (+3 each) and welcomes (+2 each); the sum
     * is sent as ChatroomEnd's extra2.
     */
    int hotGigt = 0;
    int hotcomment = 0;
    int hotwelcome = 0;
    /**
     * True while the clear-screen views are hidden; Onclick1 flips it.
     */
    boolean clearFlag;
    /**
     * Gift icon, name and price tables filled in onCreate; giftIndexOf requires an index valid in
     * all three.
     */
    private List<Integer> giftList = new ArrayList<>();
    private List<String> giftNameList = new ArrayList<>();
    private List<Integer> giftPriceList = new ArrayList<>();

    /**
     * The host's goods, each with an "isInChatroom" flag; the goods dialog and
     * changeChatroomGoodsState read and edit entries by position.
     */
    private List<Map<String, String>> listGoods = new ArrayList<>();
    /**
     * Number of goods currently on the live room shelf, shown in tv_daihuo.
     */
    int goodsCount = 0;

    /**
     * Loads the host's goods for this room, counts the ones on the shelf, updates the label and
     * opens the goods dialog, where each row can be added to or removed from the room.
     */
    private void findMyChatroomGoods() {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongChatroomId", roomId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findMyChatroomGoods(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    String data1 = jsonObject.getString("data");
                                    List<Map<String, String>> list = JSON.parseObject(data1, new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list != null && list.size() > 0) {
                                        listGoods.clear();
                                        listGoods.addAll(list);
                                    } else {
                                        listGoods.clear();
                                    }
                                    goodsCount = 0;
                                    for (int i = 0; i < listGoods.size(); i++) {
                                        // A product counts as listed when its flag is present and
                                        // not "0": the flags "1", "0" and missing give goodsCount
                                        // 1.
                                        if (StringUtils.isNotEmpty(listGoods.get(i).get("isInChatroom")) && !"0".equals(listGoods.get(i).get("isInChatroom"))) {
                                            goodsCount = goodsCount + 1;
                                        }
                                    }
                                    // The label changes only for a positive count, so with nothing
                                    // listed the previous text stays.
                                    if (goodsCount > 0) {
                                        tv_daihuo.setText("已成功添加" + goodsCount + "件商品");
                                    }
                                    // The dialog shows listGoods itself, so changes made through
                                    // changeChatroomGoodsState appear in the same data.
                                    DialogFactory.showAllDialog1(LiveAty.this, R.layout.dialog_live_daihuo, R.style.CustomDialog2, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, final Dialog dialog) {
                                            TextView tv_shop = view.findViewById(R.id.tv_shop);
                                            ImageView iv_shop_close = view.findViewById(R.id.iv_shop_close);
                                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                                            ShopLiveAdapter shopLiveAdapter = new ShopLiveAdapter();
                                            LinearLayoutManager manager = new LinearLayoutManager(LiveAty.this);
                                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                                            recyclerView.setLayoutManager(manager);
                                            recyclerView.setAdapter(shopLiveAdapter);
                                            shopLiveAdapter.setNewData(listGoods);
                                            tv_shop.setText("我发布的商品(" + listGoods.size() + ")");
                                            iv_shop_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            shopLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // A row tap opens the product detail for that row's
                                                    // goodsId.
                                                    startActivity(new Intent(LiveAty.this, ShopDetail1.class).putExtra("id", listGoods.get(position).get("goodsId")));
                                                }
                                            });
                                            shopLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                @Override
                                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                    switch (view.getId()) {
                                                        case R.id.tv_btn:
                                                            // The toggle asks for "1" (add) when the flag is "0"
                                                            // or missing, and "0" (remove) otherwise.
                                                            if (StringUtils.isNotEmpty(listGoods.get(position).get("isInChatroom"))) {
                                                                if ("0".equals(listGoods.get(position).get("isInChatroom"))) {
                                                                    changeChatroomGoodsState("1", listGoods.get(position).get("goodsId"), view, position);
                                                                } else {
                                                                    changeChatroomGoodsState("0", listGoods.get(position).get("goodsId"), view, position);
                                                                }
                                                            } else {
                                                                changeChatroomGoodsState("1", listGoods.get(position).get("goodsId"), view, position);
                                                            }
                                                            break;
                                                    }
                                                }
                                            });

                                        }
                                    });
                                    break;
                                default:
                                    message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(LiveAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }
    // state：商品在聊天室的状态 0：下架 1：上架
    private void changeChatroomGoodsState(final String state, String goodsId, final View view, final int position) {
        // Changes one product's state in the room; position is the listGoods index the dialog
        // reported and is used to update that entry after a 200 reply.
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongChatroomId", roomId);
        map.put("state", state);
        map.put("goodsId", goodsId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .changeChatroomGoodsState(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(Integer.valueOf(response.code()));
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            return;
                        }
                        try {
                            String json = response.body().string();
                            L.e(json);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // On success the local flag, the button look and the label all
                                    // follow the requested state, and goodsCount moves by one.
                                    if ("1".equals(state)) {
                                        listGoods.get(position).put("isInChatroom", "1");
                                        ((TextView) view).setTextColor(Color.parseColor("#28B8A1"));
                                        ((TextView) view).setText("从直播间下架");
                                        ((TextView) view).setBackgroundResource(R.drawable.green_line_bg);
                                        UIHelper.showToast("添加成功");
                                        goodsCount = goodsCount + 1;
                                        tv_daihuo.setText("已添加" + goodsCount + "件商品");
                                    } else {
                                        listGoods.get(position).put("isInChatroom", "0");
                                        ((TextView) view).setText("添加至直播间");
                                        ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                        ((TextView) view).setBackgroundResource(R.drawable.green_shape_bg);
                                        // Removal lowers the count by one and rewrites the label
                                        // the same way addition does.
                                        goodsCount = goodsCount - 1;
                                        tv_daihuo.setText("已添加" + goodsCount + "件商品");
                                        UIHelper.showToast("下架成功");
                                    }
                                    break;
                                default:
                                    String message = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }
}
