/*
 * An immutable value: the request id given at construction is returned as it is, including null.
 */
package com.alivc.live.base;

/**
 * A successful answer, by the request id of the call that it answers (null for a local call).
 */
public class AlivcCommonSuccess {
    private final String mRequestId;

    public AlivcCommonSuccess(String requestId) {
        mRequestId = requestId;
    }

    public String getRequestId() {
        return mRequestId;
    }
}
