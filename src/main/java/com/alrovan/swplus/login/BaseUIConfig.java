/*
 * Subclasses receive the activity and the helper through the constructor and implement
 * configAuthPage. initSwitchView gives them a ready-made text view to place on the page.
 */
package com.alrovan.swplus.login;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-click login page settings (CustomXmlConfig, FullPortConfig): keeps the host
 * activity and the auth helper, and builds the text that offers the other login ways.
 */
public abstract class BaseUIConfig {

    /**
     * Public, so subclasses and callers reach the activity and the helper directly.
     */
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * Registers this style's settings and custom views with mAuthHelper, before the login page
     * opens.
     */
    public abstract void configAuthPage();

    /**
     * A centred text, marginTop dp below the top of the login page, that offers the other login
     * ways.
     */
    protected View initSwitchView(int marginTop) {
        TextView switchTV = new TextView(mActivity);
        // dp values are turned into pixels with the screen density. At density 3, the 50 dp height
        // becomes 150 px and a marginTop of 100 becomes 300 px; the int cast drops any fraction.
        float density = mActivity.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (50 * density));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(0, (int) (marginTop * density), 0, 0);
        switchTV.setText("切换到其他方式登录");
        switchTV.setTextColor(Color.parseColor("#333333"));
        // The size is in sp, so it follows the user's font scale.
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        switchTV.setGravity(Gravity.CENTER);
        switchTV.setLayoutParams(params);
        // No click listener is set here; the caller has to wire the view.
        return switchTV;
    }
}
