/*
 * Draws two stroked arcs in the largest centred square: a blue one clockwise from 12 o'clock for
 * progress/max of the circle and a grey one for the rest. The whole-number percentage is drawn in
 * the middle. setProgress and setMax keep max positive and progress within 0..max, which the
 * drawing needs for its divisions.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * the middle.
 */
public class DonutProgress extends View {
    private float progress = 0;
    private int max = 100;
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(4 * density);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    /** Clamped to 0..max, then redrawn. */
    public void setProgress(float progress) {
        // With max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** A max of 0 or less is ignored. */
    public void setMax(int max) {
        // Keeping max above zero keeps the divisions in onDraw defined.
        if (max > 0) {
            this.max = max;
            // Lowering max pulls progress down with it, so the ring never overfills.
            if (progress > max) {
                progress = max;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = finishedPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insets by half the stroke on each side; the stroke is centred on the path, so this keeps
        // it inside the view.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        ring.set(left, top, left + size - stroke, top + size - stroke);
        // Progress 25 of 100 gives 90 degrees, so the blue arc ends at 3 o'clock.
        float sweep = progress / max * 360f;
        // The grey arc starts where the blue one ends and covers the remaining 360 - sweep, so the
        // two never overlap.
        canvas.drawArc(ring, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(ring, -90, sweep, false, finishedPaint);
        // The percentage is truncated, not rounded: 99.9 of 100 shows 99%.
        String text = (int) (progress * 100 / max) + "%";
        // Moving the baseline by half of ascent plus descent centres the glyphs; ascent is
        // negative, so ascent -22 and descent 6 put the baseline 8px below the centre.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
