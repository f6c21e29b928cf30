/*
 * Replaces the text paint's shader each time the view's size changes, so the gradient always spans
 * from x 0 to the current width.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose text is painted with a left-to-right colour gradient (jianbian) across its
 * width.
 */
public class JianbianTextView extends AppCompatTextView {
    /**
     * Colours at the left and right ends of the gradient.
     */
    private static final int START_COLOR = Color.rgb(0x6A, 0x5A, 0xF9);
    private static final int END_COLOR = Color.rgb(0x2F, 0xB8, 0xF6);

    public JianbianTextView(Context context) {
        super(context);
    }

    public JianbianTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JianbianTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs horizontally from x 0 to x w, and CLAMP keeps the end colours beyond
        // those points. At width 0 no shader is set, and the paint's own colour is used.
        getPaint().setShader(w > 0
                ? new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
                : null);
    }
}
