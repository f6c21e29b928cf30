/*
 * Butter Knife binder for PersonHpFg2. The constructor finds recycler_view in the fragment's root
 * view and assigns it to recyclerView, throwing if the view is missing or is not a RecyclerView.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

/**
 * Binds recycler_view from the fragment's view. unbind clears it and may run only once.
 */
public class PersonHpFg2_ViewBinding implements Unbinder {
  private PersonHpFg2 target;

  public PersonHpFg2_ViewBinding(PersonHpFg2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonHpFg2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second call fail at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
