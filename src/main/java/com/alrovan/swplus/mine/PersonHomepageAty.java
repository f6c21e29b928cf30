/*
 * Shows one user's profile page: a header card, score bars, a list of business posts, medals, tag
 * chips and a word-cloud "wall" drawn in a WebView, with four tabbed fragments below. onCreate
 * binds the views, then runs initView, initListener and initViewPager in that order. Whether the
 * stored userId equals the viewed id decides labels, visible blocks, which fragment set is built
 * and whether the relation-score request is sent. Profile data arrives later through update or
 * update1, which parse JSON strings and fill shared fields (personalInfo, wallList,
 * tempBusinessCard, rongUserId, temptype) that the click handlers and the three card-sharing
 * dialogs read afterwards.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.adapter.BusiFabu1Adapter;
import com.alrovan.swplus.adapter.XzsmallAdapter;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.homepage.BusiAllAty;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.homepage.PipeiAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ChooseFabuAty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类说明   个人主页
 */
public class PersonHomepageAty extends AppCompatActivity implements PersonHpFg1.UpdateInfo, PersonHpMyFg1.UpdateInfo1 {

    /**
     * Tab fragments, all created in initViewPager. Exactly one of personHpFg1 (another user's
     * page) and personHpMyFg1 (own page) is assigned, so the other one stays null.
     * onActivityResult checks personHpMyFg1 for null before it calls it.
     */
    PersonHpFg1 personHpFg1;
    PersonHpFg2 personHpFg2;
    Fragment_Two fragment_two;
    PersonHpFg4 personHpFg4;

    PersonHpMyFg1 personHpMyFg1;

    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife. initListener
     * dereferences it, so initView has to run first.
     */
    private AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view_pager)
    ViewPager viewpager;//viewpager
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_live_name)
    TextView tv_live_name;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;
    @BindView(R.id.tv_live_count)
    TextView tv_live_count;

    /**
     * Collapsed-toolbar title. update and update1 set it to the same name as tv_name, so the name
     * stays visible after the header scrolls away.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;  //背景
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_cym)
    TextView tv_cym;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;//性别
    @BindView(R.id.tv_city)
    TextView tv_city;//地区
    @BindView(R.id.tv_phone)
    TextView tv_phone;//电话
    @BindView(R.id.chat)
    TextView chat;//聊天
    @BindView(R.id.ll_kaopu)
    LinearLayout ll_kaopu;
    @BindView(R.id.ll_yjlx)
    LinearLayout ll_yjlx;
    @BindView(R.id.tv_jieshao)
    ExpandableTextView tv_jieshao;//简介
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;//领域
    /**
     * WebView that shows the word-cloud wall. webSet configures it in initView. update/update1
     * load its page only when the word-cloud list is non-empty, and onDestroy tears it down and
     * nulls the field.
     */
    @BindView(R.id.labelwall)
    WebView labelwall;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_hz_hz)
    ImageView iv_hz_hz;
    @BindView(R.id.iv_huizhang)
    ImageView iv_huizhang;
    @BindView(R.id.tv_bjlabel)
    TextView tv_bjlabel;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_title_remark)
    TextView tv_title_remark;


    @BindView(R.id.tv_fen)
    TextView tv_fen;
    @BindView(R.id.tv_fen_content)
    TextView tv_fen_content;


    @BindView(R.id.tv_channel_main)
    TextView tv_channel_main;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.iv_channel)
    ImageView iv_channel;
    @BindView(R.id.ll_channel)
    LinearLayout ll_channel;


    @BindView(R.id.ll_shengyi)
    LinearLayout ll_shengyi;
    @BindView(R.id.ll_myshengyi)
    LinearLayout ll_myshengyi;
    @BindView(R.id.recycler_view_shengyi)
    RecyclerView recycler_view_shengyi;
    @BindView(R.id.recycler_view_shengyi1)
    RecyclerView recycler_view_shengyi1;


    @BindView(R.id.ll_ylbq)
    LinearLayout ll_ylbq;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;
    @BindView(R.id.recycler_view_xz)
    RecyclerView recycler_view_xz;
    @BindView(R.id.tv_xz_count)
    TextView tv_xz_count;

    /**
     * Static, so it is shared by every instance of this activity. It only holds the File that the
     * last saveImageToGallery call aimed at.
     */
    private static File mPhotoFile;
    @BindView(R.id.tv_paiming)
    TextView tv_paiming;
    @BindView(R.id.ll_paiming)
    LinearLayout ll_paiming;

    //靠谱指数
    @BindView(R.id.tv_kaopu_fen)
    TextView tv_kaopu_fen;
    @BindView(R.id.tv_kp_time)
    TextView tv_kp_time;
    @BindView(R.id.tv_yinxiang)
    TextView tv_yinxiang;
    /**
     * The four progress bars get their maximum only in update: 150 for this one and 350 for the
     * other three. The matching TextViews show "score/max".
     */
    @BindView(R.id.pb_yinxiang)
    ProgressBar pb_yinxiang;
    @BindView(R.id.tv_renzhi)
    TextView tv_renzhi;
    @BindView(R.id.pb_renzhi)
    ProgressBar pb_renzhi;
    @BindView(R.id.tv_jiaoyi)
    TextView tv_jiaoyi;
    @BindView(R.id.pb_jiaoyi)
    ProgressBar pb_jiaoyi;
    @BindView(R.id.tv_lita)
    TextView tv_lita;
    @BindView(R.id.pb_lita)
    ProgressBar pb_lita;

    /**
     * Adapter for the horizontal medal strip. update fills it from the medal object's list of
     * image URLs.
     */
    XzsmallAdapter xzsmallAdapter;

    /**
     * Status-bar height in pixels, read in onCreate before initView uses it as a top margin.
     */
    int   barHeight;
    /**
     * Id of the profile being shown, taken from the "id" extra. It goes into analytics, request
     * maps, share links, QR codes and every extra passed to the next screens.
     */
    String profileUserId="";
    /**
     * Source label forwarded to AddfriendAty. initView sets a fixed default when the extra is
     * absent.
     */
    String from="";
    /**
     * Head image URL from the latest update/update1. The head preview and the ll_yjlx payload read
     * it, and it stays null until profile data has arrived.
     */
    String headImgUrl;
    /**
     * URL of a custom card image, or "" when the profile has none. When it is non-empty the card
     * button opens displaytempcardDialog instead of the generated cards.
     */
    String tempBusinessCard;
    /**
     * Raw JSON text of the personalInfo object. It is kept as a string so that displaycardDialog
     * and displayoldMpDialog can parse it again each time they open.
     */
    String personalInfo;
    /**
     * One adapter is shared by both business lists. initView attaches it to recycler_view_shengyi1
     * on one's own page and to recycler_view_shengyi otherwise.
     */
    BusiFabu1Adapter busifabuAdapter;
    /**
     * Word-cloud strings from the latest update. update1 compares new data against it to decide
     * whether the card dialog should pop up, and the card button uses its size to choose a dialog.
     */
    List<String> wallList = new ArrayList<>();
    /**
     * Backing list for busifabuAdapter. Item clicks read it by position, so it must hold the same
     * items, in the same order, as the adapter.
     */
    List<Map<String, String>> myChancelist = new ArrayList<>();
    List<Map<String, String>> iconList = new ArrayList<>();
    String belongCityId;
    /**
     * 1 when the server reports the two users as friends. Only update turns this into the "去聊天"
     * chat label.
     */
    int isFriend=0;//是否好友
    /**
     * Chat id used by RongIM. It is normalised to "" when missing, and the chat click checks for
     * that before starting a private chat.
     */
    String rongUserId="";
    /**
     * Membership type of the viewed profile, copied from personalInfo.tempType. It is -1 until the
     * first update, and that value is what ll_yjlx sends if tapped early.
     */
    int temptype=-1;

    /**
     * The call order matters. The layout must be set and ButterKnife bound before any bound field
     * is touched, barHeight must be known before initView applies margins, and initView must set
     * profileUserId before initViewPager compares it and builds fragments with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers the activity with the app's ActivityCollector under its class, alongside the
        // other screens.
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.personhomepage_aty);
        ButterKnife.bind(this);
        // Turns on an immersive status bar with dark icons. Content can then extend under the
        // status bar, which is why barHeight is read right after.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        barHeight = ImmersionBar.getStatusBarHeight(this); //状态栏高度
        initView();
        initListener();
        initViewPager();
    }

    private void initView() {
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        // profileUserId is normalised to "" when the extra is missing. Later code calls
        // profileUserId.equals(...) and concatenates it into share links and request maps, and all of
        // that needs a non-null value.
        profileUserId = getIntent().getStringExtra("id");
        if(!StringUtils.isNotEmpty(profileUserId)){
            profileUserId ="";
        }
        // Unlike "id", a missing "from" extra is replaced by a fixed page label, so AddfriendAty
        // always receives a non-empty source.
        from = getIntent().getStringExtra("from");
        if(!StringUtils.isNotEmpty(from)){
            from ="个人主页";
        }

        // Browse analytics record the viewer (the stored userId, "" when nobody is signed in) and
        // the viewed profile. The record is sent once per onCreate.
        Params params =new Params();
        params.setFromId(SharedPreferencesUtils.getString("userId", ""));
        params.setToId(profileUserId);
        UIHelper.collectEventLog1(this,AnalyticsEvent.PersonHomePage_Browse, AnalyticsEvent.PersonHomePage_BrowseRemark, params);
        // Adds the status-bar height as a top margin to the toolbar and rl, so they start below
        // the status bar instead of under it.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(rl, 0, barHeight, 0, 0);
        // The wall WebView is configured here, before update or update1 can call loadUrl on it.
        webSet(labelwall);
        // This vertical layout manager goes to exactly one of the two business RecyclerViews
        // below. A LayoutManager instance cannot be attached to two RecyclerViews at once, which
        // is why only one branch uses it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        busifabuAdapter = new BusiFabu1Adapter();


        // The number font is loaded on every open but only applied, in the else branch, to the
        // score text on other users' pages.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");

        // A stored userId equal to profileUserId means the profile being viewed is the logged-in user's
        // own. That one test switches the button labels, hides the score and contact blocks, and
        // picks which business list is shown.
        if(SharedPreferencesUtils.getString("userId", "").equals(profileUserId)){
           tv_fen.setVisibility(View.GONE);
            tv_fen_content.setVisibility(View.GONE);
            // These two labels double as state. Onclick compares guanzhu and chat text with these
            // exact strings to decide what a tap does, so changing the wording here breaks the
            // handlers.
            guanzhu.setText("编辑名片");
          chat.setText("分享名片");
          ll_yjlx.setVisibility(View.GONE);
          ll_kaopu.setVisibility(View.GONE);
          ll_shengyi.setVisibility(View.GONE);
          recycler_view_shengyi.setVisibility(View.GONE);
          ll_myshengyi.setVisibility(View.VISIBLE);

          recycler_view_shengyi1.setLayoutManager(layoutManager);
          recycler_view_shengyi1.setAdapter(busifabuAdapter);
        }else{
            tv_fen.setVisibility(View.VISIBLE);
            tv_fen_content.setVisibility(View.VISIBLE);
            guanzhu.setText("向TA提问");
            chat.setText("加好友");
            ll_yjlx.setVisibility(View.VISIBLE);
            ll_kaopu.setVisibility(View.VISIBLE);
            tv_kaopu_fen.setTypeface(typeFace);
            ll_shengyi.setVisibility(View.VISIBLE);
            recycler_view_shengyi.setVisibility(View.VISIBLE);
            ll_myshengyi.setVisibility(View.GONE);

            recycler_view_shengyi.setLayoutManager(layoutManager);
            recycler_view_shengyi.setAdapter(busifabuAdapter);
        }

        // Opens the detail page for the tapped business post. The id comes from myChancelist at
        // the same position, which works because update/update1 hand that same list to the
        // adapter.
        busifabuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() { // 项目item 点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(PersonHomepageAty.this, BusinessDetail.class)
                        .putExtra("id", myChancelist.get(position).get("id")));
            }
        });



        // Medal strip, laid out horizontally. Its data is set only when update finds a non-empty
        // medalUrl list.
        xzsmallAdapter = new XzsmallAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view_xz.setLayoutManager(layoutManager1);
        recycler_view_xz.setAdapter(xzsmallAdapter);


        // Medal tap. It logs an analytics event, then opens XzActivity; the displayed name is
        // added as an extra only when the profile is someone else's.
        ll_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(PersonHomepageAty.this,AnalyticsEvent.medal_click, AnalyticsEvent.medal_clickRemark, profileUserId);
                if(SharedPreferencesUtils.getString("userId", "").equals(profileUserId)){
                    startActivity(new Intent(PersonHomepageAty.this,XzActivity.class).putExtra("userId",profileUserId));
                }else{

                    startActivity(new Intent(PersonHomepageAty.this,XzActivity.class).putExtra("userId",profileUserId).putExtra("name",tv_name.getText().toString()));
                }

            }
        });

    }

    /**
     * Ties the toolbar look to how far the app bar is collapsed. The header fades into a white
     * toolbar as the user scrolls.
     */
    private void initListener() {
        // 添加滑动监听 Appbar
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // alpha is the collapsed fraction. Example: total scroll range 600 px and offset
                // -300 give alpha 0.5; offset -600 gives exactly 1.0.
                float alpha = Math.abs(i) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.f);
                // The icons switch to black only when the bar is fully collapsed (alpha exactly
                // 1.0). At any partial offset they stay white over the header image.
                if (alpha == 1.0f) {
                    back.setColorFilter(Color.parseColor("#000000"));
                    iv_share.setColorFilter(Color.parseColor("#000000"));
                } else {
                    back.setColorFilter(Color.parseColor("#ffffff"));
                    iv_share.setColorFilter(Color.parseColor("#ffffff"));
                }
                toolbar.setAlpha(alpha);
                // The white background is set on every callback, and the alpha above controls how
                // much of it shows.
                toolbar.setBackgroundResource(R.color.white);

            }
        });
    }

    /**
     * Builds the four tabs. On one's own page the first tab uses PersonHpMyFg1, the third is
     * titled for "my" posts and the edit label is visible. Otherwise it uses PersonHpFg1 and
     * starts the relation-score request.
     */
    private void initViewPager() {
        Adapter_Page adapter_page = new Adapter_Page(getSupportFragmentManager());
        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            personHpMyFg1 = PersonHpMyFg1.newInstance(profileUserId);
            personHpFg2 = PersonHpFg2.newInstance(profileUserId);
            fragment_two = Fragment_Two.newInstance(profileUserId);
            personHpFg4 = PersonHpFg4.newInstance(profileUserId);
            adapter_page.addFragment(personHpMyFg1, "个人信息");
            adapter_page.addFragment(personHpFg2, "评价");
            adapter_page.addFragment(fragment_two, "我的动态");
            adapter_page.addFragment(personHpFg4, "提问咨询");
            tv_bjlabel.setVisibility(View.VISIBLE);
        } else {
            personHpFg1 = PersonHpFg1.newInstance(profileUserId);
            personHpFg2 = PersonHpFg2.newInstance(profileUserId);
            fragment_two = Fragment_Two.newInstance(profileUserId);
            personHpFg4 = PersonHpFg4.newInstance(profileUserId);
            adapter_page.addFragment(personHpFg1, "个人信息");
            adapter_page.addFragment(personHpFg2, "评价");
            adapter_page.addFragment(fragment_two, "TA的动态");
            adapter_page.addFragment(personHpFg4, "提问咨询");
            tv_bjlabel.setVisibility(View.GONE);
            // The relation score and shared-tips count are only requested for someone else's
            // profile. On one's own page tv_fen and tv_fen_content were already hidden in
            // initView.
            findRelationScoreAndCommonTip();

        }
        viewpager.setAdapter(adapter_page);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With the first page current and a limit of 3, pages 1 to 3 are kept alive too, so all
        // four fragments stay created while the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * One handler for all bound click ids, dispatched on the view id. Several branches decide by
     * reading the current text of a label (guanzhu, chat, tv_shop_name) rather than a flag, so
     * they depend on the strings set in initView, update and update1.
     */
    @OnClick({R.id.back, R.id.iv_head, R.id.tv_paiming, R.id.ll_shop, R.id.ll_live, R.id.iv_share, R.id.ll_yjlx,R.id.iv_busi_fabu1,R.id.iv_busi_fabu2, R.id.tv_channel_main,R.id.guanzhu, R.id.chat, R.id.tv_fen_content, R.id.tv_more_shengyi,R.id.iv_wenhao, R.id.tv_bjlabel})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_head://头像点击事件
                // The image viewer always gets a one-item list at position 0. The placeholder
                // string "head2" is passed when no head URL has arrived yet.
                ArrayList<String> imgList = new ArrayList<>();
                if (StringUtils.isNotEmpty(headImgUrl)) {
                    imgList.add(headImgUrl);
                } else {
                    imgList.add("head2");
                }
                Intent it1 = new Intent(this, ImageshowActivity.class);
                it1.putStringArrayListExtra("pic", imgList);
                it1.putExtra("position", 0);
                startActivity(it1);
                // Passing 0 for both animations turns off the transition into the viewer.
                overridePendingTransition(0, 0);
                break;
            case R.id.tv_bjlabel://编辑
                // Request code 1010 is matched in onActivityResult to reload the own-profile
                // fragment after editing.
                startActivityForResult(new Intent(this, EditMine1Aty.class), 1010);
                break;
            case R.id.tv_fen_content:
                startActivity(new Intent(this, PipeiAty.class).putExtra("id",profileUserId));
                break;
            case R.id.iv_wenhao:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/hls/www/freemarker/static/20210707104928005.html"));
                break;
            case R.id.guanzhu://向Ta提问
                // On one's own page initView labels this button "编辑名片", so the tap opens the
                // editor with request code 1010. Otherwise it opens the question screen for
                // profileUserId.
                if("编辑名片".equals(guanzhu.getText().toString())){
                    startActivityForResult(new Intent(this, EditMine1Aty.class), 1010);
                }else{
                    startActivity(new Intent(this, QuestionTiwenAty.class).putExtra("id", profileUserId));//向Ta提问
                }
                break;

            case R.id.tv_more_shengyi:
                // "More" goes to the signed-in user's own business list or to the viewed user's
                // full list, by the same own-page test used elsewhere.
                if(profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))){
                    startActivity(new Intent(this, BusiMineAty.class));
                }else{
                    startActivity(new Intent(this, BusiAllAty.class).putExtra("id",profileUserId));
                }

                break;
            case R.id.ll_yjlx:
                // Packs what YjLxAy needs into one JSON string extra: displayed name, chat id,
                // head URL, profile id, membership type and title. Values that update has not
                // filled yet go out as null, "" or -1.
                JSONObject object = new JSONObject();
                object.put("name",tv_name.getText().toString());
                object.put("rongUserId",rongUserId);
                object.put("headImgUrl",headImgUrl);
                object.put("userId",profileUserId);
                object.put("temptype",temptype);
                object.put("titleRemark",tv_title_remark.getText().toString());

                startActivity(new Intent(this, YjLxAy.class).putExtra("res", object.toJSONString()));
                break;

            // Share menu with four choices: card image, WeChat link, WeChat Moments link, and the
            // raw link as text. The "分享名片" branch of the chat case below repeats the same menu.
            case R.id.iv_share:
                DialogFactory.showAllDialog1(this, R.layout.dialog_personcard, R.style.CustomDialog
                        , R.style.dialog_animation, Gravity.TOP, 0.7f, 0.f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_mp = view.findViewById(R.id.tv_mp);
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                TextView tv_lj = view.findViewById(R.id.tv_lj);
                                tv_mp.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Card choice in priority order: a custom card image if
                                        // tempBusinessCard is non-empty, else the generated
                                        // word-cloud card if wallList has entries, else the older
                                        // contact-style card.
                                        if(StringUtils.isNotEmpty(tempBusinessCard)){
                                            displaytempcardDialog();
                                        } else if (wallList.size() > 0) {
                                            displaycardDialog(wallList);
                                        } else {
                                            displayoldMpDialog();
                                        }

                                    }
                                });
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The shared link always points to the viewed profile
                                        // (profileUserId), not to the sharer. Only the title wording
                                        // depends on whose page it is.
                                        UMWeb web = new UMWeb("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId);
                                        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                            web.setTitle("你好，这是我的名片，点击联系我");
                                        }else{
                                            web.setTitle("我分享了"+ tv_name.getText().toString() +"的名片给你，点击查看");
                                        }

                                        web.setDescription(tv_name.getText().toString()+" | "+tv_title_remark.getText().toString());
                                        web.setThumb(new UMImage(PersonHomepageAty.this, R.mipmap.icon_person_fx));  //缩略图
                                        new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId);
                                        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                            web.setTitle("你好，这是我的名片，点击联系我");
                                        }else{
                                            web.setTitle("我分享了"+ tv_name.getText().toString() +"的名片给你，点击查看");
                                        }
                                        web.setDescription(tv_name.getText().toString()+" | "+tv_title_remark.getText().toString());
                                        web.setThumb(new UMImage(PersonHomepageAty.this, R.mipmap.icon_person_fx));  //缩略图
                                        new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_lj.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shares the profile link as plain text to WeChat, not as
                                        // a web card.
                                        new ShareAction(PersonHomepageAty.this).withText("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping the dialog's root view (outside the buttons) dismisses
                                // it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                );
                break;

            case R.id.iv_busi_fabu1:
                // Publishing is allowed only when the stored tempType is 0 or 2. A missing value
                // reads as -1 and, like any other type, shows a dialog whose positive button opens
                // the membership page for the signed-in user with type=2.
                if(SharedPreferencesUtils.getInt("tempType", -1)==0||SharedPreferencesUtils.getInt("tempType", -1)==2){
                    startActivity(new Intent(this, ChooseFabuAty.class).putExtra("type", "1"));
                }else{
                    new Login2Dialog(this).builder()
                            .setNegText("关闭")
                            .setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // A source code is written to preferences just before the membership
                            // page opens, presumably so that page can read where it was opened
                            // from. The shop branch below writes a different code.
                            SharedPreferencesUtils.commitString("sourcefrom", "13");
                            startActivity(new Intent(PersonHomepageAty.this, VipWebAty.class).putExtra("url",
                                    "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=2"));
                        }
                    }).show();
                }
                break;


            // Same gate as iv_busi_fabu1. Only the "type" extra given to ChooseFabuAty differs
            // ("2" instead of "1").
            case R.id.iv_busi_fabu2:
                if(SharedPreferencesUtils.getInt("tempType", -1)==0||SharedPreferencesUtils.getInt("tempType", -1)==2){
                    startActivity(new Intent(this, ChooseFabuAty.class).putExtra("type", "2"));
                }else{
                    new Login2Dialog(this).builder()
                            .setNegText("关闭")
                            .setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            SharedPreferencesUtils.commitString("sourcefrom", "13");
                            startActivity(new Intent(PersonHomepageAty.this, VipWebAty.class).putExtra("url",
                                    "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=2"));
                        }
                    }).show();
                }
                break;
            case R.id.ll_live://直播回放
                startActivity(new Intent(this, LivehfList.class).putExtra("userId",profileUserId));
                break;
            case R.id.ll_shop://店铺
                // This label is set only by update1 when temptype is not 0 or 2, so only one's own
                // page can reach the membership page here. Any other label opens the shop list for
                // profileUserId.
                if(tv_shop_name.getText().toString().equals("开通我的商品橱窗")){
                    SharedPreferencesUtils.commitString("sourcefrom", "18");
                    startActivity(new Intent(this, VipWebAty.class).putExtra("url",
                            "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=0"));

                }else{
                    startActivity(new Intent(this, ShopListAty.class).putExtra("id",profileUserId));
                }

                break;
            case R.id.chat://聊天
                // Three labels, three actions. "去聊天" (set by update when isFriend is 1) starts a
                // chat and needs a non-empty rongUserId. "分享名片" (own page) shows the share menu.
                // "加好友" sends a friend request with the from label. No other text does anything.
                if("去聊天".equals(chat.getText().toString())){
                    if(!StringUtils.isNotEmpty(rongUserId)){
                        UIHelper.showToast("该用户暂时无法使用app");
                        return;
                    }
                    RongIM.getInstance().startPrivateChat(this, rongUserId,tv_name.getText().toString());
                }else   if("分享名片".equals(chat.getText().toString())){
                    DialogFactory.showAllDialog1(this, R.layout.dialog_personcard, R.style.CustomDialog
                            , R.style.dialog_animation, Gravity.TOP, 0.7f, 0.f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_mp = view.findViewById(R.id.tv_mp);
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                    TextView tv_lj = view.findViewById(R.id.tv_lj);
                                    tv_mp.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(StringUtils.isNotEmpty(tempBusinessCard)){
                                                displaytempcardDialog();
                                            } else if (wallList.size() > 0) {
                                                displaycardDialog(wallList);
                                            } else {
                                                displayoldMpDialog();
                                            }

                                        }
                                    });
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId);
                                            if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                                web.setTitle("你好，这是我的名片，点击联系我");
                                            }else{
                                                web.setTitle("我分享了"+ tv_name.getText().toString() +"的名片给你，点击查看");
                                            }

                                            web.setDescription(tv_name.getText().toString()+" | "+tv_title_remark.getText().toString());
                                            web.setThumb(new UMImage(PersonHomepageAty.this, R.mipmap.icon_person_fx));  //缩略图
                                            new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .withMedia(web)
                                                    .share();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UMWeb web = new UMWeb("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId);
                                            if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                                web.setTitle("你好，这是我的名片，点击联系我");
                                            }else{
                                                web.setTitle("我分享了"+ tv_name.getText().toString() +"的名片给你，点击查看");
                                            }
                                            web.setDescription(tv_name.getText().toString()+" | "+tv_title_remark.getText().toString());
                                            web.setThumb(new UMImage(PersonHomepageAty.this, R.mipmap.icon_person_fx));  //缩略图
                                            new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .withMedia(web)
                                                    .share();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_lj.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new ShareAction(PersonHomepageAty.this).withText("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd="+profileUserId)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                                    .share();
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
                            }

                    );
                }else if("加好友".equals(chat.getText().toString())){
                    // Friend-request screen gets the page's source label and the viewed profile
                    // id.
                    startActivity(new Intent(this, AddfriendAty.class).putExtra("from", from).putExtra("ortheruserId", profileUserId));
                }
                break;
            case R.id.tv_paiming:
                startActivity(new Intent(this, KaopuAty.class));
                break;

            case R.id.tv_channel_main:
                // belongCityId comes from personalInfo. When it is null or empty, no branch page
                // opens and a toast says the branch is not set up yet.
                if(StringUtils.isNotEmpty(belongCityId)){
                    startActivity(new Intent(this, ChannelDetaulAty.class).putExtra("id", belongCityId));
                }else{
                    UIHelper.showToast("该分会暂未成立");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the editor (request 1010) triggers a reload, and only
        // through the own-profile fragment, which exists just on one's own page.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            if (personHpMyFg1 != null) {
                personHpMyFg1.personalPage(true);
            }
        }

    }

    /**
     * Fills the page for someone else's profile from three JSON strings. tagsJson becomes tag
     * chips, businessJson the post list, and info carries personalInfo plus medal, friendship,
     * score, rank, word-cloud and count fields. Each part is skipped or hidden when its string is
     * empty, and info must hold a personalInfo object, because its fields are read without a null
     * check.
     */
    @Override
    public void update(String info, String tagsJson, String businessJson, Integer count) {

        //标签数据赋值
        if (StringUtils.isNotEmpty(tagsJson)) {
            // Each tag is a map read by its "typesName" text and "typesUrl" icon. A new TagAdapter
            // is built on every call over the refilled iconList.
            List<Map<String, String>> range1 = JSON.parseObject(tagsJson,
                    new TypeReference<List<Map<String, String>>>() {
                    });
            if (range1 != null && range1.size() > 0) {
                id_flowlayout.setVisibility(View.VISIBLE);
                iconList.clear();
                iconList.addAll(range1);


                id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(iconList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> s) {
                        View view = LayoutInflater.from(PersonHomepageAty.this).inflate(R.layout.ll_icon_mine_bg, id_flowlayout, false);
                        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                        ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);

                        tv_1.setText(s.get("typesName"));
                        GlideUtils.into(s.get("typesUrl"), iv_1);
                        return view;
                    }
                });
            } else {
                id_flowlayout.setVisibility(View.GONE);
            }
        } else {
            id_flowlayout.setVisibility(View.GONE);
        }


        // Unlike update1, an empty or missing business list hides the whole ll_shengyi block here.
        if(StringUtils.isNotEmpty(businessJson)){
            List<Map<String, String>> range = JSON.parseObject(businessJson,
                    new TypeReference<List<Map<String, String>>>() {
                    });
            if (range != null && range.size() > 0) {
                myChancelist.clear();
                myChancelist.addAll(range);
                busifabuAdapter.setNewData(myChancelist);
            }else{
                ll_shengyi.setVisibility(View.GONE);
            }
        }else{
            ll_shengyi.setVisibility(View.GONE);
        }



        //个人信息数据赋值
        if (StringUtils.isNotEmpty(info)) {
            JSONObject pbject = JSON.parseObject(info);
            JSONObject object = pbject.getJSONObject("personalInfo");

            // The personalInfo object is kept twice: parsed, for the lookups below, and as raw
            // text for the card dialogs, which parse it again.
            personalInfo = pbject.getString("personalInfo");
            temptype = object.getIntValue("tempType");
            belongCityId = object.getString("belongCityId");
            L.e("zzzzz---54444");
            // chairType 0 means the plain header and no badge. 1, 2 and 3 each pick a badge image.
            // Any other non-zero value shows the badge and the second header but leaves whatever
            // image the badge already had.
            if (object.getIntValue("chairType") == 0) {
                iv_parallax.setImageResource(R.mipmap.icon_mp_bg);
                iv_huizhang.setVisibility(View.GONE);
            } else {
                iv_huizhang.setVisibility(View.VISIBLE);
                iv_hz_hz.setVisibility(View.VISIBLE);
                iv_parallax.setImageResource(R.mipmap.icon_mp_bg2);
                if (1 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang);
                } else if (2 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang3);
                } else if (3 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang2);
                }
            }
            // Normalised to "" so that the card-choice checks and the popup test in update1 only
            // need an emptiness test.
            if (StringUtils.isNotEmpty(object.getString("tempBusinessCard"))) {
                tempBusinessCard = object.getString("tempBusinessCard");
            } else {
                tempBusinessCard = "";
            }

            // A medal object shows the count with a space on each side, for example " 5 ". Its
            // medalUrl field is itself a JSON string listing image URLs, and it reaches the strip
            // only when non-empty.
            if(StringUtils.isNotEmpty(pbject.getString("medal"))){
                ll_xz.setVisibility(View.VISIBLE);
                JSONObject object3 = pbject.getJSONObject("medal");
                tv_xz_count.setText(" "+object3.getString("medalCount")+" ");
                List<String> range3 = JSON.parseObject(object3.getString("medalUrl"),
                        new TypeReference<List<String>>() {
                        });
                if(range3!=null&&range3.size()>0){
                    xzsmallAdapter.setNewData(range3);
                }
            }else{
                ll_xz.setVisibility(View.GONE);
            }

            isFriend=pbject.getIntValue("isFriend");//是否是好友
            // Friends get the "去聊天" label, which Onclick turns into a chat, and the ll_yjlx block
            // is hidden. Otherwise the label stays as initView set it.
            if(1==isFriend){
                chat.setText("去聊天");
                ll_yjlx.setVisibility(View.GONE);

            }else{
                ll_yjlx.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isNotEmpty(object.getString("rongUserId"))) {
                rongUserId = object.getString("rongUserId");
            } else {
                rongUserId = "";
            }

            // Display name fallback: nickname, else cnname, else an empty string. Both the header
            // and the collapsed title get the same value.
            if (StringUtils.isNotEmpty(object.getString("nickname"))) {
                tv_name.setText(object.getString("nickname"));
                title.setText(object.getString("nickname"));
            } else if (StringUtils.isNotEmpty(object.getString("cnname"))) {
                tv_name.setText(object.getString("cnname"));
                title.setText(object.getString("cnname"));
            } else {
                tv_name.setText("");
                title.setText("");
            }




            // Score section, filled only when a reliableIndex object is present. Its four
            // sub-scores must then all be present, since each is read as a BigDecimal and
            // converted without a null check.
            JSONObject object2 = pbject.getJSONObject("reliableIndex");
            if (object2 != null) {
                tv_kaopu_fen.setText(object2.getString("totalScore"));

                if(StringUtils.isNotEmpty(object2.getString("modifyDateLabel"))){
                    tv_kp_time.setText(object2.getString("modifyDateLabel") + " 更新");
                }

                // intValue truncates toward zero: a yinxiangScore of 87.9 shows as "87/150" and
                // sets progress 87.
                tv_yinxiang.setText(object2.getBigDecimal("yinxiangScore").intValue() + "/150");
                pb_yinxiang.setProgress(object2.getBigDecimal("yinxiangScore").intValue());
                pb_yinxiang.setMax(150);

                tv_renzhi.setText(object2.getBigDecimal("renzhiScore").intValue() + "/350");
                pb_renzhi.setProgress(object2.getBigDecimal("renzhiScore").intValue());
                pb_renzhi.setMax(350);

                tv_jiaoyi.setText(object2.getBigDecimal("jiaoyiScore").intValue() + "/350");
                pb_jiaoyi.setProgress(object2.getBigDecimal("jiaoyiScore").intValue());
                pb_jiaoyi.setMax(350);

                tv_lita.setText(object2.getBigDecimal("litaScore").intValue() + "/350");
                pb_lita.setProgress(object2.getBigDecimal("litaScore").intValue());
                pb_lita.setMax(350);

            }
            // The rank text is shown only when myRank is present. Otherwise the layout's default
            // text stays.
            if(StringUtils.isNotEmpty(pbject.getString("myRank"))){
                tv_paiming.setText("TA当前排名"+pbject.getString("myRank")+"名，查看我的排名");
            }

            // The former-name marker shows when realName is present and differs from nickname.
            // With realName "A" and no nickname, equals(null) is false, so it shows.
            if (StringUtils.isNotEmpty(object.getString("realName"))) {
                if (!object.getString("realName").equals(object.getString("nickname"))) {
                    tv_cym.setVisibility(View.VISIBLE);
                } else {
                    tv_cym.setVisibility(View.GONE);
                }
            } else {
                tv_cym.setVisibility(View.GONE);
            }
            GlideUtils.intoHead(object.getString("headImgUrl"), iv_head);
            headImgUrl = object.getString("headImgUrl");
            // Region text. If cityName is one of the four listed municipalities it shows alone, so
            // a province name that repeats it is not printed twice. Otherwise province and city
            // are joined, for example province X with city Y gives "XY". With no provinceName,
            // tv_city keeps its previous text.
            if (StringUtils.isNotEmpty(object.getString("provinceName"))) {
                if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                    if (!object.getString("cityName").equals("北京市") && !object.getString("cityName").equals("天津市") && !object.getString("cityName").equals("重庆市") && !object.getString("cityName").equals("上海市")) {
                        tv_city.setText(object.getString("provinceName") + object.getString("cityName"));
                    } else {
                        tv_city.setText(object.getString("cityName"));
                    }
                } else {
                    tv_city.setText(object.getString("provinceName"));
                }
            }
            // Contact is shown in full only when isOpen is 1. Otherwise the first three characters
            // are kept and eight asterisks added, for example "13812345678" becomes "138********",
            // and three characters or fewer show only asterisks. Without a contact, the phone
            // field is always masked the same way.
            if (StringUtils.isNotEmpty(object.getString("contact"))) {
                if (object.getIntValue("isOpen") == 1) {
                    tv_phone.setText("联系方式：" + object.getString("contact"));
                } else {
                    if (object.getString("contact").length() > 3) {
                        tv_phone.setText("联系方式：" + object.getString("contact").substring(0, 3) + "********");
                    } else {
                        tv_phone.setText("联系方式：" + "********");
                    }
                }
            } else {
                if (object.getString("phone") != null && object.getString("phone").length() > 3) {
                    tv_phone.setText("联系方式：" + object.getString("phone").substring(0, 3) + "********");
                } else {
                    tv_phone.setText("联系方式：" + "********");
                }
            }
            // sex 1 picks the first icon. Any other value, including a missing field read as 0,
            // picks the second.
            if (object.getIntValue("sex") == 1) {
                iv_sex.setImageResource(R.mipmap.icon_mine_sex1);
            } else {
                iv_sex.setImageResource(R.mipmap.icon_mine_sex2);
            }
            L.e("zzzzz---3333"+object.getString("nickname")+" ---- "+  object.getString("belongCity"));
            //分会
            if (StringUtils.isNotEmpty(object.getString("belongCity"))) {
                L.e("zzzzz---111");
                ll_channel.setVisibility(View.VISIBLE);
                if (object.getIntValue("chairType") == 0) {
                    if (temptype == 0) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                        tv_channel.setText(object.getString("belongCity") + "·钻石会员");
                        tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                        tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                    } else if (1 == temptype) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom3);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel2);
                        tv_channel.setText(object.getString("belongCity") + "·黄金学员");
                        tv_channel.setTextColor(Color.parseColor("#333333"));
                        tv_channel_main.setTextColor(Color.parseColor("#80333333"));
                    } else if (2 == temptype) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom4);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel2);
                        tv_channel.setText(object.getString("belongCity") + "·钛金会员");
                        tv_channel.setTextColor(Color.parseColor("#333333"));
                        tv_channel_main.setTextColor(Color.parseColor("#80333333"));
                    } else {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bluebottom);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel1);
                        tv_channel.setText(object.getString("belongCity") + "·用户");
                        tv_channel.setTextColor(Color.parseColor("#ffffff"));
                        tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                    }
                } else if (1 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·分会会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                } else if (2 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·名誉会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                } else if (3 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·执行会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                }
            } else {
                L.e("zzzzz---22222");
                ll_channel.setVisibility(View.GONE);
            }


            //词云标签
            List<String> range2 = JSON.parseObject(pbject.getString("wordCloudList"),
                    new TypeReference<List<String>>() {
                    });
            if (range2 != null && range2.size() > 0) {
                ll_ylbq.setVisibility(View.VISIBLE);
                wallList.clear();
                wallList.addAll(range2);
                L.e("22222");
                // profileUserId is URL-encoded before it goes into the query string, so characters such
                // as & or # cannot split it.
                labelwall.loadUrl("https://portal.example/hls/www/hdStatic/labelwall/labelwall.html?id=" + Uri.encode(profileUserId) + "&flag=" + 1);
                L.e("33333");
            }

            // Membership icon chosen by tempType 0, 1 or 2. Any other value hides it.
            if (object.getIntValue("tempType") == 0) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
            } else if (1 == object.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
            } else if (2 == object.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(object.getString("titleRemark"))) {
                tv_title_remark.setText(object.getString("titleRemark"));
            } else {
                tv_title_remark.setText("");
            }
            if (StringUtils.isNotEmpty(object.getString("introduction"))) {
                // The expandable intro is given its usable width (screen width minus 100 dp)
                // before the text, so it can measure where to fold.
                tv_jieshao.initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx(100));
                tv_jieshao.setOriginalText(object.getString("introduction"));
            } else {
                tv_jieshao.setText("TA很神秘，什么都没有留下~");
            }

            // On someone else's page the shop and live labels are fixed, whatever the membership
            // type. The count fields default to 0 when missing.
            tv_shop_name.setText("TA的商品橱窗");
            tv_shop_count.setText("当前"+pbject.getIntValue("goodsCount")+"件商品在售");
            tv_live_count.setText("历史直播"+pbject.getIntValue("videoCount")+"场");

        }


    }

    /**
     * Own-page counterpart of update, called through PersonHpMyFg1.UpdateInfo1. It does not touch
     * the chat label, score bars, medals or rank, and it keeps ll_shengyi visible when the
     * business list is empty. Shop labels depend on the user's membership type. When b is true and
     * the word cloud changed while no custom card is set, it pops up the generated card.
     */
    @Override
    public void update1(String info, String tagsJson, String businessJson, Integer count, boolean b) {

        L.e("777777777777");
        //标签数据赋值
        if (StringUtils.isNotEmpty(tagsJson)) {
            List<Map<String, String>> range1 = JSON.parseObject(tagsJson,
                    new TypeReference<List<Map<String, String>>>() {
                    });
            if (range1 != null && range1.size() > 0) {
                id_flowlayout.setVisibility(View.VISIBLE);
                iconList.clear();
                iconList.addAll(range1);


                id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(iconList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> s) {
                        View view = LayoutInflater.from(PersonHomepageAty.this).inflate(R.layout.ll_icon_mine_bg, id_flowlayout, false);
                        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
                        ImageView iv_1 = (ImageView) view.findViewById(R.id.iv_1);

                        tv_1.setText(s.get("typesName"));
                        GlideUtils.into(s.get("typesUrl"), iv_1);
                        return view;
                    }
                });
            } else {
                id_flowlayout.setVisibility(View.GONE);
            }
        } else {
            id_flowlayout.setVisibility(View.GONE);
        }


        if(StringUtils.isNotEmpty(businessJson)){
            List<Map<String, String>> range = JSON.parseObject(businessJson,
                    new TypeReference<List<Map<String, String>>>() {
                    });
            if (range != null && range.size() > 0) {
                myChancelist.clear();
                myChancelist.addAll(range);
                busifabuAdapter.setNewData(myChancelist);
            }
        }

        //个人信息数据赋值
        if (StringUtils.isNotEmpty(info)) {
            JSONObject pbject = JSON.parseObject(info);
            JSONObject object = pbject.getJSONObject("personalInfo");

            personalInfo = pbject.getString("personalInfo");
            temptype = object.getIntValue("tempType");
            belongCityId = object.getString("belongCityId");
            if (object.getIntValue("chairType") == 0) {
                iv_parallax.setImageResource(R.mipmap.icon_mp_bg);
                iv_huizhang.setVisibility(View.GONE);
            } else {
                iv_huizhang.setVisibility(View.VISIBLE);
                iv_parallax.setImageResource(R.mipmap.icon_mp_bg2);
                if (1 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang);
                } else if (2 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang3);
                } else if (3 == object.getIntValue("chairType")) {
                    iv_huizhang.setImageResource(R.mipmap.icon_huizhang2);
                }
            }

            //词云标签
            L.e(pbject.getString("wordCloudList")+"22");
            List<String> range2 = JSON.parseObject(pbject.getString("wordCloudList"),
                    new TypeReference<List<String>>() {
                    });
                // On one's own page the word-cloud block is always shown. tempBusinessCard is
                // updated here, before the comparison below, because the popup condition reads it.
                ll_ylbq.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(object.getString("tempBusinessCard"))) {
                    tempBusinessCard = object.getString("tempBusinessCard");
                } else {
                    tempBusinessCard = "";
                }

            if (range2 != null && range2.size() > 0) {
                // Order-insensitive comparison: equal size plus containment both ways. Old [a, b]
                // and new [b, a] count as unchanged and only reload the wall. New [a, c] reloads
                // and may pop the card. Duplicates are not counted, so [a, a, b] against [a, b, b]
                // also counts as unchanged. On the first call wallList is empty, so any non-empty
                // list counts as changed.
                if (wallList.size() == range2.size() && range2.containsAll(wallList) && wallList.containsAll(range2)) {
                    wallList.clear();
                    wallList.addAll(range2);
                    L.e("22222");
                    labelwall.loadUrl("https://portal.example/hls/www/hdStatic/labelwall/labelwall.html?id=" + Uri.encode(profileUserId) + "&flag=" + 1);
                } else {
                    wallList.clear();
                    wallList.addAll(range2);
                    L.e("22222");
                    labelwall.loadUrl("https://portal.example/hls/www/hdStatic/labelwall/labelwall.html?id=" + Uri.encode(profileUserId) + "&flag=" + 1);

                    // 标签有变化且没有自定义名片时弹出名片
                    if (!StringUtils.isNotEmpty(tempBusinessCard) && b) {
                        displaycardDialog(wallList);
                    }
                }

                L.e("33333");
            }
            // isFriend is stored, but on one's own page the chat label is left as "分享名片".
            isFriend=pbject.getIntValue("isFriend");//是否是好友

            if (StringUtils.isNotEmpty(object.getString("rongUserId"))) {
                rongUserId = object.getString("rongUserId");
            } else {
                rongUserId = "";
            }

            if (StringUtils.isNotEmpty(object.getString("nickname"))) {
                tv_name.setText(object.getString("nickname"));
                title.setText(object.getString("nickname"));
            } else if (StringUtils.isNotEmpty(object.getString("cnname"))) {
                tv_name.setText(object.getString("cnname"));
                title.setText(object.getString("cnname"));
            } else {
                tv_name.setText("");
                title.setText("");
            }

            if (StringUtils.isNotEmpty(object.getString("realName"))) {
                if (!object.getString("realName").equals(object.getString("nickname"))) {
                    tv_cym.setVisibility(View.VISIBLE);
                } else {
                    tv_cym.setVisibility(View.GONE);
                }
            } else {
                tv_cym.setVisibility(View.GONE);
            }
            GlideUtils.intoHead(object.getString("headImgUrl"), iv_head);
            headImgUrl = object.getString("headImgUrl");
            if (StringUtils.isNotEmpty(object.getString("provinceName"))) {
                if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                    if (!object.getString("cityName").equals("北京市") && !object.getString("cityName").equals("天津市") && !object.getString("cityName").equals("重庆市") && !object.getString("cityName").equals("上海市")) {
                        tv_city.setText(object.getString("provinceName") + object.getString("cityName"));
                    } else {
                        tv_city.setText(object.getString("cityName"));
                    }
                } else {
                    tv_city.setText(object.getString("provinceName"));
                }
            }
            if (StringUtils.isNotEmpty(object.getString("contact"))) {
                if (object.getIntValue("isOpen") == 1) {
                    tv_phone.setText("联系方式：" + object.getString("contact"));
                } else {
                    if (object.getString("contact").length() > 3) {
                        tv_phone.setText("联系方式：" + object.getString("contact").substring(0, 3) + "********");
                    } else {
                        tv_phone.setText("联系方式：" + "********");
                    }
                }
            } else {
                if (object.getString("phone") != null && object.getString("phone").length() > 3) {
                    tv_phone.setText("联系方式：" + object.getString("phone").substring(0, 3) + "********");
                } else {
                    tv_phone.setText("联系方式：" + "********");
                }
            }
            if (object.getIntValue("sex") == 1) {
                iv_sex.setImageResource(R.mipmap.icon_mine_sex1);
            } else {
                iv_sex.setImageResource(R.mipmap.icon_mine_sex2);
            }
            //分会
            if (StringUtils.isNotEmpty(object.getString("belongCity"))) {
                ll_channel.setVisibility(View.VISIBLE);
                if (object.getIntValue("chairType") == 0) {
                    if (temptype == 0) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                        tv_channel.setText(object.getString("belongCity") + "·钻石会员");
                        tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                        tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                    } else if (1 == temptype) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom3);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel2);
                        tv_channel.setText(object.getString("belongCity") + "·黄金学员");
                        tv_channel.setTextColor(Color.parseColor("#333333"));
                        tv_channel_main.setTextColor(Color.parseColor("#80333333"));
                    } else if (2 == temptype) {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom4);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel2);
                        tv_channel.setText(object.getString("belongCity") + "·钛金会员");
                        tv_channel.setTextColor(Color.parseColor("#333333"));
                        tv_channel_main.setTextColor(Color.parseColor("#80333333"));
                    } else {
                        ll_channel.setBackgroundResource(R.drawable.ll_mine_bluebottom);
                        iv_channel.setImageResource(R.mipmap.icon_mine_channel1);
                        tv_channel.setText(object.getString("belongCity") + "·用户");
                        tv_channel.setTextColor(Color.parseColor("#ffffff"));
                        tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                    }
                } else if (1 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·分会会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                } else if (2 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·名誉会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                } else if (3 == object.getIntValue("chairType")) {
                    ll_channel.setBackgroundResource(R.drawable.ll_mine_bottom2);
                    iv_channel.setImageResource(R.mipmap.icon_mine_channel3);
                    tv_channel.setText(object.getString("belongCity") + "·执行会长");
                    tv_channel.setTextColor(Color.parseColor("#FFFFE5B2"));
                    tv_channel_main.setTextColor(Color.parseColor("#80FFE5B2"));
                }
            } else {
                ll_channel.setVisibility(View.GONE);
            }


            if (object.getIntValue("tempType") == 0) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
            } else if (1 == object.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
            } else if (2 == object.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(object.getString("titleRemark"))) {
                tv_title_remark.setText(object.getString("titleRemark"));
            } else {
                tv_title_remark.setText("");
            }
            if (StringUtils.isNotEmpty(object.getString("introduction"))) {
                tv_jieshao.initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx(100));
                tv_jieshao.setOriginalText(object.getString("introduction"));
            } else {
                // Own-page fallback intro text, worded in the first person unlike update's.
                tv_jieshao.setText("我很神秘，什么都没有留下~");
            }

            // tempType 0 or 2 gets the shop-management label and a goods count. Any other type
            // gets the "开通我的商品橱窗" label that Onclick's ll_shop case checks to open the membership
            // page.
            if(temptype==2||temptype==0){
                tv_shop_name.setText("管理我的商品橱窗");
                tv_shop_count.setText("当前"+pbject.getIntValue("goodsCount")+"件商品在售");
                tv_live_name.setText("我的直播");
            }else{
                tv_shop_name.setText("开通我的商品橱窗");
                tv_shop_count.setText("让你的好产品被看见");
            }

            tv_live_count.setText("历史直播"+pbject.getIntValue("videoCount")+"场");



        }

    }

    /**
     * 将view的内容绘制成bitmap
     *
     * @param v
     * @return
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        // Shifts the canvas by the view's scroll offset so the visible part of scrolled content
        // lands at the bitmap origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes the bitmap as name + ".jpg" at JPEG quality 100 into a fixed folder at the root of
     * external storage, creating that folder with a single-level mkdir. IO errors are only
     * printed, and mPhotoFile is set to the target path either way.
     */
    public static void saveImageToGallery(Bitmap bitmap, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
        mPhotoFile =photoFile;
    }


    /***
     * 保存bitmap图片到目录//DCIM/Camera/下
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String saveFileName) {
        //保存到SD卡
        saveImageToGallery(bmp,saveFileName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            file = new File(galleryPath, saveFileName + ".jpg");

            // fileName is the full DCIM path. It is also used below as the MediaStore title.
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            if (null != outStream) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }


    /**
     * Asks the server for the relation score between the signed-in user and profileUserId, limited
     * to 3 shared items. A code of 200 with a data object fills tv_fen and tv_fen_content. Any
     * other code toasts the server's message, and a failure reading the body toasts a fixed text.
     */
    private void findRelationScoreAndCommonTip() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", profileUserId);
        map.put("limitNum", "3");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findRelationScoreAndCommonTip(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code()+"zzzz");
                // A null body (for example on a non-2xx HTTP status) stops here with a retry
                // toast, before any parsing.
                if (response.body() == null) {
                    UIHelper.showToast(PersonHomepageAty.this, "加载失败，请重试");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");

                        if(data!=null){
                            tv_fen.setText("你们的关系分 "+data.getString("score"));
                            tv_fen_content.setText("查看你和TA的"+data.getString("commonTipsCount")+"项匹配内容 >");
                        }
                    }
                    } catch(IOException  e){
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }


                if(StringUtils.isNotEmpty(msg)){
                    UIHelper.showToast(PersonHomepageAty.this, msg);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(PersonHomepageAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Card dialog for a custom card image. It shows tempBusinessCard and lets the user save it or
     * share it as an image to WeChat or Moments. Only the card button calls it, and only when
     * tempBusinessCard is non-empty.
     */
    public void displaytempcardDialog() {
        DialogFactory.showAllDialog1(this, R.layout.dialog_personcard_sharemp, R.style.CustomDialog
                , R.style.dialog_animation, Gravity.TOP, 0.7f, 0.f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        ImageView iv_img = view.findViewById(R.id.iv_img);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);

                        GlideUtils.intoCommen(tempBusinessCard,iv_img);

                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saving downloads the full image through Glide as a bitmap. The
                                // gallery write happens in the callback once the download is
                                // ready.
                                Glide.with(PersonHomepageAty.this)
                                        .asBitmap()
                                        .load(tempBusinessCard)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                // The file name is the current time in milliseconds, so each save gets a new name.
                                                saveBmp2Gallery(PersonHomepageAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                dialog.dismiss();
                                            }
                                        });

                               // The dialog closes as soon as the download starts. The later
                               // dismiss in the callback has no effect on an already dismissed
                               // dialog, and the save still runs.
                               dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shares the card by URL, with the same image used as its own
                                // thumbnail.
                                UMImage image = new UMImage(PersonHomepageAty.this, tempBusinessCard);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UMImage image = new UMImage(PersonHomepageAty.this, tempBusinessCard);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                    }
                }

        );
    }





    /**
     * Generated card. It lays out a square photo area, the word-cloud wall (flag 2), name, badges,
     * title, intro, region and a QR code of the profile link. Save and share buttons capture
     * ll_content5 as a bitmap.
     */
    public void displaycardDialog(final List<String> wallList) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_personcard_sharemp1, R.style.CustomDialog
                , R.style.dialog_animation, Gravity.TOP, 0.7f, 0.f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        // object is null when personalInfo has not been set yet. Then only the
                        // sizing, wall and QR code below are filled.
                        JSONObject object = JSON.parseObject(personalInfo);

                        LinearLayout ll_content5 = (LinearLayout) view.findViewById(R.id.ll_content5);
                        TextView tv_jieshao = (TextView) view.findViewById(R.id.tv_jieshao);
                        WebView labelwall = view.findViewById(R.id.labelwall);
                        LinearLayout ll_labelwall = view.findViewById(R.id.ll_labelwall);

                        RelativeLayout rl_photo = view.findViewById(R.id.rl_photo);
                        ImageView iv_img = view.findViewById(R.id.iv_img);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_titleremark = view.findViewById(R.id.tv_titleremark);
                        View view_img = view.findViewById(R.id.view_img);
                        ImageView iv_vip = view.findViewById(R.id.iv_vip);
                        ImageView iv_fenghui = view.findViewById(R.id.iv_fenghui);
                        TextView tv_address = view.findViewById(R.id.tv_address);


                        // 照片区域宽高都设为屏幕宽度减70dp
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_photo.getLayoutParams();
                        // Both sides equal the screen width minus 70 dp. On a 1080 px screen at
                        // density 3 that is 1080 - 210 = 870 px.
                        linearParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(70);
                        linearParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(70);
                        rl_photo.setLayoutParams(linearParams);

                        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) view_img.getLayoutParams();
                        relParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(70);
                        // The overlay height is 47% of that side, truncated to an int: 870 * 0.47
                        // = 408.9, which becomes 408 px.
                        relParams.height = (int)((UIHelper.getDeviceWidth() - UIHelper.dpToPx(70))*0.470);
                        view_img.setLayoutParams(relParams);

                        // Transparent, so the dialog's own background shows through behind the
                        // label wall.
                        labelwall.setBackgroundColor(Color.TRANSPARENT);
                        labelwall.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        webSet(labelwall);
                        // This dialog's own WebView loads the wall with flag 2, while the page's
                        // wall uses flag 1. It is configured through webSet just like the main
                        // wall.
                        labelwall.loadUrl("https://portal.example/hls/www/hdStatic/labelwall/labelwall.html?id=" + Uri.encode(profileUserId) + "&flag=" + 2);


                        if (object != null) {
                            // Photo fallback order: headImgUrlResource, then headImgUrl, then a
                            // built-in image chosen by sex (1 or anything else).
                            if (StringUtils.isNotEmpty(object.getString("headImgUrlResource"))) {
                                GlideUtils.intoMp(object.getString("headImgUrlResource"), iv_img);
                            } else if (StringUtils.isNotEmpty(object.getString("headImgUrl"))) {
                                GlideUtils.intoMp(object.getString("headImgUrl"), iv_img);
                            } else {
                                if (object.getIntValue("sex") == 1) {
                                    iv_img.setImageResource(R.mipmap.icon_mpmr_male);
                                } else {
                                    iv_img.setImageResource(R.mipmap.icon_mpmr_femle);
                                }
                            }
                            tv_name.setText(object.getString("nickname"));

                            if (object.getIntValue("chairType") == 0) {
                                iv_fenghui.setVisibility(View.GONE);
                            } else {
                                iv_fenghui.setVisibility(View.VISIBLE);
                                if (1 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang);
                                } else if (2 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang3);
                                } else if (3 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang2);
                                }
                            }

                            if (StringUtils.isNotEmpty(object.getString("titleRemark"))) {
                                tv_titleremark.setText(object.getString("titleRemark"));
                            } else {
                                tv_titleremark.setText("");
                            }
                            if (StringUtils.isNotEmpty(object.getString("introduction"))) {
                                tv_jieshao.setText(object.getString("introduction"));
                            } else {
                                tv_jieshao.setText("很神秘，什么都没有留下~");
                            }
                            if (object.getIntValue("tempType") == 0) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
                            } else if (1 == object.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
                            } else if (2 == object.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
                            } else {
                                iv_vip.setVisibility(View.GONE);
                            }

                            // Same region rule as on the page, and the address view is made
                            // visible only when a province is present.
                            if (StringUtils.isNotEmpty(object.getString("provinceName"))) {
                                tv_address.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                                    if (!object.getString("cityName").equals("北京市") && !object.getString("cityName").equals("天津市") && !object.getString("cityName").equals("重庆市") && !object.getString("cityName").equals("上海市")) {
                                        tv_address.setText(object.getString("provinceName") + object.getString("cityName"));
                                    } else {
                                        tv_address.setText(object.getString("cityName"));
                                    }
                                } else {
                                    tv_address.setText(object.getString("provinceName"));
                                }
                            }
                        }
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        // QR code of the profile link for profileUserId, generated at size 400.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd=" + profileUserId, 400));
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);


                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The card is captured at tap time, after the dialog has been laid
                                // out, so loadBitmapFromView gets real dimensions.
                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                saveBmp2Gallery(PersonHomepageAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(PersonHomepageAty.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                UMImage image = new UMImage(PersonHomepageAty.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                    }
                }

        );
    }


    /**
     * Older contact-style card used when there is neither a custom card nor a word cloud. It shows
     * head, name, badges, title, industry, main business, region, contact and a QR code, and
     * save/share capture ll_content.
     */
    public void displayoldMpDialog() {
        DialogFactory.showAllDialog1(this, R.layout.dialog_personcard_share1, R.style.CustomDialog
                , R.style.dialog_animation, Gravity.TOP, 0.7f, 0.f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);

                        RoundedImageView iv_head_2 = (RoundedImageView) view.findViewById(R.id.iv_head);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_titleremark = view.findViewById(R.id.tv_titleremark);
                        ImageView iv_vip = view.findViewById(R.id.iv_vip);
                        // This layout's badge view id is iv_fenhui, different from the generated
                        // card's id.
                        ImageView iv_fenghui = view.findViewById(R.id.iv_fenhui);
                        TextView tv_address = view.findViewById(R.id.tv_address);
                        TextView tv_hangye = view.findViewById(R.id.tv_hangye);
                        TextView tv_phone = view.findViewById(R.id.tv_phone);
                        TextView tv_yewu = view.findViewById(R.id.tv_yewu);
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);

                        JSONObject object = JSON.parseObject(personalInfo);
                        if (object != null) {
                            GlideUtils.intoHead(object.getString("headImgUrl"), iv_head_2);
                            tv_name.setText(object.getString("nickname"));

                            if (object.getIntValue("chairType") == 0) {
                                iv_fenghui.setVisibility(View.GONE);
                            } else {
                                iv_fenghui.setVisibility(View.VISIBLE);
                                if (1 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang);
                                } else if (2 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang3);
                                } else if (3 == object.getIntValue("chairType")) {
                                    iv_fenghui.setImageResource(R.mipmap.icon_huizhang2);
                                }
                            }

                            if (StringUtils.isNotEmpty(object.getString("titleRemark"))) {
                                tv_titleremark.setText(object.getString("titleRemark"));
                            } else {
                                tv_titleremark.setText("");
                            }
                            if (object.getIntValue("tempType") == 0) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
                            } else if (1 == object.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
                            } else if (2 == object.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
                            } else {
                                iv_vip.setVisibility(View.GONE);
                            }

                            // Main business shows only when present. An empty industry shows a
                            // fixed "none" text after the label.
                            if (StringUtils.isNotEmpty(object.getString("mainBusiness"))) {
                                tv_yewu.setVisibility(View.VISIBLE);
                                tv_yewu.setText(object.getString("mainBusiness"));
                            } else {
                                tv_yewu.setVisibility(View.GONE);
                            }
                            if (StringUtils.isNotEmpty(object.getString("industryName"))) {
                                tv_hangye.setText("相关行业：" + object.getString("industryName"));
                            } else {
                                tv_hangye.setText("相关行业：" + "暂无");
                            }


                            if (StringUtils.isNotEmpty(object.getString("provinceName"))) {
                                if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                                    if (!object.getString("cityName").equals("北京市") && !object.getString("cityName").equals("天津市") && !object.getString("cityName").equals("重庆市") && !object.getString("cityName").equals("上海市")) {
                                        tv_address.setText(object.getString("provinceName") + object.getString("cityName"));
                                    } else {
                                        tv_address.setText(object.getString("cityName"));
                                    }
                                } else {
                                    tv_address.setText(object.getString("provinceName"));
                                }
                            }
                            // Contact masking matches the page: full when isOpen is 1, else the
                            // first three characters plus asterisks. With no contact at all this
                            // card shows "暂无" instead of masking the phone number.
                            if (StringUtils.isNotEmpty(object.getString("contact"))) {
                                if (object.getIntValue("isOpen") == 1) {
                                    tv_phone.setText("联系方式：" + object.getString("contact"));
                                } else {
                                    if (object.getString("contact").length() > 3) {
                                        tv_phone.setText("联系方式：" + object.getString("contact").substring(0, 3) + "********");
                                    } else {
                                        tv_phone.setText("联系方式：" + "********");
                                    }
                                }
                            } else {
                                tv_phone.setText("联系方式：" + "暂无");
                            }
                        }
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/NprofileInfo?hdcd=" + profileUserId, 400));
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                saveBmp2Gallery(PersonHomepageAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(PersonHomepageAty.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(PersonHomepageAty.this, bitmap);
                                image.setThumb(image);
                                new ShareAction(PersonHomepageAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                dialog.dismiss();
                            }
                        });
                    }
                }

        );
    }

    /**
     * These lifecycle overrides only log. Page data is not refreshed on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        L.e("onPauseonPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.e("onResumeonResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.e("onRestartonRestart");
    }

    /**
     * Posts the token and the signed-in userId to the word-cloud endpoint and closes the shared
     * loading dialog when a response arrives. It only reports errors; the data field of a
     * successful response is not read.
     */
    private void findWordCloudById() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findWordCloudById(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast("请求失败，请重试");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast( "无法连接服务器,请检查网络!");
            }
        });
    }


    /**
     * 设置webview基本信息
     */
    private void webSet(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);//允许缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Pages may open windows from script, and multiple windows are enabled below.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "$Android_HD");
        L.e(webSettings.getUserAgentString());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //布局算法 只设置一列
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0开始,默认下HTTPS页面无法加载HTTP资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Media may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(false);
    }

    /**
     * Cleanup runs after super.onDestroy. CookieManager and WebStorage are process-wide, so this
     * wipes cookies and web storage for every WebView in the app, not just this page's.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();

        // The wall WebView is detached from its clients, has JavaScript turned off and its cache
        // cleared, and is destroyed. The field is then nulled, so nothing may use labelwall after
        // this.
        labelwall.setWebChromeClient(null);
        labelwall.setWebViewClient(null);
        labelwall.getSettings().setJavaScriptEnabled(false);
        labelwall.clearCache(true);
        clearWebViewCache1();
        labelwall.destroy();
        labelwall = null;
    }

    /**
     * Removes two WebView database files by name and, recursively, a webviewCache folder under the
     * app cache dir. Exceptions from the database deletes are only printed.
     */
    public void clearWebViewCache1() {

        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }


    /**
     * Recursive delete that takes a File. It overloads Context.deleteFile(String), which takes a
     * name. Directories are emptied depth-first before the directory itself is deleted, and a path
     * that does not exist is ignored.
     */
    public void deleteFile(File file) {

        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            file.delete();//删除文件夹
        }
    }

}
