/*
 * Both moves animate translationY over 250 ms, between the view's own place and one view-height
 * below it.
 */
package com.alrovan.swplus.learn.liveroom.view;

import android.view.View;

/**
 * Slides a bottom panel in from below and out again.
 */
public class AnimUitls {
    private static final long DURATION = 250;

    public static void startAppearAnimY(View view) {
        // A view that has not been laid out yet has a height of 0, so it would not slide.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    public static void startDisappearAnimY(View view) {
        view.setTranslationY(0);
        view.animate().translationY(view.getHeight()).setDuration(DURATION).start();
    }
}
