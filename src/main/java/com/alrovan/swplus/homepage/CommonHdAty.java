/*
 * Shows the activities that the signed-in user and another user, whose id comes from the "id"
 * intent extra, have both joined, in a two-column grid with pull-to-refresh and load-more paging
 * of 20 per request. initDate sets up the grid and the listeners and loads page 1. allActivityList
 * fetches a page, changes the shared list in place and calls notifyDataSetChanged on the adapter
 * that was built with that list. Load-more raises pageNum before a request, and the callback
 * lowers it again when that request fails. Tapping a card opens its detail screen with the
 * activity's id.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HuodongAll2Adapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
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

public class CommonHdAty extends BaseActivity {
    Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    HuodongAll2Adapter adapter;
    String id;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("共同参加的活动");
        id = getIntent().getStringExtra("id");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));
        // Built with list; allActivityList only changes list in place and then calls
        // notifyDataSetChanged on this adapter.
        adapter = new HuodongAll2Adapter(activity, list);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemclickListener(new HuodongAll2Adapter.OnItemclickListener() {
            @Override
            public void onItemClickListener(View view, int i) {
                // Position i indexes straight into list, the only data this screen shows.
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", list.get(i).get("id")));
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1.
                pageNum = 1;
                allActivityList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the call so the request carries the next page number.
                pageNum++;
                allActivityList(2);
            }
        });
        pageNum = 1;
        allActivityList(1);
    }

    /**
     * Page of the latest request. After two load-mores it is 3; a failed third load-more raises it
     * to 4 and the callback brings it back to 3.
     */
    int pageNum = 1;
    /**
     * Every activity loaded so far, page after page in the order the server returns them.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.common_hd_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    // tag 1: refresh, tag 2: load the next page
    private void allActivityList(int tag) {
        // Asks for 20 shared activities at pageNum, using the token and user id kept in shared
        // preferences.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        map.put("length", "20");
        map.put("page", pageNum + "");
        // Logs a copy with the access token removed; the sent map keeps it.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).mutualActivityList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Indicators and the loading dialog close before the null-body early return, so
                // none stays open.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                LoadingActivityDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    // A failed load-more takes back its page increment; a refresh needs no
                    // rollback.
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") == 200) {
                        // A refresh clears the old items before parsing, so an empty first page
                        // leaves an empty grid; load-more keeps them.
                        if (tag == 1) {
                            list.clear();
                        }
                        List<Map<String, String>> list_search = JSON.parseObject(jsonObject.getString("mutualActivityList")
                                , new TypeReference<List<Map<String, String>>>() {
                                });
                        // A missing or empty page switches load-more off.
                        if (list_search == null || list_search.isEmpty()) {
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.addAll(list_search);
                                    // Only a first page is measured: fewer than 20 items switches
                                    // load-more off. Later pages keep it on until a request comes
                                    // back empty.
                                    if (list_search.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (list_search.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);

                                        return;
                                    } else {
                                        list.addAll(list_search);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs for both empty and filled results, so a refresh that cleared list
                        // is also shown.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any code other than 200 shows the server's message and takes back a
                        // load-more's increment.
                        msg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed: a fixed error toast, plus the same page rollback.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: indicators and dialog closed, page rolled back for load-more,
                // and a connection-error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                LoadingActivityDialog.closeLoadDialog();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
