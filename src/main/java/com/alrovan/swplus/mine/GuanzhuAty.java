/*
 * Shows a paged list of the users that the user passed in the "id" extra follows, with
 * pull-to-refresh and load-more through SmartRefreshLayout. initDate wires the adapter to the
 * shared list and loads page 1. The refresh and load-more listeners move pageNo before calling
 * getList, and getList rolls pageNo back when a load-more fails. Tapping a row opens
 * PersonHomepageAty for that row's toUserId. A cancel action calls attention and, on success,
 * removes that row from list.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.GuanzhuAdapter;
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

public class GuanzhuAty extends Base1Activity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;

    GuanzhuAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * Uses the bound views, so binding must already have filled title, recyclerView and
     * refreshLayout. The list and page state start at their field initialisers: an empty list and
     * page 1.
     */
    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        title.setText("关注");

        adapter = new GuanzhuAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        // Only when the viewed id equals the stored "userId" does the adapter get setList(true).
        // For anyone else's list the adapter keeps its default.
        if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
            adapter.setList(true);
        }

        // The first load goes through the refresh path (tag 1), so an empty result shows
        // empty_layout instead of the list.
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 before loading, so a refresh after several load-mores
                // replaces the whole list with the first 30 entries.
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request. getList lowers it again on every failure
                // path of tag 2, so a failed load-more retries the same page next time.
                pageNo++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new GuanzhuAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Positions from the adapter are read against this activity's list, so list and
                // adapter must stay in step for the right toUserId to be opened.
                startActivity(new Intent(GuanzhuAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("toUserId")));
            }
        });
        adapter.setOnItemCancelListener(new GuanzhuAdapter.OnItemCancel() {
            @Override
            public void onItemCancel(View view, int position) {
                // The loading dialog opened here is closed in both callbacks of attention.
                LoadingDialog.getInstance(GuanzhuAty.this).showLoadDialog("");
                attention(list.get(position).get("toUserId"), position);
            }
        });
    }

    /**
     * Shared row data, each entry a string map with at least "toUserId". A tag 1 load replaces it,
     * a tag 2 load appends to it, and a successful attention call removes from it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Filled from the "id" extra and sent as toUserId in getList, so the list shown belongs to
     * this user and not to the signed-in one.
     */
    String id = "";

    /**
     * Sends the current user as fromUserId and the row's user as toUserId to the attention
     * endpoint. A position of -1 skips the row removal, leaving the list untouched.
     */
    public void attention(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("toUserId", id);
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).attention(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closed before any check, so the early return on a null body still leaves
                        // no dialog showing.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null)
                            return;

                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            // The error text here comes from the "message" key. getList reads
                            // "msg" instead.
                            if (json.getInteger("code") != 200) {
                                msg = json.getString("message");
                            } else {
                                UIHelper.showToast(GuanzhuAty.this, "取消关注");
                                if (position != -1) {
                                    list.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    // Rebinding the rows from position onward keeps their
                                    // positions matching list after the shift. Without it, later
                                    // clicks could read the wrong map.
                                    adapter.notifyItemRangeChanged(position, list.size());
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(GuanzhuAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(GuanzhuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    public void setView() {
        setContentView(R.layout.fensi_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 1-based page number sent as "page". It is shared by the refresh and load-more listeners and
     * by the rollback in getList.
     */
    int pageNo = 1;

    /**
     * tag 1 replaces list (first load or refresh). tag 2 appends the next page. Any other tag
     * still closes the indicators but changes no data.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        // Page size 30. This must match the 30 checked after a tag 1 load, or load-more will be
        // switched wrongly.
        map.put("length", "30");
        map.put("page", pageNo + "");
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findAttentionList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Both indicators are finished whichever one started the request, so
                        // neither spinner is left running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body clears the list for either tag. For tag 2 it also undoes the
                        // page increment.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            if (tag == 2) {
                                pageNo--;
                            }
                            return;
                        }

                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            if (json.getInteger("code") != 200) {
                                // A non-200 code shows the "msg" text, and a failed load-more
                                // steps pageNo back.
                                msg = json.getString("msg");
                                if (tag == 2) {
                                    pageNo--;
                                }
                            } else {
                                switch (tag) {
                                    case 1:
                                        List<Map<String, String>> list1 = JSON.parseObject(json.getString("attentionList"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        // A null or empty first page clears the rows, turns off
                                        // load-more and swaps the RecyclerView for empty_layout.
                                        if (list1 == null || list1.isEmpty()) {
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);
                                            empty_layout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        } else {
                                            list.clear();
                                            list.addAll(list1);
                                            adapter.notifyDataSetChanged();
                                            empty_layout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // Example: a first page of 12 rows is fewer than 30,
                                            // so load-more is disabled. A page of exactly 30
                                            // enables it, on the chance that page 2 exists.
                                            if (list1.size() < 30) {
                                                refreshLayout.setEnableLoadMore(false);
                                            } else {
                                                refreshLayout.setEnableLoadMore(true);
                                            }
                                        }
                                        break;
                                    case 2:
                                        list1 = JSON.parseObject(json.getString("attentionList"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        // A non-empty page is appended. An empty page means the
                                        // end was reached, so load-more is turned off and pageNo
                                        // keeps its raised value.
                                        if (list1 != null && !list1.isEmpty()) {
                                            list.addAll(list1);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                            // A failed read of the body counts as a failed load-more, so the page
                            // increment is undone here as well.
                            if (tag == 2) {
                                pageNo--;
                            }
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(GuanzhuAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure finishes both indicators and, for tag 2, undoes the
                        // page increment. The list is left as it was.
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) {
                            pageNo--;
                        }
                        UIHelper.showToast(GuanzhuAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
