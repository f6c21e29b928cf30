/*
 * Keeps one static Toast. Each call cancels it and makes a new short toast in its place. normal
 * and customVideo differ only in the gravity they pass to make.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's short toasts. One toast is kept, so a new message replaces the one on screen instead
 * of queueing behind it.
 */
public class MyToast {
    private static Toast toast;

    /** A short toast with msg at the default place near the bottom. */
    public static Toast normal(Context context, String msg) {
        return make(context, msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /** A short toast with msg in the middle of the screen, over a playing video. */
    public static Toast customVideo(Context context, String msg) {
        return make(context, msg, Gravity.CENTER);
    }

    private static Toast make(Context context, String msg, int gravity) {
        // With no context no toast is made, null is returned, and the kept toast is left as it is.
        if (context == null) {
            return null;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used when there is one, so the static toast does not keep an
        // activity alive.
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT);
        // Only CENTER sets a gravity on the toast. Any other value leaves the system's default
        // placement.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        }
        return toast;
    }
}
