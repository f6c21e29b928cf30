/*
 * Draws three things in one row: the reached line, the percentage text and the unreached line.
 * onDraw places them using progress, max, the padding and the measured width of the text. setMax
 * and setProgress check their input and trigger a redraw. The listener is only stored, and this
 * class never calls it.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part.
 * OnProgressBarListener is the callback that uploads use to pass progress on to the screen that
 * shows this bar; setProgress does not call it back, since that screen calls setProgress from it.
 */
public class NumberProgressBar extends View {
    /**
     * Progress stays within 0 to max, and max stays above 0, so onDraw can always divide by max.
     */
    private int max = 100;
    private int progress = 0;
    private OnProgressBarListener listener;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Line widths and the text size are given in dp and turned into pixels with the screen
        // density.
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(10 * density);
    }

    public int getMax() {
        return max;
    }

    /** A max of 0 or less is ignored. */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..max are ignored. */
    public void setProgress(int progress) {
        if (progress <= max && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division rounds down: progress 37 of max 120 gives 3700 / 120 = 30%.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textWidth / 4;
        // The text's width is taken out of the line space, so the text still fits after the
        // reached line at 100%.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // Example: width 220, padding 10 on each side and text 40 wide give usable 160. Progress
        // 50 of 100 then puts reachedEnd at 10 + 80 = 90.
        float reachedEnd = getPaddingLeft() + usable * progress / max;
        float cy = getHeight() / 2f;
        // At 0 there is no reached line, and the text starts at the left padding.
        if (progress > 0) {
            canvas.drawLine(getPaddingLeft(), cy, reachedEnd, cy, reachedPaint);
        }
        // Ascent is negative, so taking away half of descent plus ascent centres the glyphs
        // vertically on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        // gap is a quarter of the text width, and half of it is left on each side of the text.
        canvas.drawText(text, reachedEnd + gap / 2, textY, textPaint);
        float unreachedStart = reachedEnd + textWidth + gap;
        // Near 100% the text reaches the right padding, so the unreached line is skipped.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawLine(unreachedStart, cy, getWidth() - getPaddingRight(), cy, unreachedPaint);
        }
    }

    /** Told the current progress and the max. */
    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }
}
