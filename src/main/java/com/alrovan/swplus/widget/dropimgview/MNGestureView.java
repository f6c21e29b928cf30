/*
 * Takes a mostly vertical, downward, one-finger move away from the children, then moves and
 * shrinks every child with the finger and reports the distance. On release it either reports
 * closing or puts the children back. onInterceptTouchEvent records the down point and sets
 * swiping, and onTouchEvent reads both, so a drag only runs after the intercept path has claimed
 * the gesture.
 */
package com.alrovan.swplus.widget.dropimgview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Holds the image browser and lets the user drag it down to close it. A drag starts on a downward
 * move with one finger when OnCanSwipeListener.canSwipe() allows it (the image is not zoomed); the
 * content follows the finger and OnSwipeListener.onSwiping hears how far. Let go further than
 * CLOSE_DISTANCE pixels down it reports downSwipe(); else it slides back and reports overSwipe().
 */
public class MNGestureView extends RelativeLayout {
    private static final float CLOSE_DISTANCE = 300;

    private OnCanSwipeListener canSwipeListener;
    private OnSwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set only by the intercept path, and cleared on each down and on release; onTouchEvent moves
     * nothing while it is false.
     */
    private boolean swiping;

    public MNGestureView(Context context) {
        this(context, null);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnCanSwipeListener listener) {
        this.canSwipeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Example with a slop of 24: a down at y 100 and a move to y 140 with x +10 give
                // dy 40 > 24 and 40 > 10, so the gesture is taken. An upward move or a second
                // finger never starts it, and a null canSwipe listener allows every drag.
                if (ev.getPointerCount() == 1 && dy > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (canSwipeListener == null || canSwipeListener.canSwipe())) {
                    swiping = true;
                    // Returning true sends later events of the gesture to onTouchEvent, and the
                    // child under the finger gets a cancel.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down; later events then skip
                // onInterceptTouchEvent, so swiping stays false and the move is ignored.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    // Clamped at 0, so dragging back above the start leaves the content in place
                    // instead of lifting it.
                    float dy = Math.max(0, event.getRawY() - downY);
                    setContentOffset(dy);
                    if (swipeListener != null) {
                        swipeListener.onSwiping(dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Unclamped, unlike the move, so ending above the start falls to the
                    // slide-back branch. Example: dy 301 reports downSwipe and leaves the content
                    // where it is; dy 300 resets it and reports overSwipe.
                    float dy = event.getRawY() - downY;
                    if (dy > CLOSE_DISTANCE) {
                        if (swipeListener != null) {
                            swipeListener.downSwipe();
                        }
                    } else {
                        setContentOffset(0);
                        if (swipeListener != null) {
                            swipeListener.overSwipe();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setContentOffset(float dy) {
        // Shrinks by half the distance over the height, never below half size. Example: with
        // height 1280 and dy 320 the scale is 1 - 320/2560 = 0.875, and dy 1280 or more gives 0.5.
        // Before layout, a height of 0 uses 2000 as the divisor.
        float scale = Math.max(0.5f, 1 - dy / (getHeight() > 0 ? getHeight() * 2f : 2000f));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }

    /** Asked before a drag starts whether the content may be dragged down now. */
    public interface OnCanSwipeListener {
        boolean canSwipe();
    }

    /** Hears the drag-down gesture. */
    public interface OnSwipeListener {
        /** Let go far enough down: close. */
        void downSwipe();

        /** The content is y pixels down. */
        void onSwiping(float y);

        /** Let go too soon: the content is back in place. */
        void overSwipe();
    }
}
