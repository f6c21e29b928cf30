/*
 * Narrows LoginDialog to a single 确定 button by hiding the negative button after the parent builds
 * its views. setMessage and setPositiveButton are overridden only to return this type, so calls
 * chain as builder().setMessage(...).setPositiveButton(...).
 */
package com.alrovan.swplus.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The notice dialog: a message and one button (确定) whose listener dismisses it. Call builder()
 * first.
 */
public class ShuomingDialog extends LoginDialog {

    public ShuomingDialog(Context context) {
        super(context);
    }

    @Override
    public ShuomingDialog builder() {
        super.builder();
        mNegativeBtnText.setVisibility(View.GONE);
        mPositiveBtnText.setText("确定");
        return this;
    }

    @Override
    public ShuomingDialog setMessage(String text) {
        super.setMessage(text);
        return this;
    }

    @Override
    public ShuomingDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        super.setPositiveButton(listener);
        return this;
    }
}
