/*
 * The same popup as JifenDialog with a default title: a null or empty title becomes 支付成功, and any
 * other title passes through unchanged. Instances come only from getInstance, since the
 * constructor is private.
 */
package com.alrovan.swplus.dialog;

import android.app.Activity;

/**
 * The popup shown once a payment went through: "支付成功" unless the caller names another title.
 * The caller closes it with closeLoadDialog() after a moment.
 */
public class Jifen1Dialog extends JifenDialog {

    private Jifen1Dialog(Activity activity) {
        super(activity);
    }

    public static Jifen1Dialog getInstance(Activity activity) {
        return new Jifen1Dialog(activity);
    }

    @Override
    public void showLoadDialog(String title, String text) {
        super.showLoadDialog(title == null || title.length() == 0 ? "支付成功" : title, text);
    }
}
