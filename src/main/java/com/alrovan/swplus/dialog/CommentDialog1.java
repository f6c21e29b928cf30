/*
 * Adds back-key handling to Comment2Dialog through a listener that also receives 发送.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;

/**
 * The comment box of Comment2Dialog whose listener also hears the back key: the back key goes to
 * OnCommitListener.onOnback, which dismisses it.
 */
public class CommentDialog1 extends Comment2Dialog {

    public interface OnCommitListener extends Comment2Dialog.OnCommitListener {
        void onOnback();
    }

    private OnCommitListener listener;

    public CommentDialog1(Context context, String hint) {
        super(context, hint);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        // Sets the send listener on the parent and keeps a copy for onBackPressed; this overload
        // is the one chosen for this interface type.
        super.setOnCommitListener(listener);
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onOnback();
        } else {
            // Without a listener, the back key keeps the default Dialog behaviour.
            super.onBackPressed();
        }
    }
}
