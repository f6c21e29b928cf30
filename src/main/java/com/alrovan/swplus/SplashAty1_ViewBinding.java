/*
 * Connects SplashAty1's views and click handlers through ButterKnife. The constructor finds the
 * three required views, casts them into the activity's fields and attaches click listeners: video
 * and image call Onclick, and the countdown label calls Onclick1. Each view is also kept here so
 * unbind can detach its listener and clear the references.
 */
package com.alrovan.swplus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.widget.FullScreenVideoView;

public class SplashAty1_ViewBinding implements Unbinder {
  private SplashAty1 target;

  private View viewVideoView;

  private View viewImg;

  private View viewTvCount;

  /**
   * Uses the window's decor view, so the activity's content must already be set.
   */
  public SplashAty1_ViewBinding(SplashAty1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashAty1_ViewBinding(final SplashAty1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoviewGuide' and method 'Onclick'");
    target.videoviewGuide = Utils.castView(view, R.id.video_view, "field 'videoviewGuide'", FullScreenVideoView.class);
    viewVideoView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap does not
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'Onclick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'Onclick1'");
    target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
    viewTvCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1();
      }
    });
  }

  @Override
  public void unbind() {
    SplashAty1 target = this.target;
    // Unbinding twice throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoviewGuide = null;
    target.img = null;
    target.tv_count = null;

    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewTvCount.setOnClickListener(null);
    viewTvCount = null;
  }
}
