/*
 * Wraps a themed Dialog built from the dialog_login2_bg layout, with a message and two text
 * buttons, and configures it through chained calls. builder() must run first: it creates mDialog
 * and looks up mMessage, mPositiveBtnText and mNegativeBtnText, so setMessage, setPosText,
 * setNegText and show all depend on it. A tap on either button is forwarded to the
 * DialogInterface.OnClickListener stored by setPositiveButton or setNegativeButton, along with
 * mDialog and the matching BUTTON_ constant. Because the listeners are read at click time, they
 * may be set before or after builder(). Neither button closes the dialog itself, so a listener
 * that wants it closed must call dismiss on the DialogInterface it receives.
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

public class Login2Dialog {

    protected Context mContext;
    protected Dialog mDialog;
    protected TextView mPositiveBtnText;
    protected TextView mNegativeBtnText;
    protected DialogInterface.OnClickListener mNegativeBtnClickListener;
    protected DialogInterface.OnClickListener mPositiveBtnClickListener;
    protected TextView mMessage;

    public Login2Dialog(Context context) {
        this.mContext = context;
    }

    public Login2Dialog builder() {
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取自定义Dialog布局中的控件
        mDialog = new Dialog(mContext, R.style.custonDialog);
        // A tap outside the dialog cancels it, even if no negative listener is set.
        mDialog.setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_login2_bg, null);
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessage = (TextView) layout.findViewById(R.id.txtMsg);

        mPositiveBtnText = (TextView) layout.findViewById(R.id.txtSubmit);
        mPositiveBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (mPositiveBtnClickListener != null)
                    mPositiveBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_POSITIVE);
            }
        });
        mNegativeBtnText = (TextView) layout.findViewById(R.id.txtCancle);
        mNegativeBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeBtnClickListener != null)
                    mNegativeBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_NEGATIVE);
            }
        });

        mDialog.setContentView(layout);
        return this;
    }

    public Login2Dialog setMessage(String text) {
        mMessage.setText(text);
        return this;
    }

    public Login2Dialog setPosText(String text) {
        mPositiveBtnText.setText(text);
        return this;
    }

    public Login2Dialog setNegText(String text) {
        mNegativeBtnText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
        // The sizing runs after mDialog.show(), so it is applied to the window that is already
        // showing.
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams flp = dialogWindow.getAttributes();
        flp.gravity = Gravity.CENTER;
        // The width is 70% of the default display width, truncated; on a 1080 px wide display that
        // is 756 px.
        flp.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(flp);
    }

    /**
     * 确定键监听器
     */
    public Login2Dialog setPositiveButton(
            DialogInterface.OnClickListener listener) {
        // The listener is only stored here; the click handler made in builder() reads this field
        // on each tap.
        mPositiveBtnClickListener = listener;
        return this;
    }

    /**
     * 取消键监听器
     */
    public Login2Dialog setNegativeButton(
            DialogInterface.OnClickListener listener) {
        mNegativeBtnClickListener = listener;
        return this;
    }
}
