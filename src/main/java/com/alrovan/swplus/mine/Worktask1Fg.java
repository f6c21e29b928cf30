/*
 * Shows one paged list of visit records, choosing the adapter and the requested visit status from
 * the index string passed through newInstance. Data comes from getList. The first call is made by
 * lazyLoad once the view is built and the fragment is visible. Later calls come from
 * pull-to-refresh (tag 1, page reset to 1) and load-more (tag 2, page raised first). The response
 * callback fills the shared list, switches the empty view and load-more on or off, steps pageNum
 * back when a load-more fails, and on a refresh passes per-status counts to the parent fragment.
 * Tapping a row opens the detail screen with fields from that row.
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
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.Worktask1Adapter;
import com.alrovan.swplus.adapter.Worktask2Adapter;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*拜访任务*/
public class Worktask1Fg extends BaseFragment {
    /**
     * The host activity, saved in onAttach and used as the context for the layout manager, intents
     * and toasts.
     */
    Activity activity;
    BaseQuickAdapter adapter;
    private View mFragmentView;
    /**
     * Read from the arguments. "1" selects Worktask1Adapter and visit status 0; any other value
     * selects Worktask2Adapter and status 1.
     */
    String fragmentIndex;
    /**
     * isPrepared becomes true at the end of onCreateView, and mHasLoadedOnce after the first
     * lazyLoad fetch, so lazyLoad fetches only once.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * The backing list is shared by the adapter and the item click handler. A clicked position
     * indexes into it, so it must match what the adapter shows.
     */
    List<Map<String,String>> list=new ArrayList<>();
    /**
     * A 1-based page number sent as "page". getList reads it as it stands, so callers set or
     * change it before they call.
     */
    int pageNum=1;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_lx)
    TextView tv_lx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(Activity) context;
    }
    /**
     * Stores the index in the arguments, where onCreate reads it back.
     */
    public static Worktask1Fg newInstance(String fragmentIndex){
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        Worktask1Fg fragment = new Worktask1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so inflation and binding happen once. The
        // adapter and listeners below are set up again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.worktask1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        if(fragmentIndex.equals("1"))
            adapter=new Worktask1Adapter();
        else
            adapter=new Worktask2Adapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1; tag 1 makes the callback replace the list.
                pageNum=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, for example from 2 to 3. If the request
                // fails, the callback lowers it back to 2.
                pageNum++;
                getList(2);
            }
        });

        tv_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,WorktaskAddAty.class));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's toUserId as id, its id as id1, and its visitStatus.
                startActivity(new Intent(activity,WorktaskDetailAty.class).
                        putExtra("id", list.get(position).get("toUserId")).
                        putExtra("id1", list.get(position).get("id")).putExtra("visitStatus",list.get(position).get("visitStatus")));
            }
        });


        // Set before lazyLoad so that the first creation while visible starts the initial load.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // isVisible is inherited from the base class. After the first fetch, only refresh and
        // load-more request data.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce=true;
        pageNum = 1;
        getList( 1);
    }


    public void getList( final int tag) {
        Map<String,String> map=new HashMap<>();
        map.put("length","30");//每页条数
        map.put("page",""+pageNum);//第几页
        // The stored token and user id fall back to empty strings when they have not been saved.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        if(fragmentIndex.equals("1"))
            map.put("visitStatus","0");
        else
            map.put("visitStatus","1");
        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findMyVisitData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped, whichever action started the request, and the loading
                // dialog is closed before the body is examined.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                String message="";
                // Retrofit gives a null body for non-2xx responses. A refresh clears the backing
                // list, a load-more steps the page back, and a retry toast is shown.
                if (response.body() == null) {
                    if (tag == 1) {
                        list.clear();
                        adapter.setNewData(list);
                    } else {
                        pageNum--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject jsonObject = JSON.parseObject(res);
                        int code = jsonObject.getInteger("code");
                        // A code other than 200 leaves the list as it is and shows the server's
                        // message; for a load-more, the page is also stepped back.
                        if (code != 200) {
                            message = jsonObject.getString("message");
                            if (tag == 2) pageNum--;
                        } else {
                            String data = jsonObject.getString("data");
                            List<Map<String,String>> data1 =
                                    JSON.parseObject(data, new TypeReference<List<Map<String,String>>>() {
                                    });
                            // A non-empty page shows the list and keeps load-more enabled. A
                            // refresh replaces the list and a load-more appends to it, so 30 rows
                            // plus 30 gives 60.
                            if (data1 != null && !data1.isEmpty()) {
                                recycler_view.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(data1);
                                        adapter.setNewData(list);
                                        break;
                                    case 2:
                                        list.addAll(data1);
                                        adapter.setNewData(list);
                                        break;
                                }
                            } else {
                                // An empty page on refresh clears the list and shows the empty
                                // view. On load-more, the rows already shown stay and only
                                // load-more is switched off.
                                if(tag==1){
                                    list.clear();
                                    recycler_view.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                                adapter.setNewData(list);
                                refreshLayout.setEnableLoadMore(false);
                            }


                            // Only a refresh reads visitStatusData. The num values of the status 0
                            // and status 1 entries go to the parent, so [{visitStatus 0, num 3},
                            // {visitStatus 1, num 5}] gives updateMessage("3","5"). A status
                            // missing from the array passes an empty string. The parent fragment
                            // must be a WorktaskFg for the cast to succeed.
                            if(tag==1){
                                List<Map<String,String>> data2 =
                                        JSON.parseObject(jsonObject.getString("visitStatusData"), new TypeReference<List<Map<String,String>>>() {
                                        });
                                if(data2!=null&&data2.size()>0){
                                    String num1="";
                                    String num2="";
                                    for (int i = 0; i < data2.size(); i++) {
                                        if("0".equals(data2.get(i).get("visitStatus"))){
                                            num1=data2.get(i).get("num");
                                        }else if("1".equals(data2.get(i).get("visitStatus"))){
                                            num2=data2.get(i).get("num");
                                        }
                                    }
                                    ((WorktaskFg)getParentFragment()).updateMessage(num1,num2);

                                }
                            }


                        }

                    } catch (IOException e) {
                        // A body that cannot be read is handled like a server error: a load-more
                        // steps its page back, and a fixed message is shown.
                        e.printStackTrace();
                        if (tag == 2) pageNum--;
                        message = "服务器返回数据失败!";
                    }
                    // Only the error branches above set message, so a successful load shows no
                    // toast.
                    if(StringUtils.isNotEmpty(message))
                        UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure leaves the list unchanged; a failed load-more steps back.
                if (tag == 2) pageNum--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
