// Stand-in for Aliyun real-person verification's RPEventListener (verification service, not served
// by any registry here): receives the end of a verification.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {

    public abstract void onFinish(RPResult result, String code, String message);
}
