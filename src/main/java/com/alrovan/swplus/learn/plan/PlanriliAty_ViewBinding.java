/*
 * Connects PlanriliAty's five view fields to the views in its layout and clears them again. A
 * constructor looks up each id under the source view and stores the cast result straight into the
 * activity's package-visible fields; unbind drops the reference and nulls those fields. Unbind
 * works once per binding.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DonutProgress;

public class PlanriliAty_ViewBinding implements Unbinder {
  private PlanriliAty target;

  /**
   * With no source given, the lookup searches the activity's whole window through its decor view,
   * so setContentView has to have run first.
   */
  public PlanriliAty_ViewBinding(PlanriliAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanriliAty_ViewBinding(PlanriliAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class; the
    // quoted field name is only used in that error message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    PlanriliAty target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.right_text = null;
    target.pb = null;
    target.pb2 = null;
    target.donut_progress = null;
  }
}
