/*
 * Fills SearchMainFg's recycler_view field from the view with that id in the inflated root, and
 * clears it again on unbind.
 */
package com.alrovan.swplus.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SearchMainFg_ViewBinding implements Unbinder {
  private SearchMainFg target;

  @UiThread
  public SearchMainFg_ViewBinding(SearchMainFg target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMainFg target = this.target;
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
