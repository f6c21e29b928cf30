/*
 * Shows a paged list of order records from findOrdersForSell in a pull-to-refresh ListView, with
 * an empty-state layout when the first page has no rows. onCreateView binds the views, wires the
 * adapter and listeners, then calls lazyLoad, which fetches page 1 once the fragment is prepared
 * and visible. Refresh sets pageNum to 1 and calls getList(1) to replace the rows; load-more
 * increments pageNum and calls getList(2) to append them, and a failed append rolls pageNum back.
 * Each reload path shares the same list, pageNum and adapter: deleteOrder reloads page 1 after a
 * successful delete, and so does a RESULT_OK from JiaoyiOrder for request 1001.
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
 * The list, pageNum, adapter and bound views are shared by onCreateView's listeners, both network
 * callbacks and onActivityResult, so any of them can change what the others see next.
 */
public class Jiaoyi2Fg extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * Filled in onCreate from the "fragment_index" argument; it stays "" when the fragment was
     * created without arguments.
     */
    String res123 = "";

    /**
     * Captured in onAttach and used as the context for the delete confirmation dialog, the loading
     * dialog and the toasts in deleteOrder.
     */
    Activity activity;

    /**
     * Passes the index through the arguments bundle, which the framework keeps when it recreates
     * the fragment; onCreate reads it back into res123.
     */
    public static Jiaoyi2Fg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", index);

        Jiaoyi2Fg fragment = new Jiaoyi2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString("fragment_index");
        }
    }

    /**
     * Cached root view: inflation and ButterKnife binding run only when this is null, so later
     * onCreateView calls reuse the same views.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.jiaoyi_fg,
                    container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is made on every onCreateView, but it always wraps the same list instance,
        // so rows loaded earlier appear again at once.
        adapter1 = new Jiaoyi1Adapter(getActivity(), list, "2");
        listView.setAdapter(adapter1);

        // Must be true before lazyLoad runs, because lazyLoad returns early while it is false.
        isPrepared = true;
        lazyLoad();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always restarts at page 1; tag 1 tells getList to replace the rows
                // instead of appending.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request, and getList lowers it again when a tag 2
                // request fails. Example: after pages 1 and 2, pageNum is 2; load-more sets it to
                // 3, a failure sets it back to 2, and the next load-more asks for page 3 again.
                pageNum++;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped row is sent as a JSON string in the "res" extra; request code 1001
                // lets onActivityResult reload the list when JiaoyiOrder finishes with RESULT_OK.
                Intent intent = new Intent(getActivity(), JiaoyiOrder.class);
                intent.putExtra("res", JSONObject.toJSONString(list.get(position)));
                startActivityForResult(intent, 1001);

            }
        });
        adapter1.setOnItemClickListener(new Jiaoyi1Adapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, final int position) {
                // The action depends on the row's orderStatus string: "1" opens JiaoyiOrder the
                // same way a row tap does, "3" and "4" ask for confirmation before deleting, and
                // any other value, including a missing one, does nothing.
                if ("1".equals(list.get(position).get("orderStatus"))) {
                    Intent intent = new Intent(getActivity(), JiaoyiOrder.class);
                    intent.putExtra("res", JSONObject.toJSONString(list.get(position)));
                    startActivityForResult(intent, 1001);
                } else if ("4".equals(list.get(position).get("orderStatus"))) {
                    new LoginDialog(activity).builder()
                            .setMessage("您确定要删除订单吗")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The loading dialog opened here is closed in both deleteOrder
                                    // callbacks.
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    deleteOrder(list.get(position).get("goodsOrderId"));
                                }
                            }).show();
                } else if ("3".equals(list.get(position).get("orderStatus"))) {
                    new LoginDialog(activity).builder()
                            .setMessage("您确定要删除订单吗")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    deleteOrder(list.get(position).get("goodsOrderId"));
                                }
                            }).show();
                }
            }
        });
        return mFragmentView;
    }

    /**
     * Sends the stored token, the order id and type "1" to deleteOrder. On code 200 it shows a
     * success toast and reloads page 1 with getList(1); any other code toasts the server's
     * "message" field when StringUtils.isNotEmpty accepts it.
     */
    private void deleteOrder(String goodsOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsOrderId", goodsOrderId);
        map.put("type", "1");
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                // Retrofit returns a null body for non-2xx responses, so these end here with a
                // generic failure toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }


                String message = "";
                try {
                    // Reading the body can throw IOException; that case is turned into a generic
                    // message toasted below.
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除订单成功!");

                        pageNum = 1;
                        getList(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(activity, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading dialog is closed, so a retry can open it again.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * These two flags gate lazyLoad. mHasLoadedOnce is never reset in this class, so the automatic
     * load runs once per fragment instance; later loads come only from refresh, load-more, delete
     * or onActivityResult.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    /**
     * 1-based page number sent as "page"; with "length" fixed at 20, page 3 asks for rows 41 to
     * 60.
     */
    int pageNum = 1;
    private List<Map<String, String>> list = new ArrayList<>();
    Jiaoyi1Adapter adapter1;

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment; all three conditions must allow the load, or
        // nothing is fetched.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    /**
     * Fetches page pageNum with 20 rows per page for the stored user. tag 1 replaces the list and
     * tag 2 appends to it; the tag also decides whether a failure rolls pageNum back and whether
     * an empty page shows the empty layout.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findOrdersForSell(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whichever gesture started the request, because the
                // callback does not know which one is running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (response.body() == null) {
                    // With no body, a refresh empties the list, while a failed append only rolls
                    // pageNum back and keeps the rows already shown.
                    if (tag == 1) {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    } else if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(getActivity(), "加载失败,请重新加载~");
                    return;
                }


                String message = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        if (tag == 2) pageNum--;
                        message = jsonObject.getString("message");
                    } else {
                        // The "data" field is parsed as a list of string maps; a null or empty
                        // result takes the else branch below.
                        List<Map<String, String>> l = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (l != null && !l.isEmpty()) {
                            // Load-more is turned on again here because an earlier empty page may
                            // have turned it off.
                            refreshLayout.setEnableLoadMore(true);
                            listView.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(l);
                                    adapter1.notifyDataSetChanged();
                                    // A first page with fewer than 20 rows is taken as the whole
                                    // result. Example: 12 rows turns load-more off; 20 rows leaves
                                    // it on, so scrolling asks for page 2.
                                    if (l.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;

                                case 2:
                                    // When appending, a short page leaves load-more on; it is
                                    // turned off only when a later page comes back empty, in the
                                    // else branch below.
                                    if (l.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(l);
                                    adapter1.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // An empty first page swaps the list for the empty layout; an empty
                            // later page keeps the existing rows and only turns load-more off.
                            if (tag == 1) {
                                listView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(getActivity(), message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also stops both indicators, and a failed append restores the
                // previous pageNum.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(getActivity(), "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by both paths that open JiaoyiOrder; a RESULT_OK from it
        // reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            pageNum = 1;
            getList(1);
        }
    }
}
