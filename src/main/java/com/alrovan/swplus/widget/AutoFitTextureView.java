/*
 * Shrinks a TextureView to the largest size that fits a set width-to-height ratio inside the space
 * its parent offers. setAspectRatio stores the ratio and requests a new layout, and onMeasure then
 * trims the width or the height.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    /**
     * The width part of the aspect ratio.
     */
    private int mRatioWidth;

    /**
     * The height part of the aspect ratio.
     */
    private int mRatioHeight;

    /**
     * A ratio of 0 in either part means no ratio, so measuring uses the full offered size.
     */
    public AutoFitTextureView(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        mRatioWidth = 0;
        mRatioHeight = 0;
    }

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets width and height ratio of this view.
     *
     * @param width  relative width
     * @param height relative height
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed here and switches ratio fitting off.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        mRatioWidth = width;
        mRatioHeight = height;
        // Triggers a new measure pass, so the new ratio takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        // Taking the offered size unchanged also keeps the divisions below from dividing by zero.
        if(mRatioWidth == 0 || mRatioHeight == 0)
        {
            setMeasuredDimension(width, height);
            return;
        }

        // For example, with 1080x1920 offered and a 3:4 ratio, 1920*3/4 = 1440 exceeds 1080. The
        // width stays and the height becomes 1080*4/3 = 1440.
        if(width < (height * mRatioWidth) / mRatioHeight) {
            setMeasuredDimension(width, (width * mRatioHeight) / mRatioWidth);
        } else {
            setMeasuredDimension((height * mRatioWidth) / mRatioHeight, height);
        }

    }
}
