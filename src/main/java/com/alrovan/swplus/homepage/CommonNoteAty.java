/*
 * Shows a paged list of course notes exchanged between the signed-in user and another user, chosen
 * by the "flag" and "id" intent extras. initDate sets the title from flag, wires the adapter and
 * the refresh and load-more listeners, then fetches page 1. myFriendsList builds the request from
 * the stored token and userId, picks one of two endpoints by flag, and merges the reply into the
 * list that backs the adapter. pageNum is shared between the listeners and the callback: refresh
 * resets it to 1, load-more raises it before the call, and the callback lowers it again when that
 * page can't be used.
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
import com.alrovan.swplus.adapter.CommonNoteAdapter;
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

public class CommonNoteAty extends BaseActivity {

    /**
     * Filled by CommonNoteAty_ViewBinding; the pull-to-refresh container whose two listeners drive
     * all paging.
     */
    @BindView(R.id.refreshlayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshlayout;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Activity activity;
    CommonNoteAdapter adapter;
    /**
     * Rows shown by the adapter, each a string map parsed from the reply's "list" array; this same
     * instance is passed to setNewData, so click positions index straight into it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Sent as "page", starting at 1; raised before each load-more request and lowered again when
     * that request fails, has no body, or gets a non-200 code.
     */
    int pageNum = 1;
    /**
     * Read once from the intent and used to choose both the title and the request; myFriendsList
     * calls equals on it, so the extra must be present.
     */
    String flag;
    /**
     * The other user's id, sent as fromUserId or toUserId depending on flag.
     */
    String id;

    @Override
    protected void initDate() {
        activity = this;
        flag = getIntent().getStringExtra("flag");
        //0 我赞过TA的课程笔记        //1 TA赞过我的课程笔记     //2 我在TA的课程笔记      //3 TA在我的课程笔记
        if ("0".equals(flag)){
            title.setText("我点赞TA的课程笔记");
        }else if ("1".equals(flag)){
            title.setText("TA点赞我的课程笔记");
        }else if ("2".equals(flag)){
            title.setText("我在TA的课程做笔记");
        }else if ("3".equals(flag)){
            title.setText("TA在我的课程做笔记");
        }
        id = getIntent().getStringExtra("id");

        // The adapter starts empty and only gets rows when the first reply calls setNewData.
        adapter = new CommonNoteAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the course area of a row opens a course; it passes that row's parentId and
                // courseIndex to CourseLearn1Aty.
                if(view.getId() == R.id.ll_course){
                    startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id",list.get(position).get("parentId")).putExtra("flag1",list.get(position).get("courseIndex")));
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and tag 1 makes the callback replace the whole list.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the call so the request asks for the next page, for example 1 to
                // 2; the callback brings it back to 1 if that page fails.
                pageNum++;
                myFriendsList(2);
            }
        });
        // The first load works the same way as a pull-to-refresh.
        pageNum = 1;
        myFriendsList(1);
    }
    /**
     * 设置layout id
     */
    @Override
    public void setView() {
        // The same layout is used by CommonXlyAty, so it must hold the title, recycler_view and
        // refreshlayout ids that both bindings look up.
        setContentView(R.layout.common_live_aty);
    }

    /**
     *  获取课程笔记列表数据
     * @param tag 1为刷新，2加载更多
     */
    private void myFriendsList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        // Flags 0 and 2 send the signed-in user as fromUserId and the other user as toUserId;
        // flags 1 and 3 swap them. Stored values fall back to empty strings when missing.
        if(flag.equals("0") || flag.equals("2")){
            map.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
            map.put("toUserId", id);
        }else{
            map.put("fromUserId", id);
            map.put("toUserId", SharedPreferencesUtils.getString("userId",""));
        }
        // Page size 20; the refresh branch compares the row count against this same number.
        map.put("length", "20");
        map.put("page", pageNum+"");
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        // Only the copy loses the token, so the map that is sent still carries it.
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        Call<ResponseBody> call;
        // Flags 0 and 1 call the like-list endpoint and flags 2 and 3 the make-notes endpoint;
        // both take the same parameters.
        if(flag.equals("0") ||flag.equals("1")){
            call = HttpUtil.getInstance().createReq(RetrofitService.class).likeUserCourseNotesList(map);
        }else{
            call = HttpUtil.getInstance().createReq(RetrofitService.class).makeCourseNotesList(map);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped, whichever one started this call.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit gives a null body for a non-2xx status; a load-more then lowers pageNum
                // so the next attempt asks for the same page again.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                // Stays empty unless there is an error message to toast.
                String resultData = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObj = JSON.parseObject(json);
                    if (jsonObj.getInteger("code") != 200) {
                        resultData = jsonObj.getString("message");
                        if (tag == 2) pageNum--;
                    } else {
                        // The "list" field is turned back into a string and parsed into string
                        // maps, so every value arrives as a string.
                        List<Map<String, String>> list1 = JSONObject.parseObject(jsonObj.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page on refresh clears the rows and shows the empty view; on
                        // load-more it keeps the rows already shown. Either way, load-more is
                        // switched off.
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
                                    // Example: a first page of 13 rows turns load-more off;
                                    // exactly 20 leaves it on, because another page may follow.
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
                                        // Appends the new page after the existing rows and passes
                                        // the same list to the adapter again.
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body is shown as a toast, and a load-more is
                    // rolled back the same way as other failures.
                    resultData = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                if (StringUtils.isNotEmpty(resultData)) {
                    UIHelper.showToast(activity, resultData);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network or parsing failure, both spinners stop, a load-more's page increase
                // is undone, and a connection error toast is shown.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
