/*
 * Connects PaiMingActivity's back, title, tabs and viewPager fields to layout views by id, and
 * forwards back taps to Onclick. unbind nulls the fields and detaches that listener, and throws if
 * called twice.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PaiMingActivity_ViewBinding implements Unbinder {
  private PaiMingActivity target;

  private View viewBack;

  /**
   * The decor view is the lookup root, so the content view must already be set.
   */
  public PaiMingActivity_ViewBinding(PaiMingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiMingActivity_ViewBinding(final PaiMingActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target: one lookup feeds castView for the typed field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaiMingActivity target = this.target;
    // A cleared target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tabs = null;
    target.viewPager = null;

    // The listener is removed through the saved view, because target.back was nulled just above.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
