/*
 * Binds ShortVideoPersonAty's fields to views found by id and routes clicks on five views to its
 * Onclick, following ButterKnife's Unbinder pattern. The constructor fails fast: a missing view,
 * or one of the wrong type, throws. unbind clears the fields and listeners and may run only once.
 */
package com.alrovan.swplus.find;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class ShortVideoPersonAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ShortVideoPersonAty target;

  /**
   * Each click source is kept only so that unbind can detach its listener later.
   */
  private View backView;

  private View zhuyeView;

  private View guannumView;

  private View fennumView;

  private View guanzhuView;

  public ShortVideoPersonAty_ViewBinding(ShortVideoPersonAty target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoPersonAty_ViewBinding(final ShortVideoPersonAty target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tv_zannum'", TextView.class);
    // tv_guannum is both a field and a click source, so it is found once, cast to TextView, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_guannum, "field 'tv_guannum' and method 'Onclick'");
    target.tv_guannum = Utils.castView(view, R.id.tv_guannum, "field 'tv_guannum'", TextView.class);
    guannumView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the
    // view to Onclick, where the view id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fennum, "field 'tv_fennum' and method 'Onclick'");
    target.tv_fennum = Utils.castView(view, R.id.tv_fennum, "field 'tv_fennum'", TextView.class);
    fennumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuye, "field 'tv_zhuye' and method 'Onclick'");
    target.tv_zhuye = Utils.castView(view, R.id.tv_zhuye, "field 'tv_zhuye'", TextView.class);
    zhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'Onclick'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // iv_back has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoPersonAty target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.appbar = null;
    target.toolbar = null;
    target.title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_zannum = null;
    target.tv_guannum = null;
    target.tv_fennum = null;
    target.tv_zhuye = null;
    target.tv_guanzhu = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    guannumView.setOnClickListener(null);
    guannumView = null;
    fennumView.setOnClickListener(null);
    fennumView = null;
    zhuyeView.setOnClickListener(null);
    zhuyeView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
