/*
 * Wraps a plain Dialog that builder() makes in code: a grey column with a white action row and,
 * after a small gap, a white 取消 row. setMessage and setPositiveButton change the action, and
 * show() opens the dialog and then moves its window to the bottom at full width.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen with one action (删除 unless setMessage names another, such
 * as 保存 or 更换封面) and 取消. Call builder() first; tapping the action calls the positive
 * listener, which dismisses it; 取消 just closes it.
 */
public class DeleteDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mAction;
    /**
     * Read at click time, so setting it after builder() still takes effect.
     */
    private DialogInterface.OnClickListener mPositiveBtnClickListener;

    public DeleteDialog(Context context) {
        this.mContext = context;
    }

    public DeleteDialog builder() {
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The grey shows only in the gap above 取消, because both rows paint themselves white.
        layout.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // The action starts as a red 删除; setMessage changes only its text, so a replacement keeps
        // the red colour.
        mAction = item("删除", Color.parseColor("#FF3B30"), padding);
        TextView cancel = item("取消", Color.parseColor("#333333"), padding);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = padding / 2;
        layout.addView(mAction);
        layout.addView(cancel, cancelParams);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        // A tap outside the rows closes the sheet, as 取消 does.
        mDialog.setCanceledOnTouchOutside(true);
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveBtnClickListener != null) {
                    // Passes the dialog and BUTTON_POSITIVE but does not dismiss, so the listener
                    // must close the sheet.
                    mPositiveBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    private TextView item(String text, int color, int padding) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Needs builder() first, because mAction is made there; calling builder() again makes a new
     * dialog and drops the earlier text.
     */
    public DeleteDialog setMessage(String text) {
        mAction.setText(text);
        return this;
    }

    public DeleteDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        mPositiveBtnClickListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
        // Window settings are applied after show(); the transparent background leaves only the
        // rows' own colours visible.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
