// Stand-in for Aliyun real-person verification's RPVerify (a face-verification service with the
// camera, not served by any registry here). No verification can run on this machine: start ends
// through the listener, on the main looper, with a "not verified" result and the reason.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "verification service unavailable");
            }
        });
    }
}
