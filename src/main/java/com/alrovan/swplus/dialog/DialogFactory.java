package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a dialog made from a layout: the caller's listener finds and wires its views, then it is
 * shown with the given style, window animation, gravity and size (fractions of the screen; 0 keeps
 * the layout's own size).
 */
public class DialogFactory {

    public interface DialogListener {
        void OnInitViewListener(View view, Dialog dialog);
    }

    public static void showAllDialog(Activity activity, int layoutId, int styleId, int animationId, int gravity,
                                     float widthScale, float heightScale, DialogListener listener) {
        show(activity, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    public static void showAllDialog1(Activity activity, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(activity, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    public static void showAllDialog2(Activity activity, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(activity, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    /** The same dialog, which only its own buttons close. */
    public static void showAllDialog3(Activity activity, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(activity, layoutId, styleId, animationId, gravity, widthScale, heightScale, false, listener);
    }

    private static void show(Activity activity, int layoutId, int styleId, int animationId, int gravity,
                             float widthScale, float heightScale, boolean cancelable, DialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, styleId);
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = widthScale > 0 ? (int) (metrics.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = heightScale > 0 ? (int) (metrics.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
            if (animationId != 0) {
                params.windowAnimations = animationId;
            }
            window.setAttributes(params);
        }
        if (listener != null) {
            listener.OnInitViewListener(view, dialog);
        }
        dialog.show();
    }
}
