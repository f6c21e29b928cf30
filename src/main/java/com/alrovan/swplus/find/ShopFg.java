/*
 * Shows one goods category as a paged list fetched from the server twenty items at a time. The
 * category comes from the fragment arguments. getList builds each request from that category, the
 * stored token and user id, and the pageNo counter. Pull-to-refresh and the first lazy load go
 * back to page 1 and replace the list. Load-more raises pageNo first and appends the result, and a
 * failed load-more lowers the counter again. getList1 runs a search by goods name into the same
 * list and adapter, replacing their contents. All callbacks use the shared list, adapter and
 * refresh layout, so they rely on onCreateView having bound them.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.alrovan.swplus.adapter.ShopAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

public class ShopFg extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; it is the context for the adapter, intents and
     * toasts.
     */
    Activity activity;
    // 是否已被加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce;
    // 标志位，标志已经初始化完成
    private boolean isPrepared;
    // 标志fragment是否初始化布局完成
    private View mFragmentView;

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    //商品数据
    List<Map<String, String>> list = new ArrayList<>();
    ShopAdapter adapter;
    /**
     * Sent as the "page" parameter. Load-more raises it before the request and the failure paths
     * lower it again, so the next load-more asks for the same page again.
     */
    public int pageNo = 1;   //当前列子的页码
    int allPageNumber = 0;  //总数据页数
    /**
     * Stays empty when the fragment has no arguments.
     */
    String goodsCategory = "";//分类标记

    /**
     * The goods category is stored under "fragment_index". onCreate reads it back under the same key.
     */
    public static ShopFg newInstance(String goodsCategory) {
        Bundle arguments = new Bundle();
        arguments.putString("fragment_index", goodsCategory);
        ShopFg chatFg = new ShopFg();
        chatFg.setArguments(arguments);
        return chatFg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null when the key is absent, so goodsCategory can become null even
            // when arguments exist.
            goodsCategory = getArguments().getString("fragment_index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated and bound only once and then reused. Later calls return the same
        // view but still build a new adapter and new listeners below.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.course_fg1, container,
                    false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The new adapter wraps the same list, so rows loaded earlier appear again without a new
        // request.
        adapter = new ShopAdapter(activity, list);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets the counter before calling with tag 1, so page 1 replaces
                // whatever is loaded.
                allPageNumber = 0;
                pageNo = 1;
                getList(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request. getList lowers it again when the response is missing,
                // has an error code, fails to read, or the call fails.
                pageNo = pageNo + 1;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logs the click with the row's goodsId. It then opens the detail screen with the
                // id and the whole row as a JSON string under "res". Request code 1002 is matched
                // in onActivityResult.
                UIHelper.collectEventLog(activity, AnalyticsEvent.GoodsClick,
                        AnalyticsEvent.GoodsClickRemark, list.get(position).get("goodsId"));
                startActivityForResult(new Intent(activity, ShopDetail1.class)
                        .putExtra("id", list.get(position).get("goodsId"))
                        .putExtra("res", JSONObject.toJSONString(list.get(position))), 1002);
            }
        });


        // Set only after the views, adapter and listeners are ready, so lazyLoad cannot request
        // data before the callbacks have a list to fill.
        isPrepared = true;
        lazyLoad();

        return mFragmentView;
    }

    /**
     * onActivityResult方法返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1002 reloads. The reload goes back to page 1 and replaces
        // the list, so a user who had scrolled to page 3 sees only the first twenty items again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    pageNo = 1;
                    getList(1);
                    break;
            }
        }
    }

    /**
     * Fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {
        // All three checks must pass. The data loads at most once per fragment instance, and later
        // visibility changes rely on refresh or load-more to fetch again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;
        pageNo = 1;
        allPageNumber = 0;
        getList(1);

    }

    /**
     * tag 1 replaces the list with the page it gets and tag 2 appends the page. Only tag 2 rolls
     * pageNo back on failure.
     */
    public void getList(final int tag) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsCategory", goodsCategory);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The page size of 20 matches the short-page check in the tag 1 branch below.
        map.put("length", "20");
        map.put("page", pageNo + "");
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findGoodsByCategory(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String msg = "";
                        // Both refresh indicators are stopped whichever action started the
                        // request, so the layout does not stay in a loading state.
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        listView.setVisibility(View.VISIBLE);
                        // A missing body clears the whole list, even on a load-more, and the
                        // load-more still lowers pageNo.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            if (tag == 2) {
                                pageNo = pageNo - 1;
                            }
                            return;
                        }
                        try {
                            // Reading the body can throw IOException, which the catch below turns
                            // into a toast.
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jso = JSON.parseObject(result);
                            int code = jso.getInteger("code");
                            switch (code) {
                                case 200:
                                    List<Map<String, String>> temp = JSON.parseObject(jso.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (temp != null && !temp.isEmpty()) {

                                        // Load-more is turned back on for every non-empty page,
                                        // since an earlier short page may have turned it off.
                                        refreshLayout.setEnableLoadMore(true);
                                        switch (tag) {
                                            case 1:

                                                list.clear();
                                                list.addAll(temp);
                                                adapter.notifyDataSetChanged();

                                                // A first page with fewer than 20 items means there
                                                // is nothing more. For example, 13 items fill the
                                                // list and turn load-more off.
                                                if (temp.size() < 20) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                break;
                                            case 2:
                                                if (temp.size() == 0) {
                                                    refreshLayout.setEnableLoadMore(false);
                                                    return;
                                                }
                                                // An appended page leaves load-more on whatever its
                                                // size; only a later empty page turns it off,
                                                // through the else branch.
                                                list.addAll(temp);
                                                adapter.notifyDataSetChanged();

                                                break;
                                        }

                                    } else {

                                        // Empty or null data leaves the list as it is and turns
                                        // load-more off. pageNo is not lowered here, so after an
                                        // empty page 3 it stays at 3 until the next refresh sets
                                        // it back to 1.
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);

                                    }
                                    break;
                                default:
                                    // The server's message is shown as a toast below. The list and
                                    // the load-more state stay unchanged.
                                    msg = jso.getString("msg");
                                    if (tag == 2) {
                                        pageNo = pageNo - 1;
                                    }
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) {
                                pageNo = pageNo - 1;
                            }
                            msg = "服务器返回数据失败!";
                        }

                        // msg stays empty on success, so a toast appears only for a server error
                        // code or a read failure.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure both indicators are stopped and a load-more lowers
                        // pageNo; the list keeps what it had.
                        LoadingDialog.closeLoadDialog();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) {
                            pageNo = pageNo - 1;
                        }
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Delegates to the name search; pageNo, the category and the load-more state are left as they
     * are.
     */
    public void refresh(String goodsName) {
        getList1(goodsName);
    }

    public void getList1(String goodsName) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // Sends only the token and the name, with no category, user id or paging, so the results
        // replace the list whatever category this fragment shows.
        map.put("goodsName", goodsName);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findGoodsByName(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String msg = "";
                        LoadingDialog.closeLoadDialog();
                        // Unlike getList, this callback does not touch the refresh layout.
                        if (response.body() == null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jso = JSON.parseObject(result);
                            int code = jso.getInteger("code");
                            switch (code) {
                                case 200:
                                    List<Map<String, String>> temp = JSON.parseObject(jso.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // A non-empty result replaces the list completely.
                                    if (temp != null && !temp.isEmpty()) {

                                        list.clear();
                                        list.addAll(temp);
                                        adapter.notifyDataSetChanged();


                                    } else {
                                        // An empty result clears the list so that rows from the
                                        // earlier category or search no longer show.
                                        list.clear();
                                        adapter.notifyDataSetChanged();

                                    }
                                    break;
                                default:
                                    msg = jso.getString("msg");
                                    break;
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
