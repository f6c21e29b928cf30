/*
 * Connects a CoachUserFg1 to its inflated view. It fills recyclerView and refreshLayout and sends
 * debounced clicks on the search row to Onclick. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CoachUserFg1_ViewBinding implements Unbinder {
  private CoachUserFg1 target;

  private View viewLlSearch;

  public CoachUserFg1_ViewBinding(final CoachUserFg1 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The search row has no fragment field, so it is kept only in viewLlSearch for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoachUserFg1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
