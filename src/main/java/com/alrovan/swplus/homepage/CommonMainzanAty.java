/*
 * Shows a paged, pull-to-refresh list of homepage impression likes, given as plain strings,
 * between the signed-in user and the user in the intent's "id" extra. When flag is "0", the
 * signed-in user is the liker and the adapter is built with mode 0; otherwise the other user is
 * the liker and the mode is 1. initDate configures the title, adapter and listeners and then loads
 * page 1. myFriendsList requests likeUserPersonalList with the current pageNum, and its callback
 * either replaces the shared string list or appends to it. After a failed load-more, pageNum drops
 * back to the last page loaded.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.MainzanAdapter;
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

public class CommonMainzanAty extends BaseActivity {

    /**
     * Context used by the callbacks to inflate the empty view and show toasts.
     */
    Activity activity;
    MainzanAdapter adapter;
    /**
     * Rows shown by the adapter. A refresh clears it before filling it, and a load-more adds to
     * its end.
     */
    List<String> list = new ArrayList<>();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Sets the title text, the adapter's mode, and which request slot gets the other user's id.
     */
    String flag;
    String id;
    /**
     * Page number starting at 1, sent as "page". The listeners change it before each request.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {

        activity = this;
        flag = getIntent().getStringExtra("flag");
        // A missing flag is treated like any value other than "0" and gets mode 1.
        if ("0".equals(flag)) {
            title.setText("我点赞TA的主页印象");
            adapter = new MainzanAdapter(0);
        } else {

            title.setText("TA点赞我的主页印象");
            adapter = new MainzanAdapter(1);
        }
        id = getIntent().getStringExtra("id");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is reset before the request is built, so a refresh always starts from
                // page 1.
                pageNum = 1;
                myFriendsList(1);

            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // For example, pageNum goes from 1 to 2 here, and goes back to 1 if the callback
                // reports a failure.
                pageNum++;
                myFriendsList(2);

            }
        });
        pageNum = 1;
        myFriendsList(1);
    }

    @OnClick(R.id.back)
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.common_mainzan_aty);
    }

    /**
     * tag 1 rebuilds the list from page 1 and tag 2 appends the next page. The tag is captured by
     * the callback and checked in each branch.
     */
    private void myFriendsList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // flag "0" puts the signed-in user in "fromUserId"; otherwise that user goes in
        // "toUserId".
        if (flag.equals("0")) {
            map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
            map.put("toUserId", id);
        } else {
            map.put("fromUserId", id);
            map.put("toUserId", SharedPreferencesUtils.getString("userId", ""));
        }

        // The length of 20 is the threshold the first-page check below compares against.
        map.put("length", "20");
        map.put("page", pageNum + "");
        // Log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .likeUserPersonalList(map).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Whichever indicator started the request, both are closed so that neither keeps
                // spinning.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                String msg = "";
                // With no body, the request is dropped quietly and only the page counter is rolled
                // back.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jo = JSON.parseObject(json);
                    // Any code other than 200 leads to a toast of the server's "message".
                    if (jo.getInteger("code") == 200) {
                        List<String> strs = JSON.parseObject(jo.getString("list"), new TypeReference<List<String>>() {
                        });
                        // An empty result ends paging. On a refresh it also clears old rows and
                        // sets the empty layout as the adapter's empty view.
                        if (strs == null || strs.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {

                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(strs);
                                    adapter.setNewData(list);
                                    // For example, a first page of 7 strings turns load-more off,
                                    // while 20 leaves it on so the user can ask for page 2.
                                    if (list.size() < 20) {

                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }

                                    break;
                                case 2:
                                    if (strs.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    // New strings are appended and the same list is handed back to
                                    // the adapter.
                                    list.addAll(strs);
                                    adapter.setNewData(list);
                                    break;
                            }

                        }
                        // Success exits here, so the toast at the end runs only for errors.
                        return;
                    }
                    msg = jo.getString("message");
                    if (tag == 2) pageNum--;

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                    // An IOException while reading the body leads to a fixed error message and the
                    // same page rollback.
                    if (tag == 2) pageNum--;
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                // The network failure path rolls back the page and always shows a connection
                // message.
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
