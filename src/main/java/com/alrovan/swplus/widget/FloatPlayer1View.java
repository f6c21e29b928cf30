/*
 * Builds a FloatingVideo1 from the room's params and fills the frame with it. It then sets the
 * player up with url before starting playback.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The content of the floating window that keeps a live playing outside its room: a FloatingVideo1
 * playing the stream, which holds the room's fields to go back into it.
 */
public class FloatPlayer1View extends FrameLayout {

    public FloatPlayer1View(Context context, String url, Map<String, String> params) {
        super(context);
        FloatingVideo1 videoPlayer = new FloatingVideo1(context, params);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoPlayer.setUp(url, false, "");
        videoPlayer.startPlayLogic();
    }
}
