/*
 * Binds a LearnCourseAty's layout views into the activity's fields and routes eight clickable
 * views to its single Onclick method, with unbind undoing both. Binding happens entirely in a
 * constructor, against either an explicit root view or the activity window's decor view. The
 * private View fields record which views got listeners, so unbind can detach exactly those. unbind
 * clears target first, so it works once per instance and throws IllegalStateException on a repeat
 * call.
 */
package com.alrovan.swplus.learn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;

public class LearnCourseAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how unbind detects a repeated call.
   */
  private LearnCourseAty target;

  private View voiceIconView;
  private View tvIconView;
  private View tuiView;
  private View ivMengcengView;
  private View jinView;
  private View rlMengView;
  private View ivTipView;
  private View backFanhuiView;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs, or the first required lookup throws.
   */
  public LearnCourseAty_ViewBinding(LearnCourseAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or wrongly typed id throws IllegalStateException
   * with the quoted description. Fields assigned before that point stay set on the target.
   */
  public LearnCourseAty_ViewBinding(final LearnCourseAty target, View source) {
    this.target = target;

    View view;
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Found once as a plain View, so the same instance is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.voice_icon, "field 'voice_icon' and method 'Onclick'");
    target.voice_icon = Utils.castView(view, R.id.voice_icon, "field 'voice_icon'", ImageView.class);
    voiceIconView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one. All handlers here share Onclick, which must branch on the
    // clicked View.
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
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageView.class);
    // iv_mengceng is the one clickable view this activity has that the fragment binding lacks; it
    // follows the same field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.iv_mengceng, "field 'iv_mengceng' and method 'Onclick'");
    target.iv_mengceng = Utils.castView(view, R.id.iv_mengceng, "field 'iv_mengceng'", ImageView.class);
    ivMengcengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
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
    // back_fanhui gets a listener but no field, so it appears in the listener cleanup below and
    // not among the nulled fields.
    view = Utils.findRequiredView(source, R.id.back_fanhui, "method 'Onclick'");
    backFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling it at once is what makes a second call hit the
    // exception above.
    LearnCourseAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any later use of them yields null rather than a stale view.
    target.rl_content = null;
    target.videoPlayer = null;
    target.tabLayout = null;
    target.viewpager = null;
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
    target.iv_mengceng = null;
    target.jin = null;
    target.rl_meng = null;
    target.iv_tip = null;

    // Detaching each listener drops the view's reference to the activity held by the anonymous
    // class; the stored view reference is then released.
    voiceIconView.setOnClickListener(null);
    voiceIconView = null;
    tvIconView.setOnClickListener(null);
    tvIconView = null;
    tuiView.setOnClickListener(null);
    tuiView = null;
    ivMengcengView.setOnClickListener(null);
    ivMengcengView = null;
    jinView.setOnClickListener(null);
    jinView = null;
    rlMengView.setOnClickListener(null);
    rlMengView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    backFanhuiView.setOnClickListener(null);
    backFanhuiView = null;
  }
}
