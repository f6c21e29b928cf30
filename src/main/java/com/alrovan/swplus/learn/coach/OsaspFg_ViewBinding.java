/*
 * Connects OsaspFg's view fields to the views inside a given root, looking each one up by id and
 * checking its type, and unbind later sets them all back to null.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class OsaspFg_ViewBinding implements Unbinder {
  private OsaspFg target;

  public OsaspFg_ViewBinding(OsaspFg target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // the view has a different type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", EmptyControlVideo.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    OsaspFg target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this object no longer holds the fragment.
    this.target = null;

    target.rl = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.player = null;
    target.iv_tip = null;
    target.iv_delete = null;
  }
}
