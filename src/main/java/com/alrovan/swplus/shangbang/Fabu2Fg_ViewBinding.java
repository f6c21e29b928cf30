/*
 * Assigns Fabu2Fg's four bound views by id from the inflated layout and nulls them again in
 * unbind(). A second unbind() throws.
 */
package com.alrovan.swplus.shangbang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Fabu2Fg_ViewBinding implements Unbinder {
  private Fabu2Fg target;

  @UiThread
  public Fabu2Fg_ViewBinding(Fabu2Fg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fabu2Fg target = this.target;
    // Clearing target marks the binding as used, so any later unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et = null;
    target.et2 = null;
    target.et3 = null;
  }
}
