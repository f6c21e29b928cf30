/*
 * Binds Guide32Aty's views and clicks against a root view. It assigns the four TextView fields and
 * attaches debounced click listeners that route tv_next, ll_hangye and ll_school to the activity's
 * Onclick. unbind reverses this by nulling the activity fields and removing the listeners, and can
 * run only once.
 */
package com.alrovan.swplus.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Guide32Aty_ViewBinding implements Unbinder {
  private Guide32Aty target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the activity
   * fields are nulled.
   */
  private View viewTvNext;

  private View viewLlHangye;

  private View viewLlSchool;

  public Guide32Aty_ViewBinding(Guide32Aty target) {
    // With no root given, the window's decor view is used, so every id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public Guide32Aty_ViewBinding(final Guide32Aty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hangye, "method 'Onclick'");
    viewLlHangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'Onclick'");
    viewLlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Guide32Aty target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.tv_hangye = null;
    target.tv_school = null;
    target.tv_name = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLlHangye.setOnClickListener(null);
    viewLlHangye = null;
    viewLlSchool.setOnClickListener(null);
    viewLlSchool = null;
  }
}
