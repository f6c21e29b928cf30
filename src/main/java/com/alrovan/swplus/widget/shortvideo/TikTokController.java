/*
 * Video controller with no layout of its own: each constructor only passes through to
 * BaseVideoController, and getLayoutId returns 0 instead of a layout resource.
 */
package com.alrovan.swplus.widget.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.alrovan.swplus.dk.controller.BaseVideoController;

public class TikTokController extends BaseVideoController  {

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
