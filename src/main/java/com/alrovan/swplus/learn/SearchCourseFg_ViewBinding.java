/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout fields by view id, and fails right
 * away if either view is missing or has the wrong type. unbind nulls both fields and the stored
 * target, so a second unbind call throws IllegalStateException.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class SearchCourseFg_ViewBinding implements Unbinder {
  private SearchCourseFg target;

  public SearchCourseFg_ViewBinding(SearchCourseFg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchCourseFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
