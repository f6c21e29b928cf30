/*
 * Passes every touch event to ViewPager unchanged and turns only the IllegalArgumentException into
 * an ignored event.
 */
package com.alrovan.swplus.widget.dropimgview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The ViewPager of the image browser. A pinch on a zoomable page can leave ViewPager with a pointer
 * index it no longer has, which throws IllegalArgumentException; such an event is dropped instead.
 */
public class MNViewPager extends ViewPager {

    public MNViewPager(Context context) {
        super(context);
    }

    public MNViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the gesture with the child, so the pager does not take over on this
            // event.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reported as not handled, so the event goes back up to the parent views.
            return false;
        }
    }
}
