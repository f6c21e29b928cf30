/*
 * Fills recycler_view on a PersonHpMyFg1 from the given root view and nulls it on unbind; target
 * is cleared first, so a second unbind throws IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PersonHpMyFg1_ViewBinding implements Unbinder {
  private PersonHpMyFg1 target;

  public PersonHpMyFg1_ViewBinding(PersonHpMyFg1 target, View source) {
    this.target = target;

    // Throws IllegalStateException if the root lacks R.id.recycler_view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonHpMyFg1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
