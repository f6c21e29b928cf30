/*
 * Shows a paged, pull-to-refresh feed of posts inside a RecyclerView, hosted as a child fragment
 * of a MainActivity screen. The feed is fetched only the first time the fragment is both laid out
 * and visible, through lazyLoad. getList1 sends the page request and then either replaces the rows
 * or appends to them. The list of row maps and its parallel list of Boolean flags are shared with
 * BehaviouAdapter and change only in the network callbacks. Taps open detail screens, and the
 * owner of a post can delete it through del, which removes the row locally once the server
 * confirms.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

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
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BehaviouAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.RefreshendListener;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class HomedtFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes and onCreate reads back, so both must use this same
     * constant.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    Activity activity;
    BehaviouAdapter adapter;
    /**
     * Row data shared by reference with the adapter, so adding to or removing from this list and
     * then notifying the adapter is how the screen updates. Each row maps a field name to a string
     * value, such as id, userId, activityParam or chanceParam.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One flag per row, kept at the same length and order as list and handed to the adapter
     * through setList. Every path that changes list also appends or removes entries here.
     */
    private List<Boolean> list1 = new ArrayList<>();
    private View mFragmentView;
    String fragmentIndex;
    RefreshendListener refreshendListener;
    /**
     * isPrepared turns true once the views are bound, and mHasLoadedOnce stops lazyLoad from
     * fetching a second time.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * pageNum is only reset and advanced by the refresh listeners; the page number actually sent
     * to the server is pageNum1, which getList1 manages.
     */
    int pageNum = 1;
    int pageNum1 = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; the stored reference is also what
        // the callbacks check before they touch the UI.
        activity = (Activity) context;
    }

    /**
     * Use this factory rather than the constructor, because getList1 calls equals on fragmentIndex
     * and would fail if the argument were never set.
     */
    public static HomedtFragment newInstance(String fragmentIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        HomedtFragment fragment = new HomedtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and bound only once, so a view re-created after the fragment
        // leaves the screen reuses the same layout and keeps its bound fields.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.home_dt_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        adapter = new BehaviouAdapter(activity, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A threshold of 6 pixels ignores tiny scroll jitter. Scrolling down hides the
                // bottom navigation only while it is shown, scrolling up shows it only while it is
                // hidden, and neither happens while runningFlag is set. This requires the fragment
                // to be nested in a parent fragment whose activity is MainActivity.
                if (dy > 6 && (((MainActivity) (getParentFragment()).getActivity()).navFlag) && !(((MainActivity) (getParentFragment()).getActivity()).runningFlag)) {//向下滚动
                    ((MainActivity) (getParentFragment()).getActivity()).hideNav();

                } else if (dy < -6 && !(((MainActivity) (getParentFragment()).getActivity()).navFlag) && !(((MainActivity) (getParentFragment()).getActivity()).runningFlag)) {//向上滚动
                    ((MainActivity) (getParentFragment()).getActivity()).displayNav();

                }
            }
        });

        adapter.setOnItemclickListener(new BehaviouAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int postion) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.dt_detail, AnalyticsEvent.dt_detailRemark, list.get(postion).get("id"));
                startActivity(new Intent(activity, DynamicdetailAty.class).putExtra("id", list.get(postion).get("id")));
            }

            @Override
            public void onItemDingclick(View view, final int position) {
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());
                // Users see Delete on their own posts and Complain on everyone else's. The check
                // compares the row's userId with the stored one, so every row must carry a userId.
                if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.delete).setVisible(false);
                }
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.complain:
                                // Complain sends no request here; it only shows a confirmation
                                // toast.
                                UIHelper.showToast(activity, "已反馈成功");
                                break;
                            case R.id.delete:
                                // Deletion waits for the user to confirm. The row position
                                // captured when the menu opened is passed to del along with the
                                // post id.
                                new AlertDialog.Builder(activity)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                del(list.get(position).get("id"), position);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onLoadRefresh(View view, View loadingView) {
                // Disables the tapped view so it cannot be pressed again while it is loading.
                view.setEnabled(false);
                view.setClickable(false);
            }

            @Override
            public void onLoadRefresh1(View view, View loadingView) {
                view.setEnabled(false);
                view.setClickable(false);
            }

            @Override
            public void onHdItemClick(View view, int position) {
                // activityParam holds a JSON string, and only its activityId is forwarded to the
                // activity detail screen.
                JSONObject json = JSON.parseObject(list.get(position).get("activityParam"));
                startActivity(new Intent(activity, HuodongDetail.class)
                        .putExtra("id", json.getString("activityId")));
            }

            @Override
            public void onBusiItemClick(View view, int position) {
                // Same as the activity case, but reads chanceId from the chanceParam JSON and
                // opens the business detail screen.
                JSONObject json = JSON.parseObject(list.get(position).get("chanceParam"));
                startActivity(new Intent(activity, BusinessDetail.class)
                        .putExtra("id", json.getString("chanceId")));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Tag 1 asks getList1 to restart at page 1 and replace the current rows.
                getList1(1, null, null);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                // Tag 2 asks getList1 to fetch the next page and append it.
                getList1(2, null, null);
            }
        });

        isPrepared = true;
        // Called here as well as from the visibility hook, because the view may become ready after
        // the fragment is already visible; the guard in lazyLoad lets only the first fully ready
        // call fetch.
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. All three conditions must pass: the views are bound,
        // the fragment is visible, and no load has run yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // 加载最新消息
        pageNum = 1;
        getList1(1, null, null);

    }

    public void getList1(final int tag, final View clickView, final View loadingView) {
        // Tag 2 means load more and moves to the next page; any other tag restarts at page 1.
        // After a first load, two load-mores ask for pages 2 and 3. The page advances before the
        // reply, and a failed load-more steps it back.
        if (tag == 2) {
            pageNum1 = pageNum1 + 1;
        } else {
            pageNum1 = 1;
        }
        Map<String, String> params = new HashMap<>();
        // Each page holds 20 items, so page 3 covers items 41 to 60 on the server.
        params.put("length", "20");
        params.put("page", pageNum1 + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // fragmentIndex "1" asks the server for recommendType 2; any other index asks for type 3.
        if (fragmentIndex.equals("1")) {
            params.put("recommendType", "2");
        } else {
            params.put("recommendType", "3");
        }

        // keep the access token out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .listV1(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e("aa" + response.code());
                        // Both the refresh and the load-more indicators are stopped whatever the
                        // tag, so neither spinner keeps running after a reply.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        L.e("zzz" + list1.size() + "zz" + list.size());
                        // If the activity is gone, the reply is dropped before any view or toast
                        // is touched. The indicators were already stopped above.
                        if (activity == null || activity.isFinishing()) {
                            L.e("zzzz" + list1.size() + "zz" + list.size());
                            return;
                        }

                        // Views passed in by the caller are re-enabled and their animation
                        // cleared, undoing the disabling done when they were tapped.
                        if (clickView != null) {
                            clickView.setEnabled(true);
                            clickView.setClickable(true);
                        }
                        if (loadingView != null) {
                            loadingView.clearAnimation();
                        }

                        if (response.body() == null) {
                            if (tag == 2) pageNum1--;
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }

                        String msg = "";
                        try {
                            String rsp = response.body().string();
                            L.e(rsp);

                            JSONObject rootJson = JSON.parseObject(rsp);
                            // The server reports success in its own code field; an HTTP reply that
                            // carries any code other than 200 counts as a failure and shows the
                            // server's message.
                            int code = rootJson.getInteger("code");
                            if (code != 200) {
                                if (tag == 2) pageNum1--;
                                msg = rootJson.getString("message");
                            } else {
                                L.e("zzzzz" + list1.size() + "zz" + list.size());
                                if (tag == 1) {
                                    List<Map<String, String>> list2 = JSON.parseObject(rootJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // An empty first page leaves the existing rows in place and
                                    // only refreshes the adapter.
                                    if (list2 == null || list2.isEmpty()) {
                                        for (int i = 0; i < list.size(); i++) {
                                            list1.add(false);
                                        }
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A non-empty first page replaces every row. For example,
                                        // 20 new items leave list at 20 rows and list1 at 20 false
                                        // flags.
                                        list.clear();
                                        list1.clear();
                                        list.addAll(list2);
                                        for (int i = 0; i < list.size(); i++) {
                                            list1.add(false);
                                        }
                                        L.e("zz" + list1.size() + "zz" + list.size());
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (tag == 2) {
                                    List<Map<String, String>> list2 = JSON.parseObject(rootJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // An empty next page means nothing more to show. The page
                                    // counter is not stepped back here, so the next load-more asks
                                    // for the page after it.
                                    if (list2 == null || list2.isEmpty()) {
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // New rows are appended, with one false flag for each new
                                        // row only. For example, 20 existing rows plus 15 new ones
                                        // give 35 rows and 35 flags.
                                        list.addAll(list2);
                                        List<Boolean> tmpList = new ArrayList<>();
                                        for (int i = 0; i < list2.size(); i++) {
                                            tmpList.add(false);
                                        }
                                        list1.addAll(tmpList);
                                        adapter.setList(list1);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so the advance made for load-more is undone
                            // and a generic error is shown instead of the server's message.
                            if (tag == 2) pageNum1--;
                            msg = "服务器返回数据失败!";
                        }

                        // msg stays empty on success, so a toast appears only for a server error
                        // or a read failure.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        L.e("zzzaaaaa");
                        // The page is stepped back before the activity check, so the counter stays
                        // correct even when the UI is no longer there to update.
                        if (tag == 2) pageNum1--;
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (clickView != null) {
                            clickView.setEnabled(true);
                            clickView.setClickable(true);
                        }
                        if (loadingView != null) {
                            loadingView.clearAnimation();
                        }

                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });


    }

    /**
     * Asks the server to delete the post with this id and, on success, removes the row at position
     * from the screen.
     */
    private void del(final String id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", id);
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));

        // keep the access token out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .delete(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog whether or not the reply can be used.
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }

                        String msg = "";
                        try {
                            String rsp = response.body().string();
                            L.e(rsp);

                            JSONObject rootJson = JSON.parseObject(rsp);
                            int code = rootJson.getInteger("code");
                            if (code != 200) {
                                msg = rootJson.getString("message");
                            } else {
                                UIHelper.showToast(activity, "删除成功");

                                // A position of -1 means the post is not shown in this list, so
                                // only the server-side delete happens. Otherwise the row and its
                                // flag are removed at the same index, keeping list and list1 the
                                // same length, and the adapter animates just that one removal.
                                if(position != -1) {
                                    list.remove(position);
                                    list1.remove(position);
                                    adapter.notifyItemRemoved(position);
                                }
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
                        // A network failure leaves the row in place, and the user can try the
                        // delete again.
                        LoadingDialog.closeLoadDialog();

                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });


    }

}
