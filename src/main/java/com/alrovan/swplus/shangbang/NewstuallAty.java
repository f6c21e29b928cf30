/*
 * Shows a paged list of new students fetched from the server, with pull-to-refresh and load-more,
 * and opens a tapped row's target URL in WebActivity. initDate builds the adapter over the shared
 * list, wires row clicks and both refresh gestures, then requests page 1. getList sends the
 * current pageNum, and its callback replaces the list for tag 1 or appends to it for tag 2.
 * pageNum is the only paging state: load-more advances it before the request, and each failure
 * path rolls it back so the next attempt asks for the same page again.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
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
import com.alrovan.swplus.adapter.NewstuAdapter;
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
import retrofit2.Response;

public class NewstuallAty extends Base1Activity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows behind the adapter, one map per record parsed from the response's data array and read
     * by keys such as targetUrl and id. The list is changed in place and then notifyDataSetChanged
     * is called.
     */
    List<Map<String, String>> list = new ArrayList<>();
    NewstuAdapter adapter;
    /**
     * Page number sent with the next request; a refresh resets it to 1.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        title.setText("新同学");

        // The adapter must exist before getList runs, because every response path calls
        // notifyDataSetChanged on it.
        adapter = new NewstuAdapter(this, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows with an empty or missing targetUrl ignore taps.
                if (StringUtils.isNotEmpty(list.get(i).get("targetUrl"))) {
                    // links on the app's own hosts carry the user id as "hdcd"
                    if (isOwnHost(list.get(i).get("targetUrl"))) {
                        // Picks the separator so the user id joins any existing query. For
                        // example, page?a=1 becomes page?a=1&hdcd=<userId>, while page alone
                        // becomes page?hdcd=<userId>. The userId preference defaults to empty,
                        // which gives hdcd= with no value.
                        if (list.get(i).get("targetUrl").contains("?")) {
                            Intent intent = new Intent(NewstuallAty.this, WebActivity.class).putExtra("url", list.get(i).get("targetUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1001").putExtra("shopid", list.get(i).get("id"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NewstuallAty.this, WebActivity.class).putExtra("url", list.get(i).get("targetUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1001").putExtra("shopid", list.get(i).get("id"));
                            startActivity(intent);
                        }
                    } else {
                        // Other hosts get the URL unchanged, so the user id is not sent to them.
                        // flag and shopid are passed the same way in all three branches.
                        Intent intent = new Intent(NewstuallAty.this, WebActivity.class).putExtra("url", list.get(i).get("targetUrl")).putExtra("flag", "1001").putExtra("shopid", list.get(i).get("id"));
                        startActivity(intent);
                    }
                }
            }
        });

        pageNum = 1;
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and, through tag 1, replaces the list.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request so getList sends the next page, and the
                // failure paths in the callback subtract it back. Example: pageNum 3 makes
                // load-more send page 4; if that fails, pageNum returns to 3.
                pageNum += 1;
                getList(2);
            }
        });
    }

    /**
     * Compares only the parsed host, case-insensitively, against two fixed names. A URL without a
     * host, such as a relative path, parses to a null host and counts as foreign.
     */
    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && ("www.campus.example".equalsIgnoreCase(host) || "beta.campus.example".equalsIgnoreCase(host));
    }

    @Override
    public void setView() {
        setContentView(R.layout.newstu_aty);
    }

    /**
     * The generated binding routes the back view here, and the only action is finishing the
     * activity.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Requests 20 records of page pageNum with the stored token. Tag 1 replaces the list, tag 2
     * appends, and any other tag leaves the rows unchanged on success. The call is asynchronous,
     * so pageNum must already hold the wanted page when this is called.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");//每页展示的记录条数
        map.put("page", pageNum + "");//当前第几页
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findNewStudentList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (NewstuallAty.this == null) {
                    return;
                }
                // Both indicators are closed because the callback does not know which gesture
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, a failed load-more undoes its page increment, while a failed
                // refresh empties the list instead of keeping stale rows.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum -= 1;
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(NewstuallAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error_msg = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // Only code 200 counts as success; any other code shows the server's message
                    // and, for load-more, rolls back pageNum.
                    if (jsonObject.getInteger("code") == 200) {
                        // The data field is parsed as an array of string maps; a null or empty
                        // result goes to the else branch.
                        List<Map<String, String>> list_body = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list_body != null && !list_body.isEmpty()) {
                            // Load-more is switched back on for any non-empty page, undoing a
                            // disable from an earlier empty page.
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1: {
                                    list.clear();
                                    list.addAll(list_body);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                                case 2: {
                                    list.addAll(list_body);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                                default: {
                                }
                                break;
                            }
                        } else {
                            // An empty page clears the list on refresh but keeps the rows on
                            // load-more. In both cases load-more is switched off, since there is
                            // nothing further to fetch.
                            if (tag == 1) {
                                list.clear();
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        error_msg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum -= 1;
                        }
                    }
                } catch (IOException e) {
                    // Reading the body stream can throw. That case is handled like a failed
                    // response, including the load-more rollback.
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum -= 1;
                    }
                }
                if (StringUtils.isNotEmpty(error_msg)) {
                    UIHelper.showToast(NewstuallAty.this, error_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (NewstuallAty.this == null) {
                    return;
                }
                // On a network failure both indicators close, a load-more rollback restores
                // pageNum and a connection toast is shown, while a refresh failure keeps the
                // current rows.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum -= 1;
                }
                UIHelper.showToast(NewstuallAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
