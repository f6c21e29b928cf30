/*
 * Declares a View with the usual three chained constructors and an anti-aliased Paint field; it
 * overrides no drawing or measuring, so it shows only what the base View draws.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LabelWallView3 extends View {

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelWallView3(Context context) {
        this(context, null);
    }

    public LabelWallView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelWallView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
