/*
 * Shows a paged list of search results for a keyword passed in the launching Intent, with
 * pull-to-refresh and load-more. initDate sets up the adapter and listeners and requests page 1.
 * Refresh resets pageNum to 1 and calls getList(1); load-more raises pageNum first and calls
 * getList(2). The getList callback either replaces (tag 1) or extends (tag 2) list, and keeps
 * list1 at one false flag per row for the adapter. On a null body, a non-200 code, an IO error or
 * a network failure, a load-more call lowers pageNum again.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.find.DynamicdetailAty;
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

public class DtSearchAty extends Base1Activity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Result rows as string maps; the item click handler reads the row's "id" value to open the
     * detail screen.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One false flag per row of list, rebuilt or extended in step with it and passed to the
     * adapter through setList after each change.
     */
    private List<Boolean> list1 = new ArrayList<>();
    DongtailvAdapter adapter;
    /**
     * Page number sent with each request; it starts at 1, is raised before a load-more request and
     * is lowered again when that request fails.
     */
    int pageNum = 1;
    String keyword;

    @Override
    protected void initDate() {
        // The keyword extra serves both as the screen title and as the search term of every
        // request.
        keyword = getIntent().getStringExtra("keyword");
        title.setText(keyword);
        adapter = new DongtailvAdapter(this, list);
        listview.setAdapter(adapter);
        pageNum = 1;
        // The first load takes the same replace path as a pull-to-refresh.
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                pageNum = 1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // pageNum is raised before the call because getList reads it when building the
                // map; for example, with page 3 shown, load-more asks for page 4 and drops back to
                // 3 on failure.
                pageNum++;
                getList(2);
            }
        });

        adapter.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int index) {
                // index is a position in list, which backs the adapter, so that row's id goes to
                // the detail screen.
                startActivity(new Intent(DtSearchAty.this, DynamicdetailAty.class).putExtra("id", list.get(index).get("id")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.dtsearch_aty);
    }

    @OnClick(R.id.back)
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * tag selects how results are merged: 1 replaces the list and 2 appends to it; only tag 2
     * rolls pageNum back on failure.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        // Pages hold 20 rows.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("keyword", keyword);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).listForSearchMore(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (DtSearchAty.this == null) {
                    return;
                }
                // Both spinners are stopped whichever of them started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String message = "";
                // A missing body empties the list even on a load-more, so rows already shown are
                // dropped.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    list1.clear();
                    adapter.setList(list1);
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(DtSearchAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject dataJson = JSON.parseObject(json);
                    if (dataJson.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        message = dataJson.getString("message");
                    } else {
                        // data is read as a JSON array of flat objects, each turned into a map of
                        // string values.
                        List<Map<String, String>> list2 = JSON.parseObject(dataJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list2 != null && !list2.isEmpty()) {
                            // A non-empty page turns load-more back on, since an earlier empty
                            // page may have turned it off.
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(list2);
                                    list1.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list.addAll(list2);
                                    for (int i = 0; i < list2.size(); i++) {
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // An empty page clears the list only on a fresh load; on load-more it
                            // keeps the rows, turns load-more off and leaves pageNum one past the
                            // last non-empty page.
                            if (tag == 1) {
                                list.clear();
                                list1.clear();
                                adapter.setList(list1);
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                // message is set only by a non-200 reply or an IO error, so a successful load
                // shows no toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(DtSearchAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (DtSearchAty.this == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // For a load-more, the page increment is undone so the next attempt asks for the
                // same page.
                if (tag == 2) pageNum--;
                UIHelper.showToast(DtSearchAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
