/*
 * Makes two requests in order: send_sms asks for a code and stores the returned key, then
 * passwordReset sends the phone, code, key and new password. Each button first checks its fields
 * and then shows the loading dialog. Every callback path closes the dialog before doing anything
 * else. Errors are shown as toasts, using the server's message when it gives one.
 */
package com.alrovan.swplus.login;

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
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resets the password with an SMS code. On success the phone is stored under "phone" and the
 * screen returns RESULT_OK, so LoginActivity refills its phone field.
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    /**
     * The key of the last SMS code sent; the reset sends it back with the code.
     */
    String key = "";

    @Override
    public void setView() {
        setContentView(R.layout.modify_pwd_activity);
    }

    @Override
    protected void initDate() {
        title.setText("重置密码");
    }

    @OnClick({R.id.back, R.id.tv_vcode, R.id.btn_login})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_vcode:
                // Only presence is checked here; the number's format is left to the server.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                send_sms();
                break;
            case R.id.btn_login:
                // Checks run in field order and stop at the first empty field, so only one toast
                // shows at a time.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_vcode.getText().toString())) {
                    UIHelper.showToast(this, "请输入验证码");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_pwd.getText().toString())) {
                    UIHelper.showToast(this, "请输入密码");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                passwordReset();
                break;
        }
    }

    private void send_sms() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).codes(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so the dialog is gone on every outcome, including an empty body.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(ModifyPwdActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg;
                try {
                    JSONObject object = JSON.parseObject(response.body().string());
                    // Success is judged by a non-empty key in the reply, not by a code. Without a
                    // key, the server's message is shown instead.
                    if (StringUtils.isNotEmpty(object.getString("key"))) {
                        key = object.getString("key");
                        msg = "短信发送成功";
                    } else {
                        msg = object.getString("message");
                    }
                } catch (IOException e) {
                    // string() reads the body and can throw; that case gets a fixed message.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ModifyPwdActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ModifyPwdActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void passwordReset() {
        // Read once into a final local, so the stored phone is exactly the one sent, even if the
        // field is edited while the request runs.
        final String phone = et_phone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", et_vcode.getText().toString());
        // Sends whatever key the last code request left. If no code was requested, the initial
        // value goes out.
        map.put("key", key);
        map.put("newPassword", et_pwd.getText().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).passwordReset(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(ModifyPwdActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg;
                try {
                    JSONObject object = JSON.parseObject(response.body().string());
                    // Only code 200 counts as success; any other code shows the server's message.
                    if (object.getInteger("code") == 200) {
                        msg = "密码重置成功";
                        SharedPreferencesUtils.commitString("phone", phone);
                        // setResult comes before finish so the caller receives RESULT_OK. The
                        // toast below still appears after the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        msg = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ModifyPwdActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the fields keep their text, so the user can simply retry.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ModifyPwdActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
