/*
 * Connects CourseShareAty's views: mViewPager and rl_title are looked up in the layout, and back
 * and tv_share both forward clicks to the activity's single Onclick, which has to tell them apart
 * by view id. unbind clears the fields and removes both listeners.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CourseShareAty_ViewBinding implements Unbinder {
    private CourseShareAty target;

    private View backView;

    private View tvShareView;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window content.
     */
    public CourseShareAty_ViewBinding(CourseShareAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can capture it. Each lookup throws if the id
     * is missing or the view has the wrong type.
     */
    public CourseShareAty_ViewBinding(final CourseShareAty target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        tvShareView = Utils.findRequiredView(source, R.id.tv_share, "method 'Onclick'");
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseShareAty target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.rl_title = null;

        backView.setOnClickListener(null);
        backView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
