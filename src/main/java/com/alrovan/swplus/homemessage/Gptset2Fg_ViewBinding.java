/*
 * Binds the RecyclerView field of Gptset2Fg by ID when ButterKnife.bind runs, and unbind clears
 * it, which can succeed only once.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Gptset2Fg_ViewBinding implements Unbinder {
  private Gptset2Fg target;

  public Gptset2Fg_ViewBinding(Gptset2Fg target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Gptset2Fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
