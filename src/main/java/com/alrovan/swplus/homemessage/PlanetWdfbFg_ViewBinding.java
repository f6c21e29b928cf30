/*
 * Binds the fragment's title text view and list to their layout views, and clears both fields
 * again on unbind.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanetWdfbFg_ViewBinding implements Unbinder {
  private PlanetWdfbFg target;

  public PlanetWdfbFg_ViewBinding(PlanetWdfbFg target, View source) {
    this.target = target;

    // Each view must exist with the given type, or the lookup fails naming the field.
    target.tv_mz = Utils.findRequiredViewAsType(source, R.id.tv_mz, "field 'tv_mz'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanetWdfbFg target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mz = null;
    target.recycler_view = null;
  }
}
