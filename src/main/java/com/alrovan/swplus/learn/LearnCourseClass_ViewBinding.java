/*
 * Binds the views of a LearnCourseClass layout, including a CalendarView and a ListView, into the
 * target's fields, and connects two clickable views, tv_learn and back, to its Onclick method;
 * unbind clears both. The two private View fields are kept solely so unbind can remove those
 * listeners. unbind can run once per instance.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class LearnCourseClass_ViewBinding implements Unbinder {
  private LearnCourseClass target;

  private View tvLearnView;
  private View backView;

  /**
   * Uses the window's decor view as the search root, so the content must be set before
   * construction.
   */
  public LearnCourseClass_ViewBinding(LearnCourseClass target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id is required: a missing or wrongly typed view throws IllegalStateException, and
   * its message carries the quoted field or method description.
   */
  public LearnCourseClass_ViewBinding(final LearnCourseClass target, View source) {
    this.target = target;

    View view;
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_ren = Utils.findRequiredViewAsType(source, R.id.rl_ren, "field 'rl_ren'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.tv_xue = Utils.findRequiredViewAsType(source, R.id.tv_xue, "field 'tv_xue'", TextView.class);
    // tv_learn is both stored as a field and made clickable; both uses share the one looked-up
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'Onclick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", TextView.class);
    tvLearnView = view;
    // Clicks pass through a debouncing listener, so a rapid second tap that comes before the main
    // thread re-enables clicks is dropped before reaching Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_xiu = Utils.findRequiredViewAsType(source, R.id.ll_xiu, "field 'll_xiu'", LinearLayout.class);
    target.ll_xue = Utils.findRequiredViewAsType(source, R.id.ll_xue, "field 'll_xue'", LinearLayout.class);
    target.iv_xiu = Utils.findRequiredViewAsType(source, R.id.iv_xiu, "field 'iv_xiu'", ImageView.class);
    target.tv_xiu1 = Utils.findRequiredViewAsType(source, R.id.tv_xiu1, "field 'tv_xiu1'", TextView.class);
    target.tv_xiu2 = Utils.findRequiredViewAsType(source, R.id.tv_xiu2, "field 'tv_xiu2'", TextView.class);
    target.tv_xiu3 = Utils.findRequiredViewAsType(source, R.id.tv_xiu3, "field 'tv_xiu3'", TextView.class);
    target.listviewcourse = Utils.findRequiredViewAsType(source, R.id.listviewcourse, "field 'listviewcourse'", ListView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_kaiye = Utils.findRequiredViewAsType(source, R.id.tv_kaiye, "field 'tv_kaiye'", TextView.class);
    // back has only a listener and no field on the target, so Onclick sees it only as the View
    // argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the field resets makes a repeated unbind throw.
    LearnCourseClass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the target is null, including the calendar and list views.
    target.mCalendarView = null;
    target.ll_1 = null;
    target.title = null;
    target.rl_ren = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tv_xue = null;
    target.tv_learn = null;
    target.ll_xiu = null;
    target.ll_xue = null;
    target.iv_xiu = null;
    target.tv_xiu1 = null;
    target.tv_xiu2 = null;
    target.tv_xiu3 = null;
    target.listviewcourse = null;
    target.tv_data = null;
    target.tv_kaiye = null;

    // Removing the listeners releases the views' references to the target that the anonymous click
    // handlers held.
    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
