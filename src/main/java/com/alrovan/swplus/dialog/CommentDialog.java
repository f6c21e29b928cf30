/*
 * Adds back-key handling to Comment2Dialog by keeping its own copy of the listener.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;

/**
 * The comment box of the post screens: Comment2Dialog's input and 发送, and the back key, which
 * hands over to OnCommitListener.onOnback (the callers dismiss it there).
 */
public class CommentDialog extends Comment2Dialog {

    public interface OnCommitListener extends Comment2Dialog.OnCommitListener {
        void onOnback();
    }

    private OnCommitListener listener;

    public CommentDialog(Context context, String hint) {
        super(context, hint);
    }

    public void setOnCommitListener(OnCommitListener listener) {
        this.listener = listener;
        // Also passes it up so 发送 reaches the same listener; a listener set only through the
        // parent's setter leaves the back key at its default.
        super.setOnCommitListener(listener);
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onOnback();
        } else {
            // With no listener, the back key keeps the default Dialog behaviour.
            super.onBackPressed();
        }
    }
}
