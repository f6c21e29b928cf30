/*
 * Binds Fabu1Fg's image grid, text field and length counter by id from the fragment's root view.
 * unbind clears them once and throws if called again.
 */
package com.alrovan.swplus.shangbang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class Fabu1Fg_ViewBinding implements Unbinder {
  private Fabu1Fg target;

  public Fabu1Fg_ViewBinding(Fabu1Fg target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // et is bound as MyEditText, so the view with this id in the layout must be of that type or
    // the lookup fails.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    Fabu1Fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et = null;
    target.tv_num = null;
  }
}
