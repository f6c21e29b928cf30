/*
 * Shows a paged list of online activities that the signed-in user and another user, given by the
 * "id" extra, both took part in. initDate sets a fixed title, wires the adapter and the refresh
 * and load-more listeners, fetches page 1, and then registers the item click. myFriendsList calls
 * mutualTrainList and merges the reply into the list that backs the adapter. pageNum is shared
 * between the listeners and the callback: refresh resets it, load-more raises it first, and failed
 * loads lower it again. The back view finishes the activity.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CommonxlyAdapter;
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

public class CommonXlyAty extends BaseActivity {

    /**
     * Filled by CommonXlyAty_ViewBinding; its refresh and load-more listeners are the only
     * triggers for paging after the first load.
     */
    @BindView(R.id.refreshlayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshlayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Activity activity;
    CommonxlyAdapter adapter;
    /**
     * Rows parsed from the reply's "list" array; this same instance backs the adapter, so click
     * positions index into it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page number sent as "page"; raised before a load-more and lowered again if that load fails.
     */
    int pageNum = 1;
    /**
     * The other user's id from the intent, always sent as toUserId.
     */
    String id;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("共同参与的线上活动");
        id = getIntent().getStringExtra("id");

        adapter = new CommonxlyAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, and tag 1 replaces every row.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page, for example 2 after 1; the callback undoes this if the
                // page can't be used.
                pageNum++;
                myFriendsList(2);
            }
        });
        pageNum = 1;
        myFriendsList(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_num area of a row reacts; it opens CommonFriend1Aty with that row's
                // clazzNo and activityType.
                if(view.getId() == R.id.ll_num){
                    startActivity(new Intent(CommonXlyAty.this,CommonFriend1Aty.class).putExtra("clsid",list.get(position).get("clazzNo")).putExtra("activityType",list.get(position).get("activityType")));
                }
            }
        });
    }
    /**
     * 设置layout id
     */
    @Override
    public void setView() {
        setContentView(R.layout.common_live_aty);
    }
    /**
     * Called through CommonXlyAty_ViewBinding's listener on the back view.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     *  获取活动列表数据
     * @param tag 1为刷新，2加载更多
     */
    private void myFriendsList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        // Unlike the note screen, the direction here is fixed: the signed-in user is fromUserId
        // and the other user is toUserId.
        map.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        map.put("toUserId", id);
        // Page size 20, the same number the refresh branch uses to decide whether load-more stays
        // on.
        map.put("length", "20");
        map.put("page", pageNum+"");

        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // The token is removed only from the logged copy, so the request still sends it.
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).mutualTrainList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped, since either a refresh or a load-more could have
                // started this call.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A null body means the HTTP call did not succeed; a load-more lowers pageNum so
                // the same page is asked for next time.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String resultData = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObj = JSON.parseObject(json);
                    // For any code other than 200, the server's message is toasted and a load-more
                    // is rolled back.
                    if (jsonObj.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        resultData = jsonObj.getString("message");
                    } else {
                        // Re-parses the "list" field into string maps, so values such as clazzNo
                        // are read as strings.
                        List<Map<String, String>> list1 = JSONObject.parseObject(jsonObj.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty reply on refresh clears the rows and shows the empty view; on
                        // load-more the current rows stay. In both cases load-more is switched
                        // off.
                        if (list1 == null || list1.isEmpty()) {
                            if(tag == 1){
                                list.clear();
                                View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag){
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    // Example: 20 rows on page 1 keep load-more on; 7 rows turn it
                                    // off, since no fuller page can follow.
                                    if(list.size()<20){
                                        refreshlayout.setEnableLoadMore(false);//设置为没有更多数据
                                    }else{
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (list1.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        // Appends the new page and gives the adapter the same, now
                                        // longer, list.
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed; the user gets a toast, and a load-more is lowered
                    // back to the previous page.
                    resultData = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(resultData)) {
                    UIHelper.showToast(activity, resultData);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or parsing failure: undo a load-more's page increase, stop both spinners
                // and warn about the connection.
                if (tag == 2) {
                    pageNum--;
                }
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
