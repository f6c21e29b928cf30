/*
 * Activity that lists the user's play records from courseRecordList in pages of 20. initDate sets
 * the title, attaches an adapter over the shared list, and loads page 1. It then wires refresh
 * (reload from page 1) and load-more (append the next page). Tapping a row opens one of two detail
 * screens, depending on whether the row has a schoolTime. getList rolls pageNo back when a
 * load-more request fails, so the next load-more retries the same page.
 */
package com.alrovan.swplus.mine;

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
import com.alrovan.swplus.adapter.PlayrecordAdapter1;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.LearnClassDetail;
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

public class PlayrecordActivity extends Base1Activity {
    PlayrecordAdapter1 adapter;
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page index sent as "page". It is raised before each load-more request.
     */
    int pageNo = 1;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected void initDate() {

        title.setText("播放记录");
        // getList edits this list in place and then calls notifyDataSetChanged.
        adapter = new PlayrecordAdapter1(PlayrecordActivity.this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first page is requested right away, without waiting for a pull.
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new PlayrecordAdapter1.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int pos) {
                // A row with a non-empty schoolTime opens LearnClassDetail with that time and its
                // campId. Any other row opens CourseLearn1Aty with freeAccept and courseId.
                if (StringUtils.isNotEmpty(list.get(pos).get("schoolTime"))) {
                    startActivity(new Intent(PlayrecordActivity.this, LearnClassDetail.class)
                            .putExtra("time", list.get(pos).get("schoolTime"))
                            .putExtra("id", list.get(pos).get("campId")));
                }else{
                    startActivity(new Intent(PlayrecordActivity.this, CourseLearn1Aty.class)
                            .putExtra("hasAccept", list.get(pos).get("freeAccept"))
                            .putExtra("id", list.get(pos).get("courseId")));
                }
            }
        });
    }


    @Override
    public void setView() {
        setContentView(R.layout.play_record);
    }

    /**
     * Only back is handled, and it closes the activity.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String id = "";
    public void getList(final int tag) {
        Map<String, String> pram = new HashMap<>();
        pram.put("access_token", SharedPreferencesUtils.getString("token",""));
        pram.put("userId", SharedPreferencesUtils.getString("userId",""));
        // This page size of 20 matches the check below that decides whether more pages exist.
        pram.put("length", "" + 20);
        pram.put("page", pageNo + "");
        // the access token is left out of the log
        Map<String, String> logged = new HashMap<>(pram);
        logged.remove("access_token");
        L.e(logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseRecordList(pram).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a non-2xx reply the rows are dropped with no toast, and the adapter is
                // notified.
                if (response.body() == null) {
                    // A failed load-more still undoes its page increment.
                    if (tag == 2) pageNo--;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jo = JSON.parseObject(string);
                    // Success is code 200. Other codes take their text from "msg" and roll back a
                    // load-more page.
                    if (jo.getInteger("code") == 200) {

                        switch (tag) {
                            case 1:
                                List<Map<String, String>> data = JSON.parseObject(jo.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (data != null && !data.isEmpty()) {
                                    list.clear();
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                    // A short first page means nothing more to load. For example,
                                    // 12 rows turns load-more off, while exactly 20 keeps it on.
                                    if (data.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty first page clears the old rows and stops load-more.
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                break;
                            case 2:
                                List<Map<String, String>> data2 = JSON.parseObject(jo.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // A load-more page is appended. An empty page turns load-more off
                                // but leaves pageNo advanced. A short but non-empty page leaves
                                // load-more on, so only the next, empty page turns it off.
                                if (data2 != null && !data2.isEmpty()) {
                                    list.addAll(data2);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    } else {
                        msg = jo.getString("msg");
                        if (tag == 2) pageNo--;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body can throw. This sets the toast text and rolls back a
                    // load-more page.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) pageNo--;
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PlayrecordActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On a connection failure the existing rows stay and only the page counter is
                // restored.
                if (tag == 2) pageNo--;
                UIHelper.showToast(PlayrecordActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
