/*
 * Shows the user's points balance and a first page of point records for the stored user id. The
 * balance is read from shared preferences under "points" in initDate and again in every onResume,
 * so a value written there by another screen (HuidouRechargeAty stores it after a purchase)
 * appears when the user comes back. initDate binds the adapter to the list field before calling
 * getList, whose asynchronous callback clears and refills that list and then notifies the adapter.
 * The back, record and recharge views all route through Onclick.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.JIfenAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.JifenActivity;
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

public class HuidouMineAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_huidou)
    TextView tv_huidou;
    /**
     * The list instance handed to the adapter; getList only clears and refills it, so the field is
     * never reassigned.
     */
    private List<Map<String, String>> list = new ArrayList<>();

    @BindView(R.id.listview)
    ListView listview;
    JIfenAdapter adapter1;

    @Override
    protected void initDate() {
        title.setText("我的慧豆");
        right_text.setText("慧豆充值");
        // The adapter has to exist before getList runs, because every response path calls
        // adapter1.notifyDataSetChanged.
        adapter1 = new JIfenAdapter(this, list);
        listview.setAdapter(adapter1);
        // Falls back to "0" when no balance has been stored yet.
        tv_huidou.setText(SharedPreferencesUtils.getString("points", "0"));
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance on each resume, so a recharge done on another screen shows without
        // a new request.
        tv_huidou.setText(SharedPreferencesUtils.getString("points", "0"));
    }

    @Override
    public void setView() {
        setContentView(R.layout.huidou_mine);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.tv_all})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_all:
                startActivity(new Intent(HuidouMineAty.this, JifenActivity.class));
                // Logs an analytics event after opening the full record screen.
                UIHelper.collectEventLog(this, AnalyticsEvent.MinePointLog, AnalyticsEvent.MinePointLogRemark, "");
                break;
            case R.id.right_text:
                startActivity(new Intent(HuidouMineAty.this, HuidouRechargeAty.class));
                break;
        }
    }

    /**
     * Requests page 1 with up to 20 records for the stored user id and token, and logs the
     * parameters without the token.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // keep the access token out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e(logged.toString());
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // the adapter and show toasts directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).findAllPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // Retrofit gives a null body for a non-success HTTP response; the list is then
                // emptied, so no stale rows remain.
                if (response.body() == null) {
                    list.clear();
                    adapter1.notifyDataSetChanged();
                    UIHelper.showToast(HuidouMineAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    // Any code other than 200 keeps the list as it is and puts the server's
                    // message into msg, which is shown at the end.
                    if (object.getInteger("code") != 200) {
                        msg = object.getString("message");
                    } else {
                        List<Map<String, String>> l1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Null or empty data also clears the list, so the screen never keeps
                        // records from an earlier load.
                        if (l1 != null && (!l1.isEmpty())) {
                            list.clear();
                            list.addAll(l1);
                            adapter1.notifyDataSetChanged();
                        } else {
                            list.clear();
                            adapter1.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body sets a generic message instead of changing
                    // the list.
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on the success path, so no toast appears there.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(HuidouMineAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(HuidouMineAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }
}
