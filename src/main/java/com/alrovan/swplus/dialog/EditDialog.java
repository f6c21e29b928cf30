/*
 * Builds, in code, a dialog with no title that holds a multi-line text field above two equal-width
 * text buttons, cancel on the left and confirm on the right. Callers fill the field with
 * setEditText, register listeners with setPositiveButton and setNegativeButton, then call show. A
 * tap on either button forwards to the matching listener with the underlying Dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Neither button closes the dialog, so the listener must call
 * dismiss. getText reads the field at any time.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a text the user can edit (such as the note sent with a friend request) and
 * 取消 / 确定 buttons; the listeners read getText() and dismiss it.
 */
public class EditDialog {

    private final Activity mActivity;
    private final Dialog mDialog;
    private final EditText mEditText;
    /**
     * Either listener may be set before or after show, since the click handlers read these fields
     * at tap time; a null listener makes that button do nothing.
     */
    private DialogInterface.OnClickListener mPositiveBtnClickListener;
    private DialogInterface.OnClickListener mNegativeBtnClickListener;

    public EditDialog(Activity activity) {
        this.mActivity = activity;
        // 16 dp converted to pixels and truncated, e.g. 32 px at density 2.0; it is reused for the
        // layout padding and the button padding.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        mEditText = new EditText(activity);
        mEditText.setMinLines(3);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        layout.addView(mEditText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", Color.parseColor("#666666"), padding);
        TextView submit = button("确定", Color.parseColor("#226CFF"), padding);
        // Zero width with weight 1 splits the row evenly between the two buttons, whatever the
        // length of their text.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveBtnClickListener != null) {
                    // The Dialog itself is passed rather than this wrapper, so the listener can
                    // close it through the DialogInterface.
                    mPositiveBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeBtnClickListener != null) {
                    mNegativeBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
    }

    private TextView button(String text, int color, int padding) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // There is no bottom padding because the layout's own bottom padding already spaces the
        // buttons from the edge.
        view.setPadding(padding, padding, padding, 0);
        return view;
    }

    public void setEditText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the last character, so typing continues the given text; an empty
        // text leaves it at 0.
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        mPositiveBtnClickListener = listener;
    }

    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        mNegativeBtnClickListener = listener;
    }

    public void show() {
        // A finishing activity can no longer host a dialog window, so the call is dropped without
        // showing anything.
        if (mActivity.isFinishing()) {
            return;
        }
        mDialog.show();
        // The width is set after show, once the window exists; it is 80% of the screen width, e.g.
        // 864 px on a display 1080 px wide.
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so a listener and the caller may both call
        // it.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
