/*
 * Shows an order confirmation screen for activity tickets and submits the order by one of two
 * payment routes. onCreate reads the "content" JSON object and the "buyList" JSON array from the
 * launching Intent. It fills a header view with activity details and contact fields and lists the
 * chosen tickets in the RecyclerView. Onclick checks that phone and name are filled, then uses
 * payFlag to pick a route: handleActivityOrder creates the order and runs PayTask on a worker
 * thread whose result returns through mHandler, while submitActivityOrderByHuidou runs after a
 * confirmation dialog. Each success path shows Jifen1Dialog briefly, opens HdorderDetail with the
 * order id and finishes this screen, and the fields id, list and orderId carry data from onCreate
 * and the order response into those later steps.
 */
package com.alrovan.swplus.learn;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdorderdetailAdapter1;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.lang.reflect.Field;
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

/**
 * 功能为: 活动订单确认界面
 */

public class HdorderActivity extends AppCompatActivity {

    /**
     * Value of Message.what that the pay thread in handleActivityOrder sends as the literal 1 and
     * that mHandler matches on.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Filled by HdorderActivity_ViewBinding when ButterKnife.bind runs in onCreate; the other view
     * fields are looked up by hand from the inflated header view.
     */
    @BindView(R.id.tv_price_ticket)
    TextView tv_price_ticket;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    EditText et_phone, et_name, et_remark;
    TextView tv_name, tv_time, tv_address;
    /**
     * True selects the order-plus-PayTask route and false the confirm-dialog route through
     * submitActivityOrderByHuidou; it starts true and is changed only by the ll_ali and ll_hd
     * click listeners.
     */
    boolean payFlag = true;
    RoundedImageView iv_cover;
    LinearLayout ll_hd;
    LinearLayout ll_ali;
    ImageView iv_ali, iv_hd;
    /**
     * Activity id taken from the "content" extra and sent as activityId in both order requests.
     */
    String id;
    /**
     * Set from the order response in handleActivityOrder and read later by mHandler to open the
     * detail screen after payment succeeds, because the payment result itself does not carry it.
     */
    String orderId;
    /**
     * Each entry holds only ticketId and ticketNum copied from buyList in onCreate; it becomes the
     * "list" payload of submitActivityOrderByHuidou.
     */
    List<Map<String, String>> list = new ArrayList<>();
    HdorderdetailAdapter1 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //強制禁止横屏
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Uses reflection to zero a hidden DecorView color field that draws a semi-transparent
            // status bar overlay; any failure is swallowed, so the screen still opens with the
            // default overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 去掉系统状态栏的半透明遮罩
                try {
                    Field declaredField = Class.forName("com.android.internal.policy.DecorView")
                            .getDeclaredField("mSemiTransparentStatusBarColor");
                    declaredField.setAccessible(true);
                    declaredField.setInt(getWindow().getDecorView(), 0);
                } catch (Exception e) {
                }
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.main_blue2);
        }
        // Registered here and removed in onDestroy, keeping ActivityCollector's record in step
        // with this screen's lifetime.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.hd_order_aty);
        // Must run after setContentView so that tv_price_ticket and recyclerView, which live in
        // hd_order_aty, can be found.
        ButterKnife.bind(this);
        adapter = new HdorderdetailAdapter1();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The parent is passed with attachToRoot false so layout params are resolved without
        // attaching the view; the adapter then places header and footer itself.
        View headView = getLayoutInflater().inflate(R.layout.hdorder_activity_head, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headView);
        View footView = getLayoutInflater().inflate(R.layout.hdorder_activity_foot, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footView);
        iv_cover = (RoundedImageView) headView.findViewById(R.id.iv_cover);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_address = (TextView) headView.findViewById(R.id.tv_address);
        et_phone = (EditText) headView.findViewById(R.id.et_phone);
        et_name = (EditText) headView.findViewById(R.id.et_name);
        et_remark = (EditText) headView.findViewById(R.id.et_remark);
        ll_ali = (LinearLayout) headView.findViewById(R.id.ll_ali);
        ll_hd = (LinearLayout) headView.findViewById(R.id.ll_hd);
        // These listeners read iv_ali and iv_hd only when tapped, so assigning those fields a few
        // lines below is early enough.
        ll_hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_ali.setImageResource(R.mipmap.icon_pay_wxz);
                iv_hd.setImageResource(R.mipmap.icon_pay_xz);
                payFlag = false;
            }
        });
        ll_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_ali.setImageResource(R.mipmap.icon_pay_xz);
                iv_hd.setImageResource(R.mipmap.icon_pay_wxz);
                payFlag = true;
            }
        });
        iv_hd = (ImageView) headView.findViewById(R.id.iv_hd);
        iv_ali = (ImageView) headView.findViewById(R.id.iv_ali);
        et_phone.setText(SharedPreferencesUtils.getString("phone", ""));
        et_name.setText(SharedPreferencesUtils.getString("nickname", ""));
        String content = getIntent().getStringExtra("content");
        JSONObject object = JSONObject.parseObject(content);
        id = object.getString("id");
        GlideUtils.into43Aty(object.getString("activityPicture"), iv_cover);
        tv_name.setText(object.getString("activityName"));
        tv_time.setText(object.getString("dateRemark"));
        tv_address.setText(object.getString("activityCity"));
        // The price string is shown as sent, prefixed with a yuan sign, so a totalPrice of "128"
        // displays as "¥128".
        tv_price_ticket.setText("¥" + object.getString("totalPrice"));
        String buyList = getIntent().getStringExtra("buyList");
        // The adapter receives the full ticket maps for display, while the loop below copies just
        // two keys of each into list.
        List<Map<String, String>> data = JSON.parseObject(buyList, new TypeReference<List<Map<String, String>>>() {
        });
        adapter.setNewData(data);
        //获取所有票的id和购买数量
        for (int i = 0; i < data.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("ticketId", data.get(i).get("ticketId"));
            map.put("ticketNum", data.get(i).get("ticketNum"));
            list.add(map);
        }
        // The Huidou option is hidden only when isHuidouPay is present and not "1"; for example
        // "0" hides it, while "1", an empty value or a missing key shows it.
        if (StringUtils.isNotEmpty(object.getString("isHuidouPay"))) {
            if ("1".equals(object.getString("isHuidouPay"))) {
                ll_hd.setVisibility(View.VISIBLE);
            } else {
                ll_hd.setVisibility(View.GONE);
            }
        } else {
            ll_hd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.btn_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // Only emptiness is checked, not format, and checking stops at the first gap, so
                // phone is reported before name.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast("请输入手机号！");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入姓名！");
                    return;
                }
                if (payFlag) {
                    // The loading dialog opens before the request; every response and failure
                    // callback in handleActivityOrder closes it.
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    handleActivityOrder();
                } else {
                    // The Huidou route asks for confirmation first; the loading dialog and the
                    // request start only from the positive button.
                    new ConfimDialog(this).builder()
                            .setMessage("您确定购买吗？")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoadingDialog.getInstance(HdorderActivity.this).showLoadDialog("");
                                    submitActivityOrderByHuidou();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 汇豆支付
     */
    private void submitActivityOrderByHuidou() {
        // The body carries activityId, the two-key ticket list, the stored userId, phone and
        // buyname, with remark added only when not empty; the stored token goes along as a
        // separate call argument.
        JSONObject object = new JSONObject();
        object.put("activityId", id);
        object.put("list", list);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("phone", et_phone.getText().toString());
        object.put("buyname", et_name.getText().toString());
        if (StringUtils.isNotEmpty(et_remark.getText().toString())) {
            object.put("remark", et_remark.getText().toString());
        }
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).submitActivityOrderByHuidou(requestBody, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for a non-success HTTP status, so that case ends here
                // with a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                // Collects either the server message for a non-200 code or a read-error text; it
                // is shown once at the end only when not empty, so the success path shows no
                // toast.
                String mssage = "";
                try {
                    String jsonStr = response.body().string();
                    L.e(jsonStr);
                    final JSONObject jsonObject = JSON.parseObject(jsonStr);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        mssage = jsonObject.getString("message");
                    } else {
                        Jifen1Dialog.getInstance(HdorderActivity.this).showLoadDialog("", "");
                        // The 1500 ms delay keeps Jifen1Dialog visible before the detail screen
                        // opens with the orderId from this response.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                startActivity(new Intent(HdorderActivity.this, HdorderDetail.class).putExtra("id", jsonObject.getString("orderId")));
                                finish();
                            }
                        }, 1500);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mssage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(mssage)) {
                    UIHelper.showToast(mssage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HdorderActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 预支付
     */
    private void handleActivityOrder() {
        // Same fields as the Huidou request plus body and subject, both set to the activity name;
        // list here is parsed afresh from buyList, so each ticket map is sent with all of its keys
        // rather than only ticketId and ticketNum.
        JSONObject object = new JSONObject();
        object.put("activityId", id);
        object.put("list", JSON.parseObject(getIntent().getStringExtra("buyList"),new TypeReference<List<Map<String, String>>>() {
        }));
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("phone", et_phone.getText().toString());
        object.put("buyname", et_name.getText().toString());
        if (StringUtils.isNotEmpty(et_remark.getText().toString())) {
            object.put("remark", et_remark.getText().toString());
        }
        object.put("body", tv_name.getText().toString());
        object.put("subject", tv_name.getText().toString());
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).handleActivityOrder(requestBody, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                String mssage = "";
                try {
                    String jsonStr = response.body().string();
                    L.e(jsonStr);
                    final JSONObject jsonObject = JSON.parseObject(jsonStr);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        mssage = jsonObject.getString("message");
                    } else {
                        // Kept in a field because mHandler needs it after payment, when this
                        // response is no longer at hand.
                        orderId = jsonObject.getString("orderId");
                        // A total of exactly zero skips payment and goes straight to the detail
                        // screen, as the Huidou route does.
                        if(0f == jsonObject.getFloatValue("totalPrice")){
                            Jifen1Dialog.getInstance(HdorderActivity.this).showLoadDialog("", "");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    Jifen1Dialog.closeLoadDialog();
                                    startActivity(new Intent(HdorderActivity.this, HdorderDetail.class).putExtra("id", jsonObject.getString("orderId")));
                                    finish();
                                }
                            }, 1500);
                        }else{
                            // The server's "data" string is handed unchanged to PayTask.pay as the
                            // order info.
                            final String orderinfo = jsonObject.getString("data");
                            // pay blocks until the payment flow ends, so it runs on a new thread;
                            // the result goes back to mHandler in a message with what 1, matching
                            // SDK_PAY_FLAG, so the UI work happens on the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(HdorderActivity.this);
                                    String result = alipay.pay(orderinfo, true);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    mssage = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(mssage)) {
                    UIHelper.showToast(mssage);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HdorderActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Created when the activity is constructed, so handleMessage runs on the main thread; only
     * SDK_PAY_FLAG messages lead to any action.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, Jifen1Dialog shows for 1000 ms, then the detail screen opens
                        // with the orderId field saved from the order response.
                        Jifen1Dialog.getInstance(HdorderActivity.this).showLoadDialog("", "");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                startActivity(new Intent(HdorderActivity.this,HdorderDetail.class).putExtra("id", orderId));
                                finish();
                            }
                        }, 1000);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        UIHelper.showToast(HdorderActivity.this, "支付结果等待确认");
                        // A pending confirmation closes this screen without opening the order
                        // detail.
                        finish();
                    } else {
                        // 支付失败
                        UIHelper.showToast(HdorderActivity.this, "支付失败");
                        // Any other status opens AllhuodongAty with flag 1 and closes this screen.
                        startActivity(new Intent(HdorderActivity.this,AllhuodongAty.class).putExtra("flag", 1));
                        finish();
                    }
                    break;
                }
                default:break;
            }
        }

    };
}
