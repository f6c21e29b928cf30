/*
 * Shows the current user's work notices as a paged list with pull-to-refresh and load-more.
 * Nothing is fetched until the view is bound and the page is visible. After that, getList pulls 30
 * notices per page and either replaces (tag 1) or extends (tag 2) the shared list that backs the
 * adapter. Tapping a notice asks the server to mark it read and opens its detail screen. On
 * success the row is updated and the host activity, which must implement UpdatenumListener, is
 * told to lower its unread badge. pageNum is the single page cursor shared by refresh, load-more
 * and their callbacks.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WorkmsgAdapter;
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

/**
 * 工作通知
 */

public class WorkmsgFg extends BaseFragment {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private static final String FRAGMENT_INDEX = "fragment_index";
    private View mFragmentView;
    /**
     * Rows backing the adapter, read by key: "id" and "toUserId" on tap; "isRead" is set to "1"
     * after a read update.
     */
    List<Map<String, String>> list = new ArrayList<>();
    WorkmsgAdapter adapter;
    /**
     * isPrepared becomes true once views are bound; mHasLoadedOnce stops lazyLoad from fetching
     * again later.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    Activity activity;
    private UpdatenumListener listterner;
    /**
     * One-based page sent to the server. Each load-more raises it before the request and each
     * failed load-more lowers it back, so a retry asks for the same page.
     */
    int pageNum = 1;
    int num;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Any host that does not implement UpdatenumListener fails here at attach time, before a
        // notice can be marked read.
        if (activity instanceof UpdatenumListener) {
            listterner = (UpdatenumListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }


    /**
     * Packs the unread count into the arguments so it survives fragment re-creation; onCreate
     * reads it back into num.
     */
    public static WorkmsgFg newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        WorkmsgFg mFragment = new WorkmsgFg();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            num = getArguments().getInt(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again, so binding happens
        // once; the adapter and listeners are rebuilt on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.workmsg_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        adapter = new WorkmsgAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // Refresh restarts from page 1. Load-more bumps pageNum first, so with page 2 shown it
        // requests page 3.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts the read update and opens the detail screen at once, passing the row's
                // "toUserId" value under "id"; neither waits for the other.
                updateNoticeReadStatus(list.get(position).get("id"),position);
                startActivity(new Intent(activity, WorktaskDetailAty.class).putExtra("id", list.get(position).get("toUserId")));
            }
        });
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready, isVisible is set and no load has happened yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    /**
     * 获取列表
     *
     * @param tag 1 刷新, 2 加载更多
     */
    public void getList(int tag) {
        Map<String, String> params = new HashMap<>();
        // Asks for 30 rows of the current pageNum with the stored token and user id.
        params.put("length", "30");
        params.put("page", pageNum + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 日志中不输出 token
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("access_token");
        L.e(logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findNoticeDataByUserId(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are closed because either a refresh or a load-more may be in
                // progress.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses. A refresh clears the local
                // list, a load-more keeps it, and a toast is shown.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> mList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page on refresh means no notices at all, so the list is cleared
                        // and the empty view shown; on load-more the rows already shown stay. In
                        // both cases load-more is turned off.
                        if (mList == null || mList.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                recycler_view.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            recycler_view.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            // Refresh replaces the rows; load-more appends. Example: 30 rows from
                            // page 1 plus 12 from page 2 leave 42.
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mList);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(mList);
                                    adapter.setNewData(list);
                                    break;
                            }
                        }
                    } else {
                        // The server rejected the request: a load-more page bump is rolled back
                        // and the server's message is toasted.
                        if (tag == 2) {
                            pageNum--;
                        }
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so no toast is shown then.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: roll back a load-more, close both indicators and the loading
                // dialog, and ask the user to check the connection.
                if (tag == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }



    /**
     * 修改阅读状态
     *
     * @param id 通知 id
     * @param postion 列表中的位置
     */
    public void updateNoticeReadStatus(String id, int postion) {
        // Sends the notice id with the user's token and id; the token is left out of the logged
        // copy.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("noticeId", id);
        // 日志中不输出 token
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("access_token");
        L.e(logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateNoticeReadStatus(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    // On code 200 the row at the position captured at tap time is flagged read and
                    // redrawn, and the host lowers its badge by one. Null bodies, other codes and
                    // network failures change nothing and show no message.
                    if (code == 200) {
                        list.get(postion).put("isRead","1");
                        adapter.notifyItemChanged(postion);
                        listterner.update();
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



    /**
     * 更新消息数量
     */
    public interface UpdatenumListener {
        public void update();
    }
}
