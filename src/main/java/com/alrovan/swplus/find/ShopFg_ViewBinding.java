/*
 * Binds ShopFg's list view and refresh layout from the inflated layout; either lookup throws if
 * its id is missing or has the wrong type. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ShopFg_ViewBinding implements Unbinder {
  private ShopFg target;

  public ShopFg_ViewBinding(ShopFg target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
