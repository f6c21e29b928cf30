/*
 * Lets a user who arrives with openid, nickname and avatar extras bind a phone number by
 * requesting an SMS code. On start it loads country dial codes from an asset into a picker. It
 * also asks the server whether an image captcha is needed and loads a captcha image keyed by a
 * random timestamp. The login button posts the phone, dial code, timestamp and typed captcha, and
 * a reply carrying a key opens VcodeAty with that key and the user data. When VcodeAty returns
 * with flag 1, a new captcha is loaded so the next request starts fresh.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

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

public class BindPhoneAty extends Base1Activity {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.ll_vcode)
    LinearLayout ll_vcode;
    @BindView(R.id.view_vcode)
    View view_vcode;
    @BindView(R.id.title)
    TextView title;

    /**
     * Raw country entries from country.json, in picker order; the text after '+' is used as the
     * dial code.
     */
    private List<String> list2 = new ArrayList<String>();
    /**
     * Dial code sent with the phone number; it stays 86 until the picker sets another.
     */
    String code = "86";
    OptionsPickerView optionsPickerView1;
    /**
     * Key under which the current captcha image was fetched; send_sms sends the same value so the
     * server can match the typed code to that image.
     */
    String timeStamp;
    /**
     * SMS key returned by the server and passed on to VcodeAty.
     */
    String key = "";
    String openid, nickname, headImgUrl;
    /**
     * Starts at 1, so the captcha is required, and its views keep their layout visibility until
     * isVerifyCode gets a successful reply.
     */
    int display = 1;   // 是否展示图形验证码，1展示

    @OnClick({R.id.back, R.id.btn_login, R.id.tv_code, R.id.iv_clear, R.id.iv_img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_img:
                // Tapping the image fetches a new one under a new key: the current milliseconds
                // followed by a six-digit number, since (random * 9 + 1) * 100000 truncates to
                // 100000–999999. A random value of 0.5 gives 550000.
                timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int)((Math.random() * 9 + 1) * 100000);
                GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" + timeStamp, iv_img);
                break;

            case R.id.iv_clear:
                et_phone.setText("");
                break;

            case R.id.btn_login:
                // isNotEmpty is negated, so an empty phone field stops here with a toast.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }

                // The captcha field is checked only while display is 1; otherwise its text is sent
                // as it stands, even if empty.
                if (display == 1) {
                    if (!StringUtils.isNotEmpty(et_vcode.getText().toString())) {
                        UIHelper.showToast(this, "请输入图形验证码  ");
                        return;
                    }
                }

                // The loading dialog opened here is closed by whichever send_sms callback runs.
                LoadingDialog.getInstance(this).showLoadDialog("");
                send_sms();
                break;

            case R.id.tv_code:
                // Guards against a tap before initPicker1 has built the picker.
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }
                break;

        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.bind_phone);
    }

    @Override
    protected void initDate() {
        title.setText("绑定手机号");
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headImgUrl = getIntent().getStringExtra("headImgUrl");

        // The button is enabled only while the phone field has text; the s argument holds the
        // whole current text, so its length is what counts.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {
                if (s.length() > 0) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each array element is stored in its string form; a read failure is only logged and
        // leaves the picker list empty.
        try {
            String code = UIHelper.toString(this.getAssets().open("country.json"), "utf-8");
            JSONArray array = JSON.parseArray(code);
            for (int i = 0; i < array.size(); i++) {
                list2.add(array.get(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //图形验证码
        isVerifyCode();

        // The first captcha image loads right after the visibility check is sent; the check runs
        // asynchronously, so the image loads whether or not it ends up shown.
        timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int)((Math.random() * 9 + 1) * 100000);
        GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" +
                timeStamp, iv_img);

        // Built after list2 is filled, so setPicker receives the loaded entries.
        initPicker1();
    }

    private void initPicker1() {// 弹出选择器
        // On confirm, options1 indexes list2, and the part after the first '+' becomes the dial
        // code; an entry like "Name+44" yields 44.
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                code = list2.get(options1).split("\\+")[1];
                tv_code.setText("+" + list2.get(options1).split("\\+")[1]);
            }
        })

                .setLayoutRes(R.layout.pickerview1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                        TextView tv = (TextView) v.findViewById(R.id.tv_message);
                        tv.setText("选择国家或地区");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView1.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel position to the select
                                // listener before the dialog closes; cancel only dismisses,
                                // leaving code unchanged.
                                optionsPickerView1.returnData();
                                optionsPickerView1.dismiss();
                            }
                        });
                    }
                })

                .build();
        optionsPickerView1.setPicker(list2);
    }

    private void send_sms() {

        // Request fields are the phone as typed, the dial code without '+', the captcha key and
        // the typed captcha, which may be empty when display is 0.
        JSONObject object = new JSONObject();
        object.put("phone", et_phone.getText().toString());
        object.put("phoneCode", code);
        object.put("timeStamp", timeStamp);
        object.put("verifyCode", et_vcode.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .codesV3(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        LoadingDialog.closeLoadDialog();
                        String errMsg = "";
                        // A missing body, as Retrofit gives for an error status, ends with a retry
                        // toast.
                        if (response.body() == null) {
                            UIHelper.showToast(BindPhoneAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String json = response.body().string();
                            L.e(json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            // Success is judged only by a non-empty key in the reply; any other
                            // reply just closes the dialog, with no message.
                            if (StringUtils.isNotEmpty(jsonObject.getString("key"))) {
                                key = jsonObject.getString("key");
                                UIHelper.showToast(BindPhoneAty.this, "短信发送成功");

                                Intent intent = new Intent(BindPhoneAty.this, VcodeAty.class);
                                intent.putExtra("key", key);
                                intent.putExtra("phone", et_phone.getText().toString());
                                intent.putExtra("code", code);
                                intent.putExtra("openid", openid);
                                intent.putExtra("headImgUrl", headImgUrl);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("flag", "1");
                                // Request code 1001 is matched in onActivityResult.
                                startActivityForResult(intent, 1001);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only a failure reading the body sets errMsg, so only that path shows
                            // the error toast.
                            errMsg = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(errMsg)) {
                            UIHelper.showToast(BindPhoneAty.this, errMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(BindPhoneAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Asks the server, with no parameters, whether the captcha is needed, then shows or hides its
     * input row and divider from the display field.
     */
    private void isVerifyCode() {
        Map<String, String> params = new HashMap<>();

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .isVerifyCode(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.body() == null) {
                            // Nothing else changes, so display keeps its current value.
                            LoadingDialog.closeLoadDialog();
                            return;
                        }
                        try {
                            String json = response.body().string();
                            L.e(json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            int code = jsonObject.getInteger("code");
                            // A non-200 code leaves display and the views unchanged.
                            if (code != 200) {
                                jsonObject.getString("message");
                            } else
                            {
                                // getIntValue yields 0 for a missing field, which hides the row
                                // and stops btn_login from requiring a captcha.
                                display = jsonObject.getIntValue("display");
                                if (1 == display) {
                                    ll_vcode.setVisibility(View.VISIBLE);
                                    view_vcode.setVisibility(View.VISIBLE);
                                } else {
                                    ll_vcode.setVisibility(View.GONE);
                                    view_vcode.setVisibility(View.GONE);
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with flag 1 from the 1001 request refreshes the captcha; a
        // missing flag reads as 0.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    int type = data.getIntExtra("flag", 0);
                    if (1 == type) {
                        if (1 == display) {
                            // A new key and image replace the old ones and the typed text is
                            // cleared, so the next send pairs fresh values.
                            timeStamp = Calendar.getInstance().getTimeInMillis() + "" + (int)((Math.random() * 9 + 1) * 100000);
                            GlideUtils.into("https://app.example/api-s/official-anon/createVerifyCode?key=" + timeStamp, iv_img);
                            et_vcode.setText("");
                        }
                    }
                    break;
            }
        }
    }


}
