/*
 * Binds Guide3Aty's views and clicks against a root view. It assigns eight view fields: the name
 * EditText, the ll_shenfen LinearLayout and six TextViews. It attaches debounced listeners that
 * send clicks on ll_shenfen, tv_next, ll_1, ll_2 and ll_hangye to the activity's Onclick. The
 * clickable views are also kept here, so unbind can null the activity fields, detach every
 * listener and refuse a second call.
 */
package com.alrovan.swplus.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Guide3Aty_ViewBinding implements Unbinder {
  private Guide3Aty target;

  /**
   * Five clickable views are held for unbind. Three of them, ll_1, ll_2 and ll_hangye, have no
   * matching field on the activity.
   */
  private View viewLlShenfen;

  private View viewTvNext;

  private View viewLl1;

  private View viewLl2;

  private View viewLlHangye;

  public Guide3Aty_ViewBinding(Guide3Aty target) {
    // With no root given, the window's decor view is used as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Guide3Aty_ViewBinding(final Guide3Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout change surfaces at bind time.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // ll_shenfen is both a field and a click target, so a single lookup serves both. castView then
    // checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_shenfen, "field 'll_shenfen' and method 'Onclick'");
    target.ll_shenfen = Utils.castView(view, R.id.ll_shenfen, "field 'll_shenfen'", LinearLayout.class);
    viewLlShenfen = view;
    // The debouncing listener suppresses rapid repeat taps before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_shenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    // tv_next follows the same field-plus-click pattern as ll_shenfen.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // These three rows are only click targets, so their views are kept locally and never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'Onclick'");
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangye, "method 'Onclick'");
    viewLlHangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Guide3Aty target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops referring to views from a layout that is no longer
    // bound.
    target.et_name = null;
    target.ll_shenfen = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_hangye = null;
    target.tv_shenfen = null;
    target.tv_next = null;
    target.tv_name = null;

    // Each listener is removed before its reference is dropped, so later clicks no longer reach
    // Onclick.
    viewLlShenfen.setOnClickListener(null);
    viewLlShenfen = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLlHangye.setOnClickListener(null);
    viewLlHangye = null;
  }
}
