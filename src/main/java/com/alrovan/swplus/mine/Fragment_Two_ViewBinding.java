/*
 * Finds the RecyclerView and SmartRefreshLayout by id in the given root view and stores them in
 * Fragment_Two's fields, failing if either is missing or of another type; unbind clears both
 * fields again.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Fragment_Two_ViewBinding implements Unbinder {

    private Fragment_Two target;

    public Fragment_Two_ViewBinding(Fragment_Two target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Fragment_Two target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
