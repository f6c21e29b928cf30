/*
 * Shows a paged list of posts that passed between the signed-in user and one other user, with
 * pull-to-refresh and load-more. The "flag" extra selects the title, the like or comment endpoint,
 * and which user is the sender; the "id" extra names the other user. initDate wires the adapter
 * and the refresh callbacks, then loads page 1. getList builds the request, and its callback
 * replaces the rows (tag 1) or appends them (tag 2). The row maps in list and the Boolean list
 * list1 grow and shrink together, and both feed Dongtai1Adapter.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Intent;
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
import com.alrovan.swplus.adapter.Dongtai1Adapter;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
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

public class CommonDtAty extends BaseActivity {

    @BindView(R.id.title)

    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built over the same list instance, so clear and addAll on list change the adapter's rows,
     * and notifyDataSetChanged makes them show.
     */
    Dongtai1Adapter adapter = null;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Holds one false per row of list and is handed to the adapter through setList after every
     * change, so both lists stay the same length.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * One-based page number sent as "page". Refresh resets it to 1; load-more raises it before the
     * request and the callback lowers it again on failure.
     */
    int pageNum = 1;
    /**
     * Expected to be "0" to "3". It decides the title in initDate and the endpoint and user-id
     * direction in getList.
     */
    String flag;
    /**
     * The other user's id. Depending on flag it is sent as toUserId or fromUserId.
     */
    String id;

    @Override
    public void setView() {
        setContentView(R.layout.common_dt_aty);
    }

    Activity activity;

    @Override
    protected void initDate() {

        activity = this;
        flag = getIntent().getStringExtra("flag");
        // Flags 0 and 2 are likes or comments by the current user on the other user's posts; flags
        // 1 and 3 are the reverse. Any other value leaves the layout's own title.
        if ("2".equals(flag)) {
            title.setText("我评论TA的动态");
        } else if ("0".equals(flag)) {
            title.setText("我点赞TA的动态");
        } else if ("1".equals(flag)) {
            title.setText("TA点赞你的动态");
        } else if ("3".equals(flag)) {
            title.setText("TA评论我的动态");
        }
        id = getIntent().getStringExtra("id");
        adapter = new Dongtai1Adapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 with tag 1 makes the callback replace the rows instead of appending to
                // them.
                pageNum = 1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so the request asks for the next page. For example, if
                // page 3 fails, the callback sets pageNum back to 2.
                pageNum = pageNum + 1;
                getList(2);
            }
        });

        adapter.setOnItemclickListener(new Dongtai1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Plain post rows open the detail screen with the row's own "id" value.
                startActivity(new Intent(CommonDtAty.this, DynamicdetailAty.class).putExtra("id", (list.get(position).get("id"))));
            }

            @Override
            public void onHdItemClick(View view, int position) {
                // Activity rows hold a JSON string under "activityParam", and its "activityId" is
                // what the detail screen receives.
                String param = list.get(position).get("activityParam");
                JSONObject jsonobj = JSON.parseObject(param);
                startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", jsonobj.getString("activityId")));
            }

            @Override
            public void onBusiItemClick(View view, int position) {
                // Business rows work the same way: the "chanceId" comes from the JSON string
                // stored under "chanceParam".
                String param = list.get(position).get("chanceParam");
                JSONObject jsonobj = JSON.parseObject(param);
                startActivity(new Intent(activity, BusinessDetail.class).putExtra("id", jsonobj.getString("chanceId")));
            }
        });

        pageNum = 1;
        getList(1);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 其他人的动态
     */
    public void getList(int tag) {
        // Page size is fixed at 20. The callback compares against the same number to decide
        // whether more pages may exist.
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // Flags 0 and 2 make the current user the sender and id the receiver; every other flag
        // swaps them. For example, flag "3" sends toUserId as the stored userId and fromUserId as
        // id, and uses the comment endpoint.
        if ("0".equals(flag) || "2".equals(flag)) {
            map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
            map.put("toUserId", id);
        } else {
            map.put("toUserId", SharedPreferencesUtils.getString("userId", ""));
            map.put("fromUserId", id);
        }
        L.e(map.toString());
        Call<ResponseBody> userService;
        // Flags 0 and 1 use the like endpoint. Flags 2 and 3, and any other value, use the comment
        // endpoint.
        if ("1".equals(flag) || "0".equals(flag)) {
            userService = HttpUtil.getInstance().createReq(RetrofitService.class).myLikeInfopublishList(map);
        } else {
            userService = HttpUtil.getInstance().createReq(RetrofitService.class).myCommentInfopublishList(map);
        }
        userService.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped, because the same callback serves both refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A null body clears every row, even for a load-more. It also undoes the page
                // increment and shows a generic load-failure toast.
                if (response.body() == null) {
                    list.clear();
                    CommonDtAty.this.list1.clear();
                    adapter.setList(CommonDtAty.this.list1);
                    adapter.notifyDataSetChanged();
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(CommonDtAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                ResponseBody body = response.body();
                try {
                    String result = body.string();
                    L.e(result);
                    JSONObject otherobj = JSON.parseObject(result);
                    int code = otherobj.getInteger("code");
                    // A non-200 code leaves the rows as they were. The server's message is shown
                    // below, and a load-more page is rolled back.
                    if (code != 200) {
                        msg = otherobj.getString("message");
                        if (tag == 2) pageNum--;
                    } else {
                        switch (tag) {
                            case 1:
                                List<Map<String, String>> list1 = JSON.parseObject(otherobj.getString("list"), new TypeReference<List<Map<String, String>>>() {

                                });
                                // A non-empty first page replaces all rows, and list1 is rebuilt
                                // with one false per row.
                                if (list1 != null && !list1.isEmpty()) {
                                    list.clear();
                                    list.addAll(list1);
                                    CommonDtAty.this.list1.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        CommonDtAty.this.list1.add(false);
                                    }

                                    adapter.setList(CommonDtAty.this.list1);
                                    adapter.notifyDataSetChanged();

                                    // A short first page means there is nothing more to fetch. For
                                    // example, 13 rows disable load-more, while exactly 20 rows
                                    // leave it enabled.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                } else {
                                    // An empty first page clears both lists and turns load-more
                                    // off.
                                    list.clear();
                                    CommonDtAty.this.list1.clear();
                                    adapter.setList(CommonDtAty.this.list1);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:
                                List<Map<String, String>> list2 = JSON.parseObject(otherobj.getString("list"), new TypeReference<List<Map<String, String>>>() {

                                });

                                // Appends the page and adds one false per new row. For example, 20
                                // rows plus a page of 7 gives 27 entries in both lists. A short
                                // page here leaves load-more enabled; only a page with no rows
                                // disables it.
                                if (list2 != null && !list2.isEmpty()) {
                                    list.addAll(list2);
                                    for (int i = 0; i < list2.size(); i++) {
                                        CommonDtAty.this.list1.add(false);
                                    }
                                    adapter.setList(CommonDtAty.this.list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed. A fixed message is shown, and a load-more page is
                    // rolled back.
                    msg = "服务器返回数据失败!";
                    if (tag == 2) pageNum--;
                }
                // One toast covers both a server error message and a read failure. A successful
                // load leaves msg empty, so no toast appears.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CommonDtAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request never completes. Stops both indicators, undoes a
                // load-more increment, and shows a connection-error toast.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(CommonDtAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
