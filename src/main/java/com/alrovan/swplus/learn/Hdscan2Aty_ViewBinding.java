/*
 * Connects Hdscan2Aty's annotated fields and its click handler to views in a layout, and undoes
 * that on unbind. Construction looks up each view by id, casts it and stores it on the target,
 * then wires back and right_text to the same Onclick method. unbind reverses each step and may run
 * only once.
 */
package com.alrovan.swplus.learn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Hdscan2Aty_ViewBinding implements Unbinder {
  private Hdscan2Aty target;

  private View backView;
  private View rightTextView;

  public Hdscan2Aty_ViewBinding(Hdscan2Aty target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Hdscan2Aty_ViewBinding(final Hdscan2Aty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to another view type; the
    // quoted description names the field in that error.
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // Clicks go through a debouncing listener, so repeat clicks in quick succession are dropped;
    // the activity tells back from right_text by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Hdscan2Aty target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.rl_title = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
