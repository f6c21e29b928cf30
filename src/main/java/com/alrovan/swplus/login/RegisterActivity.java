/*
 * Registration screen that collects a phone number, an SMS code, a nickname, the password twice, a
 * real name and a WeChat number, then posts them to the server. The code button (tv_vcode) calls
 * send_sms, which stores the server's "key" in the key field, and it also starts a one-second
 * countdown on the main thread. The submit button (tv_login1) checks every field and passes that
 * stored key to appRegisterV2. Both network calls are asynchronous Retrofit callbacks that close
 * the shared loading dialog and report errors by toast. A successful registration opens
 * JoinusActivity with the phone number and closes this screen.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    /**
     * RegisterActivity_ViewBinding fills these fields from the layout chosen in setView, and its
     * unbind sets them back to null.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.tv_vcode)
    TextView tv_vcode;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.et_name2)
    EditText et_name2;
    @BindView(R.id.et_wx)
    EditText et_wx;

    @Override
    protected void initDate() {
        title.setText("注册");
    }

    @Override
    public void setView() {
        setContentView(R.layout.register_aty);
    }

    /**
     * Seconds left on the code button: the countdown runnable lowers it and resets it to 60 when
     * it ends, so the next request starts again from 60.
     */
    int countdown = 60;

    /**
     * Handles the three clicks that RegisterActivity_ViewBinding wires up, choosing the action by
     * view id.
     */
    @OnClick({R.id.back, R.id.tv_login1, R.id.tv_vcode})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_login1:
                // The checks run in on-screen order and return at the first failure, so each tap
                // shows at most one toast.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_vcode.getText().toString())) {
                    UIHelper.showToast(this, "请输入验证码");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast(this, "请输入昵称");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_pwd1.getText().toString())) {
                    UIHelper.showToast(this, "请输入密码");
                    return;
                }
                // This runs only after the first password is known to be non-empty, so a blank
                // confirmation fails here as a mismatch.
                if (!et_pwd1.getText().toString().equals(et_pwd2.getText().toString())) {
                    UIHelper.showToast(this, "两次输入密码不一致");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_pwd1.getText().toString())) {
                    UIHelper.showToast(this, "请输入密码");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_name2.getText().toString())) {
                    UIHelper.showToast(this, "请输入真实姓名");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_wx.getText().toString())) {
                    UIHelper.showToast(this, "请输入微信号");
                    return;
                }
                // Every branch of appRegisterV2's callback closes this dialog, including the
                // failure paths.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Sends whatever key the last successful send_sms stored; it is null if no code
                // reply has carried a non-empty key.
                appRegisterV2(key);
                break;
            case R.id.tv_vcode:
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }
                send_sms();
                // The button stays unclickable until the countdown ends, so a second runnable
                // cannot be posted while one is already running.
                tv_vcode.setClickable(false);
                // Each run shows the current value and then decrements it. For example, 60 is
                // shown first, and once a run leaves countdown at -2 the loop stops, restores the
                // label, re-enables the button and resets the count to 60; otherwise the runnable
                // reposts itself one second later.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        tv_vcode.setText(countdown + "秒后重试");
                        countdown--;
                        if (countdown == -2) {
                            handler.removeCallbacks(this);
                            tv_vcode.setText("重新获取");
                            tv_vcode.setClickable(true);
                            countdown = 60;
                            return;
                        }
                        handler.postDelayed(this, 1000);
                    }
                };
                // A delay of 0 queues the first tick on the handler instead of running it inline
                // inside the click.
                handler.postDelayed(runnable, 0);
                break;
        }
    }

    //倒计时
    final Handler handler = new Handler() {
        // Shows the current count and then decrements it for any message sent to this handler.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_vcode.setText((countdown--) + "秒后重试");
        }
    };
    /**
     * SMS key from the send_sms reply, sent as smsKey when registering; a reply without a key
     * leaves the earlier value in place.
     */
    String key;

    /***
     * 发送验证码
     */
    private void send_sms() {
        // Only the phone number is sent; appRegisterV2 later sends back the key field from the
        // reply.
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        L.e("Map", map.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .codes(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String msg = "";
                        // Retrofit leaves body() null for non-2xx responses, so any HTTP error
                        // status ends up here.
                        if (response.body() == null) {
                            msg = "请求失败,请重试!";
                            UIHelper.showToast(RegisterActivity.this, msg);
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            String code1 = jsonObject.getString("key");
                            // If the reply has no non-empty key, no toast is shown and key keeps
                            // its previous value.
                            if (StringUtils.isNotEmpty(code1)) {
                                key = jsonObject.getString("key");
                                UIHelper.showToast(RegisterActivity.this, "短信发送成功");
                            }
                        } catch (IOException e) {
                            msg = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(RegisterActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(RegisterActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * 注册
     */
    private void appRegisterV2(String key) {
        // type, enabled, phoneCode and tempType are sent as fixed values whatever the user typed,
        // while the rest come from the form and the stored key.
        JSONObject json = new JSONObject();
        json.put("phone", et_phone.getText().toString());
        json.put("smsCode", et_vcode.getText().toString());
        json.put("smsKey", key);
        json.put("type", "enabled");
        json.put("enabled", true);
        json.put("phoneCode", "86");
        json.put("tempType", "-1");
        json.put("password", et_pwd1.getText().toString());
        json.put("wxNumber", et_wx.getText().toString());
        json.put("nickname", et_name.getText().toString());
        json.put("cnname", et_name2.getText().toString());
        // The request body is raw JSON text, not form fields.
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, json.toJSONString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .appRegisterV2(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "zzzz");
                        String msg = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            msg = "请求失败,请重试!";
                            UIHelper.showToast(RegisterActivity.this, msg);
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Success is decided by the "code" field in the JSON, not by the HTTP
                            // status; for any other value the server's "message" is shown.
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(RegisterActivity.this, "注册成功");
                                // finish() follows startActivity, so going back from
                                // JoinusActivity does not return to this form.
                                startActivity(new Intent(RegisterActivity.this, JoinusActivity.class).putExtra("phone", et_phone.getText().toString()));
                                finish();
                            }
                        } catch (IOException e) {
                            msg = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(RegisterActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(RegisterActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
