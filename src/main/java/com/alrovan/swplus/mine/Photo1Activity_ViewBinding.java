/*
 * Connects `Photo1Activity`'s annotated fields and its back button to views found by id, and
 * undoes that in `unbind`. A missing required view fails at binding time with the field or method
 * name in the message. The back click goes through a debouncing listener to `Onclick`.
 */
package com.alrovan.swplus.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Photo1Activity_ViewBinding implements Unbinder {
  private Photo1Activity target;

  private View viewBack;

  @UiThread
  public Photo1Activity_ViewBinding(Photo1Activity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photo1Activity_ViewBinding(final Photo1Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // The back view is kept only here, not on the activity, so that `unbind` can detach its
    // listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo1Activity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first; the activity's view fields and the click listener are
    // then released so no view keeps it reachable.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
