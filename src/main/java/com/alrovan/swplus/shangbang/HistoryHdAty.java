/*
 * Shows a paged list of past activities in a recycler view with pull-to-refresh and load-more, and
 * opens an item's web page in WebActivity. initDate wires the adapter to the shared list and loads
 * page 1. Refresh resets pageNum and calls getList(1); load-more increments pageNum and calls
 * getList(2). getList requests 20 rows of page pageNum with the stored token. Tag 1 replaces the
 * list and tag 2 appends to it, and a failed load-more decrements pageNum so the next attempt asks
 * for the same page again.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HistoryhdAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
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

public class HistoryHdAty extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    HistoryhdAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is changed in place and then notified,
     * never reassigned.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Number of the last requested page, starting at 1.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        title.setText("历史活动");
        adapter = new HistoryhdAdapter(HistoryHdAty.this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HistoryHdAty.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and rolled back by getList on failure.
                // With pages 1 and 2 shown, pageNum goes to 3; if that call fails it returns to 2.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new HistoryhdAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int p) {
                // Items without a webPageUrl ignore the click.
                if (StringUtils.isNotEmpty(list.get(p).get("webPageUrl"))) {
                    // pages of the own site get the user id appended as "hdcd"
                    if (list.get(p).get("webPageUrl").contains("portal.example")||list.get(p).get("webPageUrl").contains("portal-test.example")) {
                        // The separator depends on whether a query already exists: "a?x=1" becomes
                        // "a?x=1&hdcd=<userId>", while "a" becomes "a?hdcd=<userId>".
                        if (list.get(p).get("webPageUrl").contains("?")) {
                            Intent intent = new Intent(HistoryHdAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HistoryHdAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                            startActivity(intent);
                        }
                    }else {
                        // Pages on other hosts open with the URL unchanged.
                        Intent intent = new Intent(HistoryHdAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl")).putExtra("flag", "1");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.history_hd);
    }

    @OnClick(R.id.back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * tag 1 means a first load or refresh that replaces the list, and tag 2 means load-more that
     * appends to it. The page sent is the current pageNum.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        // The map is logged before the token is added, so the log line does not contain it.
        L.e(map.toString());
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).overDateActivity(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HistoryHdAty.this == null) {
                    return;
                }
                // Both indicators are stopped whichever gesture started the request, so the one
                // that is showing always ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, a load-more rolls back its page, while a refresh empties the list
                // rather than leaving stale rows.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(HistoryHdAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // A non-200 code leaves the list as it is and shows the server's message.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        msg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> listtemp = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page means no more data, so load-more is turned off. On a
                        // refresh the list is also cleared and the adapter is put into its empty
                        // state.
                        if (listtemp == null || listtemp.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                adapter.setEmpty(true);
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // A non-empty page turns load-more back on, so a refresh after
                            // reaching the end allows paging again.
                            refreshLayout.setEnableLoadMore(true);
                            if (tag == 1) {
                                list.clear();
                                list.addAll(listtemp);
                                adapter.notifyDataSetChanged();
                            } else if (tag == 2) {
                                list.addAll(listtemp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (IOException e) {
                    // Reading the body failed, and the list is left unchanged.
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // msg is set only on a non-200 code or a read failure, so a successful load shows
                // no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(HistoryHdAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HistoryHdAty.this == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a connection failure the list is kept, and only a load-more changes state by
                // rolling back its page.
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(HistoryHdAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
