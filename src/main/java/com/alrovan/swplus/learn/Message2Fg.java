/*
 * Shows a paged list of message entries for the stored user, loaded through Retrofit calls and
 * rendered by Message2Adapter in a RecyclerView inside a SmartRefreshLayout. onCreateView wires up
 * the list, the click and long-click handlers, and the refresh and load-more handlers; lazyLoad
 * then fetches page 1 once the fragment is both prepared and visible. getList, updateStatus and
 * messageInfo share list1 and pageNo: getList fills or extends list1, messageInfo marks one entry
 * read, and updateStatus removes one. A server reply's code must equal 200 before its data is
 * used; otherwise its message field is shown as a toast.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Message2Adapter;
import com.alrovan.swplus.dialog.DeleteDialog;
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

public class Message2Fg extends BaseFragment {

    /**
     * Root view kept across view re-creation, so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; lazyLoad does nothing until it is true.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad fetch the first page at most once; later loads come only from pull-to-refresh
     * or load-more.
     */
    private boolean mHasLoadedOnce;
    /**
     * Set from the context in onAttach; used as the Context for the adapter, intents, dialogs and
     * toasts.
     */
    Activity activity;
    Message2Adapter adapter;
    /**
     * Backing list shared with the adapter; each entry is a flat string map from the server, read
     * by keys such as id, isType, commentId, courseId and infoPublishId.
     */
    List<Map<String, String>> list1 = new ArrayList<>();
    /**
     * Sent as the page parameter; starts at 1, is reset to 1 on refresh, is raised by load-more
     * and is lowered again when that load fails.
     */
    public int pageNo = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Sets an empty arguments bundle so that getArguments is non-null.
     */
    public static Message2Fg newInstance() {
        Bundle args = new Bundle();
        Message2Fg fragment = new Message2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context would throw
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and view binding happen only on the first call; later calls reuse the same
        // view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.message_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The adapter is rebuilt over the same list1 each time, so data already loaded survives
        // view re-creation.
        adapter = new Message2Adapter(activity, list1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemclickListener(new Message2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int p) {
                // The read-mark request is sent before navigating, and its reply updates the row
                // at p later, asynchronously.
                messageInfo(list1.get(p).get("id"), p);
                // isType 0 and 1 open CooursePlAty with commentId and courseId, while 2 and 3 open
                // DynamicdetailAty with infoPublishId; an empty or any other value only sends the
                // read request.
                if (StringUtils.isNotEmpty(list1.get(p).get("isType"))) {
                    if ("0".equals(list1.get(p).get("isType"))) {
                        startActivity(new Intent(activity, CooursePlAty.class)
                                .putExtra("id", list1.get(p).get("commentId"))
                                .putExtra("courseId", list1.get(p).get("courseId")));
                    } else if ("1".equals(list1.get(p).get("isType"))) {
                        startActivity(new Intent(activity, CooursePlAty.class)
                                .putExtra("id", list1.get(p).get("commentId"))
                                .putExtra("courseId", list1.get(p).get("courseId")));
                    } else if ("2".equals(list1.get(p).get("isType"))) {
                        startActivity(new Intent(activity, DynamicdetailAty.class)
                                .putExtra("id", list1.get(p).get("infoPublishId")));
                    } else if ("3".equals(list1.get(p).get("isType"))) {
                        startActivity(new Intent(activity, DynamicdetailAty.class)
                                .putExtra("id", list1.get(p).get("infoPublishId")));
                    }
                }
            }
        });
        adapter.setOnItemLongClick(new Message2Adapter.OnItemLongClick() {
            @Override
            public void onItemLongClick(View v, int p) {
                // Deletion goes through a confirm dialog; only its positive button calls
                // updateStatus for the pressed row.
                new DeleteDialog(activity).builder().setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateStatus(list1.get(p).get("id"), p);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and tag 1 replaces the list.
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request and getList lowers it if the load fails. For
                // example, page 3 becomes 4 and returns to 3 on failure, so the next load-more
                // asks for page 4 again.
                pageNo++;
                getList(2);
            }
        });

        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment; both preparation and visibility must hold, and
        // mHasLoadedOnce stops repeats.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNo = 1;
        getList(1);
    }

    /**
     * Requests 30 entries per page with the stored token and user id. tag 1 replaces list1 with
     * the returned page and tag 2 appends it; only tag 2 undoes the pageNo increment on failure.
     */
    public void getList(int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("length", "30");
        params.put("page", pageNo + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", (SharedPreferencesUtils.getString("userId", "")));
        // the access token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        Call<ResponseBody> loadDataCall = HttpUtil.getInstance().createReq(RetrofitService.class).message(params);
        loadDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // The refresh and load-more spinners are stopped on every reply, before the body
                // is checked.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();// 刷新完成
                refreshLayout.finishLoadMore();// 加载完成
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNo--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject dataJson = JSON.parseObject(res);
                    // A non-200 code shows the server message as a toast and, for load-more, steps
                    // pageNo back.
                    if (dataJson.getInteger("code") != 200) {
                        msg = dataJson.getString("message");
                        if (tag == 2) {
                            pageNo--;
                        }
                    } else {
                        // The entries sit in the streams field as a JSON array of string maps.
                        List<Map<String, String>> prizeRecord = JSON.parseObject(dataJson.getString("streams"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (prizeRecord != null && !prizeRecord.isEmpty()) {
                            // A non-empty page turns load-more back on after an empty page has
                            // turned it off.
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list1.clear();
                                    list1.addAll(prizeRecord);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list1.addAll(prizeRecord);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // An empty or missing page tells the adapter to show its empty state
                            // and disables load-more, for both refresh and load-more.
                            adapter.setEmpty(true);
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    if (tag == 2) {
                        pageNo--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // msg is set only on a non-200 code or a read error, so a successful load shows no
                // toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();// 加载完成
                refreshLayout.finishRefresh();// 刷新完成
                if (tag == 2) {
                    pageNo--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Deletes the entry with the given id on the server; on code 200 the row at position, the
     * index captured at long-click time, is removed locally.
     */
    public void updateStatus(String id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", (SharedPreferencesUtils.getString("userId", "")));
        params.put("id", id);
        // the access token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        Call<ResponseBody> loadDataCall = HttpUtil.getInstance().createReq(RetrofitService.class).updateStatus(params);
        loadDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                L.e(response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject dataJson = JSON.parseObject(res);
                    if (dataJson.getInteger("code") != 200) {
                        msg = dataJson.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除成功");
                        list1.remove(position);
                        // After the removal, the rows that follow are rebound so their positions
                        // match. For example, with 5 rows, removing index 1 leaves 4 and refreshes
                        // positions 1 to 3.
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, list1.size() - position);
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
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Marks entry id as read on the server; on code 200 it sets isRead to "1" in the map at
     * position and redraws just that row.
     */
    public void messageInfo(String id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", (SharedPreferencesUtils.getString("userId", "")));
        params.put("id", id);
        // the access token is left out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        Call<ResponseBody> loadDataCall = HttpUtil.getInstance().createReq(RetrofitService.class).messageInfo(params);
        loadDataCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                L.e(response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject dataJson = JSON.parseObject(res);
                    if (dataJson.getInteger("code") != 200) {
                        msg = dataJson.getString("message");
                    } else {
                        Map<String, String> msgMap = list1.get(position);
                        // The map is changed in place, so set puts back the same object.
                        msgMap.put("isRead", "1");
                        list1.set(position,msgMap);
                        adapter.notifyItemChanged(position);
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
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
