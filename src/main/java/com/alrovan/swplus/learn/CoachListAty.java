/*
 * Lists coaches from the coachList request, 20 per page, with pull-to-refresh and load-more, and
 * lets each row open a profile or a private chat. getList sends the stored token and userId with
 * pageNum. tag 1 replaces list and tag 2 appends to it, and failed load-more calls lower pageNum
 * again so the same page is retried. list also serves as the lookup table for click positions, so
 * it must stay the same list the adapter was last given.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoachAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CoachListAty extends Base1Activity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CoachAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing rows for the adapter. The click handlers read id, nickname and rongUserId from it by
     * adapter position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page number, sent as "page". Load-more raises it before requesting.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        adapter = new CoachAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after the first 20 coaches pageNum becomes 2, and getList(2)
                // appends that page.
                pageNum++;
                getList(2);
            }
        });
        // Tapping a row logs a coach_detail event with the coach id, then opens PersonHomepageAty
        // with the row's id, its nickname as "name", and its rongUserId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CoachListAty.this, AnalyticsEvent.coach_detail, AnalyticsEvent.coach__detailRemark, list.get(position).get("id"));
                startActivity(new Intent(CoachListAty.this, PersonHomepageAty.class)
                        .putExtra("id", list.get(position).get("id")).putExtra("name",list.get(position).get("nickname"))
                        .putExtra("rongUserId", list.get(position).get("rongUserId")));
            }
        });
        // A child-view click logs a coach_zixun event and opens a private chat with the row's
        // rongUserId.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CoachListAty.this, AnalyticsEvent.coach_zixun, AnalyticsEvent.coach__zixunRemark, list.get(position).get("id"));
                // Without a rongUserId there is no chat target, so only a toast is shown.
                if (CoachListAty.this == null || TextUtils.isEmpty(list.get(position).get("rongUserId"))) {
                    UIHelper.showToast("startPrivateChat. context or targetUserId can not be empty!!!");
                    return;
                }
                // A null RongContext means the chat SDK has not been initialised, so the
                // conversation screen is not opened.
                if (RongContext.getInstance() == null) {
                    UIHelper.showToast("startPrivateChat. RongIM SDK not init, please do after init.");
                    return;
                }

                String packageName = getApplicationInfo().packageName;
                Uri uri = Uri.parse("rong://" + packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", list.get(position).get("rongUserId"))
                        .appendQueryParameter("title", list.get(position).get("nickname"))
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Setting the package limits resolution of the view intent to activities in this
                // app.
                intent.setPackage(packageName);
                // The opened conversation screen receives "flag" set to "1".
                intent.putExtra("flag", "1");
                CoachListAty.this.startActivity(intent);
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.coachlist_aty);
    }


    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) finish();
    }

    /**
     * Requests page pageNum of the coach list. tag 1 means a refresh that replaces list, and tag 2
     * a load-more that appends. Results are applied in the Retrofit callback, which also stops
     * both refresh indicators.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coachList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no body, both tags empty the shown list and ask the user to reload. A
                // load-more also rolls pageNum back.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(CoachListAty.this, "加载失败,请重新加载~");
                    return;
                }
                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);

                    JSONObject jsonObject = JSON.parseObject(result);
                    // A non-200 code shows the server's message and rolls back a load-more.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        errMsg = jsonObject.getString("message");
                    } else {
                        // Coaches arrive as a JSON array under "data" and are parsed into one
                        // string map per coach.
                        List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (data != null && !data.isEmpty()) {
                            L.e(data.size());
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    // A first page shorter than 20, e.g. 7 coaches, means there is
                                    // no next page, so load-more stays off.
                                    if (list.size() < 20) refreshLayout.setEnableLoadMore(false);
                                    break;
                                case 2:
                                    if (data.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // On an empty reply the current rows are set again unchanged, even on
                            // refresh. Load-more is switched off until a refresh that returns
                            // results turns it back on.
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    // Reading the body failed. This is handled as a server error, and a load-more
                    // is rolled back.
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    errMsg = "服务器返回数据失败!";
                }
                // Only the error paths set errMsg, so a successful load shows no toast.
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(CoachListAty.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This is called for network errors. Both indicators are stopped, whichever one
                // is running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Rolling back lets the next load-more request the same page again.
                if (tag == 2) pageNum--;
                UIHelper.showToast(CoachListAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
}
