/*
 * Converts dp to pixels at the activity's display density. The added 0.5 rounds once the caller
 * truncates to int: 1.5dp at density 3 is 4.5, plus 0.5 gives 5.0, so 5.
 */
package com.alrovan.swplus.util.higuide;

import android.app.Activity;

/**
 * Sizes for the newbie guide overlays.
 */
public class GuideUtils {

    /** dp to px at the screen's density, e.g. 10dp at density 3 gives 30px. */
    public static float dp2px(Activity activity, float dpValue) {
        return dpValue * activity.getResources().getDisplayMetrics().density + 0.5f;
    }
}
