/*
 * Connects BusiFeekAty's annotated view fields and its Onclick handler to the views of a layout,
 * and releases them later. The one-argument constructor looks the views up in the activity's decor
 * view. The two-argument one fills each field by id with a type check, attaches click listeners to
 * the back and share buttons, and keeps those two views so unbind can detach them. unbind nulls
 * the fields and listeners, and calling it a second time throws.
 */
package com.alrovan.swplus.homepage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.youth.banner.Banner;

public class BusiFeekAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private BusiFeekAty target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View back1View;
  private View share1View;

  public BusiFeekAty_ViewBinding(BusiFeekAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusiFeekAty_ViewBinding(final BusiFeekAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than as a later null.
    target.rl_title1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rl_title1'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tv_zannum'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_titleremark = Utils.findRequiredViewAsType(source, R.id.tv_titleremark, "field 'tv_titleremark'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back1, "method 'Onclick'");
    back1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches Onclick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share1, "method 'Onclick'");
    share1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusiFeekAty target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title1 = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_zannum = null;
    target.tv_content = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_titleremark = null;
    target.iv_vip = null;
    target.viewpager = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding the released activity through
    // target.Onclick.
    back1View.setOnClickListener(null);
    back1View = null;
    share1View.setOnClickListener(null);
    share1View = null;
  }
}
