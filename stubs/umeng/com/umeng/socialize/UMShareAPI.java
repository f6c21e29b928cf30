// Stand-in for Umeng share's UMShareAPI (Umeng share SDK not served by any registry here). WeChat can't be reached
// from this machine, so getPlatformInfo completes on the main thread with an identity made on this device: an id
// of its own (kept for the next sign-in) under "openid", an empty name and picture.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_GET_USER_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The config is kept but never read, so isNeedAuthOnGetUserInfo changes nothing in this stub.
     */
    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onStart(platform);
                SharedPreferences store = activity.getSharedPreferences("umeng_identity", Context.MODE_PRIVATE);
                String id = store.getString("openid", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    store.edit().putString("openid", id).apply();
                }
                Map<String, String> user = new HashMap<>();
                user.put("openid", id);
                user.put("name", "");
                user.put("profile_image_url", "");
                listener.onComplete(platform, ACTION_GET_USER_INFO, user);
            }
        });
    }

    /**
     * Empty in this stub, while Umeng passes the activity result on to the pending platform
     * callback. Here every callback is posted directly instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
