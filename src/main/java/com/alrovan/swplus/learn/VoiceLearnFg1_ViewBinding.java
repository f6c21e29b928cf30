/*
 * Connects a VoiceLearnFg1 fragment to its layout and sends clicks from five controls to the
 * fragment's single Onclick method. The constructor looks up each view by id under the given root,
 * stores the typed views in the fragment's fields, and attaches click listeners. It also keeps its
 * own references to the clicked views so that unbind can later detach their listeners and null the
 * fragment's fields. unbind works only once; a second call throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.SeekBarAndText;

public class VoiceLearnFg1_ViewBinding implements Unbinder {
  private VoiceLearnFg1 target;

  /**
   * These are the views that got click listeners. btn_pre and btn_next have no field on the
   * fragment, so these fields hold the only references to them that unbind can reach.
   */
  private View tuiView;
  private View jinView;
  private View tvBeisuView;
  private View btnPreView;
  private View btnNextView;

  public VoiceLearnFg1_ViewBinding(final VoiceLearnFg1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has another type.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
    target.iv_bofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'iv_bofang'", ImageButton.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarAndText.class);
    // tui is both a fragment field and a click source, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tui, "field 'tui' and method 'Onclick'");
    target.tui = Utils.castView(view, R.id.tui, "field 'tui'", ImageButton.class);
    tuiView = view;
    // The debounced listener stops quick repeated taps from calling Onclick several times. The
    // fragment must tell tui, jin, tv_beisu, btn_pre and btn_next apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jin, "field 'jin' and method 'Onclick'");
    target.jin = Utils.castView(view, R.id.jin, "field 'jin'", ImageButton.class);
    jinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beisu, "field 'tv_beisu' and method 'Onclick'");
    target.tv_beisu = Utils.castView(view, R.id.tv_beisu, "field 'tv_beisu'", TextView.class);
    tvBeisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // btn_pre is only a click source, so no cast and no fragment field are needed.
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'Onclick'");
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'Onclick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceLearnFg1 target = this.target;
    // Clearing target first makes any second unbind fail at this guard instead of touching fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.iv_bofang = null;
    target.iv_cover = null;
    target.seekBar = null;
    target.tui = null;
    target.jin = null;
    target.tv_beisu = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops views that
    // outlive the fragment from keeping it reachable.
    tuiView.setOnClickListener(null);
    tuiView = null;
    jinView.setOnClickListener(null);
    jinView = null;
    tvBeisuView.setOnClickListener(null);
    tvBeisuView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
