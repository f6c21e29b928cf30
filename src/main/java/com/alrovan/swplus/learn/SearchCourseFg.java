/*
 * Shows keyword search results for courses in a vertical list with a header and a footer, and
 * opens the course screen when a row is tapped. Every load goes through esMultiQueryV1, whose tag
 * says whether the reply replaces the rows (1) or appends to them (2). The shared pageNum is set
 * or raised by the caller before each request, and the callback lowers it when a load-more fails.
 * The list field is the one data store: each adapter made in onCreateView is handed that same
 * list, so loaded rows survive a recreated view.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Search results for courses. The keyword comes from the arguments, and results come in pages of 20
 * requested with types "2". The first page loads lazily, pull-to-refresh restarts it, and
 * load-more appends the next page.
 */
public class SearchCourseFg extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Set from the attaching context in onAttach, and used for toasts, analytics, the layout
     * manager and the click intent.
     */
    Activity activity;
    private View mFragmentView;

    CourseSortAdapter adapter;
    /**
     * Becomes true only after onCreateView has bound the views, so lazyLoad cannot send a request
     * before then.
     */
    private boolean isPrepared;
    /**
     * Makes the first lazy load happen once per fragment instance; refresh, load-more and
     * refreshData do not check it.
     */
    boolean mHasLoadedOnce;
    String keyword;
    /**
     * 1-based page index sent as pageIndex. Example: after the first page has loaded, a load-more
     * raises it to 2 before the request goes out.
     */
    int pageNum = 1;
    /**
     * Rows arrive from the server as key/value maps, and the click handler reads courseId from
     * them.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Argument key under which newInstance stores the search keyword and onCreate reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, keyword stays null until refreshData sets one.
        if (getArguments() != null) {
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    public static SearchCourseFg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        SearchCourseFg contentFragment = new SearchCourseFg();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call and reused after that. The
        // adapter, header, footer and listeners below are rebuilt on every call.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.coursesort_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The new adapter gets the existing list, so rows from earlier pages show at once when the
        // view is recreated.
        adapter = new CourseSortAdapter();
        adapter.setNewData(list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The list's parent is passed so the header and footer get layout params, but they are not
        // attached there; the adapter holds them.
        View headView = getLayoutInflater().inflate(R.layout.main_coursesort_view, (ViewGroup) mRecyclerView.getParent(), false);


        adapter.addHeaderView(headView);
        View view = getLayoutInflater().inflate(R.layout.main_coursesort_footview, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(view);

        // position is used as an index into list, and the courseId read there is both logged and
        // passed as the id extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_courseitemClick,
                        AnalyticsEvent.search_courseitemClickRemark, list.get(position).get("courseId"));

                startActivity(new Intent(activity, CourseLearn1Aty.class)
                        .putExtra("id", list.get(position).get("courseId")));
            }
        });
        // isPrepared has to be set before lazyLoad runs, or the first load would be skipped.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                esMultiQueryV1(1);
            }
        });
        // Load-more raises pageNum before the request, so the next page is asked for. The callback
        // lowers it again if that request fails.
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                esMultiQueryV1(2);
            }
        });
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the views are bound, the fragment is visible, and no first load has run
        // yet.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            pageNum = 1;
            esMultiQueryV1(1);
        }
    }

    /**
     * Swaps in a new keyword and reloads from page 1, so earlier rows are replaced when the reply
     * arrives. The reply handler uses refreshlayout and adapter, so onCreateView must have run by
     * then.
     */
    public void refreshData(String s) {
        keyword = s;
        pageNum = 1;
        esMultiQueryV1(1);
    }

    private void esMultiQueryV1(final int tag) {
        Map<String, String> Map = new HashMap<>();
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Map.put("pageSize", "20");
        Map.put("pageIndex", pageNum + "");
        Map.put("types", "2");
        Map.put("keyword", keyword);
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(Map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .esMultiQueryV1(Map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both indicators are stopped, whichever one started this request.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // Retrofit gives a null body for non-2xx replies. This path shows no
                        // toast, and for a load-more it lowers pageNum so the same page is asked
                        // for again.
                        if (null == response.body()) {
                            if (tag == 2) {
                                pageNum--;
                            }
                            return;
                        }
                        String message = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            // A non-200 code keeps the current rows and shows the server's
                            // message.
                            if (jsonObject.getInteger("code") != 200) {
                                message = jsonObject.getString("message");
                                if (tag == 2) {
                                    pageNum--;
                                }
                            } else {
                                // Rows are read from courseParams.courseList, a JSON array string
                                // that is parsed into maps.
                                String str = jsonObject.getJSONObject("courseParams").getString("courseList");
                                List<Map<String, String>> lists = JSON.parseObject(str, new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty first page clears the rows, and an empty later page
                                // keeps them. Either way load-more is turned off and pageNum is
                                // not lowered, so it stays on the empty page until a refresh
                                // resets it to 1.
                                if (lists == null || lists.isEmpty()) {
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.setNewData(list);
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(lists);
                                            adapter.setNewData(list);
                                            // A short first page means nothing more is available.
                                            // Example: 12 rows is fewer than the page size of 20,
                                            // so load-more is disabled.
                                            if (list.size() < 20) {
                                                refreshlayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2:
                                            if (lists.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            list.addAll(lists);
                                            adapter.setNewData(list);
                                            break;

                                    }
                                }
                            }
                        } catch (IOException e) {
                            message = "服务器返回数据失败!";
                            if (tag == 2) {
                                pageNum--;
                            }
                            e.printStackTrace();
                        }
                        // message stays empty on success and on an empty result, so only the
                        // failure paths show a toast.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(activity, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A connection failure stops both indicators and keeps the current rows.
                        // A failed load-more steps pageNum back.
                        if (tag == 2) {
                            pageNum--;
                        }
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();

                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
