/*
 * Lists the user's gifts, 20 per page, requested from findPresentV1 with types set to 1, in a
 * vertical list with pull-to-refresh and load-more. initDate wires the list, the listeners and the
 * item routing, shows a loading dialog and loads page 1. Refresh resets pageNum and replaces the
 * list, and load-more raises pageNum and appends. The callback closes the dialog after 500 ms,
 * updates the shared list and adapter, and steps pageNum back whenever a load-more fails. Tapping
 * an item opens CourseLearn1Aty, HuodongDetail or ShopDetail1 depending on its presentType, and
 * right_text opens Liwu2Aty.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.os.Handler;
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
import com.alrovan.swplus.adapter.GiftAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class Liwu1Aty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * This is the page sent as "page". It starts at 1, is raised before each load-more and is
     * lowered again when that load-more fails.
     */
    int pageNum = 1;
    GiftAdapter adapter;
    /**
     * Shared with the adapter through setNewData, so click positions index into it directly.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
         title.setText("我的礼券");
         right_text.setText("历史礼券");
        adapter = new GiftAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                findPresentV1(1);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                findPresentV1(2);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with no presentType, or a type other than "1", "11" or "12", do nothing on
                // tap.
                if(StringUtils.isNotEmpty(list.get(position).get("presentType"))){
                    if("1".equals(list.get(position).get("presentType"))) {
                        // objectId must be an integer string here, because Integer.parseInt throws
                        // NumberFormatException otherwise. Only values above 0 open the course, so
                        // "0" does nothing.
                        if(Integer.parseInt(list.get(position).get("objectId"))>0) {
                            startActivity(new Intent(Liwu1Aty.this, CourseLearn1Aty.class)
                                    .putExtra("id", list.get(position).get("objectId"))
                                    .putExtra("hasAccept","1"));
                            UIHelper.collectEventLog(Liwu1Aty.this, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list.get(position).get("objectId"));
                        }
                    }else if("11".equals(list.get(position).get("presentType"))){
                        startActivity(new Intent(Liwu1Aty.this, HuodongDetail.class).putExtra("id",list.get(position).get("objectId")));
                    }else if("12".equals(list.get(position).get("presentType"))){
                        startActivity(new Intent(Liwu1Aty.this, ShopDetail1.class).putExtra("id",list.get(position).get("objectId")));
                    }
                }
            }
        });
        // The dialog is shown only for this first load; refresh and load-more rely on the refresh
        // layout's own indicator.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        findPresentV1(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.liwu1_aty);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {

        // One handler serves both bound IDs and dispatches on the clicked view's ID.
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.right_text:
                startActivity(new Intent(Liwu1Aty.this, Liwu2Aty.class));
                break;
        }
    }

    /**
     * 获取我的礼券
     */
    private void findPresentV1(int tag) {
        // tag 1 replaces the list and tag 2 appends to it. The page requested is the current
        // pageNum, so callers set pageNum before calling.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("types", "1");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findPresentV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // The dialog is closed 500 ms later through a new Handler. This happens on
                        // every response, including error codes and a missing body.
                        new Handler().postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                LoadingActivityDialog.closeLoadDialog();

                            }

                        }, 500);
                        // A response without a body leaves the list and the load-more state as
                        // they were; a failed load-more steps pageNum back.
                        if (response.body() == null) {
                            if (tag == 2) pageNum--;
                            return;
                        }
                        String msg = "";
                        try {
                            String dateString = response.body().string();
                            L.e(dateString);
                            JSONObject json = JSON.parseObject(dateString);
                            int code = json.getInteger("code");
                            // A code other than 200 keeps the current rows and shows the server's
                            // "message" field as a toast.
                            if (code != 200) {
                                if (tag == 2) pageNum--;
                                msg = json.getString("message");
                            } else {
                                // "data" is parsed as a JSON array of objects whose values become
                                // strings.
                                List<Map<String, String>> list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && !list1.isEmpty()) {
                                    // A non-empty page first turns load-more on, and a refresh
                                    // then narrows that by size.
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        //刷新
                                        case 1:
                                            list.clear();
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            // After the clear, list holds exactly this page. For
                                            // example, 7 rows turn load-more off, while 20 keep it
                                            // on.
                                            if(list.size()<20){
                                                refreshlayout.setEnableLoadMore(false);
                                            }else {
                                                refreshlayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        //加载
                                        case 2:
                                            if (list1.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                            } else {

                                                // The page is appended and the same list is handed
                                                // to the adapter again.
                                                list.addAll(list1);
                                                adapter.setNewData(list);
                                            }
                                            break;
                                    }
                                } else {
                                    // An empty first page clears the rows and installs the
                                    // inflated empty_layout as the adapter's empty view. An empty
                                    // load-more leaves the rows in place.
                                    if(tag==1){
                                        list.clear();
                                        adapter.setNewData(list);
                                        View view = LayoutInflater.from(Liwu1Aty.this).inflate(R.layout.empty_layout, null);
                                        adapter.setEmptyView(view);
                                    }
                                    // Any empty page turns load-more off; after a load-more,
                                    // pageNum keeps the number of the empty page.
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            // IOException from reading the body: the page is rolled back for a
                            // load-more, and a fixed error message is set for the toast below.
                            e.printStackTrace();
                            if (tag == 2) pageNum--;
                            msg = "服务器返回数据失败!";
                        }


                        // msg is set only on error paths, so a successful load shows no toast.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(Liwu1Aty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the page rollback comes first, then the indicators
                        // stop, the dialog is closed after the same 500 ms delay and a
                        // connection-error toast is shown.
                        if (tag == 2) pageNum--;
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        new Handler().postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                LoadingActivityDialog.closeLoadDialog();

                            }

                        }, 500);
                        UIHelper.showToast(Liwu1Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
