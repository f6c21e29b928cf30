/*
 * Connects a LearnCourseFg to the views of its inflated layout. The constructor looks up each id
 * under source, casts the view to the field's type and stores it. It also gives six controls a
 * debounced listener that calls target.Onclick with the tapped view. unbind reverses this once: it
 * nulls the fragment's view fields and detaches every listener, so the fragment and its old views
 * no longer reach each other.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

/**
 * Wires LearnCourseFg's views from its layout into its fields and sends taps on the expand,
 * speed, like, favourite and forward controls to target.Onclick.
 */
public class LearnCourseFg_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private LearnCourseFg target;

  /**
   * Each click view is kept here only so unbind can take its listener off again. ll_zan, ll_sc and
   * ll_zhuanfa have no field in the fragment, so this is the only reference to them.
   */
  private View ivZhankai1View;
  private View ivZhankaiView;
  private View llBeisuView;
  private View llZanView;
  private View llScView;
  private View llZhuanfaView;

  /**
   * source must be the root of the fragment's layout. Utils.findRequiredView throws an
   * IllegalStateException naming the quoted field or method when an id is missing, so a layout
   * without one of these ids fails here rather than later.
   */
  public LearnCourseFg_ViewBinding(final LearnCourseFg target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.iv_sc = Utils.findRequiredViewAsType(source, R.id.iv_sc, "field 'iv_sc'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_looknum = Utils.findRequiredViewAsType(source, R.id.tv_looknum, "field 'tv_looknum'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_beisu = Utils.findRequiredViewAsType(source, R.id.tv_beisu, "field 'tv_beisu'", TextView.class);
    // A view that is both a field and a click target is found once and then cast. If the view has
    // the wrong class, castView fails with the same quoted description.
    view = Utils.findRequiredView(source, R.id.iv_zhankai1, "field 'iv_zhankai1' and method 'Onclick'");
    target.iv_zhankai1 = Utils.castView(view, R.id.iv_zhankai1, "field 'iv_zhankai1'", ImageView.class);
    ivZhankai1View = view;
    // Every listener forwards to the one Onclick and passes the tapped view, so Onclick can tell
    // the controls apart. DebouncingOnClickListener lets a quick double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhankai, "field 'iv_zhankai' and method 'Onclick'");
    target.iv_zhankai = Utils.castView(view, R.id.iv_zhankai, "field 'iv_zhankai'", ImageView.class);
    ivZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beisu, "field 'll_beisu' and method 'Onclick'");
    target.ll_beisu = Utils.castView(view, R.id.ll_beisu, "field 'll_beisu'", LinearLayout.class);
    llBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'Onclick'");
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'Onclick'");
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "method 'Onclick'");
    llZhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LearnCourseFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.tv_sc = null;
    target.iv_sc = null;
    target.iv_zhankai = null;
    target.tv_name = null;
    target.tv_looknum = null;
    target.tv_time = null;
    target.tv_jianjie = null;
    target.webview = null;
    target.iv_zhankai1 = null;
    target.ll_beisu = null;
    target.tv_beisu = null;

    // Each listener captures target, so a listener left on a view would keep the fragment
    // reachable from that view after unbind.
    ivZhankai1View.setOnClickListener(null);
    ivZhankai1View = null;
    ivZhankaiView.setOnClickListener(null);
    ivZhankaiView = null;
    llBeisuView.setOnClickListener(null);
    llBeisuView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llScView.setOnClickListener(null);
    llScView = null;
    llZhuanfaView.setOnClickListener(null);
    llZhuanfaView = null;
  }
}
