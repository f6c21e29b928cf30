/*
 * Connects the password-recovery screen's views to the activity's fields and sends clicks from
 * five views to its single Onclick method. Construction finds each id, casts and stores the views
 * the activity declares, and keeps its own reference to each clicked view. unbind undoes this by
 * nulling the activity's fields and removing every listener, and it may be called only once.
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

public class ForgetPwdAty_ViewBinding implements Unbinder {
  private ForgetPwdAty target;

  private View tvCodeView;
  private View btnGetcodeView;
  private View ivImgView;
  private View backView;
  private View clearView;

  public ForgetPwdAty_ViewBinding(ForgetPwdAty target) {
    // Uses the window's decor view as the root, so the ids are searched for in the activity's
    // entire view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdAty_ViewBinding(final ForgetPwdAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View view;
    // A view that is both a field and a click target is fetched once, cast for the field and then
    // given the listener; a missing id throws an error that carries this description.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'Onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // Forwards to ForgetPwdAty.Onclick, which switches on the view id; the debouncing base ignores
    // further clicks until a reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'Onclick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    btnGetcodeView = view;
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
    // Stored as a plain View, with no cast and no listener.
    target.view_vcode = Utils.findRequiredView(source, R.id.view_vcode, "field 'view_vcode'");
    // back only needs a listener, so no activity field is assigned to it.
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
    ForgetPwdAty target = this.target;
    // target is nulled first, so a second call throws here instead of reaching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.tv_code = null;
    target.btn_getcode = null;
    target.ll_vcode = null;
    target.et_vcode = null;
    target.iv_img = null;
    target.view_vcode = null;

    // Detaching the listeners releases the anonymous classes that hold the captured target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
