/*
 * Shared base for a planet's list pages. A subclass supplies the adapter, the request and what a
 * row opens, and this class does the rest. onCreateView builds the views and calls lazyLoad, which
 * loads page 1 only once, when the views exist and the inherited isVisible flag is set. After
 * that, pull-to-refresh reloads page 1 and load-more asks for the next page. getList merges each
 * 20-row page into list, which is both the adapter's data and the source for row clicks. pageNum
 * is moved before each request and moved back when a load-more fails.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * A list page of a planet in PlanetContextAty (its activities, its courses): 20 rows a page,
 * pulled to refresh and to load more; a row opens its detail.
 */
public abstract class PlanetPageFg extends BaseFragment {

    /**
     * The key under which the planet id is stored in the arguments.
     */
    static final String FRAGMENT_INDEX = "fragment_index";

    Activity activity;
    private String planetId;
    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_empty;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> adapter;
    private final List<Map<String, String>> list = new ArrayList<>();
    /**
     * The page number of the next or current request; it is reset to 1 for a first load or
     * refresh.
     */
    private int pageNum = 1;
    /**
     * Set once the views exist. lazyLoad checks it because getList uses refreshLayout, the
     * recycler and the empty view.
     */
    private boolean isPrepared;
    /**
     * Makes the first load run only once, however often lazyLoad is called later.
     */
    private boolean mHasLoadedOnce;

    /** The page's adapter. */
    abstract BaseQuickAdapter<Map<String, String>, BaseViewHolder> createAdapter();

    /** The page's request for the given parameters. */
    abstract Call<ResponseBody> request(RetrofitService service, Map<String, String> params);

    /** Opens the detail of a row. */
    abstract void open(Map<String, String> row);

    static Bundle arguments(String planetId) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, planetId);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; it is used as the toast and layout manager
        // context.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planetId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.planet_dt_fg, container, false);
        recycler_view = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshlayout);
        ll_empty = view.findViewById(R.id.ll_empty);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        adapter = createAdapter();
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moved ahead before the request and moved back if it fails. For example, a failed
                // page 3 sets it back to 2, so the next load-more asks for page 3 again.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks read from list, the same list handed to the adapter in setNewData, so
                // positions match the shown rows.
                open(list.get(position));
            }
        });
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Returns early if the views are not built, if the page is not visible or if it has loaded
        // before; it is called again when any of these may change.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    /** tag 1 replaces the list (first load or refresh), tag 2 appends the next page. */
    private void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        // Requests always ask for 20 rows a page, numbered from 1.
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);
        L.e(map.toString());
        request(HttpUtil.getInstance().createReq(RetrofitService.class), map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whatever the result, because the same callback serves
                // refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // The missing page is undone only for load-more; a refresh already uses page
                    // 1.
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    JSONObject json = JSON.parseObject(response.body().string());
                    if (json.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        message = json.getString("message");
                    } else {
                        List<Map<String, String>> page = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page turns load-more off. On a first load or refresh it also
                        // empties the list and shows the empty view; on load-more the rows already
                        // shown stay.
                        if (page == null || page.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                recycler_view.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            // Load-more stays off until a later page with rows turns it back on.
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            if (tag == 1) {
                                // On a refresh the old rows are dropped before the new page is
                                // added, so a page is never shown twice.
                                list.clear();
                            }
                            list.addAll(page);
                            recycler_view.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            // Handing over the same list each time keeps the adapter's data and
                            // the click lookup the same list.
                            adapter.setNewData(list);
                        }
                    }
                } catch (IOException e) {
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                // A server message or read error is shown once here; a successful load leaves
                // message empty and shows nothing.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Network failure undoes the load-more page the same way as a server error does.
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
