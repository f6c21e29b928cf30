/*
 * Lists the user's groups in pages of 100, with pull-to-refresh and load-more, and shares the
 * business item from the "res" extra to a chosen group as a Rong IM group message. initDate shows
 * a loading dialog and requests page 1. Refresh resets pageNum to 1 and load-more increments it,
 * then each calls findMyGroupV1, whose tag (1 replaces, 2 appends) decides how results merge into
 * list. A null body, a non-200 code, a read error or a network failure during load-more each step
 * pageNum back, so the next attempt asks for the same page. right_text opens GroupSearchShareAty
 * with the same "res", and row taps run the same confirm-and-send flow as there.
 */
package com.alrovan.swplus.shangbang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.alrovan.swplus.adapter.Group1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.message.BusiMessage;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupShareList extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Group1Adapter adapter;
    /**
     * Accumulates all loaded pages. Row taps index it by position, so it must be the list the
     * adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    String res;
    /**
     * Page number sent in the next request. Refresh and load-more both change it, and failed
     * load-mores undo their increment.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        title.setText("选择群组");
        res = getIntent().getStringExtra("res");
        adapter = new Group1Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so that page "1" is sent.
                pageNum = 1;
                findMyGroupV1(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request. For example, two load-mores after the first page
                // ask for page 2 and then page 3.
                pageNum++;
                findMyGroupV1(2);
            }
        });
        // The loading dialog is shown only for this first load, and every response or failure
        // closes it after 500 ms.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        findMyGroupV1(1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DialogFactory.showAllDialog1(GroupShareList.this, R.layout.sharebusi_dialog, R.style.CustomDialog, Gravity.NO_GRAVITY,
                        Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_cha = view.findViewById(R.id.iv_cha);
                                TextView tv_content = view.findViewById(R.id.tv_content);
                                TextView tv_queren = view.findViewById(R.id.tv_queren);

                                JSONObject jsonObject = JSON.parseObject(res);

                                tv_content.setText(jsonObject.getString("title"));
                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BusiMessage msg = new BusiMessage();
                                        msg.setSid(jsonObject.getString("sid"));
                                        msg.setTitle("这个生意你可能会感兴趣，推荐给你");
                                        msg.setContent("[链接]分享了一条您可能感兴趣的生意信息");
                                        msg.setShareDetail(jsonObject.getString("title"));
                                        msg.setImgUrl(jsonObject.getString("imgUrl"));
                                        msg.setExtra(SharedPreferencesUtils.getString("userId", ""));
                                        // position indexes the rows from all loaded pages, because
                                        // the adapter was given this same list.
                                        Message message = Message.obtain(GroupShareList.this.list.get(position).get("rongGroupId"), Conversation.ConversationType.GROUP, msg);
                                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                UIHelper.showToast("发送成功！");
                                            }

                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                        dialog.dismiss();
                                        // The activity closes right after the send is queued,
                                        // without waiting for its result.
                                        GroupShareList.this.finish();
                                    }
                                });
                                iv_cha.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.group_share);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Opens the search screen with the same item JSON, and this list stays open
                // underneath.
                startActivity(new Intent(GroupShareList.this, GroupSearchShareAty.class)
                        .putExtra("res", res));
                break;
        }
    }

    /**
     * tag 1 replaces the list and tag 2 appends to it. The page sent comes from the pageNum field,
     * not from tag.
     */
    private void findMyGroupV1(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        // The length of 100 matches the 100-row check below that decides whether more pages may
        // exist.
        map.put("length", "100");
        map.put("page", pageNum + "");
        L.e("Map", map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findMyGroupV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both gestures are ended, because this callback does not know which one
                        // started the request.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // The dialog closes after a 500 ms delay, through a Handler on the
                        // callback's thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingActivityDialog.closeLoadDialog();
                            }
                        }, 500);
                        // A null body on a non-2xx reply leaves the list unchanged; a failed
                        // load-more steps pageNum back.
                        if (response.body() == null) {
                            // A null body ends here, so on a failed load-more pageNum drops back
                            // to the page already shown.
                            if (tag == 2) pageNum--;
                            return;
                        }
                        String error = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            if (jsonObject.getInteger("code") != 200) {
                                if (tag == 2) pageNum--;
                                error = jsonObject.getString("message");
                            } else {
                                List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("data"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                // Load-more is enabled first; the tag-1 branch may turn it off
                                // again.
                                if (list != null && !list.isEmpty()) {
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            GroupShareList.this.list.clear();
                                            GroupShareList.this.list.addAll(list);
                                            adapter.setNewData(GroupShareList.this.list);

                                            // A first page with fewer than 100 rows means there is
                                            // nothing more to load. For example, 37 rows turns
                                            // load-more off, while exactly 100 leaves it on.
                                            if (GroupShareList.this.list.size() < 100) {
                                                refreshlayout.setEnableLoadMore(false);
                                            } else {
                                                refreshlayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        case 2:
                                            if (list.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            // Appended pages grow the list. For example, 100 + 40
                                            // gives 140 rows, and load-more stays on until a page
                                            // comes back empty.
                                            GroupShareList.this.list.addAll(list);
                                            adapter.setNewData(GroupShareList.this.list);
                                            break;
                                    }
                                } else {
                                    // An empty first page clears the stale rows, while an empty
                                    // appended page keeps the rows already shown; both turn
                                    // load-more off.
                                    if (tag == 1) {
                                        GroupShareList.this.list.clear();
                                        adapter.setNewData(GroupShareList.this.list);
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure during load-more also steps pageNum back.
                            if (tag == 2) pageNum--;
                            error = "服务器返回数据失败!";
                        }
                        // The toast appears only for a non-200 code or a read failure.
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(GroupShareList.this, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingActivityDialog.closeLoadDialog();
                            }
                        }, 500);
                        // A network failure during load-more steps pageNum back so that the same
                        // page is retried.
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(GroupShareList.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
