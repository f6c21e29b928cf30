/*
 * Binds MytiwenActivity's title, tab bar and pager by id, throwing if a view is missing or has the
 * wrong type, and routes clicks on the back and search views to Onclick. The one-argument
 * constructor looks them up in the window's decor view, so it needs setContentView to have run
 * first. The click listeners are ButterKnife's DebouncingOnClickListener, which drops a repeat
 * click that arrives right after one it has just handled. unbind clears the fields, detaches both
 * listeners and throws if called twice.
 */
package com.alrovan.swplus.learn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MytiwenActivity_ViewBinding implements Unbinder {
  private MytiwenActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View backView;
  private View llSearchView;

  public MytiwenActivity_ViewBinding(MytiwenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MytiwenActivity_ViewBinding(final MytiwenActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MytiwenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
