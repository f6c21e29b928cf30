/*
 * Connects CourseSortFg's recycler view and refresh layout to views found by id under the given
 * root. unbind sets both fields back to null.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CourseSortFg_ViewBinding implements Unbinder {
  private CourseSortFg target;

  public CourseSortFg_ViewBinding(CourseSortFg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseSortFg target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
