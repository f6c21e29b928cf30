/*
 * Connects WorkbenchAty's annotated fields and click handler to views found under a root view. The
 * tab layout and pager are looked up by id and cast, and the back and right-text views get
 * listeners that forward to Onclick. The one-argument constructor uses the activity window's decor
 * view as root. unbind() clears the fields and listeners and may run only once; a second call
 * throws because the target is already null.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WorkbenchAty_ViewBinding implements Unbinder {
  private WorkbenchAty target;

  /**
   * Held only so unbind() can detach the back listener.
   */
  private View view7f090091;

  private View view7f0907d6;

  public WorkbenchAty_ViewBinding(WorkbenchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkbenchAty_ViewBinding(final WorkbenchAty target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkbenchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.view_pager = null;

    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
  }
}
