/*
 * Loads a list of groups from findSysGroup and shows it through Tuijian2Adapter in a
 * pull-to-refresh list. Each request sends the stored token and rongUserId; a code of 200 parses
 * data as a list of string maps that replaces the rows (tag 1) or is appended (tag 2), 1001 calls
 * UIHelper.clearApp, and any other code toasts the server message. Load-more is turned off, and
 * both calls shown here pass tag 1, so every response that brings rows replaces the list.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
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
import com.alrovan.swplus.adapter.Tuijian2Adapter;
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

public class ChuangNew extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    Tuijian2Adapter adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared by reference with adapter, so it is cleared and refilled in place.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    int pageNum = 1;
    @Override
    public void setView() {
        setContentView(R.layout.chuang_new);

    }

    @Override
    protected void initDate() {
        title.setText("申请入营");
        adapter=new Tuijian2Adapter(this,list);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);

            }
        });
        // With load-more off, only the initial load and pull-to-refresh send requests.
        refreshLayout.setEnableLoadMore(false);
        getList(1);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * tag 1 replaces the rows and tag 2 appends; any other value leaves the rows unchanged.
     */
    public void getList( final int tag) {

        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));

        L.e(params.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findSysGroup(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The layout is shown and both spinners stopped on every response, before the body
                // is checked.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for unsuccessful HTTP responses; the rows are cleared
                // and a reload prompt is shown.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(ChuangNew.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int status = object.getInteger("code");
                    switch (status) {
                        case 200:
                            String data = object.getString("data");

                            List<Map<String, String>> list1 = JSON.parseObject(data, new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or null data list leaves the current rows as they are and
                            // keeps load-more off.
                            if (list1 != null && !list1.isEmpty()) {
                                switch (tag) {
                                    case 1:
                                        list.clear();
                                        list.addAll(list1);
                                        adapter.notifyDataSetChanged();

                                        break;
                                    case 2:
                                        list.addAll(list1);
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            break;
                        case 1001:
                            UIHelper.clearApp(ChuangNew.this);
                            break;

                        default:
                            // msg is set only here and in the IOException branch, and is toasted
                            // after the switch when non-empty.
                            msg = object.getString("message");
                            break;
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";

                }
                if (StringUtils.isNotEmpty(msg)){
                    UIHelper.showToast(ChuangNew.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                UIHelper.showToast(ChuangNew.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
