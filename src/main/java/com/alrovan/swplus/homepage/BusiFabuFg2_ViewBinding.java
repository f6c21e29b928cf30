/*
 * Points BusiFabuFg2's recyclerView and refreshlayout fields at the views with ids recycler_view
 * and refreshlayout inside source, and nulls them again on unbind.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class BusiFabuFg2_ViewBinding implements Unbinder {
  private BusiFabuFg2 target;

  public BusiFabuFg2_ViewBinding(BusiFabuFg2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusiFabuFg2 target = this.target;
    // Works once only; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
