/*
 * Binds CommonHdAty's title, grid and refresh layout by id under a root view and routes clicks on
 * back to the activity's Onclick. unbind nulls those fields and removes the listener. Every lookup
 * is required, so binding fails if the layout lacks any of these ids.
 */
package com.alrovan.swplus.homepage;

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

public class CommonHdAty_ViewBinding implements Unbinder {
  private CommonHdAty target;

  private View backView;

  @UiThread
  public CommonHdAty_ViewBinding(CommonHdAty target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonHdAty_ViewBinding(final CommonHdAty target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // backView is kept only so unbind can remove its listener.
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonHdAty target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refreshlayout = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
