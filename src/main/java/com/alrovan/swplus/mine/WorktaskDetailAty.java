/*
 * Shows one member's visit records as a paged list, with a header card for that member. initDate
 * wires up the list, header, footer, refresh listeners and edit click, then loads page one.
 * getList requests up to 30 rows for the member id taken from the intent, and either replaces (tag
 * 1) or appends to (tag 2) the shared list. pageNum is shared between the listeners and the
 * callbacks, and it is rolled back when a load-more fails. Adding or editing a record opens
 * another screen with request code 1005, and a RESULT_OK return reloads from page one.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WorkTaskdtAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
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

public class WorktaskDetailAty extends BaseActivity {

    /**
     * Member id taken from the "id" extra; it is sent as toUserId in every request and handed to
     * the homepage and add screens.
     */
    String toUserId;
    /**
     * Stays null until a first-page response carries appUser, so the add screen gets no name if it
     * is opened before that.
     */
    String toUserName;
    WorkTaskdtAdapter adapter;
    /**
     * Rows shown by the adapter; a refresh clears it, a load-more appends to it, and the edit
     * click reads a row from it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page number sent with the next request; it is reset to 1 on every full reload and only goes
     * up through load-more.
     */
    int pageNum = 1;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_add1)
    LinearLayout ll_add1;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    /**
     * Header views, looked up in the header inflated in initDate rather than bound, since the
     * header is not part of the activity layout.
     */
    RoundedImageView iv_head;
    TextView tv_name;
    TextView tv_titleremark;
    TextView tv_status;


    /**
     * Optional "id1" extra, forwarded to the add screen only when it is non-empty.
     */
    String id1;


    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        toUserId = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id1");
        adapter = new WorkTaskdtAdapter();
        // A visitStatus of "1" hides the ll_add1 section; any other value, or none, leaves it
        // visible.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("visitStatus"))) {
            if ("1".equals(getIntent().getStringExtra("visitStatus")))
                ll_add1.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // Inflated against the list's parent only to get layout params, with attach set to false,
        // because the adapter places the header itself.
        View head = getLayoutInflater().inflate(R.layout.worktask_headview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(head);

        iv_head = head.findViewById(R.id.iv_head);
        tv_name = head.findViewById(R.id.tv_name);
        tv_titleremark = head.findViewById(R.id.tv_titleremark);
        tv_status = head.findViewById(R.id.tv_status);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WorktaskDetailAty.this, PersonHomepageAty.class)
                        .putExtra("id", toUserId));
            }
        });
        View foot = getLayoutInflater().inflate(R.layout.worktask_footview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addFooterView(foot);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh starts over at page 1 and replaces the list.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; getList undoes this if that page
                // fails, so a retry asks for the same page again.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the tv_edit child opens the editor, passing that row's map as JSON; request
                // code 1005 makes it share the reload path with the add button.
                if (view.getId() == R.id.tv_edit)
                    startActivityForResult(new Intent(WorktaskDetailAty.this, WorktaskAdd1Aty.class).putExtra("res", JSONObject.toJSONString(list.get(i))), 1005);

            }
        });
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.worktask_detail);
    }

    @OnClick({R.id.back, R.id.ll_add})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_add:
                // The add screen gets id1 only when the intent supplied a non-empty one.
                if (StringUtils.isNotEmpty(id1)) {
                    startActivityForResult(new Intent(this, WorktaskAddAty.class)
                            .putExtra("id", toUserId)
                            .putExtra("id1", id1)
                            .putExtra("name", toUserName), 1005);
                } else {
                    startActivityForResult(new Intent(this, WorktaskAddAty.class)
                            .putExtra("id", toUserId)
                            .putExtra("name", toUserName), 1005);
                }
                break;
        }
    }

    /**
     * tag 1 replaces the list (first load, refresh or return from add/edit), and tag 2 appends the
     * next page. The request carries the stored token and user id, plus pageNum and a page size of
     * 30.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", toUserId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findVisitDataByToUserId(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both spinners are stopped and the loading dialog is closed before any
                        // outcome is handled, so every path below leaves the screen idle.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        LoadingDialog.closeLoadDialog();
                        // No body (Retrofit gives none for a non-2xx reply): a refresh empties the
                        // backing list, and a retry toast is shown.
                        if (response.body() == null) {
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                            } else {
                                pageNum--;
                            }
                            UIHelper.showToast(WorktaskDetailAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            // The body is read once into a string, which is then logged and
                            // parsed.
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);
                            // A code other than 200 keeps the current rows and shows the server's
                            // message; on load-more the page counter is rolled back, e.g. pageNum
                            // 4 goes back to 3.
                            if (200 != jsonObject.getInteger("code")) {
                                if (tag == 2) pageNum--;
                                msg = jsonObject.getString("message");
                            } else {
                                msg = "";
                                List<Map<String, String>> result = JSON.parseObject(
                                        jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                // An empty or missing page ends paging: a refresh clears the rows,
                                // a load-more keeps what is shown, and load-more stays off until a
                                // later non-empty page turns it back on.
                                if (result == null || result.isEmpty()) {
                                    if (tag == 1) {
                                        list.clear();
                                    }
                                    adapter.setNewData(list);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(result);
                                            adapter.setNewData(list);
                                            break;
                                        case 2:
                                            list.addAll(result);
                                            adapter.setNewData(list);
                                            break;
                                    }
                                }
                                // The header and the title are filled only from a first-page
                                // response, where appUser sits next to data.
                                if (tag == 1) {
                                    JSONObject appUser = jsonObject.getJSONObject("appUser");
                                    if (appUser != null) {
                                        toUserName = appUser.getString("cnname");
                                        title.setText("一对一拜访会员 " + toUserName);
                                        tv_name.setText(appUser.getString("cnname"));
                                        GlideUtils.intoHead(appUser.getString("headImgUrl"), iv_head);
                                        tv_titleremark.setText(appUser.getString("titleRemark"));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) pageNum--;
                            msg = "服务器返回数据失败!";
                        }
                        // msg stays empty on success, so a toast appears only for server or read
                        // errors.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(WorktaskDetailAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure leaves the list as it is; only a load-more rolls back
                        // its page.
                        if (tag == 2) pageNum--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(WorktaskDetailAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both return through request code 1005; only RESULT_OK reloads, starting
        // from page 1.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            pageNum = 1;
            getList(1);
        }
    }
}
