// Stand-in for Umeng share's UMShareAPI (Umeng share SDK not served by any registry here). Signing in through
// WeChat needs the WeChat app, which this machine lacks: getPlatformInfo ends through the listener's onError on the
// main thread, as the SDK reports a platform that is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_GET_USER_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(platform, ACTION_GET_USER_INFO, new Throwable(platform + " is not installed"));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
