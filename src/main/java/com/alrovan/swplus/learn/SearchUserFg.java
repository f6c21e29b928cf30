/*
 * Shows a paged list of people matching a search keyword and opens a person's homepage when a row
 * is tapped. The keyword comes from newInstance's arguments or later from refreshData. Every query
 * goes through esMultiQueryV1, which reads pageNum and keyword and fills the shared list that the
 * adapter displays. Tag 1 replaces the rows (first load, pull-to-refresh, new keyword) and tag 2
 * appends the next page. pageNum is raised before a load-more request and lowered again when that
 * request fails. The first automatic load waits in lazyLoad until the views are bound and the
 * fragment is visible, and it runs once.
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
import com.alrovan.swplus.adapter.ContactsAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class SearchUserFg extends BaseFragment {
    /**
     * Inflated on the first onCreateView and returned again on later calls, so the views bound to
     * it stay the same.
     */
    private View mFragmentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Arguments key for the search keyword; newInstance writes it and onCreate reads it.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    ContactsAdapter adapter;
    /**
     * Set once onCreateView has bound the views, so lazyLoad does not query before refreshlayout
     * and adapter, which the callbacks use, exist.
     */
    private boolean isPrepared;
    /**
     * Limits the automatic query in lazyLoad to one run; pull-to-refresh and refreshData query
     * regardless of it.
     */
    boolean mHasLoadedOnce;
    Activity activity;
    String keyword;
    /**
     * 1-based page index sent as pageIndex. It is raised before a load-more request and lowered on
     * each failed path of that request, so a retry asks for the same page again.
     */
    int pageNum = 1;
    /**
     * Rows from the server as string maps; the "id" of a tapped row selects the person to open.
     * Every adapter made in onCreateView is given this same list.
     */
    List<Map<String, String>> list = new ArrayList<>();
    boolean imgFlag = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, inflation and intents in callbacks that may run later; the cast
        // requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only fragments built through newInstance carry this argument.
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Stores the search text in the fragment's arguments, so it is available again when the
     * framework recreates the fragment.
     */
    public static SearchUserFg newInstance(String content) {
        SearchUserFg fragment = new SearchUserFg();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; later calls reuse the same view and
        // bound fields.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.search_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is attached on every call and is handed the rows already loaded.
        adapter = new ContactsAdapter();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row's "id" from list by position, records it with the analytics
                // event, then opens PersonHomepageAty with that id and a fixed "from" label.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_useritemClick, AnalyticsEvent.search_useritemClickRemark, list.get(position).get("id"));
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")).putExtra("from", "找人脉搜索"));
            }
        });

        // Marked before calling lazyLoad, so the first query can start right away if the fragment
        // is already visible.
        isPrepared = true;
        lazyLoad();

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and replaces the rows (tag 1).
                pageNum = 1;
                esMultiQueryV1(1);

            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page number is set before the request; esMultiQueryV1 lowers it again
                // if that page does not arrive.
                pageNum++;
                esMultiQueryV1(2);
            }
        });


        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // All three conditions must hold: views bound, fragment visible, no earlier automatic
        // load. Example: a call while isVisible is false returns, and a later call once it is true
        // runs the query.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request is sent, so a second call while the first is still pending starts
        // no new query.
        mHasLoadedOnce = true;
        pageNum = 1;

        esMultiQueryV1(1);

    }

    /**
     * Starts a new search: stores the keyword and reloads page 1, replacing the rows. Its callback
     * uses refreshlayout and adapter, so onCreateView must have run first.
     */
    public void refreshData(String keyword) {
        this.keyword = keyword;
        pageNum = 1;

        esMultiQueryV1(1);
    }

    /**
     * 找人脉
     */
    private void esMultiQueryV1(final int tag) {

        // Parameters: token and user id from shared preferences (empty strings when absent), a
        // page size of 20 that the short-page check below relies on, the current pageNum and
        // keyword, and types fixed at "1". Tag 1 replaces the rows and tag 2 appends.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageSize", "20");
        map.put("pageIndex", "" + pageNum);
        map.put("types", "1");
        map.put("keyword", keyword);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());

        // The call is asynchronous, and each callback ends both the refresh and the load-more
        // animation, so neither outcome leaves the layout spinning.
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // With no body, the rows stay as they are, a load-more page is stepped
                        // back and no toast is shown.
                        if (response.body() == null) {
                            if (tag == 2) {
                                pageNum--;
                            }
                            return;
                        }
                        // Collects a message to toast at the end; it stays empty on success.
                        String des = "";
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject mjson = JSON.parseObject(str);
                            // Any code other than 200 keeps the current rows and shows the
                            // server's message.
                            if (mjson.getIntValue("code") != 200) {
                                des = mjson.getString("message");
                                if (tag == 2) {
                                    pageNum--;
                                }
                            } else {
                                // On success the rows are read from userParams.userList as a list
                                // of string maps.
                                JSONObject jsonObject = mjson.getJSONObject("userParams");
                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("userList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // A non-empty page turns load-more back on, since an earlier short
                                // or empty page may have turned it off.
                                if (list1 != null && !list1.isEmpty()) {
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            // A first page with fewer than 20 rows is the last
                                            // one. Example: 12 rows turn load-more off, while
                                            // exactly 20 leave it on, and scrolling then requests
                                            // page 2.
                                            if (list.size() < 20) {
                                                refreshlayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2:
                                            if (list1.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            // Adds the new page below the rows already shown.
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            break;


                                    }
                                } else {
                                    // An empty first page clears the old results, so a new keyword
                                    // leaves no stale rows; an empty later page keeps the rows.
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.setNewData(list);

                                        //在这里塞一个空布局进去
                                        if (pageNum == 1){
                                            // Callers set pageNum to 1 before each tag 1 request,
                                            // so the empty layout is inflated, with no parent, and
                                            // handed to the adapter when a fresh search finds
                                            // nobody.
                                            View view=LayoutInflater.from(activity).inflate(R.layout.empty_layout,null);
                                            adapter.setEmptyView(view);
                                        }
                                    }
                                    // An empty page means there is nothing further, so load-more
                                    // is turned off for both tags.
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed: a load-more page is stepped back and a
                            // generic error toast is shown.
                            if (tag == 2) {
                                pageNum--;
                            }
                            des = "服务器返回数据失败!";
                        }
                        // No toast on success, because des is still empty.
                        if (StringUtils.isNotEmpty(des)) {
                            UIHelper.showToast(activity, des);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        // The rows stay as they are, and a load-more page is stepped back so the
                        // next attempt asks for the same page again.
                        if (tag == 2) {
                            pageNum--;
                        }
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
