/*
 * Binds HuodongAty's views into its fields and routes clicks on three views to its Onclick method.
 * References to the clicked views are kept here so unbind can later detach their listeners; after
 * unbind, the binding cannot be used again.
 */
package com.alrovan.swplus.shangbang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HuodongAty_ViewBinding implements Unbinder {
  private HuodongAty target;

  private View tvMonthView;

  private View backView;

  private View tvLishiView;

  @UiThread
  public HuodongAty_ViewBinding(HuodongAty target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuodongAty_ViewBinding(final HuodongAty target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_month is both a field and a click target, so it is found once and then cast; a missing
    // view or a wrong type throws and stops binding.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'Onclick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // back and tv_lishi are bound for clicks only; all three share Onclick, which must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lishi, "method 'Onclick'");
    tvLishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuodongAty target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_month = null;

    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvLishiView.setOnClickListener(null);
    tvLishiView = null;
  }
}
