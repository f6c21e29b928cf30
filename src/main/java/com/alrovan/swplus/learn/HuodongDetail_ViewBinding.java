/*
 * Binds HuodongDetail's back button, recycler view, refresh layout, two text views and a linear
 * layout to its fields. The constructor uses Butter Knife's helpers. Four of these views are both
 * stored as fields and routed to the activity's single Onclick through debouncing listeners, so
 * Onclick must tell them apart by view id. unbind nulls every field, detaches each listener, and
 * throws if it is called twice.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HuodongDetail_ViewBinding implements Unbinder {
  private HuodongDetail target;

  /**
   * One private reference is kept per clickable view, solely so unbind can remove its listener.
   */
  private View viewBack;

  private View viewTvBm;

  private View viewTvBmTip;

  private View viewLlHg;

  public HuodongDetail_ViewBinding(HuodongDetail target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HuodongDetail_ViewBinding(final HuodongDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These two views are bound as fields only and get no click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'tv_bm' and method 'Onclick'");
    target.tv_bm = Utils.castView(view, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    viewTvBm = view;
    // Each clickable view gets its own listener instance, but every one forwards to the same
    // Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm_tip, "field 'tv_bm_tip' and method 'Onclick'");
    target.tv_bm_tip = Utils.castView(view, R.id.tv_bm_tip, "field 'tv_bm_tip'", TextView.class);
    viewTvBmTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hg, "field 'll_hg' and method 'Onclick'");
    target.ll_hg = Utils.castView(view, R.id.ll_hg, "field 'll_hg'", LinearLayout.class);
    viewLlHg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuodongDetail target = this.target;
    // The guard relies on target being nulled on the line below, so a repeated unbind throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.tv_bm = null;
    target.tv_bm_tip = null;
    target.ll_hg = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBm.setOnClickListener(null);
    viewTvBm = null;
    viewTvBmTip.setOnClickListener(null);
    viewTvBmTip = null;
    viewLlHg.setOnClickListener(null);
    viewLlHg = null;
  }
}
