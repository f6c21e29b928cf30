/*
 * Tracks each touch in onTouchEvent with raw screen coordinates. ACTION_DOWN records the start and
 * last points, and each ACTION_MOVE becomes a drag once the finger has moved past touchSlop; from
 * then on it shifts the button by the step since the previous event. ACTION_UP or ACTION_CANCEL
 * ends a drag through stickToEdge. A touch that never became a drag goes on to the ImageView's own
 * handling, so it still acts as a click.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A floating button that the user can drag anywhere inside its parent. When let go it slides to
 * the nearer side edge. A touch that does not move further than the touch slop is a click.
 */
public class DragFloatActionButton1 extends AppCompatImageView {
    /**
     * Screen coordinates of the touch-down and of the last event. Raw values are used because the
     * view's own coordinates shift as it moves under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;
    private final int touchSlop;

    public DragFloatActionButton1(Context context) {
        this(context, null);
    }

    public DragFloatActionButton1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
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
                // Keeps a scrolling parent from taking the gesture while the button is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Moves by the step since the last event, then clamps into the parent. With a
                    // parent 1080 wide and a button 150 wide, x stays in 0..930.
                    float x = getX() + rawX - lastRawX;
                    float y = getY() + rawY - lastRawY;
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    setX(x);
                    setY(y);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    stickToEdge();
                    // After a drag the UP is not passed to super, so the pressed state is cleared
                    // here and no click fires.
                    setPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void stickToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        float center = getX() + getWidth() / 2f;
        // Picks the side the center is nearer to. With a parent 1080 wide and a button 150 wide, a
        // center at 500 goes to 0 and one at 600 goes to 930.
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(target).setDuration(200).start();
    }
}
