/*
 * Shades the video's parts outside start..end and draws a handle bar at each edge. A touch down
 * picks the nearer handle, moves drag it while start stays below end, and the range is reported
 * only on lift. Both values are whole percents of the view's width.
 */
package com.alrovan.swplus.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The two handles over the frame strip that choose the part of the video to keep. The range is in
 * percent of the video (0 to 100); the listener hears it each time a handle is let go.
 */
public class RangeSlider extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider rangeSlider, int start, int end);
    }

    private final Paint shade = new Paint();
    private final Paint handle = new Paint();
    private int start = 0;
    private int end = 100;
    private boolean draggingStart;
    private OnRangeChangeListener listener;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB colours: a half-transparent black shade and an opaque handle colour.
        shade.setColor(0x88000000);
        handle.setColor(0xFFFFC107);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Percent becomes pixels: width 500 and start 20 give x1 = 100.
        float x1 = w * start / 100f;
        float x2 = w * end / 100f;
        canvas.drawRect(0, 0, x1, h, shade);
        canvas.drawRect(x2, 0, w, h, shade);
        // Each handle is 6 dp wide and drawn inward from its edge, so both stay over the kept
        // part.
        float hw = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRect(x1, 0, x1 + hw, h, handle);
        canvas.drawRect(x2 - hw, 0, x2, h, handle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view with no width yet would divide by zero below.
        if (getWidth() == 0) {
            return false;
        }
        // Width 400, touch at x 130: 32.5 rounds to 33; touches past either edge clamp to 0 or
        // 100.
        int percent = Math.max(0, Math.min(100, Math.round(event.getX() * 100 / getWidth())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie picks the start handle: with 0 and 100, a touch at 50 is 50 from each and
                // drags start.
                draggingStart = Math.abs(percent - start) <= Math.abs(percent - end);
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    // Start stops one percent below end, so the range never becomes empty or
                    // crossed.
                    start = Math.min(percent, end - 1);
                } else {
                    end = Math.max(percent, start + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    // The listener hears only the final range on lift, never the values during the
                    // drag.
                    listener.onRangeChange(this, start, end);
                }
                break;
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }
}
