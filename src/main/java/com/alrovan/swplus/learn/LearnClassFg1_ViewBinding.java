/*
 * Binds LearnClassFg1's view fields and its two click handlers to views found under a root view
 * the caller passes in, and releases them on unbind. Each required lookup throws at bind time if
 * its id is missing or has another type, with a message naming the field. Clicks on iv_switch and
 * ll_live_btn go to Onclick; tui, jin, tv_beisu1, btn_pre and btn_next go to Onclick1. Each
 * handler must therefore tell its views apart by id. The clickable views are remembered here so
 * that unbind can detach their listeners after nulling every fragment field.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.SeekBarAndText;
import com.alrovan.swplus.widget.VideoviewPlay;

public class LearnClassFg1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which is the only place it is cleared.
   */
  private LearnClassFg1 target;

  private View switchClickView;
  private View tuiClickView;
  private View jinClickView;
  private View beisuClickView;
  private View liveBtnClickView;
  private View preClickView;
  private View nextClickView;

  /**
   * There is no one-argument form; the root view comes from the caller, so this can run only after
   * the fragment's view hierarchy exists.
   */
  public LearnClassFg1_ViewBinding(final LearnClassFg1 target, View source) {
    this.target = target;

    target.rl_play = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    // The layout must provide a VideoviewPlay at this id; any other type makes the cast fail here.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoviewPlay.class);
    // Field names and ids do not always match: recycler_view comes from R.id.recyclerView,
    // ll_jiangjiang from R.id.ll_jingjiang and tv_beisu from R.id.tv_beisu1. Renaming either side
    // means updating both the lookup and its description.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler_view'", RecyclerView.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'myGridView'", MyGridView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.tv_live_title = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
    // img1 to img3 must be RoundedImageView in the layout; a plain ImageView there makes the cast
    // fail when binding.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.tv_remake1 = Utils.findRequiredViewAsType(source, R.id.tv_remake1, "field 'tv_remake1'", TextView.class);
    target.tv_remake2 = Utils.findRequiredViewAsType(source, R.id.tv_remake2, "field 'tv_remake2'", TextView.class);
    target.iv_live_icon = Utils.findRequiredViewAsType(source, R.id.iv_live_icon, "field 'iv_live_icon'", ImageView.class);
    target.tv_live_btn = Utils.findRequiredViewAsType(source, R.id.tv_live_btn, "field 'tv_live_btn'", TextView.class);
    target.ll_jiangjiang = Utils.findRequiredViewAsType(source, R.id.ll_jingjiang, "field 'll_jiangjiang'", LinearLayout.class);
    View view;
    // The view is fetched once, and that one instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'Onclick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    switchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageButton.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarAndText.class);
    // tui and jin share Onclick1 with the speed text and the previous and next buttons, so
    // Onclick1 has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.tui, "field 'tui' and method 'Onclick1'");
    target.tui = Utils.castView(view, R.id.tui, "field 'tui'", ImageButton.class);
    tuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jin, "field 'jin' and method 'Onclick1'");
    target.jin = Utils.castView(view, R.id.jin, "field 'jin'", ImageButton.class);
    jinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beisu1, "field 'tv_beisu' and method 'Onclick1'");
    target.tv_beisu = Utils.castView(view, R.id.tv_beisu1, "field 'tv_beisu'", TextView.class);
    beisuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // ll_live_btn, btn_pre and btn_next have no fields; they appear here only as listener
    // bindings, so the fragment holds no reference to them.
    view = Utils.findRequiredView(source, R.id.ll_live_btn, "method 'Onclick'");
    liveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'Onclick1'");
    preClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'Onclick1'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnClassFg1 target = this.target;
    // Same guard as the activity binding: target is cleared before any field, so a second unbind
    // throws rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_play = null;
    target.video_view = null;
    target.recycler_view = null;
    target.myGridView = null;
    target.tv_jianjie = null;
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
    target.iv_switch = null;
    target.frame = null;
    target.iv_bofang = null;
    target.iv_cover = null;
    target.seekBar = null;
    target.tui = null;
    target.jin = null;
    target.tv_beisu = null;

    // Listeners are removed through the views remembered here rather than the fragment fields,
    // which were just set to null; three of these views never had a field.
    switchClickView.setOnClickListener(null);
    switchClickView = null;
    tuiClickView.setOnClickListener(null);
    tuiClickView = null;
    jinClickView.setOnClickListener(null);
    jinClickView = null;
    beisuClickView.setOnClickListener(null);
    beisuClickView = null;
    liveBtnClickView.setOnClickListener(null);
    liveBtnClickView = null;
    preClickView.setOnClickListener(null);
    preClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
