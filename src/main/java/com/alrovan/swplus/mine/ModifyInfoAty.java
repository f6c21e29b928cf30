/*
 * Screen for editing a single text value, chosen by the "flag" extra of the starting intent.
 * initDate picks the title and a maximum length for that value and prefills the field from the
 * "name" extra. Confirming returns the typed text to the caller as a "name" result extra. For flag
 * "8" the text is first sent to the server together with the stored user id and token, and the
 * result is returned only after the server reports success. The back view closes the screen
 * without setting a result.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyInfoAty extends Base1Activity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.title)
    TextView title;
    /**
     * Copied from the intent in initDate and read again when the confirm view is clicked, to
     * decide whether the value goes to the server first.
     */
    String   flag;

    @Override
    protected void initDate() {
        // The flag extra must be present, because switching on a null String throws a
        // NullPointerException. A flag that matches no case leaves the title and length limit as
        // the layout defines them and skips prefilling.
        flag = getIntent().getStringExtra("flag");
        switch (flag) {
            case "1":
                title.setText("姓名");
                // The LengthFilter caps input at 12 characters, and replacing the filter array
                // drops any filters the layout set on this field. Prefilled text passes through
                // the same filter, so a longer name is cut to 12 characters.
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                // An empty or missing name extra leaves the field untouched.
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "2":
                // Flags "2" and "5" set no length filter, so their input is limited only by what
                // the layout itself defines.
                title.setText("微信号");
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "3":
                title.setText("真实姓名");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "4":
                title.setText("毕业院校");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "5":
                title.setText("自我介绍");
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "6":
                title.setText("公司名");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "7":
                title.setText("品牌名");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "8":
                title.setText("签名");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "9":
                title.setText("主营业务");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "10":
                title.setText("添加链接资源");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "11":
                title.setText("添加共享资源");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
            case "15":
                title.setText("联系方式");
                et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("name"))) {
                    et.setText(getIntent().getStringExtra("name"));
                }
                break;
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.modify_info);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.right_text:
                // Empty input is rejected with a toast, and the screen stays open.
                if (StringUtils.isNotEmpty(et.getText().toString())) {
                    //修改签名信息需要调用接口
                    if ("8".equals(flag)) {
                        // The loading dialog stays up until the request callback closes it, and
                        // the screen finishes only after a successful reply.
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        updateUserInfo();
                    } else {
                        // Any other flag returns at once: the caller receives RESULT_OK with the
                        // text under "name".
                        Intent intent = new Intent();
                        intent.putExtra("name", et.getText().toString());
                        setResult(RESULT_OK, intent);
                        this.finish();
                    }
                } else {
                    UIHelper.showToast(this, "请输入内容");
                }
                break;
        }
    }

    /**
     * Sends the field text as signerName with the userId kept in shared preferences, and passes
     * the stored token with the request. A missing preference value falls back to an empty string.
     */
    private void updateUserInfo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("signerName", et.getText().toString());
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateUserInfo(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        // msg stays null on success. Any branch that sets it ends with a toast
                        // instead of finishing, so the user can try again.
                        String msg = null;
                        if (response.body() != null) {
                            try {
                                // string() reads the whole body once. The reply is expected to be
                                // JSON whose code field is 200 on success, with a message field
                                // explaining any other code.
                                String body = response.body().string();
                                L.e(body);
                                JSONObject jsonObject = JSONObject.parseObject(body);
                                // The check uses the JSON code, not the HTTP status. A reply with
                                // an HTTP error status has a null body in Retrofit and takes the
                                // else branch below.
                                if (jsonObject.getInteger("code") != 200) {
                                    msg = jsonObject.getString("message");
                                } else {
                                    UIHelper.showToast(ModifyInfoAty.this, "修改成功");
                                    Intent intent = new Intent();
                                    // The text is read again when the reply arrives, so it is
                                    // whatever the field holds when the server answers.
                                    intent.putExtra("name", et.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    ModifyInfoAty.this.finish();
                                }
                            } catch (IOException e) {
                                msg = "服务器返回数据失败!";
                                e.printStackTrace();
                            }
                        } else {
                            LoadingDialog.closeLoadDialog();
                            msg = "请求失败,请重试!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(ModifyInfoAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Reached when the request could not complete, such as with no network;
                        // the dialog is closed and the screen stays open for another try.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ModifyInfoAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
