/*
 * Static registry keyed by activity class, filled by BaseActivity.onCreate and emptied by its
 * onDestroy; a second screen of the same class replaces the first.
 */
package com.alrovan.swplus;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open screens, one a class, so that a screen can reach or close another.
 */
public class ActivityCollector {

    private static final Map<Class<?>, Activity> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes by instance, so a screen whose entry was already replaced by a newer one of its
        // class leaves the newer entry in place.
        activities.values().remove(activity);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Class<T> cls) {
        return (T) activities.get(cls);
    }

    public static boolean isActivityExist(Class<?> cls) {
        Activity activity = activities.get(cls);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void removeAllActivity() {
        for (Activity activity : activities.values()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
