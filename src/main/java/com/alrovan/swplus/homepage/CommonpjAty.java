/*
 * Shows a paged list of personal reviews between the signed-in user and another user, in a
 * direction chosen by the "flag" extra, fetched from commentUserPersonalList 20 rows per page.
 * initDate reads the extras, sets up the RecyclerView and the pull-to-refresh and load-more
 * listeners, then loads page 1. Each listener sets pageNum and calls myFriendsList, with tag 1 to
 * replace the rows or tag 2 to append them. pageNum and list are shared by the listeners and the
 * asynchronous callback. Load-more raises pageNum before the request, and the callback lowers it
 * again when an append fails, so the next attempt asks for the same page. The bound view fields
 * are filled by CommonpjAty_ViewBinding.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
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
import com.alrovan.swplus.adapter.PersonPingjiaAdapter;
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

public class CommonpjAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Activity activity;
    /**
     * id is the other user's id. With flag "0" the signed-in user is the author (fromUserId) and
     * id is the recipient. Any other flag swaps the two roles, both in the title and in the
     * request.
     */
    String id, flag;
    PersonPingjiaAdapter adapter;
    /**
     * Backing data for the adapter. The same instance is cleared on a refresh, grown on each
     * appended page, and passed to setNewData every time.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page number sent as "page". For example, after two load-mores it is 3, and if the
     * second append then fails it goes back to 2.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        activity = this;
        flag = getIntent().getStringExtra("flag");
        if ("0".equals(flag)) {
            title.setText("我对TA的评价");
        } else {
            title.setText("TA对我的评价");
        }
        id = getIntent().getStringExtra("id");
        adapter = new PersonPingjiaAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, so the reply replaces whatever rows
                // are shown.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the callback works on the page it asked for; the
                // callback undoes this on a failed append.
                pageNum++;
                myFriendsList(2);
            }
        });
        pageNum=1;
        // First load on opening the screen, using the same replace path as a refresh.
        myFriendsList(1);
    }


    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.common_live_aty);
    }

    /**
     * tag: 1 refreshes the list, 2 appends the next page
     */
    private void myFriendsList(int tag) {
        // The request always carries both user ids; only their roles depend on flag. The token and
        // userId come from preferences, and an empty string is sent if nothing is stored.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        if (flag.equals("0")) {
            params.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
            params.put("toUserId", id);
        } else {
            params.put("fromUserId", id);
            params.put("toUserId", SharedPreferencesUtils.getString("userId", ""));
        }
        // Page size 20; the refresh branch below compares the row count against this same value to
        // decide whether another page can exist.
        params.put("length", "20");
        params.put("page", pageNum + "");
        L.e("Map", params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentUserPersonalList(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both indicators are stopped whatever tag was, so the refresh spinner and
                        // the load-more footer both end once any reply arrives.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // Retrofit gives no body for a non-success HTTP status. An append rolls
                        // pageNum back so the next load-more repeats that page, and no message is
                        // shown.
                        if (null == response.body()) {
                            if (tag == 2) pageNum--;
                            return;
                        }
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jo = JSON.parseObject(json);
                            // Server-level error: the message is toasted in finally and an append
                            // rolls back pageNum.
                            if (jo.getInteger("code") != 200) {
                                msg = jo.getString("message");
                                if (tag == 2) pageNum--;
                            } else {
                                String str = jo.getString("list");
                                List<Map<String, String>> list1 = JSON.parseObject(str, new TypeReference<List<Map<String, String>>>() {
                                });
                                // Empty page: a refresh clears the rows and shows empty_layout,
                                // while an append leaves the shown rows as they are. Either way
                                // load-more is turned off because nothing further came back.
                                if (list1 == null || list1.isEmpty()) {
                                    if (tag == 1) {
                                        list.clear();
                                        View inflate = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                        adapter.setEmptyView(inflate);
                                        adapter.setNewData(list);
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    // Load-more is turned on here; the refresh case below may turn
                                    // it off again.
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            // A first page shorter than the page size means there
                                            // is no next page. For example, 12 rows turns
                                            // load-more off, while exactly 20 leaves it on.
                                            if (list.size() < 20) {
                                                refreshlayout.setEnableLoadMore(false);
                                            } else {
                                                refreshlayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        case 2:
                                            if (list1.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            // Appends the new page after the existing rows and
                                            // hands the same list back to the adapter.
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            break;
                                    }
                                }
                            }
                        } catch (IOException ie) {
                            // Reading the body failed: an append rolls back pageNum, and a generic
                            // server-data message is set for the toast.
                            ie.printStackTrace();
                            if (tag == 2) pageNum--;
                            msg = "服务器返回数据失败!";
                        } finally {
                            // Runs on every parsed path, so exactly one toast appears whenever a
                            // server message or read error set msg.
                            if (StringUtils.isNotEmpty(msg)) {
                                UIHelper.showToast(activity, msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network-level failure: stop both indicators, undo the page step for an
                        // append, and ask the user to check the connection.
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
