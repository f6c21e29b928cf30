/*
 * Loads a page-by-page list of questions from myQuestionList and shows it in a pull-to-refresh
 * RecyclerView. newInstance stores the type string in the arguments, and onCreate reads it back.
 * onCreateView builds the adapter and listeners, then calls lazyLoad, which fetches page 1 only
 * when the view exists, the isVisible flag is set and nothing has loaded yet. Every fetch goes
 * through myFriendsList, which shares pageNum with the refresh, load-more and activity-result
 * paths. Returning from the detail screen with RESULT_OK reloads from page 1.
 */
package com.alrovan.swplus.mine;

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
import com.alrovan.swplus.adapter.QuestionMineAdapter;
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
 * One paged list of questions. questionType, taken from the newInstance argument, selects the request
 * type and the adapter mode.
 */
public class QuestionMineFg1 extends BaseFragment {

    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * isPrepared turns true once views and listeners exist; mHasLoadedOnce stops lazyLoad from
     * fetching a second time.
     */
    private boolean isPrepared, mHasLoadedOnce;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    QuestionMineAdapter adapter;
    String questionType;
    /**
     * Rows currently shown; item clicks read from it by position, so it must stay in the order
     * handed to the adapter.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * 1-based page number sent as "page"; refresh resets it to 1 and load-more advances it before
     * the request is made.
     */
    int pageNum = 1;
    /**
     * Cached root view: inflation and view binding happen only on the first onCreateView call.
     */
    private View mFragmentView;
    Activity activity;
    // 该方法会在Fragment与Activity关联的时候调用，存储一个上下文对象
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static QuestionMineFg1 newInstance(String s) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, s);
        QuestionMineFg1 fragment = new QuestionMineFg1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Any value other than "1", including a missing argument, is later treated as type 2
            // for both the request and the adapter.
            questionType = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.question_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }



        // Adapter mode is the reverse of the type: type "1" uses mode 2 and any other type uses
        // mode 1. Unlike inflation, the adapter is rebuilt on every onCreateView call.
        if ("1".equals(questionType)){
            adapter = new QuestionMineAdapter(2);
        }else {
            adapter = new QuestionMineAdapter(1);
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail for this row, passing its id and its fromUserId as toUserId;
                // request code 1001 is the one onActivityResult reloads on.
                startActivityForResult(new Intent(activity, QuestionDetailAty.class)
                        .putExtra("id",list.get(position).get("id"))
                        .putExtra("toUserId",list.get(position).get("fromUserId")),1001);
            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                myFriendsList(1);

            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the call, and myFriendsList steps it back on failure.
                // For example, a failed load of page 3 leaves pageNum at 2, so the next pull asks
                // for page 3 again.
                pageNum++;
                myFriendsList(2);
            }
        });


        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns unless views exist, the isVisible flag is set and no load has happened yet.
        // After the first load, fetches come only from refresh, load-more or onActivityResult.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        mHasLoadedOnce = true;
        pageNum = 1;
        myFriendsList(1);


    }



    /**
     * tag 1 replaces the list from page 1 and tag 2 appends the page in pageNum. Each request asks
     * for 20 rows, and that size is also the threshold for keeping load-more enabled.
     */
    private void myFriendsList(int tag) {
        Map map=new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("length","20");
        map.put("page",""+pageNum);
        if ("1".equals(questionType)){
            map.put("types","1");
        }else {
            map.put("types","2");
        }

        // the access token is kept out of the log
        Map logMap = new HashMap(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).myQuestionList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run whichever gesture started the request, so the refresh or
                // load-more indicator stops in either case.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // An empty body is dropped without a message; only an append's page number is
                // rolled back.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String error = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObj = JSON.parseObject(str);
                    Integer code = jsonObj.getInteger("code");

                    if (code != 200) {//系统错误
                        if (tag == 2) {
                            pageNum--;
                        }
                        error = jsonObj.getString("message");
                    } else {
                        String list1 = jsonObj.getString("list");
                        List<Map<String, String>> maps = JSON.parseObject(list1, new TypeReference<List<Map<String, String>>>() {
                        });
                        if (maps != null && !maps.isEmpty()) {
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(maps);
                                    adapter.setNewData(list);
                                    // A first page shorter than the page size means nothing more
                                    // exists: 12 rows turns load-more off, while exactly 20 leaves
                                    // it on.
                                    if (list.size() < 20){
                                        refreshlayout.setEnableLoadMore(false);
                                    }else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (maps.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        // After any non-empty appended page load-more stays on; it
                                        // turns off only when a later page comes back empty.
                                        list.addAll(maps);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else {
                            // Only a refresh clears the rows and shows the empty layout; an empty
                            // appended page leaves the shown rows untouched.
                            if (tag == 1){
                                list.clear();
                                View emptyVie = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                adapter.setEmptyView(emptyVie);
                                adapter.setNewData(list);
                            }

                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so an append is rolled back just like a failed
                    // request.
                    if (tag == 2) {
                        pageNum--;
                    }
                    error = "服务器返回数据失败!";
                }
                // Errors from a non-200 code and from reading the body share this toast; an empty
                // error string means nothing went wrong.
                if (StringUtils.isNotEmpty(error))
                    UIHelper.showToast(activity, error);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK triggers a full reload from page 1.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1001){
                pageNum = 1;
                myFriendsList(1);
            }
        }
    }
}
