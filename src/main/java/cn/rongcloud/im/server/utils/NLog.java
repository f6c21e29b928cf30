/*
 * Forwards to the platform log: debug messages under the caller's tag, errors under the fixed tag
 * "NLog".
 */
package cn.rongcloud.im.server.utils;

import android.util.Log;

/**
 * The IM layer's log.
 */
public class NLog {
    private static final String TAG = "NLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
