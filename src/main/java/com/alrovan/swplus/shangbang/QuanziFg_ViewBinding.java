/*
 * Fills QuanziFg's listView and refreshLayout from the inflated view and clears them on unbind. It
 * mirrors the fragment's @BindView fields, so a changed id or field type must change here too.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class QuanziFg_ViewBinding implements Unbinder {
  private QuanziFg target;

  public QuanziFg_ViewBinding(QuanziFg target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuanziFg target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
