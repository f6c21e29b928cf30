/*
 * Shows a paged list of followers for the user whose id arrives in the intent extra "id", fetched
 * through RetrofitService.findFollowerList. initDate binds a RecyclerView to a GuanzhuAdapter over
 * the shared list, loads the first page, and wires pull-to-refresh to getList(1), which replaces
 * the list, and load-more to getList(2), which appends to it. pageNo is state shared between the
 * listeners and the callbacks: the listeners set it before each request, and on an append the
 * null-body, non-200, IOException and onFailure paths step it back down. Tapping a row opens
 * PersonHomepageAty for that row's user.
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

public class FensiActivity extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GuanzhuAdapter adapter;
    /**
     * Backing data for the adapter, changed only in place (clear/addAll) so the adapter built on
     * it in initDate keeps seeing the current rows.
     */
    List<Map<String,String>> list=new ArrayList<>();
    String id="";
    /**
     * One-based page index sent as "page"; the load-more listener raises it before the request is
     * sent.
     */
    int pageNo=1;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @Override
    protected void initDate() {
        id=getIntent().getStringExtra("id");
        title.setText("粉丝");
        adapter=new GuanzhuAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // First load runs with pageNo still at its initial 1, so it behaves like a refresh.
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the tag 1 request so a refresh always fetches the first page again
                // and replaces the rows.
                pageNo=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from 2 to 3 to fetch page 3; each failure path
                // in getList takes it back to 2 so the next attempt retries the same page.
                pageNo++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new GuanzhuAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // position indexes the shared list, so the row's "fromUserId" value is passed on
                // as the "id" extra.
                startActivity(new Intent(FensiActivity.this,PersonHomepageAty.class).putExtra("id",list.get(position).get("fromUserId")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.fensi_aty);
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
     * tag 1 replaces the list and tag 2 appends to it; the request pairs the stored token and user
     * id with the viewed user's id as toUserId, asking for 30 rows of page pageNo.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId",SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId",id);
        map.put("length","30");
        map.put("page",pageNo+"");
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        RetrofitService getMsgListService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = getMsgListService.findFollowerList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped on every response because either gesture may have
                // started this request.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A null body empties the list even when only appending, and the page counter
                    // is stepped back for an append.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (tag == 2) {
                        pageNo--;
                    }
                    UIHelper.showToast(FensiActivity.this, "服务器返回数据失败!");
                } else {
                    String errerData = "";
                    try {
                        // The body can be read only once and the read may throw IOException, which
                        // is caught below.
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int responseCode = jsonObject.getInteger("code");
                        // Any code other than 200 makes the server's msg field the text shown in
                        // the toast at the end.
                        if (responseCode != 200) {
                            errerData = jsonObject.getString("msg");
                            if (tag == 2) {
                                pageNo--;
                            }
                        } else {
                                switch (tag) {
                                    case 1:
                                        // Rows come from the "attentionList" field, each parsed as
                                        // a map of string keys to string values.
                                        List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("attentionList"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        if (list2 != null && !list2.isEmpty()) {
                                            list.clear();
                                            list.addAll(list2);
                                            adapter.notifyDataSetChanged();
                                            empty_layout.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // A page shorter than the requested 30 is treated as
                                            // the last one: 12 rows turn load-more off, while
                                            // exactly 30 keeps it on and a later empty page turns
                                            // it off.
                                            if(list2.size()<30){
                                                refreshLayout.setEnableLoadMore(false);
                                            }else {
                                                refreshLayout.setEnableLoadMore(true);
                                            }
                                        } else {
                                            // An empty first page clears old rows and swaps the
                                            // RecyclerView for the empty-state layout.
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);
                                            empty_layout.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 2:
                                            List<Map<String, String>> list3 = JSON.parseObject(jsonObject.getString("attentionList"), new TypeReference<List<Map<String, String>>>() {
                                            });
                                            // An empty appended page only turns load-more off;
                                            // pageNo keeps the raised value.
                                            if (null != list3 && !list3.isEmpty()) {
                                                list.addAll(list3);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        break;
                                }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        errerData = "服务器返回数据失败!";
                        if (tag == 2) {
                            pageNo--;
                        }
                    }
                    // errerData stays empty on success, so a toast appears only for a server
                    // message or a read failure.
                    if (StringUtils.isNotEmpty(errerData)) {
                        UIHelper.showToast(FensiActivity.this, errerData);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Undo the load-more increment so the failed page is requested again next time.
                if (tag == 2) {
                    pageNo--;
                }
                UIHelper.showToast(FensiActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
}
