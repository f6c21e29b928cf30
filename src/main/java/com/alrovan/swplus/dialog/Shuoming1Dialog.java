/*
 * Adds nothing to ShuomingDialog: the same one-button notice under a separate class for its
 * callers.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;

/**
 * The notice dialog of the course tabs (a message, e.g. the server's reason for a forced
 * logout, and one button); the same dialog as {@link ShuomingDialog}.
 */
public class Shuoming1Dialog extends ShuomingDialog {

    public Shuoming1Dialog(Context context) {
        super(context);
    }
}
