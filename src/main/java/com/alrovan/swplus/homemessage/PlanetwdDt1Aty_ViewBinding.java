/*
 * Looks up the refresh layout, list and two text views of a PlanetwdDt1Aty inside a root view and
 * stores them in the activity's fields. It also attaches click listeners to four views, and each
 * listener forwards the clicked view to the activity's Onclick(View). The views that carry
 * listeners are kept here as well, so that unbind can detach them. unbind reverses all of this and
 * can be called only once.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PlanetwdDt1Aty_ViewBinding implements Unbinder {
  private PlanetwdDt1Aty target;

  /**
   * These four views are held only so unbind can remove their listeners; back and tv_pl have no
   * matching field on the activity.
   */
  private View viewTvFx;

  private View viewTvZan;

  private View viewBack;

  private View viewTvPl;

  public PlanetwdDt1Aty_ViewBinding(PlanetwdDt1Aty target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PlanetwdDt1Aty_ViewBinding(final PlanetwdDt1Aty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // If the id is missing, the description string is put into the thrown exception's message.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'Onclick'");
    // Throws if the found view is not a TextView.
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    viewTvZan = view;
    // The debouncing listener drops a rapid repeat click while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'Onclick'");
    target.tv_fx = Utils.castView(view, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    viewTvFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl, "method 'Onclick'");
    viewTvPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetwdDt1Aty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_zan = null;
    target.tv_fx = null;

    // Clearing the listeners drops their references to the activity held through target.
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewTvFx.setOnClickListener(null);
    viewTvFx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvPl.setOnClickListener(null);
    viewTvPl = null;
  }
}
