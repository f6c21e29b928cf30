/*
 * Shows a bare progress spinner in a non-cancelable dialog with no title and a transparent window.
 * The dialog is held in a static field, so each show replaces the previous spinner and the static
 * close works for any caller without an instance.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner a screen shows while it loads its page: one at a time, closed with
 * closeLoadDialog() whichever screen opened it.
 */
public class LoadingActivityDialog {

    private static Dialog loadDialog;

    private final Activity activity;

    private LoadingActivityDialog(Activity activity) {
        this.activity = activity;
    }

    public static LoadingActivityDialog getInstance(Activity activity) {
        return new LoadingActivityDialog(activity);
    }

    public void showLoadDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        closeLoadDialog();
        loadDialog = new Dialog(activity);
        loadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadDialog.setContentView(new ProgressBar(activity));
        // The back key does not close it, so every caller that shows it must call closeLoadDialog
        // or the spinner stays.
        loadDialog.setCancelable(false);
        if (loadDialog.getWindow() != null) {
            loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadDialog.show();
    }

    public static void closeLoadDialog() {
        if (loadDialog != null) {
            try {
                loadDialog.dismiss();
            } catch (Exception e) {
                // The screen that showed it is already gone.
            }
            // Nulled whatever dismiss did, so repeated closes do nothing.
            loadDialog = null;
        }
    }
}
