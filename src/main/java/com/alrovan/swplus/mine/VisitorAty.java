/*
 * Shows a paged, pull-to-refresh list of user records fetched through myBrowserList, using the
 * token and userId from shared preferences. initDate wires every listener and then loads page 1. A
 * refresh resets pageNum to 1 and replaces the rows (tag 1). A load-more raises pageNum before the
 * request and appends the rows (tag 2), and any failed tag 2 request rolls pageNum back. The rows
 * live in list, which the adapter shows and the click handlers index by position, so the two must
 * stay the same object.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FangkeAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorAty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Holds this activity so the anonymous callbacks have a Context for intents, chats, toasts and
     * inflation.
     */
    Activity activity;
    FangkeAdapter adapter;
    /**
     * Each row maps server field names such as fromUserId, isFriend, rongUserId and nickname to
     * string values; this same object is passed to setNewData, so adapter positions match indexes
     * here.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * The 1-based page number sent as "page"; load-more raises it before the request, because
     * myBrowserList reads it while building the query.
     */
    int pageNum=1;
    @Override
    public void setView() {
        setContentView(R.layout.visitor_aty);
    }

    @Override
    protected void initDate() {
        activity = this;
        title.setText("访客");
        adapter = new FangkeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After pages 1 to 3 have loaded, pulling down sends page=1, and tag 1 then
                // replaces the whole list instead of appending.
                pageNum = 1;
                myBrowserList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // From page 2 this requests page 3; if that request fails, the callback lowers
                // pageNum back to 2, so the next load-more retries page 3.
                pageNum++;
                myBrowserList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's fromUserId is passed on as the "id" extra.
                startActivity(new Intent(VisitorAty.this,PersonHomepageAty.class)
                        .putExtra("id",list.get(position).get("fromUserId")));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the string "1" counts as a friend; any other value, including a missing
                // key, opens the add-friend screen instead.
                if ("1".equals(list.get(position).get("isFriend"))){
                    // A friend row with an empty rongUserId does nothing when tapped.
                    if (StringUtils.isNotEmpty(list.get(position).get("rongUserId"))) {
                        RongIM.getInstance().startPrivateChat(activity, list.get(position).get("rongUserId"), list.get(position).get("nickname"));
                    }
                }else {
                    startActivity(new Intent(activity, AddfriendAty.class)
                            .putExtra("from","")
                            .putExtra("ortheruserId",list.get(position).get("fromUserId")));
                }
            }
        });
        pageNum = 1;
        myBrowserList(1);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
    }

    /**
     * The tag picks how the result is applied: 1 replaces the rows and 2 appends them. Each page
     * asks for 20 rows through the "length" field.
     */
    private void myBrowserList(int tag){
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("length","20");
        map.put("page",pageNum+"");
        L.e("Map",map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myBrowserList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever gesture started the request, so the code
                // does not need to track which one is running.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A missing body shows no toast; it only undoes the page advance of a load-more.
                if (response.body() == null){
                    if (tag == 2) pageNum--;
                    return;
                }
                String error = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject json = JSON.parseObject(body);
                    if (json.getInteger("code") != 200) {
                        error = json.getString("message");
                        if (tag == 2) pageNum--;
                    }else {
                        // browserList is read as a JSON string and parsed a second time into a
                        // list of string maps; a missing field yields null, which the empty branch
                        // below handles.
                        List<Map<String, String>> list1 = JSON.parseObject(json.getString("browserList"), new TypeReference<List<Map<String, String>>>() {});
                        if (list1 != null&& !list1.isEmpty()){
                            refreshlayout.setEnableLoadMore(true);
                            if (tag == 1){
                                list.clear();
                                list.addAll(list1);
                                adapter.setNewData(list);
                                // A first page shorter than 20 rows is treated as the last page;
                                // for example, 12 rows disables load-more.
                                if (list.size()<20){
                                    refreshlayout.setEnableLoadMore(false);
                                }else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                            }else if (tag == 2){//加载更多
                                if (list1.size() == 0){
                                    refreshlayout.setEnableLoadMore(false);
                                    return;
                                }
                                // Appended pages leave load-more enabled whatever their size, so
                                // the end of the data is only found when a request returns no
                                // rows.
                                list.addAll(list1);
                                adapter.setNewData(list);
                            }
                        }else {
                            // An empty result on refresh clears the rows and shows the empty view;
                            // on load-more the rows already shown are kept, and only further
                            // loading is turned off.
                            if (tag == 1){
                                list.clear();
                                adapter.setNewData(list);
                                View view= LayoutInflater.from(activity).inflate(R.layout.empty_layout,null);
                                ((ImageView)view.findViewById(R.id.empty_iv)).setImageResource(R.mipmap.icon_empty_hd);
                                adapter.setEmptyView(view);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    // A body that cannot be read is reported with a fixed message through the
                    // shared toast below.
                    error = "服务器返回数据失败!";
                }
                // Toasts the server message for a non-200 code or the read-error text; a
                // successful load leaves error empty and shows nothing.
                if (StringUtils.isNotEmpty(error)){
                    UIHelper.showToast(activity,error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure rolls back a load-more page just as a server error does, so
                // pageNum always names the last page that was loaded.
                if (tag == 2) pageNum--;
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }
}
