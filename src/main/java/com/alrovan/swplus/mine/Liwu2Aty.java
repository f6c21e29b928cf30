/*
 * Shows a paged list of records from the findPresentV1 endpoint in a pull-to-refresh RecyclerView.
 * initDate sets up the adapter and both refresh listeners, then loads page 1. Refresh and
 * load-more both call findPresentV1, which reads the shared pageNum and fills the shared list the
 * adapter shows. pageNum is moved before each request and moved back when a load-more fails, so
 * that page can be tried again.
 */
package com.alrovan.swplus.mine;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GiftAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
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
 * 历史礼券
 */
public class Liwu2Aty extends BaseActivity {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    GiftAdapter adapter;
    /**
     * One-based page number sent as "page". Refresh resets it to 1, and load-more increments it
     * before the request.
     */
    int pageNum = 1;

    /**
     * Rows given to the adapter. Refresh replaces its contents and load-more appends to it.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("历史礼券");
        adapter = new GiftAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must come before the call, because findPresentV1 reads pageNum when it
                // builds the request.
                pageNum = 1;
                findPresentV1(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, pageNum is 2. It becomes 3 here and goes
                // back to 2 if the request fails.
                pageNum++;
                findPresentV1(2);
            }
        });
        // Both callbacks close this dialog 500 ms after the reply arrives.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        findPresentV1(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.liwu1_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 加载历史礼券，i 为 1 时刷新，为 2 时加载更多
     */
    private void findPresentV1(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The page size is 20. The refresh branch below turns load-more off when fewer than 20
        // rows come back.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("types", "2");
        // The logged copy leaves out the access token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findPresentV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run in either mode, so the callback does not track which
                // indicator was started.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                if (response.body() == null) {
                    // With no body, the page step is undone and nothing is shown to the user.
                    if (i == 2) pageNum--;
                    return;
                }
                String errorMsg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    if (object.getInteger("code") != 200) {
                        // A non-200 code undoes the page step and shows the server's message as a
                        // toast.
                        if (i == 2) pageNum--;
                        errorMsg = object.getString("message");
                    } else {
                        List<Map<String, String>> resultList = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                        if (resultList != null && !resultList.isEmpty()) {
                            // Load-more is enabled for any non-empty page, and the refresh case
                            // may switch it off again below.
                            refreshlayout.setEnableLoadMore(true);
                            switch (i) {
                                case 1:
                                    list.clear();
                                    list.addAll(resultList);
                                    adapter.setNewData(list);
                                    // Example: a refresh that returns 12 rows disables load-more,
                                    // because a short first page means there is no page 2. A
                                    // refresh that returns 20 rows keeps it on.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (resultList.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        // The whole list is passed to setNewData again after
                                        // appending, so the adapter gets every page loaded so far.
                                        list.addAll(resultList);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else {
                            // An empty refresh clears the rows and installs the empty-state
                            // layout. An empty load-more keeps the rows and leaves pageNum on the
                            // empty page. Load-more is then turned off, and the next refresh
                            // resets pageNum to 1.
                            if (i == 1) {
                                list.clear();
                                View empty_view = LayoutInflater.from(Liwu2Aty.this).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(empty_view);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that can't be read is handled like a failed load-more: the page step
                    // is undone and a generic error is shown.
                    if (i == 2) pageNum--;
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg))UIHelper.showToast(Liwu2Aty.this, errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure restores the page for load-more, stops both indicators, closes
                // the dialog after 500 ms and shows a connection error.
                if (i == 2) pageNum--;
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(Liwu2Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
