// Stand-in for the Alivc live-room SDK's player error codes (SDK not served by any registry here); the
// code is AlivcCommonError's ALIVC_ERROR_AUTH_EXPIRED.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERR_AUTH_EXPIRED(4002);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
