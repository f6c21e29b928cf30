/*
 * Reads and writes one private preferences file. The parameters are kept as a string, so callers
 * convert to and from JSON themselves.
 */
package com.alrovan.swplus.learn.live;

import android.content.Context;

import com.alrovan.swplus.learn.liveroom.view.BeautyConstants;

/**
 * The live host's saved beauty settings (a JSON object of the seven values) and beauty level.
 */
public class SharedPreferenceUtils {
    private static final String NAME = "live_beauty";
    private static final String BEAUTY_PARAMS = "beauty_params";
    private static final String BEAUTY_LEVEL = "beauty_level";

    public static String getBeautyParams(Context context) {
        // Returns "" until setBeautyParams has stored something.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(BEAUTY_PARAMS, "");
    }

    public static void setBeautyParams(Context context, String params) {
        // apply() writes to disk in the background; the new value can be read back at once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(BEAUTY_PARAMS, params).apply();
    }

    public static int getBeautyLevel(Context context) {
        // Without a saved level this returns BEAUTY_LEVEL_DEFAULT, 3; nothing in this class stores
        // a level.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(BEAUTY_LEVEL, BeautyConstants.BEAUTY_LEVEL_DEFAULT);
    }
}
