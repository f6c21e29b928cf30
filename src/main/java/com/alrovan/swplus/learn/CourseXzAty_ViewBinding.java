/*
 * Assigns CourseXzAty's view fields by id and sends clicks on the share and back views to its
 * Onclick method; unbind undoes all of it. The one-argument constructor searches the activity's
 * whole decor view. Click listeners are DebouncingOnClickListener instances, which ignore rapid
 * repeat clicks. Each required lookup fails at bind time, naming the field or method, when a view
 * is missing or of the wrong type. unbind nulls every field and detaches both listeners, and a
 * second call throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CourseXzAty_ViewBinding implements Unbinder {
  private CourseXzAty target;

  /**
   * These hold the clickable views only so unbind can remove their listeners.
   */
  private View tvShareView;
  private View backView;

  public CourseXzAty_ViewBinding(CourseXzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseXzAty_ViewBinding(final CourseXzAty target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    View view;
    // tv_share is both a field and a click target, so it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'Onclick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
    target.tv_jie1 = Utils.findRequiredViewAsType(source, R.id.tv_jie1, "field 'tv_jie1'", TextView.class);
    target.tv_jie2 = Utils.findRequiredViewAsType(source, R.id.tv_jie2, "field 'tv_jie2'", TextView.class);
    target.pb_jie = Utils.findRequiredViewAsType(source, R.id.pb_jie, "field 'pb_jie'", ProgressBar.class);
    target.iv_hz = Utils.findRequiredViewAsType(source, R.id.iv_hz, "field 'iv_hz'", ImageView.class);
    // The back view has no field; it is looked up only to attach the click handler.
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
    CourseXzAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_share = null;
    target.tv_coursename = null;
    target.tv_jie1 = null;
    target.tv_jie2 = null;
    target.pb_jie = null;
    target.iv_hz = null;

    // Detaching the listeners stops later clicks from calling Onclick on an activity whose fields
    // are already null.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
