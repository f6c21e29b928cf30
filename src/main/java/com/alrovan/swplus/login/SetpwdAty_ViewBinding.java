/*
 * Connects SetpwdAty to its layout: finds the title and both password fields and assigns them to
 * the activity, then routes clicks on the back, the two clear icons and the submit button to
 * Onclick through debouncing listeners. unbind reverses this by nulling the fields and removing
 * the listeners, and may run only once per binding.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SetpwdAty_ViewBinding implements Unbinder {
  private SetpwdAty target;

  private View viewBack;

  private View viewClear1;

  private View viewClear2;

  private View viewBtnLogin;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  public SetpwdAty_ViewBinding(SetpwdAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view missing any required id fails here through Utils.findRequired*, before any listener is
   * attached.
   */
  public SetpwdAty_ViewBinding(final SetpwdAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first is
    // handled, which keeps a double tap on submit from running Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "method 'Onclick'");
    viewClear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "method 'Onclick'");
    viewClear2 = view;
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
    SetpwdAty target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_pwd = null;
    target.et_pwd1 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear1.setOnClickListener(null);
    viewClear1 = null;
    viewClear2.setOnClickListener(null);
    viewClear2 = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
