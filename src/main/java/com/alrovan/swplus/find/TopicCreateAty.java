/*
 * Creates a topic from the typed name and optional content. A click on the create button refuses a
 * blank name, shows the loading dialog and sends title, content and the stored userId as a JSON
 * body with the stored token. The Retrofit callback always closes the dialog first. It then either
 * finishes with the result intent on code 200 or toasts a message and leaves the screen open for
 * another try.
 */
package com.alrovan.swplus.find;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
 * Creates a topic with the name searched for ("name") and an optional introduction, and returns
 * the new topic's "name" and "id" to the search screen.
 */
public class TopicCreateAty extends BaseActivity implements View.OnClickListener {

    /**
     * Both fields are filled in initDate and are read only from click handlers, so they are set
     * before any click arrives.
     */
    EditText et_name;
    EditText et_content;

    @Override
    public void setView() {
        setContentView(R.layout.topic_create);
    }

    @Override
    protected void initDate() {
        et_name = findViewById(R.id.et_name);
        et_content = findViewById(R.id.et_content);
        // A missing extra gives null, which an EditText shows as empty, so the user then has to
        // type the name.
        et_name.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_create:
                // The name is trimmed, so input made only of spaces counts as empty and is refused
                // before any request. The content is trimmed too but may stay empty.
                String name = et_name.getText().toString().trim();
                if (!StringUtils.isNotEmpty(name)) {
                    UIHelper.showToast(this, "请输入话题名称");
                    return;
                }
                // The dialog opens before the request, and both callback paths close it before
                // anything else runs.
                LoadingDialog.getInstance(this).showLoadDialog("");
                addTopic(name, et_content.getText().toString().trim());
                break;
        }
    }

    /**
     * The name is final because the callback puts this exact value, not the server's copy, into
     * the result intent.
     */
    private void addTopic(final String name, String content) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("topicTitle", name);
        paramJson.put("topicContent", content);
        // A user who is not logged in gets empty-string defaults for userId and token, and the
        // request is still sent.
        paramJson.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addTopic(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx replies. That case returns with no toast,
                // and the dialog is already closed.
                if (response.body() == null) {
                    return;
                }
                // msg stays empty on success, so no toast. Whatever text is set below is toasted
                // once at the end.
                String msg = "";
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jb = JSON.parseObject(jsonData);
                    if (jb.getInteger("code") != 200) {
                        msg = jb.getString("message");
                    } else {
                        JSONObject data = jb.getJSONObject("data");
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        // If "data" is absent, the id falls back to "", so the caller always gets
                        // both extras.
                        intent.putExtra("id", data == null ? "" : data.getString("topicId"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(TopicCreateAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicCreateAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
