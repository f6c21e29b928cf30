/*
 * Shows the signed-in user's friends in a vertical list with pull-to-refresh, load-more paging,
 * keyword search and long-press deletion, all backed by the same `myFriendsList` endpoint.
 * `initDate` wires the adapter and listeners and then loads page 1. `myFriendsList` fills `list`
 * in pages of 30, and `myFriendsListS` puts up to 100 keyword matches into `searchList`; the
 * adapter is pointed at one list or the other as the search box changes. `pageNum` is shared
 * between the refresh and load-more listeners and the request callbacks, which step it back when a
 * load-more does not succeed. `deleteFriend` removes the row from whatever the adapter shows, and
 * also from `list` when the adapter is not showing `list` itself.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.alrovan.swplus.adapter.FriendListAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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
import retrofit2.Callback;
import retrofit2.Response;

public class FriendListAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    Activity activity;
    /**
     * The paged friend rows accumulated across refresh and load-more; this is the data the adapter
     * returns to whenever the search text becomes empty.
     */
    List<Map<String, String>> list = new ArrayList<>();
    FriendListAdapter adapter;
    /**
     * One-based page index sent as "page". A refresh resets it to 1 and a load-more raises it
     * before the request, so every failure path for tag 2 decrements it to make a retry ask for
     * the same page again.
     */
    int pageNum = 1;
    /**
     * Kept apart from `list` so that showing search results never overwrites or appends to the
     * paged data.
     */
    List<Map<String, String>> searchList = new ArrayList<>();// 关键词搜索

    @Override
    protected void initDate() {
        activity = FriendListAty.this;
        title.setText("好友");
        adapter = new FriendListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the adapter's current data, so a click opens the right
                // homepage whether the paged list or search results are showing.
                startActivity(new Intent(FriendListAty.this, PersonHomepageAty.class).putExtra("id", FriendListAty.this.adapter.getData().get(position).get("id")));
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                PopupMenu popup = new PopupMenu(activity, view);
                MenuInflater infler = popup.getMenuInflater();
                infler.inflate(R.menu.delete_menu, popup.getMenu());
                // The shared delete menu also carries a complain entry, which is hidden here so
                // that delete is the only choice on a friend row.
                popup.getMenu().findItem(R.id.complain).setVisible(false);
                popup.setGravity(Gravity.RIGHT);
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.delete) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("确定要删除该好友吗，删除后将无法互发消息？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // `position` is captured when the long press happens.
                                            // The row's rongUserId is sent as the friend to
                                            // delete, and the position lets the success callback
                                            // drop that same row.
                                            deleteFriend(FriendListAty.this.adapter.getData().get(position).get("rongUserId"), position);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                        // Any menu item counts as handled; only delete has an action.
                        return true;
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text that becomes empty, including the clear button's `setText("")`, switches
                // the adapter back to the paged list. Non-empty text only shows the clear icon,
                // because a search runs only on the keyboard's search action.
                if (!StringUtils.isNotEmpty(charSequence.toString())) {
                    adapter.setNewData(list);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so that their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isNotEmpty(et.getText().toString())) {
                        UIHelper.showToast("请输入内容搜索");
                    } else {
                        UIHelper.displaykeyboard1(activity, et);
                        // This dialog is closed by both callbacks of `myFriendsListS`.
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        myFriendsListS(et.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 with tag 1, so the callback replaces `list`
                // instead of appending to it.
                pageNum = 1;
                myFriendsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the callback undoes this if the load
                // fails.
                pageNum++;
                myFriendsList(2);
            }
        });
        // First load when the screen opens, handled the same way as a refresh.
        pageNum = 1;
        myFriendsList(1);
    }

    /**
     * 加载布局
     */
    @Override
    public void setView() {
        setContentView(R.layout.friend_list_aty);
    }

    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The text watcher also reacts to the empty text; resetting the icon and data here
            // gives the same state directly.
            case R.id.iv_clear:
                et.setText("");
                iv_clear.setVisibility(View.GONE);
                adapter.setNewData(list);
                break;
        }
    }

    /**
     * 我的好友列表
     */
    private void myFriendsList(final int tag) {
        // Tag 1 replaces `list` with the page that is returned (refresh or first load), and tag 2
        // appends it (load-more). The tag also decides whether a failure rolls `pageNum` back.
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        // The page size of 30 must match the 30 checked below, which decides whether more pages
        // may exist.
        map.put("length", "30");
        map.put("page", pageNum + "");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myFriendsList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever gesture started the request, because one
                // callback serves both gestures.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // With no body there is nothing to show, so only the load-more page advance is
                // undone.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String msg = "";
                try {
                    String i = response.body().string();
                    L.e(i);
                    JSONObject object = JSON.parseObject(i);
                    if (object.getInteger("code") == 200) {
                        // 处理返回数据
                        List<Map<String, String>> tempList = JSON.parseObject(object.getString("friendsList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page ends paging. On refresh the rows are cleared and an
                        // empty-state view is shown; on load-more the rows already loaded stay as
                        // they are.
                        if (tempList == null || tempList.isEmpty()) {
                            // 空界面
                            if (tag == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(tempList);
                                    adapter.setNewData(list);
                                    // A full page of 30 rows keeps load-more on, while a page of
                                    // 12 means the end has been reached. A later page that comes
                                    // back short still leaves load-more on through the line above
                                    // it, and the next empty page then turns it off.
                                    if (list.size() < 30) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (tempList.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(tempList);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        }
                    } else {
                        // The server rejected the request: a load-more keeps the previous page
                        // number, and the server's message is shown.
                        if (tag == 2) {
                            pageNum--;
                        }
                        msg = object.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // `msg` is set only on error paths, so a successful load shows no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure behaves like a rejected request, and both indicators are stopped
                // because either gesture could have started it.
                if (tag == 2) {
                    pageNum--;
                }
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * A single unpaged search request: page 1 with up to 100 matches for `keyword`. The results go
     * into `searchList` so that `list` and `pageNum` stay unchanged.
     */
    private void myFriendsListS(String keyword) {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        map.put("length", "100");
        map.put("page", "1");

        map.put("keyword", keyword);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myFriendsList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before anything else, so it goes away on every outcome,
                // including an empty body.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String i = response.body().string();
                    L.e(i);
                    JSONObject object = JSON.parseObject(i);
                    if (object.getInteger("code") == 200) {
                        // 处理返回数据
                        List<Map<String, String>> tempList = JSON.parseObject(object.getString("friendsList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Cleared before it is filled so that repeated searches do not pile up. An
                        // empty result still points the adapter at the now-empty `searchList`,
                        // which hides the paged rows.
                        searchList.clear();
                        if (tempList == null || tempList.isEmpty()) {
                            // 空界面
                            adapter.setNewData(searchList);
                        } else {
                            searchList.addAll(tempList);
                            adapter.setNewData(searchList);
                        }
                    } else {
                        msg = object.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * Sends the user's own rongUserId from preferences together with the friend's id; only a code
     * of 200 removes the row on screen.
     */
    private void deleteFriend(String rongFriendId, final int position) {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));

        map.put("rongFriendId", rongFriendId);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteFriend(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String i = response.body().string();
                    L.e(i);
                    JSONObject object = JSON.parseObject(i);
                    if (object.getInteger("code") == 200) {
                        // 删除
                        UIHelper.showToast(activity, "删除成功");
                        // The row map is read before `adapter.remove` shifts the positions, so the
                        // same entry can then be found in `list`.
                        Map<String, String> removed = adapter.getData().get(position);
                        adapter.remove(position);
                        // Also removed from the paged list so that clearing the search box later
                        // restores data without the deleted row.
                        if (adapter.getData() != list) {
                            // `List.remove(Object)` matches by map equality, so the first row in
                            // `list` with the same keys and values is removed. When the adapter is
                            // already showing `list`, the adapter removal has already taken the
                            // row out, which is why this step is skipped in that case.
                            list.remove(removed);
                        }
                    } else {
                        msg = object.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }
}
