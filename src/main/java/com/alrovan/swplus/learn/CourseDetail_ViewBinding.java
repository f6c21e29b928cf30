/*
 * Looks up title and viewPager in the layout and attaches debounced listeners that forward taps on
 * back and share to a single Onclick. Onclick receives the tapped view and must branch on it. Both
 * clickable views are also stored here so unbind() can remove their listeners. The one-argument
 * constructor binds against the window's decor view, so it has to run after the content view is
 * set.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

/**
 * Butter Knife binding for CourseDetail: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method.
 */
public class CourseDetail_ViewBinding implements Unbinder {
  private CourseDetail target;

  private View backClickView;

  private View shareClickView;

  public CourseDetail_ViewBinding(CourseDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetail_ViewBinding(final CourseDetail target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetail target = this.target;
    // Clearing target first makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;

    // Removing the listeners drops the views' path back to the activity, so a view still held
    // elsewhere no longer keeps the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
