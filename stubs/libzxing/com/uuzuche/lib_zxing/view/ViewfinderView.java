// Replacement for lib_zxing's view.ViewfinderView (com.uuzuche.lib_zxing, not served by any registry
// here): the frame the scanner layout draws over the camera picture, a dimmed surround with a clear
// square in the middle and its border, where the code is to be held.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint mask = new Paint();
    private final Paint border = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(Color.parseColor("#60000000"));
        border.setColor(Color.parseColor("#22CC66"));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // This stub fixes the square at three fifths of the shorter side and never redraws it. The
        // library's view takes its frame from the camera and animates a scan line.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        canvas.drawRect(0, 0, width, top, mask);
        canvas.drawRect(0, top, left, top + side, mask);
        canvas.drawRect(left + side, top, width, top + side, mask);
        canvas.drawRect(0, top + side, width, height, mask);
        canvas.drawRect(left, top, left + side, top + side, border);
    }
}
