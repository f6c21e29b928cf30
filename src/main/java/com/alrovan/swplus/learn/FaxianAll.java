/*
 * Shows a list of discovery items fetched from the server and lets the user open each one in
 * YingxiaoDetail. initDate builds an adapter over the shared list, hooks up pull-to-refresh and
 * item clicks, then makes the first request. getList posts the stored access token and, on a
 * successful reply with items, replaces the list's contents and notifies the adapter. The first
 * load and every refresh go through the same getList call, and the back button finishes the
 * screen.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Yingxiao1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.YingxiaoDetail;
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

public class FaxianAll extends Base1Activity {

    /**
     * Set in initDate. The network callbacks return early while it is null.
     */
    Activity activity;
    Yingxiao1Adapter adapter;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * The adapter is built over this same list object, so the list must be changed in place with
     * clear and addAll, followed by notifyDataSetChanged, and never reassigned.
     */
    List<Map<String, String>> list = new ArrayList<>();
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    public int pageNo = 1;
    int allPageNumber = 0;

    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("发现");

        adapter = new Yingxiao1Adapter(activity, list);
        listView.setAdapter(adapter);
        // Pull-to-refresh resets the paging counters and reloads. getList ends the refresh spinner
        // in both of its callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                allPageNumber = 0;
                getList(1);
            }
        });
        // Load-more is turned off, so the whole list comes from a single request.
        refreshLayout.setEnableLoadMore(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's map supplies the analytics id and the title, url and content
                // extras. A key missing from that map gives a null extra.
                UIHelper.collectEventLog(activity, AnalyticsEvent.NewMarketingClick, AnalyticsEvent.NewMarketingClickRemark, list.get(position).get("id"));
                Intent in = new Intent(activity, YingxiaoDetail.class);
                in.putExtra("name", list.get(position).get("title"));
                in.putExtra("url", list.get(position).get("url"));
                in.putExtra("content", list.get(position).get("content"));
                startActivity(in);
            }
        });
        pageNo = 1;
        allPageNumber = 0;
        getList(1);

    }

    @Override
    public void setView() {
        setContentView(R.layout.findall_aty);
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    public void getList(int pageno) {
        Map<String, String> requestMap = new HashMap<>();
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored. It is the only request parameter.
        requestMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(requestMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).getFontMarketList(requestMap);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = "";
                // The loading dialog is closed before the activity check, so it does not stay open
                // when the callback returns early.
                LoadingDialog.closeLoadDialog();
                if (activity == null) return;
                // Both the refresh and the load-more indicators are finished whatever the outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                listView.setVisibility(View.VISIBLE);
                // Retrofit gives a null body for a non-2xx HTTP status, and in that case the list
                // is emptied.
                if (response.body() != null) {
                    try {
                        String strResult = response.body().string();
                        L.e(strResult);
                        JSONObject jsonObject = JSON.parseObject(strResult);
                        // A code other than 200 keeps the current items and shows the server's msg
                        // as a toast.
                        if (jsonObject.getInteger("code") != 200) {
                            message = jsonObject.getString("msg");
                        } else {
                            List<Map<String, String>> temp = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // Only a non-empty data array replaces the items. An empty one leaves
                            // the previous list on screen: a refresh returning [] after 5 items
                            // still shows those 5.
                            if (temp != null && temp.size() > 0) {
                                list.clear();
                                list.addAll(temp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (IOException e) {
                        // Reading the body can fail partway through. That failure is reported as a
                        // toast and leaves the list unchanged.
                        e.printStackTrace();
                        message = "服务器返回数据失败!";
                    }
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                // message stays empty on success, so a toast appears only for a server error code
                // or a read failure.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the list is left as it was and a connection-error toast is
                // shown.
                LoadingDialog.closeLoadDialog();
                if (activity == null) return;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
