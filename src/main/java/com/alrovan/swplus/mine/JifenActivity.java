/*
 * Shows a paged list of records fetched with findAllPage, using 30 rows per page and the stored
 * token and user id. pageNum holds the page to request: refresh resets it to 1 and replaces the
 * list (tag 1), while load-more increments it first and appends (tag 2). Any failed load-more
 * steps pageNum back, so a retry asks for the same page. An empty page turns load-more off until a
 * later non-empty page turns it back on. A 401 code hands off to UIHelper.clearApp; other non-200
 * codes show the server message.
 */
package com.alrovan.swplus.mine;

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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.JIfenAdapter;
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
 * Description:我的-慧豆
 */

public class JifenActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with adapter1 by reference; every change is followed by notifyDataSetChanged.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    JIfenAdapter adapter1;
    /**
     * Starts at 1; for example, after two load-mores it is 3, and a failed third load-more returns
     * it to 3 from 4.
     */
    int pageNum=1;



    @Override
    //设置布局文件
    public void setView() {
        setContentView(R.layout.jifen_activity);

    }

    @Override
    //控件初始化,可在这个方法中设置控件状态等操作.
    protected void initDate() {
        title.setText("慧豆记录");
        adapter1 = new JIfenAdapter(this, list);
        listView.setAdapter(adapter1);
        // The first load behaves like a pull-to-refresh: page 1 with tag 1.
        pageNum=1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, which is why every failure path with tag
                // 2 steps it back.
                pageNum++;
                getList(2);
            }
        });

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
     * tag 1 replaces the list and tag 2 appends to it; the value also decides whether a failure
     * steps pageNum back.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the parameters without the access token
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e(logged.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findAllPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Both indicators are stopped whatever the tag, since only one of them is
                        // running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        String string = "";
                        if (response.body() == null) {
                            // A null body empties the whole list for refresh and load-more alike,
                            // and steps back a load-more's page.
                            if (tag == 2) pageNum--;
                            list.clear();
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(JifenActivity.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);
                            switch (jsonObject.getInteger("code")) {
                                case 200:
                                    // data is read as a list of string-to-string maps, the row
                                    // type the adapter receives.
                                    List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("data"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    // A missing or empty page turns off load-more and leaves the
                                    // current rows as they are.
                                    if (list2 == null || list2.isEmpty()) {
                                        adapter1.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        // A non-empty page turns load-more back on, so a refresh
                                        // after reaching the end lets paging resume.
                                        refreshLayout.setEnableLoadMore(true);
                                        switch (tag) {
                                            case 1:
                                                list.clear();
                                                list.addAll(list2);
                                                adapter1.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                list.addAll(list2);
                                                adapter1.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                    string = "";
                                    break;
                                case 401:
                                    // A 401 goes to clearApp and shows no toast here.
                                    UIHelper.clearApp(JifenActivity.this);
                                    string = "";
                                    break;
                                default:
                                    // Any other code counts as a failure, so a load-more's page is
                                    // stepped back and the server message is shown.
                                    if (tag == 2) pageNum--;
                                    string = jsonObject.getString("message");
                                    break;

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) pageNum--;
                            string = "服务器返回数据失败!";
                        }
                        // string is empty after 200 and 401, so only failures produce a toast.
                        if (StringUtils.isNotEmpty(string)) {
                            UIHelper.showToast(JifenActivity.this, string);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the list is left unchanged, the indicators stop and
                        // a load-more's page is stepped back.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(JifenActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


}
