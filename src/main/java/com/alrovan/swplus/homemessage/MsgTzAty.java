/*
 * Shows one category of notification messages, chosen by the integer "flag" intent extra (1
 * comments, 3 questions, anything else likes), in a pull-to-refresh list loaded from the server 30
 * rows per page. initDate reads flag, wires the refresh and load-more listeners to getList and
 * loads page 1. getList, messageInfo and updateStatus all work on the shared list field, pageNo
 * and adapter. Tapping a row marks it read through messageInfo and opens a screen picked by its
 * isType value; long-pressing offers delete through updateStatus. When the activity is destroyed,
 * oneKeyReadSys asks the server to mark the whole category read.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.alrovan.swplus.adapter.MsgtzAdapter;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CooursePlAty;
import com.alrovan.swplus.mine.QuestionMineAty;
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

/**
 * 系统通知
 * 1 评论消息
 * 2 点赞消息
 * 3 提问消息
 */
public class MsgTzAty extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;


    /**
     * Message category from the intent, 0 when the extra is absent; only 1 and 3 are tested
     * explicitly, so every other value, including 0, takes the likes branch for the title, the
     * request type and infoType.
     */
    int flag;
    /**
     * Page requested by the next getList call, starting at 1; load-more increments it before the
     * request and each failed load-more (tag 2) decrements it again, so a retry asks for the same
     * page.
     */
    public int pageNo = 1;
    MsgtzAdapter adapter;
    /**
     * Rows parsed from the server's "streams" array as string maps; click and long-click positions
     * index into it, so it has to match the adapter's rows, which is why updateStatus points it at
     * the adapter's data after a delete.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Refers to this activity so the anonymous listeners and callbacks can use it as a Context.
     */
    Activity activity;


    @Override
    protected void initDate() {
        // With default 0, a launch without the extra shows likes.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            title.setText("评论消息");
        } else if (flag == 3) {
            title.setText("提问消息");
        } else {
            title.setText("点赞消息");

        }
        activity = this;
        adapter = new MsgtzAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Pull-down resets to page 1 with tag 1, which replaces the rows; load-more below uses tag
        // 2, which appends.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getList(2);
            }
        });

        // The first load is the same request a pull-down refresh makes.
        pageNo = 1;
        getList(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // messageInfo runs asynchronously, so navigation starts without waiting for the
                // read mark. isType "0" or "1" opens the course comment screen with commentId and
                // courseId, "2" or "3" opens the post detail with infoPublishId, "4" or "5" opens
                // the user's questions, and an empty or other value only marks the row read.
                messageInfo(list.get(position).get("id"), position);
                if (StringUtils.isNotEmpty(list.get(position).get("isType"))) {
                    if ("0".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, CooursePlAty.class).
                                putExtra("id", list.get(position).get("commentId")).putExtra("courseId", list.get(position).get("courseId")));
                    } else if ("1".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, CooursePlAty.class).
                                putExtra("id", list.get(position).get("commentId")).putExtra("courseId", list.get(position).get("courseId")));
                    } else if ("2".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, DynamicdetailAty.class).
                                putExtra("id", list.get(position).get("infoPublishId")));
                    } else if ("3".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, DynamicdetailAty.class).
                                putExtra("id", list.get(position).get("infoPublishId")));
                    } else if ("4".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, QuestionMineAty.class));
                    } else if ("5".equals(list.get(position).get("isType"))) {
                        startActivity(new Intent(activity, QuestionMineAty.class));
                    }
                }

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The complain item is hidden and only the delete item triggers an action; every
                // menu click is reported as handled.
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.delete) {
                            // The position is captured at long-press time and is removed from the
                            // adapter only after the server confirms the delete.
                            updateStatus(list.get(position).get("id"), position);
                        }
                        return true;
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.system_aty);
    }

    //加载数据
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        // Must match the 30 used below to decide that a refreshed page was the last one.
        map.put("length", "30");
        map.put("page", pageNo + "");
        if (flag == 1) {
            map.put("type", "0");
        } else if (flag == 3) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.put("access_token", "***");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).messageList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever one started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives no body for a non-2xx status; that case clears every shown row
                // even on a load-more, and rolls pageNo back for tag 2.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (tag == 2) {
                        pageNo--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = response.body().string();
                    String msg = "";
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // Rows are read only when code is 200; any other code shows the server's
                    // message and undoes a load-more increment.
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> lst = JSON.parseObject(
                                jsonObject.getString("streams"),
                                new TypeReference<List<Map<String, String>>>() {
                                }
                        );
                        if (lst != null && !lst.isEmpty()) {
                            //加载数据
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                //下拉刷新
                                case 1:
                                    list.clear();
                                    list.addAll(lst);
                                    adapter.setNewData(list);
                                    if (list.size() < 30) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                //上拉加载
                                case 2:
                                    if (lst.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    // An appended page is not checked against 30, so a short
                                    // load-more page leaves load-more on until a later request
                                    // comes back empty.
                                    list.addAll(lst);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty refresh clears the rows and shows the empty layout; an
                            // empty load-more keeps the rows and pageNo stays at the empty page's
                            // number, with load-more then disabled.
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                                if (pageNo == 1) {
                                    View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                    adapter.setEmptyView(emptyView);
                                }
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        msg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNo--;
                        }
                    }
                    if (StringUtils.isNotEmpty(msg))
                        UIHelper.showToast(activity, msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read is handled like a network failure: a load-more
                    // increment is undone.
                    if (tag == 2) {
                        pageNo--;
                    }
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the rows already shown, unlike the empty-body case,
                // which clears them.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNo--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    //点击详情
    public void messageInfo(String id, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.put("access_token", "***");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).messageInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") == 200) {
                        adapter.getData().get(i).put("isRead", "1");
                        adapter.notifyItemChanged(i);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    //删除
    public void updateStatus(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.put("access_token", "***");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateStatus(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    String msg = "";
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast(activity, "删除成功");
                        adapter.remove(position);
                        // Without this reassignment, list could still hold the deleted row and
                        // later positions would pick the wrong message.
                        list = adapter.getData();
                    } else {
                        msg = jsonObject.getString("message");
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the callback only logs, so nothing touches the closing
        // screen's views.
        oneKeyReadSys();
    }


    /**
     * Sends infoType mapped from flag (1 to "2", 3 to "3", others to "1"), a numbering different
     * from getList's type; the response body is only logged and failures are ignored.
     */
    public void oneKeyReadSys() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        if (1 == flag) {
            map.put("infoType", "2");
        } else if (3 == flag) {
            map.put("infoType", "3");
        } else {
            map.put("infoType", "1");
        }
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.put("access_token", "***");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).oneKeyReadUser(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }
}
