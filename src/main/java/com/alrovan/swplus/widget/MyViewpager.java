/*
 * A ViewPager that adds nothing to its base class beyond the constructor used when it is inflated
 * from layout XML.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The live room's pager (the room page and the cleared page beside it).
 */
public class MyViewpager extends ViewPager {

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
