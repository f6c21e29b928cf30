/*
 * Recharge screen for points: it loads the purchasable products into a three-column grid and
 * records which one the user taps. The buy button sends an order for the selected product and
 * passes the returned order string to the payment SDK on a background thread. The SDK's result
 * comes back to the main thread through mHandler. On success the balance is fetched again, stored
 * under "points" and shown. The list, currentPosition and mHandler are the state these steps
 * share, and an order needs the product list to be loaded first, which handlePointsOrder checks.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdbuyAdapter;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.JifenActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuidouRechargeAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_huidou)
    TextView tv_huidou;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled only by productlist and read by handlePointsOrder through currentPosition.
     */
    List<Map<String, String>> list = new ArrayList<>();
    HdbuyAdapter adapter;
    /**
     * Index of the selected product; it starts at 0, so the first product is ordered if the user
     * never taps one.
     */
    int currentPosition = 0;

    @Override
    protected void initDate() {
        title.setText("慧豆");
        right_text.setText("慧豆记录");
        // With right_text gone, the user cannot touch it to reach its case in Onclick.
        right_text.setVisibility(View.GONE);
        tv_huidou.setText(SharedPreferencesUtils.getString("points", "0"));
        adapter = new HdbuyAdapter(HuidouRechargeAty.this, list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Three columns, matching the span count of the layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));//为recyclerview添加间隔
        recyclerView.setAdapter(adapter);
        productlist();
        adapter.setOnItemclickListener(new HdbuyAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Stores the index for the order, then lets the adapter mark that item as
                // selected.
                currentPosition = position;
                adapter.changeSelected(position);
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.huidou_recharge);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.tv_xieyi, R.id.tv_huoqu, R.id.btn_liji})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                startActivity(new Intent(HuidouRechargeAty.this, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/huidouBuyPolicy.html"));
                break;
            case R.id.back:
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1);
                finish();
                break;
            case R.id.btn_liji:
                // Each path of handlePointsOrder closes this dialog again: the index guard, every
                // response and every failure.
                LoadingDialog.getInstance(HuidouRechargeAty.this).showLoadDialog("");
                handlePointsOrder();
                break;
            case R.id.right_text:
                startActivity(new Intent(HuidouRechargeAty.this, JifenActivity.class));
                UIHelper.collectEventLog(this, AnalyticsEvent.MinePointLog, AnalyticsEvent.MinePointLogRemark, "");
                break;
            case R.id.tv_huoqu:
                startActivity(new Intent(HuidouRechargeAty.this, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/huidou-policy.html"));
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it sets RESULT_OK and finishes, and still passes the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(-1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the product list for the stored user and uses only the "products" array of the
     * response.
     */
    private void productlist() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // keep the access token out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e("Map", logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).productlist(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared loading dialog whenever a response arrives.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuidouRechargeAty.this, "请求失败，请重试");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    // For a code other than 200 the message is read but not shown, and the grid
                    // keeps its current items.
                    if (object.getInteger("code") != 200) {
                        object.getString("message");
                    } else {
                        List<Map<String, String>> l1 = JSON.parseObject(object.getString("products"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Unlike HuidouMineAty.getList, a null or empty product list leaves the
                        // previous items in place.
                        if (l1 != null && (!l1.isEmpty())) {
                            list.clear();
                            list.addAll(l1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuidouRechargeAty.this, "无法连接服务器,请检查网络!");

            }
        });
    }

    /**
     * The message "what" value the payment thread uses to post its result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by the payment SDK's pay call.
                    String rawResult = (String) msg.obj;
                    PayResult payResult = new PayResult(rawResult);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status "9000" counts as success; every other status, "8000"
                    // included, shows the same failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIHelper.showToast(HuidouRechargeAty.this, "购买成功!");
                        //重新获得慧豆
                        productlist1();

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(HuidouRechargeAty.this, "支付失败");

                        } else {
                            // 其他值就可以判断为支付失败，
                            UIHelper.showToast(HuidouRechargeAty.this, "支付失败");

                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**------------------------------------获取慧豆接口-------------------------------------**/
    private void productlist1() {
        // Calls the same product endpoint as productlist, but on success reads only the "points"
        // field of the response.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // keep the access token out of the log
        Map<String, String> logged = new HashMap<>(map);
        logged.remove("access_token");
        L.e("Map", logged.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).productlist(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuidouRechargeAty.this, "请求失败，请重试");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    if (object.getInteger("code") != 200) {
                        object.getString("message");
                    } else {
                        // Stores the new balance, which HuidouMineAty reads in onResume, and shows
                        // it here at once.
                        SharedPreferencesUtils.commitString("points", object.getString("points"));
                        tv_huidou.setText(object.getString("points"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuidouRechargeAty.this, "无法连接服务器,请检查网络!");

            }
        });
    }

    //下单接口,跳转支付
    private void handlePointsOrder() {
        // Builds the order from the product at currentPosition. If the list does not hold that
        // index yet, the loading dialog is closed and no order is sent.
        if (currentPosition >= list.size()) {
            // For example, before any products arrive list.size() is 0 and currentPosition is 0,
            // so 0 >= 0 takes this branch.
            LoadingDialog.closeLoadDialog();
            UIHelper.showToast(HuidouRechargeAty.this, "请求失败,请重试!");
            return;
        }
        // Maps the selected product onto the order: productDesc becomes body, productName becomes
        // subject, price becomes totalAmount and id becomes productId.
        JSONObject object = new JSONObject();
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("body", list.get(currentPosition).get("productDesc"));
        object.put("subject", list.get(currentPosition).get("productName"));
        object.put("totalAmount", list.get(currentPosition).get("price"));
        object.put("productId", list.get(currentPosition).get("id"));
        // The order is sent as a UTF-8 JSON body, and the token is passed as a separate argument
        // to the call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handlePointsOrder(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuidouRechargeAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    if (object.getInteger("code") != 200) {
                        msg = object.getString("message");
                    } else {
                        // The "data" string is handed to the payment SDK unchanged as the order
                        // information.
                        final String orderinfo = object.getString("data");   // 订单信息
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // pay blocks until the payment finishes, so it runs on its own
                                // thread and sends its result to mHandler instead of updating the
                                // UI.
                                PayTask alipay = new PayTask(HuidouRechargeAty.this);
                                String result = alipay.pay(orderinfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // Each successful order response starts a new thread.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg is set only by a code other than 200 or by a read failure.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(HuidouRechargeAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuidouRechargeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
