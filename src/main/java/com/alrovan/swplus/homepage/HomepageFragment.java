/*
 * Drives the home tab. On view creation it sizes the planet, banner and block areas from the
 * device width, flips a saved layout toggle, wires the click handlers and starts several separate
 * Retrofit requests. Their callbacks fill the planet tag cloud, the carousel, a featured-person
 * card, four content blocks, the news feed and an optional rating dialog. Most requests build a
 * string map from saved preferences and run asynchronously; in the callback they parse the body
 * with fastjson and turn any code other than 200 into a toast of the server message. The planet
 * cloud pages with pageIndex and switches source with planetFlag, while the news feed pages with
 * pageNum. Ticker, banner and block taps all resolve a redirectType through similar dispatch
 * chains that open native screens, web pages or group chats.
 */
package com.alrovan.swplus.homepage;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Headimg2Adapter;
import com.alrovan.swplus.adapter.HomeNewsAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.AllhuodongAty;
import com.alrovan.swplus.learn.Camp1Activity;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.CourseSortAty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.learn.HuodongPingjiaAty;
import com.alrovan.swplus.learn.LookLive1Aty;
import com.alrovan.swplus.learn.LookLiveDetail;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.mine.InviteFriend1;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.mine.MinehdAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.SignAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.mine.Xueyuan1Activity;
import com.alrovan.swplus.planet.SoulPlanetsView;
import com.alrovan.swplus.shangbang.ChuangyeyingActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RvItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.BannerMainImageLoader;
import com.alrovan.swplus.widget.JianbianTextView;
import com.alrovan.swplus.widget.RiseNumberTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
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
 * A support Fragment that depends on its host: onAttach casts the context to Activity and
 * topHeight casts the host to MainActivity. The views are bound in onCreateView, and most network
 * callbacks write straight into those bound views.
 */
public class HomepageFragment extends Fragment {

    /**
     * Users shown in the planet cloud. Each non-empty page from esUserTagMatchByUId or
     * findMyFriendPlanet replaces the whole list, and the same list object goes into every new
     * UserTagAdapter. The tag listener reads it by tap position, so its order must stay the order
     * the adapter received.
     */
    List<Map<String, String>> planetList = new ArrayList<>();


    /**
     * Recommendation rows filled by getList and getList1. When getList's first page holds exactly
     * 20 items, it appends a marker map whose only key is _itemType set to "2". Later pages are
     * spliced in at the marker's slot.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Boolean flags meant to sit index by index beside list. New rows receive false, and the
     * removals in getList and del drop the same index from list and from this list together.
     */
    private List<Boolean> list1 = new ArrayList<>();

    /**
     * Backing list of homeNewsAdapter. findNewsList replaces it on page 1 and appends to it on
     * later pages. Before the adapter is notified, each map gets an _itemType string derived from
     * listType and from isStarNews in its data JSON.
     */
    List<Map<String, String>> mainList = new ArrayList<>();

    /**
     * Vertical news list that onTop scrolls back to its first item.
     */
    @BindView(R.id.recycler_view_main)
    RecyclerView recycler_view_main;
    /**
     * Pull-to-refresh container. Every news and getList1 callback ends its refresh and load-more
     * states, and findNewsList turns load-more on or off depending on how many items came back.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * News page counter, also sent by getList. Refresh resets it to 1, and load-more increments it
     * before the request. Every failure branch of a load-more in findNewsList decrements it again,
     * so the next load-more asks for the same page; for example, a failed request for page 3
     * leaves pageNum at 2.
     */
    int pageNum = 1;
    /**
     * Page number that getList1 sends as its page parameter.
     */
    int pageNum1 = 1;

    HomeNewsAdapter homeNewsAdapter;

    /**
     * App bar that onTop expands before scrolling the news list.
     */
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Ticker of entries; each child is one inflated item_hp_tz view, added in homepageIconsAndNews
     * in the same order as vfList.
     */
    @BindView(R.id.vf)
    ViewFlipper vf;
    /**
     * Ticker entries in the same order as vf's children, so Onclick1 can fetch the tapped entry
     * with vf.getDisplayedChild(). homepageIconsAndNews clears this list and the flipper's
     * children together so the two stay aligned.
     */
    List<Map<String, String>> vfList = new ArrayList<>();


    /**
     * Host activity captured in onAttach. It serves as the Context for intents, toasts, Glide and
     * inflation, including inside network callbacks.
     */
    Activity activity;

    /**
     * The cast requires the attaching context to be an Activity; any other Context makes it throw
     * ClassCastException before the fragment can be used.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @BindView(R.id.view)
    SoulPlanetsView planet_view; // 自定义的星球视图
    /**
     * Planet title, set in onCreateView from the saved nickname and made visible by the page-1
     * planet callbacks.
     */
    @BindView(R.id.tv_planet_name)
    JianbianTextView tv_planet_name;

    /**
     * Square holder of the planet, sized in onCreateView to the device width less 30 dp on both
     * sides.
     */
    @BindView(R.id.rl_planet)
    RelativeLayout rl_planet;

    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    /**
     * Five shortcut icon images, filled by index 0 to 4 from the server icon list in
     * homepageIconsAndNews.
     */
    @BindView(R.id.iv_icon_0)
    ImageView iv_icon_0;
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;
    @BindView(R.id.iv_icon_3)
    ImageView iv_icon_3;
    @BindView(R.id.iv_icon_4)
    ImageView iv_icon_4;
    /**
     * Labels for the five shortcuts. tv_icon_4's text also serves as the sign-in state that
     * Onclick compares for ll_icon_4.
     */
    @BindView(R.id.tv_icon_0)
    TextView tv_icon_0;
    @BindView(R.id.tv_icon_1)
    TextView tv_icon_1;
    @BindView(R.id.tv_icon_2)
    TextView tv_icon_2;
    @BindView(R.id.tv_icon_3)
    TextView tv_icon_3;
    @BindView(R.id.tv_icon_4)
    TextView tv_icon_4;
    /**
     * The head image, name and job views make up the planet-user overlay card that
     * findPlanetUserPage fills.
     */
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    /**
     * Featured-person card texts; findBannerPagePerson sets the name and a one-line or three-line
     * introduction depending on bigFlag.
     */
    @BindView(R.id.tv_personjs)
    TextView tv_personjs;
    @BindView(R.id.tv_personname)
    TextView tv_personname;
    @BindView(R.id.iv_personbg)
    RoundedImageView iv_personbg;
    /**
     * Auto-playing carousel whose positions index bannerList.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Closes the planet-user overlay; initSize makes it a square of 0.15 of the card width.
     */
    @BindView(R.id.btn_close)
    Button btn_close;
    /**
     * Opens the shown user's home page; its listener is replaced on every findPlanetUserPage
     * response so it captures the latest user id.
     */
    @BindView(R.id.btn_home)
    Button btn_home;
    /**
     * Animated score view; onCreateView sets its font from assets, and findPlanetUserPage starts
     * it counting up to the user's score.
     */
    @BindView(R.id.tv_num)
    RiseNumberTextView tv_num;
    /**
     * Backdrop and card of the planet-user overlay. Each place that changes their visibility
     * changes both views together.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.ll_bg)
    RelativeLayout ll_bg;
    /**
     * Membership badge on the overlay, chosen by tempType in findPlanetUserPage.
     */
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_vip1)
    ImageView iv_vip1;
    /**
     * Relation tips on the overlay. tv_tip1 to tv_tip3 show up to three tips, and tv_tip4 is the
     * link to the full match list.
     */
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;
    @BindView(R.id.tv_tip3)
    TextView tv_tip3;
    @BindView(R.id.tv_tip4)
    TextView tv_tip4;
    /**
     * Top block row. Its height matches the banner's, and its two cells ll_block1_1 and
     * ll_block1_2 get weights and overlays from setBlock1 and setBlock2.
     */
    @BindView(R.id.ll_block1)
    LinearLayout ll_block1;
    @BindView(R.id.ll_block1_1)
    RelativeLayout ll_block1_1;
    @BindView(R.id.ll_block1_2)
    RelativeLayout ll_block1_2;
    @BindView(R.id.ll_block_two)
    LinearLayout ll_block_two;
    /**
     * Second block row cells. setBlock3 fills them from block entries 2 and 3, and their click
     * listeners open those entries.
     */
    @BindView(R.id.ll_1)
    RelativeLayout ll_1;
    @BindView(R.id.iv_ll1_bg)
    RoundedImageView iv_ll1_bg;
    @BindView(R.id.iv_ll1_head)
    RoundedImageView iv_ll1_head;
    @BindView(R.id.tv_ll1_name)
    TextView tv_ll1_name;
    @BindView(R.id.tv_ll1_teacher)
    TextView tv_ll1_teacher;
    @BindView(R.id.tv_ll1_jieshao)
    TextView tv_ll1_jieshao;
    @BindView(R.id.ll_2)
    RelativeLayout ll_2;
    @BindView(R.id.iv_ll2_bg)
    RoundedImageView iv_ll2_bg;
    @BindView(R.id.tv_bshop_name)
    TextView tv_bshop_name;
    @BindView(R.id.iv_bshop_img)
    RoundedImageView iv_bshop_img;
    @BindView(R.id.tv_sshop_name)
    TextView tv_sshop_name;
    @BindView(R.id.tv_bhz_name)
    TextView tv_bhz_name;
    @BindView(R.id.iv_sshop_img)
    RoundedImageView iv_sshop_img;
    @BindView(R.id.tv_bhz_name1)
    TextView tv_bhz_name1;
    @BindView(R.id.iv_shz_img)
    RoundedImageView iv_shz_img;
    @BindView(R.id.tv_shz_name1)
    TextView tv_shz_name1;
    @BindView(R.id.tv_shz_name)
    TextView tv_shz_name;
    @BindView(R.id.iv_bhz_img)
    RoundedImageView iv_bhz_img;
    /**
     * Overlays inside ll_2: large or small shop, and large or small news. setBlock3 shows at most
     * one of them for entry 3.
     */
    @BindView(R.id.ll_ll2_bshop)
    LinearLayout ll_ll2_bshop;
    @BindView(R.id.ll_ll2_sshop)
    LinearLayout ll_ll2_sshop;
    @BindView(R.id.ll_ll2_bhezuo)
    LinearLayout ll_ll2_bhezuo;
    /**
     * Course overlay inside ll_1, shown only in the large layout for a type 1 entry that carries
     * objectInfo.
     */
    @BindView(R.id.ll_ll1_course)
    LinearLayout ll_ll1_course;
    /**
     * Click areas of the five shortcuts, all routed through Onclick by view id.
     */
    @BindView(R.id.ll_icon_0)
    LinearLayout ll_icon_0;
    @BindView(R.id.ll_icon_1)
    LinearLayout ll_icon_1;
    @BindView(R.id.ll_icon_2)
    RelativeLayout ll_icon_2;
    @BindView(R.id.ll_icon_3)
    RelativeLayout ll_icon_3;
    @BindView(R.id.ll_icon_4)
    LinearLayout ll_icon_4;
    /**
     * Badge on the activity shortcut; homepageIconsAndNews shows a capped count, and tapping the
     * shortcut hides it.
     */
    @BindView(R.id.tv_count_hd)
    TextView tv_count_hd;

    /**
     * Root content column, padded at the top by the host's barHeight.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Sections of the overlay card whose top margins initSize sets as fractions of the card width.
     */
    @BindView(R.id.ll_pipei)
    LinearLayout ll_pipei;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    /**
     * Total user count for the current planet source, written only from page-1 responses.
     */
    @BindView(R.id.tv_planetnum)
    TextView tv_planetnum;
    /**
     * Title of the current planet source, switched by the friend and match buttons.
     */
    @BindView(R.id.tv_planetname)
    TextView tv_planetname;
    /**
     * Refresh button for the planet. It stays disabled while a page request is in flight and spins
     * with rotateAnimation until the callback clears the spin.
     */
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    /**
     * Featured-person card; it is shown once findBannerPagePerson gets at least one entry and,
     * when tapped, opens personId.
     */
    @BindView(R.id.ll_person2)
    RelativeLayout ll_person2;
    @BindView(R.id.ll_ll2_shezuo)
    LinearLayout ll_ll2_shezuo;
    /**
     * Rotation loaded once in onCreateView with an accelerate-decelerate interpolator and reused
     * on every refresh tap.
     */
    Animation rotateAnimation;

    @BindView(R.id.tv_qukankan)
    TextView tv_qukankan;

    /**
     * Empty-state button whose text also records why the empty state appeared: the failure
     * callbacks set one label and empty pages set another, and Onclick branches on the text.
     */
    @BindView(R.id.tv_empty_btn)
    TextView tv_empty_btn;
    /**
     * Empty-state panel shown in place of the cloud when a first page is empty or a request fails.
     */
    @BindView(R.id.ll_planet_empty)
    LinearLayout ll_planet_empty;
    /**
     * Loading image shown while the cloud is hidden; the page-1 callbacks hide it again.
     */
    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    /**
     * Toggle pair for the planet source: iv_haoyou switches to friends and iv_pipei back to
     * matched users, each sliding itself out and the other in.
     */
    @BindView(R.id.iv_haoyou)
    ImageView iv_haoyou;
    @BindView(R.id.iv_pipei)
    ImageView iv_pipei;
    @BindView(R.id.iv_laba)
    ImageView iv_laba;

    /**
     * Carousel entries; the banner listener indexes this list by position, and
     * findBannerPagePlanet passes the same list to banner.update so the indexes match.
     */
    List<Map<String, String>> bannerList = new ArrayList<>();

    /**
     * Block entries from findActiveBanner. The four block listeners read indexes 0 to 3, each only
     * after checking the size.
     */
    List<Map<String, String>> blockList = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        L.e("onPause-----onPause");
    }

    /**
     * Requests the badge count, ticker and shortcut icons on every resume, so values changed on
     * the server show up after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        L.e("onResume-----onResume");
        homepageIconsAndNews();
    }

    /**
     * Reads barHeight from the host, so only a MainActivity host works here; the value becomes the
     * top padding of ll_content.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }

    /**
     * Set to 1 by sign() after a successful sign-in.
     */
    int hasSign = 0;

    /**
     * Opens the target of the ticker entry on screen, bound by ButterKnife to the two views whose
     * numeric ids appear in the annotation. Types 1, 13, 14 and 18 pass redirectObjectId as the id
     * extra; 10, 11, 16 and 17 open screens without an id; 12 depends on tempType. Types 0 and 3,
     * any other value and a missing type all treat targeturl as a web link. vfList must hold an
     * entry for the displayed child, which homepageIconsAndNews ensures by filling both together.
     */
    @OnClick({2131299475, 2131299118})
    public void Onclick1(View view) {
        // An empty or missing redirectType skips the whole type chain and falls to the final else,
        // which handles the entry as a plain web link.
        if (StringUtils.isNotEmpty(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
            if ("0".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                if (StringUtils.isNotEmpty(vfList.get(vf.getDisplayedChild()).get("targeturl"))) {
                    // URLs containing either listed host string get the user id as an hdcd
                    // parameter; the separator depends on whether a query already exists. For
                    // example, a URL ending in page?a=1 becomes page?a=1&hdcd=<userId>, and one
                    // ending in page becomes page?hdcd=<userId>. URLs on other hosts are opened
                    // unchanged. An empty targeturl opens nothing.
                    if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app.company.example") || vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app-test.company.example")) {
                        if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl")).putExtra("flag", "1"));
                    }
                }
            } else if ("1".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
            } else if ("10".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, LookLive1Aty.class));
            } else if ("11".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, ChuangyeyingActivity.class));
            } else if ("12".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                // A saved tempType of 0 opens the invite screen and records an analytics event.
                // Any other value, including the -1 default when nothing is saved, opens the web
                // page with type=2 in VipWebAty.
                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                    startActivity(new Intent(activity, InviteFriend1.class));
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark, "");
                } else {
                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                }
            } else if ("13".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
            } else if ("14".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
            } else if ("16".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, Xueyuan1Activity.class));
            } else if ("17".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, MinehdAty.class));
            } else if ("18".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
            } else if ("3".equals(vfList.get(vf.getDisplayedChild()).get("redirectType"))) {
                if (StringUtils.isNotEmpty(vfList.get(vf.getDisplayedChild()).get("targeturl"))) {
                    if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app.company.example") || vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app-test.company.example")) {
                        if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl")).putExtra("flag", "1").putExtra("shopid", vfList.get(vf.getDisplayedChild()).get("redirectObjectId")));
                    }
                }
            } else {
                // Unlisted types are not ignored; they open targeturl when one is present.
                if (StringUtils.isNotEmpty(vfList.get(vf.getDisplayedChild()).get("targeturl"))) {
                    if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app.company.example") || vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app-test.company.example")) {
                        if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl")).putExtra("flag", "1"));
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(vfList.get(vf.getDisplayedChild()).get("targeturl"))) {
                if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app.company.example") || vfList.get(vf.getDisplayedChild()).get("targeturl").contains("app-test.company.example")) {
                    if (vfList.get(vf.getDisplayedChild()).get("targeturl").contains("?")) {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    }
                } else {
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", vfList.get(vf.getDisplayedChild()).get("targeturl")).putExtra("flag", "1"));
                }
            }
        }

    }

    /**
     * One ButterKnife handler for the shortcuts, planet refresh, overlay close, search and
     * empty-state button, switched on the clicked view's id.
     */
    @OnClick({R.id.ll_icon_0, R.id.ll_icon_1, R.id.ll_icon_2, R.id.ll_icon_3, R.id.btn_close, R.id.iv_refresh, R.id.ll_icon_4, R.id.ll_search, R.id.tv_empty_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_btn:
                // The button text chooses the action: after a failed request the failure callbacks
                // set the label compared here, so a tap hides the cloud, shows the loader and
                // repeats the match request at the current pageIndex. With any other text, such as
                // the one set for an empty first page, the tap opens FindContactsAty.
                if ("重新加载".equals(tv_empty_btn.getText().toString())) {
                    planet_view.setVisibility(View.INVISIBLE);
                    iv_loading.setVisibility(View.VISIBLE);
                    esUserTagMatchByUId();
                } else {
                    startActivity(new Intent(activity, FindContactsAty.class));
                }
                break;
            case R.id.iv_refresh:
                UIHelper.collectEventLog(activity, AnalyticsEvent.planet_refresh, AnalyticsEvent.planet_refreshRemark, "");
                // The button stays disabled until a callback re-enables it, so extra taps cannot
                // queue more requests or advance pageIndex twice.
                iv_refresh.setEnabled(false);
                iv_refresh.setClickable(false);
                if (rotateAnimation != null) {
                    iv_refresh.startAnimation(rotateAnimation);
                }
                // planetFlag picks the source: true pages through friends, false through matched
                // users. Both branches advance pageIndex before the request, so each tap asks for
                // the next 35 users, for example page 1 to page 2.
                if (planetFlag) {
                    pageIndex += 1;
                    findMyFriendPlanet();
                } else {
                    pageIndex += 1;
                    esUserTagMatchByUId();
                }
                break;
            case R.id.ll_icon_1:
                UIHelper.collectEventLog(activity, AnalyticsEvent.main_enterCamp, AnalyticsEvent.main_enterCampRemark, "");
                startActivity(new Intent(activity, Camp1Activity.class));
                break;
            case R.id.ll_icon_2:
                UIHelper.collectEventLog(activity, AnalyticsEvent.main_enterLive, AnalyticsEvent.main_enterLiveRemark, "");
                startActivity(new Intent(activity, LookLive1Aty.class));
                break;
            case R.id.ll_icon_0:

                UIHelper.collectEventLog(activity, AnalyticsEvent.main_clickBusiness, AnalyticsEvent.main_clickBusinessRemark, "");
                // Until busiExplain is saved as true, the business shortcut opens BusiXzAty
                // instead of BusinessAty.
                if (SharedPreferencesUtils.getBoolean("busiExplain", false)) {
                    startActivity(new Intent(activity, BusinessAty.class));
                } else {
                    startActivity(new Intent(activity, BusiXzAty.class));
                }
                break;
            case R.id.ll_icon_3:
                UIHelper.collectEventLog(activity, AnalyticsEvent.main_clickHuodong, AnalyticsEvent.main_clickHuodongRemark, "");
                // The badge is hidden at once; homepageIconsAndNews shows it again on the next
                // resume if the server still reports points.
                tv_count_hd.setVisibility(View.GONE);
                startActivity(new Intent(activity, AllhuodongAty.class));
                break;
            case R.id.ll_icon_4:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Mine_Sign, AnalyticsEvent.Mine_SignRemark, "");
                // While the fifth label equals the text compared here, a tap shows the loading
                // dialog and calls sign(), which renames the label on success, so later taps open
                // SignAty directly. The label also comes from the server icon list, so a resume
                // can restore it.
                if ("签到".equals(tv_icon_4.getText().toString())) {
                    LoadingDialog.getInstance(activity).showLoadDialog("");
                    sign();
                } else {

                    startActivity(new Intent(activity, SignAty.class));
                }

                break;
            // Closing hides the backdrop and the card together, matching the paired changes in
            // findPlanetUserPage.
            case R.id.btn_close:
                rl_bg.setVisibility(View.GONE);
                ll_bg.setVisibility(View.GONE);
                break;
            case R.id.ll_search:
                UIHelper.collectEventLog(activity, AnalyticsEvent.main_searchfindPeople, AnalyticsEvent.main_searchfindPeopleRemark, "");
                startActivity(new Intent(activity, FindContactsAty.class));

                break;
        }
    }

    /**
     * Layout toggle read from preferences and flipped in onCreateView. setBlock1, setBlock2,
     * setBlock3, findBannerPagePerson and blockTypeJump read it. true selects the large first
     * block and the small person card; false selects the opposite.
     */
    boolean bigFlag;

    /**
     * Sizes the planet-user overlay from w = device width less 80 dp. The card is w wide and
     * 1.56·w tall, the close button is 0.15·w square, the home button is 0.34·w by 0.13·w with a
     * 0.054·w bottom margin and a 30 px right margin, and ll_num and ll_pipei sit 0.53·w and
     * 0.84·w from the top. For w = 1000 px this gives a 1560 px card, a 150 px close button and
     * ll_pipei 840 px down. Each cast requires that view's parent to be of the layout type named.
     */
    private void initSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bg.getLayoutParams();
        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 1.56);
        ll_bg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) btn_close.getLayoutParams();
        layoutParams1.width = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.15);
        layoutParams1.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.15);
        btn_close.setLayoutParams(layoutParams1);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) btn_home.getLayoutParams();
        layoutParams2.width = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.34);
        layoutParams2.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.13);
        layoutParams2.bottomMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.054);
        layoutParams2.rightMargin = 30;
        btn_home.setLayoutParams(layoutParams2);


        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll_num.getLayoutParams();
        layoutParams3.topMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.53);
        ll_num.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) ll_pipei.getLayoutParams();
        layoutParams4.topMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 0.84);
        ll_pipei.setLayoutParams(layoutParams4);


    }

    /**
     * True while the cloud shows friends (set by iv_haoyou), false while it shows matched users
     * (set by iv_pipei and the field default).
     */
    boolean planetFlag;

    /**
     * One-based page for both planet requests, 35 users per page. A value of 1 also marks a first
     * load: only then does the callback swap the loader for the cloud and update the user count.
     */
    int pageIndex = 1;

    /**
     * Binds the views, sizes the layouts, flips bigFlag, wires the adapters and listeners, and
     * starts the banner, person, block, planet, rating-popup and first news requests. These
     * requests run in parallel, and their callbacks can arrive in any order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment, container,
                false);
        ButterKnife.bind(this, view);


        // Pads the content column by the host's bar height from topHeight().
        ll_content.setPadding(0, topHeight(), 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_planet.getLayoutParams();
        // The planet area is a square with side device width less 30 dp. rl_img is pushed down by
        // device width less 130 dp, which is 100 dp less than that side; on a 1080 px screen at 3x
        // density, the side is 990 px and the margin 690 px.
        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        layoutParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        rl_planet.setLayoutParams(layoutParams);
        UIHelper.setMargins(rl_img, 0, UIHelper.getDeviceWidth() - UIHelper.dpToPx(130), 0, 0);
        // The font asset is loaded from assets each time the view is created; if the file is
        // missing, createFromAsset throws and view creation fails.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/numberziti.ttf");
        tv_num.setTypeface(typeface);
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_img);
        AccelerateDecelerateInterpolator acceleratedecelerateInterpolator = new AccelerateDecelerateInterpolator();
        rotateAnimation.setInterpolator(acceleratedecelerateInterpolator);
        // Switches between the large and the small block layout on every start
        bigFlag = SharedPreferencesUtils.getBoolean("bigFlag", false);
        bigFlag = !bigFlag;
        SharedPreferencesUtils.commitBoolean("bigFlag", bigFlag);
        Glide.with(activity).load(R.mipmap.planet_load).into(iv_loading);
        Glide.with(MainApplication.context).load(R.mipmap.icon_hp_laba).into(iv_laba);

        // The adapter keeps a reference to mainList, so findNewsList changes that list in place
        // and then notifies the adapter.
        homeNewsAdapter = new HomeNewsAdapter(activity, mainList);
        LinearLayoutManager mainManager = new LinearLayoutManager(activity);
        mainManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view_main.setLayoutManager(mainManager);
        recycler_view_main.setAdapter(homeNewsAdapter);

        // Each news row stores its payload as a JSON string under data, so the id for WebnewsAty
        // is read only after parsing that string.
        homeNewsAdapter.setOnItemclickListener(new HomeNewsAdapter.OnItemclickListener() {
            @Override
            public void onItemNewsclick(View view, int position) {
                JSONObject jsonObject = JSONObject.parseObject(mainList.get(position).get("data"));
                startActivity(new Intent(activity,WebnewsAty.class).putExtra("id",jsonObject.getString("id")));

            }
        });

        // The banner and the top block row share one height: (device width − 40 dp) × 1.39 / 2.
        // For 1000 px of content width this is 695 px.
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(40)) * 1.39 / 2.00);
        banner.setLayoutParams(bannerParams);

        LinearLayout.LayoutParams blockParams = (LinearLayout.LayoutParams) ll_block1.getLayoutParams();
        blockParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(40)) * 1.39 / 2.00);
        ll_block1.setLayoutParams(blockParams);

        // The banner is started before any data arrives and autoplays every 5000 ms; banner.update
        // in findBannerPagePlanet supplies the images later.
        banner.setImageLoader(new BannerMainImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(5);
        banner.start();

        // The click position indexes bannerList directly, so banner.update must receive that same
        // list for the positions to match.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                bannerTypeJumb(bannerList.get(position));
            }
        });
        // Three independent requests: carousel entries, the featured person and the four block
        // entries.
        findBannerPagePlanet();
        findBannerPagePerson();
        findActiveBanner();

        // Each block listener checks blockList's size before indexing, so taps before
        // findActiveBanner returns, or when it returned too few entries, do nothing. Blocks 0, 1
        // and 3 pass flag 1 and block 2 passes flag 2, which changes only how blockTypeJump treats
        // course entries.
        ll_block1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blockList.size() > 0) {
                    blockTypeJump(blockList.get(0), 1);
                }
            }
        });
        ll_block1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blockList.size() > 1) {
                    blockTypeJump(blockList.get(1), 1);
                }
            }
        });
        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blockList.size() > 2) {
                    blockTypeJump(blockList.get(2), 2);
                }
            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blockList.size() > 3) {
                    blockTypeJump(blockList.get(3), 1);
                }

            }
        });
        // personId is set by findBannerPagePerson; a tap before that response arrives sends a null
        // id extra.
        ll_person2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", personId));
            }
        });
        initSize();

        // The tag position indexes planetList, which backs the adapter passed to planet_view, so
        // the id of the tapped user is looked up by that position. The loading dialog stays up
        // until findPlanetUserPage's callback closes it.
        planet_view.setOnTagClickListener(new SoulPlanetsView.OnTagClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.planet_user, AnalyticsEvent.planet_userRemark, planetList.get(position).get("userId"));
                LoadingDialog.getInstance(activity).showLoadDialog("");
                findPlanetUserPage(planetList.get(position).get("userId"));
            }
        });
        // A saved nickname of 1 to 6 characters becomes the title with a suffix appended; a
        // 7-character name or an empty or missing one shows the fixed title instead.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", ""))) {
            if (SharedPreferencesUtils.getString("nickname", "").length() > 6) {
                tv_planet_name.setText("我的星球");
            } else {
                tv_planet_name.setText(SharedPreferencesUtils.getString("nickname", "") + "的星球");
            }

        } else {
            tv_planet_name.setText("我的星球");
        }
        // The cloud is hidden and the loader shown before the first match request; with pageIndex
        // at 1, the callback reverses both.
        planet_view.setVisibility(View.INVISIBLE);
        iv_loading.setVisibility(View.VISIBLE);
        esUserTagMatchByUId();
        activityEndPopup();

        // Mode 1 asks for page pageNum (1 here) and replaces mainList.
        findNewsList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and replaces the list. Load-more increments first and
                // asks with mode 2, which appends and rolls pageNum back if the request fails.
                pageNum = 1;
                findNewsList(1);
            }
        });//刷新

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                findNewsList(2);
            }
        });//加载更多
        // Switches the cloud to friends: slides this button out and the match button in, then
        // hides the cloud, resets paging and requests friends.
        iv_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.planet_friendcircle, AnalyticsEvent.planet_friendcircleRemark, "");
                YoYo.with(Techniques.SlideOutLeft).duration(600).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).playOn(iv_haoyou);
                iv_pipei.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(600).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).playOn(iv_pipei);
                planet_view.setVisibility(View.INVISIBLE);
                iv_loading.setVisibility(View.VISIBLE);
                // pageIndex is reset before the request because the callback treats page 1 as a
                // fresh load that shows the cloud and rewrites the count.
                pageIndex = 1;
                planetFlag = true;
                tv_planetname.setText("好友星球");
                findMyFriendPlanet();
            }
        });
        // Mirror of the friend toggle: slides the match button out, brings the friend button back,
        // and restarts matched users from page 1.
        iv_pipei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.planet_pipeicircle, AnalyticsEvent.planet_pipeicircleRemark, "");
                YoYo.with(Techniques.SlideOutRight).duration(600).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).playOn(iv_pipei);
                iv_haoyou.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInRight).duration(600).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).playOn(iv_haoyou);
                planet_view.setVisibility(View.INVISIBLE);
                iv_loading.setVisibility(View.VISIBLE);
                planetFlag = false;
                pageIndex = 1;
                tv_planetname.setText("与我匹配");
                esUserTagMatchByUId();

            }
        });
        return view;
    }

    // Request parameters without credentials, for logging
    private static String loggable(Map<String, String> map) {
        // The copy matters: removing the tokens from the original map would strip them from a
        // request that has not been sent yet. Missing keys are simply ignored by remove.
        Map<String, String> copy = new HashMap<>(map);
        copy.remove("access_token");
        copy.remove("refresh_token");
        return copy.toString();
    }

    /**
     * Requests page pageIndex of 35 matched users. A 401 is handed to refresh_token. A non-empty
     * page replaces planetList and gets a new adapter. An empty page shows the empty state on page
     * 1 or a toast on later pages, and in both cases resets pageIndex to 1.
     */
    private void esUserTagMatchByUId() {
        Map<String, String> map = new HashMap<>();

        // The token is read from preferences at call time, so a token saved by refresh_token is
        // used from the next request on.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageSize", "35");
        map.put("pageIndex", pageIndex + "");
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).esUserTagMatchByUId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the dialog opened by a tag tap if one is showing. The refresh button is
                // unlocked and its spin cleared on every response, not just page 1.
                LoadingDialog.closeLoadDialog();
                if (pageIndex == 1) {
                    iv_loading.setVisibility(View.GONE);
                    ll_planet_empty.setVisibility(View.GONE);
                    planet_view.setVisibility(View.VISIBLE);
                    tv_planet_name.setVisibility(View.VISIBLE);
                }
                iv_refresh.clearAnimation();
                iv_refresh.setEnabled(true);
                iv_refresh.setClickable(true);
                L.e(response.code() + "zz");
                // The 401 check comes before the body check because an error response carries no
                // body here, so the null-body return below would otherwise catch it first.
                if (response.code() == 401) {
                    refresh_token();
                } else {
                    if (response.body() == null) {
                        return;
                    }
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        // Any code other than 200 turns the server message into a toast after the
                        // try block.
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            if (pageIndex == 1) {
                                // The total count is shown only for the first page, so paging does
                                // not change it.
                                tv_planetnum.setText("" + jsonObject.getIntValue("count"));
                            }
                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 == null || list1.isEmpty()) {
                                if (pageIndex == 1) {
                                    planet_view.setVisibility(View.INVISIBLE);
                                    ll_planet_empty.setVisibility(View.VISIBLE);
                                    tv_empty_btn.setText("认识新朋友");
                                } else {
                                    UIHelper.showToast("没有更多数据了~");
                                }
                                // Resetting to 1 means the next refresh tap, which adds 1 first,
                                // sends page 2; for example, an empty page 4 leads to a request
                                // for page 2 next.
                                pageIndex = 1;
                            } else {
                                planetList.clear();
                                planetList.addAll(list1);
                                // A new UserTagAdapter is created for every page instead of
                                // notifying the old one; each receives the same planetList object.
                                planet_view.setAdapter(new UserTagAdapter(activity, planetList));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The page-1 block makes the cloud visible, but the lines after it hide it again.
                // The net result on any page is the empty panel with the label Onclick reads as a
                // retry, plus a connection toast.
                LoadingDialog.closeLoadDialog();
                if (pageIndex == 1) {
                    iv_loading.setVisibility(View.GONE);
                    planet_view.setVisibility(View.VISIBLE);
                    tv_planet_name.setVisibility(View.VISIBLE);
                }
                iv_refresh.clearAnimation();
                iv_refresh.setEnabled(true);
                iv_refresh.setClickable(true);
                planet_view.setVisibility(View.INVISIBLE);
                ll_planet_empty.setVisibility(View.VISIBLE);
                tv_empty_btn.setText("重新加载");

                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Same paging, 35 users per page, and the same cloud updates as esUserTagMatchByUId, but
     * against the friend endpoint and with no 401 branch, so an unauthorized response reaches the
     * null-body return.
     */
    private void findMyFriendPlanet() {
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageSize", "35");
        map.put("pageIndex", pageIndex + "");
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriendPlanet(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (pageIndex == 1) {
                    iv_loading.setVisibility(View.GONE);
                    ll_planet_empty.setVisibility(View.GONE);
                    planet_view.setVisibility(View.VISIBLE);
                    tv_planet_name.setVisibility(View.VISIBLE);
                }
                iv_refresh.clearAnimation();
                iv_refresh.setEnabled(true);
                iv_refresh.setClickable(true);
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String list = response.body().string();
                    L.e(list);
                    JSONObject jsonObject = JSON.parseObject(list);
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        if (pageIndex == 1) {

                            // Like the match callback, only a first page rewrites the count, here
                            // the number of friends reported by the server.
                            tv_planetnum.setText("" + jsonObject.getIntValue("count"));
                        }
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 == null || list1.isEmpty()) {
                            if (pageIndex == 1) {
                                planet_view.setVisibility(View.INVISIBLE);
                                ll_planet_empty.setVisibility(View.VISIBLE);
                                tv_empty_btn.setText("认识新朋友");
                            } else {
                                UIHelper.showToast("没有更多数据了~");
                            }
                            pageIndex = 1;
                        } else {
                            planetList.clear();
                            planetList.addAll(list1);
                            planet_view.setAdapter(new UserTagAdapter(activity, planetList));
                        }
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
                if (pageIndex == 1) {
                    iv_loading.setVisibility(View.GONE);
                    planet_view.setVisibility(View.VISIBLE);
                    tv_planet_name.setVisibility(View.VISIBLE);
                }
                iv_refresh.clearAnimation();
                iv_refresh.setEnabled(true);
                iv_refresh.setClickable(true);
                planet_view.setVisibility(View.INVISIBLE);
                ll_planet_empty.setVisibility(View.VISIBLE);
                tv_empty_btn.setText("重新加载");

                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });


    }

    /**
     * Fetches recommendType 1, 20 items per page at pageNum. flag 1 replaces list with a non-empty
     * page, adds the marker row for a full page and then chains getList1. flag 2 splices the page
     * in at (pageNum − 1) × 20, the marker's slot. While the host is alive, view2 is re-enabled
     * and view3's animation cleared on every callback, which fits a refresh button passed by the
     * caller.
     */
    public void getList(int flag, View view2, View view3) {

        Map<String, String> map = new HashMap<>();
        map.put("length", 20 + "");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("recommendType", "1");
        L.e(loggable(map));

        HttpUtil.getInstance().createReq(RetrofitService.class).listV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Callbacks touch state and toasts only while the activity exists and is not
                // finishing.
                if (activity != null && !activity.isFinishing()) {
                    if (view2 != null) {
                        view2.setEnabled(true);
                        view2.setClickable(true);
                    }
                    if (view3 != null) {
                        view3.clearAnimation();
                    }
                    // A missing body empties both lists before the toast.
                    if (response.body() == null) {
                        list.clear();
                        list1.clear();
                        UIHelper.showToast(activity, "加载失败,请重新加载~");
                    } else {
                        String msg = "";
                        try {
                            String list = response.body().string();
                            L.e(list);
                            JSONObject jsonObject = JSON.parseObject(list);
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                if (flag == 1) {
                                    List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list1 != null && !list1.isEmpty()) {
                                        HomepageFragment.this.list.clear();
                                        HomepageFragment.this.list1.clear();
                                        HomepageFragment.this.list.addAll(list1);
                                        // Exactly 20 items means a further page may exist, so a
                                        // marker row follows them; 20 items give a list of 21 with
                                        // the marker at index 20.
                                        if (list1.size() == 20) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("_itemType", "2");
                                            HomepageFragment.this.list.add(map);
                                        }
                                    }
                                    L.e("zzaaaa" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());
                                    // getList1 is chained even after an empty page. With flag 1 it
                                    // clears list again whenever its own page is non-empty, so the
                                    // recommendType 1 rows stay only when that second page comes
                                    // back empty.
                                    getList1(1, null, null);
                                } else if (flag == 2) {
                                    L.e("222222aaa" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());

                                    List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // Worked flag 2 example with pageNum 2, so offset 20. An empty
                                    // page removes index 20, the marker. A page of 7 is inserted
                                    // at 20, pushing the marker to 27, and since 7 differs from 20
                                    // the entry at 20 + 7 = 27 is removed. A full page of 20 is
                                    // inserted before the marker, which stays.
                                    if (list1 == null || list1.isEmpty()) {
                                        HomepageFragment.this.list.remove((pageNum - 1) * 20);
                                        HomepageFragment.this.list1.remove((pageNum - 1) * 20);
                                    } else {
                                        HomepageFragment.this.list.addAll((pageNum - 1) * 20, list1);
                                        List<Boolean> list2 = new ArrayList<>();
                                        for (int i = 0; i < list1.size(); i++) {
                                            list2.add(false);
                                        }
                                        HomepageFragment.this.list1.addAll((pageNum - 1) * 20, list2);
                                        if (list1.size() != 20) {
                                            HomepageFragment.this.list.remove((pageNum - 1) * 20 + list1.size());
                                            HomepageFragment.this.list1.remove((pageNum - 1) * 20 + list1.size());
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity != null && !activity.isFinishing()) {
                    UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    if (view2 != null) {
                        view2.setEnabled(true);
                        view2.setClickable(true);
                    }
                    if (view3 != null) {
                        view3.clearAnimation();
                    }
                }
            }
        });
    }

    /**
     * Fetches recommendType 2, 20 items per page at pageNum1, and ends refreshLayout's refresh and
     * load-more states on any response or failure, even if the host is finishing. flag 1 replaces
     * list with a non-empty page and rebuilds list1 with one false per row. flag 2 appends the
     * page and matching false flags.
     */
    public void getList1(int flag, View view2, View view3) {

        Map<String, String> map = new HashMap<>();
        map.put("length", 20 + "");
        map.put("page", "" + pageNum1);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("recommendType", "2");
        L.e(loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).listV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("aa" + response.code());
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                L.e("zzz" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());
                if (activity != null && !activity.isFinishing()) {

                    if (view2 != null) {
                        view2.setEnabled(true);
                        view2.setClickable(true);
                    }
                    if (view3 != null) {
                        view3.clearAnimation();
                    }
                    if (response.body() == null) {
                        UIHelper.showToast(activity, "加载失败,请重新加载~");
                    } else {
                        String msg = "";
                        try {
                            String list = response.body().string();
                            L.e(list);
                            JSONObject jsonObject = JSON.parseObject(list);
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                L.e("zzzzz" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());
                                if (flag == 1) {
                                    List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list1 == null || list1.isEmpty()) {
                                        // With an empty page, the rows getList left in list stay
                                        // and list1 gains one false per row; 20 items plus the
                                        // marker add 21 flags.
                                        for (int i = 0; i < HomepageFragment.this.list.size(); i++) {
                                            HomepageFragment.this.list1.add(false);
                                        }
                                    } else {
                                        // A non-empty page discards everything getList placed,
                                        // marker included, and list1 is rebuilt at the new size.
                                        HomepageFragment.this.list.clear();
                                        HomepageFragment.this.list1.clear();
                                        HomepageFragment.this.list.addAll(list1);
                                        for (int i = 0; i < HomepageFragment.this.list.size(); i++) {
                                            HomepageFragment.this.list1.add(false);
                                        }
                                        L.e("zz" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());
                                    }
                                } else if (flag == 2) {
                                    List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list1 != null && !list1.isEmpty()) {

                                        // Appending leaves earlier rows and their flags at their
                                        // indexes, so list and list1 grow by the same count.
                                        HomepageFragment.this.list.addAll(list1);
                                        List<Boolean> list2 = new ArrayList<>();
                                        for (int i = 0; i < list1.size(); i++) {
                                            list2.add(false);
                                        }
                                        HomepageFragment.this.list1.addAll(list2);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    }
                } else {
                    L.e("zzzz" + HomepageFragment.this.list1.size() + "zz" + HomepageFragment.this.list.size());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                L.e("zzzaaaaa");
                if (activity != null && !activity.isFinishing()) {
                    if (view2 != null) {
                        view2.setEnabled(true);
                        view2.setClickable(true);
                    }
                    if (view3 != null) {
                        view3.clearAnimation();
                    }
                    UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                }
            }
        });
    }

    /**
     * Deletes the info item infoId on the server and, on code 200, shows a success toast and
     * removes position from list and list1. A position of −1 skips the local removal. Both
     * callbacks close the loading dialog, so a caller may open it first.
     */
    private void del(String infoId, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(activity, "删除成功");
                            if (position != -1) {
                                HomepageFragment.this.list.remove(position);
                                HomepageFragment.this.list1.remove(position);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Expands the app bar and smooth-scrolls the news list to the top. The null checks let the
     * host call this before onCreateView has bound the views.
     */
    public void onTop() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        if (recycler_view_main != null) {
            recycler_view_main.smoothScrollToPosition(0);
        }
    }

    /**
     * Loads the tapped user's planet profile into the overlay card. tempType picks art and badge:
     * 0 and 2 share one background with different badges, while 1 and any other value share
     * another, with no badge for the latter. The tips link and home button listeners capture
     * planetId, open their screen and close the overlay.
     */
    private void findPlanetUserPage(String planetId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetUserId", planetId);
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).findPlanetUserPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String list = response.body().string();
                    L.e(list);
                    JSONObject jsonObject = JSON.parseObject(list);
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1 != null) {
                            // Visibility is toggled, not set: a response that arrives while the
                            // card is showing hides it, otherwise it shows it.
                            if (ll_bg.getVisibility() == View.VISIBLE) {
                                ll_bg.setVisibility(View.GONE);
                                rl_bg.setVisibility(View.GONE);
                            } else {
                                rl_bg.setVisibility(View.VISIBLE);
                                ll_bg.setVisibility(View.VISIBLE);
                            }
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("userInfo");
                            if (jsonObject2 != null) {
                                // Runs only for a non-empty score, which must parse as an int; the
                                // view then counts up to it.
                                if (StringUtils.isNotEmpty(jsonObject2.getString("kaopuScore"))) {
                                    tv_num.withNumber(Integer.parseInt(jsonObject2.getString("kaopuScore"))).start();
                                }
                                if ("0".equals(jsonObject2.getString("tempType"))) {
                                    ll_bg.setBackgroundResource(R.mipmap.icon_hp_person1);
                                    tv_tip4.setBackgroundResource(R.drawable.ll_hp_pepeo1_bg);
                                    iv_vip.setImageResource(R.mipmap.icon_svip);
                                } else if ("2".equals(jsonObject2.getString("tempType"))) {
                                    ll_bg.setBackgroundResource(R.mipmap.icon_hp_person1);
                                    tv_tip4.setBackgroundResource(R.drawable.ll_hp_pepeo1_bg);
                                    iv_vip.setImageResource(R.mipmap.icon_nvip);
                                } else if ("1".equals(jsonObject2.getString("tempType"))) {
                                    ll_bg.setBackgroundResource(R.mipmap.icon_hp_person);
                                    tv_tip4.setBackgroundResource(R.drawable.ll_hp_pepei_bg2);
                                    iv_vip.setImageResource(R.mipmap.icon_vip);
                                } else {
                                    ll_bg.setBackgroundResource(R.mipmap.icon_hp_person);
                                    tv_tip4.setBackgroundResource(R.drawable.ll_hp_pepei_bg2);
                                    iv_vip.setImageDrawable(null);
                                }
                                GlideUtils.intoHead(jsonObject2.getString("headImgUrl"), iv_head);
                                tv_name.setText(jsonObject2.getString("nickname"));
                                // titleRemark overwrites tv_job only when present, so an empty
                                // value leaves the text from the previous user.
                                if (StringUtils.isNotEmpty(jsonObject2.getString("titleRemark"))) {
                                    tv_job.setText(jsonObject2.getString("titleRemark"));
                                }
                                List<String> list1 = JSON.parseObject(jsonObject1.getString("relationTips"), new TypeReference<List<String>>() {
                                });
                                // One to three tips fill tv_tip1 to tv_tip3 and hide the rest;
                                // more than three show only the first three. In both cases tv_tip4
                                // shows and carries relationCount, so five tips with relationCount
                                // 5 show three tips and a link naming 5. No tips hides all four.
                                if (list1 != null && list1.size() > 0) {
                                    tv_tip4.setVisibility(View.VISIBLE);
                                    if (list1.size() <= 3) {
                                        switch (list1.size()) {
                                            case 1:
                                                tv_tip1.setVisibility(View.VISIBLE);
                                                tv_tip2.setVisibility(View.GONE);
                                                tv_tip3.setVisibility(View.GONE);
                                                tv_tip1.setText(list1.get(0));
                                                break;
                                            case 2:
                                                tv_tip1.setVisibility(View.VISIBLE);
                                                tv_tip2.setVisibility(View.VISIBLE);
                                                tv_tip3.setVisibility(View.GONE);
                                                tv_tip1.setText(list1.get(0));
                                                tv_tip2.setText(list1.get(1));
                                                break;
                                            case 3:
                                                tv_tip1.setVisibility(View.VISIBLE);
                                                tv_tip2.setVisibility(View.VISIBLE);
                                                tv_tip3.setVisibility(View.VISIBLE);
                                                tv_tip1.setText(list1.get(0));
                                                tv_tip2.setText(list1.get(1));
                                                tv_tip3.setText(list1.get(2));
                                                break;
                                        }
                                    } else {
                                        tv_tip1.setVisibility(View.VISIBLE);
                                        tv_tip2.setVisibility(View.VISIBLE);
                                        tv_tip3.setVisibility(View.VISIBLE);
                                        tv_tip4.setVisibility(View.VISIBLE);
                                        tv_tip1.setText(list1.get(0));
                                        tv_tip2.setText(list1.get(1));
                                        tv_tip3.setText(list1.get(2));
                                    }
                                    tv_tip4.setText("查看全部" + jsonObject1.getString("relationCount") + "项匹配内容 >");
                                } else {
                                    tv_tip1.setVisibility(View.GONE);
                                    tv_tip2.setVisibility(View.GONE);
                                    tv_tip3.setVisibility(View.GONE);
                                    tv_tip4.setVisibility(View.GONE);
                                }
                                // The listener is set only when userInfo exists, so without
                                // userInfo the link keeps the listener from an earlier user.
                                tv_tip4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(activity, PipeiAty.class).putExtra("id", planetId));
                                        rl_bg.setVisibility(View.GONE);
                                        ll_bg.setVisibility(View.GONE);
                                    }
                                });
                            }
                            btn_home.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", planetId));
                                    rl_bg.setVisibility(View.GONE);
                                    ll_bg.setVisibility(View.GONE);
                                }
                            });
                        }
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
     * Signs the user in for the day. On code 200 it sets hasSign, renames the fifth shortcut so
     * the next tap skips signing, and opens SignAty with flag 1. Both callbacks close the dialog
     * the shortcut handler opened.
     */
    private void sign() {
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("username", SharedPreferencesUtils.getString("phone", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).sign(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            hasSign = 1;
                            UIHelper.showToast(activity, "签到成功!");
                            tv_icon_4.setText("每日金句");
                            startActivity(new Intent(activity, SignAty.class).putExtra("flag", "1"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Loads the activity badge, the ticker entries and the five shortcut icons. activityPoints is
     * saved as received; above 99 the badge shows 99, from 1 to 99 the value itself, and at 0 or
     * below the badge is hidden. So 150 shows 99 and 7 shows 7.
     */
    private void homepageIconsAndNews() {
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).homepageIconsAndNewsV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            SharedPreferencesUtils.commitInt("activityPoints", jsonObject.getIntValue("activityPoints"));
                            if (jsonObject.getIntValue("activityPoints") > 99) {
                                tv_count_hd.setVisibility(View.VISIBLE);
                                tv_count_hd.setText("99");
                            } else if (jsonObject.getIntValue("activityPoints") > 0) {
                                tv_count_hd.setVisibility(View.VISIBLE);
                                tv_count_hd.setText(jsonObject.getIntValue("activityPoints") + "");
                            } else {
                                tv_count_hd.setVisibility(View.GONE);
                            }
                            List<Map<String, String>> vfList1 = JSON.parseObject(jsonObject.getString("entryList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // The flipper is stopped and emptied before the rebuild so its
                            // children and vfList stay aligned; one view is inflated per entry in
                            // list order. An empty or missing list hides the ticker and keeps the
                            // old vfList.
                            if (vfList1 != null && vfList1.size() > 0) {
                                vf.setVisibility(View.VISIBLE);
                                vf.stopFlipping();
                                vfList.clear();
                                vf.removeAllViews();
                                vfList.addAll(vfList1);
                                for (int i = 0; i < vfList1.size(); i++) {
                                    View view = View.inflate(activity, R.layout.item_hp_tz, null);
                                    TextView view4 = (TextView) view.findViewById(R.id.tv_entry);
                                    if (StringUtils.isNotEmpty(vfList1.get(i).get("entryTitle"))) {
                                        view4.setText(vfList1.get(i).get("entryTitle"));
                                    } else {
                                        view4.setText("");
                                    }
                                    // When this runs, the flipper holds i children, so index i is
                                    // past the end and ViewAnimator wraps it to 0; after the loop
                                    // the first entry is the one displayed.
                                    vf.setDisplayedChild(i);
                                    vf.addView(view);
                                }
                                // Flipping starts only with two or more entries; a single entry
                                // stays still.
                                if (vfList.size() > 1) {
                                    vf.startFlipping();
                                }

                            } else {
                                vf.setVisibility(View.GONE);
                            }

                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("iconList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // Icons and labels are applied only when exactly five come back, in
                            // order 0 to 4. Any other count keeps the current ones, including the
                            // fifth label Onclick compares.
                            if (list1 != null && list1.size() > 0) {
                                if (list1.size() == 5) {
                                    GlideUtils.intoButton(list1.get(0).get("icon"), iv_icon_0);
                                    GlideUtils.intoButton(list1.get(1).get("icon"), iv_icon_1);
                                    GlideUtils.intoButton(list1.get(2).get("icon"), iv_icon_2);
                                    GlideUtils.intoButton(list1.get(3).get("icon"), iv_icon_3);
                                    GlideUtils.intoButton(list1.get(4).get("icon"), iv_icon_4);

                                    tv_icon_0.setText(list1.get(0).get("iconName"));
                                    tv_icon_1.setText(list1.get(1).get("iconName"));
                                    tv_icon_2.setText(list1.get(2).get("iconName"));
                                    tv_icon_3.setText(list1.get(3).get("iconName"));
                                    tv_icon_4.setText(list1.get(4).get("iconName"));
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Stops the ticker while a fragment transaction hides this fragment and restarts it when shown
     * again, with the same two-entry minimum as homepageIconsAndNews.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e("onHidden");
        if (hidden) {
            vf.stopFlipping();
        } else {
            if (vfList.size() > 1) {
                vf.startFlipping();
            }
        }
    }

    /**
     * Checks whether an attended activity awaits a rating. When commentVo is present, it shows a
     * top-aligned dialog with a close icon, a tap-anywhere dismiss and a submit link. A non-200
     * code or a failure shows nothing.
     */
    private void activityEndPopup() {
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).activityEndPopup(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String list = response.body().string();
                    L.e(list);
                    JSONObject jsonObject = JSON.parseObject(list);
                    if (jsonObject.getInteger("code") != 200) {
                        jsonObject.getString("message");
                    } else {
                        if (StringUtils.isNotEmpty(jsonObject.getString("commentVo"))) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("commentVo");
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_hd_pingjia, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    ImageView iv_close = view.findViewById(R.id.iv_close);
                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    RoundedImageView siv_img = view.findViewById(R.id.img);
                                    // The dialog image is device width less 116 dp wide and 0.67
                                    // of that tall; 1000 px wide gives 670 px tall.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) siv_img.getLayoutParams();
                                    layoutParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(116));
                                    layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(116)) * 0.67);
                                    siv_img.setLayoutParams(layoutParams);
                                    TextView tv_title = view.findViewById(R.id.tv_hd_title);
                                    // More than one pending activity uses the wording that
                                    // includes the count; one or fewer uses the single-activity
                                    // wording, both built as HTML colour spans around
                                    // activityName.
                                    if (jsonObject1.getIntValue("numbers") > 1) {
                                        tv_title.setText(Html.fromHtml("<font color=\"#666666\">您参加的</font><font color=\"#F5902C\">“ " + jsonObject1.getString("activityName") + "”</font><font color=\"#666666\">等" + jsonObject1.getIntValue("numbers") + "项活动待评价</font>"));
                                    } else {
                                        tv_title.setText(Html.fromHtml("<font color=\"#666666\">您参加的</font><font color=\"#F5902C\">“ " + jsonObject1.getString("activityName") + "”</font><font color=\"#666666\">活动待评价</font>"));
                                    }

                                    TextView txtSubmit = view.findViewById(R.id.txtSubmit);

                                    // A tap on the content view, not just the close icon,
                                    // dismisses the dialog.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });

                                    txtSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Submit opens the rating screen with the activity id,
                                            // order id and flag 1, then dismisses the dialog.
                                            startActivity(new Intent(activity, HuodongPingjiaAty.class).putExtra("id", jsonObject1.getString("activityId")).putExtra("orderId", jsonObject1.getString("orderId")).putExtra("flag", "1"));
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }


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

    /**
     * Exchanges the stored refresh token for new tokens. When access_token comes back, both tokens
     * are saved; later requests read them from preferences when they build their maps. A response
     * without access_token clears app state through UIHelper.clearApp and finishes the host.
     */
    private void refresh_token() {
        Map<String, String> map = new HashMap<>();
        map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (StringUtils.isNotEmpty((jsonObject.getString("access_token")))) {
                            SharedPreferencesUtils.commitString("token", jsonObject.getString("access_token"));
                            SharedPreferencesUtils.commitString("refresh_token", jsonObject.getString("refresh_token"));
                        } else {
                            UIHelper.clearApp(activity);
                            activity.finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Ends the refresh and load-more states; the null check covers calls made before the view is
     * bound.
     */
    public void refreshEnd() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Id of the featured person, set from the first tartget 6 entry and opened by the ll_person2
     * listener.
     */
    String personId;

    /**
     * Loads up to 100 carousel entries with tartget 11, a token-free request. A non-empty result
     * replaces bannerList and is handed to banner.update; an empty one keeps the current carousel.
     */
    private void findBannerPagePlanet() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("length", "100");
        map.put("tartget", "11");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findBannerPageV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            List<Map<String, String>> mBannerList1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mBannerList1 != null && mBannerList1.size() > 0) {
                                bannerList.clear();
                                bannerList.addAll(mBannerList1);
                                banner.update(bannerList);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads tartget 6 entries but uses only the first for the featured-person card. With bigFlag
     * true, the card is (width − 30 dp) / 2.98 tall with the small picture and one line of text;
     * with false, / 1.91 with the large picture and three lines. At 1000 px this gives 335 px or
     * 523 px.
     */
    private void findBannerPagePerson() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("length", "100");
        map.put("tartget", "6");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findBannerPageV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            List<Map<String, String>> mBannerList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mBannerList != null && mBannerList.size() > 0) {
                                ll_person2.setVisibility(View.VISIBLE);
                                int imgHeight = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 1.91);
                                int imgHeight1 = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) / 2.98);
                                if (bigFlag) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_person2.getLayoutParams();
                                    layoutParams.height = imgHeight1;
                                    ll_person2.setLayoutParams(layoutParams);
                                    GlideUtils.intoCommen(mBannerList.get(0).get("picurlSmall"), iv_personbg);
                                    tv_personjs.setMaxLines(1);
                                } else {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_person2.getLayoutParams();
                                    layoutParams.height = imgHeight;
                                    ll_person2.setLayoutParams(layoutParams);
                                    GlideUtils.intoCommen(mBannerList.get(0).get("picurl"), iv_personbg);
                                    tv_personjs.setMaxLines(3);
                                }
                                tv_personname.setText(mBannerList.get(0).get("redirectObjectName"));
                                // redirectObjectData holds a nested JSON string, so it is parsed
                                // separately; mainBusiness is written only when present, leaving
                                // the layout text otherwise.
                                JSONObject jsonObject1 = JSON.parseObject(mBannerList.get(0).get("redirectObjectData"));
                                if (jsonObject1 != null) {
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("mainBusiness"))) {
                                        tv_personjs.setText(jsonObject1.getString("mainBusiness"));
                                    }
                                }
                                personId = mBannerList.get(0).get("redirectObjectId");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads the block entries with an empty parameter map and assigns the first four. Entry 0 goes
     * to setBlock1 with bigFlag, entry 1 to setBlock2 with the opposite flag, and entries 2 and 3
     * to setBlock3 with bigFlag. With bigFlag true, the first cell gets weight 2 and the large
     * picture while the second gets the small picture; false reverses them.
     */
    private void findActiveBanner() {
        HashMap<String, String> map = new HashMap<>();
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findActiveBanner(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list1 != null && list1.size() > 0) {
                                blockList.clear();
                                blockList.addAll(list1);
                                // Entries are passed as JSON text and parsed again inside each
                                // setBlock method.
                                setBlock1(bigFlag, JSONObject.toJSONString(list1.get(0)));
                                setBlock2(!bigFlag, JSONObject.toJSONString(list1.get(1)));
                                setBlock3(bigFlag, JSONObject.toJSONString(list1.get(2)), JSONObject.toJSONString(list1.get(3)));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads 20 news items with tartget 5 at pageNum; i of 1 replaces mainList and i of 2 appends.
     * listType 1 maps to _itemType 3 and listType 2 to 4. Any other item gets 2 when isStarNews in
     * its data JSON is 1 and 1 otherwise. Load-more turns off when a first page has fewer than 20
     * items or any page comes back empty.
     */
    private void findNewsList(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("page", pageNum + "");
        map.put("length", "20");
        map.put("tartget", "5");
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).findNewsList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both states end on every response, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    // A failed load-more rolls pageNum back so the next attempt requests the same
                    // page.
                    if (i == 2) pageNum--;
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            if (i == 2) pageNum--;
                            msg = jsonObject.getString("message");
                        } else {
                            List<Map<String, String>> newsList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // Load-more is turned on for any non-empty page before the
                            // mode-specific handling runs.
                            if (newsList != null && !newsList.isEmpty()) {
                                refreshLayout.setEnableLoadMore(true);
                                if (i == 1) {
                                    mainList.clear();
                                    mainList.addAll(newsList);
                                    for (int j = 0; j < mainList.size(); j++) {
                                        Map<String, String> map1 = mainList.get(j);
                                        if ("1".equals(map1.get("listType"))) {
                                            map1.put("_itemType", "3");
                                        } else if ("2".equals(map1.get("listType"))) {
                                            map1.put("_itemType", "4");
                                        } else {
                                            // Items outside listType 1 and 2 must carry a data
                                            // JSON string, since isStarNews is read from its
                                            // parsed form.
                                            if (JSONObject.parseObject(map1.get("data")).getIntValue("isStarNews") == 1) {
                                                map1.put("_itemType", "2");
                                            } else {
                                                map1.put("_itemType", "1");
                                            }
                                        }
                                    }
                                    homeNewsAdapter.notifyDataSetChanged();
                                    // Fewer than 20 items on the first page means no further page;
                                    // 13 items turn load-more off, while exactly 20 keep it on.
                                    if (mainList.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else if (i == 2) {
                                    if (newsList.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {

                                        for (int j = 0; j < newsList.size(); j++) {
                                            Map<String, String> map1 = newsList.get(j);
                                            if ("1".equals(map1.get("listType"))) {
                                                map1.put("_itemType", "3");
                                            } else if ("2".equals(map1.get("listType"))) {
                                                map1.put("_itemType", "4");
                                            } else {
                                                if (JSONObject.parseObject(map1.get("data")).getIntValue("isStarNews") == 1) {
                                                    map1.put("_itemType", "2");
                                                } else {
                                                    map1.put("_itemType", "1");
                                                }
                                            }
                                        }
                                        // Types are assigned before appending, so every map in
                                        // mainList has _itemType by the time the adapter is
                                        // notified.
                                        mainList.addAll(newsList);

                                        homeNewsAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // An empty page on either mode turns load-more off; the list keeps
                                // its current rows.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (i == 2) pageNum--;
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (i == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Public dispatch for carousel entries. It differs from Onclick1 in several ways. Type 2 joins
     * a group chat through add, 15 opens the camp, 19 opens business detail, 21 looks up a
     * playback and 22 opens a news item. 16 opens the web page with type=0 instead of
     * Xueyuan1Activity. Its host check uses the shorter string, so more URLs get the hdcd
     * parameter.
     */
    public void bannerTypeJumb(Map<String, String> stringStringMap) {
        if (StringUtils.isNotEmpty(stringStringMap.get("redirectType"))) {
            if ("0".equals(stringStringMap.get("redirectType"))) {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                    }
                }
            } else if ("1".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("2".equals(stringStringMap.get("redirectType"))) {
                // Joining is server-side first; the chat opens only in add's success callback.
                add(stringStringMap.get("redirectObjectId"), stringStringMap.get("redirectObjectName"));
            } else if ("10".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, LookLive1Aty.class));
            } else if ("11".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, ChuangyeyingActivity.class));
            } else if ("12".equals(stringStringMap.get("redirectType"))) {
                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                    startActivity(new Intent(activity, InviteFriend1.class));
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark, "");
                } else {
                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                }
            } else if ("13".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("14".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("15".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, Camp1Activity.class));
            } else if ("16".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
            } else if ("17".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, MinehdAty.class));
            } else if ("18".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("19".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, BusinessDetail.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("21".equals(stringStringMap.get("redirectType"))) {
                // The playback screen needs fields that the entry lacks, so they are fetched by id
                // before any screen opens.
                playbackInfo(stringStringMap.get("redirectObjectId"));
            } else if ("22".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, WebnewsAty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("3".equals(stringStringMap.get("redirectType"))) {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                    }
                }
            } else {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                    if (stringStringMap.get("targeturl").contains("?")) {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    }
                } else {
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                }
            }
        }
    }

    /**
     * Dispatch for the four blocks, matching bannerTypeJumb except in two places. Type 10 opens
     * LookLiveDetail for the object instead of the live list, and type 1 depends on flag: with
     * flag 1 it opens the course itself. With flag 2, used only by block 2 (ll_1), it opens the
     * course when bigFlag is true and the course category screen with courseSort 100 when false.
     */
    private void blockTypeJump(Map<String, String> stringStringMap, int flag) {
        if (StringUtils.isNotEmpty(stringStringMap.get("redirectType"))) {
            if ("0".equals(stringStringMap.get("redirectType"))) {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                    }
                }
            } else if ("1".equals(stringStringMap.get("redirectType"))) {
                // With bigFlag true, setBlock3 shows the course overlay on ll_1, so the tap opens
                // that course; with false the overlay is hidden and the tap opens the category
                // list.
                if (flag == 2) {
                    if (bigFlag) {
                        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
                    } else {
                        startActivity(new Intent(activity, CourseSortAty.class).putExtra("courseSort", "100"));
                    }
                } else {
                    startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
                }
            } else if ("2".equals(stringStringMap.get("redirectType"))) {
                add(stringStringMap.get("redirectObjectId"), stringStringMap.get("redirectObjectName"));
            } else if ("10".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, LookLiveDetail.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("11".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, ChuangyeyingActivity.class));
            } else if ("12".equals(stringStringMap.get("redirectType"))) {
                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                    startActivity(new Intent(activity, InviteFriend1.class));
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark, "");
                } else {
                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                }
            } else if ("13".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("14".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("15".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, Camp1Activity.class));
            } else if ("16".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
            } else if ("17".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, MinehdAty.class));
            } else if ("18".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("19".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, BusinessDetail.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("21".equals(stringStringMap.get("redirectType"))) {
                playbackInfo(stringStringMap.get("redirectObjectId"));
            } else if ("22".equals(stringStringMap.get("redirectType"))) {
                startActivity(new Intent(activity, WebnewsAty.class).putExtra("id", stringStringMap.get("redirectObjectId")));
            } else if ("3".equals(stringStringMap.get("redirectType"))) {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1").putExtra("shopid", stringStringMap.get("redirectObjectId")));
                    }
                }
            } else {
                if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                    if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                        if (stringStringMap.get("targeturl").contains("?")) {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        } else {
                            startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                        }
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                    }
                }
            }
        } else {
            if (StringUtils.isNotEmpty(stringStringMap.get("targeturl"))) {
                if (stringStringMap.get("targeturl").contains("company.example") || stringStringMap.get("targeturl").contains("app-test.company.example")) {
                    if (stringStringMap.get("targeturl").contains("?")) {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    } else {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1"));
                    }
                } else {
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", stringStringMap.get("targeturl")).putExtra("flag", "1"));
                }
            }
        }
    }

    /**
     * Posts a JSON body with the group id and the saved chat user id, passing the token as a
     * separate argument. On code 200 it opens the group chat through RongIM with the given id and
     * name. Both callbacks close the loading dialog.
     */
    private void add(String groupId, String groupName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rongGroupId", groupId);
        jsonObject.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            RongIM.getInstance().startGroupChat(activity, groupId, groupName);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Fills the second block row from entries 2 (ll_1) and 3 (ll_2). With flag true, both cells
     * are sized to half of device width less 40 dp, with height that width less 40 dp divided by
     * 3.092: 960 px of content gives 480 by 310 px. With flag false, both cells keep their layout
     * sizes and use picurlSmall.
     */
    public void setBlock3(boolean flag, String json, String json1) {
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject jsonObject1 = JSON.parseObject(json1);
        if (flag) {
            int width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(40)) / 2;
            int height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(40)) / 3.092);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_1.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;

            ll_1.setLayoutParams(layoutParams);
            GlideUtils.intoCommen(jsonObject.getString("picurl"), iv_ll1_bg);
            // Only a type 1 entry with objectInfo gets the course overlay, which shows teacher
            // head image, course name, teacher name and position; every other case hides it.
            if ("1".equals(jsonObject.getString("redirectType"))) {
                if (StringUtils.isNotEmpty(jsonObject.getString("objectInfo"))) {
                    ll_ll1_course.setVisibility(View.VISIBLE);
                    JSONObject jsonObjectCourse = jsonObject.getJSONObject("objectInfo");
                    GlideUtils.intoHead(jsonObjectCourse.getString("headImgUrl"), iv_ll1_head);
                    tv_ll1_name.setText(jsonObjectCourse.getString("courseName"));
                    tv_ll1_teacher.setText(jsonObjectCourse.getString("cnname"));
                    tv_ll1_jieshao.setText(jsonObjectCourse.getString("jobPosition"));
                } else {
                    ll_ll1_course.setVisibility(View.GONE);
                }
            } else {
                ll_ll1_course.setVisibility(View.GONE);
            }


            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_2.getLayoutParams();
            layoutParams1.height = height;
            layoutParams1.width = width;
            ll_2.setLayoutParams(layoutParams1);
            GlideUtils.intoCommen(jsonObject1.getString("picurl"), iv_ll2_bg);

            // For entry 3, type 13 shows the large shop overlay and type 22 the large news
            // overlay; all others hide all four overlays.
            if ("13".equals(jsonObject1.getString("redirectType"))) {
                ll_ll2_bshop.setVisibility(View.VISIBLE);
                ll_ll2_sshop.setVisibility(View.GONE);
                ll_ll2_bhezuo.setVisibility(View.GONE);
                ll_ll2_shezuo.setVisibility(View.GONE);
                JSONObject jsonObject2 = jsonObject1.getJSONObject("objectInfo");
                // A missing objectInfo returns after visibility has already been set, so only the
                // texts and images are skipped.
                if (jsonObject2 == null) {
                    return;
                }
                tv_bshop_name.setText(jsonObject2.getString("goodsName"));
                GlideUtils.intoCommen(jsonObject2.getString("goodsPoster"), iv_bshop_img);
            } else if ("22".equals(jsonObject1.getString("redirectType"))) {
                ll_ll2_bshop.setVisibility(View.GONE);
                ll_ll2_sshop.setVisibility(View.GONE);
                ll_ll2_bhezuo.setVisibility(View.VISIBLE);
                ll_ll2_shezuo.setVisibility(View.GONE);
                JSONObject jsonObject2 = jsonObject1.getJSONObject("objectInfo");
                if (jsonObject2 == null) {
                    return;
                }
                tv_bhz_name.setText(jsonObject2.getString("title"));
                tv_bhz_name1.setText(jsonObject2.getString("newsTypeTitle"));
                GlideUtils.into43Img(jsonObject2.getString("newsPosterUrl"), iv_bhz_img);
            } else {
                ll_ll2_bshop.setVisibility(View.GONE);
                ll_ll2_sshop.setVisibility(View.GONE);
                ll_ll2_bhezuo.setVisibility(View.GONE);
                ll_ll2_shezuo.setVisibility(View.GONE);
            }
        } else {
            // In the small layout the course overlay is hidden whatever the type, and entry 3 uses
            // the small shop or news overlay.
            GlideUtils.intoCommen(jsonObject.getString("picurlSmall"), iv_ll1_bg);
            ll_ll1_course.setVisibility(View.GONE);
            GlideUtils.intoCommen(jsonObject1.getString("picurlSmall"), iv_ll2_bg);
            if ("13".equals(jsonObject1.getString("redirectType"))) {
                ll_ll2_bshop.setVisibility(View.GONE);
                ll_ll2_sshop.setVisibility(View.VISIBLE);
                ll_ll2_bhezuo.setVisibility(View.GONE);
                ll_ll2_shezuo.setVisibility(View.GONE);
                JSONObject jsonObject2 = jsonObject1.getJSONObject("objectInfo");
                if (jsonObject2 == null) {
                    return;
                }
                tv_sshop_name.setText(jsonObject2.getString("goodsName"));
                GlideUtils.intoCommen(jsonObject2.getString("goodsPoster"), iv_sshop_img);
            } else if ("22".equals(jsonObject1.getString("redirectType"))) {
                ll_ll2_bshop.setVisibility(View.GONE);
                ll_ll2_sshop.setVisibility(View.GONE);
                ll_ll2_bhezuo.setVisibility(View.GONE);
                ll_ll2_shezuo.setVisibility(View.VISIBLE);
                JSONObject jsonObject2 = jsonObject1.getJSONObject("objectInfo");
                if (jsonObject2 == null) {
                    return;
                }
                tv_shz_name.setText(jsonObject2.getString("title"));
                tv_shz_name1.setText(jsonObject2.getString("newsTypeTitle"));
                GlideUtils.into43Img(jsonObject2.getString("newsPosterUrl"), iv_shz_img);
            } else {
                ll_ll2_bshop.setVisibility(View.GONE);
                ll_ll2_sshop.setVisibility(View.GONE);
                ll_ll2_bhezuo.setVisibility(View.GONE);
                ll_ll2_shezuo.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Pictures of the two top block cells; setBlock1 and setBlock2 load the large or small URL
     * depending on their flag.
     */
    @BindView(R.id.iv_bl1_img)
    RoundedImageView iv_bl1_img;
    @BindView(R.id.iv_bl2_img)
    RoundedImageView iv_bl2_img;

    /**
     * Styles the first top block cell. flag true gives ll_block1_1 weight 2 against 1 for
     * ll_block1_2 with the large picture; false reverses the weights and uses picurlSmall. For
     * types 22, 18, 15 and 10, it inflates the matching overlay and adds it to ll_block1_1 before
     * reading objectInfo, so the overlay is attached even when objectInfo is missing. Other types
     * get only the picture.
     */
    public void setBlock1(boolean flag, String json) {
        JSONObject jsonObject = JSON.parseObject(json);

        if (!flag) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_block1_1.getLayoutParams();
            layoutParams.weight = 1.0f;
            ll_block1_1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_block1_2.getLayoutParams();
            layoutParams1.weight = 2.0f;
            ll_block1_2.setLayoutParams(layoutParams1);
            GlideUtils.intoCommen(jsonObject.getString("picurlSmall"), iv_bl1_img);


            if ("22".equals(jsonObject.getString("redirectType"))) {
                // The overlay is inflated without a parent and then given match_parent parameters,
                // so it fills the cell it is added to.
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_zx, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_zx_name = (TextView) view.findViewById(R.id.tv_zx_name);
                TextView tv_zx_ms = (TextView) view.findViewById(R.id.tv_zx_ms);
                tv_zx_name.setText(jsonObjectnews.getString("newsTypeTitle"));
                tv_zx_ms.setText(jsonObjectnews.getString("title"));
            } else if ("18".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_hd, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);

                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_hd_name = (TextView) view.findViewById(R.id.tv_hd_name);
                TextView tv_hd_remark = (TextView) view.findViewById(R.id.tv_hd_remark);

                tv_hd_name.setText(jsonObjectnews.getString("activityName"));
                if (StringUtils.isNotEmpty(jsonObjectnews.getString("activityCity"))) {
                    // A city, when present, is joined to dateRemark with a full-width bar;
                    // otherwise dateRemark is shown alone.
                    tv_hd_remark.setText(jsonObjectnews.getString("activityCity") + "｜" + jsonObjectnews.getString("dateRemark"));
                } else {
                    tv_hd_remark.setText(jsonObjectnews.getString("dateRemark"));
                }
            } else if ("15".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_xly, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);

                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_xly_name = (TextView) view.findViewById(R.id.tv_xly_name);
                tv_xly_name.setText(jsonObjectnews.getString("trainTitle"));
            } else {
                // Inside the final else, only type 10 adds an overlay; other types keep just the
                // picture.
                if ("10".equals(jsonObject.getString("redirectType"))) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_zb, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_block1_1.addView(view);
                    JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                    if (jsonObjectnews == null) {
                        return;
                    }
                    TextView tv_zb_name = (TextView) view.findViewById(R.id.tv_zb_name);
                    TextView tv_zb_ren = (TextView) view.findViewById(R.id.tv_zb_ren);
                    TextView tv_zb_sj = (TextView) view.findViewById(R.id.tv_zb_sj);
                    tv_zb_name.setText(jsonObjectnews.getString("title"));
                    tv_zb_ren.setText(jsonObjectnews.getString("publishNickName") + "｜" + jsonObjectnews.getString("titleRemark"));
                    tv_zb_sj.setText(jsonObjectnews.getString("startTimeLabel"));
                }
            }
        } else {
            // Large layout: weights 2 to 1 in favour of this cell, matching setBlock2 being called
            // with the small flag.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_block1_1.getLayoutParams();
            layoutParams.weight = 2.0f;
            ll_block1_1.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_block1_2.getLayoutParams();
            layoutParams1.weight = 1.0f;
            ll_block1_2.setLayoutParams(layoutParams1);
            GlideUtils.intoCommen(jsonObject.getString("picurl"), iv_bl1_img);

            if ("22".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_zx, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_zx_name = (TextView) view.findViewById(R.id.tv_zx_name);
                TextView tv_zx_ms = (TextView) view.findViewById(R.id.tv_zx_ms);
                tv_zx_ms.setText(jsonObjectnews.getString("title"));
                tv_zx_name.setText(jsonObjectnews.getString("newsTypeTitle"));


                RecyclerView recycler_view_head = (RecyclerView) view.findViewById(R.id.recycler_view_head);
                TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                // Viewer avatars are shown only when viewerHeadImgs parses to a non-empty list;
                // otherwise the row is hidden. The list is set on a new Headimg2Adapter with a
                // horizontal manager.
                if (StringUtils.isNotEmpty(jsonObjectnews.getString("viewerHeadImgs"))) {
                    List<Map<String, String>> stringStringMap = JSON.parseObject(jsonObjectnews.getString("viewerHeadImgs"), new TypeReference<List<Map<String, String>>>() {
                    });
                    if (stringStringMap != null && stringStringMap.size() > 0) {
                        recycler_view_head.setVisibility(View.VISIBLE);
                        LinearLayoutManager headManager = new LinearLayoutManager(activity);
                        headManager.setOrientation(RecyclerView.HORIZONTAL);
                        Headimg2Adapter headimg2Adapter = new Headimg2Adapter();

                        recycler_view_head.setLayoutManager(headManager);

                        recycler_view_head.addItemDecoration(new RvItemDecoration(UIHelper.dip2px(activity, -8), 0, 0, 0));
                        recycler_view_head.setAdapter(headimg2Adapter);
                        headimg2Adapter.setNewData(stringStringMap);
                    } else {
                        recycler_view_head.setVisibility(View.GONE);
                    }
                } else {
                    recycler_view_head.setVisibility(View.GONE);
                }
                // viewCount becomes the count text with a suffix; an empty count clears the text.
                if (StringUtils.isNotEmpty(jsonObjectnews.getString("viewCount"))) {
                    tv_count.setText(jsonObjectnews.getString("viewCount") + "个朋友在读");
                } else {
                    tv_count.setText("");
                }
            } else if ("18".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_hd, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_hd_name = (TextView) view.findViewById(R.id.tv_hd_name);
                TextView tv_hd_address = (TextView) view.findViewById(R.id.tv_hd_address);
                TextView tv_hd_time = (TextView) view.findViewById(R.id.tv_hd_time);
                tv_hd_name.setText(jsonObjectnews.getString("activityName"));
                tv_hd_address.setText(jsonObjectnews.getString("activityCity"));
                tv_hd_time.setText(jsonObjectnews.getString("dateRemark"));
            } else if ("15".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_xly, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_1.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_xly_name = (TextView) view.findViewById(R.id.tv_xly_name);
                TextView tv_xly_ls = (TextView) view.findViewById(R.id.tv_xly_ls);
                TextView tv_xly_time = (TextView) view.findViewById(R.id.tv_xly_time);
                tv_xly_name.setText(jsonObjectnews.getString("trainTitle"));
                tv_xly_ls.setText(jsonObjectnews.getString("teacherName"));
                tv_xly_time.setText(jsonObjectnews.getString("startTimeLabel") + "-" + jsonObjectnews.getString("endTimeLabel"));
            } else {
                if ("10".equals(jsonObject.getString("redirectType"))) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_zb, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_block1_1.addView(view);
                    JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                    if (jsonObjectnews == null) {
                        return;
                    }
                    TextView tv_zb_name = (TextView) view.findViewById(R.id.tv_zb_name);
                    TextView tv_zb_ren = (TextView) view.findViewById(R.id.tv_zb_ren);
                    TextView tv_zb_sj = (TextView) view.findViewById(R.id.tv_zb_sj);
                    tv_zb_name.setText(jsonObjectnews.getString("title"));
                    tv_zb_ren.setText(jsonObjectnews.getString("publishNickName") + "｜" + jsonObjectnews.getString("titleRemark"));
                    tv_zb_sj.setText(jsonObjectnews.getString("startTimeLabel"));

                    ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
                    TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    // Status chain: online equal to the string 1 shows icon_live_zbz with the
                    // online count. Otherwise, a present liveVideoTime shows icon_live_yjs with
                    // the online count, and its absence shows icon_live_dkb with the order count.
                    // A missing online value takes the last case.
                    if (StringUtils.isNotEmpty(jsonObjectnews.getString("online"))) {


                        // get returns the raw value, so only a string 1 matches; a numeric 1 in
                        // the JSON is an Integer and takes the else branch.
                        if ("1".equals(jsonObjectnews.get("online"))) {
                            iv_state.setImageResource(R.mipmap.icon_live_zbz);
                            tv_state.setText(jsonObjectnews.getString("onlineCount") + "观看");
                        } else {
                            if (StringUtils.isNotEmpty(jsonObjectnews.getString("liveVideoTime"))) {
                                iv_state.setImageResource(R.mipmap.icon_live_yjs);
                                tv_state.setText(jsonObjectnews.getString("onlineCount") + "观看");
                            } else {
                                iv_state.setImageResource(R.mipmap.icon_live_dkb);
                                tv_state.setText(jsonObjectnews.getString("orderCount") + "预约");
                            }
                        }
                    } else {
                        iv_state.setImageResource(R.mipmap.icon_live_dkb);
                        tv_state.setText(jsonObjectnews.getString("orderCount") + "预约");
                    }


                }
            }
        }
    }

    /**
     * Counterpart of setBlock1 for ll_block1_2, called with the opposite flag. It sets only the
     * picture and overlay and keeps the weights setBlock1 chose. The large live overlay gets the
     * same status chain.
     */
    public void setBlock2(boolean flag, String json) {
        JSONObject jsonObject = JSON.parseObject(json);

        if (!flag) {
            GlideUtils.intoCommen(jsonObject.getString("picurlSmall"), iv_bl2_img);
            // Small layout: the news, activity, camp and live overlays are the same small layouts
            // setBlock1 uses, added to the second cell.
            if ("22".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_zx, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);

                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_zx_name = (TextView) view.findViewById(R.id.tv_zx_name);
                TextView tv_zx_ms = (TextView) view.findViewById(R.id.tv_zx_ms);
                tv_zx_ms.setText(jsonObjectnews.getString("title"));

                tv_zx_name.setText(jsonObjectnews.getString("newsTypeTitle"));
            } else if ("18".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_hd, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_hd_name = (TextView) view.findViewById(R.id.tv_hd_name);
                TextView tv_hd_remark = (TextView) view.findViewById(R.id.tv_hd_remark);

                tv_hd_name.setText(jsonObjectnews.getString("activityName"));
                if (StringUtils.isNotEmpty(jsonObjectnews.getString("activityCity"))) {
                    tv_hd_remark.setText(jsonObjectnews.getString("activityCity") + "｜" + jsonObjectnews.getString("dateRemark"));
                } else {
                    tv_hd_remark.setText(jsonObjectnews.getString("dateRemark"));
                }
            } else if ("15".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_xly, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_xly_name = (TextView) view.findViewById(R.id.tv_xly_name);
                tv_xly_name.setText(jsonObjectnews.getString("trainTitle"));
            } else {
                if ("10".equals(jsonObject.getString("redirectType"))) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_s_zb, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_block1_2.addView(view);

                    // The views are looked up before the objectInfo check; a missing objectInfo
                    // still leaves the inflated overlay attached with its layout texts.
                    JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                    TextView tv_zb_name = (TextView) view.findViewById(R.id.tv_zb_name);
                    TextView tv_zb_ren = (TextView) view.findViewById(R.id.tv_zb_ren);
                    TextView tv_zb_sj = (TextView) view.findViewById(R.id.tv_zb_sj);
                    if (jsonObjectnews == null) {
                        return;
                    }
                    tv_zb_name.setText(jsonObjectnews.getString("title"));
                    tv_zb_ren.setText(jsonObjectnews.getString("publishNickName") + "｜" + jsonObjectnews.getString("titleRemark"));
                    tv_zb_sj.setText(jsonObjectnews.getString("startTimeLabel"));
                }
            }
        } else {
            // Large layout for the second cell, used when setBlock1 got the small layout.
            GlideUtils.intoCommen(jsonObject.getString("picurl"), iv_bl2_img);
            if ("22".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_zx, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);
                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_zx_name = (TextView) view.findViewById(R.id.tv_zx_name);
                TextView tv_zx_ms = (TextView) view.findViewById(R.id.tv_zx_ms);
                tv_zx_ms.setText(jsonObjectnews.getString("title"));

                tv_zx_name.setText(jsonObjectnews.getString("newsTypeTitle"));


            } else if ("18".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_hd, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);

                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                // The large activity overlay guards with a null check instead of returning; either
                // way, nothing follows it in this method.
                if (jsonObjectnews != null) {
                    TextView tv_hd_name = (TextView) view.findViewById(R.id.tv_hd_name);
                    TextView tv_hd_address = (TextView) view.findViewById(R.id.tv_hd_address);
                    TextView tv_hd_time = (TextView) view.findViewById(R.id.tv_hd_time);
                    tv_hd_name.setText(jsonObjectnews.getString("activityName"));
                    tv_hd_address.setText(jsonObjectnews.getString("activityCity"));
                    tv_hd_time.setText(jsonObjectnews.getString("dateRemark"));
                }
            } else if ("15".equals(jsonObject.getString("redirectType"))) {
                View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_xly, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ll_block1_2.addView(view);

                JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                if (jsonObjectnews == null) {
                    return;
                }
                TextView tv_xly_name = (TextView) view.findViewById(R.id.tv_xly_name);
                TextView tv_xly_ls = (TextView) view.findViewById(R.id.tv_xly_ls);
                TextView tv_xly_time = (TextView) view.findViewById(R.id.tv_xly_time);
                tv_xly_name.setText(jsonObjectnews.getString("trainTitle"));
                tv_xly_ls.setText(jsonObjectnews.getString("teacherName"));
                tv_xly_time.setText(jsonObjectnews.getString("startTimeLabel") + "-" + jsonObjectnews.getString("endTimeLabel"));
            } else {
                if ("10".equals(jsonObject.getString("redirectType"))) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.ll_hp_b_zb, null, false);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    ll_block1_2.addView(view);

                    JSONObject jsonObjectnews = jsonObject.getJSONObject("objectInfo");
                    if (jsonObjectnews == null) {
                        return;
                    }
                    TextView tv_zb_name = (TextView) view.findViewById(R.id.tv_zb_name);
                    TextView tv_zb_ren = (TextView) view.findViewById(R.id.tv_zb_ren);
                    TextView tv_zb_sj = (TextView) view.findViewById(R.id.tv_zb_sj);
                    tv_zb_name.setText(jsonObjectnews.getString("title"));
                    tv_zb_ren.setText(jsonObjectnews.getString("publishNickName") + "｜" + jsonObjectnews.getString("titleRemark"));
                    tv_zb_sj.setText(jsonObjectnews.getString("startTimeLabel"));

                    ImageView iv_state = (ImageView) view.findViewById(R.id.iv_state);
                    TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
                    // Same status chain as in setBlock1: only the string 1 counts as online, and
                    // liveVideoTime chooses between the online count and the order count.
                    if (StringUtils.isNotEmpty(jsonObjectnews.getString("online"))) {

                        if ("1".equals(jsonObjectnews.get("online"))) {
                            iv_state.setImageResource(R.mipmap.icon_live_zbz);
                            tv_state.setText(jsonObjectnews.getString("onlineCount") + "观看");
                        } else {
                            if (StringUtils.isNotEmpty(jsonObjectnews.getString("liveVideoTime"))) {
                                iv_state.setImageResource(R.mipmap.icon_live_yjs);
                                tv_state.setText(jsonObjectnews.getString("onlineCount") + "观看");
                            } else {
                                iv_state.setImageResource(R.mipmap.icon_live_dkb);
                                tv_state.setText(jsonObjectnews.getString("orderCount") + "预约");
                            }
                        }
                    } else {
                        iv_state.setImageResource(R.mipmap.icon_live_dkb);
                        tv_state.setText(jsonObjectnews.getString("orderCount") + "预约");
                    }


                }
            }
        }
    }


    /**
     * Looks up a playback by id and opens LivehfDetail with its video URL, id, head image,
     * nickname, publisher id, title remark, live id and share URL. A non-200 code, missing data or
     * a failure opens nothing.
     */
    private void playbackInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        L.e("Map", loggable(map));
        HttpUtil.getInstance().createReq(RetrofitService.class).findLiveVideoPlaybackById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code() + "zzzz");
                if (response.body() == null) {
                    return;
                } else {
                    try {
                        String list = response.body().string();
                        L.e(list);
                        JSONObject jsonObject = JSON.parseObject(list);
                        if (jsonObject.getInteger("code") != 200) {
                            jsonObject.getString("message");
                        } else {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 != null) {
                                startActivity(new Intent(activity, LivehfDetail.class).putExtra("url", jsonObject1.getString("videoUrl")).putExtra("id", jsonObject1.getString("id")).putExtra("headimg", jsonObject1.getString("headImgUrl")).putExtra("name", jsonObject1.getString("nickname")).putExtra("userId", jsonObject1.getString("publishUserId")).putExtra("remark", jsonObject1.getString("titleRemark")).putExtra("liveId", jsonObject1.getString("liveId")).putExtra("shareUrl", jsonObject1.getString("posterShareUrl")));
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    private void initTabs() {
    }

    /**
     * Pager adapter over a given list of fragments with parallel titles. getCount comes from the
     * fragment list, so the titles list must be at least as long for getPageTitle to work on every
     * position.
     */
    class MypagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragmentList;
        private List<String> titles1;

        public MypagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titles) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.titles1 = titles;
        }

        /**
         * Returns the fragment at that position of the list passed in, without creating new
         * instances.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Reads the title at the same index as the fragment, which relies on the two lists being
         * in the same order.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles1.get(position);
        }
    }

    public void freshDongtai() {
    }

}
