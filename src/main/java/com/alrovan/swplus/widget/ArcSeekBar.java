/*
 * Draws a grey 270-degree track that runs clockwise from 135 degrees (lower left) to the lower
 * right, a coloured arc over it for the progress, and a round thumb at the end of that arc.
 * Touches count as a drag only after the finger moves past the system touch slop; from then on
 * each move turns the finger's angle around the view centre into progress through progressAt.
 * setProgress is the one place progress changes: it clamps, tells the listener only on a real
 * change, and redraws. A gesture that never passes the slop ends as a single tap.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A seek bar bent into an open arc (270 degrees, gap at the bottom). Dragging along the arc sets
 * the progress from 0 to max; the listener hears the changes, the start and end of a drag and a
 * plain tap.
 */
public class ArcSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    public interface OnChangeListener {
        void onProgressChanged(float progress, float max, boolean isFromUser);

        void onStartTrackingTouch(boolean isTouch);

        void onStopTrackingTouch(boolean isTouch);

        void onSingleTapUp();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final int touchSlop;
    /**
     * At least 1 once setMax has run, so the divisions in onDraw and progressAt stay defined.
     */
    private int max = 100;
    private int progress;
    private OnChangeListener listener;
    /**
     * Where the finger went down; later moves are measured from here against touchSlop.
     */
    private float downX;
    private float downY;
    /**
     * True once the current gesture has passed the slop; it tells a drag from a tap.
     */
    private boolean tracking;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.parseColor("#E5E7EB"));
        // Copies style, cap and width from the track so both arcs line up; only the colour
        // differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.parseColor("#FF226CFF"));
        thumbPaint.setColor(Color.parseColor("#FF226CFF"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMax(int max) {
        // Clamped to at least 1, then the current progress goes through setProgress again so it is
        // cut to the new max; max 50 with progress 80 makes progress 50 and notifies with
        // isFromUser false.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(max, value));
        // Equal values do not notify, so repeated moves within one step cause no callbacks.
        if (clamped != progress) {
            progress = clamped;
            if (listener != null) {
                listener.onProgressChanged(progress, max, fromUser);
            }
        }
        // Redraws even without a change, so a new max shows in the arc length.
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Leaves 1.5 stroke widths on each side so the thumb, whose radius is pad, is not clipped.
        float pad = trackPaint.getStrokeWidth() * 1.5f;
        // The arc fits the largest centred square: a 300x200 view at density 2 has stroke 16, pad
        // 24, size 152, left 74 and top 24.
        float size = Math.min(getWidth(), getHeight()) - 2 * pad;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Progress 50 of 100 gives a sweep of 135 degrees, so the arc ends at 270 degrees,
        // straight up.
        float sweep = SWEEP_ANGLE * progress / max;
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        // The thumb centre lies on the arc at START_ANGLE plus the sweep; with y pointing down
        // this is the same clockwise angle that drawArc uses.
        double angle = Math.toRadians(START_ANGLE + sweep);
        canvas.drawCircle(arcRect.centerX() + (float) (size / 2 * Math.cos(angle)),
                arcRect.centerY() + (float) (size / 2 * Math.sin(angle)), pad, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tracking = false;
                // Keeps a scrolling parent from taking the gesture before a drag is recognised;
                // the request is released on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on DOWN is what makes the following MOVE and UP events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    tracking = true;
                    if (listener != null) {
                        listener.onStartTrackingTouch(true);
                    }
                }
                if (tracking) {
                    // A drag sets progress to the finger's angle itself, not relative to where the
                    // drag began.
                    setProgress(progressAt(event.getX(), event.getY()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (tracking) {
                    tracking = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(true);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onSingleTapUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The progress at a point: its angle along the arc, the gap counting to the nearer end. */
    private int progressAt(float x, float y) {
        // atan2 with y pointing down gives degrees clockwise from 3 o'clock in -180..180, the same
        // frame as START_ANGLE.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Shifts 0 to the start of the arc; adding 720 keeps the left side positive because Java's
        // % keeps the sign of the dividend. A point straight up gives -90, and (-90 - 135 + 720) %
        // 360 = 135, half the arc.
        double along = (degrees - START_ANGLE + 720) % 360;
        if (along > SWEEP_ANGLE) {
            // Points in the 90-degree gap snap to the nearer end: along 300 is 30 past the end,
            // under 45, so it becomes 270 (max), while along 330 becomes 0.
            along = along - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // Along 135 with max 100 rounds to 50.
        return (int) Math.round(along / SWEEP_ANGLE * max);
    }
}
