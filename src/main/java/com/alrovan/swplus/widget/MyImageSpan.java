/*
 * Centres an image span on the text line in two steps. getSize widens the font metrics so the line
 * is tall enough for the drawable. draw translates the canvas so the drawable sits midway between
 * the line's top and bottom.
 */
package com.alrovan.swplus.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An ImageSpan drawn centred on the line's text instead of on its baseline, for a small icon in
 * front of a title.
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The drawable must already have bounds, and its right edge is returned as the span's
        // width.
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // Spread the icon's height evenly above and below the text's centre.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            // Example: a drawable 40 high and a font 32 high give top 12 and bottom 28. Ascent and
            // top become -28, and descent and bottom become 12.
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Example: line top 0, line bottom 50 and a drawable 30 high give transY (50 - 30) / 2 + 0
        // = 10, leaving 10 above and 10 below.
        int transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
