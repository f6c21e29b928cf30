/*
 * A fragment that lists one user's entries from findMyJoinList, 30 per page, in a RecyclerView
 * with a header and footer, and swaps in an empty view when the first page is empty. newInstance
 * stores the target user id in the arguments, and onCreate reads it back. onCreateView builds the
 * views and then calls lazyLoad, which fetches page 1 once. Refresh and load-more both go through
 * getList, whose tag (1 replace, 2 append) decides how the callback merges results into the shared
 * list and whether pageNum is rolled back. The header and empty-view text depend on whether the
 * target id equals the logged-in userId in SharedPreferences.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Workxq2Adapter;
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

public class WorkXq1Fg extends BaseFragment {


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_lx)
    TextView tv_lx;
    @BindView(R.id.tv_empty1)
    TextView tv_empty1;

    /**
     * Set in onAttach from the host context, which is assumed to be an Activity; it is the Context
     * for intents, toasts and the layout manager.
     */
    Activity activity;

    /**
     * Recreated on every onCreateView call; getList's callbacks write results into whichever
     * adapter is current at that moment.
     */
    BaseQuickAdapter adapter;
    TextView tv_name2;

    /**
     * Becomes true only after onCreateView has bound the views and wired the listeners; lazyLoad
     * will not fetch before that.
     */
    private boolean isPrepared;

    /**
     * The single backing list that setNewData hands to the adapter: a refresh clears and refills
     * it, and a load-more appends to it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page number sent as "page". Load-more raises it before the request, and every
     * failure path lowers it again. For example, at page 3 a load-more asks for page 4, and a
     * failure puts it back to 3 so the next attempt asks for page 4 again.
     */
    int pageNum = 1;

    /**
     * 所需上个界面传过来的targetUserId
     */
    String targetUserId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    private View mFragmentView;

    /**
     * Limits the automatic first fetch in lazyLoad to once per instance; later reloads come from
     * pull-to-refresh.
     */
    private boolean mHasLoadedOnce;

    /**
     * Puts targetUserId into the arguments bundle under FRAGMENT_INDEX, where onCreate reads it
     * back.
     */
    public static WorkXq1Fg newInstance(String targetUserId) {
        WorkXq1Fg fragment = new WorkXq1Fg();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            targetUserId = getArguments().getString(FRAGMENT_INDEX);

        }
    }

    private static final String FRAGMENT_INDEX = "fragment_index";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds the layout. Everything below still runs on every
        // call, so the adapter, header, footer and listeners are rebuilt each time.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.workxq1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }


        // Needs targetUserId from onCreate. If it matches the stored userId, the viewer is looking
        // at their own entries: a prompt is shown and the contact link stays visible. Otherwise
        // the text is blank and the link is hidden.
        if (targetUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_empty1.setText("联系工作人员，提交您的突破足迹");
        } else {
            tv_empty1.setText("");
            tv_lx.setVisibility(View.GONE);
        }

        adapter = new Workxq2Adapter(targetUserId);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        recycler_view.setAdapter(adapter);

        // Inflated with the RecyclerView's parent only for layout params and not attached (false);
        // addHeaderView places it above the items.
        View headview = getLayoutInflater().inflate(R.layout.workxq1_headview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(headview);
        tv_name2 = headview.findViewById(R.id.tv_name2);
        if (targetUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_name2.setText("我的突破足迹");
        } else {
            tv_name2.setText("TA的突破足迹");
        }

        View footview = getLayoutInflater().inflate(R.layout.worktask_footview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addFooterView(footview);


        // Pull-to-refresh restarts at page 1 with tag 1, so the callback replaces the list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            getList(1);
        });
        // Advances the page before fetching with tag 2 so the results are appended; the failure
        // branches in getList undo the increment.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum++;
            getList(2);
        });

        tv_lx.setOnClickListener(v -> {
            startActivity(new Intent(activity, KefuAty.class));
        });


        // Marked ready before calling lazyLoad so that this call can start the first fetch if the
        // fragment is already visible.
        isPrepared = true;

        lazyLoad();

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the views are ready, the inherited isVisible flag is true and no
        // first load has happened yet. It then resets to page 1 and loads with tag 1.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);

    }


    /**
     * Builds the query from pageNum, the stored token and userId, and targetUserId, then enqueues
     * it. In the callback, tag 1 (first load or refresh) replaces the list and tag 2 (load-more)
     * appends to it.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", targetUserId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findMyJoinList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both the refresh and load-more indicators are stopped whichever tag
                        // started the request, and any loading dialog is closed.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        LoadingDialog.closeLoadDialog();
                        // With no body, the list is emptied for either tag, and a load-more also
                        // rolls its page back.
                        if (response.body() == null) {
                            if (tag == 2) pageNum--;
                            list.clear();
                            adapter.setNewData(list);
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        String json = null;
                        String message = "";
                        try {
                            json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            // A non-200 code leaves the current items in place and queues the
                            // server's message for the toast; a load-more also rolls pageNum back.
                            if (jsonObject.getInteger("code") != 200) {
                                message = jsonObject.getString("message");
                                if (tag == 2) pageNum--;
                            } else {
                                List<Map<String, String>> tempList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty page on tag 1 clears the list and shows the empty view
                                // instead of the RecyclerView. On tag 2 the loaded items stay.
                                // Either way load-more is switched off.
                                if (tempList == null || tempList.isEmpty()) {  //返回空数据的时候
                                    //没有数据
                                    if (tag == 1) {
                                        list.clear();
                                        recycler_view.setVisibility(View.GONE);
                                        ll_empty.setVisibility(View.VISIBLE);
                                    }
                                    adapter.setNewData(list);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    //有数据
                                    recycler_view.setVisibility(View.VISIBLE);
                                    ll_empty.setVisibility(View.GONE);
                                    // A non-empty page turns load-more back on, since an earlier
                                    // empty page may have disabled it.
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(tempList);
                                            adapter.setNewData(list);
                                            break;
                                        case 2:
                                            list.addAll(tempList);
                                            adapter.setNewData(list);
                                            break;
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) pageNum--;
                            message = "服务器返回数据失败!";
                        }
                        // message is non-empty only after a server error code or a read failure,
                        // so a successful load shows no toast.
                        if (StringUtils.isNotEmpty(message)) UIHelper.showToast(activity, message);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network-level failure: indicators and dialog are closed, and only a
                        // load-more rolls back pageNum, since a refresh always starts again from
                        // 1.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        LoadingDialog.closeLoadDialog();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
