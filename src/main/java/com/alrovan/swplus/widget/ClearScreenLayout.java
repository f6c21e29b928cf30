/*
 * Watches horizontal swipes over the layout. onInterceptTouchEvent takes a gesture away from the
 * children only when it is clearly horizontal, and onTouchEvent decides on finger-up whether to
 * clear or restore the views that ClearScreenLayout1 manages. The down point saved during
 * interception is the one onTouchEvent measures from.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ClearScreenLayout1 that the viewer clears with a swipe to the right and restores with a swipe
 * to the left.
 */
public class ClearScreenLayout extends ClearScreenLayout1 {
    private final int touchSlop;
    private float downX;
    private float downY;

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is never intercepted, so children still get taps; only its coordinates are kept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Intercepts once horizontal travel exceeds three slops and is more than twice the
            // vertical travel; with slop 8, 30px right and 10px down qualifies (30 > 24 and 30 >
            // 20).
            return Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // Right clears and left restores; a swipe toward the state already shown does nothing.
            if (dx > touchSlop && !isCleared()) {
                clearWithAnim();
            } else if (dx < -touchSlop && isCleared()) {
                restoreWithAnim();
            }
        }
        // Returning true keeps the gesture here so its UP arrives.
        return true;
    }
}
