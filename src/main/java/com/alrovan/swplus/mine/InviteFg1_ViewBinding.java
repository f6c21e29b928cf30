/*
 * Binds InviteFg1's views under a given root to its fields and sends taps on iv_cover to its
 * Onclick. There is no constructor that takes only target, so the caller must pass the root, such
 * as the fragment's inflated layout, and must keep this Unbinder. unbind clears the fields and the
 * one listener, and it can be called only once.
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

public class InviteFg1_ViewBinding implements Unbinder {
  private InviteFg1 target;

  /**
   * The raw iv_cover view is kept apart from target.iv_cover so unbind can still remove its
   * listener after that field is cleared.
   */
  private View ivCoverView;

  public InviteFg1_ViewBinding(final InviteFg1 target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and gives the view for the listener; the text names both
    // uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'Onclick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverView = view;
    // The debounce flag is shared with every other Butterknife listener, so a quick second tap
    // anywhere is dropped until this one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Every other view is required too. A missing id or a wrong type throws from this constructor,
    // and the fields already set stay in place.
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.iv_shuxian = Utils.findRequiredViewAsType(source, R.id.iv_shuxian, "field 'iv_shuxian'", ImageView.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteFg1 target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.rl_cover = null;
    target.iv_logo = null;
    target.iv_qrcode = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_day = null;
    target.tv_nickname = null;
    target.tv_tip = null;
    target.tv_tishi = null;
    target.iv_shuxian = null;
    target.ll_sign = null;

    // The listener is removed last; it captures target, so removing it drops the view's hold on
    // the fragment.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
  }
}
