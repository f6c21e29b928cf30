/*
 * Connects CourseSortAty's title, pager and tab-strip fields to views found by id under a source
 * view, and sends back-button clicks to Onclick through a debouncing listener. unbind clears those
 * fields and the listener. A second call throws.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseSortAty_ViewBinding implements Unbinder {
  private CourseSortAty target;

  private View backView;

  public CourseSortAty_ViewBinding(CourseSortAty target) {
    // With no source given, the activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseSortAty_ViewBinding(final CourseSortAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    // The back view is kept in a field so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseSortAty target = this.target;
    // Unbinding twice is rejected, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view_pager = null;
    target.magic_indicator3 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
