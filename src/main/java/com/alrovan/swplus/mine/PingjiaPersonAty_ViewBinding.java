/*
 * Binds PingjiaPersonAty's title, tv_name1, et and tv fields by id and sends clicks on tv and back
 * to its Onclick. tv is both a bound field and a click source, so one reference serves as the
 * field and holds its listener. unbind clears the fields and listeners and may run only once.
 */
package com.alrovan.swplus.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PingjiaPersonAty_ViewBinding implements Unbinder {
  private PingjiaPersonAty target;

  private View viewTv;

  private View viewBack;

  @UiThread
  public PingjiaPersonAty_ViewBinding(PingjiaPersonAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaPersonAty_ViewBinding(final PingjiaPersonAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Looked up once as a plain View so the same instance can be cast for the field and kept in
    // viewTv for unbind.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'Onclick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingjiaPersonAty target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_name1 = null;
    target.et = null;
    target.tv = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewTv.setOnClickListener(null);
    viewTv = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
