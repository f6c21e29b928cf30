/*
 * Reports a failed playback to its listener after the base player has handled the error itself.
 * With no listener set, the error is handled as usual.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live room's player: a player with no controls that tells its listener when the stream
 * fails, so the room can offer to start it again.
 */
public class EmptyControlVideo2 extends EmptyControlVideo {
    private OnPlayErrorListener onPlayErrorListener;

    public EmptyControlVideo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.onPlayErrorListener = onPlayErrorListener;
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // The listener gets neither what nor extra, only the fact that playback failed.
        if (onPlayErrorListener != null) {
            onPlayErrorListener.playError();
        }
    }

    public interface OnPlayErrorListener {
        void playError();
    }
}
