/*
 * Connects Test2Aty's RecyclerView and FrameLayout fields to views in its layout, and detaches
 * them again. The constructor looks up both views under the given root and fails if either id is
 * missing or has another type. unbind nulls the fields and may run only once.
 */
package com.alrovan.swplus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test2Aty_ViewBinding implements Unbinder {
  private Test2Aty target;

  /**
   * Uses the activity's window decor view as the search root.
   */
  public Test2Aty_ViewBinding(Test2Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Test2Aty_ViewBinding(Test2Aty target, View source) {
    this.target = target;

    target.listItemRecycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'listItemRecycler'", RecyclerView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Test2Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItemRecycler = null;
    target.videoFullContainer = null;
  }
}
