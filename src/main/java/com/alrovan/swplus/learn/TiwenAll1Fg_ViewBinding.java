/*
 * Looks up the refresh layout and the list view under the given root, stores them in the
 * fragment's fields and clears them again in unbind; a second unbind throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class TiwenAll1Fg_ViewBinding implements Unbinder {
  private TiwenAll1Fg target;

  /**
   * Fails if either id is missing or its view has the wrong type.
   */
  public TiwenAll1Fg_ViewBinding(TiwenAll1Fg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TiwenAll1Fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
