/*
 * Connects AddfriendAty's annotated view fields and its Onclick handler to views of its layout,
 * then releases them again. The constructor looks up each required view by id and casts it to the
 * field's type. It attaches debouncing listeners to back, tv_1 and tv_2, each forwarding the
 * clicked view to Onclick. unbind may run only once; a second call throws because target is
 * already null.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class AddfriendAty_ViewBinding implements Unbinder {
  private AddfriendAty target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View backView;
  private View tv1View;
  private View tv2View;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public AddfriendAty_ViewBinding(AddfriendAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddfriendAty_ViewBinding(final AddfriendAty target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing, and its message names
    // the quoted field.
    target.tv_titleremark = Utils.findRequiredViewAsType(source, R.id.tv_titleremark, "field 'tv_titleremark'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The layout id recyclerView fills the field recycler_view.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler_view'", RecyclerView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'Onclick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'Onclick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddfriendAty target = this.target;
    // target is cleared first, so a repeated unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titleremark = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.et = null;
    target.recycler_view = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.iv_tip = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
