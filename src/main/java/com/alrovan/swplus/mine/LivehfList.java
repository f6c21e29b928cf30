/*
 * Shows a two-column grid of live playback entries, fetched 20 at a time from liveVideoPlaybackV1.
 * initDate sets up the grid and listeners and loads page 1. Pull-to-refresh resets pageNo and
 * replaces the list, and load-more raises pageNo and appends. getList builds the request from
 * stored credentials plus optional filters taken from the launching intent, and its callback
 * updates the shared list, the adapter and the refresh layout, undoing the page bump when a
 * load-more fails. Tapping an entry opens LivehfDetail with that entry's fields as extras.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.LookliveAdapter1;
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

public class LivehfList extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    int pageNum=1;
    LookliveAdapter1 adapter;
    /**
     * The same list instance is handed to the adapter on every setNewData, so adapter positions
     * index straight into it. Each entry is one JSON object with string values.
     */
    List<Map<String,String>> list=new ArrayList<>();
    String userId="";
    /**
     * This is the page sent as "page". It starts at 1, is raised before each load-more request and
     * is lowered again when that request fails, so a retry asks for the same page.
     */
    int pageNo=1;
    String time="";
    @Override
    protected void initDate() {
        title.setText("直播回放");
        // When non-empty, this restricts results to one publisher through the publishUserId
        // parameter in getList.
        userId=getIntent().getStringExtra("userId");
        adapter=new LookliveAdapter1();
        // Two spans with vertical orientation means entries fill rows of two and scroll downward.
        GridLayoutManager linearLayoutManager=new GridLayoutManager(this,2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a first page comes back with a full 20 entries.
        refreshLayout.setEnableLoadMore(false);
        // The call is asynchronous and Retrofit delivers its callback on the main thread, so the
        // listeners below are attached before any result is handled.
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and tag 1 makes the callback replace the list.
                pageNo=1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1, pageNo becomes 2 before getList(2) sends it; if that
                // request fails, the callback puts pageNo back to 1.
                pageNo++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped entry's fields into extras by key; a key missing from the
                // entry gives a null extra.
                startActivity(new Intent(LivehfList.this,LivehfDetail.class).putExtra("url",list.get(position).get("videoUrl")).putExtra("id",list.get(position).get("id")).putExtra("headimg",list.get(position).get("headImgUrl")).putExtra("name",list.get(position).get("nickname")).putExtra("userId",list.get(position).get("publishUserId")).putExtra("remark",list.get(position).get("titleRemark")).putExtra("liveId",list.get(position).get("liveId")).putExtra("shareUrl",list.get(position).get("posterShareUrl")));
                // Logs a playback event carrying the tapped entry's id.
                UIHelper.collectEventLog(LivehfList.this, AnalyticsEvent.Live_PlayBack, AnalyticsEvent.Live_PlayBackRemark, list.get(position).get("id"));
            }
        });
    }

    @Override
    public void setView() {
    setContentView(R.layout.livehf_activity);
    }

    @OnClick(R.id.back)
    public void Onclick(){
        finish();
    }

    /**
     * tag 1 replaces the list (first load or refresh) and tag 2 appends to it (load-more). The
     * page sent is always the current pageNo, so callers adjust pageNo before calling.
     */
    public void getList(int tag ){
        Map<String,String>map=new HashMap<>();
        // Token and user ID come from shared preferences, with "" as the default.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("length","20");
        map.put("page",pageNo+"");
        // The "time" and "id" extras of the launching intent become the schoolTime and campId
        // filters when non-empty; they are read again on every call.
        if(StringUtils.isNotEmpty(getIntent().getStringExtra("time"))){
            map.put("schoolTime",getIntent().getStringExtra("time"));
        }
        if(StringUtils.isNotEmpty(getIntent().getStringExtra("id"))){
            map.put("campId",getIntent().getStringExtra("id"));
        }
        if(StringUtils.isNotEmpty(userId)){
            map.put("publishUserId",userId);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .liveVideoPlaybackV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed before the finishing check, so it is dismissed even
                        // when the activity is closing.
                        LoadingDialog.closeLoadDialog();
                        // A late callback after the user has left touches no views once the
                        // activity is finishing.
                        if(LivehfList.this!=null&&!LivehfList.this.isFinishing()) {
                            // Both indicators are stopped whichever action started the request.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // A missing body rolls back a load-more's page and empties the shown
                            // list.
                            if(response.body()==null){
                               if(tag==2) pageNo--;
                               list.clear();
                               adapter.setNewData(list);
                               return;
                            }
                            String message = "";
                            try {
                                String dataString = response.body().string();
                                L.e(dataString);
                                JSONObject json = JSON.parseObject(dataString);
                                int code = json.getInteger("code");
                                // Any code other than 200 keeps the current rows and shows the
                                // server's "msg" as a toast.
                                if (code != 200) {
                                    if(tag==2) pageNo--;
                                    message = json.getString("msg");
                                } else {
                                    switch (tag) {
                                        case 1: {
                                            // "data" is parsed as a JSON array of objects whose
                                            // values become strings.
                                            List<Map<String,String>> list1=JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String,String>>>(){});
                                            if(list1!=null&&!list1.isEmpty()){
                                                empty_layout.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);
                                                list.clear();
                                                list.addAll(list1);
                                                // Fewer than 20 rows marks the last page. For
                                                // example, 13 rows turn load-more off, while exactly
                                                // 20 turn it on.
                                                if(list1.size()<20){
                                                    refreshLayout.setEnableLoadMore(false);
                                                }else {
                                                    refreshLayout.setEnableLoadMore(true);
                                                }
                                                adapter.setNewData(list);
                                            }else{
                                                list.clear();
                                                adapter.setNewData(list);
                                                empty_layout.setVisibility(View.VISIBLE);
                                                recyclerView.setVisibility(View.GONE);
                                                refreshLayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            List<Map<String,String>> list1=JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String,String>>>(){});
                                            if(list1!=null&&!list1.isEmpty()){
                                               // The new page is appended to the existing rows, and
                                               // the same list is handed to the adapter again.
                                               list.addAll(list1);
                                               adapter.setNewData(list);
                                            }else{
                                               // An empty page ends paging; pageNo keeps the number
                                               // of the page that came back empty.
                                               refreshLayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if(tag==2) pageNo--;
                                message = "服务器返回数据失败!";
                            }
                            // message is set only on error paths, so a successful load shows no
                            // toast.
                            if (StringUtils.isNotEmpty(message)) {
                                UIHelper.showToast(LivehfList.this, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The page rollback happens before the finishing check, so the counter
                        // stays right even if the views are no longer touched.
                        if(tag==2) pageNo--;
                        LoadingDialog.closeLoadDialog();
                        if(LivehfList.this!=null&&!LivehfList.this.isFinishing()) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            UIHelper.showToast("无法连接服务器,请检查网络连接!");
                        }
                    }
                });
    }
}
