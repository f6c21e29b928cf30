/*
 * Shows one tab of a paged feed in a RecyclerView with pull-to-refresh and load-more: the tab
 * index passed to newInstance picks the type filter getList sends, and getList pages the server
 * list 30 items at a time into the shared list and itemStates, which the adapter reads. The first
 * load runs from lazyLoad once the view exists and isVisible is set; later loads come from the
 * refresh and load-more listeners or the public onRefresh. A row's menu dialog offers a complaint
 * toast and, for the current user's own items, a confirmed delete through del, which removes the
 * row on success. camera1 asks for audio and camera permissions before opening Sendpost1Aty.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.alrovan.swplus.adapter.Dongtai1Adapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DongtaiFg extends BaseFragment {

    /**
     * Argument key shared by newInstance, which writes the tab index, and onCreate, which reads
     * it.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    String tabIndex = "";
    Activity activity;
    /**
     * Recreated on every onCreateView, always over the same list.
     */
    Dongtai1Adapter adapter = null;
    /**
     * Rows as string maps; item click, the menu dialog and del read their "id" and "userId" keys.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One false flag per row, brought to the same length as list on each successful load and
     * handed to the adapter with setList.
     */
    private List<Boolean> itemStates = new ArrayList<>();

    /**
     * Page requested by getList, starting at 1; load-more increments it before the call and a
     * failed load-more steps it back.
     */
    int pageNum = 1;
    /**
     * Server filter chosen in onCreate: 1 sends no type, 0 sends type 10, 2 sends type 12.
     */
    int type = 1;

    /**
     * Stores the tab index as a fragment argument so it is still there when the system recreates
     * the fragment.
     */
    public static DongtaiFg newInstance(String fragmentIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        DongtaiFg fragment = new DongtaiFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The cast throws ClassCastException if the host context is not an Activity; the cached
        // activity backs every toast, dialog and intent below.
        activity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getString(FRAGMENT_INDEX);
            // Example: tab "2" gives type 0, so getList adds type=10; "3" gives type 2 and
            // type=12; "1", any other value, or no arguments at all leave type at 1 and no type
            // parameter.
            switch (tabIndex){
                case "1":

                    type=1;

                    break;
                case "2":

                    type=0;

                    break;
                case "3":

                    type=2;

                    break;

                default:

                    break;
            }
        }

    }

    /**
     * The inflated root is kept across onCreateView calls so the layout is inflated and bound only
     * once; isPrepared records that the views exist, and mHasLoadedOnce that the first load
     * already ran.
     */
    private View mFragmentView;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        L.e("onCreateView");

        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.dongtai_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The adapter and every listener below are rebuilt each time this runs, even when the
        // cached view is reused; all of them read the same list field.
        adapter = new Dongtai1Adapter(activity, list);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with tag 1, which replaces the list rather than
                // appending.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the call; getList steps pageNum back if this page fails, so
                // the next load-more asks for the same page again.
                pageNum++;
                getList(2);
            }
        });

        adapter.setOnItemclickListener(new Dongtai1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, final int position) {

                // position indexes list directly, so it relies on list matching the rows the
                // adapter shows.
                activity.startActivity(new Intent(activity, DynamicdetailAty.class).putExtra("id",list.get(position).get("id")));

            }

            @Override
            public void onHdItemClick(View v, int position) {

            }

            @Override
            public void onBusiItemClick(View v, int position) {

            }
        });

        adapter.setOnItemDingclickListener(new Dongtai1Adapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View v, final int position) {

                // Opens a top-aligned menu dialog for the row; its two options are wired in
                // OnInitViewListener.
                DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7F, 0.0F,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {

                                TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
                                TextView tv2 = (TextView) view.findViewById(R.id.tv_2);

                                tv1.setText("投诉");

                                // The delete option is shown only when the row's userId equals the
                                // userId stored in shared preferences.
                                if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                    tv2.setVisibility(View.VISIBLE);
                                } else {
                                    tv2.setVisibility(View.GONE);
                                }

                                tv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The complaint option only shows a toast and closes the
                                        // menu; no request is sent.
                                        UIHelper.showToast(activity, "已反馈成功");
                                        dialog.dismiss();
                                    }
                                });
                                tv2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Deletion needs a second confirmation; the loading dialog
                                        // opened on confirm is closed in both of del's callbacks.
                                        new ConfimDialog(activity).builder().setMessage("您确定要删除吗？").setPositiveButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                LoadingDialog.getInstance(activity).showLoadDialog("");

                                                del(list.get(position).get("id"), position);
                                                // Here dialog is the confirmation's DialogInterface,
                                                // which shadows the menu dialog of the outer method.
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.dismiss();

                                            }
                                        }).show();

                                        // The menu closes as soon as the confirmation is shown,
                                        // not after the user answers it.
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping anywhere else in the menu view closes it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                    }
                                });
                            }
                        });
            }
        });

        // Marks the views ready before lazyLoad so its guard can pass.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }


    /**
     * Asks the server to delete item id; on code 200 removes row po from list and updates the
     * adapter, otherwise shows the server's message. A po of -1 leaves the list untouched.
     */
    private void del(String id, final int po) {

        Map<String, String> map = new HashMap<>();

        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    try {

                        String result = response.body().string();
                        L.e(result);

                        JSONObject obj = JSON.parseObject(result);
                        int code = obj.getInteger("code");
                        String msg = "";
                        // Any code other than 200 counts as failure, and the server's message
                        // field is shown if non-empty.
                        if (code != 200) {
                            msg = obj.getString("message");

                        } else {

                            UIHelper.showToast(activity, "删除成功");

                            // Removes the row, then notifies from po onward so the rows after it
                            // are bound again at their shifted positions; e.g. deleting row 3 of
                            // 10 leaves 9 rows and rebinds from 3.
                            if(po != -1) {

                                list.remove(po);
                                adapter.notifyItemRemoved(po);

                                adapter.notifyItemRangeChanged(po,list.size());
                            }

                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        UIHelper.showToast(activity, "服务器返回数据失败!");
                    }


                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Runs the first page load only once, and only after onCreateView has set isPrepared while
     * isVisible is true; later calls return early because mHasLoadedOnce stays set.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;

        pageNum = 1;
        getList(1);

    }


    /**
     * Requests page pageNum of 30 items. Tag 1 replaces list and itemStates with the result, tag 2
     * appends to them, and every failure of a tag 2 call decrements pageNum to undo the load-more
     * listener's increment.
     */
    public void getList(final int tag) {

        Map<String, String> map = new HashMap<>();

        map.put("length", "30");
        map.put("page", pageNum + "");
        // Credentials come from shared preferences, with an empty string sent when none are
        // stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        switch (type){
            case 0:
                map.put("type","10");
                break;
            case 1:
                break;
            case 2:
                map.put("type","12");
                break;
        }

        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .list(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped on every response, whatever its outcome.
                refreshLayout.setVisibility(View.VISIBLE);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // With no body, a failed load-more only rolls back pageNum and keeps the rows
                    // shown, while a refresh empties the list.
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        itemStates.clear();
                        adapter.setList(itemStates);
                        adapter.notifyDataSetChanged();
                    }

                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    try {

                        String result = response.body().string();
                        L.e(result);

                        JSONObject obj = JSON.parseObject(result);
                        int code = obj.getInteger("code");
                        String msg = "";
                        if (code != 200) {
                            msg = obj.getString("message");
                            if (tag == 2) {
                                pageNum--;
                            }
                        } else {

                            switch (tag) {
                                case 1:

                                    List<Map<String, String>> tList = JSON.parseObject(obj.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });

                                    if (tList != null && !tList.isEmpty()) {
                                        list.clear();
                                        list.addAll(tList);

                                        itemStates.clear();

                                        for (int j = 0; j < list.size(); j++) {
                                            itemStates.add(false);
                                        }

                                        adapter.setList(itemStates);
                                        adapter.notifyDataSetChanged();

                                        // A first page shorter than 30 means there is no next
                                        // page; e.g. 12 rows turns load-more off, while 30 rows
                                        // leaves it on.
                                        if (list.size() < 30) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                    } else {
                                        list.clear();

                                        itemStates.clear();

                                        adapter.setList(itemStates);
                                        adapter.notifyDataSetChanged();

                                        refreshLayout.setEnableLoadMore(false);
                                    }

                                    break;
                                case 2:

                                    tList = JSON.parseObject(obj.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });

                                    if (tList != null && !tList.isEmpty()) {

                                        list.addAll(tList);

                                        // Only the new rows get flags, which keeps itemStates the
                                        // same size as list.
                                        for (int j = 0; j < tList.size(); j++) {
                                            itemStates.add(false);
                                        }

                                        adapter.setList(itemStates);
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        // An empty follow-up page ends paging; pageNum keeps that
                                        // page's number until a refresh resets it to 1.
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                            }

                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    } catch (IOException e) {
                        // An unreadable body is handled like a failed request: a load-more rolls
                        // back its page.
                        e.printStackTrace();
                        if (tag == 2) {
                            pageNum--;
                        }
                        UIHelper.showToast(activity, "服务器返回数据失败!");
                    }


                }

            }

            // On a network failure both spinners stop and a load-more's page is rolled back; the
            // list and refreshLayout's visibility are left as they are.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }

                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Lets other code reload page 1 exactly as pull-to-refresh does.
     */
    public void onRefresh() {
        pageNum = 1;
        getList(1);
    }

    private static final int RC_CAMERA = 124;

    /**
     * When both permissions are already granted it opens Sendpost1Aty with request code 1090;
     * otherwise it requests them, and EasyPermissions calls this method again once all are
     * granted, which then takes the first branch.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera1(){

        if (EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA)) {

            activity.startActivityForResult(new Intent(activity, Sendpost1Aty.class),1090);


        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.RECORD_AUDIO),
                    RC_CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for 1090, the request code camera1 uses, is acted on.
        if (resultCode == Activity.RESULT_OK && requestCode == 1090) {
            L.e("1090-dongtaiFG");
        }
    }
}
