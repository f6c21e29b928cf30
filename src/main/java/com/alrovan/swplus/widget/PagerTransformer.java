/*
 * Scales and fades each page according to its distance from the centre, with the distance capped
 * at one page.
 */
package com.alrovan.swplus.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card pager look: the current page is full size, the neighbours that show beside it are
 * smaller and faded.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Example: position -0.5 gives offset 0.5, scale 0.925 and alpha 0.8. Pages one or more
        // pages away stay at 0.85 and 0.6.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
