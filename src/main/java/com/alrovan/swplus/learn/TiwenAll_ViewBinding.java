/*
 * Binds the TiwenAll activity's title, tabs and pager. It also routes clicks on the back and
 * search views to the activity's Onclick method. The click views are kept in fields so unbind can
 * detach their listeners. Unbind then drops every reference, and a second unbind throws.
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

public class TiwenAll_ViewBinding implements Unbinder {
  private TiwenAll target;

  private View viewBack;

  private View viewLlSearch;

  public TiwenAll_ViewBinding(TiwenAll target) {
    // With no explicit root, ids are looked up in the activity window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public TiwenAll_ViewBinding(final TiwenAll target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Both click views call the same Onclick method, so that method must tell them apart by view
    // id. The debouncing listener ignores repeat clicks that arrive too quickly.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TiwenAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each anonymous listener holds the target, so the listener is removed before the view
    // reference is dropped. Otherwise the view would keep the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
