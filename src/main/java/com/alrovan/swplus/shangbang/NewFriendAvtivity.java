/*
 * Shows the signed-in user's incoming friend applications in a pull-to-refresh list and lets the
 * user open or delete each one. initDate connects the RecyclerView to NewfriendAdapter, which
 * reads the shared `list` field, and then calls getList1. getList1 fetches the applications
 * addressed to the stored userId and replaces the contents of `list` before notifying the adapter.
 * Tapping a row opens either the asker's homepage or NewFriendDetail, depending on the row's
 * replayState. A long press asks for confirmation through DeleteDialog and calls deleteApplyById,
 * whose success callback removes that row from `list`.
 */
package com.alrovan.swplus.shangbang;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.NewfriendAdapter;
import com.alrovan.swplus.dialog.DeleteDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class NewFriendAvtivity extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    NewfriendAdapter adapter;
    /**
     * Backing rows, shared with NewfriendAdapter by reference; each element is one application as
     * a string map read through keys such as "id", "askUserId" and "replayState". It is changed
     * only in place (clear, addAll, remove), so the adapter keeps seeing the same instance.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("新的朋友");
        adapter = new NewfriendAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Only pull-down refresh is used, because getList1 fetches the whole list in one request
        // with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList1();
            }
        });
        adapter.setOnItemclickListener(new NewfriendAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // A replayState of "2" is the same value NewFriendDetail sends when tv_tongguo is
                // tapped; such rows go straight to the asker's profile by askUserId. Any other
                // state, including a missing key, opens the detail screen keyed by the application
                // id.
                if ("2".equals(list.get(position).get("replayState"))) {
                    startActivity(new Intent(NewFriendAvtivity.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("askUserId")));
                } else {
                    startActivity(new Intent(NewFriendAvtivity.this, NewFriendDetail.class).putExtra("id", list.get(position).get("id")));
                }
            }
        });
        adapter.setOnItemLongclickListener(new NewfriendAdapter.OnItemLongclickListener() {
            @Override
            public void onItemLongclick(View view, final int position) {
                // Deletion happens only after the user confirms. The id is read from `list` at
                // confirmation time, and the same position is passed on so the success callback
                // can remove that row.
                new DeleteDialog(NewFriendAvtivity.this).builder().setPositiveButton(new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteApplyById(list.get(position).get("id"),position);
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Initial load; later loads come only from the pull-to-refresh listener.
        getList1();
    }

    @Override
    public void setView() {
        setContentView(R.layout.newfriend_aty);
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
     * 获取列表数据
     */
    public void getList1() {
        // Asks for applications whose replying user is the signed-in user. Both the token and the
        // userId come from SharedPreferences, with empty-string defaults.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("replyUserId", SharedPreferencesUtils.getString("userId", ""));
        // 日志不打印 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findApplyList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The layout is made visible and both indicators are stopped before any
                        // body checks, so the spinner ends whether or not the response is usable.
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Retrofit gives a null body for unsuccessful HTTP statuses. The list is
                        // cleared so that stale rows are not shown beside the reload prompt.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            UIHelper.showToast(NewFriendAvtivity.this, "加载失败,请重新加载~");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String responseDate = response.body().string();
                            L.e(responseDate);
                            JSONObject jsonObject = JSON.parseObject(responseDate);
                            // Server envelope: a "code" of 200 means "data" holds the array of
                            // applications. Any other code puts the server's "message" into
                            // errorMsg, which is shown after the try block.
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Absent or empty data switches the adapter into its empty state.
                                // setEmpty is called before the notify in both branches, so the
                                // redraw already uses the new state.
                                if (list1 == null || list1.isEmpty()) {
                                    //没有数据，显示空状态
                                    list.clear();
                                    adapter.setEmpty(true);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setEmpty(false);
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(NewFriendAvtivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a connection failure only the indicators are stopped, and `list` is
                        // left untouched, so the previously loaded rows stay on screen.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(NewFriendAvtivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Deletes the application `id` on the server and removes the row at `position` locally only
     * after a 200 code. The caller must pass the id and index of the same row.
     */
    public void deleteApplyById(String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("applyId", id);
        // 日志不打印 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .deleteApplyById(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // A null body leaves `list` unchanged, so the row stays visible.
                        if (response.body() == null) {
                            UIHelper.showToast(NewFriendAvtivity.this, "加载失败,请重新加载~");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String responseDate = response.body().string();
                            L.e(responseDate);
                            JSONObject jsonObject = JSON.parseObject(responseDate);
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(NewFriendAvtivity.this, "删除成功");
                                // For example, deleting position 1 of 4 rows leaves 3 rows.
                                // notifyItemRemoved(1) animates the removal, then
                                // notifyItemChanged(1, 2) rebinds the row now at index 1, passing
                                // the count of rows from there to the end as its payload.
                                list.remove(position);
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemChanged(position, list.size() - position);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(NewFriendAvtivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A connection failure leaves the list as it was and only shows a toast.
                        UIHelper.showToast(NewFriendAvtivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


}
