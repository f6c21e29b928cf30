/*
 * Connects ShortzanAty's annotated view fields and its back-button handler to views found under a
 * root view, and undoes this in unbind(). The one-argument constructor searches the activity's
 * decor view, so setContentView must already have run. Every lookup is required: a missing id or
 * wrong view type throws, naming the field or method given in the description string.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DYLoadingView;

public class ShortzanAty_ViewBinding implements Unbinder {
  private ShortzanAty target;

  /**
   * Kept so unbind() can remove the click listener.
   */
  private View backView;

  public ShortzanAty_ViewBinding(ShortzanAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortzanAty_ViewBinding(final ShortzanAty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps call
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShortzanAty target = this.target;
    // A second unbind() throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingView = null;
    target.mRecyclerView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
