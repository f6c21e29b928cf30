/*
 * Binds the login screen's views, found under one root view, onto fields of LoginActivity, and
 * routes clicks on seven views to the activity's single Onclick method. The constructor looks up
 * each view by resource id and fails if a required view is missing or has the wrong type. It also
 * keeps its own references to the clickable views. unbind reverses all of this: it clears the
 * activity's fields and detaches every click listener, and it may run only once per binding.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These references exist only so that unbind can remove the listeners. tvZhuceView is needed
   * because tv_zhuce has no field on the activity.
   */
  private View tvLogin1View;
  private View tvLogin2View;
  private View tvChongzhiView;
  private View tvVcodeView;
  private View tvVcodeloginView;
  private View tvPwdloginView;
  private View tvZhuceView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ll_phone1 = Utils.findRequiredViewAsType(source, R.id.ll_phone1, "field 'll_phone1'", LinearLayout.class);
    target.ll_phone2 = Utils.findRequiredViewAsType(source, R.id.ll_phone2, "field 'll_phone2'", LinearLayout.class);
    target.et_phone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'et_phone1'", EditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    target.ll_pwd1 = Utils.findRequiredViewAsType(source, R.id.ll_pwd1, "field 'll_pwd1'", LinearLayout.class);
    target.ll_pwd2 = Utils.findRequiredViewAsType(source, R.id.ll_pwd2, "field 'll_pwd2'", LinearLayout.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", EditText.class);
    // The view is fetched untyped first so the same instance can both be cast into the field and
    // receive the listener. The message names the field and the method so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tv_login1' and method 'Onclick'");
    target.tv_login1 = Utils.castView(view, R.id.tv_login1, "field 'tv_login1'", TextView.class);
    tvLogin1View = view;
    // Every clickable view shares one Onclick, so the activity must tell them apart by the id of
    // v. The debouncing base class drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login2, "field 'tv_login2' and method 'Onclick'");
    target.tv_login2 = Utils.castView(view, R.id.tv_login2, "field 'tv_login2'", TextView.class);
    tvLogin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tv_chongzhi' and method 'Onclick'");
    target.tv_chongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vcode, "field 'tv_vcode' and method 'Onclick'");
    target.tv_vcode = Utils.castView(view, R.id.tv_vcode, "field 'tv_vcode'", TextView.class);
    tvVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vcodelogin, "field 'tv_vcodelogin' and method 'Onclick'");
    target.tv_vcodelogin = Utils.castView(view, R.id.tv_vcodelogin, "field 'tv_vcodelogin'", TextView.class);
    tvVcodeloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwdlogin, "field 'tv_pwdlogin' and method 'Onclick'");
    target.tv_pwdlogin = Utils.castView(view, R.id.tv_pwdlogin, "field 'tv_pwdlogin'", TextView.class);
    tvPwdloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_zhuce is bound for clicks only, so no cast or target field is involved.
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "method 'Onclick'");
    tvZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phone1 = null;
    target.ll_phone2 = null;
    target.et_phone1 = null;
    target.et_phone2 = null;
    target.ll_pwd1 = null;
    target.ll_pwd2 = null;
    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.tv_login1 = null;
    target.tv_login2 = null;
    target.tv_chongzhi = null;
    target.tv_vcode = null;
    target.tv_vcodelogin = null;
    target.tv_pwdlogin = null;

    // The anonymous listeners capture target, so removing them keeps views that outlive the
    // binding from holding the activity.
    tvLogin1View.setOnClickListener(null);
    tvLogin1View = null;
    tvLogin2View.setOnClickListener(null);
    tvLogin2View = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvVcodeView.setOnClickListener(null);
    tvVcodeView = null;
    tvVcodeloginView.setOnClickListener(null);
    tvVcodeloginView = null;
    tvPwdloginView.setOnClickListener(null);
    tvPwdloginView = null;
    tvZhuceView.setOnClickListener(null);
    tvZhuceView = null;
  }
}
