/*
 * Connects Login2Aty to its layout with ButterKnife, following the pattern of the Login1Aty
 * binding but with no iv_wx button. It assigns videoPlayer, ll_xieyi and cb on the activity and
 * sends btn_zhuce, btn_login, tv_xieyi and tv_yinsi clicks to target.Onclick through
 * DebouncingOnClickListener. unbind nulls those fields and listeners and may run only once.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class Login2Aty_ViewBinding implements Unbinder {
  private Login2Aty target;

  private View viewBtnZhuce;

  private View viewBtnLogin;

  private View viewTvXieyi;

  private View viewTvYinsi;

  public Login2Aty_ViewBinding(Login2Aty target) {
    // Looks views up from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Login2Aty_ViewBinding(final Login2Aty target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", EmptyControlVideo.class);
    // The required lookups fail if ll_xieyi or cb is missing or has another type; both fields must
    // stay non-private for this assignment.
    target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_zhuce, "method 'Onclick'");
    viewBtnZhuce = view;
    // Each listener drops rapid repeat clicks, then passes the view to Onclick, which branches on
    // its id.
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
    Login2Aty target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three activity fields are nulled, and every listener is detached, so none of the views
    // keeps a reference to the activity.
    target.videoPlayer = null;
    target.ll_xieyi = null;
    target.cb = null;

    viewBtnZhuce.setOnClickListener(null);
    viewBtnZhuce = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
  }
}
