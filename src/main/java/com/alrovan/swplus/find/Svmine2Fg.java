/*
 * Shows a three-column grid of the short videos liked by the user in the fragment arguments,
 * fetched 20 per page from the shortVideoMyLike service with the same lazy first load and
 * load-more paging as the posted-video fragment. lazyLoad sends the first request once the view is
 * bound, the fragment is visible and nothing has loaded, and each load-more raises pageNum, which
 * any failure lowers again. A tap saves all loaded rows to shared preferences and opens
 * ShortSortAty at the tapped position with sort 4. Long presses do nothing here, and the host
 * activity gets no callback.
 */
package com.alrovan.swplus.find;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShorevideoAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DYLoadingView;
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

public class Svmine2Fg extends BaseFragment {
    private View mFragmentView;
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    // 要加载 显示在界面上的   grid view
    ShorevideoAdapter adapter;
    /**
     * Id of the user whose likes are listed; it is sent as the request's userId.
     */
    String personId;
    boolean isPrepared;
    /**
     * Set by lazyLoad so the first fetch happens once; update() reloads without resetting it.
     */
    boolean mHasLoadedOnce;
    /**
     * One-based page sent as "page", raised before a load-more request and lowered when that
     * request fails.
     */
    int pageNum = 1;
    List<Map<String, String>> list = new ArrayList<>();


    Activity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static Svmine2Fg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        Svmine2Fg fragment = new Svmine2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //获取从Activity传入该Fragment的值
            //例子中采用String
            personId = getArguments().getString(FRAGMENT_INDEX);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.two1_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Only loading more at the bottom is enabled; a full reload goes through update().
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 a pull requests page 2 with tag 2, and a failure drops
                // pageNum back to 1.
                pageNum++;
                shortVideoMyPage(2);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ShorevideoAdapter();
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 3, false));
        mRecyclerView.setAdapter(adapter);
        // Set before lazyLoad, whose guard returns early while isPrepared is false; the click
        // listener set afterwards is in place before any response arrives, since the request runs
        // asynchronously.
        isPrepared = true;
        lazyLoad();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is saved so ShortSortAty can show every row and start at the
                // tapped position; sort 4 marks it as the liked list.
                String jsonString = JSONObject.toJSONString(list);
                SharedPreferencesUtils.commitString("shortVideoList",jsonString);
                Intent intent = new Intent(activity, ShortSortAty.class);
                intent.putExtra("sort",4);
                intent.putExtra("position",position);
                intent.putExtra("id", personId);
                activity.startActivity(intent);
            }
        });
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view is bound, the inherited isVisible flag is true and no load has
        // happened yet; the flag is set before the request so repeated calls do not start another.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce=true;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        shortVideoMyPage(1);
    }
    /**
     * tag 1 replaces list with the response, any other tag appends the next page; only the stored
     * token and personId identify the request.
     */
    public void shortVideoMyPage(final int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("userId",personId);
        params.put("length", "20");
        params.put("page", pageNum + "");
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyLike(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks stop the spinner and end the load-more state first.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                String message = "";
                // Empty body: an append request gives its page number back, with no toast.
                if (response.body() == null) {
                    if (tag != 1) pageNum--;
                    return;
                }
                try {
                    String datas = response.body().string();
                    L.e(datas);
                    JSONObject object = JSON.parseObject(datas);
                    if (object.getInteger("code") != 200) {
                        if (tag != 1) pageNum--;
                        message = object.getString("message");
                    } else {
                        List<Map<String, String>> list2 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page switches load-more off; on page one the empty layout is
                        // shown as well.
                        if (list2 == null || list2.size() <= 0) {
                            if(pageNum==1) {
                                View empty = LayoutInflater.from(activity).inflate(R.layout.empty_layout1,null);
                                adapter.setEmptyView(empty);
                            }
                            refreshLayout.setEnableLoadMore(false);
                            message="";
                        } else {
                            // Clearing first makes a reload replace the old rows rather than
                            // duplicate them.
                            if (tag == 1) {
                                list.clear();
                                list.addAll(list2);
                            } else {
                                list.addAll(list2);
                            }
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                            message="";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag != 1) pageNum--;
                    message = "服务器返回数据失败!";
                }
                // A toast appears only for the non-200 and read-failure paths, which set a
                // message.
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(activity, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                if (tag != 1) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Clears the ShortVideo1Aty flag, returns to page one, turns load-more back on and reloads
     * with tag 1, replacing list.
     */
    public void update(){
        ShortVideo1Aty.likeFlag=false;
        pageNum = 1;
        refreshLayout.setEnableLoadMore(true);
        shortVideoMyPage(1);
    }
}
