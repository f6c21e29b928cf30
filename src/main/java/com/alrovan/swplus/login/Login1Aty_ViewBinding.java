/*
 * Connects Login1Aty to its layout with ButterKnife: the constructor looks up the video player and
 * the five clickable views, and unbind undoes that. Each click listener is a
 * DebouncingOnClickListener that forwards to target.Onclick, where the view id decides the action.
 * The views are kept in fields only so unbind can remove their listeners.
 */
package com.alrovan.swplus.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class Login1Aty_ViewBinding implements Unbinder {
  private Login1Aty target;

  private View viewBtnZhuce;

  private View viewBtnLogin;

  private View viewTvXieyi;

  private View viewTvYinsi;

  private View viewIvWx;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public Login1Aty_ViewBinding(Login1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login1Aty_ViewBinding(final Login1Aty target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when an id is missing or has another type, so the layout must
    // contain all six ids.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", EmptyControlVideo.class);
    view = Utils.findRequiredView(source, R.id.btn_zhuce, "method 'Onclick'");
    viewBtnZhuce = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach Onclick; all five
    // views share this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Onclick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'Onclick'");
    viewIvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'Onclick'");
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'Onclick'");
    viewTvYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Login1Aty target = this.target;
    // Allowed once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity field and detaches every listener so the views no longer hold the
    // activity through their listeners.
    target.videoPlayer = null;

    viewBtnZhuce.setOnClickListener(null);
    viewBtnZhuce = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
  }
}
