/*
 * Lists an order's records. On start it posts the stored token, user id, order id and osaType 2 to
 * osaFinalReportSelect and fills a vertical RecyclerView from the returned "list". Tapping a row
 * opens OsarecordEditAty with the row's content and URL under request 1001. The result updates a
 * row in place in the shared list and refreshes only that item.
 */
package com.alrovan.swplus.learn.coach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.OsarecordAdapter;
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

// 会议记录
public class OsarecordAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    String orderId;
    OsarecordAdapter adapter;

    /**
     * Rows as string maps keyed by names such as contentStep and contentUrlStep. They are cleared
     * and refilled on each successful load and edited in place by onActivityResult, and the
     * adapter is given this same list.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.osa_record_aty);
    }

    @Override
    protected void initDate() {
        title.setText("会议记录");
        orderId = getIntent().getStringExtra("orderId");
        adapter = new OsarecordAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The request runs asynchronously and its response is delivered later on the main thread,
        // after this method has also set the item click listener.
        osaFinalReportSelect();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The row index passed to the editor equals the position in list, because the
                // adapter shows that same list.
                Intent intent = new Intent(OsarecordAty.this, OsarecordEditAty.class);
                intent.putExtra("position", i);
                intent.putExtra("orderId", orderId);
                intent.putExtra("content",  list.get(i).get("contentStep"));
                intent.putExtra("contentUrlStep",  list.get(i).get("contentUrlStep"));
                startActivityForResult(intent, 1001);
            }
        });
    }

    private void osaFinalReportSelect() {
        Map<String, String> params = new HashMap<>();
        // Missing preferences fall back to empty strings, so the request still goes out.
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("orderId", orderId);
        params.put("osaType", "2");
        // the access token stays out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("access_token");
        L.e("Map", loggedParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).osaFinalReportSelect(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "qqq");
                String remsg = null;
                // A response with no body, such as one with an HTTP error status, is reported as a
                // load failure without reading the error body.
                if (response.body() == null) {
                    UIHelper.showToast("加载失败，请重试！");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    // A code other than 200 sets the server's message for the toast; on 200 the
                    // nested "list" JSON string is parsed into rows.
                    if (jsonObject.getInteger("code") != 200) {
                        remsg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing list still clears the rows, so earlier rows do not
                        // stay on screen.
                        if (list1 != null && !list1.isEmpty()) {
                            list.clear();
                            list.addAll(list1);
                            adapter.setNewData(list);
                        } else {
                            list.clear();
                            adapter.setNewData(list);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    remsg = "服务器返回数据失败!";
                }
                // One toast covers both the server's error message and a failed body read.
                if (StringUtils.isNotEmpty(remsg)) {
                    UIHelper.showToast(OsarecordAty.this, remsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures only show a toast; the current rows are kept.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsarecordAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001: //编辑
                        // The edited row's index comes from the result's "step" extra, defaulting
                        // to 0. An empty returned name clears contentStep, while an empty url
                        // leaves contentUrlStep unchanged.
                        int position = data.getIntExtra("step", 0);
                        Map<String, String> map = list.get(position);

                        if (StringUtils.isNotEmpty(data.getStringExtra("name"))) {
                            map.put("contentStep", data.getStringExtra("name"));
                        }else {
                            map.put("contentStep", "");
                        }

                        if (StringUtils.isNotEmpty(data.getStringExtra("url"))) {
                            map.put("contentUrlStep", data.getStringExtra("url"));
                        }

                        list.set(position, map);
                        // Only the changed row is redrawn, since the map was edited inside the
                        // list the adapter already holds.
                        adapter.notifyItemChanged(position);
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        // Only back is bound here, and it closes the screen.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
