/*
 * Lists, page by page, the courses liked between the signed-in user and another user. The "flag"
 * extra sets the direction, and the "id" extra names the other user. initDate prepares the title,
 * the adapter and the refresh and load-more listeners, then requests page 1. Each request is built
 * by myFriendsList, whose callback fills or extends the shared list, enables or disables
 * load-more, and steps pageNum back when an append fails. Tapping anywhere on a row opens that
 * course by its courseId.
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
import com.alrovan.swplus.adapter.CommonzanCourseAdapter;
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

public class CommonCoursezanAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds this activity for use as a Context inside listeners and callbacks.
     */
    Activity activity;
    String id;
    CommonzanCourseAdapter adapter;
    /**
     * Backing rows for the adapter. The item click handler reads courseId from the same index, so
     * rows must be added only through this list.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page number sent with each request. It is incremented before an append and
     * restored when that append yields nothing usable.
     */
    int pageNum = 1;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * "0" sends the signed-in user as fromUserId and the extra id as toUserId. Any other value,
     * including null, reverses them.
     */
    String flag;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        activity=this;
        flag = getIntent().getStringExtra("flag");
        if ("0".equals(flag)) {
            title.setText("我点赞TA的课程");
        } else {
            title.setText("TA点赞我的课程");
        }
        id = getIntent().getStringExtra("id");
        adapter = new CommonzanCourseAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps straight into list because the adapter is always handed this list
                // through setNewData.
                startActivity(new Intent(CommonCoursezanAty.this, CourseLearn1Aty.class).putExtra("id",list.get(position).get("courseId")));
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1, and the handler replaces list rather than appending.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Step to the next page before asking for it. The callback undoes the step if the
                // load fails.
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
        // A missing token or userId is sent as an empty string.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        if ("0".equals(flag)) {
            map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
            map.put("toUserId", id);
        } else {
            map.put("fromUserId", id);
            map.put("toUserId", SharedPreferencesUtils.getString("userId", ""));
        }
        // Requests 20 rows per page, the same threshold the first-page branch uses to turn
        // load-more off.
        map.put("length", "20");
        map.put("page", pageNum + "");
        // The logged copy omits access_token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).likeUserCourseList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stopped first so the indicator ends even on the early return below.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A null body, which Retrofit returns for non-success statuses, ends the call
                // quietly, and only an append loses its page step.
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
                    // A non-200 code rolls back an append and shows the server's message.
                    if (code != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        responseStr = jsonObject.getString("message");
                    } else {
                        // The list field is parsed as an array of string-valued maps.
                        List<Map<String, String>> mapList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (null != mapList && !mapList.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mapList);
                                    adapter.setNewData(list);
                                    // A first page of 7 rows ends load-more, since fewer than 20
                                    // came back. A full page of 20 keeps it enabled.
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
                            // A missing or empty list on page 1 clears the rows and shows the
                            // empty layout. For an append it simply marks the end of the data.
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                        // Success leaves no message, so no toast is shown.
                        responseStr = "";
                    }
                } catch (IOException e) {
                    // Reading the body threw, so a fixed message is shown and an append's page is
                    // undone.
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
                // Connection failure: an append returns its page, both indicators stop, and a
                // fixed network message is shown.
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
