/*
 * Shows one activity, picked by the intent's "id" extra, and leads the user from its details to a
 * ticket order. onCreate binds the views, builds one header view for HdbmAdapter and calls
 * activityDetails(1); pull-to-refresh repeats flag 1, and load-more calls flag 2 with the shared
 * page counter. A flag-1 response fills the header and stores signup, isHave, userType, the two
 * page URLs and the share data in fields that the click handlers read. tv_bm's handler can lead to
 * activityTicketTypes, whose dialog keeps ticketPosition and a count before it opens
 * Hdorder1Activity. Sharing runs through a chooser dialog and hdShare's poster dialog.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdbmAdapter;
import com.alrovan.swplus.adapter.HddwAdapter;
import com.alrovan.swplus.adapter.HdpersonAdapter;
import com.alrovan.swplus.adapter.HdpicAdapter;
import com.alrovan.swplus.adapter.TicketAdapter1;
import com.alrovan.swplus.bean.TicketLevel;
import com.alrovan.swplus.bean.TicketLevel1;
import com.alrovan.swplus.bean.TicketLevel2;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PhotoAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ActivityCollector in onCreate and removed in onDestroy. The tv_bm handler uses
 * the same collector to look up AllhuodongAty before deciding whether to start it.
 */
public class HuodongDetail extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_bm_tip)
    TextView tv_bm_tip;
    @BindView(R.id.tv_bm)
    TextView tv_bm;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Carries the sign-up rows built from orderList, with the whole activity header added as its
     * header view, so header and rows scroll as one list.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Made visible only when a flag-1 load leaves activityReviewUrl non-empty; tapping it scrolls
     * the list by topY and hides it again.
     */
    @BindView(R.id.ll_hg)
    LinearLayout ll_hg;
    SystemBarTintManager tintManager;
    /**
     * Status bar height in pixels, read only on API 19 and up. Below that it stays 0, so the back
     * button gets no extra top margin.
     */
    private int barHeight;


    /**
     * Rows of HdbmAdapter: one TicketLevel1 per order, each holding its TicketLevel2 ticket lines
     * as sub-items. A flag-1 load clears it; a flag-2 load appends to it.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();
    HdbmAdapter adapter;
    /**
     * 1-based page number sent with each detail request. Refresh resets it to 1; load-more raises
     * it before the call, and every failure path of a flag-2 call lowers it again, so a retry asks
     * for the same page.
     */
    int page = 1;

    ImageView iv_cover;
    /**
     * Built from countDownStamp on each flag-1 response that has a positive stamp; cancelled and
     * cleared in onDestroy so onTick stops writing to the header views.
     */
    CountDownTimer countDownTimer;
    TextView tv_second, tv_hour, tv_day, tv_minu;
    LinearLayout ll_headview;
    RelativeLayout rl_djs;
    TextView tv_time,tv_price,tv_price1;
    TextView tv_hd_price1;
    TextView tv_quan;
    /**
     * Holds the couponPoints string from the last details response that had one; the ticket dialog
     * passes it to TicketAdapter1. Starts as an empty string.
     */
    String couponPoints="";
    LinearLayout ll_vipprice;
    TextView tv_vipprice;
    TextView tv_name;
    TextView tv_address;
    LinearLayout ll_scan1;
    LinearLayout ll_scan2;
    LinearLayout ll_manager;
    LinearLayout ll_share;
    LinearLayout ll_hdxc;
    RecyclerView recycler_view_hdxc;
    LinearLayout ll_danwei;
    MyListView mylistview;
    /**
     * Rows parsed from relationList; the item click handler reads "sponsorId" from each map to
     * choose the screen it opens.
     */
    List<Map<String, String>> hddwList = new ArrayList<>();
    HddwAdapter hddwAdapter;
    LinearLayout ll_hdperson;
    RecyclerView recycler_view_person;
    HdpersonAdapter hdpersonAdapter;
    List<Map<String, String>> hdpersonList = new ArrayList<>();
    /**
     * Album image URLs from albumList. Because the field is created as an ArrayList, the casts to
     * ArrayList in the album click handler hold.
     */
    List<String> hdxcList = new ArrayList<>();
    HdpicAdapter dhpicadapter;
    LinearLayout ll_hdxq;
    LinearLayout ll_hdcontent1;
    LinearLayout ll_hdcontent2;
    TextView tv_hdcontent1;
    TextView tv_hdcontent2;
    View view_hdcontent1;
    View view_hdcontent2;
    WebView webview;
    TextView tv_hdall;
    /**
     * Set only from a details response that carries a non-empty activityDetailUrl; the second
     * content tab loads it, and tv_hdall compares it with the WebView's current URL.
     */
    String activityDetailUrl;
    /**
     * Set only from a details response that carries a non-empty activityReviewUrl; the first
     * content tab loads it, and it decides whether ll_hg is shown.
     */
    String activityReviewUrl;
    /**
     * Top of ll_hdxq relative to its parent, in pixels, refreshed in onWindowFocusChanged. It is 0
     * until a focus change happens after layout, which is why the ll_hg handler has a delayed
     * path.
     */
    int topY=0;
    /**
     * Copied from flag-1 responses. userType is only written when the activity is open with a
     * positive countDownStamp, so until then it stays -1 and tv_bm takes the path for userType
     * other than 1; getIntValue turns a missing isHave, signup or isManager into 0.
     */
    int userType=-1,isHave=0,signup=0,isManager=0;
    /**
     * Click handler that ButterKnife wires to the four bound views; the case is chosen by view id.
     */
    @OnClick({R.id.back, R.id.tv_bm_tip,R.id.tv_bm,R.id.ll_hg})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_hg:
                // With a known offset the list scrolls at once. scrollBy is relative, so it moves
                // topY pixels from wherever the list is now.
                if(topY!=0){
                    L.e("-------------------");
                    recyclerView.scrollBy(0,topY);
                    L.e("++++++++++++++++++++");
                    ll_hg.setVisibility(View.GONE);
                }else{
                    // topY is read inside run, 500 ms later, so a value that onWindowFocusChanged
                    // sets in the meantime is the one used.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(0,topY);
                            ll_hg.setVisibility(View.GONE);
                        }
                    },500);
                }
                break;
            case R.id.tv_bm:
                // The event is logged for every tap, including taps on the closed-state labels
                // handled just below.
                UIHelper.collectEventLog(this,AnalyticsEvent.activity_signup,AnalyticsEvent.activity_signupRemark,id);
                // These are the two labels activityDetails writes when the deadline has passed or
                // the activity has ended; matching on the text keeps such taps out of the sign-up
                // flow.
                if(tv_bm.getText().toString().equals("本次活动报已截止，去看看别的活动吧")||tv_bm.getText().toString().equals("该活动已结束，去看看别的活动吧")){
                    // If an AllhuodongAty is already registered, finishing this screen is enough;
                    // otherwise one is started first, so the user still lands on the activity
                    // list.
                    if(ActivityCollector.getActivity(AllhuodongAty.class)!=null){
                        finish();
                    }else{
                        startActivity(new Intent(this,AllhuodongAty.class));
                        finish();
                    }
                    break;
                }
                // userType 1 is read only from a response where the activity was open, so this
                // branch applies to that kind of activity.
                if(1==userType){
                    // tempType 0 or 2 lets the user go on to the order checks; any other tempType,
                    // including the default -1, is sent to the membership page instead.
                    if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                        // A pending order takes priority over the repeat sign-up prompt: isHave is
                        // checked before signup.
                        if(isHave==1){
                            //去查看待支付订单
                            new ConfimDialog(this).builder().setMessage("该活动您有待支付订单\n" +
                                    "快去查看吧～")
                                    .setNeg("继续下单")
                                    .setPosText("查看该订单")
                                    .setNegTextColor("#226CFF")
                                    .setPosTextColor(
                                            "#226CFF")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // flag 1 is passed to AllhuodongAty together with the
                                            // intent; its meaning is set there.
                                            startActivity(new Intent(HuodongDetail.this,AllhuodongAty.class).putExtra("flag",1));
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The loading dialog shown here is closed by
                                    // activityTicketTypes' callbacks, so every call to that method
                                    // in this handler shows it first.
                                    LoadingDialog.getInstance(HuodongDetail.this).showLoadDialog("");
                                    activityTicketTypes();
                                }
                            }).show();
                        }else{
                            // When the user has signed up before, the same ticket flow runs only
                            // after the positive button; the negative button just closes the
                            // dialog.
                            if(signup==1){
                                //您已报名过本活动 是否再次报名
                                new ConfimDialog(this).builder().setMessage("您已报名过本活动\n" +
                                        "是否再次报名")
                                        .setNeg("取消")
                                        .setPosText("继续下单")
                                        .setNegTextColor("#226CFF")
                                        .setPosTextColor(
                                                "#226CFF")
                                        .setPositiveButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                LoadingDialog.getInstance(HuodongDetail.this).showLoadDialog("");
                                                activityTicketTypes();
                                            }
                                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }else{
                                // With no pending order and no earlier sign-up, the ticket dialog
                                // is requested directly.
                                LoadingDialog.getInstance(this).showLoadDialog("");
                                activityTicketTypes();
                            }
                        }
                    }else{
                        // sourcefrom is stored as "11" before opening VipWebAty; the page URL
                        // takes the stored userId as its hdcd parameter.
                        SharedPreferencesUtils.commitString("sourcefrom", "11");
                        startActivity(new Intent(this, VipWebAty.class).putExtra("url","https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd="+SharedPreferencesUtils.getString("userId","")+"&type=2"));
                    }
                }else{
                    // For any userType other than 1, the same pending-order and repeat sign-up
                    // checks run without looking at tempType.
                    L.e("isHave"+isHave);
                    if(isHave==1){
                        //去查看待支付订单
                        new ConfimDialog(this).builder().setMessage("该活动您有待支付订单\n" +
                                "快去查看吧～")
                                .setNeg("继续下单")
                                .setPosText("查看该订单")
                                .setNegTextColor("#226CFF")
                                .setPosTextColor(
                                        "#226CFF")
                                .setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(HuodongDetail.this,AllhuodongAty.class).putExtra("flag",1));
                                    }
                                }).setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoadingDialog.getInstance(HuodongDetail.this).showLoadDialog("");
                                activityTicketTypes();
                            }
                        }).show();
                    }else{
                        if(signup==1){
                            //您已报名过本活动 是否再次报名
                            new ConfimDialog(this).builder().setMessage("您已报名过本活动\n" +
                                    "是否再次报名")
                                    .setNeg("取消")
                                    .setPosText("继续下单")
                                    .setNegTextColor("#226CFF")
                                    .setPosTextColor(
                                            "#226CFF")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            LoadingDialog.getInstance(HuodongDetail.this).showLoadDialog("");
                                            activityTicketTypes();
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }else{
                            LoadingDialog.getInstance(this).showLoadDialog("");
                            activityTicketTypes();
                        }
                    }
                }
                break;
            // Repeats the membership route of the tv_bm branch: stores sourcefrom and opens
            // VipWebAty with the userId in the URL. activityDetails disables this view for
            // tempType 0 or 2.
            case R.id.tv_bm_tip:
                SharedPreferencesUtils.commitString("sourcefrom", "11");
                startActivity(new Intent(this, VipWebAty.class).putExtra("url","https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd="+SharedPreferencesUtils.getString("userId","")+"&type=2"));
                break;

        }
    }

    /**
     * Sets up the window, binds the views, builds the header with all its click handlers, wires
     * refresh and load-more, then starts the first details load under a loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The translucent status bar and tint manager are set up only on API 19 and up; on older
        // versions barHeight stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//24
                // On API 24 and up, reflection sets a hidden DecorView colour field to
                // transparent. Any failure is caught and ignored, and the setup below still runs.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                     Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {}
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // Read before setStatusBarAlpha(0f) so the height is known even though the tint itself
            // is invisible.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarAlpha(0f);
        }
       // Registration happens before setContentView, so the screen can be found in
       // ActivityCollector from the start.
       ActivityCollector.addActivity(HuodongDetail.this,getClass());
        setContentView(R.layout.huodong_detail);
        ButterKnife.bind(this);
        // The status bar is translucent and the content draws under it, so the back button is
        // pushed down by barHeight.
        UIHelper.setMargins(back, 0, barHeight, 0, 0);
        // Every request and every intent built here uses this id; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        adapter = new HdbmAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The parent is passed only to get layout params; attachToRoot is false because the view
        // is added later as the adapter header.
        View view = getLayoutInflater().inflate(R.layout.hd_head_view, (ViewGroup) recyclerView.getParent(), false);
        iv_cover = view.findViewById(R.id.iv_cover);
        ll_headview = view.findViewById(R.id.ll_headview);
        rl_djs = view.findViewById(R.id.rl_djs);
        tv_second = view.findViewById(R.id.tv_second);
        tv_hour = view.findViewById(R.id.tv_hour);
        tv_day = view.findViewById(R.id.tv_day);
        tv_minu = view.findViewById(R.id.tv_minu);
        // All four countdown fields share one typeface loaded from assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        tv_second.setTypeface(typeface);
        tv_hour.setTypeface(typeface);
        tv_day.setTypeface(typeface);
        tv_minu.setTypeface(typeface);
        tv_hd_price1=view.findViewById(R.id.tv_hd_price1);
        tv_address = view.findViewById(R.id.tv_address);
        tv_time = view.findViewById(R.id.tv_time);
        tv_price = view.findViewById(R.id.tv_price);
        tv_quan = view.findViewById(R.id.tv_quan);
        tv_price1 = view.findViewById(R.id.tv_price1);
        ll_vipprice = view.findViewById(R.id.ll_vipprice);
        tv_vipprice = view.findViewById(R.id.tv_vipprice);
        ll_share = view.findViewById(R.id.ll_share);
        tv_name = view.findViewById(R.id.tv_name);
        ll_manager = view.findViewById(R.id.ll_manager);
        ll_scan1 = view.findViewById(R.id.ll_scan1);
        ll_scan2 = view.findViewById(R.id.ll_scan2);
        // Both scan entries pass the activity id on; they sit inside ll_manager, which is visible
        // only when isManager is 1.
        ll_scan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HuodongDetail.this,Hdscan3Aty.class).putExtra("id",id));
            }
        });
        ll_scan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HuodongDetail.this,Hdscan2Aty.class).putExtra("id",id));
            }
        });
        // Opens the share chooser. Its handlers read activityName, activityPic and shareUrl, which
        // only a flag-1 response fills.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_share,AnalyticsEvent.activity_shareRemark,id);
                // The dialog_sendcard4 layout appears at the top with the given animation; the
                // view ids found below do not match the variable names, so go by the ids.
                DialogFactory.showAllDialog1(HuodongDetail.this, R.layout.dialog_sendcard4, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        // tv_bc holds R.id.tv_wx, tv_wx holds R.id.tv_pyq and tv_pyq holds
                        // R.id.tv_lj.
                        TextView tv_bc = view.findViewById(R.id.tv_wx);
                        TextView tv_wx = view.findViewById(R.id.tv_pyq);
                        TextView tv_pyq = view.findViewById(R.id.tv_lj);
                        //跳转微信
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_shareWx,AnalyticsEvent.activity_shareWxRemark,id);
                                // The view with id tv_wx shares a mini program card to WEIXIN,
                                // with activityPic as the thumbnail and activityName as the title.
                                UMMin umMin = new UMMin("2");
                                umMin.setThumb(new UMImage(HuodongDetail.this,activityPic));
                                umMin.setTitle(activityName);
                                umMin.setDescription("点击了解活动详情");
                                // The path puts the activity id and the stored userId together in
                                // the id query value, joined by "$".
                                umMin.setPath("pages/activity/activity-detail-vc/activity-detail-vc?id="+id+"$"+SharedPreferencesUtils.getString("userId",""));
                                umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                                new ShareAction(HuodongDetail.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                dialog.dismiss();
                            }
                        });
                        //朋友圈跳转
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The view with id tv_pyq shares a web link to WEIXIN_CIRCLE.
                                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_sharePyq,AnalyticsEvent.activity_sharePyqRemark,id);
                                // timetemp takes the current time in milliseconds, so each share
                                // builds a different URL for the same activity and user.
                                UMWeb web = new UMWeb("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/activityContent?aid=" + id+"$"+ SharedPreferencesUtils.getString("userId", "")+"&timetemp="+Calendar.getInstance().getTimeInMillis());
                                web.setTitle(activityName);
                                web.setDescription("点击了解活动详情");
                                web.setThumb(new UMImage(HuodongDetail.this,activityPic));
                                new ShareAction(HuodongDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        // The view with id tv_lj opens the poster only when the details gave a
                        // shareImgUrl; otherwise a toast shows and the chooser stays open.
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断一下对应的海报url是否存在,不存在则提示
                                if(StringUtils.isNotEmpty(shareUrl)){
                                    //展示海报
                                    hdShare("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/activityContent?aid=" + id+"$"+ SharedPreferencesUtils.getString("userId", "")+"&timetemp="+Calendar.getInstance().getTimeInMillis()+"&hdcd="+ SharedPreferencesUtils.getString("userId", ""));
                                    // The URL passed to hdShare is the one encoded into the
                                    // poster's QR code; it repeats the userId as hdcd.
                                    dialog.dismiss();
                                }else{
                                    UIHelper.showToast("该活动暂无分享海报");
                                }

                            }
                        });
                        // A tap on the dialog's root view, outside the three buttons, closes the
                        // chooser.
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
        // The cover is given a 4:3 box: on a 1080 px wide screen it is 1080 by 810. The params
        // object is edited in place, and the next layout pass uses it.
        RelativeLayout.LayoutParams iv_cover_param = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        iv_cover_param.width = UIHelper.getDeviceWidth();
        iv_cover_param.height = UIHelper.getDeviceWidth() * 3 / 4;
        RelativeLayout.LayoutParams ll_headview_param = (RelativeLayout.LayoutParams) ll_headview.getLayoutParams();
        // The same 3/4 width pushes ll_headview down to start right below the cover, 810 px in the
        // example.
        ll_headview_param.topMargin = UIHelper.getDeviceWidth() * 3 / 4;
        ll_headview.setLayoutParams(ll_headview_param);

        RelativeLayout.LayoutParams rl_djs_param = (RelativeLayout.LayoutParams) rl_djs.getLayoutParams();
        // The countdown bar ends where the cover ends: with a width of 1080 and dpToPx(50) giving
        // 150, its top margin is 810 - 150 = 660, so it sits over the cover's bottom strip.
        rl_djs_param.topMargin = UIHelper.getDeviceWidth() * 3 / 4 - UIHelper.dpToPx(50);
        rl_djs.setLayoutParams(rl_djs_param);
        ll_danwei = view.findViewById(R.id.ll_danwei);
        mylistview = view.findViewById(R.id.mylistview);
        hddwAdapter = new HddwAdapter(this, hddwList);
        mylistview.setAdapter(hddwAdapter);
        // Each row's "sponsorId" decides the target; one fixed id opens HuodongjgAty and every
        // other id opens ChannelDetaulAty, both with that id.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hddwList.get(position).get("sponsorId").equals("55127")) {
                    startActivity(new Intent(HuodongDetail.this, HuodongjgAty.class).putExtra("id",hddwList.get(position).get("sponsorId")));
                } else {
                    startActivity(new Intent(HuodongDetail.this, ChannelDetaulAty.class).putExtra("id",hddwList.get(position).get("sponsorId")));
                }
            }
        });
        ll_hdperson = view.findViewById(R.id.ll_hdperson);
        recycler_view_person = view.findViewById(R.id.recycler_view_person);
        // The guest row scrolls sideways; HdpersonAdapter is given its data through setNewData
        // once guestList arrives.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        hdpersonAdapter = new HdpersonAdapter();
        recycler_view_person.setLayoutManager(manager1);
        recycler_view_person.setAdapter(hdpersonAdapter);
        ll_hdxc = view.findViewById(R.id.ll_hdxc);
        recycler_view_hdxc = view.findViewById(R.id.recycler_view_hdxc);
        dhpicadapter = new HdpicAdapter(this, hdxcList);
        // The album is a 3-column grid with spacing 15 from GridSpacingItem1Decoration.
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view_hdxc.addItemDecoration(new GridSpacingItem1Decoration(3,15,false));
        recycler_view_hdxc.setLayoutManager(manager2);
        recycler_view_hdxc.setAdapter(dhpicadapter);
        dhpicadapter.setOnItemclickListener(new HdpicAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_lookPic,AnalyticsEvent.activity_lookPicRemark,id);
                // Albums of more than six images take one route and smaller albums another; the
                // check uses the full list size, not the visible cell count.
                if(hdxcList.size()>6){
                    // Position 5 opens PhotoAty with the whole list; any other position opens
                    // ImagePreview at that index with drag-to-close.
                    if(position==5){
                        Intent intent=new Intent(HuodongDetail.this,PhotoAty.class);
                        intent.putStringArrayListExtra("pic",(ArrayList<String>)hdxcList);
                        startActivity(intent);
                    }else{
                        ImagePreview.getInstance()
                                .setContext(HuodongDetail.this)
                                .setIndex(position)
                                .setImageList(hdxcList)
                                .setEnableDragClose(true)
                                .start();
                    }
                }else{
                    // For six images or fewer, ImageshowActivity gets the list and the tapped
                    // position, with a fade transition.
                    Intent intent=new Intent(HuodongDetail.this,ImageshowActivity.class);
                    intent.putStringArrayListExtra("pic",(ArrayList<String>)hdxcList);
                    intent.putExtra("position",position);
                    startActivity(intent);
                    HuodongDetail.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
        ll_hdxq = view.findViewById(R.id.ll_hdxq);
        ll_hdcontent1 = view.findViewById(R.id.ll_hdcontent1);
        ll_hdcontent2 = view.findViewById(R.id.ll_hdcontent2);
        tv_hdcontent1 = view.findViewById(R.id.tv_hdcontent1);
        tv_hdcontent2 = view.findViewById(R.id.tv_hdcontent2);
        view_hdcontent1 = view.findViewById(R.id.view_hdcontent1);
        view_hdcontent2 = view.findViewById(R.id.view_hdcontent2);
        webview = view.findViewById(R.id.webview);
        tv_hdall = view.findViewById(R.id.tv_hdall);
        tv_bm_renshu = view.findViewById(R.id.tv_bm_renshu);
        webSet(webview);
        // The first tab loads activityReviewUrl into the header WebView and swaps the colours and
        // underlines of the two tabs. The event is logged with the same constant as name and
        // remark.
        ll_hdcontent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_hdcontent1.setTextColor(Color.parseColor("#333333"));
                tv_hdcontent2.setTextColor(Color.parseColor("#999999"));
                view_hdcontent1.setVisibility(View.VISIBLE);
                view_hdcontent2.setVisibility(View.INVISIBLE);
                webview.loadUrl(activityReviewUrl);
                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_reviewDetail,AnalyticsEvent.activity_reviewDetail,id);
            }
        });
        // The second tab mirrors the first one: it loads activityDetailUrl and shows its own
        // underline.
        ll_hdcontent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_hdcontent2.setTextColor(Color.parseColor("#333333"));
                tv_hdcontent1.setTextColor(Color.parseColor("#999999"));
                view_hdcontent2.setVisibility(View.VISIBLE);
                view_hdcontent1.setVisibility(View.INVISIBLE);
                webview.loadUrl(activityDetailUrl);
                UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_lookDetail,AnalyticsEvent.activity_lookDetail,id);
            }
        });
        tv_hdall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is chosen by whether the WebView currently shows activityDetailUrl; a
                // null activityDetailUrl always selects the second event.
                if(activityDetailUrl!=null&&activityDetailUrl.equals(webview.getUrl())){
                    UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_reviewDetail,AnalyticsEvent.activity_reviewDetail,id);
                }else{
                    UIHelper.collectEventLog(HuodongDetail.this,AnalyticsEvent.activity_reviewDetailRemark,AnalyticsEvent.activity_reviewDetailRemark,id);
                }
                // Opens a bottom sheet with its own WebView; tapping view1 or iv_close closes it.
                DialogFactory.showAllDialog1(HuodongDetail.this, R.layout.webdialog_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        WebView webview2 = view.findViewById(R.id.webview2);
                        view.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        webSet(webview2);
                        // The sheet loads whatever URL the header WebView shows at that moment, so
                        // it follows the tab the user picked.
                        webview2.loadUrl(webview.getUrl());
                    }

                });
            }
        });
        // The header goes in as a header view, so the rows of list follow it in the same scroll.
        adapter.addHeaderView(view);
        //下拉刷新，上拉加载更多
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and, through flag 1, rebuilds header and rows.
                page = 1;
                activityDetails(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the call; activityDetails lowers it back if the flag-2
                // call fails.
                page++;
                activityDetails(2);
            }
        });
        // This loading dialog is closed in both callbacks of activityDetails.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        activityDetails(1);
    }

    /**
     * Activity id from the intent; sent as activityId in both requests and passed to every screen
     * opened from here.
     */
    String id;
    /**
     * Header label above the sign-up rows; shown only when the first page of orderList has items.
     */
    TextView tv_bm_renshu;
    /**
     * Releases the collector entry and stops the countdown so no tick runs after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * shareUrl, activityName and activityPic are filled by flag-1 responses and read by the share
     * handlers and hdShare; before the first response they are null.
     */
    String shareUrl;
    String activityName;
    String activityPic;
    /**
     * flag 1 reloads the header and replaces the rows; flag 2 only appends the next page of rows.
     * In both cases page must already be set.
     */
    private void activityDetails(int flag) {
        Map map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("page", "" + page);
        // Pages are requested as 20 rows, while load-more is turned off below when a page brings
        // fewer than 10.
        map.put("length", "20");
        map.put("activityId", id);
        //日志中不输出 access_token
        Map logMap = new HashMap<String, String>(map);
        // A copy of the parameters without access_token is what reaches L.e; the map sent with the
        // request keeps the token.
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        // The request runs through Retrofit's enqueue, and the callbacks below update the views.
        HttpUtil.getInstance().createReq(RetrofitService.class).activityDetails(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog and both refresh indicators are stopped first, so every
                // outcome, including the early return, leaves them closed.
                LoadingActivityDialog.closeLoadDialog();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String message = "";
                L.e(response.code() + "zzzz");
                // Retrofit leaves body null on non-2xx responses. That case shows a retry toast
                // and returns without touching the screen.
                if (response.body() == null) {
                    // flag is the captured parameter; only a load-more call has a page to roll
                    // back.
                    if (flag == 2) page--;
                    UIHelper.showToast(HuodongDetail.this, "加载失败，请重试");
                    return;
                }
                // Only IOException from reading the body is caught here; it leads to the generic
                // message below.
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A code other than 200 leaves the screen as it is and only shows the server's
                    // message.
                    if (jsonObject.getInteger("code") != 200) {
                        // A non-200 code rolls back a load-more page and keeps the server's
                        // message for the toast at the end.
                        if (flag == 2) page--;
                        message = jsonObject.getString("message");
                    } else {
                        if(flag==1){
                            // These flags come from the top level of the response, next to detail,
                            // and are read by the tv_bm handler.
                            signup=jsonObject.getIntValue("signup");
                            isHave=jsonObject.getIntValue("isHave");
                            L.e("isHave"+jsonObject.getIntValue("isHave")+"---"+jsonObject.getInteger("isHave"));
                            isManager=jsonObject.getIntValue("isManager");
                            // The manager row, with both scan entries, shows only for isManager 1.
                            if(isManager==1){
                                ll_manager.setVisibility(View.VISIBLE);
                            }else{
                                ll_manager.setVisibility(View.GONE);
                            }
                            JSONObject detail = jsonObject.getJSONObject("detail");
                            // shareImgUrl may be null or empty; the poster entry in the share
                            // chooser checks it before calling hdShare.
                            shareUrl=detail.getString("shareImgUrl");
                            // Three button states: isEnd 0 with a positive countDownStamp is open
                            // for sign-up; isEnd 0 with no time left gets the deadline label; any
                            // other isEnd gets the ended label.
                            if(detail.getIntValue("isEnd")==0){
                                if(detail.getLongValue("countDownStamp")>0){
                                    tv_bm.setEnabled(true);
                                    tv_bm.setClickable(true);
                                    tv_bm_tip.setVisibility(View.VISIBLE);
                                    // userType is stored only in this open state; the closed
                                    // states rely on the label check in the tv_bm handler instead.
                                    userType=detail.getIntValue("userType");
                                    if(1==detail.getIntValue("userType")){
                                        tv_bm.setBackgroundResource(R.drawable.hdbm_svip_jianb);
                                        tv_bm.setTextColor(Color.parseColor("#FFFFEDC6"));
                                        // For userType 1, tempType 0 or 2 gets a plain sign-up
                                        // label with tv_bm_tip disabled; any other tempType gets
                                        // the members-only label and a clickable tip that leads to
                                        // the membership page.
                                        if(SharedPreferencesUtils.getInt("tempType",-1)==0||2==SharedPreferencesUtils.getInt("tempType",-1)){
                                            tv_bm_tip.setText("您是尊贵的铂金/钻石会员，欢迎参加专属活动");
                                            tv_bm.setText("点此报名");
                                            tv_bm_tip.setEnabled(false);
                                            tv_bm_tip.setClickable(false);
                                        }else{
                                            tv_bm_tip.setText("即刻加入会员，尊享优惠价格 >");
                                            tv_bm.setText("限会员报名");
                                            tv_bm_tip.setEnabled(true);
                                            tv_bm_tip.setClickable(true);

                                        }
                                    }else{
                                        // For other userTypes everyone can sign up; only the
                                        // styling and whether the tip is clickable change with
                                        // tempType.
                                        if(SharedPreferencesUtils.getInt("tempType",-1)==0||2==SharedPreferencesUtils.getInt("tempType",-1)){
                                            tv_bm_tip.setText("您是尊贵的铂金/钻石会员，报名享超低优惠价");
                                            tv_bm.setText("点此报名");
                                            tv_bm.setBackgroundResource(R.drawable.hdbm_svip_jianb);
                                            tv_bm_tip.setEnabled(false);
                                            tv_bm_tip.setClickable(false);
                                            tv_bm.setTextColor(Color.parseColor("#FFFFEDC6"));
                                        }else{
                                            tv_bm_tip.setText("铂金/钻石会员尊享优惠价格，点击了解详情 >");
                                            tv_bm.setText("点此报名");
                                            tv_bm.setBackgroundColor(Color.parseColor("#FF226CFF"));
                                            tv_bm.setTextColor(Color.parseColor("#ffffff"));
                                            tv_bm_tip.setEnabled(true);
                                            tv_bm_tip.setClickable(true);
                                        }
                                    }
                                }else{
                                    tv_bm_tip.setVisibility(View.GONE);
                                    // This exact text is one of the two strings the tv_bm handler
                                    // compares against, so changing it here means changing it
                                    // there too.
                                    tv_bm.setText("本次活动报已截止，去看看别的活动吧");
                                    tv_bm.setEnabled(true);
                                    tv_bm.setClickable(true);
                                    tv_bm.setBackgroundColor(Color.parseColor("#E4E4E4"));
                                    tv_bm.setTextColor(Color.parseColor("#ffffff"));
                                }
                            }else{
                                tv_bm_tip.setVisibility(View.GONE);
                                // The ended label is also compared as text in the tv_bm handler.
                                // This branch does not set the text colour.
                                tv_bm.setText("该活动已结束，去看看别的活动吧");
                                tv_bm.setEnabled(true);
                                tv_bm.setClickable(true);
                                tv_bm.setBackgroundColor(Color.parseColor("#E4E4E4"));
                            }
                            // The countdown bar is hidden for a stamp of 0 or less, whatever isEnd
                            // says.
                            if (detail.getLongValue("countDownStamp") <= 0) {
                                rl_djs.setVisibility(View.GONE);
                            } else {
                                rl_djs.setVisibility(View.VISIBLE);
                                // countDownStamp is in seconds, so it is multiplied by 1000 for
                                // the timer and ticks come once per second. For 3661 the timer
                                // starts at 3,661,000 ms, and the first tick shows 00 days,
                                // 01:01:01.
                                countDownTimer = new CountDownTimer(detail.getLongValue("countDownStamp") * 1000, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        formatTime((int) (l / 1000));
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                }.start();
                            }
                            // This local list hides the field of the same name for the rest of
                            // this branch, which is why the field is reached below as
                            // HuodongDetail.this.list.
                            List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("relationList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A null or empty relationList hides the organiser section; otherwise
                            // its rows are replaced and the list adapter refreshed.
                            if (list != null && list.size() > 0) {
                                ll_danwei.setVisibility(View.VISIBLE);
                                hddwList.clear();
                                hddwList.addAll(list);
                                hddwAdapter.notifyDataSetChanged();
                            } else {
                                ll_danwei.setVisibility(View.GONE);
                            }
                            // Guests go to HdpersonAdapter through setNewData, since it is built
                            // without data in onCreate.
                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("guestList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 != null && list1.size() > 0) {
                                ll_hdperson.setVisibility(View.VISIBLE);
                                hdpersonList.clear();
                                hdpersonList.addAll(list1);
                                hdpersonAdapter.setNewData(hdpersonList);
                            } else {
                                ll_hdperson.setVisibility(View.GONE);
                            }
                            // albumList arrives as plain URL strings; the album grid shows only
                            // when there is at least one.
                            List<String> list2 = JSON.parseObject(jsonObject.getString("albumList"), new TypeReference<List<String>>() {
                            });
                            if (list2 != null && list2.size() > 0) {
                                ll_hdxc.setVisibility(View.VISIBLE);
                                hdxcList.clear();
                                hdxcList.addAll(list2);
                                dhpicadapter.notifyDataSetChanged();
                            } else {
                                ll_hdxc.setVisibility(View.GONE);
                            }
                            GlideUtils.into43Aty(detail.getString("activityBanner"), iv_cover);
                            tv_name.setText(detail.getString("activityName"));
                            // Name and picture are kept for the share card and link built later in
                            // the share chooser.
                            activityName=detail.getString("activityName");
                            activityPic=detail.getString("activityPicture");
                            // tempType other than 0 and 2 (the default -1 included) gets the
                            // non-member layout; tempType 0 or 2 gets the member layout below.
                            if(SharedPreferencesUtils.getInt("tempType",-1)!=0&&2!=SharedPreferencesUtils.getInt("tempType",-1)){//非会员
                                ll_vipprice.setVisibility(View.VISIBLE);
                                if(1==detail.getIntValue("vipHdPay")){
                                    // vipHdPay and hdPay pick the unit separately for the two
                                    // prices: 1 puts the 慧豆 unit after the number, anything else
                                    // puts ¥ in front.
                                    tv_vipprice.setText(detail.getString("minBestPrice") + "慧豆");
                                }else{
                                    tv_vipprice.setText("¥" + detail.getString("minBestPrice"));
                                }
                                if(1==detail.getIntValue("hdPay")){
                                    tv_price.setText(detail.getString("maxPrice") + "慧豆");
                                }else{
                                    tv_price.setText("¥" + detail.getString("maxPrice"));
                                }
                                // A non-empty couponPoints adds an estimated price after the
                                // coupon and hides the member price row.
                                if(StringUtils.isNotEmpty(detail.getString("couponPoints"))){
                                    tv_quan.setVisibility(View.VISIBLE);
                                    couponPoints=detail.getString("couponPoints");
                                    // The estimate is maxPrice minus couponPoints, kept at 0 when
                                    // the coupon is not smaller. With maxPrice "199" and
                                    // couponPoints "50" the float result is 149.0, shown as
                                    // "¥149.0"; with "250" it shows "¥0". Both strings must parse
                                    // as floats.
                                    if(Float.parseFloat(detail.getString("maxPrice"))>Float.parseFloat(detail.getString("couponPoints"))){
                                        tv_quan.setText("预估券后 ¥"+(Float.parseFloat(detail.getString("maxPrice"))-Float.parseFloat(detail.getString("couponPoints"))));
                                    }else{
                                        tv_quan.setText("预估券后 ¥"+0);
                                    }
                                    tv_vipprice.setVisibility(View.GONE);
                                }
                            }else{//铂金/钻石会员
                                // Members see minBestPrice as the main price and maxPrice as the
                                // reference non-member price on tv_price1.
                                ll_vipprice.setVisibility(View.GONE);
                                if(1==detail.getIntValue("vipHdPay")){
                                    tv_price.setText(detail.getString("minBestPrice") + "慧豆");
                                }else{
                                    tv_price.setText("¥" + detail.getString("minBestPrice"));
                                }
                                if(1==detail.getIntValue("hdPay")){
                                    tv_price1.setText("非会员价 "+detail.getString("maxPrice") + "慧豆");
                                }else{
                                    tv_price1.setText("非会员价 ¥"+detail.getString("maxPrice") );
                                }
                                if(StringUtils.isNotEmpty(detail.getString("couponPoints"))){
                                    couponPoints=detail.getString("couponPoints");
                                    tv_quan.setVisibility(View.VISIBLE);
                                    // Same rule as the non-member estimate but based on
                                    // minBestPrice: minBestPrice "99" and couponPoints "20" give
                                    // "¥79.0". tv_price1 is hidden whenever this estimate shows.
                                    if(Float.parseFloat(detail.getString("minBestPrice"))>Float.parseFloat(detail.getString("couponPoints"))){
                                        tv_quan.setText("预估会员券后 ¥"+(Float.parseFloat(detail.getString("minBestPrice"))-Float.parseFloat(detail.getString("couponPoints"))));
                                    }else{
                                        tv_quan.setText("预估会员券后 ¥"+0);
                                    }
                                    tv_price1.setVisibility(View.GONE);
                                }
                            }
                           //价钱的比额金额的显示
                            if(StringUtils.isNotEmpty(detail.getString("priceRemark"))){
                                // priceRemark is shown as received, only when non-empty.
                                tv_hd_price1.setVisibility(View.VISIBLE);
                                tv_hd_price1.setText(detail.getString("priceRemark"));
                            }else{
                                tv_hd_price1.setVisibility(View.GONE);
                            }
                            tv_address.setText(detail.getString("activityLocation"));
                            // Start and end stamps are in seconds and are multiplied by 1000
                            // before UIHelper.formatTime applies Contains.dateFormathd; the two
                            // dates are joined into one line.
                            tv_time.setText(UIHelper.formatTime(Contains.dateFormathd, detail.getLongValue("startDateStamp") * 1000) + " 至 " + UIHelper.formatTime(Contains.dateFormathd, detail.getLongValue("endDateStamp") * 1000));
                            // With both URLs both tabs are shown and clickable, and the review
                            // page loads first. With one URL only its tab shows, both tabs are
                            // disabled and that tab's text is darkened. With neither the section
                            // is hidden.
                            if(StringUtils.isNotEmpty(detail.getString("activityDetailUrl"))&&StringUtils.isNotEmpty(detail.getString("activityReviewUrl"))){
                                ll_hdxq.setVisibility(View.VISIBLE);
                                ll_hdcontent1.setVisibility(View.VISIBLE);
                                ll_hdcontent2.setVisibility(View.VISIBLE);
                                ll_hdcontent1.setEnabled(true);
                                ll_hdcontent2.setEnabled(true);
                                ll_hdcontent1.setClickable(true);
                                ll_hdcontent2.setClickable(true);
                                activityReviewUrl=detail.getString("activityReviewUrl");
                                activityDetailUrl=detail.getString("activityDetailUrl");
                                webview.loadUrl(activityReviewUrl);
                                L.e("zzz"+activityDetailUrl+"--"+activityReviewUrl);
                            }else if(StringUtils.isNotEmpty(detail.getString("activityDetailUrl"))){
                                ll_hdxq.setVisibility(View.VISIBLE);
                                ll_hdcontent1.setVisibility(View.GONE);
                                ll_hdcontent2.setVisibility(View.VISIBLE);
                                ll_hdcontent1.setEnabled(false);
                                ll_hdcontent2.setEnabled(false);
                                ll_hdcontent1.setClickable(false);
                                ll_hdcontent2.setClickable(false);
                                tv_hdcontent2.setTextColor(Color.parseColor("#333333"));
                                activityDetailUrl=detail.getString("activityDetailUrl");
                                webview.loadUrl(activityDetailUrl);
                            }else  if(StringUtils.isNotEmpty(detail.getString("activityReviewUrl"))){
                                ll_hdxq.setVisibility(View.VISIBLE);
                                ll_hdcontent2.setVisibility(View.GONE);
                                ll_hdcontent1.setVisibility(View.VISIBLE);
                                ll_hdcontent1.setEnabled(false);
                                ll_hdcontent2.setEnabled(false);
                                ll_hdcontent1.setClickable(false);
                                ll_hdcontent2.setClickable(false);
                                activityReviewUrl=detail.getString("activityReviewUrl");
                                webview.loadUrl(activityReviewUrl);
                                tv_hdcontent1.setTextColor(Color.parseColor("#333333"));
                            }else{
                                ll_hdxq.setVisibility(View.GONE);
                            }

                            // Reads the field, not the response, so ll_hg reflects
                            // activityReviewUrl as it stands after this load.
                            if(StringUtils.isNotEmpty(activityReviewUrl)){
                                ll_hg.setVisibility(View.VISIBLE);
                            }else{
                                ll_hg.setVisibility(View.GONE);
                            }
                            // The flag-1 rows replace the old ones; HuodongDetail.this is needed
                            // because of the local list above.
                            HuodongDetail.this.list.clear();
                            //报名信息
                            List<TicketLevel> tktList = JSON.parseObject(jsonObject.getString("orderList"), new TypeReference<List<TicketLevel>>() {
                            });
                            // Each order becomes a TicketLevel1 holding its ticket lines as
                            // TicketLevel2 sub-items; nickname, head image, order number, status,
                            // type and date label are copied one by one.
                            if (tktList != null && tktList.size() > 0) {
                                tv_bm_renshu.setVisibility(View.VISIBLE);
                                // Load-more is turned on when this first page brings 10 or more
                                // orders and off when it brings fewer.
                                if (tktList.size() < 10) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                                for (int i = 0; i < tktList.size(); i++) {
                                    TicketLevel1 ticketLevel1 = new TicketLevel1();
                                    ticketLevel1.setTempType(tktList.get(i).getTempType());
                                    ticketLevel1.setCreateDateLabel(tktList.get(i).getCreateDateLabel());
                                    ticketLevel1.setNickname(tktList.get(i).getNickname());
                                    ticketLevel1.setHeadImgUrl(tktList.get(i).getHeadImgUrl());
                                    ticketLevel1.setOrderNum(tktList.get(i).getOrderNum());
                                    ticketLevel1.setOrderStatus(tktList.get(i).getOrderStatus());
                                    // Every order must carry numVos, because its size is read
                                    // without a null check.
                                    for (int j = 0; j < tktList.get(i).getNumVos().size(); j++) {
                                        TicketLevel2 ticketLevel2 = new TicketLevel2();
                                        ticketLevel2.setTicketNum(tktList.get(i).getNumVos().get(j).getTicketNum());
                                        ticketLevel2.setTicketTitle(tktList.get(i).getNumVos().get(j).getTicketTitle());
                                        ticketLevel1.addSubItem(ticketLevel2);
                                    }
                                    HuodongDetail.this.list.add(ticketLevel1);
                                }
                                adapter.notifyDataSetChanged();
                                // expandAll opens every order, so all ticket lines show without a
                                // tap.
                                adapter.expandAll();
                            } else {
                                tv_bm_renshu.setVisibility(View.GONE);
                                refreshlayout.setEnableLoadMore(false);
                            }
                        }else{
                            // flag 2 only adds the next orders to the existing rows; header views
                            // are not touched.
                            List<TicketLevel> tktList = JSON.parseObject(jsonObject.getString("orderList"), new TypeReference<List<TicketLevel>>() {
                            });
                            //加载更多
                            if (tktList != null && tktList.size() > 0) {
                                // Load-more is turned off when a page brings fewer than 10 orders;
                                // otherwise the current setting stays.
                                if (tktList.size() < 10) {
                                    refreshlayout.setEnableLoadMore(false);
                                }
                                for (int i = 0; i < tktList.size(); i++) {
                                    TicketLevel1 ticketLevel1 = new TicketLevel1();
                                    ticketLevel1.setTempType(tktList.get(i).getTempType());
                                    ticketLevel1.setCreateDateLabel(tktList.get(i).getCreateDateLabel());
                                    ticketLevel1.setNickname(tktList.get(i).getNickname());
                                    ticketLevel1.setHeadImgUrl(tktList.get(i).getHeadImgUrl());
                                    ticketLevel1.setOrderNum(tktList.get(i).getOrderNum());
                                    ticketLevel1.setOrderStatus(tktList.get(i).getOrderStatus());
                                    for (int j = 0; j < tktList.get(i).getNumVos().size(); j++) {
                                        TicketLevel2 ticketLevel2 = new TicketLevel2();
                                        ticketLevel2.setTicketNum(tktList.get(i).getNumVos().get(j).getTicketNum());
                                        ticketLevel2.setTicketTitle(tktList.get(i).getNumVos().get(j).getTicketTitle());
                                        ticketLevel1.addSubItem(ticketLevel2);
                                    }
                                    // No local list exists in this branch, so list is the field
                                    // here.
                                    list.add(ticketLevel1);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.expandAll();
                            } else {
                                // An empty or missing page means there is nothing further to load.
                                refreshlayout.setEnableLoadMore(false);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so a load-more page is rolled back and the generic
                    // message is set.
                    if (flag == 2) page--;
                    message = "服务器返回数据失败!";
                }
                // One toast at the end covers both the server message and the read failure; a
                // successful load leaves message empty and shows nothing.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuodongDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the same indicators as onResponse, rolls back a
                // load-more page and shows a connection toast.
                LoadingActivityDialog.closeLoadDialog();
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if (flag == 2) page--;
                UIHelper.showToast(HuodongDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Ticket types from the last ticket request; the dialog's adapter, stepper and next button all
     * index into it with ticketPosition.
     */
    private List<Map<String, String>> ticketsList = new ArrayList<>();
    /**
     * Add-on items from the last ticket request; required ones are summed into the dialog's extra
     * line, and the whole list goes to Hdorder1Activity.
     */
    private List<Map<String, String>> ticketsAddList = new ArrayList<>();

    /**
     * Loads the ticket types of this activity and, on success, opens the ticket dialog. Callers
     * show LoadingDialog first; both callbacks close it.
     */
    private void activityTicketTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("activityId", id);
        //日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        // As in activityDetails, only the copy without access_token reaches L.e.
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).activityTicketTypesV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                L.e(response.code() + "zzzz");
                // No body means a non-2xx response; a toast shows and no dialog opens.
                if (response.body() == null) {
                    UIHelper.showToast(HuodongDetail.this, "加载失败，请重试");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A non-200 code keeps the server's message and skips the dialog.
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // The selection is reset, so the dialog always starts on the first ticket
                        // type.
                        ticketPosition = 0;
                        List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Both lists are replaced only when the response brings a non-empty list
                        // for them.
                        if (list != null && list.size() > 0) {
                            ticketsList.clear();
                            ticketsList.addAll(list);
                        }
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("addList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 != null && list1.size() > 0) {
                            ticketsAddList.clear();
                            ticketsAddList.addAll(list1);
                        }
                        // detail is captured here and read when the next button builds the order
                        // content.
                        final JSONObject detailObj = jsonObject.getJSONObject("detail");
                        // The ticket dialog appears at the top without an animation style, since 0
                        // is passed for it.
                        DialogFactory.showAllDialog1(HuodongDetail.this, R.layout.dialog_tickets, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                Button btn_next = view.findViewById(R.id.btn_next);
                                LinearLayout ll_ticket_dm = view.findViewById(R.id.ll_ticket_dm);
                                // The HuodongDmAty entry is shown only for tempType 0 or 2.
                                if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                    ll_ticket_dm.setVisibility(View.VISIBLE);
                                }else{
                                    ll_ticket_dm.setVisibility(View.GONE);
                                }
                                ll_ticket_dm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(HuodongDetail.this,HuodongDmAty.class).putExtra("id",id));
                                    }
                                });
                                // This local RecyclerView hides the activity's own field, which is
                                // why the footer inflation below names
                                // HuodongDetail.this.recyclerView.
                                final RecyclerView recyclerView = view.findViewById(R.id.recycler_view_ticket);
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                final TextView tv_price_ticket = view.findViewById(R.id.tv_price_ticket);
                                final TextView tv_ticket_extra = view.findViewById(R.id.tv_ticket_extra);
                                // Only add-ons with isRequire "1" enter the extra line. For
                                // tempType 0 or 2 each uses ticketBestPrice with vipHdPay,
                                // otherwise ticketPrice with hdPay; 1 picks the 慧豆 unit, anything
                                // else 元.
                                if (ticketsAddList != null && ticketsAddList.size() > 0) {
                                    String extra = "";
                                    for (int i = 0; i < ticketsAddList.size(); i++) {
                                        if ("1".equals(ticketsAddList.get(i).get("isRequire"))) {
                                            if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                                extra += ticketsAddList.get(i).get("ticketTitle") + ("1".equals(ticketsAddList.get(i).get("vipHdPay")) ? "<font color='#FF5844'>" + ticketsAddList.get(i).get("ticketBestPrice") + "</font>慧豆" : "<font color='#FF5844'>" + ticketsAddList.get(i).get("ticketBestPrice") + "</font>元");
                                            }else{
                                                extra += ticketsAddList.get(i).get("ticketTitle") + ("1".equals(ticketsAddList.get(i).get("hdPay")) ? "<font color='#FF5844'>" + ticketsAddList.get(i).get("ticketPrice") + "</font>慧豆" : "<font color='#FF5844'>" + ticketsAddList.get(i).get("ticketPrice") + "</font>元");
                                            }

                                        }
                                    }
                                    // Pieces are joined without separators: two required items "A"
                                    // at 20 and "B" at 5 in 元 become "A<font
                                    // color='#FF5844'>20</font>元B<font color='#FF5844'>5</font>元",
                                    // and Html.fromHtml turns the font tags into colour.
                                    if (StringUtils.isNotEmpty(extra)) {
                                        tv_ticket_extra.setVisibility(View.VISIBLE);
                                        tv_ticket_extra.setText(Html.fromHtml("需额外支付" + extra));
                                    } else {
                                        tv_ticket_extra.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_ticket_extra.setVisibility(View.GONE);
                                }
                                LinearLayoutManager manager = new LinearLayoutManager(HuodongDetail.this);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                // Each dialog gets a fresh adapter; couponPoints is whatever the
                                // last details response left in the field.
                                final TicketAdapter1 adapter = new TicketAdapter1( couponPoints);
                                recyclerView.setAdapter(adapter);
                                // The adapter is given ticketsList itself, so its positions match
                                // the indexes used by ticketPosition.
                                adapter.setNewData(ticketsList);
                                // The footer holds the count stepper and the limit tip; like the
                                // header, it is inflated with a parent only for layout params.
                                View footView = getLayoutInflater().inflate(R.layout.tickets_footview, (ViewGroup) HuodongDetail.this.recyclerView.getParent(), false);
                                adapter.addFooterView(footView);
                                final ImageView iv_ticket_jian = footView.findViewById(R.id.iv_ticket_jian);
                                final ImageView iv_ticket_jia = footView.findViewById(R.id.iv_ticket_jia);
                                final TextView tv_ticket_num = footView.findViewById(R.id.tv_ticket_num);
                                final TextView tv_ticket_num_tip = footView.findViewById(R.id.tv_ticket_num_tip);
                                // This setup runs only when there is at least one ticket type;
                                // with none, the price, tip and button keep their layout defaults.
                                if (ticketsList.size() > ticketPosition) {
                                    if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                        // A limit above 10 shows a generic text; 10 or less shows
                                        // the number. tempType 0 or 2 reads vipLimitNum, any other
                                        // tempType reads limitNum, and the value must parse as an
                                        // int.
                                        if (Integer.parseInt(ticketsList.get(ticketPosition).get("vipLimitNum"))>10) {
                                            tv_ticket_num_tip.setText("可购买多张");
                                        } else {
                                            tv_ticket_num_tip.setText("每人限购" + ticketsList.get(ticketPosition).get("vipLimitNum") + "张");
                                        }
                                    }else{
                                        if (Integer.parseInt(ticketsList.get(ticketPosition).get("limitNum"))>10) {
                                            tv_ticket_num_tip.setText("可购买多张");
                                        } else {
                                            tv_ticket_num_tip.setText("每人限购" + ticketsList.get(ticketPosition).get("limitNum") + "张");
                                        }
                                    }

                                    // The first price shown is for a single ticket, using the same
                                    // tempType rule and units as the rows above.
                                    if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                        tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("vipHdPay"))?  ticketsList.get(ticketPosition).get("ticketBestPrice") + "慧豆":"¥" + ticketsList.get(ticketPosition).get("ticketBestPrice") );
                                    }else{
                                        tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("hdPay")) ? ticketsList.get(ticketPosition).get("ticketPrice") + "慧豆" : "¥" + ticketsList.get(ticketPosition).get("ticketPrice") );
                                    }

                                    // The button turns grey when ticketNum or remainNum is 0 or
                                    // less. The colour is only a hint: the click handler checks
                                    // the same two fields again.
                                    if (Integer.parseInt(ticketsList.get(ticketPosition).get("ticketNum")) <= 0) {
                                        btn_next.setBackgroundResource(R.drawable.btn_gray_20_bg);
                                    } else if (Integer.parseInt(ticketsList.get(ticketPosition).get("remainNum")) <= 0) {
                                        btn_next.setBackgroundResource(R.drawable.btn_gray_20_bg);
                                    } else {
                                        btn_next.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                    }
                                }

                                //减
                                iv_ticket_jian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The count never goes below 1; at "1" the tap does
                                        // nothing.
                                        if (!tv_ticket_num.getText().toString().equals("1")) {
                                            tv_ticket_num.setText("" + (Integer.parseInt(tv_ticket_num.getText().toString()) - 1));
                                            if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                                float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketBestPrice"));
                                                // The price is unit price times count as a float, so
                                                // 99.5 for 2 tickets shows "¥199.0".
                                                tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("vipHdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));
                                            }else{
                                                float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketPrice"));
                                                tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("hdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));
                                            }

                                        }
                                    }
                                });
                                //加
                                iv_ticket_jia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Nothing happens when there are no ticket types, since
                                        // ticketPosition would have no row to read.
                                        if (ticketsList.size() > ticketPosition) {
                                            // The count only rises while count plus one is not
                                            // above remainNum and not above ticketNum. Each limit
                                            // has its own toast.
                                            if (Integer.parseInt(tv_ticket_num.getText().toString()) + 1 > Integer.parseInt(ticketsList.get(ticketPosition).get("remainNum"))) {
                                                UIHelper.showToast("已达到购买上限");
                                            } else if (Integer.parseInt(tv_ticket_num.getText().toString()) + 1 > Integer.parseInt(ticketsList.get(ticketPosition).get("ticketNum"))) {
                                                // Example: count 2, remainNum 5, ticketNum 2. 3 > 5
                                                // is false, 3 > 2 is true, so this toast shows and
                                                // the count stays at 2.
                                                UIHelper.showToast("已超过该票剩余数量");
                                            } else {
                                                // The count is kept as the text of tv_ticket_num;
                                                // every handler parses it back, and the next button
                                                // sends it as buycount.
                                                tv_ticket_num.setText("" + (Integer.parseInt(tv_ticket_num.getText().toString()) + 1));
                                                if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                                    float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketBestPrice"));
                                                    tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("vipHdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));
                                                }else{
                                                    float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketPrice"));
                                                    tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("hdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));
                                                }

                                            }
                                        }
                                    }
                                });
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                        // changeSelected updates the adapter's marked row;
                                        // ticketPosition is then set to the same index for the
                                        // stepper and the next button.
                                        adapter.changeSelected(position);
                                        ticketPosition = position;
                                        // Switching type resets the count to 1, so the price shown
                                        // is the unit price of the new type.
                                        tv_ticket_num.setText("1");
                                        if(SharedPreferencesUtils.getInt("tempType",-1)==0||SharedPreferencesUtils.getInt("tempType",-1)==2){
                                            float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketBestPrice"));
                                            tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("vipHdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));

                                        }else{
                                            float price = Float.parseFloat(ticketsList.get(ticketPosition).get("ticketPrice"));
                                            tv_price_ticket.setText("1".equals(ticketsList.get(ticketPosition).get("hdPay")) ? price * Integer.parseInt(tv_ticket_num.getText().toString()) + "慧豆" : "¥" + price * Integer.parseInt(tv_ticket_num.getText().toString()));
                                        }

                                        // Same grey or blue rule as the first setup, applied to
                                        // the newly picked type.
                                        if (Integer.parseInt(ticketsList.get(ticketPosition).get("ticketNum")) <= 0) {
                                            btn_next.setBackgroundResource(R.drawable.btn_gray_20_bg);
                                        } else if (Integer.parseInt(ticketsList.get(ticketPosition).get("remainNum")) <= 0) {
                                            btn_next.setBackgroundResource(R.drawable.btn_gray_20_bg);
                                        } else {
                                            btn_next.setBackgroundResource(R.drawable.btn_blueshape_20_bg);
                                        }
                                    }
                                });

                                btn_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The checks run in order: no ticket at ticketPosition,
                                        // then ticketNum 0 or less, then remainNum 0 or less; the
                                        // first match shows its toast and stops.
                                        if (ticketsList.size() <= ticketPosition) {
                                            UIHelper.showToast("暂无门票信息");
                                        } else if (Integer.parseInt(ticketsList.get(ticketPosition).get("ticketNum")) <= 0) {
                                            UIHelper.showToast("该票已售罄");
                                        } else if (Integer.parseInt(ticketsList.get(ticketPosition).get("remainNum")) <= 0) {
                                            UIHelper.showToast("超过了您当前可购买的数量");
                                        } else {
                                            Intent intent = new Intent(HuodongDetail.this, Hdorder1Activity.class);
                                            // addList and buyList go as JSON strings: all add-ons
                                            // and the selected ticket's map.
                                            intent.putExtra("addList", JSONObject.toJSONString(ticketsAddList));
                                            intent.putExtra("buyList", JSONObject.toJSONString(ticketsList.get(ticketPosition)));
                                            intent.putExtra("buycount", tv_ticket_num.getText().toString());
                                            Map map = new HashMap<String, String>();
                                            map.put("id",id);
                                            map.put("activityName",detailObj.getString("activityName"));
                                            map.put("activityPicture",detailObj.getString("activityPicture"));
                                            // activityLocation is sent under the key
                                            // "activityCity"; the other keys keep the names of the
                                            // detail fields.
                                            map.put("activityCity",detailObj.getString("activityLocation"));
                                            map.put("dateRemark",detailObj.getString("dateRemark"));
                                            intent.putExtra("content",JSONObject.toJSONString(map));
                                            startActivity(intent);
                                            // The dialog closes only after Hdorder1Activity has
                                            // been started; on a blocked click it stays open.
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuodongDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading dialog closes, a connection toast shows and no
                // dialog opens.
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(HuodongDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Plain Integer.parseInt: a null or non-numeric string throws NumberFormatException.
     */
    private int toInt(String s) {
        return Integer.parseInt(s);
    }

    /**
     * Index of the picked row in ticketsList, shared by the dialog's handlers; activityTicketTypes
     * resets it to 0 and a row tap sets it.
     */
    int ticketPosition = 0;
    /**
     * Splits a number of seconds into days, hours, minutes and seconds and writes each as two
     * digits into the countdown views.
     */
    private void formatTime(int sum) {
        // Zero or negative input returns early, so the views keep the last values written.
        if(sum <= 0){
            return;
        }

        int second = 0;
        int minu = 0;
        int hour = 0;
        int day = 0;

        // Example 90061 s: second = 1, leaving 1501 minutes.
        second = sum % 60;
        sum = sum / 60;

        // From 60 minutes up, minutes and hours are split: 1501 gives minu = 1 and hour = 25.
        if (sum >= 60) {
            minu = sum % 60;
            hour = sum / 60;
        } else {
            minu = sum;
        }

        // From 24 hours up, days are split off: 25 gives day = 1 and hour = 1, so the display is
        // 01 01 01 01.
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }

        // Values below 10 get a leading "0"; a day count of 100 or more prints all its digits.
        if(tv_day != null){
            if (day < 10) {
                tv_day.setText("0" + day);
            } else {
                tv_day.setText(day + "");
            }
        }

        if(tv_hour != null){
            if (hour < 10) {
                tv_hour.setText("0" + hour);
            } else {
                tv_hour.setText(hour + "");
            }
        }

        if(tv_second != null){
            if (second < 10) {
                tv_second.setText("0" + second);
            } else {
                tv_second.setText(second + "");
            }
        }

        if(tv_minu != null){
            if (minu < 10) {
                tv_minu.setText("0" + minu);
            } else {
                tv_minu.setText(minu + "");
            }
        }

    }

    /**
     * Applies one set of WebView settings; used for the header WebView and for the bottom sheet's
     * WebView.
     */
    private void webSet(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and pop-up windows opened by script are turned on for the loaded
        // pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE together with the app cache turned off makes each load fetch the page from
        // the network.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setAppCacheEnabled(false);
        // Wide viewport, overview mode and single-column layout fit the page to the WebView's
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, MIXED_CONTENT_COMPATIBILITY_MODE lets an HTTPS page load some HTTP
            // resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Media on the page may start playing without a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getTop only has a real value after layout; this runs on every focus change, so topY
        // follows the current position of ll_hdxq within its parent.
        topY=ll_hdxq.getTop();
        L.e(hasFocus+"---"+topY);
    }
    /**
     * Shows the share poster: the image from shareUrl with a QR code of url, plus buttons that
     * save, share or copy. Callers only invoke it when shareUrl is non-empty.
     */
    private void hdShare(String url) {
        DialogFactory.showAllDialog1(HuodongDetail.this, R.layout.dialog_hd_share2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                final RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                final ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                final RoundedImageView iv_img = view.findViewById(R.id.iv_img);
                // The poster loads through the application context; until it arrives the dialog
                // shows without the image and QR code.
                Glide.with(MainApplication.context).load(shareUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The cast needs ll_content5's parent to be a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content5.getLayoutParams();
                        Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                        // The box is resized and the images set only when the drawable converts to
                        // a bitmap.
                        if (bitmap != null) {
                            int height = 0;
                            // The poster fills the screen width minus 80 dp and keeps its aspect
                            // ratio: with width 840 px and a 750 by 1334 image the height is 840 *
                            // 1334 / 750 = 1494 in integer division.
                            int width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                            height = width * bitmap.getHeight() / bitmap.getWidth();
                            params.width = width;
                            params.height = height;
                            ll_content5.setLayoutParams(params);
                            iv_img.setImageBitmap(bitmap);
                            // The QR code is drawn at size 400 from the same url passed to
                            // hdShare.
                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                        }
                    }
                });
                // A tap on the dialog root, outside the buttons, closes the poster.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tv_wx = view.findViewById(R.id.tv_wx);
                TextView tv_bc = view.findViewById(R.id.tv_bc);
                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                TextView tv_lj = view.findViewById(R.id.tv_lj);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshots ll_content5 as laid out at tap time and saves it to the
                        // gallery named after the current millisecond time.
                        Bitmap eventBitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UIHelper.saveBmp2Gallery(HuodongDetail.this, eventBitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog.dismiss();
                    }
                });
                // WeChat and Moments get the same snapshot of ll_content5 as an image; each closes
                // the dialog after starting the share.
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap eventBitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(HuodongDetail.this, eventBitmap);
                        new ShareAction(HuodongDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap eventBitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(HuodongDetail.this, eventBitmap);
                        new ShareAction(HuodongDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        dialog.dismiss();
                    }
                });
                // Copies a link instead of the image; this button leaves the dialog open.
                tv_lj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The link is built again here with a new timetemp rather than taken from
                        // url, so it differs from the QR code only in that value.
                        ClipData clipData = ClipData.newPlainText("Label", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/activityContent?aid=" + id+"$"+ SharedPreferencesUtils.getString("userId", "")+"&timetemp="+Calendar.getInstance().getTimeInMillis()+"&hdcd="+ SharedPreferencesUtils.getString("userId", ""));
                        clipboardManager.setPrimaryClip(clipData);
                        UIHelper.showToast("已复制到剪切板");
                    }
                });
            }
        });
    }
}
