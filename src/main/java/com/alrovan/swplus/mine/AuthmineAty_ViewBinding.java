/*
 * Binds AuthmineAty's six view fields and routes taps on back, ll_shiming and ll_cyz to its single
 * Onclick method, which switches on the view id. The constructor looks up each view under a source
 * root, defaulting to the window's decor view. It keeps a reference to each clickable view so that
 * unbind can detach its listener. unbind nulls the target's fields and the stored views, and it
 * may be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthmineAty_ViewBinding implements Unbinder {
  private AuthmineAty target;

  private View viewBack;

  private View viewLlShiming;

  private View viewLlCyz;

  public AuthmineAty_ViewBinding(AuthmineAty target) {
    // The decor view is used as the lookup root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthmineAty_ViewBinding(final AuthmineAty target, View source) {
    this.target = target;

    View view;
    // Each field gets a typed view found by id; the description string names the field if the
    // lookup fails.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_sm1 = Utils.findRequiredViewAsType(source, R.id.tv_sm1, "field 'tv_sm1'", TextView.class);
    target.tv_cyz1 = Utils.findRequiredViewAsType(source, R.id.tv_cyz1, "field 'tv_cyz1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // All three listeners call the same Onclick, so that method must handle every bound id; the
    // debouncing wrapper drops repeat taps that arrive before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiming, "method 'Onclick'");
    viewLlShiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cyz, "method 'Onclick'");
    viewLlCyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthmineAty target = this.target;
    // Guards against a double unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.rl_title = null;
    target.tv_tip1 = null;
    target.ll_content = null;
    target.tv_sm1 = null;
    target.tv_cyz1 = null;

    // Listeners are detached before the stored views are released, so that the views stop calling
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlShiming.setOnClickListener(null);
    viewLlShiming = null;
    viewLlCyz.setOnClickListener(null);
    viewLlCyz = null;
  }
}
