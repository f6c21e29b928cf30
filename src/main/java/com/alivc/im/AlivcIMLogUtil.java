/*
 * A thin pass-through to android.util.Log at debug and error level, with the tag chosen by the
 * caller.
 */
package com.alivc.im;

import android.util.Log;

/**
 * Log lines of the IM client, written to the platform log under the caller's tag.
 */
public class AlivcIMLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
