/*
 * Connects a VcodeAty to its layout: it finds the title, code input, phone and countdown views and
 * stores them in the activity's fields. Clicks on the countdown label and the back view are routed
 * to Onclick. unbind undoes this and clears the stored references.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.PhoneCode;

public class VcodeAty_ViewBinding implements Unbinder {
  private VcodeAty target;

  private View viewTvCount;

  private View viewBack;

  public VcodeAty_ViewBinding(VcodeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the view is missing or has the wrong
   * type, so layout mismatches show up at bind time.
   */
  public VcodeAty_ViewBinding(final VcodeAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phonecode, "field 'phoneCode'", PhoneCode.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'Onclick'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    viewTvCount = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VcodeAty target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneCode = null;
    target.tv_phone = null;
    target.tv_count = null;

    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
