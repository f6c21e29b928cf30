/*
 * Binds the views of the phone-binding screen to the activity's fields and sends clicks from five
 * views to its one Onclick method. The constructor looks up each id, stores typed views on the
 * target, and keeps its own reference to each view that got a listener. unbind later nulls those
 * fields and detaches every listener, and it may run only once.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class BindPhoneAty_ViewBinding implements Unbinder {
  private BindPhoneAty target;

  /**
   * Kept only so unbind can detach the listeners; back and iv_clear have no field on the activity,
   * so these are the only references to them.
   */
  private View btnLoginView;
  private View tvCodeView;
  private View ivImgView;
  private View backView;
  private View clearView;

  public BindPhoneAty_ViewBinding(BindPhoneAty target) {
    // Uses the window's decor view as the root, so every id below is searched for in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneAty_ViewBinding(final BindPhoneAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is what
    // that error message reports.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'Onclick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // Every listener forwards to the same Onclick, which tells views apart by id; the debouncing
    // base class drops further clicks until a reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'Onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_vcode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'll_vcode'", LinearLayout.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'Onclick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view_vcode = Utils.findRequiredView(source, R.id.view_vcode, "field 'view_vcode'");
    // back is fetched only to attach the handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'Onclick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneAty target = this.target;
    // Clearing target before anything else makes a second unbind call fail with this exception
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.btn_login = null;
    target.tv_code = null;
    target.ll_vcode = null;
    target.et_vcode = null;
    target.iv_img = null;
    target.view_vcode = null;

    // Removing the listeners releases the anonymous classes, which hold the captured target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
