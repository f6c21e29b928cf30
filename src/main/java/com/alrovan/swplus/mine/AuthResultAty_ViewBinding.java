/*
 * Binds the five views of an AuthResultAty from its layout and sends clicks on tv_cxrz and back to
 * the activity's Onclick. unbind later nulls the fields and detaches the two listeners. The two
 * clickable views are kept in this binding so that unbind can reach them.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthResultAty_ViewBinding implements Unbinder {
  private AuthResultAty target;

  private View viewCxrz;

  private View viewBack;

  public AuthResultAty_ViewBinding(AuthResultAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout makes the matching Utils lookup throw, which stops binding at
   * that view.
   */
  public AuthResultAty_ViewBinding(final AuthResultAty target, View source) {
    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_cxrz is both a field and a click target, so it is looked up once as a plain View and then
    // cast. The same view instance gets the listener and is kept in viewCxrz.
    view = Utils.findRequiredView(source, R.id.tv_cxrz, "field 'tv_cxrz' and method 'Onclick'");
    target.tv_cxrz = Utils.castView(view, R.id.tv_cxrz, "field 'tv_cxrz'", TextView.class);
    viewCxrz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_shenhe is only a field, so it gets no listener and needs no entry for unbind.
    target.tv_shenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tv_shenhe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthResultAty target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.tv_tip = null;
    target.tv_cxrz = null;
    target.tv_shenhe = null;

    // Listeners are removed before the references are dropped, so the views stop referring back to
    // the activity.
    viewCxrz.setOnClickListener(null);
    viewCxrz = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
