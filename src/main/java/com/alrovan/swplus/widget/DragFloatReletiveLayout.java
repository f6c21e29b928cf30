/*
 * Takes a drag away from its children in onInterceptTouchEvent and moves itself in onTouchEvent,
 * and both methods share the same raw-coordinate fields. The intercept records the touch-down of a
 * gesture that starts on a child and claims the gesture at the first move beyond touchSlop. From
 * then on the moves come to onTouchEvent, which shifts the panel, clamps it into the parent and,
 * on release, animates it to the nearer side edge.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating panel that the user can drag anywhere inside its parent; when let go it slides to
 * the nearer side edge. A touch that does not move further than the touch slop stays a click on
 * the panel or on the child under it.
 */
public class DragFloatReletiveLayout extends RelativeLayout {
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;
    private final int touchSlop;

    public DragFloatReletiveLayout(Context context) {
        this(context, null);
    }

    public DragFloatReletiveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatReletiveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts on a child passes only through here, so the start point is
                // set for onTouchEvent. lastRawX stays at the touch-down until a move reaches
                // onTouchEvent, so that first move makes up the whole distance covered during the
                // intercept.
                dragging = false;
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken over from the children once the finger has really moved.
                return Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                // Stops a scrolling parent from taking the moves while the panel is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped into the parent: with a parent 1080 high and a panel 300 high, y
                    // stays in 0..780.
                    setX(Math.max(0, Math.min(getX() + rawX - lastRawX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + rawY - lastRawY, parent.getHeight() - getHeight())));
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    View parent = (View) getParent();
                    float center = getX() + getWidth() / 2f;
                    // Goes to the side nearer the center: with a parent 1080 wide and a panel 400
                    // wide, a center at 500 goes to 0 and one at 600 goes to 680.
                    animate().x(center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    setPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
