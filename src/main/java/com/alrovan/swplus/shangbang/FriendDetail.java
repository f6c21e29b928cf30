/*
 * Shows another user's profile and offers the friend actions that fit the relationship and the
 * launch flag. initDate reads the "id" and "flag" extras and starts findUserDetailById, whose
 * callback fills the profile views, stores nickname and rongUserId, and chooses which of the four
 * action buttons is visible. Onclick then routes taps: tv_login1 opens an editable greeting dialog
 * that leads to addApply, tv_login2 opens a RongIM private chat, and tv_login3 and tv_login4 call
 * handleFriendApply with "2" or "3". A 401 code from the detail query triggers refresh_token,
 * which saves new tokens to SharedPreferences and runs the detail query again. Errors are reported
 * as toasts.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.UserHomePageActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendDetail extends BaseActivity {
    /**
     * Set to this in initDate; the Retrofit callbacks and the dialog listener use it as the
     * Context for toasts and dialogs.
     */
    Activity activity;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_ganwu)
    TextView tv_ganwu;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.title)
    TextView title;
    /**
     * The "data" object of the last detail response with code 200; only read inside that callback.
     */
    JSONObject jsonObject1;
    /**
     * Id of the profile user from the "id" extra: sent as "id" in the detail query, as replyUserId
     * in addApply, and forwarded to UserHomePageActivity.
     */
    String id;
    /**
     * Read from the "id1" extra only in the branches of the detail callback that make tv_login3
     * and tv_login4 visible, and sent as applyId by handleFriendApply.
     */
    String id1;
    /**
     * When equal to "2" the detail callback shows tv_login3 and tv_login4; any other non-empty
     * value shows only tv_login2; null or empty lets isMyFriend decide.
     */
    String flag;
    @BindView(R.id.tv_login1)
    TextView tv_login1;
    @BindView(R.id.tv_login2)
    TextView tv_login2;
    @BindView(R.id.tv_login3)
    TextView tv_login3;
    @BindView(R.id.tv_login4)
    TextView tv_login4;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("详细资料");
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        findUserDetailById();
    }

    @Override
    public void setView() {
        // Inflates the layout whose ids FriendDetail_ViewBinding looks up and binds to the fields
        // above.
        setContentView(R.layout.friend_detail);
    }

    @OnClick({R.id.back, R.id.ll_info, R.id.tv_login2, R.id.tv_login1, R.id.tv_login3, R.id.tv_login4})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_info:
                startActivity(new Intent(this, UserHomePageActivity.class).putExtra("id", id + ""));
                break;
            case R.id.tv_login1:
                // Prefills the dialog with a greeting built from the saved nickname; the user can
                // edit it before confirming.
                final EditDialog editDialog = new EditDialog(activity);
                editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)");
                editDialog.show();
                editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the edited text before dismissing, then shows the loading dialog
                        // that addApply's callback closes.
                        String getText = editDialog.getText();
                        L.e(getText);
                        editDialog.dismiss();
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        addApply(getText);
                    }
                });
                editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_login2:
                // Passes rongUserId and nickname from the detail response; rongUserId stays "" and
                // nickname null until that response arrives.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().startPrivateChat(this, rongUserId, nickname);
                break;
            case R.id.tv_login3:
                // The loading dialog shown here is closed by handleFriendApply's callback.
                LoadingDialog.getInstance(this).showLoadDialog("");
                handleFriendApply("2");
                break;
            case R.id.tv_login4:
                LoadingDialog.getInstance(this).showLoadDialog("");
                handleFriendApply("3");
                break;
        }
    }

    /**
     * 查询用户详情
     */
    private void findUserDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", id);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailById(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for a non-2xx HTTP status, so such responses end here
                // with a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                // Holds the message to show once after the switch; it stays empty for codes 200
                // and 401.
                String error = "";
                JSONObject jsonObject;
                int code;

                try {
                    String result = response.body().string();
                    L.e(result);
                    jsonObject = JSON.parseObject(result);
                    // The application code comes from the JSON body, separate from the HTTP status
                    // already checked above.
                    code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            jsonObject1 = jsonObject.getJSONObject("data");
                            // The display name falls back from nickname to cnname to username; for
                            // example, a null nickname with cnname "Li" shows "Li".
                            nickname = jsonObject1.getString("nickname");
                            if (nickname == null) {
                                nickname = jsonObject1.getString("cnname");
                            }
                            if (nickname == null) {
                                nickname = jsonObject1.getString("username");
                            }
                            tv_name.setText(nickname);
                            tv_name1.setText(jsonObject1.getString("cnname"));
                            // The image is loaded only for a non-empty URL; otherwise iv_head
                            // keeps what it already shows.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("headImgUrl"))) {
                                GlideUtils.into(jsonObject1.getString("headImgUrl"), iv_head);
                            }
                            // Province and city are joined with two spaces, for example "Guangdong
                            // Shenzhen". A city alone is not shown when the province is empty.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("provinceName"))) {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("cityName"))) {
                                    tv_city.setText(jsonObject1.getString("provinceName") + "  " + jsonObject1.getString("cityName"));
                                } else {
                                    tv_city.setText(jsonObject1.getString("provinceName"));
                                }
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("confusion"))) {
                                tv_ganwu.setText(jsonObject1.getString("confusion"));
                            }
                            // rongUserId is replaced only by a non-empty value, so it keeps its
                            // initial "" when the server sends none.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("rongUserId"))) {
                                rongUserId = jsonObject1.getString("rongUserId");
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("companyIntroduce"))) {
                                tv_jianjie.setText(jsonObject1.getString("companyIntroduce"));
                            }
                            // Button choice: flag "2" shows tv_login3 and tv_login4, and any other
                            // non-empty flag shows tv_login2, whatever isMyFriend is. With no
                            // flag, isMyFriend equal to 1 shows tv_login2, and any other value, or
                            // a missing one, shows tv_login1.
                            if (jsonObject1.getInteger("isMyFriend") != null) {
                                if (1 == jsonObject1.getInteger("isMyFriend")) {
                                    if (StringUtils.isNotEmpty(flag)) {
                                        if ("2".equals(flag)) {
                                            id1 = getIntent().getStringExtra("id1");
                                            tv_login1.setVisibility(View.GONE);
                                            tv_login2.setVisibility(View.GONE);
                                            tv_login3.setVisibility(View.VISIBLE);
                                            tv_login4.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_login1.setVisibility(View.GONE);
                                            tv_login2.setVisibility(View.VISIBLE);
                                            tv_login3.setVisibility(View.GONE);
                                            tv_login4.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_login2.setVisibility(View.VISIBLE);
                                        tv_login1.setVisibility(View.GONE);
                                        tv_login3.setVisibility(View.GONE);
                                        tv_login4.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (StringUtils.isNotEmpty(flag)) {
                                        if ("2".equals(flag)) {
                                            id1 = getIntent().getStringExtra("id1");
                                            tv_login1.setVisibility(View.GONE);
                                            tv_login2.setVisibility(View.GONE);
                                            tv_login3.setVisibility(View.VISIBLE);
                                            tv_login4.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_login1.setVisibility(View.GONE);
                                            tv_login2.setVisibility(View.VISIBLE);
                                            tv_login3.setVisibility(View.GONE);
                                            tv_login4.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_login2.setVisibility(View.GONE);
                                        tv_login1.setVisibility(View.VISIBLE);
                                        tv_login3.setVisibility(View.GONE);
                                        tv_login4.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (StringUtils.isNotEmpty(flag)) {
                                    if ("2".equals(flag)) {
                                        id1 = getIntent().getStringExtra("id1");
                                        tv_login1.setVisibility(View.GONE);
                                        tv_login2.setVisibility(View.GONE);
                                        tv_login3.setVisibility(View.VISIBLE);
                                        tv_login4.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_login1.setVisibility(View.GONE);
                                        tv_login2.setVisibility(View.VISIBLE);
                                        tv_login3.setVisibility(View.GONE);
                                        tv_login4.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_login2.setVisibility(View.GONE);
                                    tv_login1.setVisibility(View.VISIBLE);
                                    tv_login3.setVisibility(View.GONE);
                                    tv_login4.setVisibility(View.GONE);
                                }
                            }

                            break;
                        case 401:
                            // refresh_token saves new tokens and then calls this method again, so
                            // the profile loads after the token is renewed.
                            refresh_token();
                            break;
                        default:
                            error = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Chosen by the detail callback's fallback chain and used as the chat title in Onclick.
     */
    String nickname;
    /**
     * Starts as "" so that Onclick never passes null, even before the detail response arrives.
     */
    String rongUserId = "";

    /**
     * 处理好友申请
     */
    private void handleFriendApply(String replayState) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("replayState", replayState);
        map.put("applyId", id1);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).handleFriendApply(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String error = "";
                JSONObject jsonObject;
                int code;

                try {
                    String result = response.body().string();
                    L.e(result);
                    jsonObject = JSON.parseObject(result);
                    code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // On success the screen sets RESULT_OK for a caller that started it
                            // for a result, then closes.
                            UIHelper.showToast(FriendDetail.this, "操作成功");
                            setResult(RESULT_OK);
                            finish();
                            break;
                        default:
                            // Any code other than 200 shows the server's message; unlike the
                            // detail query, a 401 here does not refresh the token.
                            error = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 重新刷新token
     */
    private void refresh_token() {
        Map<String, String> map = new HashMap<>();
        map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).refresh_token(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String error = "";
                JSONObject jsonObject;
                int code;

                try {
                    String result = response.body().string();
                    jsonObject = JSON.parseObject(result);
                    code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Both tokens are committed before findUserDetailById runs again,
                            // because that query reads "token" from SharedPreferences when it
                            // builds its map.
                            SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                            SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));
                            findUserDetailById();
                            break;
                        default:
                            error = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 申请添加好友
     */
    private void addApply(String getText) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("replyUserId", id);
        jsonObject.put("remark", getText);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The access token is passed as a separate argument to the service call rather than inside
        // the JSON body.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addApply(requestBody, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String error = "";
                JSONObject jsonObject;
                int code;

                try {
                    String result = response.body().string();
                    L.e(result);
                    jsonObject = JSON.parseObject(result);
                    code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // On success only a toast is shown; the screen stays open and the
                            // visible buttons do not change.
                            UIHelper.showToast(FriendDetail.this, "请求已发送！");
                            break;
                        default:
                            error = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
