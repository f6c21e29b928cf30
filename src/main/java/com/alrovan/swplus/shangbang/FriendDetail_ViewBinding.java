/*
 * Butter Knife binding for FriendDetail. The constructor looks up each bound view in the source
 * view, which is the window's decor view when only the activity is given. It assigns each view to
 * its activity field and attaches debouncing click listeners to the six clickable views, each of
 * which calls target.Onclick. It keeps those six views so that unbind can clear their listeners
 * and then null every bound field.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class FriendDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private FriendDetail target;

  private View viewTvLogin1;

  private View viewTvLogin2;

  private View viewTvLogin3;

  private View viewTvLogin4;

  private View viewBack;

  private View viewLlInfo;

  public FriendDetail_ViewBinding(FriendDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong type;
   * the quoted description strings appear in that error message.
   */
  public FriendDetail_ViewBinding(final FriendDetail target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_ganwu = Utils.findRequiredViewAsType(source, R.id.tv_ganwu, "field 'tv_ganwu'", TextView.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tv_login1' and method 'Onclick'");
    target.tv_login1 = Utils.castView(view, R.id.tv_login1, "field 'tv_login1'", TextView.class);
    viewTvLogin1 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling doClick, so fast double
    // taps do not start two requests or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login2, "field 'tv_login2' and method 'Onclick'");
    target.tv_login2 = Utils.castView(view, R.id.tv_login2, "field 'tv_login2'", TextView.class);
    viewTvLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login3, "field 'tv_login3' and method 'Onclick'");
    target.tv_login3 = Utils.castView(view, R.id.tv_login3, "field 'tv_login3'", TextView.class);
    viewTvLogin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login4, "field 'tv_login4' and method 'Onclick'");
    target.tv_login4 = Utils.castView(view, R.id.tv_login4, "field 'tv_login4'", TextView.class);
    viewTvLogin4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // back and ll_info get only a click listener and no activity field, so only the local
    // reference kept here lets unbind detach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'Onclick'");
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tv_name1 = null;
    target.tv_ganwu = null;
    target.tv_jianjie = null;
    target.title = null;
    target.tv_login1 = null;
    target.tv_login2 = null;
    target.tv_login3 = null;
    target.tv_login4 = null;

    viewTvLogin1.setOnClickListener(null);
    viewTvLogin1 = null;
    viewTvLogin2.setOnClickListener(null);
    viewTvLogin2 = null;
    viewTvLogin3.setOnClickListener(null);
    viewTvLogin3 = null;
    viewTvLogin4.setOnClickListener(null);
    viewTvLogin4 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
  }
}
