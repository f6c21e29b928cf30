/*
 * Connects PersonHpFragment's recycler_view field to a view and later clears it, holding the
 * fragment only between the constructor and unbind.
 */
package com.alrovan.swplus.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PersonHpFragment_ViewBinding implements Unbinder {
  private PersonHpFragment target;

  @UiThread
  public PersonHpFragment_ViewBinding(PersonHpFragment target, View source) {
    this.target = target;

    // Looks up R.id.recycler_view in source; the required lookup throws, naming the field, if the
    // view is missing or is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHpFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
