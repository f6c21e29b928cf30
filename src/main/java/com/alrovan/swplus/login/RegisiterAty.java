/*
 * Shows a phone-number entry screen with a country-code picker and asks the server to send a
 * verification SMS. initDate loads country entries from an asset into list2 and builds the picker
 * over them. It also enables the register button only while the phone field has text. Choosing a
 * picker entry rewrites code. Tapping the register button shows a loading dialog and calls
 * send_sms, which posts the phone number and code. When the reply carries a key, send_sms opens
 * VcodeAty with the key, phone, code and flag "2".
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.L;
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

public class RegisiterAty extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.btn_zhuce)
    Button btn_zhuce;

    /**
     * Country entries, one string per JSON array element, in asset order. Picker index i maps to
     * list2.get(i). The list stays empty if the asset cannot be read.
     */
    private List<String> list2 = new ArrayList<>();

    /**
     * Dialing code without the plus sign, sent as phoneCode and passed on to VcodeAty. It stays 86
     * until a picker choice replaces it.
     */
    String code = "86";

    @Override
    protected void initDate() {
        title.setText("输入手机号");
        try {
            // Reads the whole asset as UTF-8 text and parses it as one JSON array. Each element is
            // turned back into a string with toString so the picker can show it.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("country.json"), "utf-8"));

            for (int i = 0; i < jsonArray.size(); i++) {
                list2.add(jsonArray.get(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Must come after the loading loop, because setPicker receives list2 as it is filled at
        // this point.
        initPicker1();

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The register button is enabled exactly while the field holds at least one
                // character, so deleting the last digit disables it again.
                if (s.length() > 0) {
                    btn_zhuce.setEnabled(true);
                } else {
                    btn_zhuce.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.register_aty1);

    }




    /**
     * Null until initPicker1 runs; Onclick checks for this before showing it.
     */
    OptionsPickerView optionsPickerView1;
    private void initPicker1() {

        // The select listener runs on returnData, with options1 as the index into list2.
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                code = list2.get(options1).split("\\+")[1];
                // Takes the text after the first plus sign of the chosen entry. For example,
                // "Country+44" splits into ["Country", "44"], so code becomes "44" and the label
                // shows "+44". An entry without a plus sign has no index 1 and throws here.
                tv_code.setText("+" + list2.get(options1).split("\\+")[1]);
            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The quxiao view only closes the picker and leaves code unchanged. The
                        // sure view calls returnData first, which runs the select listener, and
                        // then closes.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.sure);
                        TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择国家或地区");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsPickerView1.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView1.returnData();
                                optionsPickerView1.dismiss();
                            }
                        });
                    }
                })
                .build();

        optionsPickerView1.setPicker(list2);//条件选择器初始化
    }


    /**
     * All five ids reach this one handler through the binding's listeners, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.back, R.id.tv_xieyi, R.id.iv_clear, R.id.btn_zhuce, R.id.tv_code})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://app.example/page/policy.html"));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                et_phone.setText("");
                break;
            case R.id.btn_zhuce:

                // Stops with a toast when the phone field is empty, before the loading dialog
                // opens, so no dialog is left waiting for a close.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入手机号");
                    return;
                }
                // Opened here and closed in both onResponse and onFailure of send_sms.
                LoadingDialog.getInstance(this).showLoadDialog("");
                send_sms();


                break;
            case R.id.tv_code:
                // Covers a tap that arrives before initPicker1 has built the picker.
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }


                break;
        }
    }

    /**
     * Sends the raw field text and the current code as a map. The call is asynchronous, and
     * Retrofit on Android delivers its callbacks on the main thread, so they may touch views
     * directly.
     */
    private void send_sms() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        map.put("phoneCode", code);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).codes(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body null for non-2xx replies, so this branch only sees
                // successful HTTP responses.
                if (response.body() != null) {
                    try {
                        // string() consumes the body, so it is read once and the result reused.
                        String  str = response.body().string();
                        L.e(str);
                        String msg = "";
                        JSONObject jsonObject = JSON.parseObject(str);
                        // A non-empty key is the success signal. Otherwise the server's message
                        // field is shown, and nothing is shown if that is empty too.
                        if(StringUtils.isNotEmpty(jsonObject.getString("key"))) {
                            String key = jsonObject.getString("key");


                            UIHelper.showToast(RegisiterAty.this, "短信发送成功");

                            Intent intent = new Intent(RegisiterAty.this, VcodeAty.class);
                            intent.putExtra("key", key);
                            // The phone is read from the field again at reply time, so an edit
                            // made while the request was pending is what VcodeAty receives.
                            intent.putExtra("phone", et_phone.getText().toString());
                            intent.putExtra("code", code);
                            intent.putExtra("flag", "2");
                            startActivity(intent);
                        }else {
                            msg = jsonObject.getString("message");
                        }
                        if(StringUtils.isNotEmpty(msg)){
                            UIHelper.showToast(RegisiterAty.this,msg);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        UIHelper.showToast(RegisiterAty.this, "服务器返回数据失败!");
                    }
                } else {
                    UIHelper.showToast(RegisiterAty.this, "请求失败,请重试!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures end here; the dialog is closed first, as in
                // onResponse.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(RegisiterAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
