/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the given view and assigns them to
 * its fields, failing if either id is missing. unbind nulls both fields and throws if called a
 * second time.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class SearchBusiFg_ViewBinding implements Unbinder {
  private SearchBusiFg target;

  /**
   * source is the fragment's inflated layout, as passed to ButterKnife.bind in onCreateView.
   */
  public SearchBusiFg_ViewBinding(SearchBusiFg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchBusiFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
