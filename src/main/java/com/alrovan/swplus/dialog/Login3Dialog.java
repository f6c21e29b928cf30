/*
 * Wraps a themed Dialog built from dialog_login3_bg and configures it through chained calls;
 * builder() must run before setMessage or show, because it creates mDialog and looks up the views.
 * It has three controls. tv_kaitong forwards to the listener stored by setPositiveButton with
 * BUTTON_POSITIVE, and iv_close forwards to the listener stored by setNegativeButton with
 * BUTTON_NEGATIVE; neither closes the dialog itself. tv_kaitong1 needs no listener: it starts
 * SendCardAty and dismisses the dialog.
 */
package com.alrovan.swplus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.SendCardAty;

public class Login3Dialog {

    protected Context mContext;
    protected Dialog mDialog;
    protected ImageView iv_close;
    protected TextView tv_kaitong;
    protected TextView tv_kaitong1;
    protected ImageView img;
    protected TextView txtMsg;
    protected DialogInterface.OnClickListener mNegativeBtnClickListener;
    protected DialogInterface.OnClickListener mPositiveBtnClickListener;

    public Login3Dialog(Context context) {
        // The context is used for the inflater, the window service and the startActivity call in
        // tv_kaitong1's handler.
        this.mContext = context;
    }

    public Login3Dialog builder() {
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取自定义Dialog布局中的控件
        mDialog = new Dialog(mContext, R.style.custonDialog);
        mDialog.setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_login3_bg, null);
        mDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        img = layout.findViewById(R.id.img);
        iv_close= layout.findViewById(R.id.iv_close);
        tv_kaitong= layout.findViewById(R.id.tv_kaitong);
        txtMsg = layout.findViewById(R.id.txtMsg);
        tv_kaitong1= layout.findViewById(R.id.tv_kaitong1);
        tv_kaitong1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SendCardAty with the string extra "sourcefrom" set to "50", then
                // dismisses, so the dialog closes only after the launch request is made.
                mContext.startActivity(new Intent(mContext, SendCardAty.class).putExtra("sourcefrom","50"));
                mDialog.dismiss();
            }
        });
        tv_kaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a positive listener, tapping tv_kaitong does nothing and the dialog
                // stays open.
                if (mPositiveBtnClickListener != null)
                    mPositiveBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_POSITIVE);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping iv_close does not close the dialog unless the negative listener
                // dismisses it; with no listener, only a tap outside cancels it.
                if (mNegativeBtnClickListener != null)
                    mNegativeBtnClickListener.onClick(mDialog,
                            DialogInterface.BUTTON_NEGATIVE);
            }
        });

        mDialog.setContentView(layout);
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
        // Same sizing as the other login dialogs: 70% of the display width, so a 1440 px display
        // gives 1008 px.
        flp.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(flp);
    }

    /**
     * 确定键监听器
     */
    public Login3Dialog setPositiveButton(
            DialogInterface.OnClickListener listener) {
        mPositiveBtnClickListener = listener;
        return this;
    }

    /**
     * 取消键监听器
     */
    public Login3Dialog setNegativeButton(
            DialogInterface.OnClickListener listener) {
        mNegativeBtnClickListener = listener;
        return this;
    }

    /**
     * txtMsg is assigned in builder(), so this must be called after builder().
     */
    public Login3Dialog setMessage(String text){
        txtMsg.setText(text);
        return this;
    }
}
