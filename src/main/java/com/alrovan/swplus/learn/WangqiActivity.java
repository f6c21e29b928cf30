/*
 * Shows a paged list of playback sessions and opens the detail screen for a tapped row. initDate
 * binds the shared row list to the adapter, wires pull-to-refresh and load-more, and fetches page
 * 1. getList requests page pageNum; tag 1 replaces the rows and tag 2 appends them. pageNum is
 * shared between the listeners and the callbacks: load-more advances it before the request, and a
 * failed load-more steps it back. The rows are read by the click handlers, which pass fields of
 * the tapped row to HuifangDetail.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WangqiAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.shangbang.HuifangDetail;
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

public class WangqiActivity extends Base1Activity {
    /**
     * Renders list directly, so every change to list is followed by notifyDataSetChanged.
     */
    WangqiAdapter adapter1;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Row data as string maps of server fields. It is cleared on refresh, appended to on
     * load-more, and read by position in both click handlers.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    /**
     * One-based page sent to the server. Example: with pages 1 and 2 loaded, load-more raises it
     * to 3; if that request fails it drops back to 2, so the next attempt asks for page 3 again.
     */
    int pageNum = 1;
    String id="";

    @Override
    public void setView() {
        setContentView(R.layout.question_activity);
    }

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        title.setText("回放列表");
        adapter1 = new WangqiAdapter(WangqiActivity.this, list);
        listView.setAdapter(adapter1);
        // Refresh always restarts at page 1 and uses tag 1 so the result replaces the current
        // rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // Load-more advances the page before the request and uses tag 2 so the result is appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });
        // Initial load, using the same replace path as refresh.
        pageNum = 1;
        getList(1);
        adapter1.setOnItemclickListener(new WangqiAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // The extras differ from the row keys: "id" carries rongRoomId, "id1" carries the
                // row's own id, and the timestamps come from the startTimeStamp1 and endTimeStamp1
                // fields.
                UIHelper.collectEventLog(WangqiActivity.this, AnalyticsEvent.Expert_LivelistSomeone, AnalyticsEvent.Expert_LivelistSomeoneRemark, list.get(position).get("rongRoomId"));
                Intent intent=new Intent(WangqiActivity.this,HuifangDetail.class);
                intent.putExtra("id",list.get(position).get("rongRoomId"));
                intent.putExtra("id1",list.get(position).get("id"));
                intent.putExtra("listTitle",list.get(position).get("rongRoomName"));
                intent.putExtra("startTimestamp",list.get(position).get("startTimeStamp1"));
                intent.putExtra("endTimestamp",list.get(position).get("endTimeStamp1"));
                startActivity(intent);
            }
        });
        // Same navigation as the adapter listener above, triggered by the ListView's own row
        // click. The position indexes list, which the adapter displays.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                L.e("zzzzzzzzzzzzzzzzzzzzzzzzz");
                UIHelper.collectEventLog(WangqiActivity.this, AnalyticsEvent.Expert_LivelistSomeone, AnalyticsEvent.Expert_LivelistSomeoneRemark, list.get(position).get("rongRoomId"));
                Intent intent=new Intent(WangqiActivity.this,HuifangDetail.class);
                intent.putExtra("id",list.get(position).get("rongRoomId"));
                intent.putExtra("id1",list.get(position).get("id"));
                intent.putExtra("listTitle",list.get(position).get("rongRoomName"));
                intent.putExtra("startTimestamp",list.get(position).get("startTimeStamp1"));
                intent.putExtra("endTimestamp",list.get(position).get("endTimeStamp1"));
                startActivity(intent);
            }
        });
    }

    /**
     * Only the back control is bound here; it closes the screen.
     */
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Requests 20 rows for pageNum with the stored token. tag chooses the outcome: 1 replaces the
     * rows and 2 appends them and rolls back pageNum on failure.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // Retrofit runs these Android callbacks on the main thread, so they update views and list
        // directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).playbackList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whatever the tag was, because only one of them is
                // running.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit leaves body null for non-success HTTP responses. That path rolls back a
                // load-more page and empties the displayed list.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(WangqiActivity.this,"加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    // Reads the whole body once; a read failure goes to the IOException branch.
                    String s = response.body().string();
                    L.e(s);
                    JSONObject json = JSON.parseObject(s);
                    // Any code other than 200 shows the server's message and rolls back a
                    // load-more page.
                    if (!(json.getInteger("code") == 200)) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        msg = json.getString("message");
                    } else {
                        // The data field is parsed as a list of string maps, the same shape as the
                        // rows in list.
                        List<Map<String, String>> list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing page leaves the existing rows as they are and turns
                        // load-more off, because no further pages are expected.
                        if (list1 == null || list1.isEmpty()) {
                            adapter1.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // A non-empty page turns load-more back on, for example after a
                            // refresh that follows an earlier empty page.
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter1.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list.addAll(list1);
                                    adapter1.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }
                } catch (IOException e) {
                    // A body that cannot be read is treated like a rejected response: fixed
                    // message and page rollback.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                // msg is set only by a non-200 response or a read failure, so a successful load
                // shows no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(WangqiActivity.this,msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the current rows and load-more state as they were and
                // steps back a load-more page.
                if (tag == 2) {
                    pageNum--;
                }
                // Both spinners are stopped because either refresh or load-more may be running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(WangqiActivity.this,"无法连接服务器,请检查网络连接!");
            }
        });
    }
}
