/*
 * Behaves exactly like ViewPager and supplies only the constructor with an AttributeSet, which
 * layout inflation uses.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the dynamics tabs, driven by its title bar (ViewPagerHelper) and by swiping.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
