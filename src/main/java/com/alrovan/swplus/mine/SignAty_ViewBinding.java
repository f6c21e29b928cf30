/*
 * Butter Knife binder for SignAty. It assigns eleven views, from the toolbar and header parts to
 * the texts and the CalendarView, to the activity's fields, and sends taps on iv_course, fanhui
 * and fenxiang to the one Onclick method, which receives the tapped view. Each clickable view is
 * kept in its own field so unbind can remove its listener after nulling the fields. A required
 * view that is missing or of another type throws during binding, and a second unbind throws.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.alrovan.swplus.R;

public class SignAty_ViewBinding implements Unbinder {
  private SignAty target;

  /**
   * These three hold the views whose listeners unbind must clear; fanhui and fenxiang have no
   * fields on SignAty, so these are the only references to them.
   */
  private View fanhuiView;

  private View fenxiangView;

  private View ivCourseView;

  public SignAty_ViewBinding(SignAty target) {
    // The root defaults to the window's decor view, so the lookups need the content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public SignAty_ViewBinding(final SignAty target, View source) {
    this.target = target;

    View view;
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_parallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
    // iv_course is both a field and a click target, so it is found once and then cast, instead of
    // being found as a typed view.
    view = Utils.findRequiredView(source, R.id.iv_course, "field 'iv_course' and method 'Onclick'");
    target.iv_course = Utils.castView(view, R.id.iv_course, "field 'iv_course'", ImageView.class);
    ivCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // fanhui and fenxiang are wired only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'Onclick'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiang, "method 'Onclick'");
    fenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.toolbar = null;
    target.ll_top = null;
    target.iv_parallax = null;
    target.iv_course = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.tv_month = null;
    target.calendarView = null;

    // The listeners are removed so the views no longer call into the released activity.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    fenxiangView.setOnClickListener(null);
    fenxiangView = null;
    ivCourseView.setOnClickListener(null);
    ivCourseView = null;
  }
}
