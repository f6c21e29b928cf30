/*
 * Binds a PiaMingFragment's recleview_list, tome and refreshLayout fields to views found under the
 * given root; unbind, allowed once, sets them back to null.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PiaMingFragment_ViewBinding implements Unbinder {
  private PiaMingFragment target;

  /**
   * source is the inflated fragment view passed to ButterKnife.bind, not the window.
   */
  public PiaMingFragment_ViewBinding(PiaMingFragment target, View source) {
    this.target = target;

    target.recleview_list = Utils.findRequiredViewAsType(source, R.id.recleview_list, "field 'recleview_list'", RecyclerView.class);
    target.tome = Utils.findRequiredViewAsType(source, R.id.tome, "field 'tome'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PiaMingFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recleview_list = null;
    target.tome = null;
    target.refreshLayout = null;
  }
}
