/*
 * Lets a user sign in with a phone number and either a password or an SMS code, and swaps which
 * pair of input rows, which submit button and which mode-switch link is visible. Password submits
 * go through login(). Code submits go through login1(), which sends the key that send_sms() saved
 * from the code request. Both parse the same JSON shape, write the session and user fields to
 * SharedPreferences, and on code 200 replace the screen with MainActivity. A server 400 whose
 * message contains "对不起" opens a confirm dialog leading to JoinusActivity instead of a toast.
 * After ModifyPwdActivity returns OK, the password-mode phone field is filled from the stored
 * phone.
 */
package com.alrovan.swplus.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.ConfimDialog;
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

public class LoginActivity extends AppCompatActivity {

    private static final int RC_WRITE_EXTERNAL_STORAGE = 123;

    /**
     * Views whose ids end in 1 belong to the password mode and those ending in 2 to the code mode;
     * et_pwd2 holds the SMS code, not a password.
     */
    @BindView(R.id.et_phone1)
    EditText et_phone1;
    @BindView(R.id.et_pwd1)
    EditText et_pwd1;
    @BindView(R.id.et_phone2)
    EditText et_phone2;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;

    @BindView(R.id.ll_pwd1)
    LinearLayout ll_pwd1;
    @BindView(R.id.ll_pwd2)
    LinearLayout ll_pwd2;
    @BindView(R.id.ll_phone1)
    LinearLayout ll_phone1;
    @BindView(R.id.ll_phone2)
    LinearLayout ll_phone2;

    @BindView(R.id.tv_login1)
    TextView tv_login1;
    @BindView(R.id.tv_login2)
    TextView tv_login2;
    @BindView(R.id.tv_vcodelogin)
    TextView tv_vcodelogin;
    @BindView(R.id.tv_pwdlogin)
    TextView tv_pwdlogin;
    @BindView(R.id.tv_vcode)
    TextView tv_vcode;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;

    /**
     * Key taken from the code request's response in send_sms(); it stays null until a response
     * carries a non-empty "key", and a later such response overwrites it, so login1() always gets
     * the most recent one.
     */
    String key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(LoginActivity.this, LoginActivity.class);

        // Starts in password mode; the tv_pwdlogin case repeats these eight calls and
        // tv_vcodelogin sets each view to the opposite state, so only one mode's views are visible
        // at a time.
        ll_phone1.setVisibility(View.VISIBLE);
        ll_phone2.setVisibility(View.GONE);
        ll_pwd1.setVisibility(View.VISIBLE);
        ll_pwd2.setVisibility(View.GONE);
        tv_login1.setVisibility(View.VISIBLE);
        tv_login2.setVisibility(View.GONE);
        tv_vcodelogin.setVisibility(View.VISIBLE);
        tv_pwdlogin.setVisibility(View.GONE);



    }

    /**
     * Seconds shown on tv_vcode while the resend wait runs; the countdown runnable and
     * handleMessage both decrement it, and the runnable sets it back to 60 when it stops.
     */
    int countdown = 60;
    String type = "";
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it uses the main looper and the posted countdown runnable can change tv_vcode directly.
     * Runnables posted with postDelayed run their own run() and do not pass through handleMessage.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the current value before decrementing it, the same order the countdown
            // runnable uses.
            tv_vcode.setText(countdown-- + "秒后重试");
        }
    };

    /**
     * ButterKnife routes clicks on all seven listed views here and the switch picks the branch by
     * view id; tv_zhuce has no bound field and appears only in this list.
     */
    @OnClick({R.id.tv_login1, R.id.tv_login2,R.id.tv_vcodelogin,R.id.tv_pwdlogin,R.id.tv_vcode,R.id.tv_chongzhi,R.id.tv_zhuce})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_login1:
                // The phone is checked before the password, so with both empty only the phone
                // prompt shows; the loading dialog opened on success is closed in the login()
                // callbacks.
                if (StringUtils.isNotEmpty(et_phone1.getText().toString())) {
                    if (StringUtils.isNotEmpty(et_pwd1.getText().toString())) {
                        LoadingDialog.getInstance(LoginActivity.this).showLoadDialog("");
                        login();
                    } else {
                        UIHelper.showToast(LoginActivity.this, "请输入密码");
                    }
                } else {
                    UIHelper.showToast(LoginActivity.this, "请输入手机号");
                }
                break;
            case R.id.tv_login2:
                // In code mode et_pwd2 is the SMS code, so an empty one prompts for the code
                // rather than a password.
                if (StringUtils.isNotEmpty(et_phone2.getText().toString())) {
                    if (StringUtils.isNotEmpty(et_pwd2.getText().toString())) {
                 LoadingDialog.getInstance(LoginActivity.this).showLoadDialog("");
                        // Passes key as it stands now, which is null if no code request has
                        // returned a key yet.
                        login1(key);
                    } else {
                        UIHelper.showToast(LoginActivity.this, "请输入验证码");
                    }
                } else {
                    UIHelper.showToast(LoginActivity.this, "请输入手机号");
                }
                break;
            case R.id.tv_pwdlogin:
                ll_phone1.setVisibility(View.VISIBLE);
                ll_phone2.setVisibility(View.GONE);
                ll_pwd1.setVisibility(View.VISIBLE);
                ll_pwd2.setVisibility(View.GONE);
                tv_login1.setVisibility(View.VISIBLE);
                tv_login2.setVisibility(View.GONE);
                tv_vcodelogin.setVisibility(View.VISIBLE);
                tv_pwdlogin.setVisibility(View.GONE);
                break;

            case R.id.tv_vcode:
                // A phone number is required before any SMS request. The button is made
                // unclickable before the countdown starts, so repeat taps cannot send more
                // requests or start a second runnable on the shared countdown. send_sms() is
                // asynchronous, so the countdown starts whether or not that request succeeds.
                if (StringUtils.isNotEmpty(et_phone2.getText().toString())) {
                    send_sms();
                    tv_vcode.setClickable(false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Trace: the first run, posted with delay 0, shows 60 and leaves 59,
                            // and each later run is posted 1000 ms after the one before. The run
                            // that shows 0 leaves -1 and reschedules. The next run writes -1,
                            // leaves -2 and at once replaces that text with the reset label, so
                            // the user sees 60 down to 0 and the button returns about 61 seconds
                            // after the tap.
                            tv_vcode.setText(countdown + "秒后重试");
                            countdown--;
                            if (countdown == -2) {
                                handler.removeCallbacks(this);
                                tv_vcode.setText("重新获取");
                                tv_vcode.setClickable(true);
                                // Resetting here lets the next tap start a fresh 60-second run.
                                countdown = 60;
                            } else
                                handler.postDelayed(this, 1000);
                        }
                    };
                    handler.postDelayed(runnable, 0); // 开始Runnable
                } else {
                    UIHelper.showToast(LoginActivity.this, "请输入手机号");
                }
                break;
            case R.id.tv_vcodelogin:
                ll_phone1.setVisibility(View.GONE);
                ll_phone2.setVisibility(View.VISIBLE);
                ll_pwd1.setVisibility(View.GONE);
                ll_pwd2.setVisibility(View.VISIBLE);
                tv_login1.setVisibility(View.GONE);
                tv_login2.setVisibility(View.VISIBLE);
                tv_vcodelogin.setVisibility(View.GONE);
                tv_pwdlogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_chongzhi:
                Intent intent = new Intent(this, ModifyPwdActivity.class);
                // Request code 1001 is the one onActivityResult checks before it fills the phone
                // field.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_zhuce:
                startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // Parameters for loginV2; access_token is the token saved by an earlier successful login,
        // or an empty string when none is stored.
        Map<String, String> maps = new HashMap<>();
        maps.put("username", et_phone1.getText().toString());
        maps.put("password", et_pwd1.getText().toString());
        maps.put("access_token",SharedPreferencesUtils.getString("token", ""));
        // only the parameter names are logged, never the password or token
        L.e("Map", maps.keySet().toString());
        // The call is enqueued, so login() returns at once and every outcome is handled in the
        // callbacks below. Both callbacks close the loading dialog that Onclick opened.
        HttpUtil.getInstance().createReq(RetrofitService.class).loginV2(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // error starts empty and receives at most one message; a single toast at the end
                // shows it, and branches that leave it empty show nothing.
                String error = "";
                // Retrofit leaves body() null for responses outside the 2xx range, so HTTP errors
                // end in the generic retry message rather than a server message.
                if (response.body() != null) {
                    try {
                        // string() reads the whole body and can throw IOException, which the catch
                        // turns into a read-failure message.
                        String string = response.body().string();
                        final JSONObject jsonObject = JSON.parseObject(string);
                        // Branching is on the "code" field inside the JSON, not on the HTTP
                        // status.
                        int code = jsonObject.getInteger("code");
                        switch (code) {
                            case 200:
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // Expects data.access_token, data.refresh_token and
                                // data.loginUser. Fields guarded by isNotEmpty keep any earlier
                                // stored value when the server sends them empty or leaves them
                                // out; the rest are overwritten. tempType is read with
                                // getIntValue, which gives 0 when the field is missing.
                                SharedPreferencesUtils.commitString("token", dataObject.getString("access_token"));
                                SharedPreferencesUtils.commitString("refresh_token", dataObject.getString("refresh_token"));
                                JSONObject loginUser = dataObject.getJSONObject("loginUser");
                                SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                                SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                                SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));
                                if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                                    SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                                }
                                SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                                if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                                    SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                                }
                                SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                                SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                                SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                                L.e(loginUser.getString("id"));
                                // Stores the phone as typed, not a server value; onActivityResult
                                // reads this key back.
                                SharedPreferencesUtils.commitString("phone", et_phone1.getText().toString());

                                // Clears the collected activities, then opens MainActivity and
                                // finishes this one, so Back does not lead to the login screen.
                                ActivityCollector.removeAllActivity();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();

                                break;
                            case 400:
                                // Only a 400 whose message contains "对不起" opens the confirm
                                // dialog, and error stays empty on that path so no toast follows.
                                // The positive button opens JoinusActivity with the password-mode
                                // phone as both "name" and "phone" and the typed password as
                                // "pwd"; the negative button only dismisses. Any other 400 message
                                // becomes the toast.
                                if(jsonObject.getString("message").contains("对不起")) {
                                    new ConfimDialog(LoginActivity.this).builder().setMessage(jsonObject.getString("message") + "是否体验学员?").setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(new Intent(LoginActivity.this,JoinusActivity.class).putExtra("name",et_phone1.getText().toString()).putExtra("phone",et_phone1.getText().toString()).putExtra("pwd",et_pwd1.getText().toString()));
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }else {
                                    error = jsonObject.getString("message");
                                }
                                break;
                            default:
                                error = jsonObject.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    error = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(LoginActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response is produced, for example on a network error, and
                // shows the connection message.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LoginActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void login1(String key) {
        // Parameters for smsV2: the code-mode phone, the typed code, the key saved by send_sms()
        // and any stored token.
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", et_phone2.getText().toString());
        maps.put("code", et_pwd2.getText().toString());
        maps.put("key", key);
        maps.put("access_token",SharedPreferencesUtils.getString("token", ""));
        // only the parameter names are logged, never the code, key or token
        L.e("Map", maps.keySet().toString());
        // Handling mirrors login(). The differences are that the stored phone and the
        // JoinusActivity extras come from the code-mode fields, and headImgUrl is written before
        // tempType.
        HttpUtil.getInstance().createReq(RetrofitService.class).smsV2(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String error = "";
                if (response.body() != null) {
                    try {
                        String string = response.body().string();
                        final JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        switch (code) {
                            case 200:
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                SharedPreferencesUtils.commitString("token", dataObject.getString("access_token"));
                                SharedPreferencesUtils.commitString("refresh_token", dataObject.getString("refresh_token"));
                                JSONObject loginUser = dataObject.getJSONObject("loginUser");
                                SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                                SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                                SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));
                                if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                                    SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                                }
                                if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                                    SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                                }
                                SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                                SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                                SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                                SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                                L.e(loginUser.getString("id"));
                                SharedPreferencesUtils.commitString("phone", et_phone2.getText().toString());

                                ActivityCollector.removeAllActivity();
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();

                                break;
                            case 400:
                                if(jsonObject.getString("message").contains("对不起")) {
                                    new ConfimDialog(LoginActivity.this).builder().setMessage(jsonObject.getString("message") + "是否体验学员?").setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // This builds the extras from the code-login
                                            // fields, et_phone2 and et_pwd2.
                                            startActivity(new Intent(LoginActivity.this,JoinusActivity.class).putExtra("name",et_phone2.getText().toString()).putExtra("phone",et_phone2.getText().toString()).putExtra("pwd",et_pwd2.getText().toString()));
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }else {
                                    error = jsonObject.getString("message");
                                }
                                 break;
                            default:
                                error = jsonObject.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    error = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(LoginActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LoginActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void send_sms() {
        // Only the phone is sent; the "key" in the response links the later code login to this
        // request.
        Map<String, String> data = new HashMap<>();
        data.put("phone", et_phone2.getText().toString());
        L.e("Map", data.toString());
        // Runs without a loading dialog of its own; the countdown started in Onclick is the only
        // feedback until this callback toasts.
        HttpUtil.getInstance().createReq(RetrofitService.class).codes(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String error = "";
                if (response.body() != null) {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        // Success is judged only by a non-empty "key" in the JSON. A response
                        // without one sets no error and shows no toast, and key keeps its previous
                        // value.
                        if (StringUtils.isNotEmpty(jsonObject.getString("key"))) {
                            key = jsonObject.getString("key");
                            UIHelper.showToast(LoginActivity.this, "短信发送成功");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                } else {
                    // A null body here means a response outside the 2xx range, so the retry
                    // message is shown.
                    error = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(LoginActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LoginActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ActivityCollector.removeActivity(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code ties the result to the ModifyPwdActivity launch, and only RESULT_OK
        // fills the password-mode phone. It uses the stored "phone" value, or an empty string when
        // none is stored.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            et_phone1.setText(SharedPreferencesUtils.getString("phone", ""));
        }
    }
}
