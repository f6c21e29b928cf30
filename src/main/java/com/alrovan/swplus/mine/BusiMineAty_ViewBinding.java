/*
 * Fills BusiMineAty's title, view pager and tab layout fields from its layout by id, and routes
 * taps on the back view through a debouncing listener to Onclick. unbind clears those fields and
 * the listener so the activity can be released, and throws IllegalStateException if it has already
 * run.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class BusiMineAty_ViewBinding implements Unbinder {
  private BusiMineAty target;

  private View viewBack;

  public BusiMineAty_ViewBinding(BusiMineAty target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusiMineAty_ViewBinding(final BusiMineAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusiMineAty target = this.target;
    // target doubles as the bound flag; it is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewpager = null;
    target.tabLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
