// Stand-in for Aliyun one-click login's PreLoginResultListener (sign-in service, not served by any
// registry here): receives the end of a login-page preload.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String message);
}
