/*
 * Binds three views of DtFragment's layout into its fields, and unbind clears them. The
 * constructor looks up each view by id in the given root view. unbind may run only once, because a
 * second call finds the target already null and throws.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class DtFragment_ViewBinding implements Unbinder {
  private DtFragment target;

  public DtFragment_ViewBinding(DtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // so the layout must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_fabu = Utils.findRequiredViewAsType(source, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    DtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.iv_fabu = null;
    target.listView = null;
  }
}
