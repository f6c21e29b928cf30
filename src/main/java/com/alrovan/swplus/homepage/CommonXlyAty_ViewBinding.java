/*
 * Connects CommonXlyAty's three view fields by id and sends clicks on the back view to Onclick
 * through a DebouncingOnClickListener. unbind sets the fields to null, removes that listener, and
 * throws IllegalStateException if it is called a second time.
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

public class CommonXlyAty_ViewBinding implements Unbinder {
  private CommonXlyAty target;

  /**
   * Keeps the back view so unbind can remove the listener placed on it.
   */
  private View view7f090091;

  public CommonXlyAty_ViewBinding(CommonXlyAty target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommonXlyAty_ViewBinding(final CommonXlyAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonXlyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    // Removing the listener drops its reference to target, because the anonymous listener holds
    // the activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
