/*
 * Shows a paged list of sign-ups for one activity, filtered by an isSignup flag, with
 * pull-to-refresh and load-more. The arguments set in newInstance supply the activity id and the
 * flag. The host activity must implement UpdateInfo, and when the flag is "1" it receives the
 * total, signed-up and not-signed-up counts. lazyLoad fetches page 1 once the view is ready and
 * visible, refresh resets to page 1, and load-more advances pageNum. activityCheckinList sends the
 * request, and its callback replaces the rows for tag 1 or appends them for tag 2, turns load-more
 * off after a short or empty page, and undoes the page advance when a load-more fails.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.alrovan.swplus.adapter.HdsignAdapter;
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
 * 我的活动中活动签到报名和未报名界面
 */
public class HdsignFg extends BaseFragment {
    private View mFragmentView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * 是否已被初始化
     */
    private boolean isPrepared;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    boolean mHasLoadedOnce;
    private UpdateInfo listterner;
    Activity activity;
    String signupFlag;
    /**
     * The 1-based page sent to the server. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    int pageNum=1;
    String activityId;
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String FRAGMENT_INDEX1 = "fragment_index1";
    HdsignAdapter adapter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws unless the host implements UpdateInfo, so listterner is set whenever
        // the fragment is attached.
        activity = (Activity) context;
        if (activity instanceof UpdateInfo) {
            listterner = (UpdateInfo) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // activityId holds the activity id and signupFlag the isSignup flag, as stored by
            // newInstance.
            activityId = getArguments().getString(FRAGMENT_INDEX);
            signupFlag = getArguments().getString(FRAGMENT_INDEX1);
        }
    }
    public static HdsignFg newInstance(String activityId, String isSignup) {
        HdsignFg fg = new HdsignFg();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX,activityId);
        args.putString(FRAGMENT_INDEX1,isSignup);
        fg.setArguments(args);
        return fg;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so binding happens only once. The
        // adapter and listeners are still set up again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.myhd_fg, container, false);
            ButterKnife.bind(this,mFragmentView);
        }
        adapter=new HdsignAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which the adapter shares through setNewData.
                startActivity(new Intent(activity,HdsignupDetail.class).putExtra("id",list.get(position).get("orderId")).putExtra("userId",list.get(position).get("userId")));
            }
        });
        // Marks the view as ready. lazyLoad still returns early unless isVisible is also true.
        isPrepared = true;
        lazyLoad();
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               pageNum=1;
               activityCheckinList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
              // Advances first so the request asks for the next page; the callback steps pageNum
              // back if the request fails.
              pageNum++;
              activityCheckinList(2);
            }
        });
        return mFragmentView;
    }
    @Override
    protected void lazyLoad() {
        // Allows at most one automatic load. After it, data comes only from refresh and load-more.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum=1;
        activityCheckinList(1);
    }
    List<Map<String,String>> list=new ArrayList<>();
    /**
     * tag 1 is a refresh that replaces the rows; tag 2 is a load-more that appends them.
     */
    private void activityCheckinList(final int tag){
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("length", "20");
        map.put("page", pageNum+"");
        map.put("activityId", activityId);
        map.put("isSignup", signupFlag);
        // the access token is kept out of the log
        Map<String,String> logMap=new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).activityCheckinList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whatever the outcome, since this one callback serves
                // refresh and load-more.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                if(response.body()==null){
                    // Rolls back the page advance so the next load-more asks for the same page
                    // again. For example, if page 3 fails, pageNum returns to 2, and the next
                    // load-more requests page 3 again.
                    if(tag==2) pageNum--;
                    return;
                }
                String info="";
                try {
                    String message=response.body().string();
                    L.e(message);
                    JSONObject object = JSON.parseObject(message);
                    if(object.getInteger("code")!=200){
                        if(tag==2) pageNum--;
                        info=object.getString("message");
                    }else{
                        // Only a fragment created with isSignup "1" forwards the counts to the
                        // host.
                        if(signupFlag.equals("1")&&listterner!=null){
                            listterner.update(object.getIntValue("totalCount"),object.getIntValue("signupCount"),object.getIntValue("noSignupCount"));
                        }
                        List<Map<String,String>> lists =  JSON.parseObject(object.getString("signupList"),new TypeReference<List<Map<String,String>>>(){});
                        // An empty page on refresh clears the rows and installs the empty view. On
                        // load-more the existing rows stay. In both cases load-more is switched
                        // off.
                        if(lists==null||lists.isEmpty()){
                            if(tag==1){
                                list.clear();
                                adapter.setNewData(list);
                                if(pageNum==1){
                                    View  view = LayoutInflater.from(activity).inflate(R.layout.empty_layout, null);
                                    ImageView iv = (ImageView) view.findViewById(R.id.empty_iv);
                                    TextView  tv= (TextView) view.findViewById(R.id.empty_text);
                                    iv.setImageResource(R.mipmap.icon_empty_hd);
                                    tv.setText("暂无记录");
                                    adapter.setEmptyView(view);
                                }
                            }
                             refreshlayout.setEnableLoadMore(false);
                        }else{
                            refreshlayout.setEnableLoadMore(true);
                                switch (tag){
                                    case 1://刷新
                                        list.clear();
                                        list.addAll(lists);
                                        adapter.setNewData(list);
                                        // Fewer rows than the 20 requested means there is no
                                        // further page. For example, 13 rows turns load-more off,
                                        // while exactly 20 keeps it on.
                                        if(list.size()<20){
                                            refreshlayout.setEnableLoadMore(false);
                                        }else{
                                            refreshlayout.setEnableLoadMore(true);
                                        }
                                        break;
                                    case 2://加载更多
                                        if(lists.size()==0){
                                            refreshlayout.setEnableLoadMore(false);
                                            return;
                                        }
                                        // Appends the page to the existing rows. setNewData gets
                                        // the same list, so item positions stay aligned with list.
                                        list.addAll(lists);
                                        adapter.setNewData(list);
                                        break;

                            }
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if(tag==2) pageNum--;
                    info="服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(info)){
                    UIHelper.showToast(activity, info);

                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                // A network failure also rolls back a load-more page before the toast is shown.
                if(tag==2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * 接收签到列表返回的总数、已报名数和未报名数
     */
    public interface UpdateInfo {
        /**
         * Receives the server's totalCount, signupCount and noSignupCount. fastjson's getIntValue
         * turns a missing key into 0.
         */
        void update(int totalCount,int signupCount,int noSignupCount);
    }
}
