/*
 * Fills the three @BindView fields of Svmine1Fg by view id from the inflated layout, and unbind
 * sets them back to null.
 */
package com.alrovan.swplus.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DYLoadingView;

public class Svmine1Fg_ViewBinding implements Unbinder {
  private Svmine1Fg target;

  @UiThread
  public Svmine1Fg_ViewBinding(Svmine1Fg target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails here, with the field name in the error
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Svmine1Fg target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
