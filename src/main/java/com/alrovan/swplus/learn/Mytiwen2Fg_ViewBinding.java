/*
 * Fills Mytiwen2Fg's refreshLayout and listView from the inflated view by id, throwing if either
 * is missing or has the wrong type, and nulls them again on unbind.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Mytiwen2Fg_ViewBinding implements Unbinder {
  private Mytiwen2Fg target;

  public Mytiwen2Fg_ViewBinding(Mytiwen2Fg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    Mytiwen2Fg target = this.target;
    // unbind can succeed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
