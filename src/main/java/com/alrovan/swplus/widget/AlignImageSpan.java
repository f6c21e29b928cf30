/*
 * Lets an inline drawable line up with the text at its baseline, bottom, top or vertical center.
 * getSize stretches the line's font metrics so the drawable fits under the chosen alignment, and
 * draw moves the canvas to the matching vertical offset before drawing. getSize reads the drawable
 * through a weakly held cache, while draw asks getDrawable each time.
 */
package com.alrovan.swplus.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class AlignImageSpan extends ImageSpan {

    /**
     * Alignment constants
     */
    public static final int ALIGN_TOP = 3;

    public static final int ALIGN_CENTER = 4;

    /**
     * Weak cache for getCachedDrawable, so the span does not keep the drawable alive by itself.
     */
    private WeakReference<Drawable> mDrawableRef;

    /**
     * With no alignment given, the drawable is centered on the text.
     */
    public AlignImageSpan(Drawable d) {
        this(d, ALIGN_CENTER);
    }

    public AlignImageSpan(Drawable d, @Alignment int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Gap between the top and ascent lines, which is zero or negative; it is added back so
            // the new top keeps the same margin past the new ascent.
            float topSpace = fontMetrics.top - fontMetrics.ascent;
            float bottomSpace = fontMetrics.bottom - fontMetrics.descent;
            int drHeight = rect.height();
            float centerY;
            switch (mVerticalAlignment) {
                case ALIGN_BASELINE:
                    // Baseline: the drawable's bottom sits on the baseline, so the line must reach
                    // its full height above it.
                    fm.ascent = -drHeight;
                    fm.top = (int) (fm.ascent + topSpace);
                    break;
                case ALIGN_TOP:
                    // Top: the drawable starts at the text ascent and pushes the descent down. For
                    // example, ascent -30 and height 40 give descent 10.
                    float topDescent = fontMetrics.ascent + drHeight;
                    fm.descent = (int) topDescent;
                    fm.bottom = (int) (topDescent + bottomSpace);
                    break;
                case ALIGN_CENTER:
                    float textHeight = fontMetrics.descent - fontMetrics.ascent;
                    // Middle of the text between ascent and descent. For example, ascent -30 and
                    // descent 10 give a height of 40 and a center of -10.
                    centerY = fontMetrics.descent - textHeight / 2;
                    // Integer division runs before the float assignment, so an odd height loses
                    // half a pixel. A 20 px drawable around center -10 gives ascent -20 and
                    // descent 0.
                    float dHeight = drHeight / 2;
                    float ascent = centerY - dHeight;
                    float descent = centerY + dHeight;
                    fm.ascent = (int) ascent;
                    fm.top = (int) (ascent + topSpace);
                    fm.descent = (int) descent;
                    fm.bottom = (int) (descent + bottomSpace);
                    break;
                case ALIGN_BOTTOM:
                default:
                    // Bottom, and any unknown value: the drawable ends at the text descent, so
                    // only ascent and top move.
                    float bottomY = fontMetrics.descent - drHeight;
                    fm.ascent = (int) bottomY;
                    fm.top = (int) (bottomY + topSpace);
                    break;
            }
        }

        // The span's width is the right edge of the bounds, which equals the drawable width only
        // when the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        float centerY;
        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                // y is the baseline, so the drawable's top goes one drawable height above it.
                centerY = y - rect.height();
                break;
            case ALIGN_TOP:
                centerY = top;
                break;
            case ALIGN_CENTER:
                // Centers the drawable within the line's top to bottom. For example, top 0, bottom
                // 50 and height 20 give 15.
                centerY = (bottom - top - rect.height()) / 2 + top;
                break;
            case ALIGN_BOTTOM:
            default:
                centerY = bottom - rect.height();
                break;
        }

        // save and restore keep the translation from shifting whatever is drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, centerY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the cached drawable while the weak reference still holds it; otherwise it fetches
     * the drawable again and caches it anew.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    /**
     * Source-only marker that lets lint limit alignment arguments to the four supported constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            DynamicDrawableSpan.ALIGN_BOTTOM,
            DynamicDrawableSpan.ALIGN_BASELINE,
            ALIGN_TOP,
            ALIGN_CENTER
    })
    public @interface Alignment {
    }
}
