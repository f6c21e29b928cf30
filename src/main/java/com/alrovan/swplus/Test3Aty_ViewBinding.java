/*
 * Binds Test3Aty's videoList field to the RecyclerView with id list_item_recycler, and clears it
 * again on unbind, which throws if it is called a second time.
 */
package com.alrovan.swplus;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test3Aty_ViewBinding implements Unbinder {
  private Test3Aty target;

  /**
   * Searches from the window decor view, so the activity's content view must already be set or the
   * lookup fails.
   */
  public Test3Aty_ViewBinding(Test3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Test3Aty_ViewBinding(Test3Aty target, View source) {
    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'videoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Test3Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
  }
}
