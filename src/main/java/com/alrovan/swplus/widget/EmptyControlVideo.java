/*
 * Keeps every control of the library player hidden by hiding them again after init and after each
 * state change that could show them. Taps on the picture and the timer that would hide the
 * controls are both turned off.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A video player with no controls, for a video that just plays (a screen's background, a preview):
 * the bars and the start button stay hidden and a tap on the picture does nothing.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        hideAllWidget();
        setViewShowState(mLockScreen, GONE);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        hideAllWidget();
    }

    /**
     * Empty, so a tap on the video never brings the controls up.
     */
    @Override
    protected void onClickUiToggle() {
    }

    /**
     * Empty: with nothing shown, no timer is started to hide the controls.
     */
    @Override
    protected void startDismissControlViewTimer() {
    }
}
