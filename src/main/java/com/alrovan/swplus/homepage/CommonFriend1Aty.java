/*
 * Lists the people returned by trainClazzNoList for the class number and activity type passed in
 * the intent, 20 per page, with pull-to-refresh and load-more. initDate wires FriendListAdapter
 * and the refresh callbacks, then loads page 1. myFriendsList's callback replaces or appends rows
 * in list and hands that same list to the adapter through setNewData. Tapping a row opens
 * PersonHomepageAty with the row's id. The clear button empties the search text and puts the
 * accumulated list back into the adapter.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.FriendListAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class CommonFriend1Aty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    FriendListAdapter adapter;

    /**
     * Collects every row loaded so far. The same instance is passed to setNewData each time, so
     * the adapter's data is this list.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.common_friend_aty);
    }

    /**
     * Sent to the server as "clazzNo".
     */
    String clsid;
    String activityType;
    /**
     * One-based page number. Refresh resets it to 1; load-more raises it, and the callback lowers
     * it again when the request fails.
     */
    int pageNum = 1;
    Activity activity;

    @Override
    protected void initDate() {

        activity = this;
        title.setText("共同参与的同学");
        clsid = getIntent().getStringExtra("clsid");
        activityType = getIntent().getStringExtra("activityType");
        adapter = new FriendListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads "id" from the adapter's data at the tapped position; that data is list
                // after setNewData.
                startActivity(new Intent(CommonFriend1Aty.this,PersonHomepageAty.class).putExtra("id", (String) ((Map) CommonFriend1Aty.this.adapter.getData().get(position)).get("id")));

            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                myFriendsList(1);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so the request asks for the next page; failure paths in
                // the callback step it back.
                pageNum += 1;
                myFriendsList(2);
            }
        });


        pageNum = 1;
        myFriendsList(1);

    }


    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Clears the search text, hides the clear button, and shows every loaded row
                // again.
                et.setText("");
                iv_clear.setVisibility(View.GONE);
                adapter.setNewData(list);
                break;
        }
    }

    /**
     * 获取共同参与的同学
     */

    private void myFriendsList(int tag) {
        // tag 1 replaces the rows with page pageNum and tag 2 appends it. Page size is 20, the
        // same threshold the callback uses to decide whether more pages exist.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("length", "20");
        params.put("clazzNo", clsid);
        params.put("activityType", activityType);
        params.put("page", pageNum + "");
        L.e("Map", params.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).trainClazzNoList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A null body leaves the rows unchanged and shows no toast; it only rolls back a
                // load-more page.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                String message = "";

                ResponseBody body = response.body();
                try {
                    String result = body.string();
                    L.e(result);
                    JSONObject otherobj = JSON.parseObject(result);
                    int code = otherobj.getInteger("code");
                    // A non-200 code keeps the current rows and shows the server's message. A
                    // load-more page is rolled back.
                    if (code != 200) {
                        message = otherobj.getString("message");
                        if (tag == 2) pageNum--;
                    } else {
                        List<Map<String, String>> list1 = JSON.parseObject(otherobj.getString("list"), new TypeReference<List<Map<String, String>>>() {

                        });
                        // An empty result on the first page swaps in an empty list and the
                        // empty_layout view. On load-more the rows are kept. Either way load-more
                        // is turned off, and the early return skips the toast, since message is
                        // still empty.
                        if (list1 == null || list1.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                            return;
                        }
                        // Load-more is turned back on for any non-empty page. Case 1 may switch it
                        // off again.
                        refreshlayout.setEnableLoadMore(true);
                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(list1);
                                adapter.setNewData(list);

                                // For example, 13 rows on the first page disable load-more, while
                                // exactly 20 leave it on.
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
                                } else {
                                    // Appends the page and passes the same list to the adapter
                                    // again, so it shows all rows loaded so far.
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                }
                                break;
                        }

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed. A fixed message is shown, and a load-more page is
                    // rolled back.
                    message = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request never completes. Stops both indicators, undoes a
                // load-more increment, and shows a connection-error toast.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }


}
