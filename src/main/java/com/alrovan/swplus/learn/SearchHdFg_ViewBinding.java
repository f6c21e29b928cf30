/*
 * Fills SearchHdFg's RecyclerView and refresh layout fields from views looked up by id in the
 * inflated root, and nulls them again on unbind.
 */
package com.alrovan.swplus.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class SearchHdFg_ViewBinding implements Unbinder {
  private SearchHdFg target;

  @UiThread
  public SearchHdFg_ViewBinding(SearchHdFg target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHdFg target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
