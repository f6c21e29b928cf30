/*
 * Shows one user's profile: a collapsing header with avatar, name, badge, rank, city, tags and a
 * sideways business list, above four tabbed fragments. onCreate makes the status bar translucent.
 * initView then reads the intent and sizes the header, initListener fades the toolbar as the app
 * bar scrolls, and initViewPager builds the tabs and labels for own-page or other-page mode. The
 * header is filled later, when update or update1 is called with JSON strings; these calls also set
 * fields that Onclick reads. Onclick picks the action of two buttons from their current text, so
 * labels set by the callbacks change what a tap does.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.adapter.BusifabuAdapter;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.homepage.BusiAllAty;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.learn.HuodongjgAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */

public class PersonHomeNewPagerAty extends AppCompatActivity implements PersonHpFg1.UpdateInfo, PersonHpMyFg1.UpdateInfo1 {
    /**
     * 状态栏高度
     */
    int barHeight;
    /**
     * This screen has two modes, the viewer's own profile and someone else's. profileUserId decides
     * which, and the mode sets the fragments, labels and visible controls.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_live)
    LinearLayout ll_live;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_cym)
    TextView tv_cym;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_busi_more)
    TextView tv_busi_more;

    /**
     * initView fills profileUserId from the "id" extra, and several places compare it with the
     * stored "userId". from is forwarded to AddfriendAty and falls back to "个人主页" when the extra
     * is missing or empty.
     */
    String profileUserId = "", from = "";
    @BindView(R.id.recycler_view_busi)
    RecyclerView recycler_view_busi;
    @BindView(R.id.tv_busi_title)
    TextView tv_busi_title;
    @BindView(R.id.ll_busi)
    LinearLayout ll_busi;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_title_remark)
    TextView tv_title_remark;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    /**
     * Backing list for the tag flow layout. update and update1 clear and refill it from the
     * userLable JSON before handing it to a new TagAdapter.
     */
    List<Map<String, String>> iconList = new ArrayList<>();
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_yjlx)
    LinearLayout ll_yjlx;
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_weekrank)
    TextView tv_weekrank;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_jieshao)
    ExpandableTextView tv_jieshao;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Found with findViewById in initView rather than bound, and it must be set before
     * initListener attaches the offset listener to it.
     */
    private AppBarLayout appbar;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.ll_shop_1)
    LinearLayout ll_shop_1;
    @BindView(R.id.ll_shop_2)
    LinearLayout ll_shop_2;
    @BindView(R.id.ll_shop_3)
    LinearLayout ll_shop_3;
    @BindView(R.id.tv_shop_num1)
    TextView tv_shop_num1;
    @BindView(R.id.tv_fenghui)
    TextView tv_fenghui;
    /**
     * Business rows shown in recycler_view_busi. The item click handler indexes this list by
     * adapter position, so it must hold the same rows the adapter was given through setNewData.
     */
    List<Map<String, String>> myChancelist = new ArrayList<>();
    BusifabuAdapter busifabuAdapter;
    @BindView(R.id.tv_live_count)
    TextView tv_live_count;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    /**
     * Fragments for the four tabs. initViewPager creates personHpMyFg1 only on the viewer's own
     * profile and personHpFg1 only on someone else's, so one of those two stays null.
     */
    Fragment_Two fragment_two;
    PersonHpFg1 personHpFg1;
    PersonHpMyFg1 personHpMyFg1;
    PersonHpFg2 personHpFg2;
    PersonHpFg4 personHpFg4;
    /**
     * Copied from the "isFriend" field of the profile JSON. On another user's page a value of 1
     * switches the chat button to "去聊天" and hides ll_yjlx.
     */
    int isFriend = 0;
    /**
     * Avatar URL from the profile JSON. It is opened full-screen when the avatar is tapped and is
     * sent in the ll_yjlx payload.
     */
    String headImgUrl;
    /**
     * Chat id for RongIM. It is reset to "" when the profile JSON has none, and an empty value
     * makes the chat tap show a toast instead of opening a conversation.
     */
    String rongUserId = "";
/**
 * Assigned only when the profile JSON carries a non-empty "belongCityId", which is the same case
 * that makes tv_fenghui visible. It is passed as "id" when tv_fenghui is tapped.
 */
String belongCityId;
    /**
     * Sent as "temptype" in the ll_yjlx payload. It stays -1 until update assigns it from
     * "tempType" on its own-profile branch.
     */
    int temptype = -1;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 19 and newer the status bar is made translucent so the header can draw beneath
        // it, and barHeight is read for the margins set in initView. On older versions barHeight
        // stays 0 and tintManager is not created.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24 and newer the platform DecorView keeps its own semi-transparent
                    // status bar colour, and this reflection sets that private field to
                    // transparent. If the class or field is not found, the exception is ignored
                    // and setup continues.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // The tint starts fully transparent, and the app bar listener raises this alpha as the
            // header collapses.
            tintManager.setStatusBarAlpha(0.0f);
        }
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.personhomenewpage);
        // Binding must come before initView, because it reads the bound views. initView must run
        // before initListener, which uses appbar, and before initViewPager, which needs profileUserId.
        ButterKnife.bind(this);
        initView();
        initListener();
        initViewPager();
    }

    /**
     * Reads the intent extras, logs the page view, and offsets the toolbar for the status bar. It
     * also sizes the header image from the screen width and sets up the horizontal business list.
     */
    private void initView() {
        appbar = (AppBarLayout) findViewById(R.id.appbar);

        // profileUserId is the id of the profile being shown. Comparing it with the stored "userId"
        // decides whether this is the viewer's own page. That decides the tab set, the button
        // labels and the visible shop rows.
        profileUserId = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        // isNotEmpty is negated, so a null or empty "from" extra falls back to the default label.
        if (!StringUtils.isNotEmpty(from)) {
            from = "个人主页";
        }
        //埋点统计 浏览
        Params params = new Params();
        // The view event records the viewer's stored id as the source and the shown profile as the
        // target. An unset stored id is sent as "".
        params.setFromId(SharedPreferencesUtils.getString("userId", ""));
        params.setToId(profileUserId);
        UIHelper.collectEventLog1(PersonHomeNewPagerAty.this, AnalyticsEvent.PersonHomePage_Browse,
                AnalyticsEvent.PersonHomePage_BrowseRemark, params);


        // Pushes the toolbar and rl down by barHeight so they sit below the translucent status
        // bar. Below API 19 barHeight is 0, which leaves no offset.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(rl, 0, barHeight, 0, 0);

        WindowManager manager1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This is the display width in pixels, and the header image takes it as its full width.
        int width = manager1.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = iv_parallax.getLayoutParams();
        // The cast requires iv_parallax to sit inside a FrameLayout in the layout. layoutParams
        // and layoutParams2 are the same object.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
        layoutParams2.width = width;
        // 宽高比 1.875
        double height = width / 1.875;
        // Example: a 1080 px wide screen gives 1080 / 1.875 = 576.0, so the image becomes 1080 by
        // 576 px.
        layoutParams2.height = (int) height;
        iv_parallax.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        // ll_top starts 47 dp above the bottom edge of the header image, so the two overlap. With
        // height 576 and dip2px(47) returning 141, the top margin is 435 px.
        layoutParams3.setMargins(0, (int) (height - UIHelper.dip2px(this, 47)), 0, 0);
        ll_top.setLayoutParams(layoutParams3);

        //业务
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The layout manager is horizontal, so the business cards scroll sideways inside the
        // header.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        busifabuAdapter = new BusifabuAdapter();
        recycler_view_busi.setLayoutManager(manager);
        recycler_view_busi.setAdapter(busifabuAdapter);
        // Opens BusinessDetail with the "id" of the tapped row in myChancelist. The position
        // matches because update and update1 give the adapter myChancelist itself.
        busifabuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(PersonHomeNewPagerAty.this, BusinessDetail.class).putExtra("id",
                        myChancelist.get(position).get("id")));
            }
        });

    }

    private void initListener() {


        // Fades the toolbar in and switches the icon colours as the app bar collapses.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 when expanded down to minus getTotalScrollRange when
                // collapsed, so alpha goes from 0 to 1. With a range of 400 px and an offset of
                // -200, alpha is 0.5.
                float alpha = Math.abs(i) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                // This is an exact float comparison. The icons turn black only when the bar is
                // fully collapsed and stay white at any partial offset such as 0.99.
                if (alpha==1.0f){
                    back.setColorFilter(Color.parseColor("#000000"));
                    iv_more.setColorFilter(Color.parseColor("#000000"));
                    iv_share.setColorFilter(Color.parseColor("#000000"));
                }else {
                    back.setColorFilter(Color.parseColor("#ffffff"));
                    iv_more.setColorFilter(Color.parseColor("#ffffff"));
                    iv_share.setColorFilter(Color.parseColor("#ffffff"));
                }
                // The tint is set to white at the same alpha as the toolbar, so the status bar and
                // toolbar fade together.
                tintManager.setStatusBarAlpha(alpha);
                //setting Status Bar 颜色
                tintManager.setStatusBarTintResource(R.color.white);
                toolbar.setAlpha(alpha);
                toolbar.setBackgroundResource(R.color.white);

            }
        });


    }

    /**
     * One handler serves twelve view ids. The guanzhu and chat cases decide by the button's
     * current text, which initViewPager and the update callbacks set.
     */
    @OnClick({R.id.back, R.id.guanzhu, R.id.chat, R.id.ll_live, R.id.tv_edit, R.id.iv_head, R.id.iv_share, R.id.tv_fenghui, R.id.tv_shop_gl2, R.id.ll_shop, R.id.tv_shop_gl1,R.id.ll_yjlx})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.guanzhu:
                //向TA提问 编辑名片
                if ("编辑名片".equals(guanzhu.getText().toString())) {
                    // Request code 1010 is matched in onActivityResult, which refreshes the
                    // own-profile fragment when the editor returns RESULT_OK.
                    startActivityForResult(new Intent(PersonHomeNewPagerAty.this, EditMine1Aty.class), 1010);
                } else {
                    // On another user's page the button reads "向TA提问" and opens the question
                    // screen for profileUserId.
                    startActivity(new Intent(PersonHomeNewPagerAty.this, QuestionTiwenAty.class).putExtra("id", profileUserId));
                }
                break;
            case R.id.chat://去聊天
                // "去聊天" is set only by the update callbacks, when isFriend is 1 on someone else's
                // page.
                if ("去聊天".equals(chat.getText().toString())) {
                    if (!StringUtils.isNotEmpty(rongUserId)) {
                        UIHelper.showToast("该用户暂时无法使用app");
                        // The return leaves Onclick at once, so RongIM is not touched when no chat
                        // id was received.
                        return;
                    }
                    // The displayed name is passed as the conversation title, so it reflects
                    // whatever the callbacks last wrote to tv_name.
                    RongIM.getInstance().startPrivateChat(PersonHomeNewPagerAty.this, rongUserId, tv_name.getText().toString());

                } else if ("分享".equals(chat.getText().toString())) {
                    //分享名片
                    DialogFactory.showAllDialog1(this, R.layout.dialog_sendcard, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f,
                            new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View inflate, final Dialog dialog) {
                                    // The dialog_sendcard layout must contain tv_wx and tv_pyq,
                                    // because both lookups are used without a null check.
                                    TextView tv_wx = (TextView) inflate.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = (TextView) inflate.findViewById(R.id.tv_pyq);

                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The shared link carries the shown profile id and the
                                            // viewer's stored id. Title and description are read
                                            // from the TextViews at tap time, so they hold the
                                            // layout defaults if no profile callback has arrived
                                            // yet.
                                            UMWeb web = new UMWeb("https://app.example/u-info/index.html?hdcd=" + profileUserId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            // This is the same own-page test used elsewhere.
                                            // Matching ids pick the first-person title; otherwise
                                            // the other user's displayed name goes into the title.
                                            if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                                web.setTitle("你好，这是我的名片，点击联系我");//标题
                                            } else {
                                                web.setTitle("我分享了" + tv_name.getText().toString() + "的名片给你，点击查看");//标题
                                            }
                                            web.setDescription(tv_name.getText().toString() + " | " + tv_title_remark.getText().toString());//描述
                                            UMImage image = new UMImage(PersonHomeNewPagerAty.this, R.mipmap.icon_person_fx);//缩略图
                                            web.setThumb(image);
                                            // WEIXIN sends the card to a chat. The tv_pyq handler
                                            // below builds the same web card but targets
                                            // WEIXIN_CIRCLE.
                                            new ShareAction(PersonHomeNewPagerAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();

                                            // The dialog is dismissed right after share() is
                                            // called.
                                            dialog.dismiss();
                                        }
                                    });

                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // This is the same card as in the tv_wx handler; only
                                            // the platform at the share call differs.
                                            UMWeb web = new UMWeb("https://app.example/u-info/index.html?hdcd=" + profileUserId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                            if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                                web.setTitle("你好，这是我的名片，点击联系我");//标题
                                            } else {
                                                web.setTitle("我分享了" + tv_name.getText().toString() + "的名片给你，点击查看");//标题
                                            }
                                            web.setDescription(tv_name.getText().toString() + " | " + tv_title_remark.getText().toString());
                                            UMImage image = new UMImage(PersonHomeNewPagerAty.this, R.mipmap.icon_person_fx);//缩略图
                                            web.setThumb(image);
                                            new ShareAction(PersonHomeNewPagerAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();

                                            dialog.dismiss();
                                        }
                                    });

                                    // Tapping the dialog's root view, away from the two options,
                                    // closes it without sharing.
                                    inflate.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });

                } else if ("加好友".equals(chat.getText().toString())) {

                    // This label is shown only on another user's profile while isFriend is not 1.
                    // The extra key "ortheruserId" must match what AddfriendAty reads.
                    startActivity(new Intent(this, AddfriendAty.class).putExtra("from", from).putExtra("ortheruserId",
                            profileUserId));
                }
                break;
            case R.id.ll_live:

                // LivehfList gets the shown profile's id under the key "userId", not the viewer's
                // id.
                startActivity(new Intent(this, LivehfList.class).putExtra("userId", profileUserId));
                break;
            case R.id.tv_edit:
                // Uses the same request code as the "编辑名片" path, so both edit entry points trigger
                // the same refresh.
                startActivityForResult(new Intent(PersonHomeNewPagerAty.this, EditMine1Aty.class), 1010);
                break;
            case R.id.iv_head:
                ArrayList<String> list = new ArrayList<String>();
                // With no avatar URL, the single-item list holds "head2" instead, and
                // ImageshowActivity receives that as its picture entry.
                if (StringUtils.isNotEmpty(headImgUrl)) {
                    list.add(headImgUrl);
                } else {
                    list.add("head2");
                }

                Intent intent = new Intent(PersonHomeNewPagerAty.this, ImageshowActivity.class);

                intent.putStringArrayListExtra("pic", list);
                // Position 0 opens the only entry in the list.
                int position = 0;
                intent.putExtra("position", position);
                startActivity(intent);
                // Passing 0 for both animations shows the image viewer with no transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_share:

                // This is the same card-sharing dialog as the "分享" branch of chat, reachable from
                // the toolbar icon in either mode.
                DialogFactory.showAllDialog1(this, R.layout.dialog_sendcard, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View inflate, final Dialog dialog) {
                                TextView tv_wx = (TextView) inflate.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) inflate.findViewById(R.id.tv_pyq);

                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb("https://app.example/u-info/index.html?hdcd=" + profileUserId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                            web.setTitle("你好，这是我的名片，点击联系我");//标题
                                        } else {
                                            web.setTitle("我分享了" + tv_name.getText().toString() + "的名片给你，点击查看");//标题
                                        }
                                        web.setDescription(tv_name.getText().toString() + " | " + tv_title_remark.getText().toString());//描述
                                        UMImage image = new UMImage(PersonHomeNewPagerAty.this, R.mipmap.icon_person_fx);//缩略图
                                        web.setThumb(image);
                                        new ShareAction(PersonHomeNewPagerAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();

                                        dialog.dismiss();
                                    }
                                });

                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        UMWeb web = new UMWeb("https://app.example/u-info/index.html?hdcd=" + profileUserId + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                            web.setTitle("你好，这是我的名片，点击联系我");//标题
                                        } else {
                                            web.setTitle("我分享了" + tv_name.getText().toString() + "的名片给你，点击查看");//标题
                                        }
                                        web.setDescription(tv_name.getText().toString() + " | " + tv_title_remark.getText().toString());
                                        UMImage image = new UMImage(PersonHomeNewPagerAty.this, R.mipmap.icon_person_fx);//缩略图
                                        web.setThumb(image);
                                        new ShareAction(PersonHomeNewPagerAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();

                                        dialog.dismiss();
                                    }
                                });

                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });


                break;
            case R.id.tv_fenghui:
                // belongCityId is assigned in the same step that makes tv_fenghui visible, so a
                // visible button has an id to pass.
                startActivity(new Intent(this, HuodongjgAty.class).putExtra("id",belongCityId));
                break;

            // tv_shop_gl1 and ll_shop both open ShopListAty for profileUserId.
            case R.id.tv_shop_gl1:
                //维护商品
                startActivity(new Intent(this, ShopListAty.class).putExtra("id", profileUserId));
                break;
            case R.id.tv_shop_gl2:
                // This link uses the viewer's own stored userId, not profileUserId. The row it sits in is
                // only shown on the viewer's own profile.
                startActivity(new Intent(PersonHomeNewPagerAty.this, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));

                break;
            case R.id.ll_shop:
                startActivity(new Intent(this, ShopListAty.class).putExtra("id", profileUserId));
                break;
            case R.id.ll_yjlx:
                // Packs the header data into one JSON string under the "res" extra. temptype is -1
                // unless update has set it. ll_yjlx is hidden on the own page and when isFriend is
                // 1.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", tv_name.getText().toString());
                jsonObject.put("rongUserId", rongUserId);
                jsonObject.put("headImgUrl", headImgUrl);
                jsonObject.put("userId", profileUserId);
                jsonObject.put("temptype", temptype);
                jsonObject.put("titleRemark",tv_title_remark.getText().toString());
                startActivity(new Intent(this,YjLxAy.class).putExtra("res",jsonObject.toJSONString()));
                break;
        }
    }


    /**
     * Created in onCreate on API 19 and newer; the app bar listener changes its status bar alpha
     * and tint.
     */
    SystemBarTintManager tintManager;

    /**
     * Builds the four tabs and the mode-specific labels. It must run after initView has read
     * profileUserId, because every fragment and the mode test use it.
     */
    private void initViewPager() {
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());


        //busi more
        tv_busi_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The own page opens BusiMineAty with no extra; another user's page opens
                // BusiAllAty with that user's id.
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    //我的
                    startActivity(new Intent(PersonHomeNewPagerAty.this, BusiMineAty.class));
                } else {
                    startActivity(new Intent(PersonHomeNewPagerAty.this, BusiAllAty.class).putExtra("id", profileUserId));
                }

            }
        });

        // This is the mode test. The two first-tab fragments match the two callback interfaces
        // this activity implements: UpdateInfo from PersonHpFg1 and UpdateInfo1 from
        // PersonHpMyFg1.
        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            //个人信息，评价，我的动态，提问咨询
            personHpMyFg1 = PersonHpMyFg1.newInstance(profileUserId);
            personHpFg2 = PersonHpFg2.newInstance(profileUserId);
            fragment_two = Fragment_Two.newInstance(profileUserId);
            personHpFg4 = PersonHpFg4.newInstance(profileUserId);

            adapter.addFragment(personHpMyFg1, "个人信息");
            adapter.addFragment(personHpFg2, "评价");
            adapter.addFragment(fragment_two, "我的动态");
            adapter.addFragment(personHpFg4, "提问咨询");
            // Onclick tests these labels, so "编辑名片" opens the editor and "分享" opens the share
            // dialog.
            guanzhu.setText("编辑名片");
            chat.setText("分享");

            // The own page hides ll_yjlx here. On another user's page its visibility waits for the
            // isFriend value from the callbacks.
            ll_yjlx.setVisibility(View.GONE);
            tv_busi_title.setText("我发布的生意");
            tv_busi_more.setText("查看我的全部生意 >");
        } else {
            //个人信息，评价，TA的动态，提问咨询
            personHpFg1 = PersonHpFg1.newInstance(profileUserId);
            personHpFg2 = PersonHpFg2.newInstance(profileUserId);
            fragment_two = Fragment_Two.newInstance(profileUserId);
            personHpFg4 = PersonHpFg4.newInstance(profileUserId);
            adapter.addFragment(personHpFg1, "个人信息");
            adapter.addFragment(personHpFg2, "评价");
            adapter.addFragment(fragment_two, "TA的动态");
            adapter.addFragment(personHpFg4, "提问咨询");

            guanzhu.setText("向TA提问");
            // The label starts as "加好友". A later callback changes it to "去聊天" when the profile
            // reports isFriend as 1.
            chat.setText("加好友");

            tv_busi_title.setText("TA发布的生意");
            tv_busi_more.setText("查看TA的全部生意 >");

        }
        // The adapter must be set before setupWithViewPager so the TabLayout can build one tab per
        // page.
        viewpager.setAdapter(adapter);
        // 绑定  TabLayout 与 ViewPager
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With four pages and a limit of 3, the pager keeps all four fragments created from any
        // tab, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(3);


    }

    //个人信息下面的fragment1 的接口回调
    @Override
    public void update(String info, String userLable, String busiinfo, Integer weekRank) {

        //领域标签
        if (StringUtils.isNotEmpty(userLable)) {

            // userLable is a JSON array of maps. A null or empty parse result hides the flow
            // layout, and so does an empty string. Each tag shows "typesName" as text and
            // "typesUrl" as its icon.
            List<Map<String, String>> iplist = JSON.parseObject(userLable, new TypeReference<List<Map<String, String>>>() {
            });
            if (iplist != null && iplist.size() > 0) {
                id_flowlayout.setVisibility(View.VISIBLE);
                // Clearing before addAll keeps tags from an earlier callback out of the new set.
                iconList.clear();
                iconList.addAll(iplist);
                // A new TagAdapter is set on each callback, so the layout redraws from the
                // refilled iconList.
                id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(iconList) {

                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> map) {
                        TextView tv = null;
                        ImageView iv = null;
                        // attachToRoot is false because the flow layout adds the returned view
                        // itself.
                        View view = LayoutInflater.from(PersonHomeNewPagerAty.this).inflate(R.layout.ll_icon_mine_bg,
                                id_flowlayout, false);
                        tv = (TextView) view.findViewById(R.id.tv_1);

                        iv = (ImageView) view.findViewById(R.id.iv_1);
                        tv.setText(map.get("typesName"));
                        GlideUtils.into(map.get("typesUrl"), iv);
                        return view;
                    }
                });
            } else {
                id_flowlayout.setVisibility(View.GONE);
            }

        } else {
            id_flowlayout.setVisibility(View.GONE);
        }
        //周排名
        if (weekRank != null) {
            tv_weekrank.setVisibility(View.VISIBLE);
            // Rank buckets: 7 gives "靠谱第7名", 30 gives "靠谱前50名", 80 gives "靠谱前100名", and 150 hides
            // the badge. Any value up to 10, including zero or a negative value, takes the first
            // branch.
            if (weekRank <= 10) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg1);
                tv_weekrank.setTextColor(Color.parseColor("#FFFFE08D"));
                tv_weekrank.setText("靠谱第" + weekRank + "名");
            } else if (weekRank <= 50) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg2);
                tv_weekrank.setTextColor(Color.parseColor("#FFDFDFDF"));
                tv_weekrank.setText("靠谱前50名");
            } else if (weekRank <= 100) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg3);
                tv_weekrank.setTextColor(Color.parseColor("#FFEABD95"));
                tv_weekrank.setText("靠谱前100名");
            } else {
                tv_weekrank.setVisibility(View.GONE);
            }
        } else {
            tv_weekrank.setVisibility(View.GONE);
        }
        //业务信息


        if (StringUtils.isNotEmpty(busiinfo)) {
            // Parsed like the tags. A non-empty list shows the business block and replaces
            // myChancelist. Otherwise the block and list view are hidden and myChancelist keeps
            // its old rows.
            List<Map<String, String>> busiinfolist = JSON.parseObject(busiinfo, new TypeReference<List<Map<String, String>>>() {
            });
            if (busiinfolist != null && busiinfolist.size() > 0) {
                ll_busi.setVisibility(View.VISIBLE);
                recycler_view_busi.setVisibility(View.VISIBLE);
                myChancelist.clear();
                myChancelist.addAll(busiinfolist);
                busifabuAdapter.setNewData(myChancelist);
            } else {
                ll_busi.setVisibility(View.GONE);
                recycler_view_busi.setVisibility(View.GONE);
            }
        } else {
            ll_busi.setVisibility(View.GONE);
            recycler_view_busi.setVisibility(View.GONE);
        }
        //个人信息
        if (StringUtils.isNotEmpty(info)) {
            // info holds a page object whose "personalInfo" object carries the user fields.
            // goodsCount, videoCount and isFriend are read from the outer object.
            JSONObject personalPage = JSON.parseObject(info);
            JSONObject jsonObject = personalPage.getJSONObject("personalInfo");

            //商品数量
            tv_shop_count.setText("当前" + personalPage.getIntValue("goodsCount") + "件商品在售");
            tv_shop_num1.setText("" + personalPage.getIntValue("goodsCount"));

            tv_live_count.setText("历史直播" + personalPage.getIntValue("videoCount") + "场");
            //判断isFriend
            isFriend = personalPage.getIntValue("isFriend");
            // On another user's page, friends get "去聊天" and lose ll_yjlx, while others keep the
            // earlier label and see ll_yjlx. Only the first shop row is shown, and the edit button
            // is hidden.
            if (!profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                if (1 == isFriend) {
                    chat.setText("去聊天");
                    ll_yjlx.setVisibility(View.GONE);
                } else {
                    ll_yjlx.setVisibility(View.VISIBLE);
                }
                ll_shop_1.setVisibility(View.VISIBLE);
                ll_shop_2.setVisibility(View.GONE);
                ll_shop_3.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);//编辑按钮
            } else {
                tv_edit.setVisibility(View.VISIBLE);
                ll_shop_1.setVisibility(View.GONE);
                /**
                 * 用户类型 0超会 1普会 2内会
                 */
                temptype = jsonObject.getIntValue("tempType");
                // Types 0 and 2 show ll_shop_2. Any other value, including 1, shows ll_shop_3.
                if (0 == jsonObject.getIntValue("tempType") || 2 == jsonObject.getIntValue("tempType")) {
                    ll_shop_2.setVisibility(View.VISIBLE);
                    ll_shop_3.setVisibility(View.GONE);
                } else {
                    ll_shop_2.setVisibility(View.GONE);
                    ll_shop_3.setVisibility(View.VISIBLE);

                }
            }


            if (StringUtils.isNotEmpty(jsonObject.getString("rongUserId"))) {
                rongUserId = jsonObject.getString("rongUserId");
            } else {
                rongUserId = "";
            }
            // The name falls back from "nickname" to "cnname" to empty, and the same text goes to
            // tv_name and the toolbar title.
            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                tv_name.setText(jsonObject.getString("nickname"));
                title.setText(jsonObject.getString("nickname"));
            } else if (StringUtils.isNotEmpty(jsonObject.getString("cnname"))) {
                tv_name.setText(jsonObject.getString("cnname"));
                title.setText(jsonObject.getString("cnname"));
            } else {
                tv_name.setText("");
                title.setText("");
            }
            // tv_cym is shown only when "realName" is set and differs from "nickname"; a missing
            // nickname counts as different.
            if (StringUtils.isNotEmpty(jsonObject.getString("realName"))) {
                if (jsonObject.getString("realName").equals(jsonObject.getString("nickname"))) {
                    tv_cym.setVisibility(View.GONE);
                } else {
                    tv_cym.setVisibility(View.VISIBLE);
                }

            } else {
                tv_cym.setVisibility(View.GONE);
            }
            // The avatar URL is loaded first and then kept for the avatar tap and the ll_yjlx
            // payload.
            GlideUtils.intoHead(jsonObject.getString("headImgUrl"), iv_head);
            headImgUrl = jsonObject.getString("headImgUrl");
            if (StringUtils.isNotEmpty(jsonObject.getString("userCode"))) {
                tv_xuehao.setText(jsonObject.getString("userCode"));
            } else {
                tv_xuehao.setVisibility(View.GONE);
            }
            // The four listed city names are shown alone. Other cities are joined to the province
            // with no separator, so "江苏省" plus "南京市" gives "江苏省南京市". With no province nothing is
            // written, even if a city is present.
            if (StringUtils.isNotEmpty(jsonObject.getString("provinceName"))) {
                if (StringUtils.isNotEmpty(jsonObject.getString("cityName"))) {
                    if(jsonObject.getString("cityName").equals("北京市")||jsonObject.getString("cityName").equals("天津市")||jsonObject.getString("cityName").equals("重庆市")||jsonObject.getString("cityName").equals("上海市")){
                        tv_city.setText(jsonObject.getString("cityName"));
                    }else {
                        tv_city.setText(jsonObject.getString("provinceName") + jsonObject.getString("cityName"));
                    }

                } else {
                    tv_city.setText(jsonObject.getString("provinceName"));
                }

            }

            //性别
            if (jsonObject.getIntValue("sex") == 1) {
                iv_sex.setImageResource(R.mipmap.icon_mp_male);
            } else {
                iv_sex.setImageResource(R.mipmap.icon_mp_female);
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("belongCityId"))) {
                belongCityId=jsonObject.getString("belongCityId");
                tv_fenghui.setVisibility(View.VISIBLE);
            }else {
                tv_fenghui.setVisibility(View.GONE);
            }
            // tempType values 0, 1 and 2 each pick a badge, and other values hide it. A missing
            // tempType reads as 0 and shows the first badge.
            if (jsonObject.getIntValue("tempType") == 0) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
            } else if (1 == jsonObject.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
            } else if (2 == jsonObject.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
            } else {
                iv_vip.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("titleRemark"))) {
                tv_title_remark.setText(jsonObject.getString("titleRemark"));
            } else {
                tv_title_remark.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("introduction"))) {
                // The text width is the device width less 15 dp on each side, and it is set before
                // the text is given.
                tv_jieshao.initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx(15 * 2));
                tv_jieshao.setOriginalText(jsonObject.getString("introduction"));
            } else {
                // With no introduction, a fixed placeholder is set with plain setText instead of
                // setOriginalText.
                tv_jieshao.setText("TA很神秘，什么都没有留下~");
            }

        }

    }

    //个人名片的fragment1 的接口回调
    @Override
    public void update1(String info, String userLable, String busiinfo, Integer weekRank, boolean isRefresh) {

        //领域标签
        if (StringUtils.isNotEmpty(userLable)) {
            // Fills the header the same way as update but is called through the UpdateInfo1
            // interface. Unlike update, it does not assign temptype.
            List<Map<String, String>> iplist = JSON.parseObject(userLable, new TypeReference<List<Map<String, String>>>() {
            });
            if (iplist != null && iplist.size() > 0) {
                id_flowlayout.setVisibility(View.VISIBLE);
                iconList.clear();
                iconList.addAll(iplist);
                id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(iconList) {

                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> map) {
                        TextView tv = null;
                        ImageView iv = null;
                        View view = LayoutInflater.from(PersonHomeNewPagerAty.this).inflate(R.layout.ll_icon_mine_bg,
                                id_flowlayout, false);
                        tv = (TextView) view.findViewById(R.id.tv_1);
                        iv = (ImageView) view.findViewById(R.id.iv_1);
                        tv.setText(map.get("typesName"));
                        GlideUtils.into(map.get("typesUrl"), iv);
                        return view;
                    }
                });
            } else {
                id_flowlayout.setVisibility(View.GONE);
            }

        } else {
            id_flowlayout.setVisibility(View.GONE);
        }
        //周排名
        if (weekRank != null) {
            tv_weekrank.setVisibility(View.VISIBLE);
            if (weekRank <= 10) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg1);
                tv_weekrank.setTextColor(Color.parseColor("#FFFFE08D"));
                tv_weekrank.setText("靠谱第" + weekRank + "名");
            } else if (weekRank <= 50) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg2);
                tv_weekrank.setTextColor(Color.parseColor("#FFDFDFDF"));
                tv_weekrank.setText("靠谱前50名");
            } else if (weekRank <= 100) {
                tv_weekrank.setBackgroundResource(R.mipmap.icon_mine_kpbg3);
                tv_weekrank.setTextColor(Color.parseColor("#FFEABD95"));
                tv_weekrank.setText("靠谱前100名");
            } else {
                tv_weekrank.setVisibility(View.GONE);
            }
        } else {
            tv_weekrank.setVisibility(View.GONE);
        }
        //业务信息


        if (StringUtils.isNotEmpty(busiinfo)) {
            List<Map<String, String>> busiinfolist = JSON.parseObject(busiinfo, new TypeReference<List<Map<String, String>>>() {
            });
            if (busiinfolist != null && busiinfolist.size() > 0) {
                ll_busi.setVisibility(View.VISIBLE);
                recycler_view_busi.setVisibility(View.VISIBLE);
                myChancelist.clear();
                myChancelist.addAll(busiinfolist);
                busifabuAdapter.setNewData(myChancelist);
            } else {
                ll_busi.setVisibility(View.GONE);
                recycler_view_busi.setVisibility(View.GONE);
            }
        } else {
            ll_busi.setVisibility(View.GONE);
            recycler_view_busi.setVisibility(View.GONE);
        }
        //个人信息
        if (StringUtils.isNotEmpty(info)) {
            JSONObject personalPage = JSON.parseObject(info);
            JSONObject jsonObject = personalPage.getJSONObject("personalInfo");

            //商品数量
            tv_shop_count.setText("当前" + personalPage.getIntValue("goodsCount") + "件商品在售");
            tv_shop_num1.setText("" + personalPage.getIntValue("goodsCount"));

            tv_live_count.setText("历史直播" + personalPage.getIntValue("videoCount") + "场");
            //判断isFriend
            isFriend = personalPage.getIntValue("isFriend");
            // This repeats the own-page test. When update1 reports the viewer's own profile, it
            // takes the else branch, showing tv_edit and one of the two member shop rows.
            if (!profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                if (1 == isFriend) {
                    chat.setText("去聊天");
                    ll_yjlx.setVisibility(View.GONE);
                } else {
                    ll_yjlx.setVisibility(View.VISIBLE);
                }
                ll_shop_1.setVisibility(View.VISIBLE);
                ll_shop_2.setVisibility(View.GONE);
                ll_shop_3.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);//编辑按钮
            } else {
                tv_edit.setVisibility(View.VISIBLE);
                ll_shop_1.setVisibility(View.GONE);

                // Here tempType only picks the shop row and the badge; the temptype field keeps
                // its earlier value.
                if (0 == jsonObject.getIntValue("tempType") || 2 == jsonObject.getIntValue("tempType")) {
                    ll_shop_2.setVisibility(View.VISIBLE);
                    ll_shop_3.setVisibility(View.GONE);
                } else {
                    ll_shop_2.setVisibility(View.GONE);
                    ll_shop_3.setVisibility(View.VISIBLE);

                }
            }


            if (StringUtils.isNotEmpty(jsonObject.getString("rongUserId"))) {
                rongUserId = jsonObject.getString("rongUserId");
            } else {
                rongUserId = "";
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                tv_name.setText(jsonObject.getString("nickname"));
                title.setText(jsonObject.getString("nickname"));
            } else if (StringUtils.isNotEmpty(jsonObject.getString("cnname"))) {
                tv_name.setText(jsonObject.getString("cnname"));
                title.setText(jsonObject.getString("cnname"));
            } else {
                tv_name.setText("");
                title.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("realName"))) {
                if (jsonObject.getString("realName").equals(jsonObject.getString("nickname"))) {
                    tv_cym.setVisibility(View.GONE);
                } else {
                    tv_cym.setVisibility(View.VISIBLE);
                }

            } else {
                tv_cym.setVisibility(View.GONE);
            }
            GlideUtils.intoHead(jsonObject.getString("headImgUrl"), iv_head);
            headImgUrl = jsonObject.getString("headImgUrl");
            if (StringUtils.isNotEmpty(jsonObject.getString("userCode"))) {
                tv_xuehao.setText(jsonObject.getString("userCode"));
            } else {
                tv_xuehao.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("provinceName"))) {
                if (StringUtils.isNotEmpty(jsonObject.getString("cityName"))) {
                    if(jsonObject.getString("cityName").equals("北京市")||jsonObject.getString("cityName").equals("天津市")||jsonObject.getString("cityName").equals("重庆市")||jsonObject.getString("cityName").equals("上海市")){
                        tv_city.setText(jsonObject.getString("cityName"));
                    }else {
                        tv_city.setText(jsonObject.getString("provinceName") + jsonObject.getString("cityName"));
                    }
                } else {
                    tv_city.setText(jsonObject.getString("provinceName"));
                }


            }

            //性别
            if (jsonObject.getIntValue("sex") == 1) {
                iv_sex.setImageResource(R.mipmap.icon_mp_male);
            } else {
                iv_sex.setImageResource(R.mipmap.icon_mp_female);
            }
            // belongCityId is written only when present. An empty value hides tv_fenghui but
            // leaves the previous id in the field.
            if (StringUtils.isNotEmpty(jsonObject.getString("belongCityId"))) {
                belongCityId=jsonObject.getString("belongCityId");

                tv_fenghui.setVisibility(View.VISIBLE);
            }else {
                tv_fenghui.setVisibility(View.GONE);
            }
            if (jsonObject.getIntValue("tempType") == 0) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_svip);
            } else if (1 == jsonObject.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_vip);
            } else if (2 == jsonObject.getIntValue("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.icon_mine_nvip);
            } else {
                iv_vip.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(jsonObject.getString("titleRemark"))) {
                tv_title_remark.setText(jsonObject.getString("titleRemark"));
            } else {
                tv_title_remark.setText("");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("introduction"))) {
                tv_jieshao.initWidth(UIHelper.getDeviceWidth() - UIHelper.dpToPx(15 * 2));
                tv_jieshao.setOriginalText(jsonObject.getString("introduction"));
            } else {
                tv_jieshao.setText("TA很神秘，什么都没有留下~");
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh; a cancelled edit changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    // personHpMyFg1 exists only on the viewer's own profile, so on another user's
                    // page the refresh is skipped.
                    if (personHpMyFg1 != null) {
                        personHpMyFg1.personalPage(false);
                    }
                    break;
                default:
                    break;
            }
        }

    }


}
