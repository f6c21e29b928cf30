// Stand-in for the Alivc live-room SDK's AlivcAuthManager (SDK not served by any registry here): it
// watches each subscribed token's expiry time on the main looper, warns the given time ahead and
// tells when it has passed. A token whose expiry does not parse is not watched.
package com.alivc.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlivcAuthManager {
    private static final AlivcAuthManager INSTANCE = new AlivcAuthManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable[]> watches = new HashMap<>();

    public static AlivcAuthManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends AuthToken> void subscribe(String key, final T token, long aheadMs, final AlivcAuthTokenListener<T> listener) {
        unsubscribe(key);
        final Date expire = AuthTimeUtils.parseTime(token == null ? null : token.getAuthExpireTime());
        if (expire == null || listener == null) {
            return;
        }
        long left = expire.getTime() - AuthTimeUtils.getCurrentTime();
        Runnable warn = new Runnable() {
            @Override
            public void run() {
                listener.onAuthTokenCloseExpired(token, Math.max(0, (expire.getTime() - AuthTimeUtils.getCurrentTime()) / 1000));
            }
        };
        Runnable expired = new Runnable() {
            @Override
            public void run() {
                listener.onAuthTokenExpired(token);
            }
        };
        watches.put(key, new Runnable[]{warn, expired});
        if (left > 0) {
            handler.postDelayed(warn, Math.max(0, left - aheadMs));
        }
        handler.postDelayed(expired, Math.max(0, left));
    }

    public synchronized void unsubscribe(String key) {
        Runnable[] watch = watches.remove(key);
        if (watch != null) {
            handler.removeCallbacks(watch[0]);
            handler.removeCallbacks(watch[1]);
        }
    }
}
