/*
 * Lists the user's activity orders that still await an evaluation, loaded once from
 * noCommentActivityOrder with up to 100 rows, under a header that shows how many are pending.
 * Tapping a row opens its order detail, tapping a child view inside a row opens the evaluation
 * screen for that activity and order, and either way this screen finishes. The header's view1 and
 * tv_num are looked up in initDate before the request is sent, because the response callback sets
 * their visibility and text.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Hdpj2Adapter;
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

public class HdpjSuccessAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Rows behind the adapter; both click handlers index it by position to read orderId and
     * activityId.
     */
    List<Map<String, String>> list = new ArrayList<>();
    Hdpj2Adapter adapter;

    @Override
    protected void initDate() {
        title.setText("活动评价");

        adapter = new Hdpj2Adapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);

        // Inflated against the list's parent without attaching, so the parent supplies layout
        // params and the adapter adds the header itself.
        View head = getLayoutInflater().inflate(R.layout.hdpj_success_head, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(head);

        view1 = head.findViewById(R.id.view1);
        tv_num = (TextView)head.findViewById(R.id.tv_num);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order detail receives only orderId, under the "id" key.
                startActivity(new Intent(HdpjSuccessAty.this, HdorderDetail.class).putExtra("id", list.get(position).get("orderId")));
                HdpjSuccessAty.this.finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The evaluation screen gets activityId as "id" plus orderId.
                startActivity(new Intent(HdpjSuccessAty.this, HuodongPingjiaAty.class).putExtra("id", list.get(position).get("activityId")).putExtra("orderId", list.get(position).get("orderId")));
                HdpjSuccessAty.this.finish();
            }
        });


        // Loading dialog handling is in the callbacks below; this request is the screen's only
        // data load.
        myAllActivityList();
    }

    /**
     * Header views, null until initDate assigns them; read only by the response callback.
     */
    View view1;
    TextView tv_num;

    @Override
    public void setView() {
        setContentView(R.layout.hdpj_success_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Fetches up to 100 pending orders in a single page; there is no load-more here.
     */
    private void myAllActivityList() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("length", "100");
        params.put("page", "1");

        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).noCommentActivityOrder(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) return;

                String data = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject object = JSON.parseObject(data);
                    if (object.getInteger("code") != 200) {
                        data = object.getString("message");
                    } else {
                        List<Map<String, String>> data2 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // With no rows, view1 and tv_num are hidden and the adapter keeps whatever
                        // data it had.
                        if (data2 == null || data2.isEmpty()) {
                            view1.setVisibility(View.GONE);
                            tv_num.setVisibility(View.GONE);
                        } else {
                            view1.setVisibility(View.VISIBLE);
                            tv_num.setVisibility(View.VISIBLE);
                            // The count comes from noCommentCount in the response, not from the
                            // list size, so the two can differ; getIntValue reads a missing field
                            // as 0.
                            tv_num.setText("您还有"+object.getIntValue("noCommentCount")+"个活动待评价，赶快点击活动去评价吧～");
                            list.clear();
                            list.addAll(data2);
                            adapter.setNewData(list);
                        }
                        data = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    data = "服务器返回数据失败!";
                }
                // A toast appears only for a server message or a read failure, since success
                // leaves data empty.
                if (StringUtils.isNotEmpty(data)) UIHelper.showToast(HdpjSuccessAty.this, data);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HdpjSuccessAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

}
