/*
 * Runs the login screen with three routes: password login, SMS-code login gated by an optional
 * image captcha, and WeChat authorization. The right_text label names the mode the user can switch
 * to, so Onclick reads its text to decide whether btn_login calls login() with credentials or
 * send_sms() to request a code. The captcha key timeStamp is made locally, put into the captcha
 * image URL and later sent with the SMS request, so both must use the same value. A successful
 * login stores tokens and profile fields in shared preferences, closes every tracked activity and
 * opens MainActivity, while a sent SMS hands off to VcodeAty, whose result can refresh the
 * captcha.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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
 * 选择登录方式
 */

public class LoginSelectAty extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.view_pwd)
    View view_pwd;
    @BindView(R.id.view_vcode)
    View view_vcode;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.ll_vcode)
    LinearLayout ll_vcode;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Built once in initPicker1 and opened from the tv_code click; its option indexes line up with
     * the entries of list2.
     */
    OptionsPickerView optionsPickerView1;
    /**
     * Raw country entries read from country.json in file order; a picker index picks the entry at
     * that same index.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Calling code without the leading plus sign, changed only by the picker; sent as "code" by
     * login() and as "phoneCode" by send_sms(), and passed on to VcodeAty.
     */
    String code = "86";
    /**
     * Captcha switch: 1 means the captcha row is shown and required for SMS requests, and any
     * other value hides it. It starts at 1, so the captcha is required until the isVerifyCode
     * reply says otherwise.
     */
    int display = 1;
    /**
     * Captcha key: epoch milliseconds followed by a six-digit random number. It names the image
     * the user reads and is sent back unchanged by send_sms().
     */
    String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        // Registered so that ActivityCollector.removeAllActivity() after a successful login also
        // closes this screen; onDestroy unregisters it.
        ActivityCollector.addActivity(this, getClass());
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        // initDate runs after bind because it writes to the bound views.
        setView();
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        initDate();
    }

    /**
     * Sets up the starting state, which is SMS-code mode: the label offers password login instead,
     * and the password row keeps its layout default.
     */
    protected void initDate() {
        right_text.setText("密码登录");
        try {
            // Each array element is stored as its string form. If the asset can't be read, the
            // exception is only printed, list2 stays empty and the picker opens with no options.
            JSONArray resultArr = JSON.parseArray(UIHelper.toString(getAssets().open("country.json"), "utf-8"));
            for (int i = 0; i < resultArr.size(); i++) {
                list2.add(resultArr.get(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must run after list2 is filled, because setPicker is handed the list at build time.
        initPicker1();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only while the phone field holds text. Clearing the
                // field with iv_clear1 also passes through here and disables the button.
                if (StringUtils.isNotEmpty(s.toString())) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Asynchronous call; the captcha row stays visible with display at 1 until the reply
        // arrives.
        isVerifyCode();
        // Example: with a millisecond value M and a random factor of 4.56789, (4.56789 + 0) *
        // 100000 gives 456789, so the key is M followed by "456789". The range (1..10) * 100000
        // cast to int always yields six digits, from 100000 to 999999.
        timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int) ((Math.random() * 9 + 1) * 100000);
        GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" + timeStamp, iv_img);
    }

    public void setView() {
        setContentView(R.layout.login_select_aty);
    }

    private void initPicker1() {
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Takes the text after the first '+' up to any next '+', so every entry must
                // contain a '+'. Example: an entry "Name+44" sets code to "44" and shows "+44".
                code = list2.get(options1).split("\\+")[1];
                tv_code.setText("+" + list2.get(options1).split("\\+")[1]);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择国家或地区");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView1.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the wheel's current selection to onOptionsSelect
                        // above, so code is updated before the picker closes; cancel only
                        // dismisses and leaves code unchanged.
                        optionsPickerView1.returnData();
                        optionsPickerView1.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerView1.setPicker(list2);
    }

    @OnClick({R.id.right_text, R.id.tv_code, R.id.iv_clear1, R.id.iv_clear2, R.id.back, R.id.btn_login, R.id.tv_forget, R.id.tv_xieyi, R.id.tv_yinsi, R.id.iv_wx, R.id.iv_img})
    public void Onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_wx://微信授权
                // Asks the share API to run authorization when fetching user info, so the call
                // below both authorizes and returns profile data.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        L.e("temp", "12333333333333");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Joins every returned key/value pair into one string, which is used only
                        // for logging.
                        String info = "";
                        for (String key : data.keySet()) {
                            info = info + key + " : " + data.get(key) + "\n";
                        }
                        L.e("temp", info + "123");
                        // The loading dialog opened here is closed by either wxLogin callback. The
                        // platform keys openid, name and profile_image_url are passed on as
                        // openid, nickname and headImgUrl.
                        LoadingDialog.getInstance(LoginSelectAty.this).showLoadDialog("");
                        wxLogin(data.get("openid"), data.get("name"), data.get("profile_image_url"));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        UIHelper.showToast(LoginSelectAty.this, "微信登录出现错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                        UIHelper.showToast(LoginSelectAty.this, "您取消了登录");
                    }
                });
                break;
            case R.id.iv_img:
                // Makes a new key and image on each tap. The old image no longer matches the key
                // that send_sms() will send, so the user has to type the newly shown code.
                timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int) ((Math.random() * 9 + 1) * 100000);
                GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" + timeStamp, iv_img);

                break;
            case R.id.tv_code:
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The label currently offers code login, so the screen is in password mode; the
                // branch switches to SMS mode and the label then offers password login.
                if ("验证码登录".equals(right_text.getText().toString())) {
                    right_text.setText("密码登录");
                    tv_title.setText("手机号码");
                    btn_login.setText("获取验证码");
                    ll_pwd.setVisibility(View.GONE);
                    view_pwd.setVisibility(View.GONE);
                    tv_forget.setVisibility(View.GONE);
                    // The captcha row comes back only when the server asked for it. Switching to
                    // password mode in the else branch always hides it.
                    if (display == 1) {
                        ll_vcode.setVisibility(View.VISIBLE);
                        view_vcode.setVisibility(View.VISIBLE);
                    }
                } else {
                    right_text.setText("验证码登录");
                    tv_title.setText("密码登录");
                    btn_login.setText("登录");
                    ll_pwd.setVisibility(View.VISIBLE);
                    view_pwd.setVisibility(View.VISIBLE);
                    tv_forget.setVisibility(View.VISIBLE);
                    ll_vcode.setVisibility(View.GONE);
                    view_vcode.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_clear1:
                // Clearing the text fires the phone TextWatcher, which disables btn_login.
                et_phone.setText("");
                break;
            case R.id.iv_clear2:
                et_pwd.setText("");
                break;
            case R.id.btn_login:

                // The label offering code login means password mode. Phone and password are
                // checked only for being non-empty before login() is sent.
                if ("验证码登录".equals(right_text.getText().toString())) {
                    if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                        UIHelper.showToast(LoginSelectAty.this, "请输入手机号");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_pwd.getText().toString())) {
                        UIHelper.showToast(LoginSelectAty.this, "请输入密码");
                        return;
                    }
                    LoadingDialog.getInstance(LoginSelectAty.this).showLoadDialog("");
                    login();
                } else {
                    if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                        UIHelper.showToast(LoginSelectAty.this, "请输入手机号");
                        return;
                    }
                    // The captcha entry is checked only when display is 1; otherwise the field's
                    // text, even if empty, is still sent as verifyCode.
                    if (display == 1) {
                        if (!StringUtils.isNotEmpty(et_vcode.getText().toString())) {
                            UIHelper.showToast(LoginSelectAty.this, "请输入图形验证码");
                            return;
                        }
                    }
                    // The dialog opened here is closed in every send_sms callback.
                    LoadingDialog.getInstance(LoginSelectAty.this).showLoadDialog("");
                    send_sms();
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(LoginSelectAty.this, ForgetPwdAty.class));
                break;
            case R.id.tv_xieyi:
                intent = new Intent(LoginSelectAty.this, WebActivity.class)
                        .putExtra("url", "https://app.example/hls/www/hdStatic/page/policy.html");
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                intent = new Intent(LoginSelectAty.this, WebActivity.class)
                        .putExtra("url", "https://app.example/hls/www/hdStatic/page/privacy.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API can finish handling the WeChat authorization result it
        // started; this runs before and apart from the resultCode check below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1001 is the request code send_sms() uses to start VcodeAty.
                case 1001:
                    // A returned flag of 1 triggers a new captcha key and image and clears the
                    // typed entry, so the next SMS request can't reuse the old key.
                    if (data.getIntExtra("flag", 0) == 1) {
                        if (display == 1) {
                            timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int) ((Math.random() * 9 + 1) * 100000);
                            GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" + timeStamp, iv_img);
                            et_vcode.setText("");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 微信登录
     */
    private void wxLogin(String openid, String nickname, String headImgUrl) {
        // The keys openid, nickname and headImgUrl carry the WeChat profile values to the server.
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("headImgUrl", headImgUrl);
        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).wxLogin(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first so that every response path, including parse
                // failures, dismisses it.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LoginSelectAty.this, "请求失败,请重试!");
                    return;
                }
                String result = null;
                try {
                    String res = response.body().string();
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject data = object.getJSONObject("data");
                            // Success stores both tokens, then the user fields. rongCloudToken and
                            // headImgUrl are written only when non-empty, so any earlier stored
                            // values for those keys stay.
                            SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                            SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));
                            JSONObject loginUser = data.getJSONObject("loginUser");
                            SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                            SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));
                            if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken")))
                                SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                            if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl")))
                                SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                            SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                            SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                            SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                            SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                            L.e(loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("phone", loginUser.getString("phone"));
                            // Closes every tracked activity, this one included, before
                            // MainActivity starts; finish() also ends this screen.
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(LoginSelectAty.this, MainActivity.class));
                            finish();
                            break;
                        // A 400 reply sends the user to BindPhoneAty with the same WeChat openid,
                        // nickname and avatar URL so they can be linked to a phone number.
                        case 400:
                            startActivity(new Intent(LoginSelectAty.this, BindPhoneAty.class).putExtra("openid", openid)
                                    .putExtra("nickname", nickname).putExtra("headImgUrl", headImgUrl));
                            break;
                        default:
                            // Any other code shows the server's message; if that message is empty,
                            // no toast is shown.
                            result = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Covers failure to read the body; result then carries a generic error message
                    // to the toast below.
                    result = "服务器返回数据失败!";
                }
                // The 200 and 400 paths leave result null, so they show no toast.
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(LoginSelectAty.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LoginSelectAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Sends phone and password together with the picked calling code and any token already
        // stored, or "" when none is stored.
        Map<String, String> map = new HashMap<>();
        map.put("username", et_phone.getText().toString());
        map.put("password", et_pwd.getText().toString());
        map.put("code", code);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).loginV2(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (LoginSelectAty.this == null) return;
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LoginSelectAty.this, "请求失败,请重试!");
                    return;
                }
                String result = null;
                try {
                    String res = response.body().string();
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject data = object.getJSONObject("data");
                            // Stores the same fields as wxLogin and also "points". Unlike wxLogin,
                            // this method has no 400 branch, so every code other than 200 shows
                            // the server message.
                            SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                            SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));
                            JSONObject loginUser = data.getJSONObject("loginUser");
                            SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                            SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));
                            if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken")))
                                SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                            SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                            if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl")))
                                SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                            SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                            SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                            SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                            SharedPreferencesUtils.commitString("points", loginUser.getString("points"));
                            L.e(loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("phone", loginUser.getString("phone"));
                            // Closes every tracked activity and opens MainActivity; finish() also
                            // ends this screen.
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(LoginSelectAty.this, MainActivity.class));
                            finish();
                            break;
                        default:
                            result = object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(LoginSelectAty.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (LoginSelectAty.this == null) return;
                UIHelper.showToast(LoginSelectAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 发送验证码
     */
    private void send_sms() {
        // JSON body for the SMS request. timeStamp must be the key of the captcha image the user
        // typed from, or the verifyCode won't match it.
        JSONObject object = new JSONObject();
        object.put("phone", et_phone.getText().toString());
        object.put("phoneCode", code);
        object.put("timeStamp", timeStamp);
        object.put("verifyCode", et_vcode.getText().toString());
        L.e("---" + object.toJSONString());
        // Sent as a raw JSON body, not as form fields like login() and wxLogin().
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).codesV3(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    L.e(response.code()+"zzzzz");
                    UIHelper.showToast(LoginSelectAty.this, "请求失败,请重试!");
                    return;
                }
                String result = null;
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    // Success is judged by a non-empty "key" field, not by a code field. The key
                    // is handed to VcodeAty for the code-entry step.
                    if (StringUtils.isNotEmpty(object.getString("key"))) {
                        String key = object.getString("key");
                        UIHelper.showToast(LoginSelectAty.this, "短信发送成功");
                        Intent intent = new Intent(LoginSelectAty.this, VcodeAty.class);
                        intent.putExtra("key", key);
                        intent.putExtra("phone", et_phone.getText().toString());
                        intent.putExtra("code", code);
                        // Starts VcodeAty with request code 1001, whose result onActivityResult
                        // checks to decide whether to refresh the captcha.
                        intent.putExtra("flag", "3");
                        startActivityForResult(intent, 1001);
                    } else {
                        result = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }
                // On success result stays null, so only the "sent" toast above is shown.
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(LoginSelectAty.this, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LoginSelectAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * Asks the server whether the captcha is required and shows or hides its row to match; the
     * request carries an empty parameter map.
     */
    private void isVerifyCode() {
        HashMap<String, String> map = new HashMap<>();
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).isVerifyCode(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (LoginSelectAty.this == null) return;
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");
                    switch (code) {
                        case 200:
                            // fastjson's getIntValue reads a missing "display" field as 0, which
                            // hides the captcha row.
                            display = object.getIntValue("display");
                            if (1 == display) {
                                ll_vcode.setVisibility(View.VISIBLE);
                                view_vcode.setVisibility(View.VISIBLE);
                            } else {
                                ll_vcode.setVisibility(View.GONE);
                                view_vcode.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            // For codes other than 200, display keeps its current value.
                            object.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored, leaving display at 1, so the captcha stays visible and
            // required.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
