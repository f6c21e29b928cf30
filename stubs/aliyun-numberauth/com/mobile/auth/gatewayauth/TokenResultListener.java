// Stand-in for Aliyun one-click login's TokenResultListener (sign-in service, not served by any
// registry here): receives the JSON result (see model.TokenRet) of a check or a token request.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
