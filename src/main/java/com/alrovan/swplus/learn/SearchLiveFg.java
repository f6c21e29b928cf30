/*
 * Shows search results for a keyword as a two-column grid, loaded page by page through the same
 * search call as SearchHdFg. It sends a different types value and reads its rows from
 * videoParams.liveVideoList. The keyword comes from the newInstance arguments or from refreshData.
 * onCreateView wires the grid and pull-to-refresh, and lazyLoad triggers the first query once the
 * view exists and the fragment is visible. esMultiQueryV1 either replaces the shared list (tag 1)
 * or appends to it (tag 2), hands the list to the adapter with setNewData, and shows a placeholder
 * layout for an empty first page.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link SearchLiveFg#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchLiveFg extends BaseFragment {
    /**
     * Host activity stored in onAttach and used for the layout manager, for inflating the empty
     * view and for toasts.
     */
    Activity activity;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Root view reused across onCreateView calls so that inflation and binding happen only once.
     */
    private View mFragmentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Becomes true at the end of onCreateView; before that, lazyLoad returns without querying.
     */
    private boolean isPrepared;
    /**
     * Prevents lazyLoad from repeating the first query after it has run once.
     */
    boolean mHasLoadedOnce;
    String keyword;
    /**
     * Last page requested: reset to 1 on refresh, raised before load more and lowered again when
     * that request fails.
     */
    int pageNum = 1;
    /**
     * Rows shown by the adapter; the list is cleared and refilled in place and passed to
     * setNewData after each change.
     */
    List<Map<String, String>> list = new ArrayList<>();
    LookliveAdapter1 adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    public static SearchLiveFg newInstance(String str) {
        SearchLiveFg tabFragment = new SearchLiveFg();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, str);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * Replaces the keyword and reloads page 1; the result replaces the current rows.
     */
    public void refreshData(String keyword) {
        this.keyword = keyword;
        pageNum = 1;
        esMultiQueryV1(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle saveInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.search_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter and layout manager are built on every call, even when the cached view is
        // reused; setNewData hands the new adapter the existing rows, so earlier results stay
        // visible.
        adapter = new LookliveAdapter1();
        GridLayoutManager mgr = new GridLayoutManager(activity, 2);
        mgr.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // Flagged ready only now that the views and adapter exist, then the first load is
        // attempted.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                esMultiQueryV1(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page; the callback undoes this increment on any failure, so
                // the same page is retried.
                pageNum = pageNum + 1;
                esMultiQueryV1(2);
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // The initial load runs at most once, after the view is built and while the fragment is
        // visible; isVisible is inherited from BaseFragment.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        this.pageNum = 1;
        esMultiQueryV1(1);
    }

    /**
     * Builds the search parameters, sends them asynchronously and applies the reply in the
     * callback; tag 1 means refresh and tag 2 means load more.
     */
    private void esMultiQueryV1(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Requests pages of 20 rows; a refreshed page with fewer rows turns load more off.
        map.put("pageSize", "20");
        map.put("pageIndex", pageNum + "");
        map.put("types", "3");
        map.put("keyword", keyword);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators stop, since either gesture may have started this request.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String msg = "";
                // Missing body: return without a toast, only restoring pageNum for load more.
                if (response.body() == null) {
                    if (tag == 2) pageNum = pageNum - 1;
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getIntValue("code") == 200) {
                        // The rows are read from videoParams.liveVideoList and parsed into one
                        // string map per grid cell.
                        JSONObject activityparams = json.getJSONObject("videoParams");
                        List<Map<String, String>> list1 = JSON.parseObject(activityparams.getString("liveVideoList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty result disables load more; on a refresh it also clears the old
                        // rows.
                        if (list1 == null || list1.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                                // The empty placeholder is inflated and attached only for a
                                // first-page refresh result.
                                if (pageNum==1){
                                    View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                    adapter.setEmptyView(view);
                                }
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1://加载刷新
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    // For example, 7 rows on page 1 means there is no further
                                    // page, so load more is switched off; 20 rows leave it on.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2://加载更多
                                    if (list1.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                            }
                        }

                    } else {
                        // The server rejected the request: keep its message for the toast and give
                        // back a load-more page.
                        if (tag == 2) pageNum = pageNum - 1;
                        msg = json.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum = pageNum - 1;
                    // The body could not be read, so a fixed error toast replaces the server
                    // message.
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failure: stop both indicators, roll back a load-more increment and
                // show the network error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum = pageNum - 1;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
