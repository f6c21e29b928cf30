/*
 * Shows one question's detail and lets the current user submit a written reply to it. At start-up
 * the activity reads the question id and the asking user's id from the launching Intent, then
 * expertDetail fetches the detail in the background and fills the bound views, keeping the
 * question text for the search screen. Tapping submit checks the input box, shows a loading dialog
 * and posts the reply through addAskReply, which returns RESULT_OK and closes the screen on a 200
 * code. Both requests treat code 401 as a lost login via UIHelper.clearApp and toast the server's
 * message for other codes.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alrovan.swplus.util.GlideUtils;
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
import retrofit2.Response;

public class HuifuActivity extends BaseActivity {
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.et_dafu)
    EditText editText;
    /**
     * Question id from the launching Intent, used as the detail lookup key and sent again as askId
     * with the reply.
     */
    String id;

    /**
     * induc holds the question text once the detail loads and is handed to the search screen, so
     * it stays null until then or when the text is empty; head keeps the avatar URL that was
     * loaded.
     */
    String induc,head;
    /**
     * Id of the user who asked, taken from the Intent and sent as fromUserId; the replier's own id
     * comes from shared preferences instead.
     */
    String userId;

    @Override
    protected void initDate() {
        title.setText("我的回复");
        id=getIntent().getStringExtra("id");
        userId=getIntent().getStringExtra("userId");
        expertDetail(id);
    }

    @Override
    public void setView() {
        setContentView(R.layout.huifu_activity);
    }
    /**
     * 专家详情
     */
    private void expertDetail(String id) {
        // Query parameters: the stored token and user id fall back to an empty string when nothing
        // has been saved.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id",id);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findDetailById(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before any branch, so an empty body, an error code and a
                // success all dismiss it.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuifuActivity.this, "请求失败,请重试!");
                    return;
                }
                // data doubles as the toast text: each branch either clears it or sets a message,
                // and only a non-empty value is shown at the end.
                String data = "";
                try {
                    data = response.body().string();
                    L.e(data);
                    JSONObject jObj = JSON.parseObject(data);
                    // The code field inside the JSON body, not the HTTP status, picks the branch.
                    int code = jObj.getInteger("code");
                    switch (code) {
                        case 200:
                            jObj = jObj.getJSONObject("data");
                            // Each field is applied only when non-empty, so a missing field leaves
                            // whatever the layout already shows.
                            if (StringUtils.isNotEmpty(jObj.getString("expertHeadUrl"))) {
                                head=jObj.getString("expertHeadUrl");
                                GlideUtils.into(head, iv_head);
                            }
                            if (StringUtils.isNotEmpty(jObj.getString("expertNickName"))) {
                                tv_name.setText(jObj.getString("expertNickName"));
                            }
                            if(StringUtils.isNotEmpty(jObj.getString("askContent"))){
                                tv_question.setText(jObj.getString("askContent"));
                                induc=jObj.getString("askContent");
                            }
                            if (StringUtils.isNotEmpty(jObj.getString("expertTitle"))) {
                                tv_type.setText(jObj.getString("expertTitle"));
                            }
                            // loginState "1" shows the online text and icon; any other value, and
                            // a missing or empty one, shows the offline pair.
                            if(StringUtils.isNotEmpty(jObj.getString("loginState"))){
                                if("1".equals(jObj.getString("loginState"))){
                                    tv_line.setText("在线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.online_icon,0,0,0);
                                }else{
                                    tv_line.setText("已离线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
                                }
                            }else{
                                tv_line.setText("已离线");
                                tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
                            }
                            if (StringUtils.isNotEmpty(jObj.getString("userLevel"))) {
                                // The level gets a suffix, e.g. userLevel "3" is shown as "3级".
                                tv_level.setText(jObj.getString("userLevel")+"级");
                            }
                            // Cleared so the raw JSON held in data is not toasted after a
                            // successful load.
                            data = "";
                            break;
                        case 401:
                            // 401 resets the app's login state and shows no toast.
                            UIHelper.clearApp(HuifuActivity.this);
                            data = "";
                            break;
                        default:
                            // Any other code shows the server's message; if that is absent or
                            // empty, nothing is shown.
                            data = jObj.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException; that case shows a fixed failure
                    // message.
                    data = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(data)) {
                    UIHelper.showToast(HuifuActivity.this, data);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Reached when the call could not complete, e.g. with no network connection.
                UIHelper.showToast(HuifuActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * One handler for the back, search and submit views.
     */
    @OnClick({R.id.back,R.id.tv_search,R.id.tv_tiwen})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Opens the search screen with the question text as content, which is null if the
                // detail has not loaded yet.
                startActivity(new Intent(HuifuActivity.this,Huifusearch.class)
                .putExtra("content",induc));
                break;
            case R.id.tv_tiwen:
                // Empty input only shows a hint; otherwise the loading dialog opens here and the
                // callback in addAskReply closes it.
                if(StringUtils.isNotEmpty(editText.getText().toString())){
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    addAskReply();
                }else{
                    UIHelper.showToast(HuifuActivity.this,"请输入内容");
                }
                break;
        }
    }

    /**
     * 提交回复
     */
    private void addAskReply() {
        // Body holds the typed reply, the question id, the asking user's id and the current user's
        // id from preferences.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("replyContent",editText.getText().toString());
        jsonObject.put("askId",id);
        jsonObject.put("fromUserId",userId);
        jsonObject.put("replyUserId",SharedPreferencesUtils.getString("userId", ""));
        // Sent as a raw JSON body; the token is passed to the service method as a separate
        // argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addAskReply(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast(HuifuActivity.this, "加载失败,请重新加载~");
                            return;
                        }
                        String data = "";
                        try {
                            data = response.body().string();
                            L.e(data);
                            JSONObject jObj = JSON.parseObject(data);
                            int code = jObj.getInteger("code");
                            switch (code) {
                                case 200:
                                    // RESULT_OK tells the calling screen that the reply was stored
                                    // before this activity closes.
                                    setResult(RESULT_OK);
                                    finish();
                                    // Cleared so the response JSON is not toasted after success.
                                    data="";
                                    break;
                                case 401:
                                    UIHelper.clearApp(HuifuActivity.this);
                                    data = "";
                                    break;
                                default:
                                    data = jObj.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            data = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(data)) {
                            UIHelper.showToast(HuifuActivity.this, data);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(HuifuActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
