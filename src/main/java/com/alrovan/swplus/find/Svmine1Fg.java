/*
 * Shows a three-column grid of short videos posted by the user whose id arrives in the fragment
 * arguments, fetched 20 per page from the shortVideoMyPage service. onCreateView binds the views
 * and listeners, then calls lazyLoad, which sends the first request only when the view is ready,
 * the fragment is visible and nothing has loaded yet. Pulling up to load more raises pageNum
 * before requesting, and every failure path on such a request lowers it again. Rows collect in
 * list, which a tap saves to shared preferences before opening ShortSortAty. When the shown user
 * is the stored user, a long press offers a confirmed delete, and page-one responses pass their
 * "data" string to the host through UpdateInfo.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShorevideoAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class Svmine1Fg extends BaseFragment {
    /**
     * Inflated once and reused, so later onCreateView calls skip inflating and binding again.
     */
    private View mFragmentView;
    Activity activity;
    /**
     * Bundle key under which newInstance stores the id that onCreate reads into personId.
     */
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
     * Id of the user whose videos are listed; sent as toUserId and compared with the stored userId
     * to decide whether deleting is offered.
     */
    String personId;
    /**
     * Set by lazyLoad so the first fetch happens once; update() reloads without resetting it.
     */
    boolean mHasLoadedOnce;
    private boolean isPrepared;
    /**
     * Host activity cast in onAttach; it receives the "data" string of page-one responses.
     */
    private UpdateInfo listterner;

    /**
     * One-based page sent as "page"; it is raised before a load-more request and lowered when that
     * request fails, so the next pull asks for the same page again.
     */
    int pageNum = 1;
    /**
     * Every row loaded so far, each a map whose "id" entry is the video id used for deletion.
     */
    List<Map<String, String>> list = new ArrayList<>();

    public interface UpdateInfo{
        void update(String info);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Attaching to an activity that does not implement UpdateInfo throws, so listterner is set
        // whenever the fragment is attached.
        if (activity instanceof UpdateInfo) {
            listterner=(UpdateInfo)activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * The index string becomes personId in onCreate; without arguments personId stays null.
     */
    public static Svmine1Fg newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, index);
        Svmine1Fg fragment = new Svmine1Fg();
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
        // Pull-to-refresh is off; only loading more at the bottom is used, and a full reload goes
        // through update().
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1, a pull asks for page 2 with tag 2 so rows are appended;
                // if it fails pageNum drops back to 1.
                pageNum++;
                shortVideoMyPage(2);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ShorevideoAdapter();
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 3, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is saved, not just the tapped row, so ShortSortAty gets every row
                // plus the start position; sort 3 marks it as this list, while the liked list uses
                // 4.
                String jsonString = JSONObject.toJSONString(list);
                SharedPreferencesUtils.commitString("shortVideoList",jsonString);
                Intent intent = new Intent(activity, ShortSortAty.class);
                intent.putExtra("sort",3);
                intent.putExtra("position",position);
                intent.putExtra("id", personId);
                activity.startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter1, View view, int position) {
                // Delete is offered only on the signed-in user's own videos; for anyone else the
                // method returns false and the long press is not consumed.
                if(personId.equals(SharedPreferencesUtils.getString("userId",""))){
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater()
                            .inflate(R.menu.delete_menu, popup.getMenu());
                    // The complain entry of the shared menu is hidden because these are the user's
                    // own videos.
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                    popup.show();
                    //弹出式菜单的菜单项点击事件
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.delete) {
                                // Nothing is deleted until the positive button is pressed; the row
                                // id and position come from the long-pressed item.
                                new AlertDialog.Builder(activity).setMessage("删除后将不可恢复，是否继续？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        shortVideoDelete(list.get(position).get("id"),position);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                            return true;
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        // Must be set before lazyLoad, whose guard returns early while isPrepared is false.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view is bound, the inherited isVisible flag is true and no load has
        // happened yet; mHasLoadedOnce is set before the request, so calls made while it is still
        // running do not start another.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce=true;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        shortVideoMyPage(1);
    }
    /**
     * tag 1 replaces list with the response (first load or update), any other tag appends the next
     * page; fromUserId is the signed-in user and toUserId the user being shown.
     */
    public void shortVideoMyPage(final int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        params.put("toUserId",personId);
        params.put("length", "20");
        params.put("page", pageNum + "");
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoMyPage(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks stop the spinner and end the load-more state, so the UI never
                // stays busy whatever the outcome.
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                String message = "";
                // Empty body: an append request gives its page number back, and no toast is shown.
                if (response.body() == null) {
                    if (tag != 1) pageNum--;
                    return;
                }
                try {
                    String datas = response.body().string();
                    L.e(datas);
                    JSONObject object = JSON.parseObject(datas);
                    // Non-200 code: the server's "message" is shown and an append request gives
                    // its page number back.
                    if (object.getInteger("code") != 200) {
                        if (tag != 1) pageNum--;
                        message = object.getString("message");
                    } else {
                        List<Map<String, String>> list2 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page means there is nothing further, so load-more is switched
                        // off; on page one the empty layout is shown in place of the grid.
                        if (list2 == null || list2.size() <= 0) {
                            if(pageNum==1) {
                                View empty = LayoutInflater.from(activity).inflate(R.layout.empty_layout1,null);
                                adapter.setEmptyView(empty);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // Clearing first makes a reload replace the old rows instead of adding
                            // duplicates.
                            if (tag == 1) {
                                list.clear();
                                list.addAll(list2);
                            } else {
                                list.addAll(list2);
                            }
                            adapter.setNewData(list);
                            adapter.notifyDataSetChanged();
                        }
                        // Only page-one responses update the host, passing the "data" string or an
                        // empty string when it is missing.
                        if(pageNum==1) {
                            if (StringUtils.isNotEmpty(object.getString("data"))) {
                                listterner.update(object.getString("data"));
                            } else {
                                listterner.update("");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed: an append request gives its page number back and a
                    // generic error message is set.
                    if (tag != 1) pageNum--;
                    message = "服务器返回数据失败!";
                }
                // A toast appears only when an error path set a message; successful responses
                // leave it empty.
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(activity, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                // A failed append gives its page number back so the next pull asks for the same
                // page.
                if (tag != 1) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Clears the ShortVideo1Aty flag, goes back to page one and turns load-more back on (an empty
     * page may have switched it off), then reloads with tag 1, which replaces list.
     */
    public void update(){
        ShortVideo1Aty.zuopinFlag=false;
        pageNum = 1;
        refreshLayout.setEnableLoadMore(true);
        shortVideoMyPage(1);
    }
    /**
     * Asks the server to delete the video with this id for the signed-in user; on code 200 the row
     * at position is removed from the adapter, otherwise the error text is read from "msg", unlike
     * the "message" key in the list response.
     */
    public void shortVideoDelete(String id, final int position){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        params.put("shortVideoId",id);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoDelete(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks close the loading dialog before anything else.
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() == null) {
                    return;
                }
                try {
                    String datas = response.body().string();
                    L.e(datas);
                    JSONObject object = JSON.parseObject(datas);
                    if (object.getInteger("code") != 200) {
                        message = object.getString("msg");
                    } else  {
                        UIHelper.showToast("删除成功");
                        adapter.remove(position);
                        L.e("bb"+list.size());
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
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


}
