/*
 * Binds CommonCoursezanAty's title, list and refresh layout fields to views in its layout, and
 * forwards clicks on the back view to Onclick. The back view is remembered so that unbind can
 * detach its listener. unbind also nulls the fields and refuses a second call.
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

public class CommonCoursezanAty_ViewBinding implements Unbinder {
  private CommonCoursezanAty target;

  private View viewBack;

  /**
   * Resolves views from the window's decor view, so this must run after the content view is set.
   */
  public CommonCoursezanAty_ViewBinding(CommonCoursezanAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonCoursezanAty_ViewBinding(final CommonCoursezanAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // Back is bound only for its click, so it is kept as a plain View without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCoursezanAty target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
