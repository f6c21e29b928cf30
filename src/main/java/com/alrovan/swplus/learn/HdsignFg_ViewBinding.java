/*
 * Binds the sign-up list fragment's recycler view and refresh layout from its inflated view,
 * throwing if either id is missing. unbind clears both fields, and a second call throws.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HdsignFg_ViewBinding implements Unbinder {
  private HdsignFg target;

  public HdsignFg_ViewBinding(HdsignFg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HdsignFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
