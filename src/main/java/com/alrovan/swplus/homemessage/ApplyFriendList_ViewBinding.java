/*
 * Wires ApplyFriendList's views: it finds the ViewPager and TabLayout in the source view and
 * routes clicks on the back view to Onclick through a debouncing listener that drops rapid repeat
 * clicks. The one-argument constructor uses the window's decor view as the source, so the content
 * view must already be set or the required-view lookups throw. unbind nulls the fields, detaches
 * the listener and refuses a second call.
 */
package com.alrovan.swplus.homemessage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ApplyFriendList_ViewBinding implements Unbinder {
    private ApplyFriendList target;

    /**
     * Kept so unbind can remove the listener; back has no field in the activity.
     */
    private View viewBack;

    public ApplyFriendList_ViewBinding(ApplyFriendList target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyFriendList_ViewBinding(final ApplyFriendList target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyFriendList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tabLayout = null;

        // Detaching the listener stops the back view from holding a reference to the activity
        // after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
