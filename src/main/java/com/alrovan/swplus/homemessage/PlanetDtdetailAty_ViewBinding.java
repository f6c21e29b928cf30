/*
 * Connects PlanetDtdetailAty's views and click handling to views found by id in a root view. The
 * constructor stores five of the views in the activity's fields. It gives five views a debounced
 * click listener that forwards each click to the activity's Onclick method with the clicked view.
 * The clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners and then drop them.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PlanetDtdetailAty_ViewBinding implements Unbinder {
  private PlanetDtdetailAty target;

  private View view7f090c3a;

  private View view7f0909e4;

  private View view7f0902cf;

  private View view7f090091;

  private View view7f090b06;

  public PlanetDtdetailAty_ViewBinding(PlanetDtdetailAty target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PlanetDtdetailAty_ViewBinding(final PlanetDtdetailAty target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is absent; castView then checks the type before the view
    // is stored.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tv_zan' and method 'Onclick'");
    target.tv_zan = Utils.castView(view, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    view7f090c3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fx, "field 'tv_fx' and method 'Onclick'");
    target.tv_fx = Utils.castView(view, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    view7f0909e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'Onclick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The back and tv_pl views are wired for clicks only and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl, "method 'Onclick'");
    view7f090b06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetDtdetailAty target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_zan = null;
    target.tv_fx = null;
    target.iv_delete = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are cleared.
    view7f090c3a.setOnClickListener(null);
    view7f090c3a = null;
    view7f0909e4.setOnClickListener(null);
    view7f0909e4 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090b06.setOnClickListener(null);
    view7f090b06 = null;
  }
}
