/*
 * Gets a login token for the phone's own number through PhoneNumberAuthHelper. It creates the
 * helper with a result listener, styles the auth page through CustomXmlConfig, and then asks for
 * the token. Results arrive only through the listener callbacks, which update tv and either close
 * the page or leave the screen. The order matters: the helper must exist before CustomXmlConfig is
 * given it, and the page must be styled before getLoginToken shows it.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * One-click login with the phone's own number: opens the carrier's login page in the style of
 * CustomXmlConfig and shows the outcome in tv. Where the number cannot be had (no SIM card or
 * mobile data), it hands on to the other login ways in LoginSelectAty.
 */
public class OnekeyLoginAty extends Base1Activity {

    @BindView(R.id.tv)
    TextView tv;

    /**
     * The helper is created in initDate and used again inside its own callbacks to close the login
     * page.
     */
    PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    BaseUIConfig mUIConfig;

    @Override
    protected void initDate() {
        tv.setText("正在获取本机号码...");
        // The listener given here receives every result of this screen's token requests, success
        // and failure alike.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                TokenRet tokenRet = TokenRet.fromJson(s);
                // 600001 only tells that the login page is shown; the token comes in a later call.
                if (tokenRet == null || ResultCode.CODE_START_AUTHPAGE_SUCCESS.equals(tokenRet.getCode())) {
                    return;
                }
                // Any other code that reaches the success callback is ignored, and the page stays
                // open.
                if (ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                    tv.setText(tokenRet.getMsg());
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // The login page is closed first on every failure, even when the result cannot be
                // parsed.
                mPhoneNumberAuthHelper.quitLoginPage();
                TokenRet tokenRet = TokenRet.fromJson(s);
                if (tokenRet != null) {
                    tv.setText(tokenRet.getMsg());
                }
                // The user closing the page goes back; any other failure takes the other login ways.
                if (tokenRet == null || !ResultCode.CODE_ERROR_USER_CANCEL.equals(tokenRet.getCode())) {
                    startActivity(new Intent(OnekeyLoginAty.this, LoginSelectAty.class));
                }
                // This screen always finishes after a failure, whether or not LoginSelectAty was
                // started.
                finish();
            }
        });
        // mUIConfig is given the helper that was just made, so it must come after getInstance.
        mUIConfig = new CustomXmlConfig(this, mPhoneNumberAuthHelper);
        mUIConfig.configAuthPage();
        // Asks for the token with a limit of 5000 ms. The result comes back through the listener
        // above, not as a return value.
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    @Override
    public void setView() {
        setContentView(R.layout.onekey_login_aty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002: the login page's switch opened LoginSelectAty; coming back from it leaves this
        // screen too.
        if (requestCode == 1002) {
            finish();
        }
    }
}
