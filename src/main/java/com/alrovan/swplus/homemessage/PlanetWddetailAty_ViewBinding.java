/*
 * Binds six view fields of PlanetWddetailAty and sends clicks on four views (tv_zan, tv_fx, back,
 * tv_pl) to its Onclick through debouncing listeners. The two-argument constructor does the work.
 * unbind may run only once and undoes both the fields and the listeners.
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

public class PlanetWddetailAty_ViewBinding implements Unbinder {
  private PlanetWddetailAty target;

  /**
   * Kept only so unbind can remove the listeners; back and tv_pl have no field on the target.
   */
  private View zanView;
  private View fxView;
  private View backView;
  private View plView;

  public PlanetWddetailAty_ViewBinding(PlanetWddetailAty target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlanetWddetailAty_ViewBinding(final PlanetWddetailAty target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'Onclick'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    zanView = view;
    // ButterKnife's debouncing wrapper drops a click that follows another too quickly, so a fast
    // double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'Onclick'");
    target.tv_fx = Utils.castView(view, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // back and tv_pl are looked up only for their clicks. All four views share one Onclick, so any
    // per-view behaviour must be chosen there from the view passed in.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl, "method 'Onclick'");
    plView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetWddetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.title = null;
    target.right_text = null;
    target.tv_zan = null;
    target.tv_fx = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // cleared target.
    zanView.setOnClickListener(null);
    zanView = null;
    fxView.setOnClickListener(null);
    fxView = null;
    backView.setOnClickListener(null);
    backView = null;
    plView.setOnClickListener(null);
    plView = null;
  }
}
