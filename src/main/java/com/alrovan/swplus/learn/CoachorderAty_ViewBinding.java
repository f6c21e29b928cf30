/*
 * Binds a CoachorderAty to its layout. The constructor looks up the title, pager and tab layout by
 * id into the activity's fields and sends back-button clicks through a debouncing listener to
 * Onclick. unbind nulls those fields, removes the listener and throws if the binding was already
 * cleared.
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

public class CoachorderAty_ViewBinding implements Unbinder {
  private CoachorderAty target;

  private View backView;

  public CoachorderAty_ViewBinding(CoachorderAty target) {
    // The one-argument form searches from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CoachorderAty_ViewBinding(final CoachorderAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // The back view is kept in a field so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoachorderAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above instead of touching the
    // fields again.
    this.target = null;

    target.title = null;
    target.view_pager = null;
    target.tabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
