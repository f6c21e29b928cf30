/*
 * Shows a paged, pull-to-refresh list of posts for one topic and lets the current user delete
 * their own posts. initDate wires the adapter to the shared lists and starts the first load.
 * Refresh resets pageNum to 1 and calls getList(1), which replaces the rows; load-more bumps
 * pageNum and calls getList(2), which appends them. A failed load-more steps pageNum back, so the
 * next attempt asks for the same page. Tapping a row opens its detail screen, and the row's extra
 * action opens a dialog whose delete entry confirms first and then calls del.
 */
package com.alrovan.swplus.shangbang;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Dongtai1Adapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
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

public class ChuangkeAty extends Base1Activity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    Dongtai1Adapter adapter = null;
    /**
     * Rows from the server, one map per post; the adapter holds this same list, so it is only
     * changed in place and never reassigned.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One false per row, rebuilt or extended in getList next to list and handed to the adapter
     * through setList.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * 1-based page sent as "page"; it is bumped before a load-more request and decremented again
     * when that request fails.
     */
    int pageNum = 1;
    /**
     * Topic id from the intent extra "id", sent as topicId; id + "" turns a missing extra (null)
     * into the text "null".
     */
    String id = "";
    /**
     * The adapter is created before the listeners and the first getList, because every response
     * callback notifies it.
     */
    @Override
    protected void initDate() {
        title.setText("创客头条");
        id = getIntent().getStringExtra("id");
        adapter = new Dongtai1Adapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // A pull-down always restarts from page 1 and replaces the rows (tag 1).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //执行刷新
                pageNum = 1;
                getList(1);
            }
        });
        // pageNum is incremented before the call so getList sends the next page; e.g. after the
        // first page, load-more requests page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        // The initial load takes the same path as a refresh.
        pageNum = 1;
        getList(1);
        adapter.setOnItemclickListener(new Dongtai1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // position indexes list directly, and the post's "id" is passed on to the detail
                // screen.
                startActivity(new Intent(ChuangkeAty.this, DynamicdetailAty.class).putExtra("id", list.get(position).get("id")));
            }

            @Override
            public void onBusiItemClick(View view, int postion) {

            }

            @Override
            public void onHdItemClick(View view, int postion) {

            }
        });
        adapter.setOnItemDingclickListener(new Dongtai1Adapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, int position) {
                // Builds the per-post action dialog from dialog_item: tv_1 is a complaint entry,
                // tv_2 a delete entry.
                DialogFactory.showAllDialog1(ChuangkeAty.this, R.layout.dialog_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        TextView tv_1 = view.findViewById(R.id.tv_1);
                        TextView tv_2 = view.findViewById(R.id.tv_2);
                        tv_1.setText("投诉");
                        // Delete is offered only when the post's userId equals the userId stored
                        // for the logged-in user.
                        if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                            tv_2.setVisibility(View.VISIBLE);
                        } else {
                            tv_2.setVisibility(View.GONE);
                        }
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A complaint only shows a toast and closes the dialog; no request
                                // is sent.
                                UIHelper.showToast(ChuangkeAty.this, "已反馈成功");
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete asks for confirmation in a second dialog; the action
                                // dialog is dismissed right after that dialog is shown.
                                new ConfimDialog(ChuangkeAty.this).builder().setMessage("您确定要删除吗？")
                                        .setPositiveButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The loading dialog is shown before del starts, and
                                                // del closes it in both of its callbacks.
                                                LoadingDialog.getInstance(ChuangkeAty.this).showLoadDialog("");
                                                del(list.get(position).get("id"), position);
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                                dialog.dismiss();
                            }
                        });
                        // Tapping anywhere on the dialog's root view closes it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        setContentView(R.layout.chuangke_aty);
    }

    @OnClick(R.id.back)
    public void Onclick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Requests one page of 20 posts for the topic; tag 1 replaces list and list1, tag 2 appends to
     * them, and any other tag changes nothing but still stops the indicators.
     */
    public void getList(int tag) {
        Map<String, String> requestBodyMap = new HashMap<>();
        // The page size of 20 must match the size check below, which turns load-more off.
        requestBodyMap.put("length", "20");
        requestBodyMap.put("page", pageNum + "");
        requestBodyMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        requestBodyMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        requestBodyMap.put("topicId", id + "");
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(requestBodyMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).topicList(requestBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for a non-2xx reply: a failed load-more steps pageNum
                // back, and a failed refresh empties the screen.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        list1.clear();
                        adapter.setList(list1);
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(ChuangkeAty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorStr = "";
                try {
                    String results = response.body().string();
                    L.e(results);
                    JSONObject json = JSON.parseObject(results);
                    //如果返回成功数据
                    if (json.getInteger("code") == 200) {
                        json.getJSONObject("topicInfo");
                        switch (tag) {
                            case 1:
                                // infoList arrives as a JSON array string and is parsed into one
                                // string map per post.
                                List<Map<String, String>> mList = JSON.parseObject(json.getString("infoList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (mList != null && !mList.isEmpty()) {
                                    list.clear();
                                    list.addAll(mList);
                                    list1.clear();
                                    // list1 is rebuilt to match the new row count, one false per
                                    // row.
                                    for (int i=0;i<list.size();i++){
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    // A first page shorter than the page size means there is no
                                    // more; e.g. 12 rows turn load-more off, while exactly 20 keep
                                    // it on.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty or missing first page clears the screen and stops
                                    // paging.
                                    list.clear();
                                    list1.clear();
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:
                                List<Map<String, String>> lList = JSON.parseObject(json.getString("infoList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (lList != null && !lList.isEmpty()) {
                                    // New rows go at the end, and list1 gets one false for each of
                                    // them.
                                    list.addAll(lList);
                                    for (int i=0;i<lList.size();i++){
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty next page ends paging; pageNum stays at the number
                                    // of that empty page.
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    } else {
                        if (tag == 2) pageNum--;
                        errorStr = json.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    errorStr = "服务器返回数据失败!";
                }
                // Both error paths end in a single toast, shown only when a message was set.
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(ChuangkeAty.this, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(ChuangkeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Deletes post id on the server, then on success removes row pos from list so it disappears
     * without reloading.
     */
    private void del(String id,int pos){
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("infoId", id);
        requestBodyMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        requestBodyMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(requestBodyMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).delete(requestBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog opened before the call is closed first, on every response
                // path.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(ChuangkeAty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorStr = "";
                try {
                    String results = response.body().string();
                    L.e(results);
                    JSONObject json = JSON.parseObject(results);
                    //如果返回成功数据
                    if (json.getInteger("code") == 200) {
                        UIHelper.showToast(ChuangkeAty.this, "删除成功");
                            //移除其Adapter中这个数据
                            if (pos != -1){
                                list.remove(pos);
                                adapter.notifyItemRemoved(pos);
                                // Rows after pos move up by one, so they are rebound; the count
                                // passed is the new list size, which covers every row from pos to
                                // the end.
                                adapter.notifyItemRangeChanged(pos, list.size());
                            }
                    } else {
                        errorStr = json.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorStr = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(ChuangkeAty.this, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChuangkeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
