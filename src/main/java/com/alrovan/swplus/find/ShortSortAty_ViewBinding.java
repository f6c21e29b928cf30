/*
 * Connects ShortSortAty to its layout: it puts the vvp view into mViewPager and routes clicks on
 * back and ll_bottom to Onclick. unbind undoes all of this and may be called only once.
 */
package com.alrovan.swplus.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.VerticalViewPager;

public class ShortSortAty_ViewBinding implements Unbinder {
  private ShortSortAty target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewLlBottom;

  private View viewBack;

  public ShortSortAty_ViewBinding(ShortSortAty target) {
    // Looks views up in the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShortSortAty_ViewBinding(final ShortSortAty target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'Onclick'");
    viewLlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShortSortAty target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;
  }
}
