/*
 * Binds the three text views of an AuthcyzAty and sends clicks on back, tv_begin and tv_rengong to
 * its Onclick. unbind later nulls the fields and detaches the listeners. The three clicked views
 * are kept here because the activity has no fields for them.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthcyzAty_ViewBinding implements Unbinder {
  private AuthcyzAty target;

  private View viewBack;

  private View viewBegin;

  private View viewRengong;

  public AuthcyzAty_ViewBinding(AuthcyzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are bound first and the listeners after, and a missing id makes its required lookup
   * throw.
   */
  public AuthcyzAty_ViewBinding(final AuthcyzAty target, View source) {
    this.target = target;

    View view;
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Debouncing here reduces the chance of a double tap on tv_begin sending two checkUserCompany
    // requests.
    view = Utils.findRequiredView(source, R.id.tv_begin, "method 'Onclick'");
    viewBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rengong, "method 'Onclick'");
    viewRengong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthcyzAty target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the local copy of target, because the instance field is already
    // cleared.
    target.tv_gongsi = null;
    target.tv_type = null;
    target.tv_name = null;

    // Listeners are removed before their views are forgotten, so no view keeps a reference to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBegin.setOnClickListener(null);
    viewBegin = null;
    viewRengong.setOnClickListener(null);
    viewRengong = null;
  }
}
