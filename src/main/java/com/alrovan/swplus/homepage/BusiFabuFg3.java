/*
 * Shows a list that can be pulled to refresh and paged, filled twenty rows at a time from the
 * chanceTypeList endpoint with types set to 3 and shown through BusiMyAdapter2. onCreateView sets
 * up the RecyclerView and the listeners, and lazyLoad makes the first fetch when the view is bound
 * and the fragment is visible. Refresh and load-more both go through chanceTypeList, which
 * replaces or appends rows in the shared list and switches load-more on or off. Tapping a row
 * opens BusiFeekAty, and an OK result with request code 1001 reloads from page one.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.Context;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusiMyAdapter2;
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

public class BusiFabuFg3 extends BaseFragment {

    /**
     * Reused on later onCreateView calls, so inflation and ButterKnife binding happen only once.
     */
    private View mFragmentView;
    /**
     * Stops lazyLoad from repeating the automatic first fetch; the manual refresh paths ignore it.
     */
    private boolean mHasLoadedOnce;
    /**
     * Set only after views and listeners exist, so lazyLoad never runs against unbound fields.
     */
    private boolean isPrepared;

    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for intents, inflation and toasts; the cast fails with ClassCastException for a
        // host that is not an Activity.
        activity = (Activity) context;
    }

    private static final String FRAGMENT_INDEX = "fragment_index";
    String res123;


    public static BusiFabuFg3 newInstance(String content) {
        // Content is stored in the arguments Bundle so it survives the framework recreating the
        // fragment; onCreate copies it to res123.
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, content);
        BusiFabuFg3 fragment = new BusiFabuFg3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            res123 = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    BusiMyAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.question_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is built each time onCreateView runs, sharing the list field with earlier
        // ones.
        adapter = new BusiMyAdapter2();
        LinearLayoutManager layoutManager1=new LinearLayoutManager(activity);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from list at the tapped position, the same collection the adapter
                // shows. The screen is started without a request code.
                startActivity(new Intent(activity,BusiFeekAty.class).putExtra("id",list.get(position).get("id")));
            }
        });


        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always goes back to page one and replaces the rows (mode 1).
                pageNum = 1;
                chanceTypeList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is bumped before the request and rolled back on failure: 2 becomes 3,
                // the call fails, it returns to 2.
                pageNum += 1;
                chanceTypeList(2);
            }
        });

        isPrepared = true;
        // Run now in case the fragment is already visible.
        lazyLoad();
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // The load runs only if the views are bound, BaseFragment's isVisible is true and no
        // initial load has happened.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        chanceTypeList(1);
    }


    /**
     * One-based page number sent as page; reset to 1 on refresh, incremented on load-more.
     */
    int pageNum = 1;
    /**
     * Rows from every loaded page; the adapter holds this same list, so it is cleared or appended
     * in place.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Mode i is 1 to replace the rows with page pageNum and 2 to append it. All failure paths in
     * mode 2 undo the load-more increment. Token and user id fall back to empty strings when
     * nothing is saved.
     */
    private void chanceTypeList(int i) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("length", "20");
        map.put("page", "" + pageNum);
        map.put("types", "3");
        L.e("Map", map.toString());
        final Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).chanceTypeList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators stop before any branch can return.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit gives a null body for responses that are not 2xx; a load-more page is
                // rolled back silently.
                if (null == response.body()) {
                    if (i == 2) {
                        pageNum -= 1;
                    }
                    return;
                }
                String errMsg = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    // A code other than 200 carries a message that is toasted after the try block.
                    if (jsonObject.getInteger("code") != 200) {
                        if (i == 2) {
                            pageNum -= 1;
                        }
                        errMsg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // With no rows, a refresh clears the list and shows the empty layout;
                        // either mode then disables load-more.
                        if (null == list1 || list1.isEmpty()) {
                            if (i == 1) {
                                list.clear();
                                View view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(view);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                            return;
                        }
                        refreshlayout.setEnableLoadMore(true);
                        switch (i) {
                            case 1:
                                list.clear();
                                list.addAll(list1);
                                adapter.setNewData(list);
                                // A first page under 20 rows means no more pages, so load-more is
                                // turned off; exactly 20 keeps it on.
                                if (list.size() < 20) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                                break;
                            case 2:
                                //当传递过来的数据集合为空时
                                if (list1.size() == 0) {
                                    refreshlayout.setEnableLoadMore(false);
                                    return;
                                }
                                // The page is added after the existing rows and the same list is
                                // passed back to the adapter.
                                list.addAll(list1);
                                adapter.setNewData(list);
                                break;
                        }
                    }
                } catch (IOException e) {
                    // Failure to read the body rolls back a load-more page and sets a generic
                    // message.
                    e.printStackTrace();
                    if (i == 2) {
                        pageNum -= 1;
                    }
                    errMsg = "服务器返回数据失败!";
                }
                // errMsg is set only by the error-code and IOException branches.
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(activity, errMsg);
                }
                return;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure a load-more page is rolled back, both indicators stop,
                // and a connection message is shown.
                if (i == 2) {
                    pageNum -= 1;
                }
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1001 triggers a reload from page one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    pageNum=1;
                    chanceTypeList(1);
                    break;
            }
        }
    }
}
