/*
 * Final step of the phone sign-up and password-reset flows: it takes a new password twice, checks
 * it, then sends either a registration or a reset request depending on the flag extra. Phone, code
 * and flag are read from the launching Intent in initDate, and the SMS code and key extras are
 * read again whenever a request body is built. A 200 code from either request leads to login(),
 * which stores the returned tokens and profile fields in SharedPreferences, clears the collected
 * activities and opens MainActivity. The loading dialog is shown before each network call and
 * closed at the start of its callback.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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
import retrofit2.Callback;
import retrofit2.Response;

public class SetpwdAty extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    /**
     * Allows 6 to 16 characters of digits, letters and underscore, and the two lookaheads reject
     * all-digit and all-letter input: "abc123" passes, while "123456", "abcdef" and "ab1" fail.
     */
    String regEx = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z_]{6,16}$";
    /**
     * Used as the login username and sent as the phone in both the registration and the reset
     * request.
     */
    String phone = "";
    /**
     * The Intent's "code" extra, sent as phoneCode on registration and as code on login; the SMS
     * code sent to the server comes from the separate "code1" extra.
     */
    String code = "";
    /**
     * A non-empty value selects passwordReset(); an empty or missing value selects
     * appRegisterV2().
     */
    String flag = "";//判断是注册还是忘记密码

    @Override
    protected void initDate() {
        title.setText("设置新密码");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void setView() {
        setContentView(R.layout.set_pwdaty);
    }

    /**
     * Receives clicks on the four ids wired up by SetpwdAty_ViewBinding. For btn_login the checks
     * run in order (empty, format, match), and the first failure shows a toast and returns before
     * any request is sent.
     */
    @OnClick({R.id.back, R.id.iv_clear1, R.id.iv_clear2, R.id.btn_login})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear1:
                et_pwd.setText("");
                break;
            case R.id.iv_clear2:
                et_pwd1.setText("");
                break;
            case R.id.btn_login:
                if (!StringUtils.isNotEmpty(et_pwd.getText().toString())) {
                    UIHelper.showToast(this, "请输入密码");
                    return;
                }
                if (!UIHelper.matcherValue(regEx, et_pwd.getText().toString())) {
                    UIHelper.showToast(this, "密码格式不正确,请重新输入");
                    return;
                }
                // Only the first field is checked against regEx; the second just has to equal it
                // exactly, so a mismatch with a valid first entry still stops here.
                if (!et_pwd.getText().toString().equals(et_pwd1.getText().toString())) {
                    UIHelper.showToast(this, "两次输入密码不同");
                    return;
                }
                if (StringUtils.isNotEmpty(flag)) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    passwordReset();
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appRegisterV2();
                }
                break;
        }
    }

    /**
     * Sends a JSON registration body containing the phone, SMS code and key, phoneCode, the new
     * password and a generated nickname, and on success logs the user straight in.
     */
    private void appRegisterV2() {
        JSONObject object = new JSONObject();
        object.put("phone", phone);
        object.put("type", "android");
        object.put("smsCode", getIntent().getStringExtra("code1"));
        object.put("smsKey", getIntent().getStringExtra("key"));
        object.put("enabled", true);
        object.put("phoneCode", code);
        object.put("tempType", "-1");
        object.put("password", et_pwd.getText().toString());
        // Math.random() lies in [0, 1), so the factor lies in [100000, 1000000) and the int cast
        // gives a six-digit suffix; for example 0.5 gives 5.5 * 100000 = 550000.
        object.put("nickname", "用户" + (int) ((Math.random() * 9 + 1) * 100000));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).appRegisterV2(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (SetpwdAty.this == null)
                    return;
                L.e(response.code() + "zzzz");
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SetpwdAty.this, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    // The body can be read only once; an IOException here falls through to the
                    // catch, which sets a generic message.
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // This local int shadows the code field; login() reads the field, not this
                    // value.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(SetpwdAty.this, "注册成功");
                        // The dialog is opened again because login() closes it at the start of its
                        // own callback.
                        LoadingDialog.getInstance(SetpwdAty.this).showLoadDialog("");
                        login();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                // message is set only by a non-200 reply or a read failure, so the success path
                // shows just its own toast.
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(SetpwdAty.this, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (SetpwdAty.this == null)
                    return;
                UIHelper.showToast(SetpwdAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends the phone, SMS code, key and new password as a string map to the reset endpoint, then
     * logs in with the new password on a 200 reply.
     */
    private void passwordReset() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", getIntent().getStringExtra("code1"));
        map.put("key", getIntent().getStringExtra("key"));
        map.put("newPassword", et_pwd.getText().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).passwordReset(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SetpwdAty.this, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(SetpwdAty.this, "密码重置成功");
                        LoadingDialog.getInstance(SetpwdAty.this).showLoadDialog("");
                        login();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(SetpwdAty.this, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SetpwdAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Logs in with the phone as username, the password just entered, the code field and any stored
     * token (empty string when none is saved).
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", et_pwd.getText().toString());
        map.put("code", code);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).loginV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (SetpwdAty.this == null)
                    return;
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SetpwdAty.this, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // data carries the access and refresh tokens plus a nested loginUser
                        // object with the profile fields stored below.
                        JSONObject object = jsonObject.getJSONObject("data");
                        SharedPreferencesUtils.commitString("token", object.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", object.getString("refresh_token"));

                        JSONObject json = object.getJSONObject("loginUser");

                        SharedPreferencesUtils.commitString("userId", json.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", json.getString("nickname"));
                        SharedPreferencesUtils.commitString("cnname", json.getString("cnname"));
                        // rongCloudToken, headImgUrl and points are written only when non-empty,
                        // so a previously stored value survives an empty one; the other fields are
                        // always overwritten.
                        if (StringUtils.isNotEmpty(json.getString("rongCloudToken")))
                            SharedPreferencesUtils.commitString("rongCloudToken", json.getString("rongCloudToken"));
                        // fastjson's getIntValue returns 0 when tempType is absent or null, so an
                        // int is always stored.
                        SharedPreferencesUtils.commitInt("tempType", json.getIntValue("tempType"));
                        if (StringUtils.isNotEmpty(json.getString("headImgUrl")))
                            SharedPreferencesUtils.commitString("headImgUrl", json.getString("headImgUrl"));
                        SharedPreferencesUtils.commitString("userType", json.getString("userType"));
                        SharedPreferencesUtils.commitString("cityCode", json.getString("cityCode"));
                        SharedPreferencesUtils.commitString("rongUserId", json.getString("rongUserId"));

                        L.e(json.getString("id"));
                        SharedPreferencesUtils.commitString("phone", json.getString("phone"));
                        if (StringUtils.isNotEmpty(json.getString("points")))
                            SharedPreferencesUtils.commitString("points", json.getString("points"));

                        // Clearing the collected activities before opening MainActivity keeps Back
                        // from returning to the login screens. The "reg" extra marks a new
                        // registration (no flag), which goes through the onboarding guide.
                        ActivityCollector.removeAllActivity();
                        startActivity(new Intent(SetpwdAty.this, MainActivity.class).putExtra("reg", StringUtils.isNotEmpty(flag) ? null : "1"));
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message))
                    UIHelper.showToast(SetpwdAty.this, message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (SetpwdAty.this == null)
                    return;
                UIHelper.showToast(SetpwdAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
