/*
 * Binds WorktaskFg's tabLayout and view_pager from the given root view, failing if either is
 * missing, and unbind sets both back to null. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WorktaskFg_ViewBinding implements Unbinder {
    private WorktaskFg target;

    public WorktaskFg_ViewBinding(WorktaskFg target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WorktaskFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.view_pager = null;
    }
}
