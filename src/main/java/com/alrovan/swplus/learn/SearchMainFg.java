/*
 * Runs one search request for a keyword and splits the result into six sections: people, courses,
 * live videos, activities, business chances and goods. People fill the main RecyclerView's rows.
 * The other five sections are nested RecyclerViews inside its footer, and a header block shows the
 * people count. onCreateView binds views and listeners, marks the fragment prepared and calls
 * lazyLoad, which requests once while visible; refreshData requests again with a new keyword. The
 * field lists are shared between the response callback, which refills them, and the click
 * listeners, which read rows from them by position.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusinessAdapter;
import com.alrovan.swplus.adapter.ContactsAdapter;
import com.alrovan.swplus.adapter.CourseSortAdapter;
import com.alrovan.swplus.adapter.HuodongAllAdapter;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.adapter.Shop2Adapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseFragment for the isVisible flag and for the lazyLoad hook it overrides below.
 */
public class SearchMainFg extends BaseFragment {
    /**
     * Set in onAttach, before onCreateView, and used as the Context for layout managers, adapters,
     * intents, dialogs and toasts.
     */
    Activity activity;
    /**
     * Sent as the "keyword" request parameter; filled from the arguments in onCreate or replaced
     * by refreshData.
     */
    String keyword;

    /**
     * Argument key under which newInstance stores the search keyword string.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context type throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments (created without newInstance), keyword stays null and the request sends
        // a null "keyword".
        if (getArguments() != null) {
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Puts the keyword in the argument Bundle instead of a field, so the framework restores it
     * when it recreates the fragment and onCreate reads it back.
     */
    public static SearchMainFg newInstance(String res) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        SearchMainFg fragment = new SearchMainFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cached root view: it is inflated and bound only once and reused if onCreateView runs again
     * for this instance.
     */
    private View mFragmentView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    ContactsAdapter adapter;
    RecyclerView recycler_view_course, recycler_view_live, recycler_view_hd, recycler_view_busi, recycler_view_goods;
    CourseSortAdapter adapter_course;
    LookliveAdapter1 adapter_live;
    HuodongAllAdapter adapter_hd;
    BusinessAdapter adapter_busi;
    Shop2Adapter adapter_goods;
    /**
     * hdList and goodsList are handed to their adapters' constructors, so updates change them in
     * place and call notifyDataSetChanged. The other lists are pushed with setNewData.
     */
    List<Map<String, String>> userList = new ArrayList<>();
    List<Map<String, String>> courseList = new ArrayList<>();
    List<Map<String, String>> liveList = new ArrayList<>();
    List<Map<String, String>> hdList = new ArrayList<>();
    List<Map<String, String>> busiList = new ArrayList<>();
    List<Map<String, String>> goodsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; the adapters, header, footer and listeners below
        // are still created again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.search_main_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The main adapter holds only people rows; the header above and the footer below hold the
        // other sections.
        adapter = new ContactsAdapter();
        LinearLayoutManager manager1 = new LinearLayoutManager(activity);
        recycler_view.setLayoutManager(manager1);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setAdapter(adapter);
        // Passing the RecyclerView's parent only supplies layout params; with attachToRoot false
        // the header is added to the adapter, not to that parent.
        View head = getLayoutInflater().inflate(R.layout.search_headview, (ViewGroup) recycler_view.getParent(), false);
        ll_renmai = head.findViewById(R.id.ll_renmai);
        ll_renmaiall = head.findViewById(R.id.ll_renmaiall);
        tv_renmai = head.findViewById(R.id.tv_renmai);
        adapter.addHeaderView(head);
        // Each "all" link casts the host to MainsearchAty and asks it to show a tab: 1 for people,
        // then 2 to 6 for courses, live, activities, business chances and goods.
        ll_renmaiall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(1);
            }
        });

        // The footer holds the five non-people sections; every view from here to the goods section
        // is looked up inside it.
        View foot = getLayoutInflater().inflate(R.layout.search_footview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addFooterView(foot);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the click with the user's id, then opens that user's homepage with the same
                // id and a fixed "from" label.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_useritemClick, AnalyticsEvent.search_useritemClickRemark, userList.get(position).get("id"));
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", userList.get(position).get("id")).putExtra("from", "找人脉搜索"));
            }
        });

        //课程
        ll_course = foot.findViewById(R.id.ll_course);
        ll_courseall = foot.findViewById(R.id.ll_courseall);
        tv_course = foot.findViewById(R.id.tv_course);
        recycler_view_course = foot.findViewById(R.id.recycler_view_course);
        adapter_course = new CourseSortAdapter();
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        recycler_view_course.setLayoutManager(manager2);
        manager2.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_course.setAdapter(adapter_course);
        adapter_course.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Course rows carry their id under "courseId"; it is logged and passed to the
                // course screen under the extra name "id".
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_courseitemClick, AnalyticsEvent.search_courseitemClickRemark, courseList.get(position).get("courseId"));
                startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", courseList.get(position).get("courseId")));
            }
        });
        ll_courseall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(2);
            }
        });
        //直播
        ll_live = foot.findViewById(R.id.ll_live);
        ll_liveall = foot.findViewById(R.id.ll_liveall);
        tv_live = foot.findViewById(R.id.tv_live);
        recycler_view_live = foot.findViewById(R.id.recycler_view_live);
        adapter_live = new LookliveAdapter1();
        // Live videos use a plain two-column grid; no item click listener is attached to this
        // adapter here.
        GridLayoutManager manager_live = new GridLayoutManager(activity, 2);
        recycler_view_live.setLayoutManager(manager_live);
        manager_live.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_live.setAdapter(adapter_live);
        ll_liveall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(3);
            }
        });
        //活动
        ll_hd = foot.findViewById(R.id.ll_hd);
        ll_hdall = foot.findViewById(R.id.ll_hdall);
        tv_hd = foot.findViewById(R.id.tv_hd);
        recycler_view_hd = foot.findViewById(R.id.recycler_view_hd);
        GridLayoutManager manager3 = new GridLayoutManager(activity, 2);
        recycler_view_hd.setLayoutManager(manager3);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_hd.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));
        adapter_hd = new HuodongAllAdapter(activity, hdList);
        recycler_view_hd.setAdapter(adapter_hd);
        // A row with a non-empty "multitemType" takes both columns, and any other row takes one.
        // For rows [{multitemType:"a"}, {}, {}] the spans are 2, 1, 1, so the first row fills a
        // line and the next two share one. The lookup indexes hdList directly, so it only lines up
        // while the adapter's positions match that list.
        manager3.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (StringUtils.isNotEmpty(hdList.get(position).get("multitemType")))
                    return 2;
                return 1;
            }
        });
        adapter_hd.setOnItemclickListener(new HuodongAllAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Activity rows are keyed by "id", which is both logged and passed to the detail
                // screen.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_hditemClick, AnalyticsEvent.search_hditemClickRemark, hdList.get(position).get("id"));
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", hdList.get(position).get("id")));
            }
        });
        ll_hdall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(4);
            }
        });
        //项目机会
        ll_busi = foot.findViewById(R.id.ll_busi);
        ll_busiall = foot.findViewById(R.id.ll_busiall);
        tv_busi = foot.findViewById(R.id.tv_busi);
        recycler_view_busi = foot.findViewById(R.id.recycler_view_busi);
        adapter_busi = new BusinessAdapter();
        LinearLayoutManager manager4 = new LinearLayoutManager(activity);
        recycler_view_busi.setLayoutManager(manager4);
        manager4.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_busi.setAdapter(adapter_busi);
        adapter_busi.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_busiitemClick, AnalyticsEvent.search_busiitemClickRemark, busiList.get(position).get("id"));
                // Membership is read from the stored int "tempType": any value other than the
                // default -1 opens the detail screen with request code 1001, and a missing value
                // shows the upsell dialog instead.
                if (SharedPreferencesUtils.getInt("tempType", -1) != -1) {
                    //已经是会员
                    startActivityForResult(new Intent(activity, BusinessDetail.class).putExtra("id", busiList.get(position).get("id")), 1001);
                } else {
                    //不是会员
                    new ConfimDialog(activity).builder().setMessage("成为会员，可查看全部生意信息，一键对接项目").setPosText("前往查看").setNeg("暂不考虑").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确定,前往查看
                            SharedPreferencesUtils.commitString("sourcefrom", "7");
                            // Stores "sourcefrom" = "7" before opening the membership web page,
                            // whose query string carries the stored userId (empty if none) and
                            // type 0.
                            startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 0));
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消,暂不考虑
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        // Child-view taps inside a business row go through the same membership check as a
        // whole-row tap, but are not logged as an analytics event.
        adapter_busi.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SharedPreferencesUtils.getInt("tempType", -1) != -1) {
                    //已经是会员
                    startActivityForResult(new Intent(activity, BusinessDetail.class).putExtra("id", busiList.get(position).get("id")), 1001);
                } else {
                    //不是会员
                    new ConfimDialog(activity).builder().setMessage("成为会员，可查看全部生意信息，一键对接项目").setPosText("前往查看").setNeg("暂不考虑").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确定,前往查看
                            SharedPreferencesUtils.commitString("sourcefrom", "7");
                            startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 0));
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消,暂不考虑
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        ll_busiall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(5);
            }
        });
        //商品
        ll_goods = foot.findViewById(R.id.ll_goods);
        ll_goodsall = foot.findViewById(R.id.ll_goodsall);
        tv_goods = foot.findViewById(R.id.tv_goods);
        recycler_view_goods = foot.findViewById(R.id.recycler_view_goods);
        adapter_goods = new Shop2Adapter(activity, goodsList);
        GridLayoutManager manager5 = new GridLayoutManager(activity, 2);
        recycler_view_goods.setLayoutManager(manager5);
        manager5.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_goods.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recycler_view_goods.setAdapter(adapter_goods);
        // Span size comes from the goods adapter's view type: type 1 fills both columns, and every
        // other type takes one.
        manager5.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter_goods.getItemViewType(position);
                if (type == 1) {//占两列
                    return 2;
                } else {//占一列
                    return 1;
                }
            }
        });
        ll_goodsall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainsearchAty)getActivity()).gotoindex(6);
            }
        });
        adapter_goods.setOnItemclickListener(new Shop2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                // Goods rows are keyed by "goodsId", which is logged and passed to the detail
                // screen as "id".
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_shopitemClick, AnalyticsEvent.search_shopitemClickRemark, goodsList.get(position).get("goodsId"));
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id",goodsList.get(position).get("goodsId")));
            }
        });

        // Resetting mHasLoadedOnce lets a rebuilt view load again. If the fragment is not visible
        // yet, this lazyLoad call returns early and a later call does the load.
        mHasLoadedOnce = false;
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    LinearLayout ll_renmai, ll_renmaiall, ll_course, ll_courseall, ll_live, ll_liveall, ll_hd, ll_hdall, ll_busi, ll_busiall, ll_goods, ll_goodsall;
    TextView tv_renmai, tv_course, tv_live, tv_hd, tv_busi, tv_goods;

    /**
     * Requests right away with the new keyword, skipping the lazy-load flags. The callback writes
     * to the bound views, so this needs onCreateView to have run first.
     */
    public void refreshData(String keywords) {
        keyword = keywords;
        esMultiQueryV1();
    }

    /**
     * True only once onCreateView has bound every view the response callback touches.
     */
    private boolean isPrepared;
    /**
     * Set as soon as a request is sent, so lazyLoad sends at most one request per created view.
     */
    boolean mHasLoadedOnce;

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        //防止没有初始化，就加载
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            // Leaves until three things hold: views are bound, the fragment is visible, and
            // nothing has been requested yet for this view.
            return;
        }
        //加载数据
        mHasLoadedOnce = true;
        esMultiQueryV1();
    }

    private void esMultiQueryV1() {
        // The token and userId come from shared preferences and default to empty strings when
        // absent; keyword may be null.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("keyword", keyword);

        //日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        // The copy keeps the token out of the log without removing it from the map that is
        // actually sent.
        logMap.remove("access_token");
        L.e("Map",logMap.toString());

        // Asynchronous call; on Android, Retrofit runs these callbacks on the main thread, which
        // lets them update views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses; that case returns
                // with no toast and no change to the sections.
                if (response.body() == null) return;
                // Stays empty on success, so the toast at the end is shown only for a server error
                // message or a read failure.
                String message = "";
                try {
                    // The body can be read only once; the string is logged and then parsed.
                    String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    // Any business code other than 200 skips every section update and toasts the
                    // server's "message".
                    if (obj.getIntValue("code") != 200) {
                        message = obj.getString("message");
                    } else {
                        //人脉
                        JSONObject obj_renmai = obj.getJSONObject("userParams");
                        // The badge shows the server's count, not the list length. Rows are
                        // replaced only when the returned list is non-empty, so a positive count
                        // with an empty list keeps the previous rows.
                        if (obj_renmai.getIntValue("count") > 0) {
                            ll_renmai.setVisibility(View.VISIBLE);
                            tv_renmai.setText(obj_renmai.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_renmai.getString("userList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                userList.clear();
                                userList.addAll(mlist);
                                // Passes the same field list back in, so the adapter and click
                                // listeners keep sharing one list.
                                adapter.setNewData(userList);
                            }
                        } else {
                            // Users fill the main list, so the header block is hidden and the
                            // previous users are cleared; there is no separate recycler to hide.
                            ll_renmai.setVisibility(View.GONE);
                            userList.clear();
                            adapter.setNewData(userList);
                        }
                        //课程
                        JSONObject obj_course = obj.getJSONObject("courseParams");
                        // Unlike people, a zero course count only hides the section; courseList
                        // keeps its old rows. The live, activity, business and goods sections
                        // below follow the same pattern.
                        if (obj_course.getIntValue("count") > 0) {
                            ll_course.setVisibility(View.VISIBLE);
                            recycler_view_course.setVisibility(View.VISIBLE);
                            tv_course.setText(obj_course.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_course.getString("courseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                courseList.clear();
                                courseList.addAll(mlist);
                                adapter_course.setNewData(courseList);
                            }
                        } else {
                            ll_course.setVisibility(View.GONE);
                            recycler_view_course.setVisibility(View.GONE);
                        }
                        //直播
                        JSONObject obj_live = obj.getJSONObject("videoParams");
                        if (obj_live.getIntValue("count") > 0) {
                            ll_live.setVisibility(View.VISIBLE);
                            recycler_view_live.setVisibility(View.VISIBLE);
                            tv_live.setText(obj_live.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_live.getString("liveVideoList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                liveList.clear();
                                liveList.addAll(mlist);
                                adapter_live.setNewData(liveList);
                            }
                        } else {
                            ll_live.setVisibility(View.GONE);
                            recycler_view_live.setVisibility(View.GONE);
                        }
                        //活动
                        JSONObject obj_hd = obj.getJSONObject("activityParams");
                        if (obj_hd.getIntValue("count") > 0) {
                            ll_hd.setVisibility(View.VISIBLE);
                            recycler_view_hd.setVisibility(View.VISIBLE);
                            tv_hd.setText(obj_hd.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_hd.getString("activityList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                hdList.clear();
                                hdList.addAll(mlist);
                                // The activity adapter already holds hdList, so refilling that
                                // list and notifying is enough.
                                adapter_hd.notifyDataSetChanged();
                            }
                        } else {
                            ll_hd.setVisibility(View.GONE);
                            recycler_view_hd.setVisibility(View.GONE);
                        }
                        //项目机会
                        JSONObject obj_busi = obj.getJSONObject("chanceParams");
                        if (obj_busi.getIntValue("count") > 0) {
                            ll_busi.setVisibility(View.VISIBLE);
                            recycler_view_busi.setVisibility(View.VISIBLE);
                            tv_busi.setText(obj_busi.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_busi.getString("chanceList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                busiList.clear();
                                busiList.addAll(mlist);
                                adapter_busi.setNewData(busiList);
                            }
                        } else {
                            ll_busi.setVisibility(View.GONE);
                            recycler_view_busi.setVisibility(View.GONE);
                        }
                        //商品
                        JSONObject obj_goods = obj.getJSONObject("goodsParams");
                        if (obj_goods.getIntValue("count") > 0) {
                            ll_goods.setVisibility(View.VISIBLE);
                            recycler_view_goods.setVisibility(View.VISIBLE);
                            tv_goods.setText(obj_goods.getIntValue("count") + "");
                            List<Map<String, String>> mlist = JSON.parseObject(obj_goods.getString("goodsList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mlist != null && !mlist.isEmpty()) {
                                goodsList.clear();
                                goodsList.addAll(mlist);
                                // Same as activities: goodsList was passed to the adapter's
                                // constructor, so an in-place refill plus a notify refreshes the
                                // grid.
                                adapter_goods.notifyDataSetChanged();
                            }
                        } else {
                            ll_goods.setVisibility(View.GONE);
                            recycler_view_goods.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    // Reached when reading the body stream fails; the sections keep whatever they
                    // showed before.
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                // message is non-empty only for a non-200 code or a read failure; successful
                // parses show no toast.
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(activity, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failures show a fixed network message and leave every section as it
                // was.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
