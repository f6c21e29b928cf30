/*
 * Lets the user ask for a refund on an activity order. initDate sets the title and shows the
 * amount from the "money" extra; tapping btn validates the typed reason, shows a loading dialog
 * and calls activityOrderRefund, which posts the order id, the reason and the stored user id as
 * JSON. On a 200 reply it confirms with a toast and closes the screen; any other outcome leaves
 * the screen open with an error toast.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.Button;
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
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动退款
 */

public class HdtkAty extends BaseActivity {

    @Override
    protected void initDate() {
        title.setText("申请退款");
        // The amount is displayed exactly as passed by the caller; nothing here formats or checks
        // it.
        tv_money.setText(getIntent().getStringExtra("money"));
    }

    @Override
    public void setView() {
        setContentView(R.layout.hdtk_aty);
    }


    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Rejects an empty reason first, so the length check below only sees non-empty
                // text.
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast("请输入退款说明");
                    return;
                }
                // Counts UTF-16 characters, so a 9-character reason is refused and a 10-character
                // one goes through.
                if (et.getText().toString().length() < 10) {
                    UIHelper.showToast("退款说明不少于10个字");
                    return;
                }
                // Shown only after both checks pass; every branch of the request callback closes
                // it again.
                LoadingDialog.getInstance(this).showLoadDialog("");
                activityOrderRefund();
                break;
        }

    }

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.title)
    TextView title;


    /**
     * The order id comes from the "id" extra and the user id from SharedPreferences, so a missing
     * value is sent as null or as the stored default.
     */
    private void activityOrderRefund() {
        JSONObject json = new JSONObject();
        json.put("orderId", getIntent().getStringExtra("id"));
        json.put("reason", et.getText().toString());
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(json.toJSONString());
        // The JSON text is sent as the raw request body, with the access token passed as a
        // separate argument to the service call.
        RequestBody paymentCallBack = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).activityOrderRefund(paymentCallBack, SharedPreferencesUtils.getString("token", "")).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                } else {
                    try {
                        String json = response.body().string();
                        L.e(json);
                        String errorMessage = "";
                        JSONObject obj = JSON.parseObject(json);
                        int code = obj.getInteger("code");
                        if (code != 200) {
                            errorMessage = obj.getString("message");
                        } else {
                            // Only this branch finishes the activity; error codes and failures
                            // keep the typed reason so the user can resend.
                            UIHelper.showToast("退款申请已提交，请耐心等待!");
                            finish();
                        }
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            UIHelper.showToast(errorMessage);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        UIHelper.showToast("服务器返回数据失败!");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HdtkAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @BindView(R.id.et)
    EditText et;


    @BindView(R.id.tv_money)
    TextView tv_money;

}
