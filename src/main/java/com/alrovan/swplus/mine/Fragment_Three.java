/*
 * Shows a two-column grid of goods for the user id passed in through the arguments, fetching them
 * from the server in pages of 20. onCreateView binds the views, sets up the grid, adapter and
 * load-more listener, then calls lazyLoad, which fetches the first page only once the views exist,
 * the fragment is visible and nothing has loaded yet. Each load-more raises pageNum before calling
 * personalPage, and the callbacks lower it again on any failure so the same page is asked for next
 * time. Returned rows are appended to the list the adapter reads, and tapping a row logs an event
 * and opens the detail screen with that row's goodsId.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Shop2Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Three extends BaseFragment {
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    Activity activity;
    private View mFragmentView;
    /**
     * Key under which newInstance stores its argument; onCreate reads it back as toUserId.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Shop2Adapter adapter = null;
    /**
     * Shared with the adapter: each successful page is appended here and the list is never
     * cleared.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String toUserId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static Fragment_Three newInstance(String fragmentIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        Fragment_Three fragment = new Fragment_Three();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            toUserId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later call reuses it and binds and adds the spacing
        // decoration only once, while the code below still rebuilds the adapter over the same
        // list.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.three_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        }
        // Pull-to-refresh is off, so new data only arrives by loading more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request because personalPage sends pageNum as the page
                // parameter; the callbacks undo this on failure.
                pageNum++;
                personalPage();
            }
        });
        adapter = new Shop2Adapter(activity, list);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // With two columns, an item of view type 1 takes both spans and fills the row, and every
        // other type takes one span, so two sit side by side.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        adapter.setOnItemclickListener(new Shop2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // position indexes the shared list, so the goodsId comes from the same row the
                // adapter drew.
                UIHelper.collectEventLog(activity, AnalyticsEvent.GoodsClick,AnalyticsEvent.GoodsClickRemark,list.get(position).get("goodsId"));
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", list.get(position).get("goodsId")));
            }
        });
        // Set only after the views are bound, so lazyLoad never touches an unbound refreshLayout
        // or adapter.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set before the request starts, so a second call while the first page
        // is still loading does not send it again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        personalPage();
    }
    int pageNum = 1;

    /**
     * fromUserId is the stored user, toUserId is the one whose goods are shown, and length 20 is
     * the page size.
     */
    public void personalPage() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", toUserId);
        map.put("dataType", "2");
        map.put("length", "20");
        map.put("page", pageNum + "");
        HttpUtil.getInstance().createReq(RetrofitService.class).personalPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog and the load-more spinner are stopped first so they end on every
                // outcome below.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A page above 1 is stepped back so the next load-more asks for it again; page
                    // 1 never drops below 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    return;
                }
                String msg = "";
                try {
                    String jsonStr = response.body().string();
                    L.e(jsonStr);
                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                    Integer code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // The goodsModel field is parsed into one string map per row.
                            List<Map<String, String>> mList = JSON.parseObject(jsonObject.getString("goodsModel"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mList != null && mList.size() > 0) {
                                list.addAll(mList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty reply on page 1 makes the adapter show its empty state,
                                // and on any page it turns off load-more, since no further pages
                                // are expected.
                                if (pageNum == 1) {
                                    adapter.setEmpty(true);
                                }
                                refreshLayout.setEnableLoadMore(false);
                            }
                            break;
                        default:
                            // The server's message is kept and shown as a toast below, and the
                            // page is rolled back.
                            msg = jsonObject.getString("message");
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // A successful reply leaves msg empty, so no toast appears then.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure gets the same cleanup and rollback as a failed reply, followed
                // by a connection error toast.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                if (pageNum > 1) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
