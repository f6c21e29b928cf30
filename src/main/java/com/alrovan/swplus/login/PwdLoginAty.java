/*
 * Logs a user in with phone number, country code and password, then stores the returned session
 * and profile in SharedPreferences and restarts at MainActivity. initDate prefills phone and code
 * from intent extras, loads the country list from assets, and builds the same single-level picker
 * as the SMS screen. Onclick checks both fields, shows the loading dialog and calls login. The
 * callback closes the dialog, and on code 200 it clears every tracked activity before opening the
 * main screen. The code field starts as 86 and is replaced by an intent extra or a picker choice.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdLoginAty extends Base1Activity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    OptionsPickerView optionsPickerView1;

    private List<String> list2 = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("密码登录");
        // Extras let a caller prefill the form; the code extra is stored without a plus and shown
        // with one.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("phone"))) {
            et_phone.setText(getIntent().getStringExtra("phone"));
        }
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("code"))) {
            tv_code.setText("+" + getIntent().getStringExtra("code"));
            code = getIntent().getStringExtra("code");
        }
        try {


            // If the asset can't be read, list2 stays empty and the picker is still built.
            JSONArray array = JSON.parseArray(UIHelper.toString(getAssets().open("country.json"), "utf-8"));
            for (int i = 0; i < array.size(); i++) {
                list2.add(array.get(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPicker1();
    }

    /**
     * 自定义控件
     */
    private void initPicker1() {
        /**
         *  1.pickerview的自定义布局使用需要用到官方提供的接口 CustomListener()。
         *    它是一个监听，他的其中一个方法 customLayout(View v)，用来获得自定义布局与控件监听的View。
         *    无论是布局还是监听都将在这个方法内完成。
         *  2. option1,option2,option3是选项一、选项二、选项三滑轮滑动到的位置。
         */
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                code = list2.get(options1).split("\\+")[1];
                tv_code.setText("+" + list2.get(options1).split("\\+")[1]);

            }
        })

                .setLayoutRes(R.layout.pickerview1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView quxiao = v.findViewById(R.id.quxiao);

                        final TextView sure = v.findViewById(R.id.sure);
                        TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择国家或地区");
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the picker; code and tv_code keep their
                                // current values.
                                optionsPickerView1.dismiss();
                            }
                        });
                        //确定
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect; without it, confirm would only
                                // close the picker.
                                optionsPickerView1.returnData();
                                optionsPickerView1.dismiss();
                            }
                        });
                    }
                })

                .build();
        // The picker has a single level, so only options1 means anything in the listener.
        optionsPickerView1.setPicker(list2);
    }

    @Override
    public void setView() {
        setContentView(R.layout.pwd_login);
    }

    @OnClick({R.id.back, R.id.btn_login, R.id.iv_clear1, R.id.iv_clear2, R.id.tv_code, R.id.tv_forget, R.id.tv_getcode})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear1:
                et_phone.setText("");
                break;
            case R.id.iv_clear2:
                et_pwd.setText("");
                break;
            case R.id.tv_forget:
                // The forgot-password and SMS-login links open new screens without finishing this
                // one, so pressing back returns here.
                Intent intent = new Intent(PwdLoginAty.this, ForgetPwdAty.class);
                startActivity(intent);
                break;
            case R.id.tv_code:
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }
                break;
            case R.id.tv_getcode:
                Intent intent1 = new Intent(PwdLoginAty.this, PhoneAty.class);
                startActivity(intent1);
                break;
            case R.id.btn_login:
                // Checks the phone and then the password. The first empty field shows its toast
                // and returns, and the loading dialog is never shown.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(PwdLoginAty.this, "请输入手机号");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_pwd.getText().toString())) {
                    UIHelper.showToast(PwdLoginAty.this, "请输入密码");
                    return;
                }
                LoadingDialog.getInstance(PwdLoginAty.this).showLoadDialog("");
                login();
                break;
        }
    }

    /**
     * Sends username, password, dialing code and the stored token as a form map to loginV2; when
     * no token is stored, an empty string is sent.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("username", et_phone.getText().toString());
        map.put("password", et_pwd.getText().toString());
        map.put("code", code);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // only the keys are logged; the values hold the password and token
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).loginV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed at the top, so no return path below leaves it open.
                        LoadingDialog.closeLoadDialog();
                        if (PwdLoginAty.this == null) {
                            return;
                        }
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(PwdLoginAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        String json = "";
                        try {
                            // The body can be read only once; its text is parsed into jsonObject.
                            json = response.body().string();
                            JSONObject jsonObject = JSON.parseObject(json);

                            // A code of 200 means success: data carries the tokens, and
                            // data.loginUser carries the profile fields copied below.
                            if (jsonObject.getInteger("code") == 200) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // The saved "token" is the value that login() reads back as
                                // access_token on a later attempt.
                                SharedPreferencesUtils.commitString("token", object.getString("access_token"));
                                SharedPreferencesUtils.commitString("refresh_token", object.getString("refresh_token"));
                                JSONObject object1 = object.getJSONObject("loginUser");
                                SharedPreferencesUtils.commitString("userId", object1.getString("id"));
                                SharedPreferencesUtils.commitString("nickname", object1.getString("nickname"));
                                SharedPreferencesUtils.commitString("cnname", object1.getString("cnname"));
                                // rongCloudToken and headImgUrl are written only when non-empty,
                                // so if either is missing the earlier stored value stays. The
                                // other fields are written every time.
                                if (StringUtils.isNotEmpty(object1.getString("rongCloudToken"))) {
                                    SharedPreferencesUtils.commitString("rongCloudToken", object1.getString("rongCloudToken"));
                                }
                                // fastjson's getIntValue gives 0 when tempType is missing, so 0 is
                                // stored in that case.
                                SharedPreferencesUtils.commitInt("tempType", object1.getIntValue("tempType"));
                                if (StringUtils.isNotEmpty(object1.getString("headImgUrl"))) {
                                    SharedPreferencesUtils.commitString("headImgUrl", object1.getString("headImgUrl"));
                                }
                                SharedPreferencesUtils.commitString("userType", object1.getString("userType"));
                                SharedPreferencesUtils.commitString("cityCode", object1.getString("cityCode"));
                                SharedPreferencesUtils.commitString("rongUserId", object1.getString("rongUserId"));
                                SharedPreferencesUtils.commitString("points", object1.getString("points"));
                                L.e(object1.getString("id"));
                                SharedPreferencesUtils.commitString("phone", object1.getString("phone"));
                                // Clears every activity tracked by ActivityCollector, so back from
                                // MainActivity doesn't lead into the login screens; this activity
                                // is also finished explicitly.
                                ActivityCollector.removeAllActivity();
                                startActivity(new Intent(PwdLoginAty.this, MainActivity.class));
                                finish();
                            } else {
                                // Any other code shows the server's message; nothing is shown if
                                // that message is empty.
                                msg = jsonObject.getString("message");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read of the body shows a generic server-error toast
                            // instead.
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PwdLoginAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // When the connection fails, the dialog is closed and a network error
                        // toast is shown.
                        LoadingDialog.closeLoadDialog();
                        if (PwdLoginAty.this == null) {
                            return;
                        }
                        UIHelper.showToast(PwdLoginAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * The default dialing code, replaced by the code extra or a picker choice and sent as "code"
     * in login().
     */
    String code = "86";
}
