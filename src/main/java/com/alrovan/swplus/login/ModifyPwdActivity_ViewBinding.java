/*
 * Binds ModifyPwdActivity's title and its three input fields, and sends taps on back, tv_vcode and
 * btn_login to the activity's one Onclick handler. The constructor looks up every view under a
 * root view, so it can run only after the activity's layout is set. unbind clears the fields and
 * the listeners. Because it also clears target, which is how a binding marks itself as used,
 * unbind can be called only once.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, so unbind can still reach
   * it and remove its listener.
   */
  private View viewBack;

  private View viewTvVcode;

  private View viewBtnLogin;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // The root is the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes Butterknife throw from this constructor; the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // Butterknife's debounce flag is shared by all such listeners, so a quick second tap, on this
    // view or another, is dropped until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vcode, "method 'Onclick'");
    viewTvVcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Onclick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.et_vcode = null;
    target.et_pwd = null;

    // Removing the listener drops the view's hold on the activity through the anonymous class.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvVcode.setOnClickListener(null);
    viewTvVcode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
