/*
 * Assigns StaggeredGridDemo's recycler_view field from the view with id recycler_view, and sets it
 * back to null on unbind.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class StaggeredGridDemo_ViewBinding implements Unbinder {
  private StaggeredGridDemo target;

  /**
   * The one-argument form searches the activity's window decor view.
   */
  public StaggeredGridDemo_ViewBinding(StaggeredGridDemo target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaggeredGridDemo_ViewBinding(StaggeredGridDemo target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaggeredGridDemo target = this.target;
    // unbind works only once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
