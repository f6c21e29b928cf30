/*
 * Builds the course tab: once the view is bound and the fragment is visible, it asks the server
 * for the user type, banner pages, home course lists, live-stream card and study-plan state
 * through Retrofit callbacks and writes the answers into views bound by ButterKnife. The banner
 * and both course lists are first filled from JSON cached in SharedPreferences, so rows appear
 * before the network answers, and each successful response rewrites that cache. The study-plan
 * area switches between a recommendation strip and a calendar: haveSelect picks the mode,
 * selectStudyPlan loads the calendar, and studyPlanStop, studyPlanPopOver and onActivityResult
 * move the user between the two. Fields such as planId, currentNum, currentIndex, haveSelect and
 * calenChildList carry state between these callbacks, the calendar listener and the plan-item
 * click handler, so the order in which responses arrive decides what is shown.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseNewAdapter;
import com.alrovan.swplus.adapter.LearnPlanAdapter;
import com.alrovan.swplus.adapter.PlanriliAdapter;
import com.alrovan.swplus.adapter.Yingxiao1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.find.YingxiaoDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.plan.Exam1Aty;
import com.alrovan.swplus.learn.plan.ExamAty;
import com.alrovan.swplus.learn.plan.PlanBeginAty;
import com.alrovan.swplus.learn.plan.PlanDetailAty;
import com.alrovan.swplus.learn.plan.PlanLearnAty;
import com.alrovan.swplus.learn.plan.PlanMakeAty;
import com.alrovan.swplus.mine.InviteFriend;
import com.alrovan.swplus.mine.JoinWebAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.XueyuanActivity;
import com.alrovan.swplus.shangbang.ChuangyeyingActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.ImageLoader1;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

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
 * 课程
 */

public class CourseFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener {
    /**
     * Host activity captured in onAttach. It is the Context for every intent, dialog, toast and
     * screen measurement in this class, so onCreateView depends on onAttach having run first,
     * which the fragment lifecycle provides.
     */
    Activity activity;
    /**
     * Set to true only at the end of onCreateView, after ButterKnife binding and adapter setup.
     * lazyLoad returns early while it is false, so a visibility change that arrives before the
     * view exists starts no requests whose callbacks would write to unbound views.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad a one-shot for this fragment instance. Once the first full load has started
     * it stays true, and later reloads happen only through pull-to-refresh or the result codes
     * handled in onActivityResult.
     */
    private boolean mHasLoadedOnce;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context type fails here with a
        // ClassCastException before any view is created.
        activity=(Activity) context;
    }


    /**
     * Training-camp entry row. findHome shows it only when the home data carries a traincamp
     * object whose isShow is 1, and hides it for a missing object or any other value.
     */
    @BindView(R.id.ll_cap)
    LinearLayout ll_cap;

    /**
     * Training-camp picture, resized in onCreateView and filled by findHome from pictureUrl; a tap
     * opens CampActivity.
     */
    @BindView(R.id.iv_cap)
    RoundedImageView iv_cap;

    /**
     * Main course rows, backed by list1 through adapter1; a tap is routed by the row's isCamp
     * value.
     */
    @BindView(R.id.listview1)
    MyListView listView1;
    /**
     * Other course rows, backed by list2 through adapter2 and routed by the same isCamp rule as
     * the main list.
     */
    @BindView(R.id.listview2)
    MyListView listView2;
    /**
     * Marketing rows backed by list3 through adapter3; a tap passes the row's title, url and
     * content to YingxiaoDetail after logging the row id.
     */
    @BindView(R.id.listview3)
    MyListView listView3;

    /**
     * Pull-to-refresh container with load-more disabled. Most request callbacks call finishRefresh
     * on both success and failure, so the spinner stops as soon as the first of the parallel
     * requests answers.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Horizontal strip of recommended plans, shown inside the recommendation panel while the user
     * has no active plan.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Receives planList through setNewData in studyPlanPop and studyPlanStop; a tap opens
     * PlanDetailAty with that plan's id.
     */
    LearnPlanAdapter learnPlanAdapter;
    /**
     * Floating live button. Each branch of LiveIsShow that handles a 200 response hides it, and a
     * tap opens the live list under request code 1002, so a RESULT_OK return runs LiveIsShow
     * again.
     */
    @BindView(R.id.live_btn)
    DragFloatActionButton1 dragFloatActionButton;

    /**
     * Its scroll listener calls MainActivity.hideAnim or displayAnim depending on the scroll
     * direction, unless the coursebottom preference turns that off.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Image carousel whose pages come from imgList and whose click data comes from the imgMapList
     * entry at the same position.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Picture URLs taken from each imgMapList entry's picurlNew key. Both lists are cleared and
     * refilled together in onCreateView and findBannerPage, so index i of one matches index i of
     * the other, which the banner click handler relies on to find the record behind a page.
     */
    List<String> imgList=new ArrayList<>();
    /**
     * Full banner records from the server or the cache; the click handler reads id, redirectType,
     * targeturl, redirectObjectId and redirectObjectName from the entry at the clicked position.
     */
    List<Map<String,String>> imgMapList=new ArrayList<>();
    /**
     * The course adapters are created once in onCreateView over list1 and list2. findHome later
     * clears and refills those same list objects and calls notifyDataSetChanged, so the fields
     * must not be reassigned to new lists, or the adapters would keep showing the old instances.
     */
    CourseNewAdapter adapter1;
    CourseNewAdapter adapter2;
    Yingxiao1Adapter adapter3;
    /**
     * Rows for the main course list: seeded from the mainCourse cache and replaced by each
     * successful findHome.
     */
    List<Map<String,String>> list1=new ArrayList<>();
    /**
     * Rows for the other course list, seeded from and written back to the otherCourse cache.
     */
    List<Map<String,String>> list2=new ArrayList<>();
    List<Map<String,String>> list3=new ArrayList<>();
    List<Map<String,String>> liveList=new ArrayList<>();
    /**
     * Recommended plans for the horizontal strip. It is replaced only when a response carries a
     * non-empty list, so an empty answer keeps the plans already shown.
     */
    private List<Map<String,String>> planList=new ArrayList<>();

    /**
     * Assignment advert image. isReceive shows it when the server returns data 1; a tap opens
     * VerfiyHyAty under request code 1001, and a RESULT_OK return re-runs isReceive for tempType 0
     * users.
     */
    @BindView(R.id.iv_advert)
    ImageView iv_advert;
    /**
     * Live-stream card, made visible only when LiveIsShow receives isShow 1; taps on it and on
     * tv_live_more open LiveListAty.
     */
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    /**
     * 显示头像
     */
    @BindView(R.id.iv_live_head)
    RoundedImageView iv_live_head;
    /**
     * 显示姓名
     */
    @BindView(R.id.tv_live_name)
    TextView tv_live_name;
    /**
     * 显示职位
     */
    @BindView(R.id.tv_live_job)
    TextView tv_live_job;
    @BindView(R.id.tv_live_more)
    TextView tv_live_more;
    /**
     * 显示直播主题
     */
    @BindView(R.id.tv_live_title)
    TextView tv_live_title;
    /**
     * 显示正在直播/等待开播
     */
    @BindView(R.id.tv_live_kb)
    TextView tv_live_kb;
    /**
     * 显示开始时间
     */
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;


    @BindView(R.id.tv_daka)
    TextView tv_daka;
    /**
     * Its text doubles as state: Onclick opens the shop when the text equals 交易商城 and otherwise
     * opens SendpostAty, so the label last set by accecptInfo1 or sign decides what a tap on the
     * sign row does.
     */
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * sign makes this row unclickable after a successful sign-in, so the same view cannot send a
     * second request.
     */
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.iv_daka)
    ImageView iv_daka;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;

    /**
     * Factory that stores param1 in the fragment arguments under fragment_index, where it survives
     * the system recreating the fragment.
     */
    public static CourseFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("fragment_index", param1);
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the layout is inflated and bound before any field is touched, views are sized
     * from the screen width, cached data fills the banner and course lists, listeners are
     * attached, and only then is isPrepared set and lazyLoad tried, so network callbacks find
     * every view bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.course_fragment,container,false);
        ButterKnife.bind(this,view);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels from the default display; the banner, advert and camp picture
        // sizes below all derive from it minus a 30dp margin converted by UIHelper.dip2px.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) this.banner.getLayoutParams();
        // Banner width is the screen width minus 30dp and its height a third of that: on a 1080 px
        // screen where 30dp converts to 90 px, the banner becomes 990 by 330 px.
        layoutParams.width=screenWidth-UIHelper.dip2px(activity,30);
        layoutParams.height=(screenWidth-UIHelper.dip2px(activity,30))/3;

        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) iv_advert.getLayoutParams();
        layoutParams1.weight=screenWidth-UIHelper.dip2px(activity,30);
        // Advert height is the inset width divided by 5.5 and truncated to int: with the same 990
        // px width, 990 / 5.5 gives 180 px.
        layoutParams1.height=(int) ((screenWidth-UIHelper.dip2px(activity,30)) / 5.5);
        iv_advert.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2= (LinearLayout.LayoutParams) iv_cap.getLayoutParams();
        layoutParams2.weight=screenWidth-UIHelper.dip2px(activity,30);
        // Camp picture height divides the inset width by 3.13: 990 / 3.13 is about 316.3, cast
        // down to 316 px.
        layoutParams2.height=(int) ((screenWidth-UIHelper.dip2px(activity,30)) / 3.13);
        iv_cap.setLayoutParams(layoutParams2);

        // The params object was edited in place above; setting it back here makes the banner take
        // the new width and height.
        this.banner.setLayoutParams(layoutParams);
        this.banner.setBackgroundResource(R.drawable.ll_white_shape);
        //设置banner样式
        this.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        this.banner.setImageLoader(new ImageLoader1());
        // Shows the last banner pages saved by findBannerPage before the network answers. A
        // missing or empty cache leaves imgList empty, so the banner starts with no pages until
        // findBannerPage fills it.
        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("banner",""))){
            List<Map<String,String>> mapList= JSON.parseObject(SharedPreferencesUtils.getString("banner",""), new TypeReference<List<Map<String,String>>>(){});
            if(mapList!=null&&mapList.size()>0) {
                imgMapList.clear();
                imgList.clear();
                imgMapList.addAll(mapList);
                for (int i = 0; i < imgMapList.size(); i++) {
                    // An entry without picurlNew adds a null URL, which keeps the picture list
                    // exactly as long as imgMapList so positions still line up.
                    imgList.add(imgMapList.get(i).get("picurlNew"));
                }
                this.banner.update(imgList);
            }
        }else{
            this.banner.update(imgList);
        }
        // Pages advance every 5000 ms; start comes after the loader, style and data are set so the
        // carousel begins with them.
        this.banner.isAutoPlay(true);
        this.banner.setDelayTime(5000);
        this.banner.setIndicatorGravity(6);
        this.banner.start();
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        //设置为横向排列
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        learnPlanAdapter=new LearnPlanAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 15), 0, 0, 0));
        recyclerView.setAdapter(learnPlanAdapter);
        // Opens the plan detail under request code 2021; onActivityResult changes no fragment
        // state for that code.
        learnPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityForResult(new Intent(activity,PlanDetailAty.class)
                        .putExtra("id",planList.get(position).get("id")),2021);
            }
        });
        // Calendar day taps are delivered to onCalendarSelect, which swaps the plan items shown
        // below the calendar.
        calendarView.setOnCalendarSelectListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The behaviour is on unless the coursebottom preference is exactly "1". A growing
                // scrollY (scrolling down) calls hideAnim, a shrinking one displayAnim, and an
                // unchanged value does nothing; MainActivity is found through ActivityCollector
                // and skipped when it is not found.
                if(!"1".equals(SharedPreferencesUtils.getString("coursebottom","0"))){
                    if (scrollY>oldScrollY) {
                        MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                        if (activity != null) {
                            activity.hideAnim();
                        }

                    } else if (scrollY<oldScrollY) {
                        MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                        if (activity != null) {
                            activity.displayAnim();
                        }

                    }
                }

            }
        });


        this.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click is logged with the banner id before any redirect, so the event is
                // recorded even when no screen opens.
                UIHelper.collectEventLog(activity,AnalyticsEvent.ShouyeBannerClick,AnalyticsEvent.ShouyeBannerClickRemark,imgMapList.get(position).get("id"));
                // Redirect types "0", "3", any unknown value and an empty value open targeturl in
                // WebActivity; "1", "2" and "10" to "15" go to LearnCourseAty, group chat,
                // LiveListAty, ChuangyeyingActivity, the sharing screens, ShopDetail1,
                // PersonHomepageAty and findCampDetail. On the web paths an empty targeturl opens
                // nothing.
                if(StringUtils.isNotEmpty(imgMapList.get(position).get("redirectType"))){
                    if("0".equals(imgMapList.get(position).get("redirectType"))){
                        if(StringUtils.isNotEmpty(imgMapList.get(position).get("targeturl"))){
                            //站内链接拼接用户id
                            if(imgMapList.get(position).get("targeturl").contains("portal.example")||imgMapList.get(position).get("targeturl").contains("portal-test.example")){
                                // Links on the two in-site hosts get the stored user id appended
                                // as hdcd, with the separator chosen by whether a query already
                                // exists: a URL ending in page?a=1 becomes page?a=1&hdcd=<userId>,
                                // one ending in page becomes page?hdcd=<userId>. Links on other
                                // hosts open unchanged, and every web path passes flag "1".
                                if(imgMapList.get(position).get("targeturl").contains("?")){
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"&hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"?hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                    startActivity(intent);
                                }
                            }else{
                                Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")).putExtra("flag","1");
                                startActivity(intent);
                            }
                        }
                    }else if("1".equals(imgMapList.get(position).get("redirectType"))){//课程
                        startActivity(new Intent(activity,LearnCourseAty.class).putExtra("id",imgMapList.get(position).get("redirectObjectId")));
                    }else if("2".equals(imgMapList.get(position).get("redirectType"))){//群聊
                        // Joins the group on the server first; add opens the chat only after that
                        // request returns a 200 code.
                        add(imgMapList.get(position).get("redirectObjectId"),imgMapList.get(position).get("redirectObjectName"));
                    }else if("10".equals(imgMapList.get(position).get("redirectType"))){//直播
                        startActivity(new Intent(activity, LiveListAty.class));
                    }else if("11".equals(imgMapList.get(position).get("redirectType"))){//创业营
                        startActivity(new Intent(activity, ChuangyeyingActivity.class));
                    }else if("12".equals(imgMapList.get(position).get("redirectType"))){//分享
                        // tempType 0 opens InviteFriend and logs the invite event; any other
                        // value, including the -1 default when nothing is stored, opens JoinWebAty
                        // without logging.
                        if(SharedPreferencesUtils.getInt("tempType",-1)==0){//学员
                            startActivity(new Intent(activity, InviteFriend.class));
                            UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark,"");
                        }else{
                            startActivity(new Intent(activity, JoinWebAty.class));
                        }
                    }else if("13".equals(imgMapList.get(position).get("redirectType"))){//商品
                        startActivity(new Intent(activity, ShopDetail1.class).putExtra("id",imgMapList.get(position).get("redirectObjectId")));
                    }else if("14".equals(imgMapList.get(position).get("redirectType"))){//个人主页
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id",imgMapList.get(position).get("redirectObjectId")));
                    }else if("15".equals(imgMapList.get(position).get("redirectType"))){//训练营
                        // Looks the camp up asynchronously; which screen or dialog appears depends
                        // on the camp's isState and signup values in the response.
                        findCampDetail(imgMapList.get(position).get("redirectObjectId"));
                    }else if("3".equals(imgMapList.get(position).get("redirectType"))){
                        if(StringUtils.isNotEmpty(imgMapList.get(position).get("targeturl"))){
                            //站内链接拼接用户id
                            if(imgMapList.get(position).get("targeturl").contains("portal.example")||imgMapList.get(position).get("targeturl").contains("portal-test.example")){
                                if(imgMapList.get(position).get("targeturl").contains("?")){
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"&hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1").putExtra("shopid",imgMapList.get(position).get("redirectObjectId"));
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"?hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1").putExtra("shopid",imgMapList.get(position).get("redirectObjectId"));
                                    startActivity(intent);
                                }
                            }else{
                                Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")).putExtra("flag","1").putExtra("shopid",imgMapList.get(position).get("redirectObjectId"));
                                startActivity(intent);
                            }
                        }
                    }else{
                        // Any redirectType not matched above falls back to opening targeturl
                        // exactly as type "0" does.
                        if(StringUtils.isNotEmpty(imgMapList.get(position).get("targeturl"))){
                            if(imgMapList.get(position).get("targeturl").contains("portal.example")||imgMapList.get(position).get("targeturl").contains("portal-test.example")){
                                if(imgMapList.get(position).get("targeturl").contains("?")){
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"&hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"?hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                    startActivity(intent);
                                }
                            }else{
                                Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")).putExtra("flag","1");
                                startActivity(intent);
                            }
                        }
                    }
                }else{
                    // A banner with no redirectType at all is handled the same way, opening
                    // targeturl when it is present.
                    if(StringUtils.isNotEmpty(imgMapList.get(position).get("targeturl"))){
                        if(imgMapList.get(position).get("targeturl").contains("portal.example")||imgMapList.get(position).get("targeturl").contains("portal-test.example")){
                            if(imgMapList.get(position).get("targeturl").contains("?")){
                                Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"&hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")+"?hdcd="+ SharedPreferencesUtils.getString("userId","")).putExtra("flag","1");
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(activity,WebActivity.class).putExtra("url",imgMapList.get(position).get("targeturl")).putExtra("flag","1");
                            startActivity(intent);
                        }
                    }
                }
            }
        });


        // Seeds the main list from the mainCourse cache written by findHome; these rows stay on
        // screen until findHome replaces or clears them.
        list1.clear();
        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("mainCourse",""))){
            List<Map<String,String>> mapList= JSON.parseObject(SharedPreferencesUtils.getString("mainCourse",""), new TypeReference<List<Map<String,String>>>(){});
            if(mapList!=null&&mapList.size()>0) {
                list1.addAll(mapList);
            }
        }
        adapter1=new CourseNewAdapter(activity,list1);
        listView1.setAdapter(adapter1);

        list2.clear();
        // Same cache seeding for the other-course list, read from the otherCourse key.
        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("otherCourse",""))){
            List<Map<String,String>> mapList= JSON.parseObject(SharedPreferencesUtils.getString("otherCourse",""), new TypeReference<List<Map<String,String>>>(){});
            if(mapList!=null&&mapList.size()>0) {
                list2.addAll(mapList);
            }
        }
        adapter2=new CourseNewAdapter(activity,list2);
        listView2.setAdapter(adapter2);


        adapter3=new Yingxiao1Adapter(activity,list3);
        listView3.setAdapter(adapter3);
        // Logs NewMarketingClick with the row id before opening YingxiaoDetail, so the event is
        // recorded for every tap.
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIHelper.collectEventLog(activity,AnalyticsEvent.NewMarketingClick,AnalyticsEvent.NewMarketingClickRemark,list3.get(position).get("id"));
                Intent intent=new Intent(activity,YingxiaoDetail.class);
                intent.putExtra("name",list3.get(position).get("title"));
                intent.putExtra("url",list3.get(position).get("url"));
                intent.putExtra("content",list3.get(position).get("content"));
                startActivity(intent);
            }
        });

        // The adapter wraps calenChildList, the items of the day in view on the calendar;
        // selectStudyPlan and onCalendarSelect refill that same list object in place.
        planriliAdapter=new PlanriliAdapter(activity,calenChildList);
        listview_rili.setAdapter(planriliAdapter);
        listview_rili.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks run in a fixed order: an expired term (tempType -1) wins over everything,
                // then a locked future day, then the item's planType. With startDays 3, currentNum
                // is 3, so after selecting the fifth day (currentIndex 4) the test 4 > 2 holds and
                // only the unlock toast appears.
                if (-1==SharedPreferencesUtils.getInt("tempType",-1)){
                    UIHelper.showToast("您的学员期限已到期，请续费继续学习");
                }else if(currentIndex>currentNum-1){
                    UIHelper.showToast("该课程将于当日解锁，记得准时来学习哦！");
                }else if("0".equals(calenChildList.get(position).get("planType"))){
                    // planType "0" is a lesson: PlanLearnAty gets the ids, index, isFinish and the
                    // plan name, and returns under 2023 so onActivityResult can reload the plan
                    // and possibly show the completion cards.
                    UIHelper.collectEventLog(activity,AnalyticsEvent.plan_plan,AnalyticsEvent.plan_planRemark,calenChildList.get(position).get("planId"));
                    startActivityForResult(new Intent(activity,PlanLearnAty.class)
                            .putExtra("planId",calenChildList.get(position).get("planId"))
                            .putExtra("courseId",calenChildList.get(position).get("courseId"))
                            .putExtra("studyId",calenChildList.get(position).get("studyId"))
                            .putExtra("index",calenChildList.get(position).get("index"))
                            .putExtra("isFinish",calenChildList.get(position).get("isFinish"))
                            .putExtra("planName",planCourse),2023);
                }else if("1".equals(calenChildList.get(position).get("planType"))){
                    // planType "1" is an exam; isFinish exactly "100" opens Exam1Aty and any other
                    // value ExamAty, both under request code 2022, which onActivityResult treats
                    // like 2023.
                    UIHelper.collectEventLog(activity,AnalyticsEvent.plan_exam,AnalyticsEvent.plan_examRemark,calenChildList.get(position).get("studyId"));
                    if("100".equals(calenChildList.get(position).get("isFinish"))) {
                        startActivityForResult(new Intent(activity, Exam1Aty.class)
                                .putExtra("planId", calenChildList.get(position).get("planId"))
                                .putExtra("studyId", calenChildList.get(position).get("studyId"))
                                .putExtra("isFinish", calenChildList.get(position).get("isFinish"))
                                .putExtra("index", calenChildList.get(position).get("index")), 2022);
                    }else{
                        startActivityForResult(new Intent(activity, ExamAty.class)
                                .putExtra("planId", calenChildList.get(position).get("planId"))
                                .putExtra("studyId", calenChildList.get(position).get("studyId"))
                                .putExtra("isFinish", calenChildList.get(position).get("isFinish"))
                                .putExtra("index", calenChildList.get(position).get("index")), 2022);
                    }
                }else{
                    // Any other planType, including a missing one, only shows the rest-day toast.
                    UIHelper.showToast("今天是休息日，没有课程哦");
                }

            }
        });

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isCamp "1" opens LearnCourseClass with the row's id. Every other value, empty
                // included, opens LearnCourseAty with id and freeAccept as hasAccept, and logs
                // MainCourseClick.
                if(StringUtils.isNotEmpty(list1.get(position).get("isCamp"))){
                    if("1".equals(list1.get(position).get("isCamp"))){
                        startActivity(new Intent(activity, LearnCourseClass.class).putExtra("id",list1.get(position).get("id")));
                    }else{
                        startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id",list1.get(position).get("id")).putExtra("hasAccept",list1.get(position).get("freeAccept")));
                        UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark,list1.get(position).get("id"));
                    }
                }else{
                    startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id",list1.get(position).get("id")).putExtra("hasAccept",list1.get(position).get("freeAccept")));
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark,list1.get(position).get("id"));
                }

            }
        });
        // Same isCamp routing as the main list but over list2, including the MainCourseClick event
        // for non-camp rows.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(StringUtils.isNotEmpty(list2.get(position).get("isCamp"))){
                    if("1".equals(list2.get(position).get("isCamp"))){
                        startActivity(new Intent(activity, LearnCourseClass.class).putExtra("id",list2.get(position).get("id")));
                    }else{
                        startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id",list2.get(position).get("id")).putExtra("hasAccept",list2.get(position).get("freeAccept")));
                        UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark,list2.get(position).get("id"));
                    }
                }else{
                    startActivity(new Intent(activity, LearnCourseAty.class).putExtra("id",list2.get(position).get("id")).putExtra("hasAccept",list2.get(position).get("freeAccept")));
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark,list2.get(position).get("id"));
                }

            }
        });
        // A refresh repeats the banner, home, live and plan-state requests and passes 1 to
        // haveSelect, which keeps the half-finished-day dialog from being offered; refreshUserType
        // and isReceive are not repeated here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findBannerPage();
                findHome();
                LiveIsShow();
                haveSelect(1);
            }
        });
        // isPrepared is set last so lazyLoad, called right after, sees bound views; lazyLoad still
        // waits for the inherited isVisible flag before loading anything.
        isPrepared=true;
        lazyLoad();
        return view;

    }

    /**
     * Runs once per instance, after the view is prepared and the fragment is visible.
     * refreshUserType is asynchronous, so the tempType read at the end is the value stored by an
     * earlier run, not the one just requested. haveSelect(0) marks this as the first load, the
     * only case that can enable the half-finished-day dialog.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) return;
        mHasLoadedOnce=true;
        refreshUserType();
        findBannerPage();
        findHome();
        LiveIsShow();
        haveSelect(0);
        //作业广告是否显示
        if(SharedPreferencesUtils.getInt("tempType",-1)==0){
            isReceive();
        }
    }

    /**
     * Recommendation panel, shown when haveSelect reports state 0 and after studyPlanStop
     * succeeds.
     */
    @BindView(R.id.ll_plan_tuijian)
    LinearLayout ll_plan_tuijian;
    /**
     * Calendar panel for an active plan, shown by haveSelect state 1 and resChild.
     */
    @BindView(R.id.ll_plan_rili)
    LinearLayout ll_plan_rili;

    /**
     * Evaluation entry: hidden for plan status 0 and whenever isJoin is 1, shown for status 1 and
     * after a stop when isJoin is anything else.
     */
    @BindView(R.id.ll_plan_pingce)
    LinearLayout ll_plan_pingce;
    /**
     * Renewal row, shown in calendar mode when tempType is -1 (which also hides ll_plan_dangri); a
     * tap opens XueyuanActivity.
     */
    @BindView(R.id.ll_plan_xufei)
    LinearLayout ll_plan_xufei;
    /**
     * Shown by onCalendarSelect when a future day is selected and the renewal row is hidden;
     * selecting today or a past day hides it.
     */
    @BindView(R.id.ll_plan_dangri)
    LinearLayout ll_plan_dangri;
    @BindView(R.id.tv_plan_name)
    TextView tv_plan_name;
    @BindView(R.id.tv_plan_time)
    TextView tv_plan_time;
    /**
     * Participant count text, set by studyPlanPop and studyPlanStop from studyNum; a missing
     * studyNum is concatenated as the word null.
     */
    @BindView(R.id.tv_studynum)
    TextView tv_studynum;
    @BindView(R.id.tv_pingce)
    TextView tv_pingce;
    /**
     * Name of the active plan from selectStudyPlan, passed to PlanLearnAty as planName.
     */
    String planCourse="";

    /**
     * Id of the current plan, set by haveSelect state 2 and by selectStudyPlan; the quit dialog
     * and a completed plan in studyPlanPopOver pass it to studyPlanStop.
     */
    String planId="";

    /**
     * Switches the plan area to calendar mode, shows the renewal row for tempType -1, and reloads
     * the plan through selectStudyPlan. The visibility changes are skipped while the views are
     * unbound; the renewal rows are touched only inside the ll_plan_rili check, on the basis that
     * ButterKnife binds them together with it.
     */
    public void resChild(){
        if(ll_plan_tuijian!=null){
            ll_plan_tuijian.setVisibility(View.GONE);
        }
        if(ll_plan_rili!=null){
            ll_plan_rili.setVisibility(View.VISIBLE);
        }
        if(ll_plan_rili!=null){
            if(-1==SharedPreferencesUtils.getInt("tempType",-1)){
                ll_plan_xufei.setVisibility(View.VISIBLE);
                ll_plan_dangri.setVisibility(View.GONE);
            }else{
                ll_plan_xufei.setVisibility(View.GONE);
            }
        }

        selectStudyPlan();

    }

    /**
     * Each id opens its own screen. Two codes are acted on when the screen returns RESULT_OK:
     * live_btn under 1002 refreshes the live card, and iv_advert under 1001 rechecks the advert
     * for tempType 0 users.
     */
    @OnClick({R.id.tv_all,R.id.ll_daka,R.id.ll_sign,R.id.rl_live,R.id.tv_live_more,R.id.iv_advert,R.id.tv_all1,R.id.ll_chakan,R.id.iv_cap,R.id.live_btn,R.id.ll_invite})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_all:
                UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseListClick, AnalyticsEvent.MainCourseListClickRemark,"");
                startActivity(new Intent(activity, CourseList1.class));
                break;
            case R.id.ll_daka:
                startActivity(new Intent(activity, WanjiaActivity.class));
                break;
            case R.id.iv_cap:
                startActivity(new Intent(activity, CampActivity.class));
                break;
            case R.id.live_btn:
                startActivityForResult(new Intent(activity, LiveListAty.class),1002);
                break;
            case R.id.ll_invite:
                startActivity(new Intent(activity, AtychatAty.class));
                break;
            case R.id.ll_sign:
                if (tv_sign.getText().toString().equals("交易商城")){
                    // Inside this branch activity names the MainActivity found through
                    // ActivityCollector, which hides the fragment's activity field; openShop runs
                    // only when that activity is found.
                    MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                    if(activity!=null){
                        activity.openShop();
                    }
                }else{
                    startActivityForResult(new Intent(activity, SendpostAty.class).putExtra("type","0").putExtra("flag","1"),1091);
                }
                break;
            case R.id.rl_live:
            case R.id.tv_live_more:
                startActivity(new Intent(activity, LiveListAty.class));
                break;
            case R.id.iv_advert:
                startActivityForResult(new Intent(activity, VerfiyHyAty.class),1001);
                break;
            case R.id.ll_chakan:
                startActivity(new Intent(activity, LookStuAty.class));
                UIHelper.collectEventLog(activity, AnalyticsEvent.SearchClassMateAction,
                        AnalyticsEvent.SearchClassMateActionRemark,"");
                break;
            case R.id.tv_all1:
                startActivity(new Intent(activity, FaxianAll.class));
                break;
        }
    }

    @OnClick({R.id.tv_quitplan,R.id.tv_pingce,R.id.ll_plan_xufei})
    public void OnclickPlan(View view){
        switch (view.getId()){
            case R.id.tv_quitplan:
                // The loading dialog opened on confirm is closed by studyPlanStop's callback on
                // success or failure; on a 200 answer the panel then returns to recommendation
                // mode.
                new AlertDialog.Builder(activity).setMessage("退出计划后，该计划记录将删除，是否确认退出？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        studyPlanStop(planId);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_pingce:
                startActivity(new Intent(activity, PlanMakeAty.class));
                break;
            case R.id.ll_plan_xufei:
                startActivity(new Intent(activity, XueyuanActivity.class));
                break;
        }
    }

    /**
     * 签到状态：已领取则显示交易商城，否则显示七天打卡
     */
    private void accecptInfo1() {
        // Asks for the presentType 1 record of the stored user. Any state other than "0",
        // including a missing one, selects the seven-day label and icon, and since Onclick
        // compares the label text, this response decides what tapping the sign row does.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("presentType", "1");
        HttpUtil.getInstance().createReq(RetrofitService.class).accecptInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                ResponseBody body = response.body();
                // Retrofit gives a null body for non-2xx statuses; that case closes the dialog and
                // shows a retry toast without changing the label.
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorInfo = "";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        if("0".equals(jsonObject.getString("state"))){
                            iv_sign.setImageResource(R.mipmap.jysc_icon2);
                            tv_sign.setText("交易商城");
                        }else{
                            iv_sign.setImageResource(R.mipmap.qtdk_icon);
                            tv_sign.setText("七天打卡");
                        }
                    } else {
                        errorInfo = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(errorInfo)) {
                        UIHelper.showToast(activity, errorInfo);
                    }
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

    /**
     * 首页banner数据
     */
    private void findBannerPage(){
        // Requests page 1 with length 100, so up to 100 banners arrive in one call. tempType is
        // sent as text and is "-1" when nothing has been stored yet.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("page", "1");
        map.put("length", "100");
        map.put("tartget", "0");
        map.put("tempType", SharedPreferencesUtils.getInt("tempType",-1)+"");
        HttpUtil.getInstance().createReq(RetrofitService.class).findBannerPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject1= JSON.parseObject(string);
                    if(jsonObject1.getInteger("code")==200){
                        String string1 = jsonObject1.getString("data");
                        List<Map<String,String>> list= JSON.parseObject(string1, new TypeReference<List<Map<String,String>>>(){});
                        // Only a non-empty list replaces the pages. An empty answer keeps the
                        // banners already shown, and the cache write below then stores those same
                        // old entries again.
                        if(list!=null&&list.size()>0) {
                            imgMapList.clear();
                            imgList.clear();
                            imgMapList.addAll(list);
                            for (int i = 0; i < imgMapList.size(); i++) {
                                imgList.add(imgMapList.get(i).get("picurlNew"));
                            }
                            banner.update(imgList);
                        }
                        // The cache is rewritten from imgMapList after every 200 response, so the
                        // next onCreateView shows whatever the banner holds now.
                        SharedPreferencesUtils.commitString("banner",JSONObject.toJSONString(imgMapList));
                    }else{
                        errorInfo=jsonObject1.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 签到
     */
    private void sign(){
        // Sends the stored phone number as username together with the user id and token; the
        // request carries nothing about the day.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("username", SharedPreferencesUtils.getString("phone",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).sign(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if(body==null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    // On success the row is relabelled, made unclickable and the points dialog is
                    // shown. Retrofit runs this callback on the Android main thread, so the
                    // Handler created here posts to the main looper and closes the dialog after
                    // 1000 ms.
                    if(jsonObject.getInteger("code")==200){
                        UIHelper.showToast(activity,"签到成功!");
                        tv_sign.setText("签到完成");
                        ll_sign.setClickable(false);
                        iv_sign.setImageResource(R.mipmap.qdyl_icons1);
                        JifenDialog.getInstance(activity).showLoadDialog("慧豆+1","");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JifenDialog.closeLoadDialog();
                            }
                        },1000);
                    }else{
                        errorInfo=jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 页面数据获取
     */
    private void findHome(){
        // Sends the stored user id under the key id, unlike the other requests, which use userId.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("id", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findHome(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code()+"000");
                refreshLayout.finishRefresh();
                // A 401 status triggers refresh_token and returns without retrying, so the lists
                // keep their cached rows until a later refresh runs with the new token.
                if(response.code()==401){
                    refresh_token();
                    return;
                }
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        JSONObject traincamp=jsonObject1.getJSONObject("traincamp");
                        // A missing traincamp object or any isShow other than 1 hides the camp
                        // row; only isShow 1 loads pictureUrl into the picture.
                        if(traincamp!=null){
                            if(1==traincamp.getIntValue("isShow")){
                                ll_cap.setVisibility(View.VISIBLE);
                                GlideUtils.into1(traincamp.getString("pictureUrl"),iv_cap);
                            }else{
                                ll_cap.setVisibility(View.GONE);
                            }
                        }else{
                            ll_cap.setVisibility(View.GONE);
                        }
                        List<Map<String,String>> mainList= JSON.parseObject(jsonObject1.getString("mainCourse"), new TypeReference<List<Map<String,String>>>(){});
                        // Unlike the banner, an empty or missing mainCourse clears the list, so a
                        // server answer with no courses also empties the cached rows written just
                        // below.
                        if(mainList!=null&&!mainList.isEmpty()){
                            list1.clear();
                            list1.addAll(mainList);
                            adapter1.notifyDataSetChanged();
                        }else{
                            list1.clear();
                            adapter1.notifyDataSetChanged();
                        }
                        SharedPreferencesUtils.commitString("mainCourse",JSONObject.toJSONString(list1));

                        // Same rule for otherCourse: an empty or missing value clears list2 and,
                        // through the write below, its cache.
                        List<Map<String,String>> otherList= JSON.parseObject(jsonObject1.getString("otherCourse"), new TypeReference<List<Map<String,String>>>(){});
                        if(otherList!=null&&!otherList.isEmpty()){
                            list2.clear();
                            list2.addAll(otherList);
                            adapter2.notifyDataSetChanged();
                        }else{
                            list2.clear();
                            adapter2.notifyDataSetChanged();
                        }
                        SharedPreferencesUtils.commitString("otherCourse",JSONObject.toJSONString(list2));
                    }else{
                        errorInfo=jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends only the stored refresh token. A response with a non-empty access_token replaces both
     * stored tokens; any other parsed response clears app data through UIHelper.clearApp and
     * finishes the host activity, ending the session.
     */
    private void refresh_token() {
        Map<String,String> map=new HashMap<>();
        map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if(body==null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(StringUtils.isNotEmpty(jsonObject.getString("access_token"))){
                        SharedPreferencesUtils.commitString("token",jsonObject.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token",jsonObject.getString("refresh_token"));
                    }else{
                        UIHelper.clearApp(activity);
                        activity.finish();
                    }
                    errorInfo="";
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 直播数据
     */
    private void LiveIsShow(){
        // Failures are silent here: a null body, an IOException or a non-200 code leave the live
        // card and button as they are, and no toast is shown.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).LiveIsShow(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                ResponseBody body = response.body();
                if(body==null){
                    return;
                }
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        // A missing isShow hides both the card and the button, the same as any
                        // isShow other than 1.
                        if(jsonObject.getInteger("isShow")!=null){
                            if (1==jsonObject.getInteger("isShow")){
                                dragFloatActionButton.setVisibility(View.GONE);
                                rl_live.setVisibility(View.VISIBLE);
                                JSONObject jsonObject1=jsonObject.getJSONObject("liveVideo");
                                if (jsonObject1!=null){
                                    // The presenter name prefers publishNickName, then
                                    // publishCnname, then an empty text; job and title fall back
                                    // to empty text the same way.
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("publishNickName"))){
                                        tv_live_name.setText(jsonObject1.getString("publishNickName"));
                                    }else if(StringUtils.isNotEmpty(jsonObject1.getString("publishCnname"))){
                                        tv_live_name.setText(jsonObject1.getString("publishCnname"));
                                    }else{
                                        tv_live_name.setText("");
                                    }
                                    GlideUtils.into(jsonObject1.getString("headImgUrl"),iv_live_head);
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("jobPosition"))){
                                        tv_live_job.setText(jsonObject1.getString("jobPosition"));
                                    }else{
                                        tv_live_job.setText("");
                                    }
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("title"))){
                                        tv_live_title.setText(jsonObject1.getString("title"));
                                    }else{
                                        tv_live_title.setText("");
                                    }
                                    // online "1" shows the live label and any other non-empty
                                    // value the waiting label; an empty online leaves whatever
                                    // text the view already had.
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("online"))){
                                        if ("1".equals(jsonObject1.getString("online"))){
                                            tv_live_kb.setText("正在直播");
                                        }else{
                                            tv_live_kb.setText("等待开播");
                                        }
                                    }
                                    // startTimeStamp is parsed with Long.parseLong; a non-numeric
                                    // value throws NumberFormatException, which the IOException
                                    // handler below does not catch.
                                    if (StringUtils.isNotEmpty(jsonObject1.getString("startTimeStamp"))){
                                        tv_live_time.setText(UIHelper.formatTime(Contains.formatAll9,Long.parseLong(jsonObject1.getString("startTimeStamp")))+"开始");
                                    }
                                }
                            }else{
                                dragFloatActionButton.setVisibility(View.GONE);
                                rl_live.setVisibility(View.GONE);
                            }
                        }else{
                            dragFloatActionButton.setVisibility(View.GONE);
                            rl_live.setVisibility(View.GONE);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 学习计划推荐数据
     */
    private void studyPlanPop(){
        // The plan strip is replaced only when the list is non-empty. Status 0 opens PlanBeginAty
        // from the bottom with flag "1" for userType 0 or "2" for userType 1 (other userType
        // values open nothing) and hides the evaluation row; status 1 shows that row unless isJoin
        // is 1.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).studyPlanPop(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject1= JSON.parseObject(string);
                    if(jsonObject1.getInteger("code")==200){
                        List<Map<String,String>> list= JSON.parseObject(jsonObject1.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                        if(list!=null&&!list.isEmpty()) {
                            planList.clear();
                            planList.addAll(list);
                            learnPlanAdapter.setNewData(planList);
                        }
                        tv_studynum.setText("当前共"+jsonObject1.getString("studyNum")+"位同学已参与计划");

                        // getIntValue yields 0 for a missing key, so a response without status
                        // takes the status 0 path and opens PlanBeginAty; any status other than 0
                        // or 1 leaves the evaluation row unchanged.
                        if(jsonObject1.getIntValue("status")==0){
                            if(jsonObject1.getIntValue("userType")==0){
                                startActivity(new Intent(activity,PlanBeginAty.class).putExtra("flag","1"));
                                activity.overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.slide_bottom_in);
                            }else if(jsonObject1.getIntValue("userType")==1){
                                startActivity(new Intent(activity,PlanBeginAty.class).putExtra("flag","2"));
                                activity.overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.slide_bottom_in);

                            }
                            ll_plan_pingce.setVisibility(View.GONE);
                        }else if(jsonObject1.getIntValue("status")==1){
                            if(jsonObject1.getIntValue("isJoin")==1){
                                ll_plan_pingce.setVisibility(View.GONE);
                            }else{
                                ll_plan_pingce.setVisibility(View.VISIBLE);
                            }

                        }

                    }else{
                        errorInfo=jsonObject1.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Number of plan days unlocked so far, copied from startDays; it stays -1 until
     * selectStudyPlan succeeds.
     */
    int currentNum=-1;
    /**
     * Zero-based index into calenList of the day in view: today (currentNum - 1) after
     * selectStudyPlan, or the tapped day after onCalendarSelect. Any index above currentNum - 1 is
     * a locked future day.
     */
    int currentIndex=-1;
    /**
     * 查询是否已选择学习计划
     */
    private void haveSelect(final int flag){
        // The answer's state chooses the mode: 0 shows recommendations and loads studyPlanPop, 1
        // shows the calendar, and 2 stops the interrupted plan and reports it. A missing state
        // reads as 0 through getIntValue. Note that this callback calls finishRefresh on no path
        // itself; the follow-up requests do.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).haveSelect(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        //state=0为没有学习计划，state=1展示学习计划，state=2为计划中断
                        if(jsonObject.getIntValue("state")==0){
                            // Recommendation mode loads the strip next, because studyPlanPop is
                            // what fills planList and the participant count.
                            ll_plan_tuijian.setVisibility(View.VISIBLE);
                            ll_plan_rili.setVisibility(View.GONE);
                            studyPlanPop();
                        }else if(jsonObject.getIntValue("state")==1){
                            ll_plan_tuijian.setVisibility(View.GONE);
                            ll_plan_rili.setVisibility(View.VISIBLE);
                            if(-1==SharedPreferencesUtils.getInt("tempType",-1)){
                                ll_plan_xufei.setVisibility(View.VISIBLE);
                                ll_plan_dangri.setVisibility(View.GONE);
                            }else{
                                ll_plan_xufei.setVisibility(View.GONE);
                            }

                            // The flag sets the haveSelect field that selectStudyPlan checks: "1"
                            // on the first load, "2" on a refresh, and the daily dialog below
                            // forces "2".
                            if(flag==0){
                                haveSelect="1";
                            }else{
                                haveSelect="2";
                            }

                            // planData holds the date of the last daily dialog. The first load on
                            // a new day finds a different date, stores today, shows the dialog
                            // with todayNum and sets "2", so the half-finished dialog is skipped;
                            // a later first load on the same day keeps "1" and may show it.
                            if(!SharedPreferencesUtils.getString("planData","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))){
                                SharedPreferencesUtils.commitString("planData",UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                                haveSelect="2";
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_rili_wancheng, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                        Button button=view.findViewById(R.id.btn);
                                        TextView tv_num_ren=view.findViewById(R.id.tv_num_ren);
                                        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                                        // Dialog content is the device width minus 70dp wide and
                                        // 1.2 times that tall: 1080 px minus 210 px gives 870 by
                                        // 1044 px.
                                        layoutParams.width= UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,70);
                                        layoutParams.height= (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,70)) * 1.2);
                                        ll_content.setLayoutParams(layoutParams);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // todayNum is read with getIntValue, so a missing value
                                        // shows 0.
                                        tv_num_ren.setText(""+jsonObject.getIntValue("todayNum"));
                                    }
                                });
                            }
                            selectStudyPlan();

                        }else if(jsonObject.getIntValue("state")==2){
                            // An interrupted plan is stopped at once; when the stop succeeds its
                            // callback also switches the panel back to recommendation mode.
                            planId=jsonObject.getString("planId");
                            studyPlanStop(planId);
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_rili_wwc, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_time1=view.findViewById(R.id.tv_time1);
                                    TextView tv_time2=view.findViewById(R.id.tv_time2);
                                    Button button=view.findViewById(R.id.btn);
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // allDays and needTime are shown as text; a missing key gives
                                    // null, which the TextView shows as empty.
                                    tv_time1.setText(jsonObject.getString("allDays"));
                                    tv_time2.setText(jsonObject.getString("needTime"));
                                }
                            });

                        }
                    }else{
                        errorInfo=jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Items of the day in view, driven by calenChildList through planriliAdapter.
     */
    @BindView(R.id.listview_rili)
    MyListView listview_rili;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * One record per plan day in order, index 0 being the first day. name is a year-month-day text
     * that onCalendarSelect compares with the clicked date formatted by Contains.dateFormat, so
     * both must use the same format; isCompleted and childList are read per day.
     */
    List<Map<String,String>> calenList=new ArrayList<>();

    /**
     * Built once in onCreateView over calenChildList; setIndexFlag receives true for a locked
     * future day and false otherwise.
     */
    PlanriliAdapter planriliAdapter;
    /**
     * 展示个人选择的学习计划
     */
    private void selectStudyPlan(){
        // On success the calendar range, marks, plan name, progress text, calenList and today's
        // items are all rebuilt from this one response.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).selectStudyPlan(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        planId=jsonObject.getString("planId");
                        Calendar calendar=Calendar.getInstance();
                        calendar.setTimeInMillis(jsonObject.getLong("createDate"));
                        Calendar calendar1=Calendar.getInstance();
                        calendar1.setTimeInMillis(jsonObject.getLong("createDate"));
                        // The end date is createDate plus planDays - 1 days, so the range covers
                        // exactly planDays days; Calendar.add carries into the next month, so a
                        // plan created on day 28 of a 31-day month with planDays 7 ends on day 3
                        // of the next month. MONTH is zero-based, hence the + 1 passed to
                        // setRange.
                        calendar1.add(Calendar.DAY_OF_MONTH,jsonObject.getIntValue("planDays")-1);
                        calendarView.setRange(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DATE),calendar1.get(Calendar.YEAR),calendar1.get(Calendar.MONTH) + 1,calendar1.get(Calendar.DATE));//设置日期范围
                        calendarView.scrollToCurrent();

                        tv_plan_name.setText(jsonObject.getString("planCourse"));
                        planCourse=jsonObject.getString("planCourse");
                        // Progress reads startDays/planDays, for example 3/21 on the third day of
                        // a 21-day plan.
                        tv_plan_time.setText(jsonObject.getString("startDays")+"/"+jsonObject.getString("planDays"));
                        calenList.clear();
                        // currentIndex starts at today: with startDays 3, today is calenList index
                        // 2.
                        currentNum=jsonObject.getIntValue("startDays");
                        currentIndex=currentNum-1;

                        List<Map<String,String>> list= JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                        if(list!=null&&!list.isEmpty()){
                            calenList.clear();
                            calenList.addAll(list);

                            // Only days with isCompleted above 0 get a mark, keyed by the
                            // calendar's toString and labelled with the isCompleted text; days at
                            // 0 stay unmarked.
                            Map<String, com.haibin.calendarview.Calendar> map=new HashMap<>();
                            for (int i = 0; i < calenList.size(); i++) {
                                // Integer.parseInt throws NumberFormatException on a missing or
                                // non-numeric isCompleted or date part; name must split on '-'
                                // into year, month and day numbers.
                                if(Integer.parseInt(calenList.get(i).get("isCompleted"))>0){
                                    map.put(getSchemeCalendar(Integer.parseInt(calenList.get(i).get("name").split("-")[0]),
                                            Integer.parseInt(calenList.get(i).get("name").split("-")[1]),
                                            Integer.parseInt(calenList.get(i).get("name").split("-")[2]),0xFF40db25,calenList.get(i).get("isCompleted")).toString(),
                                            getSchemeCalendar(Integer.parseInt(calenList.get(i).get("name").split("-")[0]),
                                                    Integer.parseInt(calenList.get(i).get("name").split("-")[1]),
                                                    Integer.parseInt(calenList.get(i).get("name").split("-")[2]),0xFF40db25,calenList.get(i).get("isCompleted")));
                                }
                            }
                            calendarView.setSchemeDate(map);

                            // The half-finished dialog needs three things: today's isCompleted
                            // strictly between 0 and 100, planData already set to today, and
                            // haveSelect still "1". For example, today's value 40 on a second
                            // first-load of the day shows 40 in the dialog, and haveSelect becomes
                            // "2" so this instance does not repeat it.
                            if(Integer.parseInt(calenList.get(jsonObject.getIntValue("startDays")-1).get("isCompleted"))>0&&
                                    Integer.parseInt(calenList.get(jsonObject.getIntValue("startDays")-1).get("isCompleted"))<100&&
                                    SharedPreferencesUtils.getString("planData","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))&&
                                    "1".equals(haveSelect)){
                                haveSelect="2";
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_rili_half, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                                        layoutParams.width= UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,70);
                                        // Width is the device width minus 70dp and height 1.25
                                        // times that: 870 px wide gives 1087 px tall after
                                        // truncation.
                                        layoutParams.height= (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,70)) * 1.25);
                                        ll_content.setLayoutParams(layoutParams);

                                        TextView tv_num=view.findViewById(R.id.tv_num);
                                        tv_num.setText(calenList.get(jsonObject.getIntValue("startDays")-1).get("isCompleted"));
                                        Button button=view.findViewById(R.id.btn);
                                        button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }

                            // Today's childList fills the list below the calendar; an empty or
                            // missing childList leaves the items already in calenChildList. false
                            // is the flag onCalendarSelect uses for unlocked days.
                            List<Map<String,String>> list2= JSON.parseObject(calenList.get(jsonObject.getIntValue("startDays")-1).get("childList"), new TypeReference<List<Map<String,String>>>(){});
                            if(list2!=null&&!list2.isEmpty()){
                                calenChildList.clear();
                                calenChildList.addAll(list2);
                            }
                            planriliAdapter.setIndexFlag(false);
                        }

                    }else{
                        errorInfo=jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 终止学习计划
     */
    private void studyPlanStop(String planId){
        // On a 200 answer the panel returns to recommendation mode with the participant count, the
        // evaluation row shown unless isJoin is 1, and planList replaced when the returned list is
        // non-empty. Both outcomes close the loading dialog opened by the quit confirmation.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("planId", planId);
        HttpUtil.getInstance().createReq(RetrofitService.class).studyPlanStop(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        ll_plan_tuijian.setVisibility(View.VISIBLE);
                        ll_plan_rili.setVisibility(View.GONE);

                        tv_studynum.setText("当前共"+jsonObject.getString("studyNum")+"位同学已参与计划");
                        if(jsonObject.getIntValue("isJoin")==1){
                            ll_plan_pingce.setVisibility(View.GONE);
                        }else{
                            ll_plan_pingce.setVisibility(View.VISIBLE);
                        }
                        List<Map<String,String>> list= JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                        if(list!=null&&!list.isEmpty()){
                            planList.clear();
                            planList.addAll(list);
                            learnPlanAdapter.setNewData(planList);
                        }
                    }else{
                        errorInfo=jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Gate for the half-finished-day dialog in selectStudyPlan: empty before any plan answer, "1"
     * only after a first-load haveSelect that found the daily dialog already shown today, and "2"
     * in every other handled case.
     */
    String haveSelect="";

    /**
     * Items of the selected plan day; the plan-item click handler reads planType, planId,
     * courseId, studyId, index and isFinish from it.
     */
    List<Map<String,String>> calenChildList=new ArrayList<>();

    /**
     * Zero-based index of the last regData record with isReg "1". It starts at -1 and is kept
     * across calls, so with no such record the text shows day 0 of 7, or the value left by an
     * earlier call.
     */
    int checkedDayIndex=-1;
    /**
     * Every result is forwarded to UMShareAPI first, so share results reach the share library
     * regardless of the code; the switch then handles only RESULT_OK. Codes 2022 and 2023 ask
     * studyPlanPopOver about the returned index when flag is "1" and reload the plan in both
     * cases, so progress marks update even without a card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode+"requestCode---"+resultCode);
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2021:
                    L.e("sss"+data.getStringExtra("1"));
                    break;
                case 2023:
                    if("1".equals(data.getStringExtra("flag"))){
                        studyPlanPopOver(data.getStringExtra("index"));
                    }
                    selectStudyPlan();
                    break;
                case 2022:
                    if("1".equals(data.getStringExtra("flag"))){
                        studyPlanPopOver(data.getStringExtra("index"));
                    }
                    selectStudyPlan();
                    break;
                case 1001:
                    if(SharedPreferencesUtils.getInt("tempType",-1)==0){
                        isReceive();
                    }
                    break;
                case 1002:
                    LiveIsShow();
                    break;
                case 1091:
                    if(data!=null){
                        if(StringUtils.isNotEmpty(data.getStringExtra("flag"))){
                            if("0".equals(data.getStringExtra("flag"))){//签到
                            }
                       }
                    }
                    break;
            }
        }
    }

    /**
     * Fetches the seven-day record (presentType 1) and, unless state is "0", shows a card with the
     * stored avatar, nickname and day count plus two share buttons. regData is parsed once and
     * captured by the dialog listeners, which compute the day index and, after a successful share,
     * draw the progress dialog.
     */
    private void accecptInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("presentType", "1");
        HttpUtil.getInstance().createReq(RetrofitService.class).accecptInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorInfo = "";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject.getString("regData")
                                , new TypeReference<List<Map<String, String>>>() {
                        });
                        if(!"0".equals(jsonObject.getString("state"))){
                            DialogFactory.showAllDialog(activity, R.layout.fx_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    ImageView iv_close1=view.findViewById(R.id.iv_close);
                                    iv_close1.setVisibility(View.GONE);
                                    RoundedImageView iv_touxiang=view.findViewById(R.id.iv_touxiang);
                                    LinearLayout ll_pic=view.findViewById(R.id.ll_pic);
                                    TextView tv_name=view.findViewById(R.id.tv_name);
                                    TextView tv_tian=view.findViewById(R.id.tv_tian);
                                    GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""),iv_touxiang);
                                    tv_name.setText(SharedPreferencesUtils.getString("nickname",""));
                                    if (lmap2 != null && !lmap2.isEmpty()) {
                                        for (int i = 0; i < lmap2.size(); i++) {
                                            if("1".equals(lmap2.get(i).get("isReg"))){
                                                checkedDayIndex = i;
                                            }
                                        }
                                    }
                                    // The day text is checkedDayIndex + 1 of 7: with isReg "1" on
                                    // records 0 to 2 it reads day 3 of 7.
                                    tv_tian.setText("第" + (checkedDayIndex + 1) + "/7天");
                                    iv_close1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                    ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);

                                    iv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Shares a bitmap of ll_pic, the card's picture area,
                                            // to the WEIXIN target; the card is dismissed right
                                            // after share starts, whether or not a bitmap was
                                            // made.
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                ShareAction mShareAction = new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(shareImg).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        // The share callback is moved to the UI thread
                                                        // through runOnUiThread before it shows a toast and
                                                        // opens a dialog.
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                                DialogFactory.showAllDialog(activity, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                                                    @Override
                                                                    public void OnInitViewListener(View view, Dialog dialog1) {
                                                                        ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                        TextView tv_1 = view.findViewById(R.id.tv_num1);
                                                                        TextView tv_2 = view.findViewById(R.id.tv_num2);
                                                                        TextView tv_3 = view.findViewById(R.id.tv_num3);
                                                                        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);

                                                                        RoundedImageView img = view.findViewById(R.id.img);

                                                                        // The picture inside the progress dialog is the
                                                                        // screen width minus 100dp wide and that divided by
                                                                        // 2.9 tall: 1080 - 300 gives 780 by 268 px.
                                                                        int screenWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

                                                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                                        layoutParams.width = screenWidth - UIHelper.dip2px(activity, 100);
                                                                        layoutParams.height = (int) ((screenWidth - UIHelper.dip2px(activity, 100)) / 2.9);
                                                                        img.setLayoutParams(layoutParams);

                                                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                        ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                        ImageView iv_7 = view.findViewById(R.id.iv_7);

                                                                        View view1 = view.findViewById(R.id.view1);
                                                                        View view2 = view.findViewById(R.id.view2);
                                                                        View view3 = view.findViewById(R.id.view3);
                                                                        View view4 = view.findViewById(R.id.view4);
                                                                        View view5 = view.findViewById(R.id.view5);
                                                                        View view6 = view.findViewById(R.id.view6);

                                                                        // Seven day icons and six connectors; connector i
                                                                        // sits between day i and day i + 1.
                                                                        ImageView[] ivs = new ImageView[]{iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                        View[] vs = new View[]{view1, view2, view3, view4, view5, view6};

                                                                        if (lmap2 != null && !lmap2.isEmpty()) {
                                                                            for (int i = 0; i < lmap2.size(); i++) {
                                                                                if("1".equals(lmap2.get(i).get("isReg"))){
                                                                                    checkedDayIndex = i;
                                                                                }
                                                                                // Record 6 is the seventh day; when it is registered
                                                                                // the last icon shows the gift image. Reading index
                                                                                // 6 and index i + 1 means regData must hold at least
                                                                                // seven records.
                                                                                if("1".equals(lmap2.get(6).get("isReg"))){
                                                                                    iv_7.setImageResource(R.mipmap.liwu_icon);
                                                                                }
                                                                                // Days 1 to 6 show daka2 for isReg "0" and daka1 for
                                                                                // any other value, including a missing one.
                                                                                if (i != 6) {
                                                                                    if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                        ivs[i].setImageResource(R.mipmap.daka2);
                                                                                    } else {
                                                                                        ivs[i].setImageResource(R.mipmap.daka1);
                                                                                    }
                                                                                }

                                                                                // Connector i takes the highlight colour when day i
                                                                                // + 1 is registered and the grey one otherwise; a
                                                                                // missing isReg on the next record makes equals
                                                                                // throw NullPointerException.
                                                                                if (i != 6) {
                                                                                    if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                        vs[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                    } else {
                                                                                        vs[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                    }
                                                                                }
                                                                            }
                                                                            // With checkedDayIndex 2 the dialog shows 3
                                                                            // completed days and 7 - 2 - 1 = 4 remaining.
                                                                            tv_1.setText("" + (checkedDayIndex + 1));
                                                                            tv_3.setText("还差" + (7 - checkedDayIndex - 1) + "天");
                                                                        }

                                                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog1.dismiss();
                                                                            }
                                                                        });
                                                                        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog1.dismiss();
                                                                            }
                                                                        });
                                                                    }
                                                                });

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                });
                                                mShareAction.share();
                                            }
                                            dialog.dismiss();
                                        }
                                    });

                                    iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                // Same flow for the WEIXIN_CIRCLE target; its
                                                // progress dialog skips the gift icon and the
                                                // picture resize.
                                                ShareAction mShareAction = new ShareAction(activity).withMedia(shareImg).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                                DialogFactory.showAllDialog(activity, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                                                    @Override
                                                                    public void OnInitViewListener(View view, Dialog dialog1) {
                                                                        ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                        TextView tv_1 = view.findViewById(R.id.tv_num1);
                                                                        TextView tv_2 = view.findViewById(R.id.tv_num2);
                                                                        TextView tv_3 = view.findViewById(R.id.tv_num3);
                                                                        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);

                                                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                        ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                        ImageView iv_7 = view.findViewById(R.id.iv_7);

                                                                        View view1 = view.findViewById(R.id.view1);
                                                                        View view2 = view.findViewById(R.id.view2);
                                                                        View view3 = view.findViewById(R.id.view3);
                                                                        View view4 = view.findViewById(R.id.view4);
                                                                        View view5 = view.findViewById(R.id.view5);
                                                                        View view6 = view.findViewById(R.id.view6);

                                                                        ImageView[] ivs = new ImageView[]{iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                        View[] vs = new View[]{view1, view2, view3, view4, view5, view6};

                                                                        if (lmap2 != null && !lmap2.isEmpty()) {
                                                                            for (int i = 0; i < lmap2.size(); i++) {
                                                                                if("1".equals(lmap2.get(i).get("isReg"))){
                                                                                    checkedDayIndex = i;
                                                                                }
                                                                                if (i != 6) {
                                                                                    if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                        ivs[i].setImageResource(R.mipmap.daka2);
                                                                                    } else {
                                                                                        ivs[i].setImageResource(R.mipmap.daka1);
                                                                                    }
                                                                                }
                                                                                if (i != 6) {
                                                                                    if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                        vs[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                    } else {
                                                                                        vs[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                    }
                                                                                }

                                                                            }
                                                                            tv_1.setText("" + (checkedDayIndex + 1));
                                                                            tv_3.setText("还差" + (7 - checkedDayIndex - 1) + "天");
                                                                        }

                                                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog1.dismiss();
                                                                            }
                                                                        });
                                                                        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog1.dismiss();
                                                                            }
                                                                        });
                                                                    }
                                                                });

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                });
                                                mShareAction.share();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }


                    } else {
                        errorInfo = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(errorInfo)) {
                        UIHelper.showToast(activity, errorInfo);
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
     * Draws v into a new ARGB_4444 bitmap of its current size, two bytes per pixel, so a 600 by
     * 800 view takes 960,000 bytes. The canvas is shifted by the negative scroll offsets so the
     * visible part lands at the origin. The view must be laid out: a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, while a null view returns null.
     */
    public Bitmap loadBitmapFromView(View v) {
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
     * Stores tempType and endDate from data on a 200 answer, with no toast on any failure. Other
     * code branches on the stored tempType: 0 enables the invite page, advert check and vipPayUrl,
     * while -1 brings the renewal row and the expiry toast.
     */
    private void refreshUserType() {
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));

        HttpUtil.getInstance().createReq(RetrofitService.class).refreshUserType(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if(body==null){
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject= JSON.parseObject(string);
                    if(jsonObject.getInteger("code")==200){
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        SharedPreferencesUtils.commitInt("tempType",jsonObject1.getIntValue("tempType"));
                        SharedPreferencesUtils.commitString("endDate",jsonObject1.getString("endDate"));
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
     * 作业广告是否展示
     */
    public void isReceive() {
        // data 1 shows the advert and any other non-null value hides it; missing data, a non-200
        // code and any failure leave it as it was, silently.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).isReceive(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        if (jsonObject.getInteger("data") != null) {
                            //data等于1展示作业本广告
                            if (1 == jsonObject.getInteger("data")) {
                                iv_advert.setVisibility(View.VISIBLE);
                            }else{
                                iv_advert.setVisibility(View.GONE);
                            }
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
     * banner跳转训练营
     */
    public void findCampDetail(String id) {
        // isState 1 with signup 1 opens CampDetail1Aty, isState 1 otherwise shows a notice dialog;
        // other isState values with signup 1 open WebCampActivity with flag "1" and successUrl, or
        // else flag "2" with postUrl, the whole train JSON as res, and url1 set to vipPayUrl for
        // tempType 0 or payCallbackUrl for others. A missing train does nothing; errors read msg,
        // not message.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).bannerSkipTrain(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                String errorInfo = "";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        JSONObject train = jsonObject.getJSONObject("train");
                        if (train != null) {
                            if (1 == train.getIntValue("isState")) {
                                //1已报名
                                if (1 == train.getIntValue("signup")) {
                                    startActivity(new Intent(activity, CampDetail1Aty.class)
                                            .putExtra("title", train.getString("trainTitle")).putExtra("id", train.getString("id")));
                                } else {
                                    //未报名
                                    DialogFactory.showAllDialog1(activity, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, final Dialog dialog) {
                                            TextView txtMsg = view.findViewById(R.id.txtMsg);
                                            TextView txtTitle = view.findViewById(R.id.txtTitle);
                                            TextView txtSubmit = view.findViewById(R.id.txtSubmit);
                                            txtMsg.setText("您没有报名该期训练营");
                                            txtTitle.setText("提示");
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            txtSubmit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            txtSubmit.setText("我知道了");
                                        }
                                    });
                                }
                            } else {
                                if (1 == train.getIntValue("signup")) {
                                    startActivity(new Intent(activity, WebCampActivity.class)
                                            .putExtra("flag", "1").putExtra("url", train.getString("successUrl")));
                                } else {
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("price", train.getString("price"));
                                    jsonObject1.put("productId", train.getString("productId"));
                                    jsonObject1.put("trainName", train.getString("trainName"));
                                    if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                                        startActivity(new Intent(activity, WebCampActivity.class)
                                                .putExtra("flag", "2").putExtra("url", train.getString("postUrl")).putExtra("url1", train.getString("vipPayUrl")).putExtra("res", train.toString()));
                                    } else {
                                        startActivity(new Intent(activity, WebCampActivity.class)
                                                .putExtra("flag", "2").putExtra("url", train.getString("postUrl")).putExtra("url1", train.getString("payCallbackUrl")).putExtra("res", train.toString()));
                                    }
                                }
                            }
                        }
                    } else {
                        errorInfo = jsonObject.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(errorInfo)) {
                        UIHelper.showToast(activity, errorInfo);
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
     * Sends the group id and the stored rongUserId as a JSON body with the token passed
     * separately; the chat opens through RongIM only after a 200 answer, titled with the banner's
     * redirectObjectName.
     */
    private void add(String rong, String rongname) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rongGroupId", rong);
        jsonObject.put("rongUserId", SharedPreferencesUtils.getString("rongUserId",""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token","")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errorInfo = "";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        RongIM.getInstance().startGroupChat(activity,rong,rongname);
                    } else {
                        errorInfo = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(errorInfo)) {
                        UIHelper.showToast(activity,errorInfo);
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
     * Taps outside the plan's date range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Acts only on user clicks, not on programmatic selection such as scrollToCurrent. Example:
     * with currentNum 3, tapping the sixth day gives index 5 > 2, so the future-day row appears
     * unless the renewal row is showing, and the adapter flag becomes true.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        if(isClick){
            String time= UIHelper.formatTime(Contains.dateFormat,Long.valueOf(calendar.getTimeInMillis()));
            int index=0;
            // The clicked date text is matched against each day's name; a date with no match falls
            // back to index 0, the first plan day.
            for (int i = 0; i < calenList.size(); i++) {
                if(time.equals(calenList.get(i).get("name"))){
                    index=i;
                    break;
                }else{
                    index=0;
                }
            }
            currentIndex=index;
            // The list is cleared before parsing, so a day with an empty or missing childList
            // shows no items, unlike selectStudyPlan, which keeps the previous items.
            calenChildList.clear();
            List<Map<String,String>> list2= JSON.parseObject(calenList.get(index).get("childList"), new TypeReference<List<Map<String,String>>>(){});

            if(index>currentNum-1){
                if(ll_plan_xufei.getVisibility()==View.GONE){
                    ll_plan_dangri.setVisibility(View.VISIBLE);
                }
            }else{
                ll_plan_dangri.setVisibility(View.GONE);
            }

            if(list2!=null&&!list2.isEmpty()){
                calenChildList.clear();
                calenChildList.addAll(list2);
            }
            if(currentIndex>currentNum-1){
                planriliAdapter.setIndexFlag(true);
            }else{
                planriliAdapter.setIndexFlag(false);
            }
        }
    }

    private void initCalendar(int year, int month) {

        Map<String, com.haibin.calendarview.Calendar> map=new HashMap<>();
        map.put(getSchemeCalendar(year, month, 3, 0xFF40db25,"100").toString(),
                getSchemeCalendar(year, month, 3, 0xFF40db25,"100"));
        map.put(getSchemeCalendar(year, month, 6, 0xFFE69138,"100").toString(),
                getSchemeCalendar(year, month, 6, 0xFFE69138,"100"));
        map.put(getSchemeCalendar(year, month, 9, 0xFFDF1356,"25").toString(),
                getSchemeCalendar(year, month, 9, 0xFFDF1356,"25"));
        map.put(getSchemeCalendar(year, month, 13, 0xFFEDC56D,"50").toString(),
                getSchemeCalendar(year, month, 13, 0xFFEDC56D,"50"));
        map.put(getSchemeCalendar(year, month, 14, 0xFFEDC56D,"45").toString(),
                getSchemeCalendar(year, month, 14, 0xFFEDC56D,"45"));
        map.put(getSchemeCalendar(year, month, 15, 0xFFAACC44,"60").toString(),
                getSchemeCalendar(year, month, 15, 0xFFAACC44,"60"));
        map.put(getSchemeCalendar(year, month, 18, 0xFFBC13F0,"100").toString(),
                getSchemeCalendar(year, month, 18, 0xFFBC13F0,"100"));
        map.put(getSchemeCalendar(year, month, 25, 0xFF13ACF0,"36").toString(),
                getSchemeCalendar(year, month, 25, 0xFF13ACF0,"36"));
        map.put(getSchemeCalendar(year, month, 27, 0xFF13ACF0,"100").toString(),
                getSchemeCalendar(year, month, 27, 0xFF13ACF0,"100"));
        calendarView.setSchemeDate(map);
    }
    /**
     * Builds a calendar library day with year, month and day as given, a per-day mark colour, and
     * item as the mark text; selectStudyPlan passes each day's isCompleted value as that text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String item) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(item);
        return calendar;
    }

    /**
     * 学习计划完成弹窗数据
     */
    private void studyPlanPopOver(final String index){
        // index comes from the lesson or exam result. With allCompleted 1 the plan is stopped and
        // a plan-finished card is shown for planType 0 or 1; after that branch every 200 answer
        // also opens the daily summary card, so finishing the last day opens two dialogs in turn.
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("index", index);
        HttpUtil.getInstance().createReq(RetrofitService.class).studyPlanPopOver(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:"+response.code());
                ResponseBody body = response.body();
                if(body==null){
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                String errorInfo="";
                try {
                    String string = body.string();
                    L.e(string);
                    JSONObject jsonObject1= JSON.parseObject(string);
                    if(jsonObject1.getInteger("code")==200){
                        //allCompleted==1计划已完成
                        if(1==jsonObject1.getIntValue("allCompleted")){
                            // The stop uses the planId field from the last selectStudyPlan or
                            // haveSelect answer, not a value from this response.
                            studyPlanStop(planId);
                            if(jsonObject1.getIntValue("planType")==0){
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_plan_finish1, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        TextView tv_time1=view.findViewById(R.id.tv_time1);
                                        TextView tv_time2=view.findViewById(R.id.tv_time2);
                                        TextView tv_time3=view.findViewById(R.id.tv_time3);
                                        TextView tv_wenzi1=view.findViewById(R.id.tv_wenzi1);
                                        TextView tv_num1=view.findViewById(R.id.tv_num1);
                                        TextView tv_num2=view.findViewById(R.id.tv_num2);
                                        TextView tv_canxu=view.findViewById(R.id.tv_canxu);
                                        TextView tv_nickname=view.findViewById(R.id.tv_nickname);
                                        ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);

                                        // The QR image is 400 px and encodes a fixed share page
                                        // carrying the stored user id as shareUserId.
                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&shareUserId=" + SharedPreferencesUtils.getString("userId",""), 400));

                                        tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));

                                        tv_time1.setText(jsonObject1.getString("planDays")+"天");
                                        tv_time2.setText(jsonObject1.getString("needTime")+"分钟");
                                        tv_time3.setText(jsonObject1.getString("completedTimes")+"次");
                                        tv_num1.setText(jsonObject1.getString("planRank"));
                                        tv_num2.setText(jsonObject1.getString("exceedPioneer"));
                                        tv_canxu.setText("我正在参与「"+jsonObject1.getString("planCourse")+"」");
                                        tv_wenzi1.setText("- 完成了「"+jsonObject1.getString("planCourse")+"」 -");

                                        LinearLayout ll_xuexi=view.findViewById(R.id.ll_xuexi);
                                        LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                        final RelativeLayout rl_content=view.findViewById(R.id.rl_content);

                                        final TextView tv_wenzi=view.findViewById(R.id.tv_wenzi);

                                        // The card is the device width minus 60dp wide and 1.48
                                        // times that tall: 1080 - 180 gives 900 by 1332 px.
                                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                                        layoutParams.width= UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60);
                                        layoutParams.height= (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48);
                                        ll_content.setLayoutParams(layoutParams);

                                        LinearLayout.LayoutParams layoutParams7= (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                                        // The text sits 1332 / 3.6 = 370 px down in this lesson
                                        // layout.
                                        layoutParams7.topMargin = (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48 / 3.6);
                                        tv_wenzi.setLayoutParams(layoutParams7);

                                        final ImageView iv_wx=view.findViewById(R.id.iv_wx);
                                        final ImageView iv_pyq=view.findViewById(R.id.iv_pyq);

                                        ImageView iv_close=view.findViewById(R.id.iv_close);

                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&shareUserId=" + SharedPreferencesUtils.getString("userId",""), 400));

                                        iv_close.setOnClickListener(new View.OnClickListener() {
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

                                        iv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Captures rl_content, the visible card, as the
                                                // shared image; the dialog is dismissed right after
                                                // share starts, once the bitmap is already taken.
                                                Bitmap bitmap=loadBitmapFromView(rl_content);
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                ShareAction mShareAction = new ShareAction(activity)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(shareImg)
                                                        .setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA platform) {
                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA platform) {
                                                                activity.runOnUiThread(new Runnable() {

                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA platform) {
                                                            }
                                                        });
                                                mShareAction.share();

                                                dialog.dismiss();
                                            }
                                        });

                                        iv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap bitmap=loadBitmapFromView(rl_content);
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                ShareAction mShareAction = new ShareAction(activity)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(shareImg)
                                                        .setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA platform) {
                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA platform) {
                                                                activity.runOnUiThread(new Runnable() {

                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA platform) {
                                                            }
                                                        });
                                                mShareAction.share();
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }else if(1==jsonObject1.getIntValue("planType")){
                                // Same card for an exam plan (planType 1), with the same share
                                // wiring to both targets.
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_plan_finish2, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        TextView tv_time1=view.findViewById(R.id.tv_time1);
                                        TextView tv_time2=view.findViewById(R.id.tv_time2);
                                        TextView tv_time3=view.findViewById(R.id.tv_time3);
                                        TextView tv_num1=view.findViewById(R.id.tv_num1);
                                        TextView tv_num2=view.findViewById(R.id.tv_num2);
                                        TextView tv_canxu=view.findViewById(R.id.tv_canxu);
                                        TextView tv_nickname=view.findViewById(R.id.tv_nickname);
                                        ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);

                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&shareUserId=" + SharedPreferencesUtils.getString("userId",""), 400));

                                        tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));

                                        tv_time1.setText(jsonObject1.getString("planDays")+"天");
                                        tv_time2.setText(jsonObject1.getString("needTime")+"分钟");
                                        tv_time3.setText(jsonObject1.getString("completedTimes")+"次");
                                        tv_num1.setText(jsonObject1.getString("planRank"));
                                        tv_num2.setText(jsonObject1.getString("exceedPioneer"));
                                        tv_canxu.setText("我正在参与「"+jsonObject1.getString("planCourse")+"」");
                                        TextView tv_wenzi1=view.findViewById(R.id.tv_wenzi1);
                                        tv_wenzi1.setText("- 完成了「"+jsonObject1.getString("planCourse")+"」 -");

                                        LinearLayout ll_xuexi=view.findViewById(R.id.ll_xuexi);
                                        LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                        final RelativeLayout rl_content=view.findViewById(R.id.rl_content);

                                        final TextView tv_wenzi=view.findViewById(R.id.tv_wenzi);

                                        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                                        layoutParams.width= UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60);
                                        layoutParams.height= (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48);
                                        ll_content.setLayoutParams(layoutParams);

                                        LinearLayout.LayoutParams layoutParams7= (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                                        // This layout divides by 2.6 instead: 1332 / 2.6 gives 512
                                        // px.
                                        layoutParams7.topMargin = (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48 / 2.6);
                                        tv_wenzi.setLayoutParams(layoutParams7);

                                        final ImageView iv_wx=view.findViewById(R.id.iv_wx);
                                        final ImageView iv_pyq=view.findViewById(R.id.iv_pyq);

                                        ImageView iv_close=view.findViewById(R.id.iv_close);

                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&shareUserId=" + SharedPreferencesUtils.getString("userId",""), 400));

                                        iv_close.setOnClickListener(new View.OnClickListener() {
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

                                        iv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap bitmap=loadBitmapFromView(rl_content);
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                ShareAction mShareAction = new ShareAction(activity)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(shareImg)
                                                        .setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA platform) {
                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA platform) {
                                                                activity.runOnUiThread(new Runnable() {

                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA platform) {
                                                            }
                                                        });
                                                mShareAction.share();

                                                dialog.dismiss();
                                            }
                                        });

                                        iv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bitmap bitmap=loadBitmapFromView(rl_content);
                                                UMImage shareImg = new UMImage(activity, bitmap);
                                                ShareAction mShareAction = new ShareAction(activity)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(shareImg)
                                                        .setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA platform) {
                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA platform) {
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        UIHelper.showToast("分享成功");
                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA platform) {
                                                            }
                                                        });
                                                mShareAction.share();
                                                dialog.dismiss();
                                            }
                                        });

                                    }
                                });
                            }
                        }

                        // Daily summary card, shown for every 200 answer; it reads studyTime,
                        // exceedPioneer, daysOfCompletion and rank, keys different from those of
                        // the plan-finished cards.
                        DialogFactory.showAllDialog1(activity, R.layout.dialog_plan_finish4, R.style.CustomDialog,R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_time1=view.findViewById(R.id.tv_time1);
                                TextView tv_time2=view.findViewById(R.id.tv_time2);
                                TextView tv_time3=view.findViewById(R.id.tv_time3);
                                TextView tv_num1=view.findViewById(R.id.tv_num1);
                                TextView tv_canxu=view.findViewById(R.id.tv_canxu);
                                TextView tv_nickname=view.findViewById(R.id.tv_nickname);
                                ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);

                                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://portal.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&shareUserId=" + SharedPreferencesUtils.getString("userId",""), 400));

                                tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));

                                // Minutes, the rank text and days come straight from the response;
                                // a missing key is concatenated as the word null before its unit.
                                tv_time1.setText(jsonObject1.getString("studyTime")+"分钟");
                                tv_time2.setText(jsonObject1.getString("exceedPioneer"));
                                tv_time3.setText(jsonObject1.getString("daysOfCompletion")+"天");
                                tv_num1.setText(jsonObject1.getString("rank"));
                                tv_canxu.setText("我正在参与「"+jsonObject1.getString("planCourse")+"」");

                                LinearLayout ll_xuexi=view.findViewById(R.id.ll_xuexi);
                                LinearLayout ll_content=view.findViewById(R.id.ll_content);
                                final RelativeLayout rl_content=view.findViewById(R.id.rl_content);

                                final TextView tv_wenzi=view.findViewById(R.id.tv_wenzi);

                                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                                layoutParams.width= UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60);
                                layoutParams.height= (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48);
                                ll_content.setLayoutParams(layoutParams);

                                LinearLayout.LayoutParams layoutParams7= (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                                layoutParams7.topMargin = (int) ((UIHelper.getDeviceWidth()-UIHelper.dip2px(activity,60)) * 1.48 / 2.6);
                                tv_wenzi.setLayoutParams(layoutParams7);

                                final ImageView iv_wx=view.findViewById(R.id.iv_wx);
                                final ImageView iv_pyq=view.findViewById(R.id.iv_pyq);

                                ImageView iv_close=view.findViewById(R.id.iv_close);

                                iv_close.setOnClickListener(new View.OnClickListener() {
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

                                iv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both share buttons on this card log plan_dayplan before
                                        // sharing; the plan-finished cards log no event.
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.plan_dayplan, AnalyticsEvent.plan_dayplanRemark,"");
                                        Bitmap bitmap=loadBitmapFromView(rl_content);
                                        UMImage shareImg = new UMImage(activity, bitmap);
                                        ShareAction mShareAction = new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(shareImg)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        activity.runOnUiThread(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast("分享成功");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                });
                                        mShareAction.share();

                                        dialog.dismiss();
                                    }
                                });

                                iv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(activity, AnalyticsEvent.plan_dayplan, AnalyticsEvent.plan_dayplanRemark,"");
                                        Bitmap bitmap=loadBitmapFromView(rl_content);
                                        UMImage shareImg = new UMImage(activity, bitmap);
                                        ShareAction mShareAction = new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(shareImg)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {
                                                        activity.runOnUiThread(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast("分享成功");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {
                                                    }
                                                });
                                        mShareAction.share();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }else{
                        errorInfo=jsonObject1.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo="服务器返回数据失败!";
                }finally {
                    if(StringUtils.isNotEmpty(errorInfo)){
                        UIHelper.showToast(activity, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }
}
