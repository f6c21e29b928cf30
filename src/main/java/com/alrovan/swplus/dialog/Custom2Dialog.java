package com.alrovan.swplus.dialog;

import android.content.Context;

/**
 * The confirm dialog of the huidou exchange: a message with a cancel (取消) and a confirm (确定)
 * button, built as LoginDialog builds it (builder(), then setMessage / setPositiveButton /
 * setNegativeButton, then show()); the listeners dismiss it.
 */
public class Custom2Dialog extends LoginDialog {

    public Custom2Dialog(Context context) {
        super(context);
    }

    @Override
    public Custom2Dialog builder() {
        super.builder();
        mNegativeBtnText.setText("取消");
        mPositiveBtnText.setText("确定");
        return this;
    }
}
