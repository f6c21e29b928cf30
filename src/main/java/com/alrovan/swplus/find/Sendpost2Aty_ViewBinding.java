/*
 * Binds the views of a Sendpost2Aty screen to the activity's fields and sends clicks on seven of
 * those views to the activity's single Onclick handler. The constructor looks up each view by id
 * under a root view, which defaults to the window's decor view, and casts it to the field's type.
 * For each clickable view it keeps a private reference so that unbind can detach the listener
 * later. unbind works once only: it nulls target first, so a second call throws, and then it nulls
 * all twelve bound fields and all seven listener references.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class Sendpost2Aty_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private Sendpost2Aty target;

  /**
   * These hold the views that received a click listener, so that unbind can remove each listener.
   * The back view has no field on the activity, so backClickView is its only reference.
   */
  private View rightTextClickView;
  private View rlTagClickView;
  private View ivClearClickView;
  private View llTagClickView;
  private View ivShanchuClickView;
  private View ivCameraClickView;
  private View backClickView;

  public Sendpost2Aty_ViewBinding(Sendpost2Aty target) {
    // The decor view is the search root, so the activity's content view must already be set when
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Sendpost2Aty_ViewBinding(final Sendpost2Aty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The quoted description only feeds the error message when the id is missing. The view is
    // found once and then reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextClickView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap runs Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", EmptyControlVideo.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rl_tag' and method 'Onclick'");
    target.rl_tag = Utils.castView(view, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    rlTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'Onclick'");
    target.ll_tag = Utils.castView(view, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    llTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shanchu, "field 'iv_shanchu' and method 'Onclick'");
    target.iv_shanchu = Utils.castView(view, R.id.iv_shanchu, "field 'iv_shanchu'", ImageView.class);
    ivShanchuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'Onclick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The back view is bound only for its click, so there is no cast step and no field assignment.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Sendpost2Aty target = this.target;
    // Clearing target before anything else makes a second call fail here, before it reaches
    // listener references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.videoPlayer = null;
    target.et = null;
    target.tv_num = null;
    target.rl_tag = null;
    target.tv_tag = null;
    target.iv_clear = null;
    target.ll_tag = null;
    target.rl_video = null;
    target.iv_shanchu = null;
    target.iv_camera = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity, so the
    // views stop keeping the activity reachable.
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
    rlTagClickView.setOnClickListener(null);
    rlTagClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    llTagClickView.setOnClickListener(null);
    llTagClickView = null;
    ivShanchuClickView.setOnClickListener(null);
    ivShanchuClickView = null;
    ivCameraClickView.setOnClickListener(null);
    ivCameraClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
