/*
 * Lets the user write a reply to the question passed as the intent's "id" and send it to
 * "toUserId". A live counter shows the typed length out of 1000. The send button rejects empty
 * text and asks for confirmation before userQuestion posts a JSON body with the stored token. On
 * code 200 the screen returns RESULT_OK and closes; otherwise it shows the server's message or a
 * connection error.
 */
package com.alrovan.swplus.mine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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

public class QuestionAswerAty extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Both values come from the intent in initDate and are sent as questionId and toUserId.
     */
    String id,toUserId;
    @Override
    protected void initDate() {
        id=getIntent().getStringExtra("id");
        toUserId=getIntent().getStringExtra("toUserId");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 1000, for example 12 typed characters show
                // "12/1000". The watcher only displays the count and does not limit input.
                tv_num.setText(s.toString().length()+"/1000");
            }
            @Override
            public void afterTextChanged(Editable s) {
            }});
    }
    @Override
    public void setView() {
        setContentView(R.layout.question_aswer_aty);
    }
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // Empty text stops here with a prompt, before any dialog or request.
                if (!StringUtils.isNotEmpty(et.getText().toString())){
                    UIHelper.showToast("请输入回复内容");
                    return;
                }
                new AlertDialog.Builder(this).setMessage("发布后无法编辑回复内容，是否确认发布？").setPositiveButton("确认发布", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog opens before the request; both userQuestion callbacks
                        // close it.
                        LoadingDialog.getInstance(QuestionAswerAty.this).showLoadDialog("");
                        userQuestion();
                        dialog.dismiss();
                    }
                }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }}).show();
                break;
        }
    }



//    用户问答接口
    private void userQuestion() {
        // Body fields are the reply text, the signed-in user as sender, the recipient and the
        // question id.
        JSONObject params=new JSONObject();
        params.put("content", et.getText().toString());
        params.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        params.put("toUserId", toUserId);
        params.put("questionId",id);
        // The body is sent as UTF-8 JSON; the token is passed to userQuestion as its own argument,
        // not inside the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).userQuestion(requestBody,SharedPreferencesUtils.getString("token",""));
        L.e(params.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // With no body the request is treated as failed and the screen stays open so the
                // user can resend.
                if (response.body() == null) {
                    UIHelper.showToast(QuestionAswerAty.this,"加载失败,请重新加载~");
                    return;
                }
                String message="";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject obj = JSON.parseObject(result);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        message = obj.getString("message");
                    }else {
                        UIHelper.showToast("回复成功");
                        // RESULT_OK tells the calling screen that a reply was posted before this
                        // screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)){
                    UIHelper.showToast(QuestionAswerAty.this,message);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionAswerAty.this,"无法连接服务器,请检查网络连接!");
            }
        });
    }
}
