/*
 * Connects LearnClassDetail's view fields and its Onclick handler to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view by id and stores it in the
 * activity. Each clickable view gets a debouncing listener that forwards to Onclick and is also
 * kept here so unbind can remove that listener later. unbind clears everything once and throws on
 * a second call.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LearnClassDetail_ViewBinding implements Unbinder {
  private LearnClassDetail target;

  private View tv1ClickView;
  private View tv2ClickView;
  private View searchClickView;
  private View backClickView;

  public LearnClassDetail_ViewBinding(LearnClassDetail target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LearnClassDetail_ViewBinding(final LearnClassDetail target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The description text goes into the exception thrown when the id is missing or the view has
    // another type, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'Onclick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1ClickView = view;
    // The debouncing listener suppresses rapid repeat clicks and then calls the shared Onclick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'Onclick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'Onclick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // back has no field in the activity; only its listener is bound and tracked.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnClassDetail target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running again on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mViewPager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.view1 = null;
    target.iv_search = null;

    tv1ClickView.setOnClickListener(null);
    tv1ClickView = null;
    tv2ClickView.setOnClickListener(null);
    tv2ClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
