/*
 * Keeps a list of registered views and slides all of them to the right by the layout's width, or
 * back to 0, over 300 ms. A flag records which state was last asked for.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Clears the live screen: the views handed to it slide out to the right, so only the picture
 * shows, and slide back on restore.
 */
public class ClearScreenLayout1 extends FrameLayout {
    private static final long DURATION = 300;
    private final List<View> clearViews = new ArrayList<>();
    private boolean cleared;

    public ClearScreenLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addClearViews(View... views) {
        for (View view : views) {
            clearViews.add(view);
        }
    }

    public void clearWithAnim() {
        // The flag changes at once, before the animation ends, so isCleared reports the target
        // state.
        cleared = true;
        for (View view : clearViews) {
            // getWidth is read at call time, so the views move by the width the layout has right
            // then.
            view.animate().translationX(getWidth()).setDuration(DURATION).start();
        }
    }

    public void restoreWithAnim() {
        cleared = false;
        for (View view : clearViews) {
            // Translation 0 puts each view back where layout placed it, from wherever it is in a
            // running animation.
            view.animate().translationX(0).setDuration(DURATION).start();
        }
    }

    public boolean isCleared() {
        return cleared;
    }
}
