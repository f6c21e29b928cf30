/*
 * Shows the signed-in user's purchase orders in a paged, pull-to-refresh list and runs a per-order
 * action chosen by each row's orderStatus. getList sends the page number, a fixed page length of
 * 50, the token and the userId. With tag 1 it replaces the shared list, with tag 2 it appends to
 * it, then it notifies the adapter; pageNum is moved before a load-more and rolled back when that
 * load fails. Row buttons open confirmation dialogs or other screens, and a successful cancel, a
 * successful delete or an OK result for request 1001 all reset pageNum to 1 and reload the first
 * page. The first fetch starts lazily, once, after the views are bound and the fragment is
 * visible.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.alrovan.swplus.adapter.Jiaoyi1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.find.ShopOrderConfim;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Jiaoyi1Fg extends BaseFragment {
    /**
     * Host activity cached in onAttach and used as the context for dialogs and toasts in the
     * order-action callbacks.
     */
    Activity activity;
    Jiaoyi1Adapter adapter1;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    /**
     * Set once onCreateView has bound the views and the adapter. lazyLoad refuses to fetch before
     * this, because getList touches those views.
     */
    private boolean isPrepared;
    @BindView(R.id.listview)
    ListView listView;

    private View mFragmentView;
    /**
     * Guards lazyLoad so the automatic first fetch happens only once per fragment instance; later
     * reloads come from refresh, load-more or action results.
     */
    private boolean mHasLoadedOnce;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the "fragment_index" argument read in onCreate, and stays empty when no arguments were
     * supplied.
     */
    String res123 = "";
    /**
     * Backing list shared with the adapter and the source of each row's map for clicks and
     * actions; change it only together with notifyDataSetChanged.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page sent to the server. It always names the last page requested, so load-more
     * increments it first and a failure decrements it back.
     */
    int pageNum = 1;

    /**
     * Puts the index string in the arguments bundle, so onCreate can read it back even after the
     * fragment is recreated.
     */
    public static Jiaoyi1Fg newInstance(String fragmentIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", fragmentIndex);
        Jiaoyi1Fg fragment = new Jiaoyi1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so inflation and binding happen only the first
        // time, while the adapter and listeners below are set again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.jiaoyi_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The adapter wraps this same list instance, so getList changes the visible rows by
        // mutating list and calling notifyDataSetChanged.
        adapter1 = new Jiaoyi1Adapter(getActivity(), list, "1");
        listView.setAdapter(adapter1);
        isPrepared = true;
        // Called once the view is ready, so the first fetch can start here if the fragment is
        // already visible.
        lazyLoad();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts at page 1 and replaces the rows (tag 1).
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increment before the request. With pageNum 3, load-more asks for page 4; if that
                // fails, getList sets pageNum back to 3 so the next attempt asks for page 4 again.
                pageNum++;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole row map is passed as a JSON string. Request code 1001 makes a
                // RESULT_OK return reload page 1 in onActivityResult.
                Intent intent = new Intent(getActivity(), JiaoyiOrder.class);
                intent.putExtra("res", JSONObject.toJSONString(list.get(position)));
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 1001);
            }
        });
        adapter1.setOncancelListener(new Jiaoyi1Adapter.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view, int position) {
                // The order is cancelled only from the positive button; the loading dialog shown
                // there is closed by cancelOrder's callbacks.
                new LoginDialog(activity).builder().setMessage("您确定要取消订单吗").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        // position is captured when the row button is tapped, but the id is read
                        // from list only when the user confirms.
                        cancelOrder(list.get(position).get("goodsOrderId"), position);
                    }
                }).show();
            }
        });
        adapter1.setOnItemClickListener(new Jiaoyi1Adapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // orderStatus picks the action. "0" opens the confirmation screen with computed
                // totals, "2" opens Jiaoyishou for a result, "3" and "4" ask to delete, and "1"
                // sends a reminder; any other value, or a missing one, does nothing.
                if ("0".equals(list.get(position).get("orderStatus"))) {
                    Intent intent = new Intent(getActivity(), ShopOrderConfim.class);
                    intent.putExtra("goodsOrderId", list.get(position).get("goodsOrderId"));
                    intent.putExtra("orderNo", list.get(position).get("goodsOrderNumber"));
                    intent.putExtra("res", JSONObject.toJSONString(list.get(position)));

                    intent.putExtra("count",list.get(position).get("goodsBuyCount"));
                    if (StringUtils.isNotEmpty(list.get(position).get("cashAmount"))){
                        // goodsBuyCount must parse as an int here, or Integer.parseInt throws
                        // NumberFormatException. For example, cashAmount "12.5" with count "2"
                        // gives 25.0.
                        float price=Float.parseFloat(list.get(position).get("cashAmount"))*Integer.parseInt(list.get(position).get("goodsBuyCount"));

                        BigDecimal bg = new BigDecimal(price);

                        // The product is rounded to 2 decimals, half-up. With expressFee "6" the
                        // total becomes 25.0 + 6 = 31.0 and the extra is "¥31.0"; the fee is added
                        // after rounding, so the sum is not rounded again.
                        float price1=bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        if (StringUtils.isNotEmpty(list.get(position).get("expressFee"))){
                            price=Float.parseFloat(list.get(position).get("expressFee"))+price1;
                            intent.putExtra("price","¥"+price);
                        }else {
                            intent.putExtra("price","¥"+price1);
                        }
                    }else if (StringUtils.isNotEmpty(list.get(position).get("expressFee"))){
                        // Without a cash amount the price is just the express fee, and "¥0.0" is
                        // sent when neither field is present.
                        float price=Float.parseFloat(list.get(position).get("expressFee"));
                        intent.putExtra("price","¥"+price);
                    }else {
                        intent.putExtra("price","¥0.0");
                    }
                    if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))){
                        // Uses the same multiply-and-round as the cash price. For example,
                        // huidouCount "3" with count "2" gives 6.0, sent as "6.0" followed by the
                        // unit suffix.
                        float price1=Float.parseFloat(list.get(position).get("huidouCount"))*Integer.parseInt(list.get(position).get("goodsBuyCount"));

                        BigDecimal bg = new BigDecimal(price1);
                        float price2=bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        intent.putExtra("price1",price2 +"慧豆");
                    }else {
                        intent.putExtra("price1","0慧豆");
                    }

                    startActivity(intent);
                } else if ("2".equals(list.get(position).get("orderStatus"))) {
                    // Uses request code 1001 so that a RESULT_OK from this screen reloads the
                    // first page.
                    startActivityForResult(new Intent(getActivity(), Jiaoyishou.class).putExtra("res", JSONObject.toJSONString(list.get(position))),1001);
                } else if ("4".equals(list.get(position).get("orderStatus"))) {//删除订单
                    new LoginDialog(activity).builder().setMessage("您确定要删除订单吗").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoadingDialog.getInstance(activity).showLoadDialog("");
                            deleteOrder(list.get(position).get("goodsOrderId"));
                        }
                    }).show();
                } else if ("3".equals(list.get(position).get("orderStatus"))) {//删除订单
                    new LoginDialog(activity).builder().setMessage("您确定要删除订单吗").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoadingDialog.getInstance(activity).showLoadDialog("");
                            deleteOrder(list.get(position).get("goodsOrderId"));
                        }
                    }).show();
                } else if ("1".equals(list.get(position).get("orderStatus"))) {//提醒发货
                    // Sends goodsOrderNumber rather than goodsOrderId, unlike cancel and delete,
                    // and shows no loading dialog first.
                    reminder(list.get(position).get("goodsOrderNumber"));
                }
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: views bound, the visibility flag from BaseFragment set, and no
        // earlier automatic load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    /**
     * tag 1 replaces the rows with the page at pageNum and tag 2 appends it; callers set pageNum
     * before calling. The refresh and load-more indicators are finished on every outcome, success
     * or failure.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "50");
        map.put("page", pageNum + "");
        // Token and userId come from SharedPreferences with "" as the default, so without a stored
        // login the keys are still sent, just empty.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findOrdersForBuy(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for non-2xx replies. In that case a first-page load
                // drops the rows and a retry toast is shown.
                if (response.body() == null) {
                    if (tag == 1) {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    } else if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(getActivity(), "加载失败,请重新加载~");
                    return;
                }
                String content = null;
                try {
                    content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    // A non-200 code shows the server's message as a toast, and a failed load-more
                    // rolls pageNum back so the same page is requested next time.
                    if (jsonObject.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        content = jsonObject.getString("message");
                    } else {
                        // data is parsed as a list of string maps; each map becomes one row and is
                        // also the object handed to later screens.
                        List<Map<String, String>> lists = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (lists != null && !lists.isEmpty()) {
                            listView.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(lists);
                                    adapter1.notifyDataSetChanged();
                                    // A first page shorter than 50 rows means there is no further
                                    // page, so load-more is turned off; a full page of 50 leaves
                                    // it on.
                                    if (lists.size() < 50) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (lists.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(lists);
                                    adapter1.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // An empty or missing data list on a first-page load swaps the list
                            // view for the empty layout. On load-more the existing rows stay and
                            // only further load-more is disabled.
                            if (tag == 1) {
                                listView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The success path clears content so the shared toast step below stays
                        // silent.
                        content = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    // Reading the body can throw IOException. It is handled like a server error,
                    // including the load-more rollback.
                    content = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(content)) {
                    UIHelper.showToast(getActivity(), content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On a network failure the rows are left untouched and only the load-more page is
                // rolled back.
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(getActivity(), "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //取消订单
    private void cancelOrder(String orderNum, int pos) {
        // Sends only the token and the order id. On code 200 it shows a success toast and reloads
        // page 1, which drops any appended pages.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsOrderId", orderNum);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).cancelOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so each outcome of the request dismisses the dialog opened by the
                // confirm button.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String content = null;
                try {
                    content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("code") != 200) {
                        content = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "取消订单成功!");
                        pageNum = 1;
                        getList(1);
                        content = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(content)) {
                    UIHelper.showToast(activity, content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //删除订单
    private void deleteOrder(String orderNum) {
        // type is always "0" here, and rows with status "3" and with status "4" both reach this
        // method. A success reloads page 1, as in cancelOrder.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsOrderId", orderNum);
        map.put("type", "0");

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String content = null;
                try {
                    content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("code") != 200) {
                        content = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除订单成功!");
                        pageNum = 1;
                        getList(1);
                        content = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(content)) {
                    UIHelper.showToast(activity, content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //提醒发货
    private void reminder(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("orderNum", orderNum);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).reminder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e("response" + response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String content = null;
                try {
                    content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("code") != 200) {
                        content = jsonObject.getString("message");
                    } else {
                        // Both branches show the server's message, so success and failure are
                        // reported only through that text; an empty message shows no toast.
                        content = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(content)) {
                    UIHelper.showToast(activity, content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001, used by the row click and the status "2" screen, triggers a
        // reload from page 1 when combined with RESULT_OK; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            pageNum = 1;
            getList(1);
        }

    }
}
