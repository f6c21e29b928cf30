/*
 * Looks up PlanmarkFg's title and list views by id in the inflated view and stores them in its
 * fields; unbind clears them again.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanmarkFg_ViewBinding implements Unbinder {
  private PlanmarkFg target;

  public PlanmarkFg_ViewBinding(PlanmarkFg target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    PlanmarkFg target = this.target;
    // A second unbind call throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.listview = null;
  }
}
