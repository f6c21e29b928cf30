/*
 * Sets VideoLearnFg's video_view from the passed root. On unbind it clears that field and the
 * target, and calling unbind again throws because the null target marks it as done.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.VideoviewPlay;

/**
 * Looks up VideoLearnFg's inline lesson player in its layout.
 */
public class VideoLearnFg_ViewBinding implements Unbinder {
  private VideoLearnFg target;

  public VideoLearnFg_ViewBinding(final VideoLearnFg target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here with the field named in the message.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoviewPlay.class);
  }

  @Override
  public void unbind() {
    VideoLearnFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
  }
}
