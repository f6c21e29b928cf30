/*
 * Fills VideoLearnFg1's one field, video_view, from the root view it is given and nulls it on
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.VideoviewPlay;

/**
 * Looks up VideoLearnFg1's camp lesson player in its layout.
 */
public class VideoLearnFg1_ViewBinding implements Unbinder {
  private VideoLearnFg1 target;

  public VideoLearnFg1_ViewBinding(final VideoLearnFg1 target, View source) {
    this.target = target;

    // Throws if the root has no video_view or that view is not a VideoviewPlay.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoviewPlay.class);
  }

  @Override
  public void unbind() {
    VideoLearnFg1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
  }
}
