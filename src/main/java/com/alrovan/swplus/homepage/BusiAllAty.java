/*
 * Shows one user's items as a paged list, using the user id from the "id" intent extra and 20
 * items per request. chanceTypeList sends the request, and its tag picks what happens to the
 * result: 1 replaces the list (first load and pull-to-refresh), 2 appends to it (load more).
 * pageNum is shared by the listeners and the callbacks. It is raised before a load-more request
 * and lowered again when that request fails, so the same page is asked for next time. Tapping a
 * row opens BusinessDetail with that row's "id".
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusiMyAdapter;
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
import retrofit2.Response;

public class BusiAllAty extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    BusiMyAdapter adapter;
    /**
     * Rows for the adapter; each map needs an "id" entry for the item click to pass on.
     */
    List<Map<String, String>> list = new ArrayList<>();

    Activity activity;
    String id,flag;
    /**
     * 1-based page number; chanceTypeList reads it as the "page" parameter.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("TA发布的全部生意");
        id = getIntent().getStringExtra("id");
        adapter = new BusiMyAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the call because the request reads pageNum when it builds its
                // parameters.
                pageNum = 1;
                chanceTypeList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Worked case: pageNum 3 becomes 4 for this request; if it fails, a callback
                // lowers it back to 3.
                pageNum++;
                chanceTypeList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes this activity's list, which is the list handed to the
                // adapter.
                startActivity(new Intent(BusiAllAty.this,BusinessDetail.class).putExtra("id", list.get(position).get("id")));

            }
        });
        // The first load takes the same path as a pull-to-refresh.
        pageNum = 1;
        chanceTypeList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.busi_all_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
    }

    private void chanceTypeList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", id);
        // Page size; the check below for fewer than 20 rows depends on this value.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("types", "1");
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).chanceTypeList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run whichever action started the request, and each clears its
                // own indicator.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit gives a null body for an unsuccessful HTTP response; the page is rolled
                // back and no toast is shown.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                String message = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject obj = JSON.parseObject(json);
                    // Any code other than 200 counts as failure: the server's message is toasted
                    // and a load-more page is rolled back.
                    if (obj.getInteger("code") != 200) {
                        message = obj.getString("message");
                        if (tag == 2) pageNum--;

                    } else {
                        // The "list" entry is read as a string and parsed a second time into row
                        // maps.
                        List<Map<String, String>> tempList = JSON.parseObject(obj.getString("list"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        if (tempList != null && !tempList.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(tempList);
                                    adapter.setNewData(list);
                                    // Fewer than 20 rows means this is the last page, so 13 rows
                                    // on a refresh turn load-more off.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (tempList.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    // An appended page leaves load-more enabled, even if it is
                                    // short, so the end shows up only when a later page comes back
                                    // empty.
                                    list.addAll(tempList);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty result on refresh clears the rows and shows the empty
                            // layout. On load more, pageNum stays on the empty page, but load-more
                            // is turned off until a refresh resets it.
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout,null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reached when reading the response body fails; a load-more page is rolled
                    // back as in the other failure paths.
                    message = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                // message stays empty on success, so a toast appears only for a server or read
                // failure.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: stops both indicators, rolls back a load-more page and shows a
                // connection toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
