/*
 * Binds a TiwenAll2Fg's refresh layout and list view from a given source view, and nulls both
 * fields again on unbind. Each lookup is required, so a missing id or wrong view type fails right
 * here instead of leaving a null field.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class TiwenAll2Fg_ViewBinding implements Unbinder {
  private TiwenAll2Fg target;

  public TiwenAll2Fg_ViewBinding(TiwenAll2Fg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TiwenAll2Fg target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
