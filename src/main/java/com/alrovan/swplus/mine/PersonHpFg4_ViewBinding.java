/*
 * Butter Knife binder for PersonHpFg4. The constructor finds recycler_view in the fragment's root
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
public class PersonHpFg4_ViewBinding implements Unbinder {
  private PersonHpFg4 target;

  public PersonHpFg4_ViewBinding(PersonHpFg4 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonHpFg4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second call fail at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
