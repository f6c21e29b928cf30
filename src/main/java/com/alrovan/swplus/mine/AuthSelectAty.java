/*
 * Offers two authentication routes. ll_auth2 opens AuthverifyAty. ll_auth1 starts a chain of
 * calls: Onclick shows the loading dialog, then initAliRealCheckToken asks the server for a
 * verification token. On code 200 it passes the response's "data" to RPVerify.start, and the SDK's
 * onFinish calls findCheckResult to ask the server for the outcome. Both requests send the cached
 * token and userId. They turn server messages and failures into toasts and close the loading
 * dialog in each of their callbacks.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthSelectAty extends BaseActivity {


    /**
     * There is nothing to load up front; all work starts from clicks.
     */
    @Override
    protected void initDate() {

    }

    @Override
    public void setView() {
        setContentView(R.layout.auth_select_aty);
    }

    @OnClick({R.id.back, R.id.ll_auth1, R.id.ll_auth2})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_auth1:
                // The dialog shown here is closed in both onResponse and onFailure of
                // initAliRealCheckToken.
                LoadingDialog.getInstance(this).showLoadDialog("");
                initAliRealCheckToken();
                break;
            case R.id.ll_auth2:
                startActivity(new Intent(this, AuthverifyAty.class));
                break;
        }
    }

    /**
     * Builds the request from the "token" and "userId" preferences, each with an empty default, so
     * a logged-out user sends empty strings rather than null.
     */
    private void initAliRealCheckToken() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).initAliRealCheckToken(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses, so those end here with a retry
                // toast.
                if (null == response.body()) {
                    UIHelper.showToast(AuthSelectAty.this, "请求失败，请重试");
                    return;
                }
                // responseStr doubles as the toast text. Each branch below sets it to a message,
                // or leaves or resets it to empty when there is nothing to show.
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject responseObj = JSON.parseObject(responseStr);
                    int code = responseObj.getInteger("code");
                    switch (code) {
                        case 200:
                            // The server's "data" string is handed to the SDK. onFinish calls
                            // findCheckResult whatever rpResult reports, so the server, not the
                            // SDK result, decides whether authentication succeeded.
                            RPVerify.start(AuthSelectAty.this, responseObj.getString("data"), new RPEventListener() {
                                @Override
                                public void onFinish(RPResult rpResult, String s, String s1) {
                                    L.e(rpResult.code + "---" + rpResult.message + "---" + s + "----" +s1);
                                    findCheckResult();
                                }
                            });
                            // The raw body is cleared here so that a successful start shows no
                            // toast.
                            responseStr = "";
                            break;
                        default:
                            // Any code other than 200 shows the server's message. For example, a
                            // body with code 500 and message "x" leads to a toast "x".
                            responseStr =  responseObj.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    responseStr = "服务器返回数据失败!";
                }
                // The toast is shown only when a branch left a message in responseStr.
                if (StringUtils.isNotEmpty(responseStr)) {
                    UIHelper.showToast(AuthSelectAty.this, responseStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthSelectAty.this, "网络连接失败，请重试");
            }
        });
    }

    /**
     * Runs after the SDK flow ends and sends the same token and userId as initAliRealCheckToken.
     */
    private void findCheckResult() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findCheckResult(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed again here, as the first response already closed it
                // before the SDK flow started.
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    UIHelper.showToast(AuthSelectAty.this, "请求失败，请重试");
                    return;
                }
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject responseObj = JSON.parseObject(responseStr);
                    int code = responseObj.getInteger("code");
                    switch (code) {
                        // On 200 a success toast is shown and the screen closes; responseStr is
                        // emptied first so the shared toast below is skipped.
                        case 200:
                            responseStr = "";
                            UIHelper.showToast("认证成功");
                            finish();
                            break;
                        default:
                            // Other codes keep the user on this screen and show the server's
                            // message.
                            responseStr =  responseObj.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    responseStr = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(responseStr)) {
                    UIHelper.showToast(AuthSelectAty.this, responseStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast, so the user can tap ll_auth1 again to
                // restart the chain.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthSelectAty.this, "网络连接失败，请重试");
            }
        });
    }
}
