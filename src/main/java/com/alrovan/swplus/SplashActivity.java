/*
 * Runs the start screen: it starts two network requests, then after one second picks the next
 * screen. findBannerPage stores the first banner's fields in preferences under the ad keys, and
 * homePageJump sets current from the response's types value. The delayed runnable reads both. A
 * stored adcontent leads to SplashAty1, a stored token leads to MainActivity, and otherwise an
 * agreement dialog is shown. Either response may arrive after the runnable has run, so the ad keys
 * can still hold values saved on an earlier launch, and current is still 0 if homePageJump has not
 * answered yet.
 */
package com.alrovan.swplus;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.gyf.immersionbar.ImmersionBar;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil3;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.login.Login2Aty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 闪屏页面
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Index passed on as the current extra. It stays 0 unless the homePageJump response returns
     * code 200 before the delayed runnable reads it.
     */
    int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.splash_activity);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();


        // Both requests are started before the one-second delay so their responses can update the
        // preferences and current before the routing decision reads them.
        findBannerPage();
        homePageJump();
        // The Handler is created on the main thread, so run() executes on the UI thread after 1000
        // ms. It still fires if the activity is left earlier, but does nothing once this activity
        // is finishing or destroyed.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (SplashActivity.this.isFinishing() || SplashActivity.this.isDestroyed()) {
                    return;
                }
                // adcontent is emptied by findBannerPage when the server returns no banner, so a
                // non-empty value means a banner is stored from this or an earlier response.
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("adcontent", ""))) {
                    L.e("啦啦啦啦1");
                    // current is forwarded so SplashAty1 can hand it to MainActivity when the user
                    // skips or the countdown ends.
                    startActivity(new Intent(SplashActivity.this, SplashAty1.class).putExtra("current", current));
                    finish();
                    // Called after finish so the switch to the ad screen uses the fade animations
                    // instead of the default transition.
                    SplashActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    L.e("啦啦啦啦2");
                    if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtra("current", current));
                        finish();
                    } else {
                        // No token is stored, so the agreement dialog decides between the
                        // first-run screen and login.
                        DialogFactory.showAllDialog3(SplashActivity.this, R.layout.dialog_xieyi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_xieyi4 = (TextView) view.findViewById(R.id.tv_xieyi4);
                                TextView tv_xieyi5 = (TextView) view.findViewById(R.id.tv_xieyi5);
                                TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree2);
                                TextView tv_quit = (TextView) view.findViewById(R.id.tv_quit2);

                                // Opens the policy page in WebActivity without closing the dialog,
                                // so the user returns to it.
                                tv_xieyi4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/policy.html"));
                                    }
                                });
                                // Opens the privacy page in WebActivity the same way.
                                tv_xieyi5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(SplashActivity.this, WebActivity.class).putExtra("url", "https://app.example/hls/www/hdStatic/page/privacy.html"));
                                    }
                                });
                                tv_agree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // When splashflag is unset or false, Splash5Activity is
                                        // started with current; otherwise login is opened with
                                        // flag "10".
                                        if (!SharedPreferencesUtils.getBoolean("splashflag", false)) {

                                            startActivity(new Intent(SplashActivity.this, Splash5Activity.class).putExtra("current", current));
                                        } else {
                                            startActivity(new Intent(SplashActivity.this, Login2Aty.class).putExtra("flag", "10"));
                                        }
                                        // The dialog is dismissed before finish so its window does
                                        // not outlive the activity it belongs to.
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                tv_quit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Declining closes the dialog and the activity without
                                        // starting another screen.
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            }
                        });

                    }
                }
            }

        }, 1000);

    }

    /**
     * Asks for one banner (page 1, length 1). tempType is sent as text, so a missing preference is
     * sent as "-1".
     */
    private void findBannerPage() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("length", "1");
        map.put("tartget", "1");
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        L.e("Map", map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findBannerPage1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (SplashActivity.this == null) {
                            return;
                        }

                        // Results that arrive after the activity has started finishing are
                        // dropped, so no preference is written.
                        if (SplashActivity.this.isFinishing()) {
                            return;
                        }
                        L.e(response.code() + "123");
                        // Retrofit gives a null body for non-2xx responses, so error replies leave
                        // the stored ad keys unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            // string() consumes and closes the body, so the text is kept in a
                            // local and not read again.
                            String string = response.body().string();
                            L.e(string);

                            JSONObject jsonObject = JSON.parseObject(string);

                            // getInteger returns an Integer; a reply without code unboxes null and
                            // throws a NullPointerException, which the RuntimeException catch
                            // handles.
                            if (jsonObject.getInteger("code") == 200) {
                                List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });

                                if (list != null && list.size() > 0) {

                                    // The raw data array is saved under adlmap alongside the first
                                    // item's fields.
                                    SharedPreferencesUtils.commitString("adlmap", jsonObject.getString("data"));

                                    L.e(SharedPreferencesUtils.getString("adcontent", "") + "---" + SharedPreferencesUtils.getString("adsuccess", ""));

                                    // Both branches write the same six fields from the first list
                                    // item. adsuccess is left as it was, so a locally saved video
                                    // keeps being used.
                                    if (SharedPreferencesUtils.getString("adcontent", "").equals(list.get(0).get("content"))) {
                                        SharedPreferencesUtils.commitString("adcontent", list.get(0).get("content"));
                                        SharedPreferencesUtils.commitString("adopenUrl", list.get(0).get("openUrl"));
                                        SharedPreferencesUtils.commitString("adduration", list.get(0).get("duration"));
                                        SharedPreferencesUtils.commitString("adtype", list.get(0).get("type"));
                                        SharedPreferencesUtils.commitString("adredirectType", list.get(0).get("redirectType"));
                                        SharedPreferencesUtils.commitString("adredirectObjectId", list.get(0).get("redirectObjectId"));

                                    } else {
                                        SharedPreferencesUtils.commitString("adcontent", list.get(0).get("content"));
                                        SharedPreferencesUtils.commitString("adopenUrl", list.get(0).get("openUrl"));
                                        SharedPreferencesUtils.commitString("adduration", list.get(0).get("duration"));
                                        SharedPreferencesUtils.commitString("adtype", list.get(0).get("type"));
                                        SharedPreferencesUtils.commitString("adredirectType", list.get(0).get("redirectType"));
                                        SharedPreferencesUtils.commitString("adredirectObjectId", list.get(0).get("redirectObjectId"));
                                    }
                                } else {

                                    // An empty or missing list clears every ad key, adsuccess
                                    // included, so the next routing check skips the ad screen.
                                    SharedPreferencesUtils.commitString("adcontent", "");
                                    SharedPreferencesUtils.commitString("adopenUrl", "");
                                    SharedPreferencesUtils.commitString("adduration", "");
                                    SharedPreferencesUtils.commitString("adtype", "");
                                    SharedPreferencesUtils.commitString("adsuccess", "");
                                    SharedPreferencesUtils.commitString("adredirectType", "");
                                    SharedPreferencesUtils.commitString("adredirectObjectId", "");

                                }


                            } else {
                                jsonObject.getString("message");

                            }

                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed call writes nothing, so any ad stored earlier stays in place for
                    // the next launch.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        if (SplashActivity.this == null) {
                            return;
                        }

                        if (SplashActivity.this.isFinishing()) {
                        }
                    }
                });
    }

    /**
     * 首页跳转
     */
    public void homePageJump() {

        // userId and the token are read from preferences and sent as empty strings when absent.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", map.toString());
        HttpUtil3.getInstance().createReq(RetrofitService.class).homePageJump(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every response, including ones with an empty
                // body.
                LoadingDialog.closeLoadDialog();
                L.e(Integer.valueOf(response.code()));
                if (response.body() == null) {
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    // getIntValue gives 0 when types is absent, so a 200 reply without it sets
                    // current back to 0.
                    if (jsonObject.getInteger("code") == 200) {
                        current = jsonObject.getIntValue("types");
                    }

                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            // On failure current keeps its value, which is 0 unless set earlier.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
