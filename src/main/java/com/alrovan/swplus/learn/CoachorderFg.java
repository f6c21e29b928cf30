/*
 * Shows a paged, pull-to-refresh list of orders of one type and fetches pages of 20 from the
 * server through allOrderList. The three counts from each successful response go to the host
 * activity through UpdateNum. The order type and the isUser value arrive as fragment arguments and
 * feed every list request and the adapter. The first page loads lazily once the view is built and
 * the fragment is visible. Refresh resets to page 1 and replaces the rows, while load-more raises
 * pageNum and appends. A long press on a row of type "3" or "4" offers a confirmed delete.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.alrovan.swplus.adapter.CoachorderAdapter;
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

public class CoachorderFg extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Argument keys that newInstance uses to store, and onCreate uses to read back, the order type
     * and the isUser value.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String FRAGMENT_INDEX1 = "fragment_index1";

    Activity activity;
    private View mFragmentView;
    String orderType;
    String isUser;
    /**
     * Page that the next allOrderList call asks for. It is 1 after a refresh, raised before a
     * load-more and lowered again when that load fails, so a failed page is asked for again next
     * time.
     */
    int pageNum = 1;
    /**
     * Rows the adapter shows. Refresh replaces its contents and load-more appends to it. After a
     * delete it is reassigned to the adapter's own data list so click positions still index the
     * displayed rows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    boolean imgFlag = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UpdateNum, or attaching fails at once; later count updates
        // therefore need no type check.
        activity = (Activity) context;
        if (!(activity instanceof UpdateNum)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (UpdateNum) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both values are expected to be non-null. The click handlers call equals on them:
            // orderType controls delete, and isUser picks which counterpart id is passed on.
            orderType = getArguments().getString(FRAGMENT_INDEX);
            isUser = getArguments().getString(FRAGMENT_INDEX1);
        }
    }

    /**
     * Stores the order type and isUser value as arguments, which Android keeps when it re-creates
     * the fragment; onCreate reads them back.
     */
    public static CoachorderFg newInstance(String fragment_index, String fragment_index1) {
        Bundle args = new Bundle();

        args.putString(FRAGMENT_INDEX, fragment_index);
        args.putString(FRAGMENT_INDEX1, fragment_index1);
        CoachorderFg fragment = new CoachorderFg();
        fragment.setArguments(args);
        return fragment;
    }


    CoachorderAdapter adapter;
    /**
     * Set once views and listeners exist; together with mHasLoadedOnce it stops lazyLoad from
     * asking for data before the list is ready or more than once.
     */
    private boolean isPrepared;
    boolean mHasLoadedOnce;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only on the first call and reused afterwards, while
        // the adapter, header and listeners below are built again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursesort_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        adapter = new CoachorderAdapter(isUser);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.coach_order_head, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addHeaderView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the order id and the other party's id: for isUser "1" the row's toUserId,
                // otherwise its userId. Request code 1001 identifies the return from the status
                // screen.
                Intent intent = new Intent(activity, CoachstatusAty.class);
                intent.putExtra("isUser", isUser);
                intent.putExtra("orderId", list.get(position).get("id"));
                if (isUser.equals("1")) {
                    intent.putExtra("toUserId", list.get(position).get("toUserId"));
                } else {
                    intent.putExtra("toUserId", list.get(position).get("userId"));
                }
                startActivityForResult(intent, 1001);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only order types "4" and "3" get the delete menu; for any other type the long
                // press is still reported as handled by returning true.
                if (orderType.equals("4") || orderType.equals("3")) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                    menuInflater.inflate(R.menu.delete_menu, popupMenu.getMenu());
                    // The shared menu also holds a complain item, hidden here so only delete is
                    // offered.
                    popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.delete) {
                                new AlertDialog.Builder(activity)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The position is captured from the long press, and
                                                // del removes that adapter row only after the server
                                                // confirms.
                                                del(list.get(position).get("id"), position);
                                                dialog.dismiss();

                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                        .show();


                            }
                            return true;
                        }
                    });
                }
                return true;
            }
        });

        // Marks the view as ready before calling lazyLoad, which otherwise returns without
        // loading.
        isPrepared = true;
        lazyLoad();

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and, through tag 1, replaces the whole list.
                pageNum = 1;
                allOrderList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced first so the request asks for the next one; allOrderList
                // lowers it again if this load fails.
                pageNum++;
                allOrderList(2);
            }
        });
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // Loads the first page at most once per fragment, and only once the view is prepared and
        // the isVisible flag inherited from BaseFragment is set.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        allOrderList(1);
    }

    /**
     * Tag 1 means refresh and replaces the rows; tag 2 means load-more and appends. On a null
     * body, a non-200 code, a read error or a network failure, a tag-2 call decrements pageNum so
     * it points back at the last page actually loaded.
     */
    private void allOrderList(int tag) {

        Map map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("isUser", isUser);
        // Page size is fixed at 20, and the refresh branch compares against the same number to
        // decide whether another page can exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("type", orderType);
        // log the request without the access token
        Map logMap = new HashMap(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).allOrderList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops both the refresh and the load-more indicators regardless of tag, so the
                // spinner of whichever action started the request ends here.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // A code other than 200 is a server error: its message is shown as a toast at
                    // the end and the rows are left as they were.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        msg = jsonObject.getString("message");
                    } else {

                        if (listterner != null) {
                            // Forwards the three totals of every successful page to the host;
                            // fastjson's getIntValue yields 0 for a missing field.
                            listterner.update(jsonObject.getIntValue("count"), jsonObject.getIntValue("count1"), jsonObject.getIntValue("countNum"));
                        }
                        // Rows are parsed as string maps, so fields such as id, toUserId and
                        // userId stay text.
                        List<Map<String, String>> dataBeanList = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (dataBeanList != null && !dataBeanList.isEmpty()) {
                            // Any non-empty page re-enables load-more. A refresh that returns
                            // fewer than 20 rows, for example 12, disables it again, because no
                            // further page can exist.
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1://下拉
                                    list.clear();
                                    list.addAll(dataBeanList);
                                    adapter.setNewData(list);
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2://上拉
                                    if (dataBeanList.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    // Appends to the same list instance and hands it back to the
                                    // adapter. A short final page leaves load-more enabled, and
                                    // the next request's empty list then disables it in the else
                                    // branch.
                                    list.addAll(dataBeanList);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty page on refresh clears the rows and sets the empty layout;
                            // on load-more the existing rows stay. In both cases load-more is
                            // switched off.
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                                if (pageNum == 1) {
                                    View empty_layout = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                    adapter.setEmptyView(empty_layout);
                                }
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                // A toast appears only when an error message was set; success leaves msg empty.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the current rows; only the page counter is rolled back,
                // and only for load-more.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }

        });
    }

    /**
     * Host activity cast in onAttach; it receives the count, count1 and countNum fields of each
     * successful list response.
     */
    private UpdateNum listterner;

    /**
     * Implemented by the host to receive the three totals, in the order count, count1, countNum.
     */
    public interface UpdateNum {
        void update(int count, int count1, int count2);
    }

    /**
     * Sends a delete for one order. Only on a 200 code does it remove the adapter row at the given
     * position, and then it points the list field at the adapter's data so later clicks match the
     * displayed rows.
     */
    private void del(String orderId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteOrder1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除成功");
                        adapter.remove(position);
                        list = adapter.getData();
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
