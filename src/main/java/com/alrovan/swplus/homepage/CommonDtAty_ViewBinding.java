/*
 * Finds CommonDtAty's title, refresh layout and list views in a view tree and assigns them to the
 * activity's fields. It routes clicks on the back view to Onclick, and unbind releases all of
 * these.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CommonDtAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private CommonDtAty target;

  private View viewBack;

  public CommonDtAty_ViewBinding(CommonDtAty target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDtAty_ViewBinding(final CommonDtAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // Kept so unbind can detach the click listener.
    viewBack = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDtAty target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
