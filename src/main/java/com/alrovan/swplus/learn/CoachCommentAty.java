/*
 * Lists, twenty at a time, the comments returned by the coachPage request for the user whose id
 * arrives as the "id" extra, with pull-to-refresh and load-more from a SmartRefreshLayout. Both
 * gestures go through courseCategory: tag 1 reloads page 1 and replaces the list, and tag 2 asks
 * for the next page and appends it. pageNum is the shared cursor. Load-more raises it before the
 * request, and each error or failure path for tag 2 lowers it again, so the same page is requested
 * next time.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrovan.swplus.adapter.CoachcommentAdapter;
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
import retrofit2.Response;

//全部评论
public class CoachCommentAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    CoachcommentAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    /**
     * One-based page number, sent as "page".
     */
    int pageNum = 1;
    /**
     * Rows shown by the adapter. It is passed to setNewData after every change, so it holds all
     * loaded pages in order.
     */
    List<Map<String, String>> list = new ArrayList<>();
    String id;

    @Override
    protected void initDate() {
        title.setText("全部评论");
        id = getIntent().getStringExtra("id");
        adapter = new CoachcommentAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                courseCategory(1);
            }
        });
        // Raising pageNum before the call makes courseCategory request the next page, e.g. page 2
        // after the first 20 comments.
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                courseCategory(2);
            }
        });
        pageNum = 1;
        courseCategory(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.coach_comment);
    }


    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) finish();
    }

    /**
     * Builds the request from the stored token and userId, the target id, the page size and
     * pageNum, then handles the reply in the callback. tag selects replace (1) or append (2).
     */
    private void courseCategory(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        // This page size must match the 20 used on the first page to decide whether more pages
        // exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coachPage(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped because either gesture may have started this call.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if (response.body() == null) {
                    // Undoing the increment lets the next load-more retry the same page; for
                    // example, a failed page 3 leaves pageNum at 2.
                    if (tag == 2) pageNum--;

                    return;
                }
                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);

                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                        if (tag == 2) pageNum--;
                    } else {
                        // The comments arrive as a JSON array under commentCoachList and are
                        // parsed into one string map per comment.
                        List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("commentCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (data != null && !data.isEmpty()) {
                            // Load-more is re-enabled on any non-empty page. It is turned off
                            // again below when the first page shows there is nothing after it.
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    // A first page of fewer than 20, say 12 comments, means there
                                    // is no second page, so load-more stays off.
                                    if (list.size() < 20) refreshlayout.setEnableLoadMore(false);
                                    break;
                                case 2:
                                    if (data.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        break;
                                    }
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    break;
                            }

                        } else {
                            // An empty reply clears the list only on refresh. On load-more the
                            // loaded comments stay, pageNum keeps the empty page's number, and
                            // load-more stays disabled until a refresh resets it.
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);

                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                // errMsg is set only by a non-200 code or a read failure, so successful loads show
                // no toast.
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(CoachCommentAty.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(CoachCommentAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
