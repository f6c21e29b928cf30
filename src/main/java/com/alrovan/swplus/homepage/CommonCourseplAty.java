/*
 * Shows a paged list of course comments between the signed-in user and another user. The "flag"
 * extra picks which of the two is the sender, and the "id" extra names the other user. initDate
 * sets the title, adapter and refresh listeners and then loads page 1. Pull-to-refresh reloads
 * page 1, and load-more asks for the next page. myFriendsList builds each request from the stored
 * token and userId, and its callback replaces or extends the shared list, turns load-more on or
 * off, and moves pageNum back when an append fails. Tapping a row's course area opens that course
 * by its courseId.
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
import com.alrovan.swplus.adapter.CommonplAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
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

public class CommonCourseplAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept so the anonymous listeners and network callbacks can pass this activity as a Context.
     */
    Activity activity;
    String id;
    CommonplAdapter adapter;
    /**
     * Rows backing the adapter, one map per item of the response's list array. The click handler
     * reads them back by position, so this list must stay in step with what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page index sent as "page". It is changed before a request is sent, and a failed
     * append restores it, so the next load-more asks for the same page again.
     */
    int pageNum = 1;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * "0" makes the signed-in user the sender (fromUserId) and the extra id the receiver. Any
     * other value, including a missing extra, swaps the two.
     */
    String flag;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        activity=this;
        flag = getIntent().getStringExtra("flag");
        if ("0".equals(flag)) {
            title.setText("我评论TA的课程");
        } else {
            title.setText("TA评论我的课程");
        }
        id = getIntent().getStringExtra("id");
        adapter = new CommonplAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_course:
                        // position indexes list, and this matches the adapter because every
                        // setNewData call in this class is given this same list.
                        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", list.get(position).get("courseId")));
                        break;
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1. The response handler clears list before adding
                // rows.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so the request asks for the next page. The callback decrements it
                // again if nothing usable comes back.
                pageNum++;
                myFriendsList(2);
            }
        });
        pageNum = 1;
        myFriendsList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.common_live_aty);

    }

    @OnClick(R.id.back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    // tag 1 reloads the first page, tag 2 appends the next page
    private void myFriendsList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // A missing token or userId is sent as an empty string rather than left out of the map.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        if ("0".equals(flag)) {
            map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
            map.put("toUserId", id);
        } else {
            map.put("fromUserId", id);
            map.put("toUserId", SharedPreferencesUtils.getString("userId", ""));
        }
        // Page size of 20. The first-page branch below compares against the same number to decide
        // whether more pages may exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        // The copy used for logging drops access_token, so the token is not written to the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).commentUserCourseList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped before any early return, because either a refresh or
                // a load-more may have started one.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit gives a null body for non-success HTTP statuses. That case shows no
                // message, and only an append undoes its page step.
                if (null == response.body()) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    int code = jsonObject.getInteger("code");
                    // Any code other than 200 shows the server's message as a toast, and an append
                    // gives its page back.
                    if (code != 200) {
                        responseStr = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        // The list field is read as a JSON array of objects whose values are taken
                        // as strings.
                        List<Map<String, String>> mapList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (null != mapList && !mapList.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mapList);
                                    adapter.setNewData(list);
                                    // A first page of 12 rows is under 20, so load-more is
                                    // switched off. A page of exactly 20 leaves it on.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (mapList.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(mapList);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else{
                            // An empty or missing list on page 1 clears old rows and shows the
                            // empty layout. On an append it only means there are no more pages.
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                        // Cleared so that a successful load shows no toast.
                        responseStr = "";
                    }
                } catch (IOException e) {
                    // Reading the body failed, so a fixed message is shown and an append rolls
                    // back its page.
                    responseStr = "服务器返回数据失败!";
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(responseStr)) {
                    UIHelper.showToast(activity, responseStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failure: both indicators stop, an append returns its page number, and
                // a fixed network message is shown.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
