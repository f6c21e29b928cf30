/*
 * Collects a phone number and a country dialing code, asks the server to send an SMS verification
 * code, and opens the code-entry screen when that succeeds. initDate loads the country list from
 * an asset into list2, builds a picker over it, and enables the send button only while the phone
 * field has text. Choosing a country rewrites the shared code field, which starts as 86; that
 * field is sent with the request and passed on in the intent. Onclick shows the loading dialog
 * before send_sms, and each callback closes it.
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

public class PhoneAty extends Base1Activity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;

    @BindView(R.id.tv_code)
    TextView tv_code;

    /**
     * Built once in initDate; the null check in Onclick covers any click that comes before then.
     */
    OptionsPickerView optionsPickerView1;
    /**
     * Each entry is the string form of one element of country.json. The picker shows these
     * strings, and the select handler reads the dialing code from the text after the first '+'.
     */
    private List<String> list2 = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("输入手机号");
        try {

            // If the asset can't be read, the exception is printed, list2 stays empty, and the
            // picker is still built with no options.
            JSONArray array = JSON.parseArray(UIHelper.toString(getAssets().open("country.json"), "utf-8"));
            for (int i = 0; i < array.size(); i++) {
                list2.add(array.get(i).toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPicker1();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabling depends only on length, so a field holding just spaces enables the
                // button; Onclick checks the text again with StringUtils before sending.
                if (s.length() > 0) {
                    btn_getcode.setEnabled(true);
                } else {
                    btn_getcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.phone_aty);
    }

    @OnClick({R.id.back, R.id.tv_pwdlogin, R.id.iv_clear, R.id.tv_code, R.id.btn_getcode})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The password-login link just finishes this screen and returns to whichever screen
            // started it.
            case R.id.tv_pwdlogin:
                finish();
                break;
            case R.id.iv_clear:
                et_phone.setText("");
                break;
            case R.id.tv_code:
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }
                break;
            case R.id.btn_getcode:
                // An empty number returns early with a toast, before the loading dialog is shown,
                // so the dialog is not left open.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(PhoneAty.this, "请输入手机号");
                    return;
                }
                LoadingDialog.getInstance(PhoneAty.this).showLoadDialog("");
                send_sms();
                break;
        }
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
            // options1 is the index into list2. For an entry such as "X+44", splitting on '+'
            // gives "44" at index 1, which is stored in code without the plus and shown in tv_code
            // as "+44".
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
                                optionsPickerView1.dismiss();
                            }
                        });
                        //确定
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData makes the picker call onOptionsSelect with the
                                // current wheel position; dismissing alone would drop the choice.
                                optionsPickerView1.returnData();
                                optionsPickerView1.dismiss();
                            }
                        });
                    }
                })

                .build();
        // Only one option level is supplied, so option2 and options3 in the listener carry no
        // meaning here.
        optionsPickerView1.setPicker(list2);
    }

    /**
     * Sends phone and phoneCode as a form map; the reply is read as raw text and parsed with
     * fastjson.
     */
    private void send_sms() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_phone.getText().toString());
        map.put("phoneCode", code);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).codes(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed first, so every path below, including the null-body
                        // return, leaves no dialog showing.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(PhoneAty.this, "请求失败,请重试!");
                            return;
                        }
                        String flag = "";
                        String msg = "";
                        String json = "";
                        try {
                            // string() consumes the body, so it is read once and only the parsed
                            // object is used afterwards.
                            json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);

                            // A non-empty "key" in the reply counts as success. The key is
                            // forwarded to VcodeAty with the phone, the code and a fixed flag of
                            // "3".
                            if (StringUtils.isNotEmpty(jsonObject.getString("key"))) {
                                flag = jsonObject.getString("key");
                                UIHelper.showToast(PhoneAty.this, "短信发送成功");
                                Intent intent = new Intent(PhoneAty.this, VcodeAty.class);
                                intent.putExtra("key", flag);
                                intent.putExtra("phone", et_phone.getText().toString());
                                intent.putExtra("code", code);
                                intent.putExtra("flag", "3");
                                startActivity(intent);
                            }else {
                                // Otherwise the server's message is kept and shown below; if that
                                // message is empty, no toast appears.
                                msg = jsonObject.getString("message");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read replaces the message with a generic server-error
                            // toast.
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PhoneAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // When the connection fails, the dialog is closed and a network error
                        // toast is shown.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PhoneAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * The default dialing code until the picker changes it; send_sms and the intent extras both
     * read it.
     */
    String code = "86";
}
