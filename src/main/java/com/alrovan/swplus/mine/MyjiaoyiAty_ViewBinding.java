/*
 * Binds MyjiaoyiAty's views and click handler. The constructor finds tv_1, tv_2 and viewpager into
 * the activity's fields and routes clicks on tv_1, tv_2 and back to Onclick. unbind clears those
 * fields and listeners. tv_1 and tv_2 are both fields and click targets, so each is looked up
 * once, cast to TextView and kept for unbinding; back only gets a listener.
 */
package com.alrovan.swplus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MyjiaoyiAty_ViewBinding implements Unbinder {
  private MyjiaoyiAty target;

  private View tv1View;

  private View tv2View;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  public MyjiaoyiAty_ViewBinding(MyjiaoyiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyjiaoyiAty_ViewBinding(final MyjiaoyiAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, and castView fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'Onclick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'Onclick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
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
    MyjiaoyiAty target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.viewPager = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
