/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens GonggaoDetail for a
 * tapped row. The shared state is pageNum and list. A refresh resets pageNum to 1 and calls
 * getList(1), which replaces the rows. A load-more increments pageNum first and calls getList(2),
 * which appends. getList sends the page, a page size of 30 and the stored token. After a null
 * body, a non-200 code, a read error or a network failure during load-more, it steps pageNum back
 * so the next attempt asks for the same page.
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
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GonggaoAdapter;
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

public class GonggaoList extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    GonggaoAdapter adapter1;
    /**
     * The adapter holds this same list instance, so each change here is shown only after
     * notifyDataSetChanged. Rows are string maps taken straight from the JSON data array.
     */
    private List<Map<String,String>>list = new ArrayList<>();
    /**
     * This is the 1-based number of the page last requested, sent as the "page" parameter.
     */
    int pageNum=1;
    String id;
    @Override
    protected void initDate() {
        title.setText("公告列表");
        adapter1=new GonggaoAdapter(GonggaoList.this,list);
        listView.setAdapter(adapter1);
        // Reset before the first load so the opening request asks for page 1.
        pageNum=1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request: with pages 1 and 2 on screen, pageNum
                // becomes 3 and page 3 is requested.
                pageNum++;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's noticeId travels as the "id" extra that GonggaoDetail reads to
                    // fetch the notice.
                    startActivity(new Intent(GonggaoList.this,GonggaoDetail.class).putExtra("id",list.get(position).get("noticeId")));
            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.gonggao_list);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * mode 1 replaces the rows and mode 2 appends them; mode also decides whether a failure rolls
     * pageNum back.
     */
    public void getList(int mode) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.findNoticeList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run whichever gesture started the load, so the active
                // indicator stops in every outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A failed load-more gives its page number back, while a failed refresh
                    // empties the list instead of keeping old rows.
                    if (mode == 2) pageNum--;
                    if (mode == 1) {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    }
                    UIHelper.showToast(GonggaoList.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    com.alibaba.fastjson.JSONObject json = JSON
                            .parseObject(str);
                    int code = json.getInteger("code");
                    if (code == 200) {
                        List<Map<String, String>> jsonArray;
                        // The "data" field is parsed as a JSON array of flat objects whose values
                        // become strings.
                        jsonArray = JSON.parseObject(json.getString("data"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        // A non-empty page re-enables load-more, and an empty or null page
                        // disables it, which ends paging. After a refresh that returns nothing,
                        // the old rows stay on screen.
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            switch (mode) {

                                case 1:
                                    list.clear();
                                    list.addAll(jsonArray);
                                    adapter1.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list.addAll(jsonArray);
                                    adapter1.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // Only a non-200 code sets msg from the server, so a successful load shows
                        // no toast.
                        if (mode == 2) pageNum--;
                        msg = json.getString("message");

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (mode == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(GonggaoList.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops both indicators and, for a load-more, restores pageNum,
                // just like the failures in onResponse.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (mode == 2) pageNum--;
                UIHelper.showToast(GonggaoList.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }
}
