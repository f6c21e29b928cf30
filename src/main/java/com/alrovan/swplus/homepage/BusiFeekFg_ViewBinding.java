/*
 * Binds BusiFeekFg's recycler view and refresh layout from the given source view by id, failing if
 * either is missing or of another type. unbind clears both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class BusiFeekFg_ViewBinding implements Unbinder {
  private BusiFeekFg target;

  public BusiFeekFg_ViewBinding(BusiFeekFg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusiFeekFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
