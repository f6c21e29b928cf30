/*
 * Activity that shows a pull-to-refresh list of records fetched from the server with the stored
 * access token, and opens HuifangDetail for a tapped row. The field list is the one data set the
 * code keeps: the adapter displays it and the item click listener reads extras from it, so getList
 * changes it in place with clear and addAll and then notifies the adapter. A load runs once when
 * the screen opens and again on each pull-down refresh. Every server callback ends the refresh
 * spinner before anything else.
 */
package com.alrovan.swplus.shangbang;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HuifangAdapter;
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

public class HuifangList extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    HuifangAdapter adapter1;
    /**
     * Shared by reference with adapter1, so it must be changed in place rather than reassigned, or
     * the adapter and the click handler would read different rows.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.huifang_activity);
    }

    @Override
    protected void initDate() {
        title.setText("万+印象");
        // The adapter is created before the first request so the response callback can always
        // notify it.
        adapter1 = new HuifangAdapter(HuifangList.this, list);
        listView.setAdapter(adapter1);
        // Only pull-down refresh is enabled, and each refresh reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList(1);
            }
        });
        // Initial load when the screen opens, without waiting for a pull.
        getList(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HuifangList.this, HuifangDetail.class);
                // The extra "id" carries the row's toUserId and "id1" the row's own id. Any key
                // missing from a row's map is passed as null.
                intent.putExtra("id", list.get(position).get("toUserId"));
                intent.putExtra("id1", list.get(position).get("id"));
                intent.putExtra("listTitle", list.get(position).get("listTitle"));
                intent.putExtra("startTimestamp", list.get(position).get("startTimestamp"));
                intent.putExtra("endTimestamp", list.get(position).get("endTimestamp"));
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
        }
    }

    /**
     * Sends the request asynchronously with the saved token, which is an empty string when none is
     * stored. The result replaces list, or a toast explains the failure.
     */
    public void getList(int flag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is stopped first so that it ends on every outcome, including the
                // early return below.
                refreshLayout.finishRefresh();
                // A missing body empties the list, so old rows are not shown as if they were
                // current.
                if (response.body() == null) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(HuifangList.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    // Reads the whole body as one string. A read failure is caught below and
                    // becomes a toast.
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    Integer code = jo.getInteger("code");
                    // A non-200 code only sets the server's message for the toast, and the current
                    // rows stay on screen.
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        // data must be a JSON array of objects whose values are read as strings,
                        // such as toUserId and listTitle.
                        List<Map<String, String>> lis = JSON.parseObject(jo.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (lis != null && !lis.isEmpty()) {
                            list.clear();
                            list.addAll(lis);
                            adapter1.notifyDataSetChanged();
                        } else {
                            list.clear();
                            adapter1.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg is set only on error paths, so a successful load shows no toast. An error
                // with an empty server message also shows none.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(HuifangList.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure leaves the current rows in place and only shows a toast.
                refreshLayout.finishRefresh();
                UIHelper.showToast(HuifangList.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
