/*
 * Lets a user pay through the Alipay SDK for the fee product offered to temporary users. initDate
 * reads phone and flag from the intent and starts two independent requests: one fills the greeting
 * and userId from the user record found by phone, the other fills the price and the product
 * fields. Tapping the pay button with the agreement checked posts those fields to create an order.
 * The returned order string is then paid with PayTask on a worker thread, and the raw result goes
 * to mHandler on the main thread, which reports the outcome and either restarts at MainActivity
 * (flag "1") or closes. The order uses whatever userId and product values have arrived by the time
 * of the tap.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 加入我们
 */
public class JoinusActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_login1)
    TextView tv_login1;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * phone and flag come from the launching intent; userId is set by findUserDetailByPhone and
     * the four product fields by findTempFeeInfo. All of them feed the order body in
     * handleTempOrder.
     */
    String phone;
    String userId;
    String productId;
    String totalAmount;
    String productName;
    String productDesc;
    String flag;
    /**
     * Value of Message.what that marks a payment result posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built on the thread that creates the activity, so handleMessage runs on the main thread even
     * though the pay result is produced on a worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    // Only resultStatus decides the branch; resultInfo is read but not used.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With flag "1", success clears every tracked activity and starts
                        // MainActivity fresh; otherwise the user is told to log in again and this
                        // screen simply closes.
                        if ("1".equals(flag)) {
                            UIHelper.showToast(JoinusActivity.this, "购买成功");
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(JoinusActivity.this, MainActivity.class));
                            finish();
                        } else {
                            UIHelper.showToast(JoinusActivity.this, "购买成功,请重新登录！");
                            finish();
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        UIHelper.showToast(JoinusActivity.this, "支付失败");
                    } else {
                        UIHelper.showToast(JoinusActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Single handler for the four views bound in JoinusActivity_ViewBinding. Back and the "skip"
     * text both just close the screen, and the agreement text opens WebActivity on the agreement
     * page.
     */
    @OnClick({R.id.back, R.id.tv_xieyi, R.id.tv_login1, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                finish();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/agreement1.html"));
                break;
            case R.id.tv_login1:
                // Paying requires the agreement checkbox. The loading dialog opened here is closed
                // in every callback of handleTempOrder.
                if (cb.isChecked()) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    handleTempOrder();
                } else {
                    UIHelper.showToast(this, "请先阅读并同意相关协议");
                }

                break;
        }
    }

    @Override
    protected void initDate() {
        title.setText("加入我们");
        right_text.setText("跳过");
        // phone must be read before findUserDetailByPhone runs, because it becomes that request's
        // "phone" parameter.
        phone = getIntent().getStringExtra("phone");
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            // INVISIBLE hides "skip" but keeps its space, so the title bar layout does not shift.
            right_text.setVisibility(View.INVISIBLE);
        }
        // The two lookups run in parallel and finish in any order; each writes different fields.
        findUserDetailByPhone();
        findTempFeeInfo();
        // Only the button background follows the checkbox; the click handler checks cb.isChecked()
        // itself, so the gray background is a visual hint and not the gate.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb.isChecked()) {
                    tv_login1.setBackgroundResource(R.drawable.ll_login_bg);
                } else {
                    tv_login1.setBackgroundResource(R.drawable.ll_login_gray_bg);
                }
            }

        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.joinus_activity);
    }

    /**
     * 跳转支付
     */
    private void handleTempOrder() {
        // The body carries the user id and the product fields filled by the earlier lookups; a
        // value whose lookup has not returned yet is still null here.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("body", productDesc);
        jsonObject.put("subject", productName);
        jsonObject.put("totalAmount", totalAmount);
        jsonObject.put("productId", productId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handleTempOrder(requestBody).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for non-2xx responses, which end here with a generic
                // retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JoinusActivity.this, "请求失败,请重试!");
                    return;
                }
                // Holds a message to show after parsing; it stays empty on success, so no toast is
                // shown then.
                String result = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    // On code 200, "data" is the order string handed unchanged to PayTask.pay.
                    if (code == 200) {
                        String orderinfo = jsonObject.getString("data");
                        // The payment runs on a new thread and posts its raw result string to
                        // mHandler as an SDK_PAY_FLAG message, so the outcome toast and navigation
                        // happen on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(JoinusActivity.this);
                                String result = alipay.pay(orderinfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        // A non-200 code shows the server's "message" text as a toast.
                        result = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(JoinusActivity.this, result);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JoinusActivity.this, "无法连接服务器,请检查网络连接!");
            }

        });
    }

    /**
     * 查询临时用户时时价格
     */
    private void findTempFeeInfo() {
        // This request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getInstance().createReq(RetrofitService.class).findTempFeeInfo(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JoinusActivity.this, "请求失败,请重试!");
                    return;
                }
                String result = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        // The product sits under "tempFee", not "data". The price string is shown
                        // with a ¥ prefix, so for example a price of "199" displays as "¥199".
                        JSONObject data = jsonObject.getJSONObject("tempFee");
                        productId = data.getString("id");
                        totalAmount = data.getString("price");
                        tv_price.setText("¥" + totalAmount);
                        productName = data.getString("productName");
                        productDesc = data.getString("productDesc");
                    } else {
                        result = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(JoinusActivity.this, result);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JoinusActivity.this, "无法连接服务器,请检查网络连接!");
            }

        });
    }

    /**
     * 查询用户信息 接口
     */
    private void findUserDetailByPhone() {
        Map<String, String> map = new HashMap<String, String>();
        // The phone from the intent is the only query parameter.
        map.put("phone", phone);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByPhone(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JoinusActivity.this, "请求失败,请重试!");
                    return;
                }
                String result = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        // The greeting prefers cnname, then nickname, then a bare "你好". For
                        // example, an empty cnname with nickname "Tom" gives "Tom，你好".
                        if (StringUtils.isNotEmpty(data.getString("cnname"))) {
                            tv_name.setText(data.getString("cnname") + "，你好");
                        } else if (StringUtils.isNotEmpty(data.getString("nickname"))) {
                            tv_name.setText(data.getString("nickname") + "，你好");
                        } else {
                            tv_name.setText("你好");
                        }
                        // Stored for handleTempOrder, which sends it as "userId".
                        userId =  data.getString("id");

                    } else {
                        result = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(JoinusActivity.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JoinusActivity.this, "无法连接服务器,请检查网络连接!");
            }

        });
    }

    /**
     * 登录 接口
     */
    private void login() {
        // Logs in with the phone as username and the stored token. On success it saves the
        // returned tokens and user fields, opens MainActivity and finishes LoginActivity if it is
        // still tracked by ActivityCollector.
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", phone);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // only the keys are logged, the token stays out of the log
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).loginV1(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(JoinusActivity.this, "请求失败,请重试!");
                    return;
                }
                String result = "";
                try {
                    String s = response.body().string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        //将获取到的信息保存到本地
                        SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));
                        JSONObject loginUser = data.getJSONObject("loginUser");
                        SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                        // rongCloudToken and headImgUrl are written only when non-empty, so
                        // earlier saved values survive a blank reply; the other fields are
                        // overwritten every time.
                        if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                            SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                        }
                        if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                            SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                        }
                        SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                        SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                        SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                        L.e(loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("phone", phone);
                        startActivity(new Intent(JoinusActivity.this, MainActivity.class));
                        LoginActivity loginActivity = ActivityCollector.getActivity(LoginActivity.class);
                        if (loginActivity != null) {
                            loginActivity.finish();
                        }

                    } else {
                        result = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(JoinusActivity.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(JoinusActivity.this, "无法连接服务器,请检查网络连接!");
            }

        });
    }
}
