/*
 * Binds a Guide31Aty to its views. Seven views are stored in the activity's fields, and clicks on
 * tv_next, ll_hangye, ll_1 and ll_2 all go to the single Onclick method, which tells them apart by
 * view id. The four clickable views are kept here so that unbind can remove their listeners and
 * drop every reference.
 */
package com.alrovan.swplus.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Guide31Aty_ViewBinding implements Unbinder {
  private Guide31Aty target;

  private View tvNextView;
  private View llHangyeView;
  private View ll1View;
  private View ll2View;

  public Guide31Aty_ViewBinding(Guide31Aty target) {
    // The search starts at the window's decor view, so the activity's layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Guide31Aty_ViewBinding(final Guide31Aty target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_name1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'et_name1'", EditText.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_next is both a field and a click target. It is found once as a plain View and cast for
    // the field, and the same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'Onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops taps that arrive before its re-enable callback runs on the
    // main thread, which keeps an immediate double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangye, "method 'Onclick'");
    llHangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'Onclick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Guide31Aty target = this.target;
    // unbind may run only once. The target is cleared first, so a second call is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_name1 = null;
    target.tv_hangye = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_name = null;
    target.tv_next = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llHangyeView.setOnClickListener(null);
    llHangyeView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
  }
}
