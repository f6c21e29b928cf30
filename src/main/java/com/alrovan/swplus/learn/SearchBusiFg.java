/*
 * Shows one paged list of search results for a keyword that is given at creation or later through
 * refreshData. Every load goes through esMultiQueryV1. It posts the token, user id, keyword and
 * page with types 5, and in its callback it either replaces the shared list (mode 1) or appends to
 * it (mode 2), rolling pageNum back when a next-page load fails. lazyLoad holds back the first
 * load until the view exists and the fragment is visible; after that, pull-to-refresh and
 * load-more drive further requests. A tap on a row or a row child shows a membership dialog or
 * opens the item's detail screen, depending on the stored tempType.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.alrovan.swplus.adapter.BusinessAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.VipWebAty;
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

public class SearchBusiFg extends BaseFragment {


    /**
     * Argument key under which newInstance stores the keyword that onCreate reads back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @BindView(R.id.recycler_view)RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
     BusinessAdapter adapter;
    /**
     * 1-based page index sent as pageIndex; it is advanced before a next-page request and stepped
     * back if that request fails.
     */
    int pageNum = 1;
    /**
     * Set at the end of onCreateView; lazyLoad waits on it so no request is sent before
     * refreshlayout and the adapter exist.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad send at most one request over the fragment's life; later loads come from
     * refreshData and the refresh layout.
     */
    boolean mHasLoadedOnce;
    /**
     * Cached so a recreated view reuses the inflated layout and binds its views only once.
     */
    private View mFragmentView;

    String keyword;
    Activity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, keyword stays null and the request is sent with a null keyword.
            keyword = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Replaces the keyword and reloads from page 1; the view must already be created, since the
     * callback uses adapter and refreshlayout.
     */
    public void refreshData(String s) {
        keyword =s;
        pageNum = 1 ;
        esMultiQueryV1(1);
    }

    public static SearchBusiFg newInstance(String res) {

        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        SearchBusiFg fragment = new SearchBusiFg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single list shared by the adapter and the request callback; the click listeners use
     * positions to index into it, so it must match what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.search1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is made on every onCreateView but given the same list, so rows loaded
        // earlier survive when the view is recreated.
        adapter = new BusinessAdapter();
        adapter.setNewData(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_busiitemClick, AnalyticsEvent.search_busiitemClickRemark, list.get(position).get("id"));
                // A missing tempType reads as -1, so a user with no stored value gets the dialog
                // instead of the detail page.
                if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                    new ConfimDialog(activity).builder()
                            .setMessage("成为会员，可查看全部生意信息，一键对接项目")
                            .setPosText("前往查看")
                            .setNeg("暂不考虑")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stores "7" under sourcefrom before the page opens; the
                                    // stored userId is appended to the page address, or an empty
                                    // string if none is stored.
                                    SharedPreferencesUtils.commitString("sourcefrom", "7");
                                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }else {
                    // Opens the detail screen with request code 1001, passing the row's "id"
                    // value.
                    startActivityForResult(new Intent(activity, BusinessDetail.class).putExtra("id",list.get(position).get("id")), 1001);
                }

            }
        });
        // Child views of a row get the same membership check as the row itself, but without the
        // analytics event.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                    new ConfimDialog(activity).builder()
                            .setMessage("成为会员，可查看全部生意信息，一键对接项目")
                            .setPosText("前往查看")
                            .setNeg("暂不考虑")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesUtils.commitString("sourcefrom", "7");
                                    startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                }else {
                    startActivityForResult(new Intent(activity, BusinessDetail.class).putExtra("id",list.get(position).get("id")), 1001);

                }

            }
        });
        isPrepared = true;
        // Called only after isPrepared is set, so the first load can run now if the fragment is
        // already visible.
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and replaces the list.
                pageNum = 1;
                esMultiQueryV1(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1, pageNum becomes 2 and pageIndex "2" is sent; if that
                // request fails, the callback puts it back to 1.
                pageNum = pageNum + 1;
                esMultiQueryV1(2);
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns until the view is prepared, the isVisible flag is set and no load has happened
        // yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        esMultiQueryV1(1);
    }



    // i: 1 = refresh first page, 2 = load next page
    private void esMultiQueryV1(int i) {


        // Every request field is a string; pageSize 20 is also the threshold used below to decide
        // whether more pages exist.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageSize", "20");
        map.put("pageIndex", pageNum + "");
        map.put("types", "5");
        map.put("keyword", keyword);

        // Only the copy loses the token, so the request still carries it while the log line does
        // not.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQueryV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished on every response, since either a refresh or a
                // load-more may be pending.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String erroMsg = "";
                // A null body, as Retrofit gives for an error status, ends without a toast; a
                // failed next-page load still restores pageNum.
                if (response.body() == null) {
                    if (i == 2) {
                        pageNum--;
                    }
                    return;
                }
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Any code other than 200 shows the server's message and leaves the current
                    // list as it is.
                    if (jsonObject.getIntValue("code") != 200) {
                        erroMsg = jsonObject.getString("message");
                        if (i == 2) {
                            pageNum--;
                        }
                    } else {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("chanceParams");
                        // Results sit under chanceParams.chanceList and are parsed into a list of
                        // string maps; each row's "id" is the value the click handlers pass on.
                        List<Map<String, String>>  list11 =JSON.parseObject(jsonObject1.getString("chanceList"), new TypeReference<List<Map<String, String>>>() {});
                        // On an empty result, a refresh clears the list and shows the empty
                        // layout, while a next-page load keeps the list and the advanced pageNum;
                        // both cases turn load-more off.
                        if (list11 == null || list11.isEmpty()) {

                            if (i == 1) {
                                list.clear();
                                adapter.setNewData(list);
                                if (pageNum == 1) {
                                    View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                    adapter.setEmptyView(view);
                                }
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (i) {
                                case 1:
                                    list.clear();
                                    list.addAll(list11);
                                    adapter.setNewData(list);
                                    // Example: a refresh returning 15 rows (fewer than pageSize
                                    // 20) turns load-more off; exactly 20 leaves it on, so one
                                    // more request may come back empty.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);

                                    }
                                    break;
                                case 2:
                                    if (list11.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    } else {
                                        // Appends the new page, and setNewData gets the same list,
                                        // so the adapter shows every page loaded so far.
                                        list.addAll(list11);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {

                    // Reading the body failed, so a next-page load steps pageNum back and a
                    // generic message is shown.
                    e.printStackTrace();
                    if (i == 2) {
                        pageNum--;
                    }
                    erroMsg = "服务器返回数据失败!";
                }
                // erroMsg stays empty on success and on empty results, so a toast appears only for
                // a server error code or a read failure.
                if (StringUtils.isNotEmpty(erroMsg)) {
                    UIHelper.showToast(activity, erroMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the indicators stop, a next-page load restores pageNum so
                // the next load-more asks for the same page, and a connection message is shown.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (i == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
