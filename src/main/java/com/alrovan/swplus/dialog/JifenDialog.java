/*
 * Shows a short-lived popup with no title: a large centred title line and an optional smaller
 * second line, white on a dark rounded card. The popup lives in one static field shared by every
 * instance and subclass. Showing a new one therefore first closes any earlier one, and the static
 * closeLoadDialog can close it from anywhere without the instance that showed it.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The popup that tells the user what they earned (such as "慧豆+5"), with an optional second
 * line. The caller closes it with closeLoadDialog() after a moment.
 */
public class JifenDialog {

    /**
     * The one popup on screen, or null; it is shared by all JifenDialog and Jifen1Dialog
     * instances.
     */
    private static Dialog loadDialog;

    protected final Activity activity;

    protected JifenDialog(Activity activity) {
        this.activity = activity;
    }

    public static JifenDialog getInstance(Activity activity) {
        return new JifenDialog(activity);
    }

    public void showLoadDialog(String title, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closing first keeps at most one popup; otherwise the older one would stay visible after
        // losing its only reference.
        closeLoadDialog();
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(line(title, 18));
        // The second line is added only for a non-empty text, so the card otherwise holds the
        // title alone.
        if (text != null && text.length() > 0) {
            layout.addView(line(text, 14));
        }
        loadDialog = new Dialog(activity);
        loadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadDialog.setContentView(layout);
        if (loadDialog.getWindow() != null) {
            // A transparent window background lets the layout's rounded corners show instead of
            // the default dialog frame.
            loadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadDialog.show();
    }

    private TextView line(String text, int size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static void closeLoadDialog() {
        if (loadDialog != null) {
            try {
                loadDialog.dismiss();
            } catch (Exception e) {
                // The screen that showed it is already gone.
            }
            // The field is cleared even when dismiss threw, so a repeated close does nothing and
            // the next show starts fresh.
            loadDialog = null;
        }
    }
}
