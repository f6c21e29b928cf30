/*
 * Connects PlanetDtFg's three view fields to views found by id in the given root, failing if any
 * is missing or of the wrong type. unbind clears those fields and throws if called a second time,
 * so it may run only once per binding.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PlanetDtFg_ViewBinding implements Unbinder {
  private PlanetDtFg target;

  public PlanetDtFg_ViewBinding(PlanetDtFg target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanetDtFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
