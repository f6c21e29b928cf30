/*
 * Looks up the row's video player view by id when binding and assigns it to the holder's field;
 * unbind clears that field.
 */
package com.alrovan.swplus.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  private RecyclerItemNormalHolder target;

  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    // A second unbind finds target null and fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
  }
}
