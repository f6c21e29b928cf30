/*
 * Runs the SMS code entry screen for a phone number passed in intent extras, with a 60-second
 * resend countdown and a server check of the typed code. A Timer runs MyTimerTask every second,
 * and each run posts message 200 to handler. The handler updates tv_count on the main thread and
 * unlocks the resend label once i goes below zero. When PhoneCode reports a finished code,
 * checkCode posts phone, code and key. On server code 200 the flag extra picks the next step:
 * wxRegister, SetpwdAty, or saving the login session and opening MainActivity.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListener;
import com.alrovan.swplus.widget.PhoneCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 输入验证码
 */
public class VcodeAty extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phonecode)
    PhoneCode phoneCode;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Intent extra that picks what follows a successful check in checkCode: "1" registers, "2" and
     * "4" open the password screen, and "3" saves the session; any other value does nothing after
     * success.
     */
    String flag = "";
    String phone = "";
    /**
     * The "code" intent extra, not the digits the user types, which checkCode gets as a parameter;
     * it goes out as phoneCode in send_sms, as "code" in wxRegister and to SetpwdAty.
     */
    String code = "";
    /**
     * Sent with every check; send_sms replaces it when the server returns a new non-empty key.
     */
    String key = "";
    /**
     * Seconds left on the countdown; the handler shows it and then decrements it on each tick.
     */
    int i = 60;
    /**
     * One Timer shared by every countdown run; mTask keeps the current task so it can be cancelled
     * before a new one is scheduled.
     */
    Timer timer = new Timer();
    private MyTimerTask mTask = null;

    @Override
    protected void initDate() {
        title.setText("短信验证码");


        flag = getIntent().getStringExtra("flag");
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);

        key = getIntent().getStringExtra("key");
        code = getIntent().getStringExtra("code");

        // The resend label stays disabled until the handler sees i below zero.
        tv_count.setClickable(false);
        tv_count.setTextColor(Color.parseColor("#ff232323"));

        if (timer == null) {
            timer = new Timer();
        }
        if (timer != null) {
            // Cancelling the earlier task first leaves only one task ticking, so i drops by one
            // per second rather than faster.
            if (mTask != null) {
                mTask.cancel();
            }
        }
        mTask = new MyTimerTask();
        // The first tick comes after 200 ms, then one every 1000 ms.
        timer.schedule(mTask, 200, 1000);


        //验证码输入验证监听
        phoneCode.setFinishListener(new MyListener() {
            @Override
            public void setVcodeFinishListener(String string) {
                // The dialog opened here is closed at the start of every checkCode callback, on
                // success and on failure alike.
                LoadingDialog.getInstance(VcodeAty.this).showLoadDialog("");
                checkCode(string);
            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.vcode_aty);
    }

    /**
     * Both back and the resend label end this screen; only the label also sets a result.
     */
    @OnClick({R.id.back, R.id.tv_count})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_count:
                // Resending is handed back to the calling screen as RESULT_OK with an integer
                // extra flag of 1, instead of a new request from here.
                Intent intent = new Intent();
                intent.putExtra("flag", 1);
                setResult(RESULT_OK, intent);

                finish();
                break;
        }
    }

    /**
     * Asks for a new SMS with phone and the code extra; when the reply holds a non-empty key it
     * stores it and restarts the countdown from 60.
     */
    private void send_sms() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", code);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).codes(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                // The reply can arrive after the user has left; returning here keeps toasts and
                // timer changes off a finishing screen.
                if (VcodeAty.this == null || VcodeAty.this.isFinishing()) {
                    return;
                }

                // Retrofit gives a null body for non-2xx replies, so those show a retry toast.
                if (response.body() == null) {
                    UIHelper.showToast(VcodeAty.this, "请求失败,请重试!");
                    return;
                }

                String error_message = "";
                try {
                    String str = response.body().string();
                    L.e(str);

                    JSONObject object = JSON.parseObject(str);

                    // Only a non-empty key counts as success; a reply without one changes nothing
                    // and shows no toast.
                    if (StringUtils.isNotEmpty(object.getString("key"))) {
                        key = object.getString("key");

                        UIHelper.showToast(VcodeAty.this, "短信发送成功");

                        if (timer == null) {
                            timer = new Timer();
                        }
                        if (timer != null) {
                            if (mTask != null) {
                                mTask.cancel();
                            }
                        }
                        mTask = new MyTimerTask();
                        timer.schedule(mTask, 200, 1000);

                        tv_count.setClickable(false);
                        tv_count.setTextColor(Color.parseColor("#ff232323"));

                        // Resetting after scheduling is enough because the first tick runs 200 ms
                        // later and still reads 60.
                        i = 60;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_message)) {
                    UIHelper.showToast(VcodeAty.this, error_message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                if (VcodeAty.this == null) {
                    return;
                }

                UIHelper.showToast(VcodeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Verifies the typed code against phone and key; the parameter hides the code field, so the
     * map below sends the typed digits.
     */
    private void checkCode(String code) {
        // Kept as a final copy so the callback can forward the typed code as "code1".
        final String code1 = code;

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("key", key);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).checkCode(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (VcodeAty.this == null || VcodeAty.this.isFinishing()) {
                    return;
                }

                if (response.body() == null) {
                    UIHelper.showToast(VcodeAty.this, "请求失败,请重试!");
                    return;
                }

                String error_message = "";
                try {
                    // 响应中含登录令牌, 不写入日志
                    String str = response.body().string();

                    JSONObject object = JSON.parseObject(str);

                    // The server's own code field, not the HTTP status, decides success; on
                    // failure its message is toasted.
                    if (object.getInteger("code") != 200) {
                        error_message = object.getString("message");
                    } else {
                        if ("1".equals(flag)) {
                            // The dialog is reopened because this callback has just closed it and
                            // wxRegister starts a second request.
                            LoadingDialog.getInstance(VcodeAty.this).showLoadDialog("");

                            wxRegister();
                        } else if ("2".equals(flag)) {
                            Intent intent = new Intent(VcodeAty.this, SetpwdAty.class);
                            intent.putExtra("phone", phone);
                            // SetpwdAty gets both the code extra and the typed code, plus the
                            // current key.
                            intent.putExtra("code", VcodeAty.this.code);
                            intent.putExtra("code1", code1);
                            intent.putExtra("key", key);
                            startActivity(intent);
                        } else if ("3".equals(flag)) {
                            JSONObject data = object.getJSONObject("data");

                            // Session data is saved before the screen change so the next screen
                            // can read token and userId from preferences.
                            SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                            SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));

                            JSONObject loginUser = data.getJSONObject("loginUser");
                            SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                            SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));

                            // Optional values are written only when non-empty, so a value stored
                            // earlier stays when the reply leaves it out.
                            if(StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                                SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                            }
                            if(StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                                SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                            }

                            SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                            SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                            SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                            SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));
                            if(StringUtils.isNotEmpty(loginUser.getString("points"))) {
                                SharedPreferencesUtils.commitString("points", loginUser.getString("points"));
                            }
                            L.e(loginUser.getString("id"));
                            SharedPreferencesUtils.commitString("phone", phone);

                            // The collector is cleared before MainActivity starts; then any login
                            // or bind-phone screen it still returns is finished too.
                            ActivityCollector.removeAllActivity();
                            startActivity(new Intent(VcodeAty.this, MainActivity.class));

                            Login2Aty login2Aty = ActivityCollector.getActivity(Login2Aty.class);
                            if(login2Aty != null)
                                login2Aty.finish();

                            BindPhoneAty bindPhoneAty = ActivityCollector.getActivity(BindPhoneAty.class);
                            if(bindPhoneAty != null)
                                bindPhoneAty.finish();
                            finish();
                        } else if ("4".equals(flag)) {
                            Intent intent = new Intent(VcodeAty.this, SetpwdAty.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("code", VcodeAty.this.code);
                            intent.putExtra("code1", code1);
                            intent.putExtra("key", key);
                            // Same as flag "2" except the extra flag "1" passed on to SetpwdAty.
                            intent.putExtra("flag", "1");
                            startActivity(intent);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_message)) {
                    UIHelper.showToast(VcodeAty.this, error_message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                if (VcodeAty.this == null) {
                    return;
                }

                UIHelper.showToast(VcodeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Logs in with phone, code and key given by the caller, adding the stored token, or "" when
     * none is stored; on success it saves the same session values as flag "3".
     */
    private void login1(String code, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("key", key);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        // 日志中不含登录令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).smsV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(VcodeAty.this, "请求失败,请重试!");
                    return;
                }

                String error_message = "";
                try {
                    // 响应中含登录令牌, 不写入日志
                    String str = response.body().string();

                    JSONObject object = JSON.parseObject(str);

                    if (object.getInteger("code") != 200) {
                        error_message = object.getString("message");
                    } else {
                        // Success saves the token pair and the loginUser fields, then swaps this
                        // screen for MainActivity.
                        JSONObject data = object.getJSONObject("data");

                        SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));

                        JSONObject loginUser = data.getJSONObject("loginUser");
                        SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                        SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));

                        if(StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                            SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                        }
                        if(StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                            SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                        }

                        SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                        SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                        SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                        SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));

                        if(StringUtils.isNotEmpty(loginUser.getString("points"))) {
                            SharedPreferencesUtils.commitString("points", loginUser.getString("points"));
                        }
                        L.e(loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("phone", phone);

                        ActivityCollector.removeAllActivity();
                        startActivity(new Intent(VcodeAty.this, MainActivity.class));
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_message)) {
                    UIHelper.showToast(VcodeAty.this, error_message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(VcodeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Registers with the phone, the code extra and the openid, headImgUrl and nickname extras,
     * then logs in with the returned session.
     */
    private void wxRegister() {
        // The map is only logged; the request sends the JSON body built below from the same five
        // fields.
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("code", code);
        map.put("openid", getIntent().getStringExtra("openid"));
        map.put("headImgUrl", getIntent().getStringExtra("headImgUrl"));
        map.put("nickname", getIntent().getStringExtra("nickname"));

        L.e("Map", map.toString());

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("code", code);
        jsonObject.put("openid", getIntent().getStringExtra("openid"));
        jsonObject.put("headImgUrl", getIntent().getStringExtra("headImgUrl"));
        jsonObject.put("nickname", getIntent().getStringExtra("nickname"));
        // The fields go as a JSON body with a UTF-8 content type, not as form or query values.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).wxRegister(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (VcodeAty.this == null || VcodeAty.this.isFinishing()) {
                    return;
                }

                if (response.body() == null) {
                    UIHelper.showToast(VcodeAty.this, "请求失败,请重试!");
                    return;
                }

                String error_message = "";
                try {
                    // 响应中含登录令牌, 不写入日志
                    String str = response.body().string();

                    JSONObject object = JSON.parseObject(str);

                    if (object.getInteger("code") != 200) {
                        error_message = object.getString("message");
                    } else {
                        // The session is saved the same way as in checkCode's flag "3" branch.
                        JSONObject data = object.getJSONObject("data");

                        SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                        SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));

                        JSONObject loginUser = data.getJSONObject("loginUser");
                        SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                        SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));

                        if(StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                            SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                        }
                        if(StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                            SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                        }

                        SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                        SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                        SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                        SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));

                        if(StringUtils.isNotEmpty(loginUser.getString("points"))) {
                            SharedPreferencesUtils.commitString("points", loginUser.getString("points"));
                        }
                        L.e(loginUser.getString("id"));
                        SharedPreferencesUtils.commitString("phone", phone);

                        ActivityCollector.removeAllActivity();
                        startActivity(new Intent(VcodeAty.this, MainActivity.class));

                        // After the collector is cleared, the login and bind-phone screens are
                        // looked up and finished when still returned.
                        Login2Aty login2Aty = ActivityCollector.getActivity(Login2Aty.class);
                        if(login2Aty != null)
                            login2Aty.finish();

                        BindPhoneAty bindPhoneAty = ActivityCollector.getActivity(BindPhoneAty.class);
                        if(bindPhoneAty != null)
                            bindPhoneAty.finish();
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_message = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_message)) {
                    UIHelper.showToast(VcodeAty.this, error_message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                if (VcodeAty.this == null) {
                    return;
                }

                UIHelper.showToast(VcodeAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Stops the countdown thread and drops queued ticks so no message reaches tv_count after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            mTask.cancel();
            timer.cancel();
        }
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves view changes to
     * the handler.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(200);
        }

    }

    /**
     * Made while the activity is built on the main thread, so handleMessage runs there and may
     * touch views.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Trace: the first tick shows 60 and sets i to 59; the 61st tick shows 0 and sets
                // i to -1, which switches to the resend label.
                tv_count.setText(i + "秒后可重新发送");
                i--;
                // The task keeps firing after this, and i stays negative, so each later tick puts
                // the resend label and colour back.
                if (i < 0) {
                    tv_count.setText("重新发送验证码");
                    tv_count.setTextColor(Color.parseColor("#28B8A1"));
                    tv_count.setClickable(true);
                }
            }
        }

    };

}
