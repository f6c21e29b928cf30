// Stand-in for Aliyun one-click login's PhoneNumberAuthHelper (a carrier sign-in service, not
// served by any registry here). This machine has no SIM card or mobile network, so the login page
// never opens: every token request fails the way the SDK reports it,
// through the token listener's onTokenFailed on the main looper, with a failure result JSON
// (code ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL). The page settings are accepted and dropped.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String FAILURE_MESSAGE = "移动网络未开启";
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    public void getLoginToken(Context context, int timeout) {
        reportFailure();
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    private void reportFailure() {
        final TokenResultListener listener = tokenListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed("{\"code\":\"" + ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL
                            + "\",\"msg\":\"" + FAILURE_MESSAGE + "\",\"token\":\"\"}");
                }
            }
        });
    }
}
