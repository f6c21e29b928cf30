/*
 * Shows the membership application form and sends it to the server. Setup fills the title and the
 * stored phone number, then asks the server for the membership price and writes it into the tv_tag
 * notice. Taps reach Onclick, where the apply button checks the required inputs, opens a loading
 * dialog and calls checkaddApply. That method posts the form as JSON with the stored userId and
 * token. The dialog is closed in each callback of that request; a 200 reply opens ApplySuccessAty
 * and closes this screen, and any other outcome shows a toast and keeps the form.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base1Activity;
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

/**
 * 申请会员
 */

public class ApplyVipAty extends Base1Activity {
    /**
     * These views are injected by the binding class from the apply_vip layout. They are null
     * before binding and after unbind, so code that touches them must run in between.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_com1)
    EditText et_com1;
    @BindView(R.id.et_good)
    EditText et_good;
    @BindView(R.id.et_pinpai)
    EditText et_pinpai;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @Override
    protected void initDate() {
        title.setText("申请");
        // The phone comes from preferences rather than an input, so the user cannot edit it here.
        // A missing key shows an empty string.
        tv_phone.setText(SharedPreferencesUtils.getString("phone",""));
        findMemberPrice();
    }

    @Override
    public void setView() {
        setContentView(R.layout.apply_vip);
    }


    //查询会员费信息
    public void findMemberPrice() {
        // The query sends type fixed to "0" and the reply is handled asynchronously. On a 200
        // code, memberPrice is spliced into the notice, so 999 yields a sentence ending in
        // 999元终身制. A null body returns without touching the view.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberPrice(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String result = null;
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    int code = jo.getIntValue("code");
                    if (code != 200) {
                        jo.getString("message");
                    }else{
                        tv_tag.setText("* 注意：只有法人/股东才有资格成为正式会员哦，正式会员价格为"+ jo.getString("memberPrice")+"元终身制。");
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick({R.id.back, R.id.ll_parent,R.id.tv_apply})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_parent:
                UIHelper.hideSoftKeyboard(this);
                break;
            case R.id.tv_apply:
                // The checks run in the order name, company, product and stop at the first empty
                // one, so each tap shows at most one toast. The et_pinpai field is never checked
                // and may be sent empty.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast(this, "请输入真实姓名");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_com1.getText().toString())) {
                    UIHelper.showToast(this, "请输入公司名");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_good.getText().toString())) {
                    UIHelper.showToast(this, "请输入产品");
                    return;
                }
                // The dialog opened here must be closed by checkaddApply's callbacks, because
                // nothing else in this class closes it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                checkaddApply();
                break;
        }
    }

    /**
     * The body is built from the current input texts plus the stored userId. The token is not in
     * the JSON; it is passed as its own argument to the service call.
     */
    private void checkaddApply() {
        JSONObject jo = new JSONObject();
        jo.put("cnname", et_name.getText().toString());
        jo.put("companyName", et_com1.getText().toString());
        jo.put("mainProduct", et_good.getText().toString());
        jo.put("brand", et_pinpai.getText().toString());
        jo.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jo.toJSONString());
        // The JSON string is wrapped with an explicit JSON media type and a UTF-8 charset, so the
        // Chinese input text is sent as UTF-8.
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).checkaddApply(route, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ApplyVipAty.this, "请求失败,请重试!");
                    return;
                }
                String result = null;
                String msg = "";
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        // Finishing after starting the success screen takes the form off the back
                        // stack, so Back from the success screen does not return here.
                        startActivity(new Intent(ApplyVipAty.this, ApplySuccessAty.class));
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body can fail even when a body exists; that case gets this fixed
                    // message instead of the server's.
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ApplyVipAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ApplyVipAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
