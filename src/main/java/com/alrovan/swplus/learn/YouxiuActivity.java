/*
 * Shows a paged list of practice entries for the course id passed in the Intent, fetched 30 at a
 * time from findpractiseAllPage, with pull-to-refresh and load-more. getList's tag chooses how a
 * page is merged: 1 replaces the list, 2 appends to it. pageNum is raised before a load-more
 * request and lowered again when that request fails, so the next load-more asks for the same page.
 * Tapping a row opens LianxiChakan with that row's practiseId and answerid.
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LianxiDaAdapter;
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
import retrofit2.Response;

public class YouxiuActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called rather than being replaced.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    LianxiDaAdapter adapter1;
    /**
     * Page numbers start at 1. After the first load and two successful load-mores it is 3.
     */
    int pageNum = 1;

    @Override
    protected void initDate() {
        title.setText("更多优秀练习集");
        // Assigned before the first getList, because each request sends it as courseId.
        id = getIntent().getStringExtra("id");
        adapter1 = new LianxiDaAdapter(this, list);
        listView.setAdapter(adapter1);
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that it asks for the next page. With page 1
                // shown, this requests page 2.
                pageNum++;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, and a row missing either key passes null as
                // that extra.
                startActivity(new Intent(YouxiuActivity.this, LianxiChakan.class)
                        .putExtra("id", list.get(position).get("practiseId"))
                        .putExtra("answerid", list.get(position).get("answerid")));
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.youxiu_activity);
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }


    String id = "";

    /**
     * Sends the paging, course and login values to the service and merges the reply into list
     * according to tag; tag 2 marks a load-more whose pageNum increment must be undone on failure.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("courseId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findpractiseAllPage(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whichever one started the request.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String message = "";
                // A null body, as Retrofit gives for non-2xx replies, empties the list for both
                // tags; a failed load-more also lowers pageNum.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(YouxiuActivity.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String datas = response.body().string();
                        L.e(datas);
                        JSONObject js = JSON.parseObject(datas);
                        switch (js.getInteger("code")) {
                            case 200://正常返回
                                List<Map<String, String>> maps = JSON.parseObject(js.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty page disables load-more but keeps pageNum, and a later
                                // reply with rows turns load-more back on.
                                if (maps == null || maps.isEmpty()) {
                                    adapter1.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(maps);
                                            adapter1.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            list.addAll(maps);
                                            adapter1.notifyDataSetChanged();
                                            break;
                                    }
                                }
                                break;
                            case 401:
                                // For 401 message stays empty, so no toast is shown.
                                UIHelper.clearApp(YouxiuActivity.this);
                                break;
                            default:
                                // Any other code lowers a load-more's page and shows the server's
                                // "message" text.
                                if (tag == 2) pageNum--;
                                message = js.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (tag == 2) pageNum--;
                        // Reading the body failed, so a fixed error text is shown and the list is
                        // left as it was.
                        message = "服务器返回数据失败!";
                    }
                }
                // Only the default branch and the IOException branch set message, so success and
                // 401 show no toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(YouxiuActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On network failure the list is kept; the indicators stop and a load-more's page
                // is stepped back.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum--;
                UIHelper.showToast(YouxiuActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
}
