/*
 * Shows a spinner in a dark box, with an optional white message under it. The static instance
 * field tracks the LoadingDialog last handed out. getInstance closes the previous instance's
 * dialog before creating a new one, and closeLoadDialog dismisses the current one and forgets it.
 * The usual order is getInstance(activity).showLoadDialog(message), and later closeLoadDialog().
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框: one loading dialog at a time, shown over the screen that asked for it while a request runs.
 */
public class LoadingDialog {

    /**
     * The instance last returned by getInstance, whose dialog closeLoadDialog acts on; null after
     * a close.
     */
    private static LoadingDialog instance;

    private final Activity activity;
    private Dialog dialog;

    private LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public static LoadingDialog getInstance(Activity activity) {
        // Closing here makes a new request's dialog replace an old one instead of stacking over
        // it.
        closeLoadDialog();
        instance = new LoadingDialog(activity);
        return instance;
    }

    public void showLoadDialog(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(activity));
        // A null or empty message shows the spinner alone.
        if (message != null && message.length() > 0) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            layout.addView(text);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Outside taps do not close it; cancelable keeps the Dialog default, so the back key still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void closeLoadDialog() {
        if (instance != null) {
            // Dismissing is skipped when the owning activity is finishing, but the instance is
            // still dropped.
            if (instance.dialog != null && instance.dialog.isShowing() && !instance.activity.isFinishing()) {
                instance.dialog.dismiss();
            }
            instance = null;
        }
    }
}
