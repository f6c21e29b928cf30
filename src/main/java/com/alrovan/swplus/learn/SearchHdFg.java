/*
 * Shows search results for one keyword as a two-column grid, fetched page by page from the search
 * endpoint, and opens a detail screen when a cell is tapped. The keyword arrives through the
 * newInstance arguments or later through refreshData. onCreateView wires the grid, the adapter and
 * the pull-to-refresh callbacks, then lazyLoad starts the first query once the view is ready and
 * visible. Every load goes through esMultiQueryV1, whose tag says whether the reply replaces the
 * shared list (1) or is appended to it (2). pageNum tracks the last page asked for and is rolled
 * back when a load-more attempt fails.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.alrovan.swplus.adapter.HuodongAllAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHdFg extends BaseFragment {
    /**
     * Host activity captured in onAttach and used as the context for the layout manager, adapter,
     * toasts and the detail intent.
     */
    Activity activity;
    /**
     * Argument key under which newInstance stores the keyword and onCreate reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Root view kept across onCreateView calls so the layout is inflated and bound only once.
     */
    private View mFragmentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Set at the end of onCreateView; lazyLoad does nothing until then because the views and
     * adapter do not exist yet.
     */
    private boolean isPrepared;
    /**
     * Set by the first lazyLoad that passes its checks, so later visibility changes do not repeat
     * the initial query.
     */
    boolean mHasLoadedOnce;
    String keyword;
    /**
     * Page last requested: 1 after any refresh, raised before each load-more request and lowered
     * again if that request fails.
     */
    int pageNum =1;
    /**
     * Result rows shared with the adapter and read by the span lookup and the click handler; the
     * list is cleared and refilled in place, never replaced.
     */
    List<Map<String,String>> list = new ArrayList<>();
    HuodongAllAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }
    /**
     * Switches to a new keyword and reloads from page 1, replacing whatever the list holds once
     * the reply arrives.
     */
    public void refreshData(String  keyword){
        this.keyword = keyword;
        pageNum = 1;
        esMultiQueryV1(1);
    }

    public static SearchHdFg newInstance(String str) {
        SearchHdFg tabFragment = new SearchHdFg();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, str);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle saveInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.search2_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
            // Added only inside the first-inflation branch, so repeated onCreateView calls do not
            // stack decorations on the cached RecyclerView.
            mRecyclerView.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));//设置位移
        }
        // The layout manager, adapter and listeners are set on every call, even when the cached
        // view is reused; the new adapter wraps the same list, so rows loaded earlier stay.
        GridLayoutManager mgr =new GridLayoutManager(activity,2);
        mgr.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mgr);

        adapter = new HuodongAllAdapter(activity,list);
        mRecyclerView.setAdapter(adapter);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // A row with a non-empty "multitemType" value fills both columns; any other row
                // takes one of the two.
                if (StringUtils.isNotEmpty(list.get(position).get("multitemType"))) {
                    return 2;
                } else
                return 1;
            }
        });
        adapter.setOnItemclickListener(new HuodongAllAdapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int posion) {
                // Logs the tap with the item id before opening the detail screen, which receives
                // the same id as its "id" extra.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_hditemClick, AnalyticsEvent.search_hditemClickRemark,
                        list.get(posion).get("id"));
                startActivity(new Intent(activity,HuodongDetail.class)
                        .putExtra("id",list.get(posion).get("id")));
            }
        });
        // Marked ready only after the views and adapter exist, then lazyLoad is tried in case the
        // fragment is already visible.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull-to-refresh restarts from the first page and replaces the list.
                    pageNum = 1;
                    esMultiQueryV1(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; if the request fails the callback lowers pageNum again.
                // For example, a failed step from page 3 to 4 leaves pageNum at 3, so the next
                // pull asks for page 4 again.
                pageNum = pageNum+1;
                esMultiQueryV1(2);
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Runs the first query at most once, and only when the view is built and the fragment is
        // visible; isVisible comes from BaseFragment.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        this.pageNum = 1;
        esMultiQueryV1(1);
    }
    /**
     * Sends one search request for the current keyword and pageNum and applies the reply
     * asynchronously; tag 1 replaces the list and tag 2 appends to it.
     */
    private void esMultiQueryV1(  final int tag) {
        Map<String,String> map = new HashMap<>();
        // Credentials come from shared preferences and are sent as empty strings when none are
        // stored.
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // The page size of 20 is also the threshold used below to decide whether a refreshed list
        // can have more pages.
        map.put("pageSize","20");
        map.put("pageIndex",pageNum+"");
        map.put("types","4");
        map.put("keyword",keyword);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped because this callback does not know which gesture
                // started the request.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String msg = "";
                // An empty body ends quietly: no toast, the list is untouched, and a load-more
                // attempt gives its page number back.
                if (response.body()==null){
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getIntValue("code") == 200) {
                        // The rows sit in activityParams.activityList and are parsed into string
                        // maps, one per grid item.
                        JSONObject activityparams = json.getJSONObject("activityParams");
                        List<Map<String, String>> list1 = JSON.parseObject(activityparams.getString("activityList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // No rows ends paging; on a refresh the old rows are also cleared, so
                        // results from an earlier keyword do not remain.
                        if (list1==null||list1.isEmpty()){
                            if (tag ==1 ){
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }else{
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag){
                                case 1://加载刷新
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                    // A first page shorter than 20 rows means there is nothing
                                    // further: 12 rows disables load more right away, while
                                    // exactly 20 keeps it on.
                                    if (list.size()<20){
                                        refreshlayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2://加载更多
                                    if (list1.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }

                    } else {
                        // A non-200 code shows the server's message and, for load more, restores
                        // pageNum.
                        msg = json.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    // Reading the body failed, so the fixed error toast below is shown instead of
                    // a server message.
                    msg = "服务器返回数据失败!";
                }
                // Only failure paths set msg, so successful loads show no toast.
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity,msg);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: stop both indicators, undo a load-more page increment and show
                // the connection error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

}
