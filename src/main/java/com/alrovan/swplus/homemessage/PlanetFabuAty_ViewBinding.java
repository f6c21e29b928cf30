/*
 * Butter Knife view binding for PlanetFabuAty. It looks up the tab bar, the pager and the publish
 * button, and sends clicks on tv_fabu and tv_quxiao to Onclick through debouncing listeners.
 * unbind clears the fields and removes the listeners.
 */
package com.alrovan.swplus.homemessage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanetFabuAty_ViewBinding implements Unbinder {
  private PlanetFabuAty target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View tvFabuView;
  private View tvQuxiaoView;

  public PlanetFabuAty_ViewBinding(PlanetFabuAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanetFabuAty_ViewBinding(final PlanetFabuAty target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // tv_fabu serves as both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tv_fabu' and method 'Onclick'");
    target.tv_fabu = Utils.castView(view, R.id.tv_fabu, "field 'tv_fabu'", TextView.class);
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'view_pager'", ViewPager.class);
    // tv_quxiao is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "method 'Onclick'");
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetFabuAty target = this.target;
    // A second call to unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_fabu = null;
    target.view_pager = null;

    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;
  }
}
