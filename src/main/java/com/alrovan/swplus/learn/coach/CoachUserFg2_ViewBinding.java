/*
 * Looks up the ViewPager and TabLayout of a CoachUserFg2 inside an inflated view and stores them
 * in its fields, then clears those fields on unbind. Each binding can be unbound only once.
 */
package com.alrovan.swplus.learn.coach;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CoachUserFg2_ViewBinding implements Unbinder {
    private CoachUserFg2 target;

    public CoachUserFg2_ViewBinding(CoachUserFg2 target,
                                    View source) {
        this.target = target;

        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CoachUserFg2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target before the fields makes a second unbind call fail at the null
        // check above instead of silently clearing again.
        this.target = null;

        target.view_pager = null;
        target.tabLayout = null;

    }
}
