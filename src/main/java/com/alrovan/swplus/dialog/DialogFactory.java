/*
 * All four entry points feed one private show(). It checks the context, inflates the layout into a
 * Dialog of the given style, sizes and places its window, hands the view and the dialog to the
 * listener to find and wire its views, and only then shows it. The first three behave the same and
 * can be closed by the back key or a tap outside.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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

    public static void showAllDialog(Context context, int layoutId, int styleId, int animationId, int gravity,
                                     float widthScale, float heightScale, DialogListener listener) {
        show(context, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    public static void showAllDialog1(Context context, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(context, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    public static void showAllDialog2(Context context, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(context, layoutId, styleId, animationId, gravity, widthScale, heightScale, true, listener);
    }

    /** The same dialog, which only its own buttons close. */
    public static void showAllDialog3(Context context, int layoutId, int styleId, int animationId, int gravity,
                                      float widthScale, float heightScale, DialogListener listener) {
        show(context, layoutId, styleId, animationId, gravity, widthScale, heightScale, false, listener);
    }

    private static void show(Context context, int layoutId, int styleId, int animationId, int gravity,
                             float widthScale, float heightScale, boolean cancelable, DialogListener listener) {
        // A null context or a finishing Activity shows nothing, since showing a dialog on a
        // finishing Activity can fail.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context, styleId);
        // Inflated without a parent, so the layout root's own width and height params are not
        // applied; the window size set below decides.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(view);
        // cancelable covers both the back key and taps outside the window.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            // Example: widthScale 0.8 on a 1080-pixel-wide screen gives 864 px; 0 or less gives
            // WRAP_CONTENT.
            params.width = widthScale > 0 ? (int) (metrics.widthPixels * widthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = heightScale > 0 ? (int) (metrics.heightPixels * heightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
            // An id of 0 keeps the style's own window animation.
            if (animationId != 0) {
                params.windowAnimations = animationId;
            }
            window.setAttributes(params);
        }
        if (listener != null) {
            // Runs before show() so the views are wired before the user sees them.
            listener.OnInitViewListener(view, dialog);
        }
        dialog.show();
    }
}
