/*
 * Connects a PwdLoginAty to its layout. It looks up the title, phone, password and tv_code views
 * by id and stores them in the activity's fields. It sends taps on seven views to the activity's
 * single Onclick method. Lookups start from the view passed in, and any missing id fails the
 * constructor. unbind reverses both steps and may run only once per binding.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PwdLoginAty_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's view fields. It is set to null on unbind, which marks
   * this binding as spent.
   */
  private PwdLoginAty target;

  /**
   * Each stored click view is kept only so unbind can detach its listener.
   */
  private View tvCodeView;

  private View tvGetcodeView;

  private View tvForgetView;

  private View ivClear1View;

  private View ivClear2View;

  private View backView;

  private View btnLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  public PwdLoginAty_ViewBinding(PwdLoginAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdLoginAty_ViewBinding(final PwdLoginAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // One reused local carries each looked-up view through cast, storage and listener setup.
    View view;
    // Looked up once and used twice: it is cast into the activity's tv_code field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'Onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // Every listener here forwards to the same Onclick, which tells the views apart by id. The
    // debouncing base drops a repeat tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'Onclick'");
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'Onclick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "method 'Onclick'");
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "method 'Onclick'");
    ivClear2View = view;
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
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Onclick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PwdLoginAty target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.tv_code = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    backView.setOnClickListener(null);
    backView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
