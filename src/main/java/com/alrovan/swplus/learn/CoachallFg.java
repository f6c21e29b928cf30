/*
 * Shows one category of coaches as a paged pull-to-refresh list, where the fragment's string
 * argument picks both the adapter mode and the coachType sent to the server. lazyLoad fetches page
 * 1 the first time the fragment is both prepared and visible. Pull-down and load-more gestures
 * call allCoachList with tag 1 or 2. The shared pageNum and list fields carry paging state between
 * requests: each response replaces or extends list, hands it to the adapter and turns load-more on
 * or off, and a failed load-more steps pageNum back.
 */
package com.alrovan.swplus.learn;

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
import com.alrovan.swplus.adapter.CoachallAdapter;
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

public class CoachallFg extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Argument key under which newInstance stores the category string that onCreate reads back
     * into coachKind.
     */
    private final static String FRAGMENT_INDEX = "fragment_index"; //fragment 标记
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; until then lazyLoad returns early, so a visibility change
     * before the views exist cannot start a request.
     */
    private boolean isPrepared;
    String coachKind;
    /**
     * Lets the automatic first fetch happen only once; later reloads come only from the refresh
     * and load-more gestures.
     */
    boolean mHasLoadedOnce;

    /**
     * Sent as "page": reset to 1 for a refresh, raised before each load-more and lowered again
     * when that load fails, so a retry asks for the same page.
     */
    int pageNum=1;
    Activity activity;
    CoachallAdapter adapter;
     /**
      * Rows shown by the adapter, each a string map from the server; item clicks read "userId"
      * from the row at the clicked position.
      */
     List<Map<String, String>> list=new ArrayList<>();
    String type="1";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building Intents, the layout manager and toasts, including inside network
        // callbacks.
        activity=(Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coachKind = getArguments().getString(FRAGMENT_INDEX);

        }

    }

    /**
     * res must be non-null, because coachKind.equals(...) is called on it without a null check.
     */
    public static CoachallFg newInstance(String res) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        CoachallFg fragment = new CoachallFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused, so a later call returns the
        // same view without binding it again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coursesort_fragment, container,
                    false);

            ButterKnife.bind(this, mFragmentView);
        }


        // Category "1" gives adapter mode 1, "0" gives mode 3, and any other value gives mode 0;
        // allCoachList maps the same categories to coachType "1", "3" and "2".
        if (coachKind.equals("1")){
            adapter=new CoachallAdapter(1);
        }else if (("0").equals(coachKind)){
            adapter=new CoachallAdapter(3);
        }else{
            adapter=new CoachallAdapter(0);
        }



        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(adapter);
        // Header and footer take their layout params from the list's parent but are not attached
        // to it; the adapter places them around the rows.
        View hdview = getLayoutInflater().inflate(R.layout.main_coursesort_view, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addHeaderView(hdview);
        View footview = getLayoutInflater().inflate(R.layout.main_coursesort_footview, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(footview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the coach detail screen with the row's "userId" passed as the "id" extra.
                startActivity(new Intent(activity,CoachDetailAty.class).putExtra("id",list.get(position).get("userId")));
            }
        });
        // Marks the views ready before calling lazyLoad, so a fragment that is already visible
        // starts its first fetch here.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and tag 1 makes the response replace the list.
                pageNum=1;
                allCoachList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
               // pageNum is raised before the request goes out; the callbacks lower it again if
               // this load fails.
               pageNum++;
                allCoachList(2);
            }
        });

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from the base class. All three checks must pass, so this does nothing
        // before onCreateView finishes, while the fragment is hidden, or after the first load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;
        pageNum=1;
        allCoachList(1);

    }




    // tag: 1 = refresh, 2 = load more
    private void allCoachList(final int tag) {
        // Sends the token and userId from shared preferences, a fixed page size of 20, the current
        // pageNum and a coachType from the category; for example, category "0" on page 2 sends
        // page "2" and coachType "3".
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId",SharedPreferencesUtils.getString("userId",""));
        param.put("length","20");
        param.put("page",""+pageNum);
        if (coachKind.equals("1")){
            param.put("coachType","1");
        }else if (coachKind.equals("0")){
            param.put("coachType","3");
        }else {
            param.put("coachType","2");
        }

        L.e("Map",param.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .allCoachList(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both indicators are ended whatever the tag, because only the active one
                        // has anything to stop.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();


                        // An empty body counts as a failure: a load-more gives back its page
                        // number and nothing else changes.
                        if (response.body() == null) {
                            if (tag == 2) pageNum--;
                            return;
                        }


                        String str = "";
                        try {

                            String body = response.body().string();
                            L.e(body);
                            JSONObject jsonObject = JSON.parseObject(body);
                            // Only code 200 updates the list; any other code shows the server's
                            // "message" as a toast.
                            if (jsonObject.getInteger("code") == 200) {

                              // The "allCoachList" field is parsed as a JSON array of string maps.
                              List<Map<String,String>> likeStarList = JSON.parseObject(jsonObject.getString("allCoachList"), new TypeReference<List< Map<String,String> >>() {});
                                if (likeStarList != null && !likeStarList.isEmpty()) {

                                    // Load-more is switched back on for any non-empty page, and
                                    // may be turned off again below.
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(likeStarList);
                                            adapter.setNewData(list);
                                            // A refresh with fewer than 20 rows means no further
                                            // page exists; for example, 12 rows turns load-more
                                            // off at once.
                                            if (list.size()<20){
                                                refreshlayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2:
                                            if (likeStarList.size() == 0){
                                                refreshlayout.setEnableLoadMore(false);
                                            }else {
                                                list.addAll(likeStarList);
                                                adapter.setNewData(list);
                                            }
                                            break;
                                    }


                                } else {
                                    // An empty page on refresh clears the shown list; on load-more
                                    // the list is kept and only load-more is switched off.
                                    if (tag == 1){
                                        list.clear();
                                        adapter.setNewData(list);
                                    }

                                    refreshlayout.setEnableLoadMore(false);

                                }
                            } else {
                                if (tag == 2) pageNum--;
                                str = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) pageNum--;
                            str = "服务器返回数据失败!";
                        }
                        // str stays empty on success, so a toast appears only for server or read
                        // errors.
                        if (StringUtils.isNotEmpty(str)) {
                            UIHelper.showToast(activity, str);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure, both indicators stop, a load-more page is rolled
                        // back and a connection message is shown.
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });

    }


}
