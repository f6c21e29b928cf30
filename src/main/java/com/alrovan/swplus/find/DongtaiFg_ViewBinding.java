/*
 * Binds DongtaiFg's refreshLayout and mRecyclerView from a given root view, throwing if either id
 * is missing or has the wrong type; unbind clears both fields and the stored target.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class DongtaiFg_ViewBinding implements Unbinder {
  private DongtaiFg target;

  public DongtaiFg_ViewBinding(DongtaiFg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DongtaiFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that the guard above throws on a second unbind.
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
