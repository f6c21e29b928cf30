/*
 * Narrows LoginDialog's chain methods to return ConfimDialog, so a chain can end in the colour
 * setters, and sets its own button texts after the parent's builder.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * The confirm dialog: a message with a cancel and a confirm button (取消 / 确定 unless set),
 * whose texts and colours the caller may change. Call builder() first; the listeners dismiss it.
 */
public class ConfimDialog extends LoginDialog {

    public ConfimDialog(Context context) {
        super(context);
    }

    @Override
    public ConfimDialog builder() {
        super.builder();
        mNegativeBtnText.setText("取消");
        mPositiveBtnText.setText("确定");
        return this;
    }

    @Override
    public ConfimDialog setMessage(String text) {
        super.setMessage(text);
        return this;
    }

    @Override
    public ConfimDialog setPosText(String text) {
        super.setPosText(text);
        return this;
    }

    @Override
    public ConfimDialog setPositiveButton(DialogInterface.OnClickListener listener) {
        super.setPositiveButton(listener);
        return this;
    }

    @Override
    public ConfimDialog setNegativeButton(DialogInterface.OnClickListener listener) {
        super.setNegativeButton(listener);
        return this;
    }

    public ConfimDialog setNeg(String text) {
        super.setNegText(text);
        return this;
    }

    /** A colour such as "#226CFF". */
    public ConfimDialog setPosTextColor(String color) {
        // parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // unknown colour name.
        mPositiveBtnText.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfimDialog setNegTextColor(String color) {
        // Works like setPosTextColor, but for the cancel button.
        mNegativeBtnText.setTextColor(Color.parseColor(color));
        return this;
    }
}
