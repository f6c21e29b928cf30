/*
 * Lists search results for the keyword in the "content" intent extra, 20 per page, with
 * pull-to-refresh and load-more. initDate gives the keyword to the adapter, wires the refresh
 * listeners and the row tap, and sends the first request. esUserQuery fetches a page and either
 * replaces the shared list (tag 1) or appends to it (tag 2), then asks the adapter to redraw.
 * pageNo is raised before a load-more request and lowered when that request fails. Tapping a row
 * opens PersonHomepageAty with that row's id.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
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
import com.alrovan.swplus.adapter.TongxueAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

/**
 * 搜索更多
 */
public class Searchmore1Aty extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Built from list, a "2" argument and the keyword; it is redrawn with notifyDataSetChanged
     * after each change to list.
     */
    TongxueAdapter adapter;

    List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page index sent as pageIndex. It is raised before load-more and lowered when that
     * page fails, so a retry asks for the same page again.
     */
    public int pageNo = 1;
    /**
     * Search keyword from the intent; null when the extra is missing.
     */
    String content;

    @Override
    protected void initDate() {
        title.setText("更多");

        content = getIntent().getStringExtra("content");
        adapter = new TongxueAdapter(Searchmore1Aty.this, list, "2");
        listView.setAdapter(adapter);
        adapter.setKeyWord(content);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over at page 1 and replaces the rows.
                pageNo = 1;
                esUserQuery(content, 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page number is set before the request, and esUserQuery steps it back if
                // the page fails.
                pageNo++;
                esUserQuery(content, 2);
            }
        });

        // Initial request for page 1, filling the still-empty list.
        esUserQuery(content, 1);
        //listview点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // userType only picks a branch. Every branch, including a missing or unrecognised
                // type, opens PersonHomepageAty with the row's "id".
                if (StringUtils.isNotEmpty(list.get(position).get("userType"))) {
                    switch (list.get(position).get("userType")) {
                        case "1":
                            startActivity(new Intent(Searchmore1Aty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
                            break;

                        case "4":
                        case "5":
                        case "2":
                            List<Map<String, String>> comList = new ArrayList<>();
                            comList.add(list.get(position));
                            startActivity(new Intent(Searchmore1Aty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
                            break;

                        default:
                            startActivity(new Intent(Searchmore1Aty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
                            break;
                    }
                } else {
                        startActivity(new Intent(Searchmore1Aty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));

                }
            }
        });
    }

    @Override
    public void setView() {
        // The layout supplies the title, back button, refresh layout and list that the binding
        // class looks up by id.
        setContentView(R.layout.search_more);
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    /**
     * 初始化搜索数据
     */
    private void esUserQuery(String content, final int tag) {
        // Parameters: user id and token from shared preferences, the current pageNo, a page size
        // of 20 that the short-page check relies on, and the keyword passed in. Tag 1 replaces the
        // rows and tag 2 appends.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageIndex", pageNo + "");
        map.put("pageSize", "20");
        map.put("keyword", content);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        // The request is asynchronous; both callbacks stop the refresh and load-more animations.
        HttpUtil.getInstance().createReq(RetrofitService.class).esUserQuery(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The list is made visible on every response, whatever its content.
                        listView.setVisibility(View.VISIBLE);

                        // A response with no body clears all rows, even on load-more, and steps
                        // back a load-more page; no toast is shown.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            if (tag == 2) {
                                pageNo--;
                            }
                            return;
                        }
                        String des = "";
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject mjson = JSON.parseObject(str);
                            // A code other than 200 keeps the rows, shows the server's message and
                            // steps back a load-more page.
                            if (mjson.getInteger("code") != 200) {
                                des = mjson.getString("message");
                                if (tag == 2) {
                                    pageNo--;
                                }
                            } else {
                                // Rows are under data.data; when the outer data object is missing,
                                // only load-more is turned off.
                                JSONObject jsonObject = mjson.getJSONObject("data");
                                if (jsonObject != null) {
                                    List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                                    if (list1 != null && !list1.isEmpty()) {
                                        // Any non-empty page turns load-more back on, undoing an
                                        // earlier short-page shutoff.
                                        refreshLayout.setEnableLoadMore(true);
                                        switch (tag) {
                                            case 1:
                                                // Replacing the rows means a refresh also drops any
                                                // pages appended earlier.
                                                list.clear();
                                                list.addAll(list1);
                                                adapter.notifyDataSetChanged();
                                                //小于20条数据 不显示更多
                                                if (list1.size() < 20) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                break;
                                            case 2:
                                                if (list1.size() == 0) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                    return;
                                                }
                                                // Adds the next page below the rows already loaded.
                                                list.addAll(list1);
                                                adapter.notifyDataSetChanged();
                                                break;
                                        }
                                    } else {
                                        // An empty page keeps the current rows and turns load-more
                                        // off.
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            // Reading the body failed: the rows stay, a generic error toast is
                            // shown and a load-more page is stepped back.
                            e.printStackTrace();
                            des = "服务器返回数据失败!";
                            if (tag == 2) {
                                pageNo--;
                            }
                        }
                        // des is still empty on success, so no toast is shown then.
                        if (StringUtils.isNotEmpty(des)) {
                            UIHelper.showToast(Searchmore1Aty.this, des);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failure keeps the current rows, steps back a load-more page and reports
                        // the connection error.
                        if (tag == 2) {
                            pageNo--;
                        }
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(Searchmore1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
