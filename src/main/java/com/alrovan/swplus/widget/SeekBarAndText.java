/*
 * Draws a rounded blue label with centred white text over a SeekBar, placed at the progress point
 * and kept within the view's width where it fits. The callback set with setSongTimeCallBack
 * supplies the text on each draw, and setting it redraws at once. setOnSeekBarChangeListener wraps
 * the caller's listener so each progress change also reports that same progress point's x.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that writes a text on a label at its thumb, such as "01:59/21:59". The text comes from
 * the SongTimeCallBack: getDrawText(), or getSongTime(progress) when that gives null. The change
 * listener also hears where the thumb is drawn (onProgress).
 */
public class SeekBarAndText extends AppCompatSeekBar {
    private SongTimeCallBack songTimeCallBack;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF label = new RectF();

    public SeekBarAndText(Context context) {
        this(context, null);
    }

    public SeekBarAndText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp scaled by density: at density 3 the text is 30 px and the bar at least
        // 60 px tall.
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.rgb(66, 145, 241));
        setMinimumHeight((int) (20 * density));
    }

    public void setSongTimeCallBack(SongTimeCallBack songTimeCallBack) {
        this.songTimeCallBack = songTimeCallBack;
        invalidate();
    }

    /**
     * Every callback calls the given listener, so a null listener throws on the first event.
     */
    public void setOnSeekBarChangeListener(final OnSeekBarAndtextChangeListener listener) {
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress, fromUser);
                // The x comes from thumbCenterX, the same point the label is centred on.
                listener.onProgress(seekBar, progress, thumbCenterX());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * The x of the progress along the padded track. Width 400, padding 20 each side, progress 30
     * of 120 gives 20 + 360 × 0.25 = 110.
     */
    private float thumbCenterX() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // A max of 0 puts the point at the left padding instead of dividing by zero.
        float scale = getMax() > 0 ? (float) getProgress() / getMax() : 0;
        return getPaddingLeft() + available * scale;
    }

    /**
     * getSongTime is asked only when getDrawText() gives null; with no callback, no label is
     * drawn.
     */
    private String drawText() {
        if (songTimeCallBack == null) {
            return null;
        }
        String text = songTimeCallBack.getDrawText();
        return text != null ? text : songTimeCallBack.getSongTime(getProgress());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = drawText();
        if (text == null || text.isEmpty()) {
            return;
        }
        float textWidth = textPaint.measureText(text);
        float padH = textPaint.getTextSize() / 2;
        float halfW = textWidth / 2 + padH;
        // With halfW 40 and width 400, a point at 10 centres the label at 40 and one at 395
        // centres it at 360.
        float cx = Math.max(halfW, Math.min(thumbCenterX(), getWidth() - halfW));
        float cy = getHeight() / 2f;
        // Adding padH / 2 makes the vertical padding half the horizontal one.
        float halfH = (textPaint.descent() - textPaint.ascent()) / 2 + padH / 2;
        label.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        canvas.drawRoundRect(label, halfH, halfH, labelPaint);
        // Since ascent is negative, moving the baseline down by half of (descent + ascent) centres
        // the glyphs on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** Gives the text drawn at the thumb. */
    public interface SongTimeCallBack {
        /** The text for a given progress; used when getDrawText() gives null. */
        String getSongTime(int progress);

        /** The text to draw now. */
        String getDrawText();
    }

    /** SeekBar's change callbacks, plus where the thumb is drawn for the new progress. */
    public interface OnSeekBarAndtextChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, float thumbX);
    }
}
