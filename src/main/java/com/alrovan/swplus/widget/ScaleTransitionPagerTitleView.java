package com.alrovan.swplus.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that, besides blending its colour, grows to full size when its page is entered and
 * shrinks to MIN_SCALE when it is left.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setScaleX(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
        setScaleY(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }
}
