/*
 * Binds RegisterActivity's view fields and click handling to views found under a root view, which
 * by default is the window's decor view. The constructor looks up each view by id, failing if one
 * is missing or has the wrong type, and sends clicks on the code, back and submit views to
 * Onclick. unbind undoes this once: it nulls the activity's fields, removes the listeners and
 * drops its own references.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private RegisterActivity target;
  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvVcodeView;
  private View backView;
  private View tvLogin1View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Lookups use the decor view, so the layout must already be set, as setView does, before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    View view;
    // tv_vcode is both a field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tv_vcode' and method 'Onclick'");
    target.tv_vcode = Utils.castView(view, R.id.tv_vcode, "field 'tv_vcode'", TextView.class);
    tvVcodeView = view;
    // Debouncing ignores a click that follows another one too quickly, so a fast double tap does
    // not start two SMS requests or two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
    target.et_wx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'et_wx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login1, "method 'Onclick'");
    tvLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here instead of reaching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.et_vcode = null;
    target.tv_vcode = null;
    target.et_name = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.et_name2 = null;
    target.et_wx = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    tvVcodeView.setOnClickListener(null);
    tvVcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvLogin1View.setOnClickListener(null);
    tvLogin1View = null;
  }
}
