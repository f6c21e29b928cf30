/*
 * Sets up the phone-number login page driven by PhoneNumberAuthHelper. configAuthPage clears
 * earlier registrations, installs the custom_full_port layout with handlers for its back and
 * tv_switch views, then applies one AuthUIConfig for colors, privacy links, sizes and offsets. It
 * works through the mAuthHelper and mActivity inherited from BaseUIConfig. Tapping the switch view
 * opens LoginSelectAty on mActivity as request 1002 and closes the login page.
 */
package com.alrovan.swplus.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.alrovan.swplus.R;

public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {


        // Removing the earlier XML and view registrations first means that repeated calls start
        // from no registered layout or views.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int mScreenOrientation;
        // Only API level 26 exactly gets SCREEN_ORIENTATION_BEHIND, which follows the orientation
        // of the activity underneath; every other level gets portrait that may flip by sensor.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            mScreenOrientation= ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }else{
            mScreenOrientation=ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {


                        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Closes only the auth page; nothing is sent back to mActivity.
                                mAuthHelper.quitLoginPage();

                            }
                        });


                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The result of request 1002 arrives in mActivity's
                                // onActivityResult, not here.
                                Intent intent = new Intent(mActivity,LoginSelectAty.class);

                                mActivity.startActivityForResult(intent,1002);

                                // Quitting after the start call leaves LoginSelectAty in front of
                                // mActivity.
                                mAuthHelper.quitLoginPage();
                            }
                        });


                    }
                })
                .build());



        // Two setters run twice: setLogoHidden both times with true, and setNumberSize first with
        // 20, then with 22. The status bar gets color 0 and the layout-fullscreen flag, so the
        // page draws beneath it. The number field, slogan and login button sit at Y offsets 160,
        // 190 and 240. The screen orientation is the value chosen above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setAppPrivacyOne("《用户服务协议》", "http://portal.example/hls/www/hdStatic/page/policy.html")
                        .setAppPrivacyTwo("《隐私政策》", "https://portal.example/hls/www/hdStatic/page/privacy.html")
                        .setAppPrivacyColor(Color.GRAY,Color.parseColor("#226CFF"))
                        //授权页标题栏
                        .setNavHidden(true)
                        //授权页LOGO图标
                        .setLogoHidden(true)
                        //授权页隐藏切换按钮
                        .setSwitchAccHidden(true)
                        //授权页隐私选项框是否默认勾选
                        .setPrivacyState(false)
                        //授权页隐私栏CheckBox显示隐藏
                        .setCheckboxHidden(false)
                        //状态栏字体颜色设置
                        .setLightColor(true)
                        //状态栏显隐藏控制，false：不隐藏；true ： 隐藏
                        .setStatusBarHidden(false)
                        //设置web页面WebView的标题栏颜色
                        .setWebNavColor(Color.parseColor("#FFFFFF"))
                        //设置web页面WebView的标题字体颜色
                        .setWebNavTextColor(Color.parseColor("#232323"))
                        //web页面状态栏颜色
                        .setWebViewStatusBarColor(Color.parseColor("#FFFFFF"))
                        //授权页顶部状态栏背景色，设置为0
                        .setStatusBarColor(0)
                        //状态栏模式
                        .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        //设置web页面标题字号（sp）
                        .setWebNavTextSize(18)
                        //授权页手机掩码大小
                        .setNumberSize(20)
                        //授权页手机掩码颜色
                        .setNumberColor(Color.BLACK)
                        //界面进场动画
                        .setAuthPageActIn("in_activity", "out_activity")
                        //界面退场动画
                        .setAuthPageActOut("in_activity", "out_activity")
                        //运营商协议名称的前后符号
                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        //授权页背景
                        .setPageBackgroundPath("page_background_color")
                        .setLogoHidden(true)
                        .setLogBtnBackgroundPath("btn_blueshape_20_bg") //登录按钮的背景图
                        .setLogBtnHeight(45).setLogBtnTextSize(16).setLogBtnOffsetY(240)//登录按钮的高度、字号、偏移
                        .setNumberSize(22)
                        .setNumFieldOffsetY(160) //手机掩码的偏移位置
                        .setSwitchAccText("切换账号")//切换账号控件的文本内容
                        .setSloganHidden(false)
                        .setSloganTextSize(14)
                        .setSloganOffsetY(190)

                        .setScreenOrientation(mScreenOrientation)
                        .create());
    }
}
