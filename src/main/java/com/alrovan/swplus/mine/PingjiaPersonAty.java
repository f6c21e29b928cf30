/*
 * Lets the user write a comment about another user, whose id and nickname arrive as the 'id' and
 * 'name' extras. Submitting non-empty text shows a loading dialog and posts a JSON body with the
 * stored userId, the text and the target id, along with the stored token. A code 200 reply
 * finishes with RESULT_OK and the returned comment in the 'data' extra, which makes PingjiaListAty
 * reload. Other codes, read errors and network failures close the dialog, show a toast and leave
 * the screen open for another try.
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

public class PingjiaPersonAty extends BaseActivity {

    String id;
    String name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void initDate() {

        // id is sent as toUserId; name is used only in the two headings.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        title.setText("给" + name + "的点评");
        tv_name1.setText("评价" + name);
    }

    @Override
    public void setView() {
        setContentView(R.layout.pingjiaperson_aty);
    }

    @OnClick({R.id.back, R.id.tv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv:
                // Empty input is rejected with a prompt before any dialog appears, so no request
                // is sent.
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast("请输入内容");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                userByUsercomment();
                break;
        }
    }

    /**
     * The token goes as a separate argument to the RetrofitService call, while the ids and the
     * text go in a UTF-8 JSON body.
     */
    public void userByUsercomment() {

        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("content", et.getText().toString());
        json.put("toUserId", id);
        L.e(json.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        RetrofitService call = HttpUtil.getInstance().createReq(RetrofitService.class);
        call.userByUsercomment(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first on every response, including the null-body case,
                // which returns without a toast.
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "zzz");
                if (response.body() == null) return;
                String error = "";
                try {
                    String reString = response.body().string();
                    L.e(reString);
                    JSONObject json = JSON.parseObject(reString);

                    if (json.getInteger("code") == 200) {
                        UIHelper.showToast("评价成功");

                        // PingjiaListAty reads only the result code; the 'data' extra carries the
                        // server's comment field as a string.
                        Intent intent = new Intent();
                        intent.putExtra("data", json.getString("comment"));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        error = json.getString("message");

                } catch (IOException e) {
                    // A failed body read keeps the screen open and shows a fixed read-failure
                    // message.
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error))
                    UIHelper.showToast(PingjiaPersonAty.this, error);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also closes the dialog before showing its toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PingjiaPersonAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
