/*
 * Shows a pull-to-refresh, paged list of entries fetched 20 at a time through chanceTypeList with
 * types=1, and lets each row be opened, edited or deleted. onCreateView wires the adapter and
 * refresh callbacks, then lazyLoad fetches page 1 once the fragment is both prepared and visible.
 * The shared list field mirrors the adapter's rows and is what the click handlers index by
 * position, so loads and deletes keep it in step with the adapter. pageNum is raised before a
 * load-more request and lowered again whenever that request fails, and an OK result from the
 * detail or edit screens reloads page 1.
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
import com.alrovan.swplus.adapter.BusiMyAdapter1;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ChooseFabu1Aty;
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

public class BusiFabuFg extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the index string, read back into res123 in
     * onCreate.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Inflated once and kept across onCreateView calls, so the view and its bound children are
     * reused.
     */
    private View mFragmentView;
    /**
     * isPrepared and mHasLoadedOnce gate lazyLoad: the first is set once views are wired, and the
     * second stops repeat initial fetches.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    Activity activity;
    BusiMyAdapter1 adapter;
    String res123;
    /**
     * Rows as string maps; each must carry an "id", which is used for opening, editing and
     * deleting.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested; requests send it as "page".
     */
    int pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity.
        this.activity = (Activity) context;
    }

    public static BusiFabuFg newInstance(String index) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        BusiFabuFg fragment = new BusiFabuFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and ButterKnife binding happen only on the first call; later calls reuse the
        // saved view but still build a new adapter and reattach every listener.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.question_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        adapter = new BusiMyAdapter1();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 1001 makes onActivityResult reload page 1 when the opened screen
                // returns RESULT_OK.
                startActivityForResult(new Intent(activity, BusinessDetail.class).putExtra("id", list.get(position).get("id")), 1001);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        new AlertDialog.Builder(activity).setMessage("删除后将不可恢复，是否继续？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion runs only after the confirm button; position is the row
                                // index captured when the delete child was clicked.
                                deleteChance(list.get(position).get("id"), position);
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                    case R.id.tv_edit:
                        startActivityForResult(new Intent(activity, ChooseFabu1Aty.class).putExtra("id", list.get(position).get("id")), 1001);
                        break;
                }
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and status 1 replaces the list.
                pageNum = 1;
                chanceTypeList(1);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request and chanceTypeList lowers it again on any
                // failure, so the same page is retried next time, e.g. 3 goes to 4 and back to 3.
                pageNum++;
                chanceTypeList(2);
            }
        });
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until views are wired and the fragment is visible. mHasLoadedOnce is set
        // before the response arrives, so even a failed first fetch is not retried from here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        chanceTypeList(1);
    }


    /**
     * Deletes one entry on the server by id and, on a 200 code, removes the row at position from
     * the adapter.
     */
    public void deleteChance(String id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("chanceId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteChance(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msgCodeStr = "";
                try {
                    String responseBody = response.body().string();
                    L.e(responseBody);
                    JSONObject map = JSON.parseObject(responseBody);
                    // Any code other than 200 shows the server's "msg" text through the shared
                    // toast below.
                    if (map.getInteger("code") != 200) {
                        msgCodeStr = map.getString("msg");
                    } else {
                        UIHelper.showToast("删除成功");
                        adapter.remove(position);
                        // Re-reading the adapter's data keeps list aligned with the remaining
                        // rows, so later clicks index the right entry.
                        list = adapter.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed; the fixed message is shown through the shared toast
                    // below.
                    msgCodeStr = "服务器返回数据失败!";
                }
                // msgCodeStr stays empty on success, so a toast appears only on an error path.
                if (StringUtils.isNotEmpty(msgCodeStr)) {
                    UIHelper.showToast(activity, msgCodeStr);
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
     * Loads one page into list. status 1 replaces the list (first load, refresh, return from
     * another screen); status 2 appends the page given by pageNum for load-more.
     */
    private void chanceTypeList(int status) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Page size 20 matches the threshold used below to decide whether more pages may exist.
        params.put("length", "20");
        params.put("page", pageNum + "");
        params.put("types", "1");
        // the access token is left out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("access_token");
        L.e("Map", loggedParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).chanceTypeList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whichever kind of load this was.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if (response.body() == null) {
                    // A null body counts as a failed load-more, so the page counter is rolled
                    // back.
                    if (status == 2) {
                        pageNum--;
                    }
                    return;
                }
                String msgCodeStr = "";
                try {
                    String responseBody = response.body().string();
                    L.e(responseBody);
                    JSONObject map = JSON.parseObject(responseBody);
                    if (map.getInteger("code") != 200) {
                        // Error text here is read from "message", while deleteChance reads "msg".
                        msgCodeStr = map.getString("message");
                        if (status == 2) {
                            pageNum--;
                        }
                    } else {
                        // The "list" field is itself parsed as a JSON array of string maps.
                        List<Map<String, String>> maps = JSON.parseObject(map.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });

                        if (maps != null && !maps.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (status) {
                                case 1:
                                    list.clear();
                                    list.addAll(maps);
                                    adapter.setNewData(list);
                                    // A full first page leaves load-more on; e.g. 15 rows means no
                                    // second page is expected, so it is turned off.
                                    if (list.size() < 20) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                // Appends the new page after the rows already shown and hands the
                                // same list to the adapter again.
                                case 2:
                                    if (maps.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(maps);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else {
                            // Empty page: on a first load the list is cleared and an empty-state
                            // view is shown. In either case load-more is turned off, and pageNum
                            // keeps its raised value.
                            if (status == 1) {
                                list.clear();
                                View noDataView = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(noDataView);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msgCodeStr = "服务器返回数据失败!";
                    if (status == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(msgCodeStr)) {
                    UIHelper.showToast(activity, msgCodeStr);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: the spinners stop, a load-more rolls pageNum back, and the rows
                // already shown stay.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (status == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK triggers a full reload, which picks up changes
        // made on those screens.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            pageNum = 1;
            chanceTypeList(1);
        }
    }
}
