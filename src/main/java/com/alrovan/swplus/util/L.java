/*
 * Every overload logs at error level, and String.valueOf turns a null message into "null".
 */
package com.alrovan.swplus.util;

import android.util.Log;

/**
 * 日志工具: the app's debug log, under one tag.
 */
public class L {

    private static final String TAG = "swplus";

    public static void e() {
        Log.e(TAG, "");
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
