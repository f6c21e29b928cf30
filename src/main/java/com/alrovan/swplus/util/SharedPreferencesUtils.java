/*
 * Wraps one private SharedPreferences file with static typed getters and writers, looking the file
 * up through MainApplication.context on every call. Each write uses commit, so it reaches disk
 * synchronously and blocks the calling thread until it is done. Getters return the given default
 * when the key is absent.
 */
package com.alrovan.swplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovan.swplus.MainApplication;

/**
 * The app's stored settings and session (token, userId, cached ad, flags), in one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String NAME = "swplus";

    /**
     * Relies on MainApplication.context being non-null when any method here is called.
     */
    private static SharedPreferences sp() {
        return MainApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void commitString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException instead of
     * returning defValue.
     */
    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void commitInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void commitLong(String key, long value) {
        sp().edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void commitBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static void removeKey(String key) {
        sp().edit().remove(key).commit();
    }

    /**
     * Clears every key of the file at once, the session values included.
     */
    public static void removeAll() {
        sp().edit().clear().commit();
    }
}
