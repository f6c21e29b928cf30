/*
 * Shows the detail screen of one planet, picked by the launching intent's "id" extra, where the
 * user can follow or unfollow it, publish or ask within it, and share it; it also holds a purchase
 * flow that posts an order and hands it to Alipay. initDate sizes the header from the screen
 * width, wires the collapse fade and the page-to-tab syncing, then calls findData, whose response
 * fills the header, the visitor flipper and the string fields and builds the pager's fragments.
 * The boolean flag, set only in findData, records whether an AI page sits at pager position 0.
 * Every mapping between the five text tabs and pager pages reads it, shifting pages by one when it
 * is true. Child screens report back through onActivityResult, and the Alipay result travels from
 * a worker thread to the main thread through mHandler.
 */
package com.alrovan.swplus.homemessage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page1;
import com.alrovan.swplus.adapter.Headimg5Adapter;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.QuestionTiwenAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 星球详情
 */
public class PlanetContextAty extends Base4Activity {
    /**
     * ButterKnife fills these views from ids in planet_ctx_aty, the layout that setView installs,
     * so they can only be used once that layout is in place and bound.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_ygz)
    ImageView iv_ygz;
    @BindView(R.id.iv_addxq)
    ImageView iv_addxq;
    /**
     * Holds one child page per group of up to four visitors, built in findData; findData, onPause
     * and onRestart start and stop its flipping.
     */
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.tv_planetname)
    TextView tv_planetname;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * initDate resizes this header image to the full screen width with a 3:2 width-to-height
     * ratio.
     */
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * Shows the care count and visit count in the form "N人关注 · M人浏览", filled from the findData
     * response.
     */
    @BindView(R.id.tv_renyuan)
    TextView tv_renyuan;
    /**
     * The five tab labels are added to textViews in the order zx, dt, wd, hd, kc, and that order
     * gives them tab indices 0 to 4 in jumbFg.
     */
    @BindView(R.id.tv_zx)
    TextView tv_zx;
    @BindView(R.id.tv_dt)
    TextView tv_dt;
    @BindView(R.id.tv_wd)
    TextView tv_wd;
    @BindView(R.id.tv_hd)
    TextView tv_hd;
    @BindView(R.id.tv_kc)
    TextView tv_kc;
    /**
     * The collapsed toolbar title: the appbar listener fades it in while ll_top fades out.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    /**
     * initDate sets this block's top margin from the screen width so that it overlaps the header
     * image.
     */
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    /**
     * Opens the publish dialog; it is hidden whenever the AI page at pager position 0 is showing.
     */
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    /**
     * Visible only when the response carries a non-empty aiImage; tapping it returns the pager to
     * the AI page.
     */
    @BindView(R.id.iv_tab_jiqi)
    ImageView iv_tab_jiqi;
    /**
     * The tab strip; it is scrolled fully to one end when the first or last page is selected so
     * that the highlighted tab stays in view.
     */
    @BindView(R.id.sc)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Planet id from the intent; findData and planetCare send it as planetId, and it is passed to
     * each child page and to the screens started from here.
     */
    String id;
    /**
     * Not the logged-in user: findData sets it to the id inside data.masterDetailVo, and it is
     * passed as the "id" extra to QuestionTiwenAty. The logged-in user's id is always read from
     * SharedPreferences instead.
     */
    String userId;
    /**
     * Raw text of the response's data object, kept beside the parsed copy used for the views.
     */
    String data;
    String title1;
    /**
     * The image address loaded onto the share card in chatgptShare; shareAskUrl, by contrast, is
     * the text encoded into the card's QR code and copied by the link button.
     */
    String shareUrl;
    String shareAskUrl;
    String agreement;
    String priceDetail;
    /**
     * Price text from the response; handlePlanetBuyOrder sends it unchanged as totalAmount.
     */
    String price;
    String openOrPrivate;
    String shareBackgroundImgUrl;
    String shareAiImg;
    /**
     * Membership flag from the response: exactly "1" means member. It hides the join button and
     * lets the user reach the publish and ask screens.
     */
    String isMember;
    /**
     * Product id from the response, sent as productId when a purchase order is created.
     */
    String productId;
    String mainHeading;
    String subHeading;
    String imgHeading;
    /**
     * Every visitor entry from the last response; its size decides whether the flipper is started
     * or stopped.
     */
    List<Map<String, String>> vfList = new ArrayList<>();
    /**
     * Pager pages in display order, filled by findData: either AI, zx, dt, tw, hd, kc, or the same
     * list without the AI page.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept as fields so that onActivityResult can reload these two lists after a post is
     * published.
     */
    PlanetZxFg planetZxFg;
    PlanetDtFg planetDtFg;
    /**
     * A non-empty value means the AI page exists; it also makes the second publish option open the
     * chat with isAiimg set to 1.
     */
    String aiImage;
    /**
     * True when the pager has the AI page at position 0, so tab index k maps to page k + 1; false
     * means tab index and page index are equal.
     */
    boolean flag = false;
    /**
     * Tab labels in tab-index order; jumbFg walks this list to set the highlight.
     */
    List<TextView> textViews = new ArrayList<>();
    /**
     * 1 while the user follows the planet and 0 otherwise; set from the response and updated after
     * each successful planetCare.
     */
    int isCare = 0;
    int memberCount;
    /**
     * Read with getIntValue, so an absent field gives 0.
     */
    int isPayModel3 = 0;

    @Override
    protected void initDate() {
        // Must be read here, before findData sends it as planetId.
        id = getIntent().getStringExtra("id");
        // Light status bar text, drawn over the dark header image.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Pushes the title bar down by barHeight so it sits below the status bar.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        // Converts the bar height from px to dp, adds 60 dp and converts back, so the collapsed
        // header keeps room for the status bar plus a 60 dp bar. With barHeight 72 px on a
        // density-3 screen: 24 dp + 60 = 84 dp, which is 252 px.
        rl_top.setMinimumHeight(UIHelper.dpToPx(UIHelper.px2dip(PlanetContextAty.this, barHeight) + 60));
        WindowManager wm = (WindowManager) PlanetContextAty.this.getSystemService(PlanetContextAty.this.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_parallax.getLayoutParams();
        layoutParams.width = width;
        // Width 1080 px gives a height of 1080 / 1.5 = 720 px.
        layoutParams.height = (int) ((double) width / 1.5);
        iv_parallax.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        // The top margin is width / 1.8 / 2; for 1080 px that is 300 px, so the block starts
        // partway down the header image.
        layoutParams1.setMargins(0, (int) (width / 1.8 / 2.0), 0, 0);
        ll_top.setLayoutParams(layoutParams1);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when the bar is expanded and reaches minus the total scroll
                // range when it is fully collapsed. With a range of 300 and i = -150, alpha is
                // 0.5, so the title and ll_top are each half visible.
                float alpha = Math.abs(i) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                title.setAlpha(alpha);
                ll_top.setAlpha(1 - alpha);
            }
        });

        textViews.add(tv_zx);
        textViews.add(tv_dt);
        textViews.add(tv_wd);
        textViews.add(tv_hd);
        textViews.add(tv_kc);

        // Keeps the tab highlight, the strip scroll and the publish button in step with swipes
        // between pages.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (flag) {
                    // the AI page occupies position 0, so the tabs are shifted by one
                    jumbFg(position - 1);
                    // With the AI page there are six pages, so 5 is the last (kc) page; page 0 is
                    // the AI page, and jumbFg(-1) clears every highlight for it.
                    if (position == 5) {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    } else if (position == 0) {
                        horizontalScrollView.fullScroll(View.FOCUS_LEFT);
                    }
                    // The publish button is hidden on the AI page and shown on the other pages.
                    if (position == 0) {
                        iv_fabu.setVisibility(View.GONE);
                    } else {
                        iv_fabu.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without the AI page the page index equals the tab index, and 4 is the last
                    // page.
                    jumbFg(position);
                    if (position == 4) {
                        horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                    } else if (position == 0) {
                        horizontalScrollView.fullScroll(View.FOCUS_LEFT);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the asynchronous load; the pager has no adapter until the response arrives.
        findData();
    }

    @Override
    public void setView() {
        // Installs planet_ctx_aty, the layout that holds every bound view.
        setContentView(R.layout.planet_ctx_aty);
    }

    /**
     * Single handler for all clickable ids. Each tab tap highlights its tab index, then moves the
     * pager to that index, or to index + 1 when the AI page exists.
     */
    @OnClick({R.id.back, R.id.iv_head, R.id.rl_jieshao, R.id.iv_ygz, R.id.iv_addxq, R.id.iv_share, R.id.tv_wd, R.id.tv_zx, R.id.tv_dt, R.id.tv_hd, R.id.tv_kc, R.id.iv_fabu, R.id.iv_tab_jiqi, R.id.tv_guanzhu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                // Follows directly; unfollowing goes through the confirmation under iv_ygz.
                planetCare("1");
                break;
            case R.id.iv_tab_jiqi:
                iv_fabu.setVisibility(View.GONE);
                // No tab has index -1, so every tab is drawn unselected while the AI page shows.
                jumbFg(-1);
                view_pager.setCurrentItem(0);
                break;
            case R.id.iv_fabu:
                planetFabu();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_addxq:
                // All three intro entries use request code 2020. An OK result from the intro
                // screen makes onActivityResult close this screen as well. The header and intro
                // entries add flag "1"; this join button does not.
                startActivityForResult(new Intent(this, PlanetIntroAty.class).putExtra("id", id), 2020);
                break;
            case R.id.rl_jieshao:
                startActivityForResult(new Intent(this, PlanetIntroAty.class
                ).putExtra("id", id).putExtra("flag", "1"), 2020);
                break;
            case R.id.iv_head:
                startActivityForResult(new Intent(this, PlanetIntroAty.class
                ).putExtra("id", id).putExtra("flag", "1"), 2020);
                break;
            // Tab index 2 maps to page 3 when the AI page exists, otherwise to page 2.
            case R.id.tv_wd:
                iv_fabu.setVisibility(View.VISIBLE);
                jumbFg(2);
                if (flag) {
                    view_pager.setCurrentItem(3);
                } else {
                    view_pager.setCurrentItem(2);
                }
                break;
            case R.id.tv_zx:
                iv_fabu.setVisibility(View.VISIBLE);
                if (flag) {
                    jumbFg(0);
                    view_pager.setCurrentItem(1);
                } else {
                    jumbFg(0);
                    view_pager.setCurrentItem(0);
                }
                break;
            case R.id.tv_dt:
                iv_fabu.setVisibility(View.VISIBLE);
                if (flag) {
                    jumbFg(1);
                    view_pager.setCurrentItem(2);
                } else {
                    jumbFg(1);
                    view_pager.setCurrentItem(1);
                }
                break;
            case R.id.tv_hd:
                iv_fabu.setVisibility(View.VISIBLE);
                jumbFg(3);
                if (flag) {
                    view_pager.setCurrentItem(4);
                } else {
                    view_pager.setCurrentItem(3);
                }
                break;
            case R.id.tv_kc:
                iv_fabu.setVisibility(View.VISIBLE);
                jumbFg(4);
                if (flag) {
                    view_pager.setCurrentItem(5);
                } else {
                    view_pager.setCurrentItem(4);
                }
                break;
            case R.id.iv_ygz:
                // Asks for confirmation first; only the positive button sends the unfollow
                // request.
                new AlertDialog.Builder(this)
                        .setMessage("您确定要取消关注该星球吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                planetCare("0");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.iv_share:
                chatgptShare();
                break;
            default:
                break;
        }
    }


    /**
     * Draws the tab at index as selected, with dark text and the selected background, and dims all
     * others with #80333333, the same colour at alpha 0x80, about half opacity. Any negative index
     * leaves every tab dimmed.
     */
    public void jumbFg(int index) {
        // An index past the last tab returns before the loop, so the previous highlight stays as
        // it was.
        if (index >= textViews.size()) {
            return;
        }
        for (int i = 0; i < textViews.size(); i++) {
            if (i == index) {
                textViews.get(i).setTextColor(Color.parseColor("#333333"));
                textViews.get(i).setBackgroundResource(R.drawable.ll_planet_btn_sele);
            } else {
                textViews.get(i).setTextColor(Color.parseColor("#80333333"));
                textViews.get(i).setBackgroundResource(R.drawable.ll_planet_btn_nor);
            }
        }
    }


    /**
     * Posts planetId, token and userId. On code 200 it fills the header, the visitor flipper, the
     * follow controls and the pager; any other code shows the server's message as a toast.
     */
    public void findData() {
        Map<String, String> map = new HashMap<>();
        map.put("planetId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Only the logged copy drops access_token, so the token never reaches the log while the
        // request still carries it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).planetInfo1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared loading dialog on every outcome, whether or not one was
                // opened.
                LoadingDialog.closeLoadDialog();
                // An empty body shows a toast and returns, leaving all fields and views unchanged.
                if (response.body() == null) {
                    UIHelper.showToast(PlanetContextAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error = "";
                try {
                    // The body can be read only once; a read failure lands in the IOException
                    // branch below.
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (jsonObject.getInteger("code") == 200) {
                        // data1 is the parsed object used for the views, while data keeps the same
                        // object as raw text.
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        data = jsonObject.getString("data");
                        shareAskUrl = jsonObject.getString("shareAskUrl");
                        productId = data1.getString("productId");
                        GlideUtils.intoHead(data1.getString("iconUrl"), iv_head);
                        tv_planetname.setText(data1.getString("title"));
                        title.setText(data1.getString("title"));
                        title1 = data1.getString("title");
                        GlideUtils.intoPlanetImg(data1.getString("backgroundImgUrl"), iv_parallax);
                        // With planetCareCount 12 and planetVisitCount 340 this shows "12人关注 ·
                        // 340人浏览".
                        tv_renyuan.setText(data1.getString("planetCareCount") + "人关注 · " + data1.getString("planetVisitCount") + "人浏览");
                        shareUrl = data1.getString("shareUrl");
                        shareBackgroundImgUrl = data1.getString("shareBackgroundImgUrl");
                        tv_remark.setText(data1.getString("remark"));

                        // visitList arrives as JSON array text and is parsed into string maps, the
                        // shape Headimg5Adapter takes.
                        if (StringUtils.isNotEmpty(data1.getString("visitList"))) {
                            List<Map<String, String>> strings = JSON.parseObject(data1.getString("visitList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (strings != null && strings.size() > 0) {
                                // Clears old entries and old flipper pages first, so repeated
                                // loads do not stack pages.
                                vfList.clear();
                                vf.removeAllViews();
                                vfList.addAll(strings);
                                // one flipper page per group of 4 visitors
                                int count = strings.size() / 4;
                                // The remainder decides whether a last, shorter page is needed.
                                int isYu = strings.size() % 4;
                                if (isYu != 0) {
                                    count += 1;
                                }

                                // m is the start index of the next group of visitors.
                                int m = 0;
                                for (int i = 0; i < count; i++) {
                                    List<Map<String, String>> list = new ArrayList<>();
                                    int n = m;
                                    // With 10 visitors, count is 3 and isYu is 2: page 0 takes
                                    // entries 0–3, page 1 takes 4–7, and the last page takes 8–9.
                                    // On that last pass n stays at m, which is harmless because
                                    // the loop ends.
                                    if (isYu != 0 && i == count - 1) {
                                        n = m;
                                        list = strings.subList(m, m + isYu);
                                    } else {
                                        n = m + 4;
                                        list = strings.subList(m, m + 4);
                                    }
                                    View inflate = View.inflate(PlanetContextAty.this, R.layout.item_plhead_vf, null);
                                    RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view_head);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlanetContextAty.this);
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    Headimg5Adapter headimgAdapter = new Headimg5Adapter();
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(headimgAdapter);
                                    // Each page's adapter receives its own slice; the slice is a
                                    // subList view into strings.
                                    headimgAdapter.setNewData(list);
                                    vf.addView(inflate);
                                    m = n;
                                }
                                // Flipping starts only when vfList holds more than one entry;
                                // onPause and onRestart apply the same test.
                                if (vfList.size() > 1) {
                                    vf.startFlipping();
                                }
                            }
                        }

                        agreement = data1.getString("agreement");
                        priceDetail = data1.getString("priceDetail");
                        price = data1.getString("price");
                        openOrPrivate = data1.getString("openOrPrivate");
                        isMember = data1.getString("isMember");
                        // The join button is hidden only when isMember is exactly "1"; null, empty
                        // or any other value shows it.
                        if (StringUtils.isNotEmpty(isMember)) {
                            if ("1".equals(isMember)) {
                                iv_addxq.setVisibility(View.GONE);
                            } else {
                                iv_addxq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_addxq.setVisibility(View.VISIBLE);
                        }

                        // Id of the masterDetailVo object, later passed to QuestionTiwenAty.
                        userId = data1.getJSONObject("masterDetailVo").getString("id");
                        memberCount = data1.getIntValue("memberCount");
                        // Decides which follow control shows: iv_ygz when it is 1, tv_guanzhu
                        // otherwise.
                        isCare = data1.getIntValue("isCare");
                        if (1 == data1.getIntValue("isCare")) {
                            tv_guanzhu.setVisibility(View.GONE);
                            iv_ygz.setVisibility(View.VISIBLE);
                        } else {
                            tv_guanzhu.setVisibility(View.VISIBLE);
                            iv_ygz.setVisibility(View.GONE);
                        }
                        shareAiImg = data1.getString("shareAiImage");
                        mainHeading = data1.getString("mainHeading");
                        subHeading = data1.getString("subHeading");
                        imgHeading = data1.getString("imgHeading");
                        isPayModel3 = data1.getIntValue("isPayModel3");

                        // A non-empty aiImage puts the AI page first and sets flag, which changes
                        // every tab-to-page mapping in this class.
                        if (StringUtils.isNotEmpty(data1.getString("aiImage"))) {
                            aiImage = data1.getString("aiImage");
                            // The pager opens on the AI page, which has no text tab, so no tab is
                            // highlighted.
                            jumbFg(-1);
                            iv_tab_jiqi.setVisibility(View.VISIBLE);
                            iv_fabu.setVisibility(View.GONE);
                            flag = true;
                            // The AI page is built from the aiImage and aiModel fields.
                            fragmentList.add(PlanetAiFg.newInstance(data1.getString("aiImage"), data1.getString("aiModel")));
                            planetZxFg = PlanetZxFg.newInstance(id);
                            planetDtFg = PlanetDtFg.newInstance(id);
                            fragmentList.add(planetZxFg);
                            fragmentList.add(planetDtFg);
                            fragmentList.add(PlanetTwFg.newInstance(id));
                            fragmentList.add(PlanetHdFg.newInstance(id));
                            fragmentList.add(PlanetKcFg.newInstance(id));
                            Adapter_Page1 adapter_page1 = new Adapter_Page1(getSupportFragmentManager(), fragmentList);
                            view_pager.setAdapter(adapter_page1);
                            view_pager.setCurrentItem(0);
                            // A limit of 5 keeps all six pages alive from page 0; the branch
                            // without AI uses 4 for its five pages for the same reason.
                            view_pager.setOffscreenPageLimit(5);
                        } else {
                            iv_tab_jiqi.setVisibility(View.GONE);
                            // No AI page: the pager holds the five tab pages, and page index
                            // equals tab index.
                            flag = false;
                            planetZxFg = PlanetZxFg.newInstance(id);
                            planetDtFg = PlanetDtFg.newInstance(id);
                            fragmentList.add(planetZxFg);
                            fragmentList.add(planetDtFg);
                            fragmentList.add(PlanetTwFg.newInstance(id));
                            fragmentList.add(PlanetHdFg.newInstance(id));
                            fragmentList.add(PlanetKcFg.newInstance(id));
                            Adapter_Page1 adapter_page1 = new Adapter_Page1(getSupportFragmentManager(), fragmentList);
                            view_pager.setAdapter(adapter_page1);
                            view_pager.setCurrentItem(0);
                            view_pager.setOffscreenPageLimit(4);
                        }
                    } else {
                        // A non-200 code uses the server's message as the error toast.
                        error = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read becomes a fixed error toast.
                    error = "服务器返回数据失败!";
                }
                // The toast appears only when one of the branches above set an error.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(PlanetContextAty.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetContextAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends the follow state as status. On code 200, type "1" marks the planet as followed; any
     * other value takes the unfollow branch. Both update isCare and swap tv_guanzhu with iv_ygz.
     */
    public void planetCare(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("planetId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("status", type);
        // As in findData, only the logged copy drops the token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).planetCare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(PlanetContextAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    if (jsonObject.getInteger("code") == 200) {
                        // Local state changes only after the server confirms, so a failed request
                        // leaves the controls as they were.
                        if ("1".equals(type)) {
                            isCare = 1;
                            UIHelper.showToast("关注成功！");
                            tv_guanzhu.setVisibility(View.GONE);
                            iv_ygz.setVisibility(View.VISIBLE);
                        } else {
                            isCare = 0;
                            UIHelper.showToast("取消关注成功！");
                            tv_guanzhu.setVisibility(View.VISIBLE);
                            iv_ygz.setVisibility(View.GONE);
                        }
                    } else {
                        error = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(PlanetContextAty.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetContextAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Shows the gpt3_share dialog at the top of the screen: a share card holding the shareUrl
     * image and a QR code of shareAskUrl, with buttons to save, share to WeChat or Moments, and
     * copy the link.
     */
    private void chatgptShare() {
        DialogFactory.showAllDialog1(PlanetContextAty.this,
                R.layout.gpt3_share,
                R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0.0f,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View vDialog, final Dialog dialog) {
                        final RelativeLayout ll_content5 = vDialog.findViewById(R.id.ll_content5);
                        final ImageView iv_qrcode = vDialog.findViewById(R.id.iv_qrcode);
                        final RoundedImageView iv_img = vDialog.findViewById(R.id.iv_img);
                        // The image loads asynchronously; the card is sized and filled only when
                        // it arrives.
                        Glide.with(MainApplication.context)
                                .load(shareUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content5.getLayoutParams();
                                        Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                        // If the drawable cannot become a bitmap, the card keeps
                                        // its layout size and shows neither image nor QR code.
                                        if (bitmap != null) {
                                            // The card width is the device width minus 80 dp.
                                            int width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                                            // The card height keeps the image's aspect ratio,
                                            // multiplying before dividing in integers. A 900 px
                                            // wide card for a 600 × 900 image gives 900 × 900 /
                                            // 600 = 1350 px.
                                            int height = width * bitmap.getHeight() / bitmap.getWidth();
                                            layoutParams.width = width;
                                            layoutParams.height = height;

                                            ll_content5.setLayoutParams(layoutParams);
                                            iv_img.setImageBitmap(bitmap);
                                            // The QR code of shareAskUrl, with 400 as the size
                                            // argument, is drawn only after the image has loaded.
                                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareAskUrl, 400));
                                        }
                                    }
                                });

                        // Tapping the dialog's root view closes it.
                        vDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        TextView tv_wx = vDialog.findViewById(R.id.tv_wx);
                        TextView tv_bc = vDialog.findViewById(R.id.tv_bc);
                        TextView tv_pyq = vDialog.findViewById(R.id.tv_pyq);
                        TextView tv_lj = vDialog.findViewById(R.id.tv_lj);

                        // Each button captures ll_content5 as it is currently drawn, so a capture
                        // taken before the image loads shows the card without it.
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                // The current time in milliseconds serves as the file name, so saves
                                // made at different moments get different names.
                                UIHelper.saveBmp2Gallery(PlanetContextAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });

                        // Shares the captured card to a WeChat chat through the Umeng share
                        // library.
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage imagelocal = new UMImage(PlanetContextAty.this, bitmap);
                                new ShareAction(PlanetContextAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(imagelocal)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        // Same capture as above, shared to WeChat Moments instead.
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                UMImage imagelocal = new UMImage(PlanetContextAty.this, bitmap);
                                new ShareAction(PlanetContextAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(imagelocal)
                                        .share();
                                dialog.dismiss();
                            }
                        });

                        // Copies shareAskUrl as plain text; unlike the other buttons, it leaves
                        // the dialog open.
                        tv_lj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", shareAskUrl);
                                cm.setPrimaryClip(clip);
                                UIHelper.showToast("已复制到剪切板");
                            }
                        });
                    }
                }
        );
    }

    /**
     * Shows the publish dialog with three choices: post, AI chat and ask. Each checks membership
     * or aiImage before starting its screen; non-members get an offer to open the intro screen.
     */
    private void planetFabu() {
        DialogFactory.showAllDialog1(PlanetContextAty.this,
                R.layout.planet_fb_dialog,
                R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0.0f,
                new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View vDialog, final Dialog dialog) {
                        LinearLayout ll_1 = vDialog.findViewById(R.id.ll_1);
                        LinearLayout ll_2 = vDialog.findViewById(R.id.ll_2);
                        LinearLayout ll_3 = vDialog.findViewById(R.id.ll_3);
                        // Members open PlanetFabu1Aty with request code 2024, whose OK result
                        // reloads the two lists in onActivityResult.
                        ll_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(isMember)) {
                                    startActivityForResult(new Intent(PlanetContextAty.this, PlanetFabu1Aty.class).putExtra("id", id).putExtra("title", title1), 2024);
                                } else {
                                    // Non-members are offered the intro screen, where they can
                                    // join.
                                    new ConfimDialog(PlanetContextAty.this).builder()
                                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                                            .setPosText("加入")
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Started without a request code, so its result
                                                    // never reaches onActivityResult.
                                                    startActivity(new Intent(PlanetContextAty.this, PlanetIntroAty.class
                                                    ).putExtra("id", id));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                                // The outer dialog closes in both branches; the confirmation is a
                                // separate dialog and stays open.
                                dialog.dismiss();
                            }
                        });

                        // When aiImage is non-empty the chat opens with isAiimg set to 1, whatever
                        // the membership; otherwise only members can open it.
                        ll_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtils.isNotEmpty(aiImage)) {
                                    startActivity(new Intent(PlanetContextAty.this, Chatgpt1Aty.class).putExtra("id", id).putExtra("name", title1).putExtra("bg", shareBackgroundImgUrl).putExtra("isAiimg", 1));
                                } else if ("1".equals(isMember)) {
                                    startActivity(new Intent(PlanetContextAty.this, Chatgpt1Aty.class).putExtra("id", id).putExtra("name", title1).putExtra("bg", shareBackgroundImgUrl));
                                } else {
                                    new ConfimDialog(PlanetContextAty.this).builder()
                                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                                            .setPosText("加入")
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startActivity(new Intent(PlanetContextAty.this, PlanetIntroAty.class
                                                    ).putExtra("id", id));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                                dialog.dismiss();
                            }
                        });

                        // Asking passes the masterDetailVo id as "id" and the planet id as
                        // "planetId".
                        ll_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(isMember)) {
                                    startActivity(new Intent(PlanetContextAty.this, QuestionTiwenAty.class).putExtra("id", userId).putExtra("planetId", id));
                                } else {
                                    new ConfimDialog(PlanetContextAty.this).builder()
                                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                                            .setPosText("加入")
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    startActivity(new Intent(PlanetContextAty.this, PlanetIntroAty.class
                                                    ).putExtra("id", id));
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                                dialog.dismiss();
                            }
                        });

                        vDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
        );
    }

    /**
     * Highlights tab index and moves the pager to its page, like a tab tap, but leaves iv_fabu as
     * it is.
     */
    public void jumbType(int index) {
        jumbFg(index);
        // The tab index is used as is when flag is false; with the AI page, the page sits one
        // ahead of its tab.
        view_pager.setCurrentItem(flag ? index + 1 : index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2024 comes from PlanetFabu1Aty; after a post, both lists are reloaded from their first
        // page.
        if (resultCode == RESULT_OK && requestCode == 2024) {
            L.e("777777777");
            if (planetZxFg != null) {
                // Both the page counter and the request go back to page 1, so the list reloads
                // from its start.
                planetZxFg.pageNum = 1;
                planetZxFg.getList(1);
            }

            if (planetDtFg != null) {
                planetDtFg.pageNum = 1;
                planetDtFg.getList(1);
            }

        } else if (resultCode == RESULT_OK && requestCode == 2020) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Posts a JSON order with productId, userId, the planet title as body and subject, and price
     * as totalAmount. The returned order string is handed to Alipay on a new thread.
     */
    private void handlePlanetBuyOrder() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", productId);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("body", title1);
        jsonObject.put("subject", title1);
        jsonObject.put("totalAmount", price);
        L.e(jsonObject.toJSONString());
        // The order goes as a UTF-8 JSON body, while the token is passed as a separate argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handlePlanetBuyOrder(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    // The data field holds the order string that Alipay expects.
                    if (jsonObject.getInteger("code") == 200) {
                        String orderinfo = jsonObject.getString("data");
                        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main
                        // thread and posts its result string to mHandler.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PlanetContextAty.this);
                                // true asks Alipay to show its own loading indicator.
                                String result = alipay.pay(orderinfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        error = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetContextAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Message code that marks a payment result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The handler is created in a field initializer while the activity is built on the main
     * thread, so it uses the main Looper. handleMessage therefore runs where dialogs and toasts
     * may be shown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success a dialog shows for 1000 ms; then this screen returns
                        // RESULT_OK and closes.
                        Jifen1Dialog.getInstance(PlanetContextAty.this).showLoadDialog("", "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(PlanetContextAty.this, "支付结果等待确认");
                        } else {
                            // 其他值判断为支付失败
                            UIHelper.showToast(PlanetContextAty.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Stops the flipper while the screen is not in front; the size test matches the one used when
     * starting.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (vfList.size() > 1) {
            vf.stopFlipping();//暂停
        }
    }


    /**
     * Runs when the activity returns after being stopped, and restarts the flipper paused in
     * onPause.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (vfList.size() > 1) {
            vf.startFlipping();
        }
    }
}
