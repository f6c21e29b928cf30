/*
 * Replaces the height measure spec with an AT_MOST spec of the largest size before GridView
 * measures. GridView then measures the height of all rows instead of fitting into a given height.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all of its rows at once, for use inside a ScrollView: it measures its
 * height with AT_MOST and the largest size, so it grows to the sum of its rows and does not
 * scroll by itself.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the largest size is MAX_VALUE >> 2.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec is passed on unchanged, so the column widths still follow the width the
        // parent allows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
