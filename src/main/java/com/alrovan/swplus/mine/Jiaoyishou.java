/*
 * Shows the order passed in as the JSON string extra "res" and lets the user choose tv_manyi or
 * tv_bumanyi and write a comment before saving. initDate parses that JSON once into jsonObject1,
 * which checkReceive later reads for the order id. The two choice buttons set commentStatus and
 * swap their icons. Saving is refused until a choice is made; otherwise a loading dialog opens and
 * checkReceive posts a JSON body together with the stored token. On code 200 the screen returns
 * RESULT_OK and closes; any other outcome shows a toast and stays open.
 */
package com.alrovan.swplus.mine;

import android.view.View;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:确认收货
 */

public class Jiaoyishou extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_bumanyi)
    TextView tv_bumanyi;
    @BindView(R.id.tv_manyi)
    TextView tv_manyi;
    /**
     * Parsed from the "res" extra in initDate; checkReceive reads goodsOrderId from it, so
     * initDate must have run first.
     */
    JSONObject jsonObject1;
    String res;
    /**
     * -1 means no choice yet, 1 is set by tv_manyi and 0 by tv_bumanyi; only -1 blocks saving.
     */
    int commentStatus=-1;


    @Override
    //设置布局文件
    public void setView() {
        setContentView(R.layout.jiaoyi_shou);

    }

    @Override
    //控件初始化,可在这个方法中设置控件状态等操作.
    protected void initDate() {
        title.setText("确认收货");
        // The caller must supply "res" as a JSON object string with the keys read below.
        res=getIntent().getStringExtra("res");
        jsonObject1= JSON.parseObject(res);
        tv_order.setText(jsonObject1.getString("goodsOrderNumber"));
        tv_1.setText(jsonObject1.getString("sellNickname"));
        tv_2.setText(jsonObject1.getString("categoryLabel"));
        tv_3.setText(jsonObject1.getString("goodsName"));

    }

    @OnClick({R.id.back, R.id.tv_manyi,R.id.tv_bumanyi,R.id.tv_baocun})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_manyi:
                commentStatus=1;
                // The chosen button gets its plain icon and the other gets the "1" variant; the
                // drawable is placed above the text.
                tv_manyi.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.manyi, 0, 0);
                tv_bumanyi.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bumanyi1, 0, 0);
                break;
            case R.id.tv_bumanyi:
                commentStatus=0;
                tv_manyi.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.manyi1, 0, 0);
                tv_bumanyi.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bumanyi, 0, 0);


                break;
            case R.id.tv_baocun:
                // Guards the request so an unset -1 status is never sent.
                if(commentStatus==-1){
                    UIHelper.showToast(Jiaoyishou.this,"请选择评价");
                    return;
                }
                // The dialog opened here is closed in both the success and the failure callback.
                LoadingDialog.getInstance(Jiaoyishou.this).showLoadDialog("");
                checkReceive();

                break;
        }
    }
    private void checkReceive() {
        JSONObject jsonObject = new JSONObject();
        // The order is identified by goodsOrderId from the passed JSON, sent under the key "id".
        jsonObject.put("id", jsonObject1.getString("goodsOrderId"));
        jsonObject.put("commentDesc",et_content.getText().toString());
        // Sent as a string, for example "1" after tapping tv_manyi.
        jsonObject.put("commentStatus", ""+commentStatus);
        jsonObject.put("userId1",SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        // The body is the JSON text with an explicit UTF-8 JSON content type.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The stored token is passed as its own argument to checkReceive rather than inside the
        // JSON body.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .checkReceive(body,  SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        L.e(response.code());
                        String string = "";
                        // Retrofit leaves body null for non-2xx HTTP responses, so this branch
                        // covers server errors as well as empty replies.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Jiaoyishou.this, "请求失败,请重试!");
                            return;
                        }
                        // string carries the message to toast at the end; success empties it so
                        // only the success toast appears.
                        try {
                            string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);
                            if (jsonObject.getInteger("code") != 200) {
                                string = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(Jiaoyishou.this, "确认成功");

                                // The result is set before finish so the calling screen receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                Jiaoyishou.this.finish();
                                string = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed, so a fixed message replaces whatever was
                            // read.
                            string = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(string)) {
                            UIHelper.showToast(Jiaoyishou.this, string);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure also closes the dialog, and the screen stays open so
                        // the user can retry.
                        LoadingDialog.closeLoadDialog();

                        UIHelper.showToast(Jiaoyishou.this, "无法连接服务器,请检查网络连接!");

                    }
                });
    }
}
