/*
 * Wires the six annotated view fields of SelectInfoChangeActivity to views found by id, and nulls
 * them again on unbind.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class SelectInfoChangeActivity_ViewBinding implements Unbinder {
  private SelectInfoChangeActivity target;

  public SelectInfoChangeActivity_ViewBinding(SelectInfoChangeActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectInfoChangeActivity_ViewBinding(SelectInfoChangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
    target.recleview_list = Utils.findRequiredViewAsType(source, R.id.recleview_list, "field 'recleview_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInfoChangeActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.head = null;
    target.name = null;
    target.queding = null;
    target.recleview_list = null;
  }
}
