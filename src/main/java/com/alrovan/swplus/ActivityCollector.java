package com.alrovan.swplus;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open screens, each with its class, so that a screen can reach or close another. A class
 * opened twice is kept twice; a lookup finds the one opened last.
 */
public class ActivityCollector {

    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    public static synchronized void addActivity(Activity activity, Class<?> cls) {
        // A screen that never removes itself is dropped once destroyed, not kept for each opening.
        for (Iterator<Activity> it = activities.keySet().iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        activities.put(activity, cls);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getActivity(Class<T> cls) {
        return (T) latest(cls);
    }

    public static synchronized boolean isActivityExist(Class<?> cls) {
        Activity activity = latest(cls);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static synchronized void removeAllActivity() {
        for (Activity activity : activities.keySet()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private static Activity latest(Class<?> cls) {
        Activity found = null;
        for (Map.Entry<Activity, Class<?>> entry : activities.entrySet()) {
            if (entry.getValue() == cls) {
                found = entry.getKey();
            }
        }
        return found;
    }
}
