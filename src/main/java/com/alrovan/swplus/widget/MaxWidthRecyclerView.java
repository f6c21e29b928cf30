/*
 * Lets RecyclerView measure itself as usual, then cuts the measured width down to maxWidth when
 * the content is wider. The height is kept as measured.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that grows with its content up to a maximum width (setMaxWidth), so a row of picked
 * portraits widens until it reaches the limit and then scrolls.
 */
public class MaxWidthRecyclerView extends RecyclerView {
    /**
     * -1 means no limit, because onMeasure applies the cap only for values of 0 or more.
     */
    private int maxWidth = -1;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // A new limit takes effect only at the next measure, so a layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (maxWidth >= 0 && getMeasuredWidth() > maxWidth) {
            // Example: with a max of 300, content that measures 420 is cut to 300, and content of
            // 200 stays 200.
            setMeasuredDimension(maxWidth, getMeasuredHeight());
        }
    }
}
