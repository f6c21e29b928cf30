/*
 * Fragment that shows a paged list from one of two endpoints, chosen by the billType argument.
 * newInstance stores that argument and onCreate reads it back. onCreateView builds the matching
 * adapter, wires pull-to-refresh and load-more to getList, and calls lazyLoad so the first page
 * loads only once the view is ready and visible. getList either replaces (tag 1) or appends (tag
 * 2) rows in the shared list, and it rolls pageNum back when a load-more request fails. The host
 * activity must implement UpdateInfo.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.alrovan.swplus.adapter.PlanetBill2Adapter;
import com.alrovan.swplus.adapter.PlanetBillAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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
 * Paged list page. billType "1" selects planetOrder with PlanetBillAdapter and reports totalAmount
 * to the host. Any other value selects planetSettlementList with PlanetBill2Adapter.
 */
public class PlanetbillFg extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    BaseQuickAdapter adapter;
    /**
     * Rows behind the adapter. A refresh replaces the contents and a load-more appends to them, so
     * the list grows across pages until the next refresh.
     */
    List<Map<String, String>> list = new ArrayList<>();
    String billType;
    /**
     * One-based page index sent as "page". It is raised before a load-more request and lowered
     * again if that request fails, so it stays at the last page that actually loaded.
     */
    int pageNum = 1;
    Activity activity;
    private boolean isPrepared;
    /**
     * Set by lazyLoad so the automatic first load happens once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    private UpdateInfo listterner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UpdateInfo makes onAttach throw, so the fragment cannot
        // be attached to it.
        activity = (Activity) context;
        if (activity instanceof UpdateInfo) {
            this.listterner = (UpdateInfo) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * The string passed here becomes billType in onCreate.
     */
    public static PlanetbillFg newInstance(String res) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, res);
        PlanetbillFg fragment = new PlanetbillFg();
        fragment.setArguments(bundle);
        return fragment;
    }


    private static final String FRAGMENT_INDEX = "fragment_index";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            billType = getArguments().getString(FRAGMENT_INDEX);
        }

    }

    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused on later calls, but the adapter and listeners
        // below are rebuilt every time onCreateView runs.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_bill_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        if ("1".equals(billType)) {
            adapter = new PlanetBillAdapter();
        } else {
            adapter = new PlanetBill2Adapter();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1 and requests with tag 1, which replaces the rows.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more advances the page before requesting with tag 2, which appends rows.
                pageNum++;
                getList(2);
            }
        });


        // Marks the view as ready before lazyLoad runs, because lazyLoad returns early without
        // this flag.
        isPrepared = true;
        lazyLoad();

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold: the view is built, the fragment is visible, and nothing
        // has loaded yet. Otherwise nothing happens, and a later call can retry.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    public void getList(final int tag) {
        Map<String, String> pram = new HashMap<>();
        pram.put("length", "20");
        // Example: after two load-mores pageNum is 3, so "page" is sent as "3".
        pram.put("page", "" + pageNum);
        pram.put("access_token", SharedPreferencesUtils.getString("token", ""));
        pram.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // the access token is left out of the log
        Map<String, String> logged = new HashMap<>(pram);
        logged.remove("access_token");
        L.e(logged.toString());
        Call<ResponseBody> call;
        if ("1".equals(billType)) {
            call = HttpUtil.getInstance().createReq(RetrofitService.class).planetOrder(pram);
        } else {
            call = HttpUtil.getInstance().createReq(RetrofitService.class).planetSettlementList(pram);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both the refresh and the load-more indicators are finished, whichever tag
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // A null body, which Retrofit gives for a non-2xx reply, empties the list and
                // shows a failure toast even on load-more. It also undoes a load-more page
                // increment.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jo = JSON.parseObject(string);
                    // Only code 200 counts as success. Any other code toasts the server's
                    // "message" and rolls back a load-more page.
                    if (jo.getInteger("code") == 200) {

                        List<Map<String, String>> list1 = JSON.parseObject(jo.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A non-empty page turns load-more back on and shows the list. Tag 1
                        // replaces the rows and tag 2 appends them.
                        if (list1 != null && !list1.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            recycler_view.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty page turns load-more off. On a refresh it also clears the
                            // rows and shows the empty view; on a load-more the existing rows
                            // stay.
                            if (tag == 1) {
                                list.clear();
                                recycler_view.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Only a first-page load of the billType "1" list sends totalAmount to the
                        // host through UpdateInfo.
                        if (tag==1&&billType.equals("1")){
                            listterner.update(jo.getString("totalAmount"));
                        }
                    } else {
                        msg = jo.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    // Reading the body can throw IOException. In that case this sets the toast
                    // text and rolls back a load-more page.
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so a toast appears only for a server error code or a
                // failed read.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                // A connection failure keeps the current rows and only rolls back a load-more
                // page.
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Implemented by the host activity, as onAttach requires. update receives the totalAmount
     * value.
     */
    public interface UpdateInfo {
        void update(String url);
    }
}
