/*
 * Shows keyword search results for goods in a two-column grid and opens the goods detail screen on
 * a tap. Every load runs through esMultiQueryV1: tag 1 replaces the rows and tag 2 appends to
 * them. pageNum is raised before a load-more and lowered when that load-more fails. Shop2Adapter
 * is built with the list field, and each change to that list is followed by notifyDataSetChanged
 * instead of a new data call.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alrovan.swplus.adapter.Shop2Adapter;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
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
 * Search results for goods in a two-column grid. The keyword comes from the arguments, and results come
 * in pages of 20 requested with types "6".
 */
public class SearchGoodsFg extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Taken from the context in onAttach, and used for the adapter, layout manager, toasts and the
     * detail intent.
     */
    Activity activity;
    private View mFragmentView;

    Shop2Adapter adapter;
    private boolean isPrepared;
    boolean mHasLoadedOnce;
    String keyword;
    /**
     * 1-based page index sent as pageIndex. Example: a load-more from page 2 sends 3, and goes
     * back to 2 if that request fails.
     */
    int pageNum = 1;
    /**
     * Rows arrive as key/value maps, and the click handler reads goodsId from them.
     */
    List<Map<String, String>> list = new ArrayList<>();
    private static final String FRAGMENT_INDEX = "fragment_index";
    boolean imgFlag = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    /**
     * Starts a new search from page 1 with the given keyword, so the reply replaces the current
     * rows. The reply handler touches refreshlayout and adapter, so the view must have been
     * created by then.
     */
    public void refreshData(String s) {
        keyword = s;
        pageNum = 1;
        esMultiQueryV1(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the keyword stored by newInstance; without arguments it stays null until
        // refreshData runs.
        if (getArguments() != null) {
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    public static SearchGoodsFg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        SearchGoodsFg contentFragment = new SearchGoodsFg();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, bound and decorated only once. The adapter and listeners below
        // are set again on every call.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.search_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
            // Inside the one-time block so that recreating the view does not stack a second
            // spacing decoration.
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        }

        // A new adapter over the same list, so rows already loaded stay visible after the view is
        // recreated.
        adapter = new Shop2Adapter(activity,list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity,2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A row whose view type is 1 fills both columns; every other type takes one of the
                // two.
                int type = adapter.getItemViewType(position);
                return type != 1 ? 1 : 2;
            }
        });
        adapter.setOnItemclickListener(new Shop2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // position is used as an index into list, and the goodsId read there is logged and
                // sent as the id extra.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_shopitemClick,
                        AnalyticsEvent.search_shopitemClickRemark, list.get(position).get("goodsId"));
                startActivity(new Intent(activity, ShopDetail1.class)
                        .putExtra("id", list.get(position).get("goodsId")));
            }
        });


        // Must be set before lazyLoad, which would otherwise skip the first request.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                esMultiQueryV1(1);
            }
        });
        // pageNum is raised first so the request names the next page; the callback lowers it if
        // the request fails.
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
        // The first load happens once, and only after the views are bound while the fragment is
        // visible.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            pageNum = 1;
            esMultiQueryV1(1);
        }
    }


    /** tag: 1下拉, 2上拉 **/
    private void esMultiQueryV1(final int tag) {
        // Sends the shared request with types "6" and the current pageNum.
        Map<String, String> Map = new HashMap<>();
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Map.put("pageSize", "20");
        Map.put("pageIndex", pageNum + "");
        Map.put("types", "6");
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
                        // Both indicators are stopped, because this callback does not know which
                        // one is running.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // A null body, which Retrofit gives for non-2xx replies, shows no toast.
                        // For a load-more it lowers pageNum so that page can be retried.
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
                            // getIntValue reads a missing code as 0, so a reply without a code
                            // takes the failure path.
                            if (jsonObject.getIntValue("code") != 200) {
                                message = jsonObject.getString("message");
                                if (tag == 2) {
                                    pageNum--;
                                }
                            } else {
                                // Goods rows come from goodsParams.goodsList, a JSON array string
                                // parsed into maps.
                                String str = jsonObject.getJSONObject("goodsParams").getString("goodsList");
                                List<Map<String, String>> lists = JSON.parseObject(str, new TypeReference<List<Map<String, String>>>() {
                                });
                                // On an empty reply, a first-page load clears the rows and a
                                // load-more keeps them. Load-more is then disabled, and pageNum is
                                // not lowered.
                                if (lists == null || lists.isEmpty()) {
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                        // Marks the adapter empty only if pageNum is still 1 when
                                        // the reply arrives.
                                        if (pageNum == 1) {
                                            adapter.setEmpty(true);
                                        }
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(lists);
                                            adapter.notifyDataSetChanged();
                                            // Fewer than 20 rows on the first page means there is
                                            // no next page. Example: 7 rows disables load-more.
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
                                            adapter.notifyDataSetChanged();
                                            break;

                                    }
                                }
                            }
                        } catch (IOException e) {
                            // Reading the body failed. The toast below shows this message, and a
                            // load-more lowers pageNum.
                            message = "服务器返回数据失败!";
                            if (tag == 2) {
                                pageNum--;
                            }
                            e.printStackTrace();
                        }
                        // Success and empty results leave message empty, so only failures show a
                        // toast.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(activity, message);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A connection failure keeps the current rows. A failed load-more steps
                        // pageNum back so the same page is requested again.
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
