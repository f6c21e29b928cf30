/*
 * Shows a vertical list of live broadcasts fetched from the server, and reloads it on pull-down
 * and after returning from a broadcast screen. getList posts the stored token and user id, then
 * parses the data array into string maps. It moves the current user's own entry to the top and
 * switches between the list and the empty placeholder. Tapping an entry opens the broadcasting
 * screen if the current user published it and the current time is inside its window, and otherwise
 * opens the viewer room for that publisher. Both screens use request code 1002, so
 * onActivityResult can show a forced-exit notice and reload.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LiveAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfList;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播页面
 */

public class LiveListAty extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * The adapter holds the same list instance, so getList changes list in place (clear, then
     * addAll) and calls notifyDataSetChanged rather than replacing the reference; assigning a new
     * list would leave the adapter showing stale rows.
     */
    LiveAdapter adapter;
    List<Map<String, String>> list = new ArrayList<>();
    String id = "";
    int pageNo = 1;

    @Override
    protected void initDate() {
        title.setText("直播列表");

        adapter = new LiveAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, and each refresh reloads the whole list, so there is no
        // paging on scroll.
        refreshLayout.setEnableLoadMore(false);

        // Initial load with tag 1; on a successful response, getList fills the list only for that
        // tag value.
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList(1);
            }
        });

        adapter.setOnItemclickListener(new LiveAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Compares the entry's publisher with the user id stored in shared preferences.
                // The publisher goes to the broadcasting screen and everyone else goes to the
                // viewer room, which is keyed by the publisher's id rather than the broadcast id.
                if (list.get(position).get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    //判断当前系统时间是否在直播期间
                    if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp")) && StringUtils.isNotEmpty(list.get(position).get("endTimeStamp"))) {
                        // Timestamps are compared with the device clock in epoch milliseconds. For
                        // example, with start 1000 and end 5000, a current time of 500 gives the
                        // not-started toast, 3000 launches the broadcast and 6000 gives the ended
                        // toast.
                        if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("startTimeStamp"))) {
                            UIHelper.showToast("直播时间未开始");
                        } else if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("endTimeStamp"))) {
                            //跳转至直播
                            Intent intent = new Intent(LiveListAty.this, LiveBeginAty.class);
                            // The push url, broadcast id, avatar, display name and chatroom id are
                            // all passed as extras for LiveBeginAty to use.
                            intent.putExtra("url", list.get(position).get("pushUrl"));
                            intent.putExtra("id", list.get(position).get("id"));
                            intent.putExtra("headImgUrl", list.get(position).get("headImgUrl"));
                            // The nickname is preferred, and the full name is used only when the
                            // nickname is empty.
                            intent.putExtra("publishCnname", StringUtils.isNotEmpty(list.get(position).get("publishNickName")) ? list.get(position).get("publishNickName") : list.get(position).get("publishCnname"));
                            intent.putExtra("rongChatroomId", list.get(position).get("rongChatroomId"));
                            // Request code 1002 makes onActivityResult reload the list and check
                            // for a forced-exit flag when this screen returns.
                            startActivityForResult(intent, 1002);
                        } else {
                            UIHelper.showToast("直播时间已结束");
                        }
                    } else if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp"))) {
                        // With no end time the broadcast has no upper limit and can be started any
                        // time after its start stamp. If both stamps are empty, neither branch
                        // runs and the tap does nothing.
                        if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("startTimeStamp"))) {
                            UIHelper.showToast("直播时间未开始");
                        } else {
                            //跳转至直播
                            Intent intent = new Intent(LiveListAty.this, LiveBeginAty.class);
                            intent.putExtra("url", list.get(position).get("pushUrl"));
                            intent.putExtra("id", list.get(position).get("id"));
                            intent.putExtra("headImgUrl", list.get(position).get("headImgUrl"));
                            intent.putExtra("publishCnname", StringUtils.isNotEmpty(list.get(position).get("publishNickName")) ? list.get(position).get("publishNickName") : list.get(position).get("publishCnname"));
                            intent.putExtra("rongChatroomId", list.get(position).get("rongChatroomId"));
                            startActivityForResult(intent, 1002);
                        }
                    }
                } else {
                    //跳转至该直播间
                    startActivityForResult(new Intent(LiveListAty.this, LiveroomAty.class)
                            .putExtra("id", list.get(position).get("publishUserId")), 1002);
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.livelist_aty);
    }

    /**
     * Both bound views share this handler. Back returns RESULT_OK to the caller, and the
     * right-side text opens LivehfList without expecting a result.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this, LivehfList.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the back view, so the caller receives RESULT_OK
        // instead of the default cancelled result; other keys keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 直播列表
     */
    public void getList(int tag) {
        // The token and user id come from shared preferences with empty defaults. The request runs
        // asynchronously, so by the time a callback fires the screen may already be finishing,
        // which both callbacks check before touching views.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed before the finishing check, so it is dismissed even
                // when the screen is closing.
                LoadingDialog.closeLoadDialog();

                if (null == LiveListAty.this || LiveListAty.this.isFinishing()) {
                    // activity is not exist
                } else {
                    // Both spinners are stopped whatever the outcome; because load-more is
                    // disabled, only the refresh spinner can actually be running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // Retrofit gives a null body for a non-success HTTP status; in that case the
                    // list is emptied without a toast and without showing the empty placeholder.
                    if (response.body() == null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    String str = "";
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jasobj = JSON.parseObject(result);
                        // A JSON code other than 200 shows the server's msg through the toast
                        // below and keeps the previous rows on screen.
                        if (jasobj.getInteger("code") != 200) {
                            str = jasobj.getString("msg");
                        } else if (tag == 1) {
                            List<Map<String, String>> l = JSON.parseObject(jasobj.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (l != null && !l.isEmpty()) {
                                empty_layout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                //把自己的直播列表放至第一位
                                for (int i = 0; i < l.size(); i++) {
                                    // Moves the first entry published by the current user to index
                                    // 0 and keeps everyone else in their original order; for
                                    // example, [A, B, mine, C] becomes [mine, A, B, C]. The break
                                    // stops after one move, so any later own entries stay where
                                    // they are.
                                    if (l.get(i).get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        l.add(0, l.remove(i));
                                        break;
                                    }
                                }

                                list.clear();
                                list.addAll(l);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                empty_layout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body stream can fail with an IOException; it is reported
                        // with a fixed message through the same toast path as server errors.
                        str = "服务器返回数据失败!";
                    }
                    // str stays empty on a successful load, so a toast appears only for a server
                    // msg or a read failure.
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(LiveListAty.this, str);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                if (null == LiveListAty.this || LiveListAty.this.isFinishing()) {
                    // activity is not exist
                } else {
                    // A connection failure stops the spinners but keeps the current rows on
                    // screen.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    UIHelper.showToast("无法连接服务器,请检查网络连接!");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1002 is handled, so a cancelled return from either broadcast
        // screen leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // A non-empty flag extra means the broadcast was ended from outside. The
                    // notice is shown at the top of the screen, and the list reload below runs
                    // either way.
                    if (data != null && StringUtils.isNotEmpty(data.getStringExtra("flag"))) {
                        //强制退出直播
                        DialogFactory.showAllDialog1(this, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                final TextView txtMsg = view.findViewById(R.id.txtMsg);
                                final TextView txtSubmit = view.findViewById(R.id.txtSubmit);
                                txtMsg.setText("您的直播已被强制退出");
                                // Tapping anywhere on the dialog content or on its confirm button
                                // dismisses it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtSubmit.setText("我知道了");
                            }
                        });
                    }
                    // Reloads so that status changes made while the other screen was open appear
                    // in the list.
                    getList(1);
                    break;
            }
        }
    }

    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(MainApplication.getCurProcessName(getApplicationContext()))) {
            if (StringUtils.isNotEmpty(token)) {
                L.e("MainActivity----------------------");
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        L.e("LoginActivity", "--onSuccess" + s);
                        //重点,要把自己的信息传给融云
                        if (RongIM.getInstance() != null && StringUtils.isNotEmpty(SharedPreferencesUtils.getString("rongUserId", ""))) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""),
                                    SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode e) {
                    }
                });
            } else {
                UIHelper.clearApp(this);
            }
        }
    }
}
