/*
 * Wraps a themed Dialog built from dialog_login_bg, with a message and two text buttons, and
 * configures it through chained calls. builder() creates mDialog, finds the message and button
 * views and wires their clicks; only after that are setMessage, setPosText, setNegText and show
 * usable. Clicks go to whatever DialogInterface.OnClickListener setPositiveButton or
 * setNegativeButton stored, along with mDialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The
 * listeners are read when the click happens, so they can be set at any point before the tap.
 * Closing on a button tap is left to the listener.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alrovan.swplus.R;

public class LoginDialog {

    protected Context mContext;
    protected Dialog mDialog;
    protected TextView mPositiveBtnText;
    protected TextView mNegativeBtnText;
    protected DialogInterface.OnClickListener mNegativeBtnClickListener;
    protected DialogInterface.OnClickListener mPositiveBtnClickListener;
    protected TextView mMessage;

    public LoginDialog(Context context) {
        this.mContext = context;
    }

    public LoginDialog builder() {
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取自定义Dialog布局中的控件
        mDialog = new Dialog(mContext, R.style.custonDialog);
        // Touching outside the dialog cancels it, which is the only built-in way to close it.
        mDialog.setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_login_bg, null);
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessage = (TextView) layout.findViewById(R.id.txtMsg);

        mPositiveBtnText = (TextView) layout.findViewById(R.id.txtSubmit);
        mPositiveBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no positive listener was set, the submit tap is ignored.
                if (mPositiveBtnClickListener != null)
                    mPositiveBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_POSITIVE);
            }
        });
        mNegativeBtnText = (TextView) layout.findViewById(R.id.txtCancle);
        mNegativeBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no negative listener was set, the cancel tap is ignored and the dialog stays
                // open.
                if (mNegativeBtnClickListener != null)
                    mNegativeBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_NEGATIVE);
            }
        });

        mDialog.setContentView(layout);
        return this;
    }

    public LoginDialog setMessage(String text) {
        // mMessage is null until builder() runs.
        mMessage.setText(text);
        return this;
    }

    public LoginDialog setPosText(String text) {
        mPositiveBtnText.setText(text);
        return this;
    }

    public LoginDialog setNegText(String text) {
        mNegativeBtnText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams flp = dialogWindow.getAttributes();
        flp.gravity = Gravity.CENTER;
        // The width is 70% of the default display width, truncated to int: 720 px becomes 504 px.
        flp.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(flp);
    }

    /**
     * 确定键监听器
     */
    public LoginDialog setPositiveButton(
            DialogInterface.OnClickListener listener) {
        mPositiveBtnClickListener = listener;
        return this;
    }

    /**
     * 取消键监听器
     */
    public LoginDialog setNegativeButton(
            DialogInterface.OnClickListener listener) {
        // The listener is stored and read on each tap of txtCancle.
        mNegativeBtnClickListener = listener;
        return this;
    }
}
