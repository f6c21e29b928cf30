/*
 * Runs the forgot-password screen. The user picks a dialing code, types a phone number and, when
 * the server asks for it, a picture captcha, then requests an SMS code. initDate loads the country
 * list, builds the picker, asks the server whether the captcha is needed and loads the first
 * captcha image. Onclick checks the input and calls send_sms, which opens VcodeAty as request 1001
 * once the server returns a key. The fields code, timeStamp and display are shared between the
 * picker, the captcha refresh paths, the captcha check and the send step.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdAty extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_vcode)
    LinearLayout ll_vcode;
    @BindView(R.id.et_vcode)
    EditText et_vcode;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.view_vcode)
    View view_vcode;

    /**
     * Built once in initPicker1; Onclick checks it for null before showing it.
     */
    OptionsPickerView optionsPickerView1;

    /**
     * Picker entries, one for each element of the country.json asset array; each entry must
     * contain a '+' followed by the dialing code.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Dialing code without the '+', sent as phoneCode and passed on to VcodeAty; it stays 86 until
     * the user picks another.
     */
    String code = "86";
    /**
     * Key of the captcha image currently shown. send_sms sends it next to the typed captcha, so it
     * is only ever replaced together with the image.
     */
    String timeStamp;
    /**
     * Set to 1 while the captcha is required. It starts at 1, so the captcha is checked until the
     * server replies, and it stays 1 if that request fails.
     */
    int display=1;

    @Override
    public void setView() {
        setContentView(R.layout.forget_aty);
    }

    @Override
    protected void initDate() {
        title.setText("找回密码");
        try {
            // If the asset cannot be read, the exception is only printed, list2 stays empty and
            // the picker has no options.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("country.json"), "utf-8"));
            for (int i = 0; i < jsonArray.size(); i++) {
                list2.add(jsonArray.get(i).toString());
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
                // Any character enables the send button; emptying the field disables it again.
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

       // Runs asynchronously, so the captcha row may be hidden after the first image below has
       // already been requested.
       isVerifyCode();
        //当前时间
        Calendar cd = Calendar.getInstance();
        //获取当前毫秒值
        long time_before = cd.getTimeInMillis();
        //创建6位随机数字
        int radom = (int) ((Math.random() * 9 + 1) * 100000);
        // The random part lies between 100000 and 999999, so it is always six digits and is
        // appended as text. For example, millis 123456 and a random value of 0.5 give
        // (0.5*9+1)*100000 = 550000, which makes the key "123456550000".
        timeStamp = "" + time_before + radom;
        String urls = "https://portal.example/api-s/official-anon/createVerifyCode?key=" + timeStamp;

        GlideUtils.into(urls, iv_img);
    }

    private void initPicker1() {
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Takes the text after the first '+', so an entry "Name+44" sets code to "44" and
                // shows "+44".
                code = list2.get(options1).split("\\+")[1];
                tv_code.setText("+" + list2.get(options1).split("\\+")[1]);

            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                final TextView sure = (TextView) v.findViewById(R.id.sure);
                final TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                tv_message.setText("选择国家或地区");

                quxiao.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        optionsPickerView1.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to onOptionsSelect above before
                        // the picker closes.
                        optionsPickerView1.returnData();
                        optionsPickerView1.dismiss();
                    }
                });
            }
        }).build();

        // Only one column is filled, so onOptionsSelect uses only its first index.
        optionsPickerView1.setPicker(list2);
    }

    /**
     * ButterKnife wires these five ids to this method through ForgetPwdAty_ViewBinding.
     */
    @OnClick({R.id.btn_getcode, R.id.back, R.id.tv_code, R.id.iv_clear, R.id.iv_img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_code:
                if (optionsPickerView1 != null) {
                    optionsPickerView1.show();
                }
                break;
            case R.id.iv_clear:
                et_phone.setText("");
                break;
            case R.id.iv_img:
                //当前时间
                Calendar cd = Calendar.getInstance();
                //获取当前毫秒值
                long time_before = cd.getTimeInMillis();
                //创建6位随机数字
                int radom = (int) ((Math.random() * 9 + 1) * 100000);
                // Same key-and-image refresh as in initDate; tapping the image replaces both
                // together.
                timeStamp = "" + time_before + radom;

                String urls = "https://portal.example/api-s/official-anon/createVerifyCode?key=" + timeStamp;

                GlideUtils.into(urls, iv_img);
                break;
            case R.id.btn_getcode:
                // The phone is checked first and the captcha only when display is 1. Either
                // failure returns before the loading dialog opens, so nothing has to be closed.
                if(!StringUtils.isNotEmpty(et_phone.getText().toString()) ){
                    UIHelper.showToast(this,"请输入手机号");
                    return;
                }
                if(display==1 && !StringUtils.isNotEmpty(et_vcode.getText().toString()) ){
                    UIHelper.showToast(this,"请输入图形验证码  ");
                    return;
                }

                // The dialog stays up until one of the callbacks in send_sms closes it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                send_sms();
                break;
        }
    }

    /**
     * Posts the phone, dialing code, captcha key and typed captcha as JSON. A non-empty key in the
     * reply opens VcodeAty; otherwise the reply's message, or a read-error text, is shown.
     */
    private void send_sms() {
        JSONObject callbackJsonObject = new JSONObject();
        callbackJsonObject.put("phone", et_phone.getText().toString());
        callbackJsonObject.put("phoneCode", code);
        callbackJsonObject.put("timeStamp", timeStamp);
        callbackJsonObject.put("verifyCode", et_vcode.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), callbackJsonObject.toJSONString());


        HttpUtil.getInstance().createReq(RetrofitService.class).codesV3(body).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed before any branch, so every response path removes the loading dialog.
                LoadingDialog.closeLoadDialog();
                if(response.body()==null){
                    UIHelper.showToast(ForgetPwdAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";

                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jObject = JSON.parseObject(result);
                    // Success is judged only by a non-empty key, not by any status code in the
                    // reply.
                    if(StringUtils.isNotEmpty(jObject.getString("key"))){

                        String key = jObject.getString("key");
                        UIHelper.showToast(ForgetPwdAty.this,"短信发送成功");

                        Intent intent = new Intent(ForgetPwdAty.this,VcodeAty.class);
                        intent.putExtra("key",key);
                        intent.putExtra("phone", et_phone.getText().toString());
                        intent.putExtra("code", code);
                        intent.putExtra("flag", "4");

                        // VcodeAty receives the key, phone, dialing code and flag 4, and its
                        // result comes back to onActivityResult as request 1001.
                        startActivityForResult(intent,1001);

                        // Returning here skips the toast at the end, so a successful send shows
                        // only its own message.
                        return;
                    }else{
                        msg = jObject.getString("message");
                    }

                 } catch (IOException e) {
                        e.printStackTrace();
                         msg = "服务器返回数据失败!";
                     }
                if(StringUtils.isNotEmpty(msg))
                UIHelper.showToast(ForgetPwdAty.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // On a network failure the dialog is closed as well, and a connection-error toast
                // is shown.
                UIHelper.showToast(ForgetPwdAty.this,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    //是否显示验证码
    private void isVerifyCode() {
        // Sends an empty parameter map; the reply decides whether the captcha row is shown.
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getInstance().createReq(RetrofitService.class).isVerifyCode(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {

                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String result = response.body().string();

                    L.e(result);
                    JSONObject jObject = JSON.parseObject(result);
                    // Only code 200 changes display; any other code leaves display and the captcha
                    // row as they were.
                    if (jObject.getInteger("code") != 200) {

                        jObject.getString("message");
                    } else {
                        // getIntValue reads a missing display as 0, which hides the captcha row
                        // and turns off the captcha check in Onclick.
                        display = jObject.getIntValue("display");
                        if(1==display){
                            ll_vcode.setVisibility(View.VISIBLE);
                            view_vcode.setVisibility(View.VISIBLE);
                        }else{
                            ll_vcode.setVisibility(View.GONE);
                            view_vcode.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failure is ignored, which leaves display at 1 and the captcha row visible.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the VcodeAty request made in send_sms.
        if(resultCode==RESULT_OK && requestCode==1001){
            //来自验证码
            int flag = data.getIntExtra("flag",0);
            // A refresh happens only for flag 1 with display at 1; any other flag leaves the key
            // and image unchanged.
            if(flag==1){
                //需要刷新图形验证码
                if(display==1){
                    //当前时间
                    Calendar cd = Calendar.getInstance();
                    //获取当前毫秒值
                    long time_before = cd.getTimeInMillis();
                    //创建6位随机数字
                    int radom = (int) ((Math.random() * 9 + 1) * 100000);
                    timeStamp = "" + time_before + radom;

                    String urls = "https://portal.example/api-s/official-anon/createVerifyCode?key=" + timeStamp;

                    GlideUtils.into(urls, iv_img);

                    // Clears the old answer, because it belonged to the image that was just
                    // replaced.
                    et_vcode.setText("");

                }
            }
        }
    }
}
