/*
 * Binds the single ll_view container of a PlanMakeAty from the given view, or from the window's
 * decor view, and clears that field on unbind; a second unbind throws IllegalStateException.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanMakeAty_ViewBinding implements Unbinder {
  private PlanMakeAty target;

  public PlanMakeAty_ViewBinding(PlanMakeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanMakeAty_ViewBinding(PlanMakeAty target, View source) {
    this.target = target;

    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanMakeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
  }
}
