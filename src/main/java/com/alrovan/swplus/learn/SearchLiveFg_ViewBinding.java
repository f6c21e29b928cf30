/*
 * Fills SearchLiveFg's RecyclerView and refresh layout fields from views looked up by id in the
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

public class SearchLiveFg_ViewBinding implements Unbinder {
  private SearchLiveFg target;

  @UiThread
  public SearchLiveFg_ViewBinding(SearchLiveFg target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLiveFg target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
