/*
 * Binds a MyhuodongFg1's recycler list and refresh layout from its view, and clears both when
 * unbound.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

/**
 * Unlike the other bindings here, it has no click targets, so unbind only nulls the two fields.
 */
public class MyhuodongFg1_ViewBinding implements Unbinder {
  private MyhuodongFg1 target;

  public MyhuodongFg1_ViewBinding(MyhuodongFg1 target, View source) {
    this.target = target;

    // Both ids must exist under source and have the right class, or findRequiredViewAsType throws
    // an IllegalStateException here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyhuodongFg1 target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
  }
}
