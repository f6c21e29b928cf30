/*
 * Looks up the views of a LearnClassFg layout by resource id, stores each in the fragment's
 * fields, and wires eight clickable views to the fragment's single Onclick method; unbind later
 * reverses both steps. All binding happens in one constructor pass over the given root view. The
 * eight private View fields exist only so unbind can detach listeners from those same views.
 * Construction must come before any use of the target's view fields. unbind works once per
 * instance, because it clears target and throws on a second call.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;

public class LearnClassFg_ViewBinding implements Unbinder {
  /**
   * The bound fragment: set in the constructor and cleared to null by unbind, which treats the
   * null as its marker for already-unbound.
   */
  private LearnClassFg target;

  /**
   * Kept only so unbind can remove the click listener from the exact view it was set on; it is
   * null after unbind.
   */
  private View voiceIconView;
  private View tvIconView;
  private View tuiView;
  private View jinView;
  private View rlMengView;
  private View ivTipView;
  private View tvBeisuView;
  private View llLiveBtnView;

  /**
   * There is no one-argument form here, so the caller must pass the inflated root view to search.
   * Each lookup throws IllegalStateException naming the quoted field or method if the id is absent
   * or the view has the wrong type, so a layout missing any listed id fails at bind time rather
   * than later.
   */
  public LearnClassFg_ViewBinding(final LearnClassFg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only in the
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'myGridView'", MyGridView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    // A view that carries both a field and a click handler is found once as a plain View, then
    // cast for the field and reused for the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.voice_icon, "field 'voice_icon' and method 'Onclick'");
    target.voice_icon = Utils.castView(view, R.id.voice_icon, "field 'voice_icon'", ImageView.class);
    voiceIconView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicking
    // after the current one, so a quick double tap reaches Onclick once. Every handler in this
    // class calls the same Onclick, which must tell views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icon, "field 'tv_icon' and method 'Onclick'");
    target.tv_icon = Utils.castView(view, R.id.tv_icon, "field 'tv_icon'", ImageView.class);
    tvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'iv_cover1'", RoundedImageView.class);
    target.tv_begin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tv_begin'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tui, "field 'tui' and method 'Onclick'");
    target.tui = Utils.castView(view, R.id.tui, "field 'tui'", ImageView.class);
    tuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // iv_bofang is bound as a field only, so taps on it do not reach Onclick through this binding.
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jin, "field 'jin' and method 'Onclick'");
    target.jin = Utils.castView(view, R.id.jin, "field 'jin'", ImageView.class);
    jinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meng, "field 'rl_meng' and method 'Onclick'");
    target.rl_meng = Utils.castView(view, R.id.rl_meng, "field 'rl_meng'", RelativeLayout.class);
    rlMengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'iv_tip' and method 'Onclick'");
    target.iv_tip = Utils.castView(view, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The live-section views from here down to ll_jiangjiang are plain field bindings; only
    // tv_beisu and ll_live_btn after them get click handlers.
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.tv_remake1 = Utils.findRequiredViewAsType(source, R.id.tv_remake1, "field 'tv_remake1'", TextView.class);
    target.tv_remake2 = Utils.findRequiredViewAsType(source, R.id.tv_remake2, "field 'tv_remake2'", TextView.class);
    target.iv_live_icon = Utils.findRequiredViewAsType(source, R.id.iv_live_icon, "field 'iv_live_icon'", ImageView.class);
    target.tv_live_btn = Utils.findRequiredViewAsType(source, R.id.tv_live_btn, "field 'tv_live_btn'", TextView.class);
    target.ll_jiangjiang = Utils.findRequiredViewAsType(source, R.id.ll_jingjiang, "field 'll_jiangjiang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_beisu, "field 'tv_beisu' and method 'Onclick'");
    target.tv_beisu = Utils.castView(view, R.id.tv_beisu, "field 'tv_beisu'", TextView.class);
    tvBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // This view only receives a listener and has no field on the target, so the fragment reaches
    // it solely through the View argument of Onclick.
    view = Utils.findRequiredView(source, R.id.ll_live_btn, "method 'Onclick'");
    llLiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of repeating the work.
    LearnClassFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // lives on; code that reads these fields after unbind gets null.
    target.recyclerView = null;
    target.myGridView = null;
    target.tv_jianjie = null;
    target.rl_content = null;
    target.videoPlayer = null;
    target.voice_icon = null;
    target.tv_icon = null;
    target.frame = null;
    target.iv_cover = null;
    target.iv_cover1 = null;
    target.tv_begin = null;
    target.seekBar = null;
    target.tv_end = null;
    target.tui = null;
    target.iv_bofang = null;
    target.jin = null;
    target.rl_meng = null;
    target.iv_tip = null;
    target.ll_live = null;
    target.tv_live_title = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tv_remake1 = null;
    target.tv_remake2 = null;
    target.iv_live_icon = null;
    target.tv_live_btn = null;
    target.ll_jiangjiang = null;
    target.tv_beisu = null;

    // Each anonymous listener holds a reference to the fragment, so removing it from its view
    // breaks that link. Nulling the stored view afterwards means this binding object holds no
    // views either.
    voiceIconView.setOnClickListener(null);
    voiceIconView = null;
    tvIconView.setOnClickListener(null);
    tvIconView = null;
    tuiView.setOnClickListener(null);
    tuiView = null;
    jinView.setOnClickListener(null);
    jinView = null;
    rlMengView.setOnClickListener(null);
    rlMengView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    tvBeisuView.setOnClickListener(null);
    tvBeisuView = null;
    llLiveBtnView.setOnClickListener(null);
    llLiveBtnView = null;
  }
}
