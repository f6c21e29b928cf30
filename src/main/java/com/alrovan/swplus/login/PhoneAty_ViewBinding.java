/*
 * Wires PhoneAty's views and clicks: it fills four activity fields by id and routes clicks on five
 * views to the activity's Onclick through debouncing listeners. Each clickable view is also held
 * in a field here so unbind can detach its listener. unbind nulls the target, so a second call
 * throws. Views come from the decor view, so the content layout must be set before binding.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PhoneAty_ViewBinding implements Unbinder {
  private PhoneAty target;

  private View btnGetcodeView;

  private View tvCodeView;

  private View tvPwdloginView;

  private View ivClearView;

  private View backView;

  public PhoneAty_ViewBinding(PhoneAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAty_ViewBinding(final PhoneAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // findRequiredView throws an error that names the field and method if the id is missing, so a
    // layout without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'Onclick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    btnGetcodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'Onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The activity has no field for these three views, only a click method, so the views are held
    // here alone.
    view = Utils.findRequiredView(source, R.id.tv_pwdlogin, "method 'Onclick'");
    tvPwdloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'Onclick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.btn_getcode = null;
    target.tv_code = null;

    // Removing the listeners stops the anonymous listeners, which reference the activity, from
    // keeping it reachable after unbind.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvPwdloginView.setOnClickListener(null);
    tvPwdloginView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
