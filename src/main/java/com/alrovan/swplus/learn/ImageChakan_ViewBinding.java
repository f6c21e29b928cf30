/*
 * ButterKnife view binding for ImageChakan. It assigns the required PhotoView with id photo_view
 * to photoView, and unbind nulls that field once, throwing on a second call.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrovan.swplus.R;

public class ImageChakan_ViewBinding implements Unbinder {
  private ImageChakan target;

  public ImageChakan_ViewBinding(ImageChakan target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageChakan_ViewBinding(ImageChakan target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageChakan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
