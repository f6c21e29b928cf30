/*
 * Configures the full-screen portrait one-click login page of the phone-number auth SDK, through
 * the helper and activity passed to the BaseUIConfig constructor. configAuthPage does three things
 * on mAuthHelper. It installs a listener that logs the page's UI events, and closes both the page
 * and the host activity on the default back button. It replaces any registered custom views with a
 * single "switch_msg" view. Finally it applies the page's texts, colors, privacy links, image
 * resources and screen orientation.
 */
package com.alrovan.swplus.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竖屏样式
 *
 */
public class FullPortConfig extends BaseUIConfig {


    /**
     * Tag for every log line written by the click listener below.
     */
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity mActivity, PhoneNumberAuthHelper mAuthHelper) {
        super(mActivity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {


        // Each SDK UI event arrives as a code plus a JSON string. The string is parsed before the
        // switch so that cases can read fields such as isChecked, name and url; if parsing or a
        // field read throws JSONException, the event is caught and ignored.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    JSONObject jsonobject = new JSONObject(jsonObj);
                    switch (code) {
                        // The default back button closes the SDK page and also finishes the host
                        // activity, so the user leaves both instead of landing on an empty host
                        // screen.
                        case "700000":
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        // Codes 700001 and 700002 change nothing: the first only logs and the
                        // second is an empty case.
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            break;
                        case "700003":
                            Log.e(TAG, "checkbox状态变为" + jsonobject.getBoolean("isChecked"));
                            break;
                        case "700004":
                            Log.e(TAG, "点击协议，name: " + jsonobject.getString("name") +
                                    ", url: " + jsonobject.getString("url"));
                            break;
                    }
                } catch (JSONException e) {
                }

            }
        });

        // Both kinds of custom-view registration are cleared first, so after each call to
        // configAuthPage "switch_msg" is the only custom view registered.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The view comes from the base class's initSwitchView(350), and its CustomInterface click
        // is empty, so tapping it has no effect from this class.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchView(350))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                    }
                })
                .build());

        // On API level 26 only, the page takes the orientation of the activity behind it; every
        // other level uses sensor-driven portrait.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // Two app privacy links are shown in gray with blue link text and wrapped in 《》 like the
        // vendor's. The checkbox is visible, while the switch-account entry and the login-button
        // toast are hidden. The status bar is transparent and laid out full screen, and images and
        // animations are named as resource strings.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户服务协议》", "http://app.example/hls/www/hdStatic/page/policy.html")
                .setAppPrivacyTwo("《隐私政策》", "https://app.example/hls/www/hdStatic/page/privacy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#226CFF"))
                .setCheckboxHidden(false)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavText("一键登录")
                .setNavReturnImgPath("tabbar_return_icon")
                .setLightColor(true)
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("icon_login2_logo")
                .setLogBtnBackgroundPath("btn_blueshape_20_bg")
                .setScreenOrientation(screenOrientation)
                .create());


    }


}
