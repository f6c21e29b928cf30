// Stand-in for Aliyun real-person verification's RPResult (verification service, not served by any
// registry here): the outcome of a verification. Only "not verified" can happen here.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_NOT(-1, "未认证");

    public final int code;
    public final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
