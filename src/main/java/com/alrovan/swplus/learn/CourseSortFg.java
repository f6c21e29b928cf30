/*
 * Shows one category's courses as a paged list with pull-to-refresh and load-more. newInstance
 * stores the category key and a flag in the arguments, and onCreate reads them back. onCreateView
 * builds the list with a header and footer, then lets lazyLoad fetch page 1 once the view is ready
 * and visible. courseCategory sends the key, a page size of 20, the page number and a sort type.
 * Tag 1 replaces the list, tag 2 appends to it, and a failed load-more steps pageNum back. For key
 * "100" the header offers a time or popularity sort that reloads from page 1.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseSortAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 课程分类
 * */
public class CourseSortFg extends BaseFragment {
    //Fragment 下标
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Key for the sort flag. FRAGMENT_INDEX carries the category key, read back into courseSort.
     */
    private static final String FRAGMENT_INDEX1 = "fragment_index1";

    //宿主activity
    Activity activity;
    // 列表
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Its refresh and load-more indicators are closed on every response, whichever one started the
     * request.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    //RecyclerViewAdapter
    CourseSortAdapter adapter;
    /**
     * A 1-based page number sent as "page". It rises before each load-more and falls back when
     * that load fails.
     */
    int pageNum = 1;
    /**
     * The backing list handed to the adapter; item clicks read the course id from it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();

    //缓存的根布局
    private View mFragmentView;
    //视图已初始化
    private boolean isPrepared;
    //只加载一次
    boolean mHasLoadedOnce;
    //课程分类
    String courseSort;
    //为2时默认按热度排序
    int flag = 0;

    /**
     * These views live in the header inflated in onCreateView, not in the fragment's root layout.
     */
    LinearLayout ll_sort_type;
    LinearLayout ll_time;
    ImageView iv_time;
    TextView tv_time;
    TextView tv_redu;
    //查询类型
    String type = "1";
    // 判断图片方向
    boolean imgFlag = true;

    /**
     * fragment与activity产生关联是  回调这个方法
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        // The activity is kept as the context for the layout manager, intents, analytics and
        // toasts.
        super.onAttach(context);
        //获取到activity的上下文
        activity = (Activity) context;
    }

    /**
     * 初始化的时候调用的方法
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseSort stays null and flag stays 0.
        if (getArguments() != null) {
            courseSort = getArguments().getString(FRAGMENT_INDEX);
            flag = getArguments().getInt(FRAGMENT_INDEX1);
        }
    }

    //Fragment with arguments ,writing with factory methods
    public static CourseSortFg newInstance(String s,int i) {
        // These keys match the ones read in onCreate: the string is the category key and the int
        // is the flag.
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, s);
        args.putInt(FRAGMENT_INDEX1, i);
        CourseSortFg fragment = new CourseSortFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is inflated and bound only once and then reused. The adapter, header and
        // footer below are still rebuilt on each call.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.coursesort_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        adapter = new CourseSortAdapter();
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        //排序方式HeadView
        View headView = getLayoutInflater().inflate(R.layout.main_coursesort_view, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addHeaderView(headView);
        ll_sort_type = headView.findViewById(R.id.ll_sort_type);
        ll_time = headView.findViewById(R.id.ll_time);
        iv_time = headView.findViewById(R.id.iv_time);
        tv_time = headView.findViewById(R.id.tv_time);
        tv_redu = headView.findViewById(R.id.tv_redu);

        // Only category "100" shows the sort bar. Flag 2 preselects popularity there by setting
        // type "0" and highlighting that option.
        if ("100".equals(courseSort)) {
            if (2 == flag) {
                type = "0";
                ll_time.setBackground(null);
                tv_time.setTextColor(Color.parseColor("#3F4041"));
                tv_redu.setBackgroundResource(R.drawable.ll_white20_bg);
                tv_redu.setTextColor(Color.parseColor("#276EFF"));
            }
            ll_sort_type.setVisibility(View.VISIBLE);
            // From popularity, a tap selects time and keeps the current direction: type "1" if
            // imgFlag is true, "2" otherwise. From time, a tap flips the direction. For example,
            // type "1" with imgFlag true becomes imgFlag false, the up arrow and type "2".
            ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(type)) {
                        ll_time.setBackgroundResource(R.drawable.ll_white20_bg);
                        tv_time.setTextColor(Color.parseColor("#276EFF"));
                        tv_redu.setBackground(null);
                        tv_redu.setTextColor(Color.parseColor("#3F4041"));
                        if (imgFlag) {
                            type = "1";
                        } else {
                            type = "2";
                        }
                    } else {
                        if (imgFlag) {
                            imgFlag = !imgFlag;
                            iv_time.setImageResource(R.mipmap.icon_time_up);
                            type = "2";
                        } else {
                            imgFlag = !imgFlag;
                            iv_time.setImageResource(R.mipmap.icon_time_down);
                            type = "1";
                        }
                    }
                    // The page resets to 1 and tag 1 is used, so the newly ordered results replace
                    // the list.
                    pageNum = 1;
                    courseCategory(1);
                }
            });
            tv_redu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting popularity always reloads, even if it is already selected.
                    type = "0";
                    ll_time.setBackground(null);
                    tv_time.setTextColor(Color.parseColor("#3F4041"));
                    tv_redu.setBackgroundResource(R.drawable.ll_white20_bg);
                    tv_redu.setTextColor(Color.parseColor("#276EFF"));
                    pageNum = 1;
                    courseCategory(1);
                }
            });
        }else {
            // Other categories hide the bar, and type keeps its default "1".
            ll_sort_type.setVisibility(View.GONE);
        }

        //footView
        View footView = getLayoutInflater().inflate(R.layout.main_coursesort_footview, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(footView);

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is logged as an analytics event with the course id, then the course
                // opens with that id as the "id" extra.
                UIHelper.collectEventLog(activity, AnalyticsEvent.course_sortitem, AnalyticsEvent.course_sortitemRemark, list.get(position).get("courseId"));
                Intent recommendAty = new Intent(activity, CourseLearn1Aty.class).putExtra("id", list.get(position).get("courseId"));
                startActivity(recommendAty);
            }
        });


        // The view is marked ready only after the list and header are set up, so lazyLoad can
        // start the first request.
        isPrepared = true;
        // Loads here only if the fragment is also visible. Otherwise the load waits for a later
        // lazyLoad call.
        lazyLoad();

        //下拉刷新
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets to page 1 and replaces the list.
                pageNum = 1;
                courseCategory(1);
            }
        });
        //上拉加载
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum rises before the request, and every failure path for tag 2 lowers it
                // again.
                pageNum++;
                courseCategory(2);
            }
        });

        return mFragmentView;
    }

    //懒加载
    @Override
    protected void lazyLoad() {
        // The inherited visibility flag is checked too. mHasLoadedOnce is never reset, so the
        // automatic first load runs at most once per instance.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //加载列表
        mHasLoadedOnce = true;
        pageNum = 1;
        courseCategory(1);
    }

    //课程分类
    private void courseCategory(final int tag) {
        //设置网络请求参数
        Map<String, String> map = new HashMap<>();
        // The same token and user id as the activity's request, plus the category key, sort type
        // and paging.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        //课程分类
        map.put("courseSort", courseSort);
        //每页的数量
        map.put("length", "20");
        //当前第几页
        map.put("page", pageNum + "");
        //查询类型
        map.put("type", type);

        L.e("Map", map.toString());

        // tag says how to apply the result: 1 replaces the list, 2 appends to it.
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseCategory(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // An empty body only undoes a load-more page step and shows no toast.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    // A non-200 code keeps the current list and shows the server's message.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        msg = jsonObject.getString("message");
                    } else {
                        String string = jsonObject.getString("list");

                        List<Map<String, String>> list1 = JSON.parseObject(string, new TypeReference<List<Map<String, String>>>() {});
                        // No items means nothing more to load. On a first-page load the list is
                        // also cleared, so an empty category shows no rows.
                        if (list1 == null || list1.isEmpty()){
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                            return;
                        }
                        // Any non-empty page turns load-more back on, for example after a refresh.
                        refreshlayout.setEnableLoadMore(true);
                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(list1);
                                adapter.setNewData(list);
                                // A first page shorter than the page size of 20 means there are no
                                // more pages. With 13 items, load-more is switched off.
                                if (list.size() < 20){
                                    refreshlayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:
                                if (list1.size() == 0){
                                    refreshlayout.setEnableLoadMore(false);
                                    return;
                                }
                                // Appended pages are not size-checked, so load-more stays on until
                                // a later page comes back empty.
                                list.addAll(list1);
                                adapter.setNewData(list);
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so a load-more page step is undone and a generic
                    // error toast follows.
                    if (tag == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Both indicators are closed and a load-more page step is undone before the
                // connection error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
