/*
 * Shows one category of the user's activity orders as a paged list, and lets the user open,
 * cancel, pay for, rate or delete each order. The category string comes from the fragment
 * arguments and is sent as "types" on every list request. myAllActivityList fills the shared list
 * field 20 rows per page: tag 1 replaces the rows and tag 2 appends them, and pageNum is rolled
 * back when a load-more call fails. Paying takes one of two routes. Rows with a positive cashTotal
 * go through orderPayType, which either calls handleActivityOrderV3, runs the Alipay PayTask on a
 * worker thread and reports to mHandler, or confirms a points payment through
 * submitActivityOrderByHuidouV1. Every other payable row goes straight to
 * submitActivityOrderByHuidouV1.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.MyhdAdapter;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily loaded list fragment that keeps its list state in fields shared by the adapter callbacks
 * and several asynchronous Retrofit callbacks.
 */
public class MyhuodongFg1 extends BaseFragment {
    /**
     * Set in onAttach and used as the context for dialogs, toasts, the empty view, started
     * activities and PayTask.
     */
    Activity activity;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Category string sent as the "types" request parameter. It stays null when the fragment was
     * created without arguments.
     */
    String types;
    MyhdAdapter adapter;
    /**
     * One-based page of the next request. Load-more raises it before the call and its callbacks
     * lower it again on failure, so the next attempt asks for the same page.
     */
    int pageNum = 1;
    /**
     * Row data shown by the adapter. Each row maps server field names such as orderId, activityId,
     * activityStatus, cashTotal and pointTotal to strings. Click handlers index it by adapter
     * position, so it is reassigned to adapter.getData() after local edits to keep the indexes in
     * step.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * True once the views are bound and the adapter is attached. lazyLoad does nothing before
     * that.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad start the first page only once per fragment instance. Later reloads come from
     * pull-to-refresh or onActivityResult.
     */
    boolean mHasLoadedOnce;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Root view kept across onCreateView calls, so inflation and ButterKnife binding happen only
     * the first time.
     */
    private View mFragmentView;
    /**
     * Message.what value that tells mHandler a message carries a PayTask result string.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, because PayTask and the dialogs
        // need one.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads back the value newInstance stored under FRAGMENT_INDEX.
            types = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Factory that passes the category through the arguments Bundle, so onCreate can read it again
     * when the fragment is recreated.
     */
    public static MyhuodongFg1 newInstance(String index) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        MyhuodongFg1 fragment = new MyhuodongFg1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached root view. The adapter and all listeners below are still rebuilt on
        // every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.myhd_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A fresh adapter starts with no rows. Rows reach it only through setNewData or its own
        // edit calls in the request callbacks.
        adapter = new MyhdAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order detail screen and passes the row's orderId under the extra key
                // "id".
                startActivity(new Intent(activity, HdorderDetail.class).putExtra("id", list.get(position).get("orderId")));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cancel asks for confirmation first. The loading dialog shown here is closed
                // inside cancelActivityOrder's callbacks.
                if (view.getId() == R.id.tv_cancel) {
                    new AlertDialog.Builder(activity).setMessage("您确定要取消此订单吗")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    cancelActivityOrder(list.get(position).get("orderId"), position);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else if (view.getId() == R.id.tv_pay) {
                    // The same tv_pay view has several roles. An activityStatus of "2" opens the
                    // rating screen with request code 1001, and onActivityResult uses that code to
                    // reload page 1.
                    if ("2".equals(list.get(position).get("activityStatus"))) {//去评价
                        startActivityForResult(new Intent(activity, HuodongPingjiaAty.class).putExtra("id", list.get(position).get("activityId"))
                                .putExtra("orderId", list.get(position).get("orderId")),1001);
                    } else if (StringUtils.isNotEmpty(list.get(position).get("cashTotal"))) {
                        // The cash amount decides the route. For example, "12.5" is above 0, so
                        // the pay type is checked on the server first, while "0" or "0.00" goes
                        // straight to the points submit. A non-numeric string makes parseFloat
                        // throw NumberFormatException.
                        if (Float.parseFloat(list.get(position).get("cashTotal")) > 0) {//先查询支付方式
                            LoadingDialog.getInstance(activity).showLoadDialog("");
                            orderPayType(position);
                        } else {
                            //执行慧豆支付
                            LoadingDialog.getInstance(activity).showLoadDialog("");
                            submitActivityOrderByHuidouV1(position);
                        }
                    } else if (StringUtils.isNotEmpty(list.get(position).get("pointTotal"))) {
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        submitActivityOrderByHuidouV1(position);
                    }

                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose activityStatus is "4" get the popup menu. The handler returns
                // true in every case, so the long press is always consumed.
                if ("4".equals(list.get(position).get("activityStatus"))) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                    // The shared delete_menu resource also holds a complain item, which is hidden
                    // here so only delete remains.
                    popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.delete) {
                                new android.support.v7.app.AlertDialog.Builder(activity).setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Deletes by orderId and passes the position so del
                                                // can remove the same row locally on success.
                                                del(list.get(position).get("orderId"), position);
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                            return true;
                        }
                    });
                }
                return true;
            }
        });
        // isPrepared must be set before lazyLoad. isVisible is inherited from BaseFragment, and
        // while it is false this call loads nothing.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 and replaces the rows (tag 1).
                pageNum = 1;
                myAllActivityList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends it (tag 2). The callbacks undo this
                // increment when the request fails.
                pageNum++;
                myAllActivityList(2);
            }
        });
        return mFragmentView;

    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set before the request, so a failed first load is not retried from
        // here. Pull-to-refresh still reloads.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            pageNum = 1;
            myAllActivityList(1);
        }
    }

    /**
     * tag 1 replaces the list and tag 2 appends to it. The tag also decides whether pageNum is
     * rolled back on failure.
     */
    private void myAllActivityList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Page size of 20. The list.size() < 20 check in the callback uses this to find the last
        // page.
        map.put("length", "20");
        map.put("page", "" + pageNum);
        map.put("types", types);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .myAllActivityList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both indicators are finished whichever one started the request, so
                        // neither keeps spinning.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        String res = "";
                        if (response.body() == null) {
                            // Retrofit gives a null body for non-2xx responses. Here the callback
                            // returns without a toast, and a load-more also restores pageNum.
                            if (tag == 2) pageNum--;
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                if (tag == 2) pageNum--;
                                res = jsons.getString("message");
                            } else {
                                res = "";
                                // The "list" field is parsed into string maps, so each value in a
                                // row is read as a string.
                                List<Map<String, String>> list1 = JSON.parseObject(jsons.getString("list"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // On an empty page, tag 1 clears the rows and shows the empty
                                // view. Tag 2 keeps the existing rows, and pageNum is not rolled
                                // back. Load-more is switched off in both cases.
                                if (list1 == null || list1.isEmpty()) {
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.setNewData(list);
                                        if (pageNum == 1) {
                                            // The empty view is inflated without a parent and
                                            // handed to the adapter, which shows it while there
                                            // are no rows.
                                            View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                            ImageView emptyIV = (ImageView) view.findViewById(R.id.empty_iv);
                                            TextView emptyTV = (TextView) view.findViewById(R.id.empty_text);
                                            emptyIV.setImageResource(R.mipmap.icon_empty_hd);
                                            emptyTV.setText("您没有参加任何活动\n快去选个活动报名吧");
                                            adapter.setEmptyView(view);
                                        }
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            // Stops the adapter's timers for the old rows before
                                            // they are replaced.
                                            adapter.cancelAllTimers();
                                            list.addAll(list1);
                                            adapter.setNewData(list);
                                            // A short page is taken as the last one. For example,
                                            // 13 rows turn load-more off. Exactly 20 rows leave it
                                            // on, and if the next page comes back empty, the empty
                                            // branch turns it off.
                                            if (list.size() < 20) {
                                                refreshlayout.setEnableLoadMore(false);
                                            } else {
                                                refreshlayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        case 2:
                                            if (list1.size() == 0) {
                                                refreshlayout.setEnableLoadMore(false);
                                            } else {
                                                // Appends to the shared list and hands the whole
                                                // list to the adapter again, rather than only the
                                                // new rows.
                                                list.addAll(list1);
                                                adapter.setNewData(list);
                                            }

                                            break;
                                    }
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // The body could not be read, so the page counter is restored for
                            // load-more and a generic message is shown.
                            if (tag == 2) pageNum--;
                            res = "服务器返回数据失败!";
                        }
                        // res is non-empty only for a server-side error message or a read failure,
                        // so a successful load shows no toast.
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(activity, res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        // Network failure: the load-more page is restored so the next scroll
                        // repeats the same page number.
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Cancels one order on the server. On success it updates only row i locally and does not
     * reload the list.
     */
    private void cancelActivityOrder(String orderId, int i) {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
        maps.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(maps.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .cancelActivityOrder(maps)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        // Every path below closes the loading dialog that the cancel confirmation
                        // opened.
                        String res = "";
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                UIHelper.showToast(activity, "取消成功");
                                // Passes the value "4" for row i to the adapter. What it changes
                                // in the row is decided inside the adapter.
                                adapter.modifyItem("4", i);
                                // Keeps list pointing at the adapter's data, so later position
                                // lookups read the same rows the adapter shows.
                                list = adapter.getData();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            res = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(activity, res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Builds a JSON order body with the activity name as both body and subject, and sends the
     * token as a separate argument. A success response's "data" string is passed to the Alipay
     * PayTask.
     */
    private void handleActivityOrderV1(final int position) {
        JSONObject activityOrderObject = new JSONObject();
        activityOrderObject.put("body", list.get(position).get("activityName"));
        activityOrderObject.put("subject", list.get(position).get("activityName"));
        activityOrderObject.put("orderId", list.get(position).get("orderId"));
        activityOrderObject.put("activityId", list.get(position).get("activityId"));
        activityOrderObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(activityOrderObject.toJSONString());
        // The body is sent as UTF-8 JSON rather than form fields, unlike the list, cancel and
        // delete calls.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), activityOrderObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleActivityOrderV1(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        String res = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                res = "";
                                /** 符合支付宝参数要求的支付参数字符串*/
                                final String orderinfo = jsons.getString("data");
                                // PayTask.pay blocks until the payment UI finishes, so it runs on
                                // a new thread. The result goes back to the main thread through
                                // mHandler, with the row position in arg1.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        // The second argument asks the SDK to show its own loading
                                        // indicator while it works.
                                        String result = alipay.pay(orderinfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        msg.arg1 = position;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            res = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Pay results from the worker threads are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw SDK result string. Only resultStatus decides the
                    // branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 已支付，修改状态
                        adapter.modifyItem("3", msg.arg1);
                        //弹窗提示
                        Jifen1Dialog.getInstance(activity).showLoadDialog("", "");
                        // The success dialog is closed after 1000 ms by a new Handler on the main
                        // thread. The points route uses 1500 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                            }
                        }, 1000);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(activity, "支付结果等待确认");
                        } else {
                            UIHelper.showToast(activity, "支付失败");
                        }
                    }
                    break;
                }
              default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the order's current cash amount, because a positive cashTotal in the row
     * is not taken as final. Cash above 0 leads to handleActivityOrderV3. Otherwise the user
     * confirms a points-only payment.
     */
    private void orderPayType(final int pos) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", list.get(pos).get("orderId"));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .orderPayType(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        String res = "";
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);

                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                // fastjson's getFloatValue gives 0 when cashTotal is absent, and 0
                                // leads to the points dialog.
                                Float cash = jsons.getFloatValue("cashTotal");
                                if (cash > 0) {
                                    // 需要现金支付，走支付宝
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    handleActivityOrderV3(pos);
                                } else {
                                    // 慧豆足够，确认后全部使用慧豆支付
                                    DialogFactory.showAllDialog(activity, R.layout.dialog_shuoming, R.style.CustomDialog,
                                            0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                @Override
                                                public void OnInitViewListener(View view, Dialog dialog) {

                                                    TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);
                                                    TextView sure = (TextView) view.findViewById(R.id.tv_queren);
                                                    TextView name = (TextView) view.findViewById(R.id.tv_name);
                                                    name.setText("您当前慧豆已足够，将全部使用慧豆支付");
                                                    // A tap anywhere on the dialog's root view dismisses
                                                    // it, the same as the cancel button.
                                                    view.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    cancle.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    // Confirming shows the loading dialog, starts the
                                                    // points submit for the same row position and closes
                                                    // this dialog.
                                                    sure.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //确认支付时
                                                            LoadingDialog.getInstance(activity).showLoadDialog("");
                                                            submitActivityOrderByHuidouV1(pos);
                                                            dialog.dismiss();
                                                        }
                                                    });

                                                }
                                            });

                                }


                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            res = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(activity, res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Pays an order with points only. It posts orderId, activityId and userId as JSON with the
     * token as a separate argument. On success it passes "3" for that row to the adapter, the same
     * value the Alipay success branch uses, and shows the success dialog for 1500 ms.
     */
    private void submitActivityOrderByHuidouV1(final int pos) {
        JSONObject activityOrderObject = new JSONObject();
        activityOrderObject.put("orderId", list.get(pos).get("orderId"));
        activityOrderObject.put("activityId", list.get(pos).get("activityId"));
        activityOrderObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(activityOrderObject.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), activityOrderObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .submitActivityOrderByHuidouV1(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        String res = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                res = "";
                                // 已支付，修改状态
                                adapter.modifyItem("3", pos);
                                //弹窗提示
                                Jifen1Dialog.getInstance(activity).showLoadDialog("", "");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Jifen1Dialog.closeLoadDialog();
                                    }
                                }, 1500);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            res = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Same request body as handleActivityOrderV1 but a different endpoint. orderPayType calls it
     * when the server reports cash still to pay, and its success path runs PayTask the same way.
     */
    private void handleActivityOrderV3(int position) {
        JSONObject activityOrderObject = new JSONObject();
        activityOrderObject.put("body", list.get(position).get("activityName"));
        activityOrderObject.put("subject", list.get(position).get("activityName"));
        activityOrderObject.put("orderId", list.get(position).get("orderId"));
        activityOrderObject.put("activityId", list.get(position).get("activityId"));
        activityOrderObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(activityOrderObject.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), activityOrderObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleActivityOrderV3(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        String res = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                res = "";
                                /** 符合支付宝参数要求的支付参数字符串*/
                                final String orderinfo = jsons.getString("data");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(activity);
                                        String result = alipay.pay(orderinfo, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // position is never reassigned, so the anonymous Runnable
                                        // can capture it even though it is not declared final.
                                        msg.arg1 = position;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            res = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Stops the adapter's timers when the fragment is destroyed. The null check covers a fragment
     * whose view was never created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adapter) {
            adapter.cancelAllTimers();
        }
    }

    /**
     * Deletes one order on the server. On success it removes only that row locally, with no
     * reload.
     */
    private void del(String id, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .deleteActivityOrder(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        String res = "";
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsons = JSON.parseObject(str);
                            if (jsons.getInteger("code") != 200) {
                                res = jsons.getString("message");
                            } else {
                                UIHelper.showToast(activity, "删除成功");
                                // Removing through the adapter updates what is shown. Reassigning
                                // list keeps later positions aligned with the shrunken data.
                                adapter.remove(pos);
                                list = adapter.getData();
                                res = "";
                            }
                        } catch (IOException e) {
                            res = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(res)) {
                            UIHelper.showToast(activity, res);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //关闭加载动画
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the rating screen, started with request code 1001, reloads
        // the first page and replaces the rows.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                pageNum = 1;
                myAllActivityList(1);
            }
        }
    }
}
