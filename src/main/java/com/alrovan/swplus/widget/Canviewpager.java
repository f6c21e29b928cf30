/*
 * A ViewPager that lets a nested ViewPager take horizontal drags until the inner pager is at its
 * first or last page. At that point the drag goes to this outer pager.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class Canviewpager extends ViewPager {
    public Canviewpager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx,int x, int y) {
        // Skips this pager itself and applies only to nested ViewPagers.
        if (v != this && v instanceof ViewPager) {
            int currentItem = ((ViewPager) v).getCurrentItem();
            // For example, with 5 pages the inner pager at index 4 and dx -10 returns false, so
            // the outer pager scrolls.
            int totalCount = ((ViewPager) v).getAdapter().getCount();
            // 内层ViewPager在末页且dx<0、或在首页且dx>0时返回false，交由父控件滑动
            return (currentItem != (totalCount - 1) || dx >= 0) && (currentItem != 0 || dx <= 0);
        }
        // Any other child view uses the standard scroll check.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
