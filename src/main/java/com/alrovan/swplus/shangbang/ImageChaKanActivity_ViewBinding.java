/*
 * Binds the activity's one image view into iv_img, searching the decor view when given only the
 * activity. unbind clears that field and throws if the binding was already cleared.
 */
package com.alrovan.swplus.shangbang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ImageChaKanActivity_ViewBinding implements Unbinder {
  private ImageChaKanActivity target;

  @UiThread
  public ImageChaKanActivity_ViewBinding(ImageChaKanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageChaKanActivity_ViewBinding(ImageChaKanActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_img or if that view is not an ImageView.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageChaKanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
