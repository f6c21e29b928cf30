/*
 * Binds InviteFriend's views to its fields and sends every tap to its one Onclick handler. Each
 * view with a listener is also kept in a private field, so unbind can remove the listener after
 * clearing the activity's fields. Binding must follow the activity's setContentView, and unbind
 * can be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class InviteFriend_ViewBinding implements Unbinder {
  private InviteFriend target;

  /**
   * There is one private field per clickable view. back, share, tv_share, tv_zhinan and rl_item
   * set no target field, so only these fields can reach them.
   */
  private View backView;

  private View shareView;

  private View tvInviteView;

  private View tvNianfeiView;

  private View ivCoverView;

  private View ivLogoView;

  private View tvShareView;

  private View tvZhinanView;

  private View rlItemView;

  public InviteFriend_ViewBinding(InviteFriend target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriend_ViewBinding(final InviteFriend target, View source) {
    this.target = target;

    View view;
    // Each view is required. A missing id or a wrong type throws from this constructor, and the
    // fields already set stay in place.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // tv_nianfei both fills a field and sends taps to Onclick, from a single lookup.
    view = Utils.findRequiredView(source, R.id.tv_nianfei, "field 'tv_nianfei' and method 'Onclick'");
    target.tv_nianfei = Utils.castView(view, R.id.tv_nianfei, "field 'tv_nianfei'", TextView.class);
    tvNianfeiView = view;
    // Butterknife's debounce flag is shared by all these listeners, so a quick second tap on any
    // bound view is dropped until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    // iv_cover, like tv_nianfei, is both a field and a tap target.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'Onclick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // iv_logo is also both a field and a tap target.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'Onclick'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // tv_name2 is bound only here, not in InviteFriend1_ViewBinding.
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    // view1 and view2 are bound as plain View, so any view type in the layout passes the cast.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    // tv_invite fills its field and also sends taps to Onclick.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'Onclick'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.iv_shuxian = Utils.findRequiredViewAsType(source, R.id.iv_shuxian, "field 'iv_shuxian'", ImageView.class);
    // back, share, tv_share, tv_zhinan and rl_item are bound for taps only, and all of them go to
    // the same Onclick.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Here tv_share takes only taps, while InviteFriend1_ViewBinding also fills a field with it.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'Onclick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhinan, "method 'Onclick'");
    tvZhinanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'Onclick'");
    rlItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriend target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the activity no longer holds its views.
    target.title = null;
    target.recyclerView = null;
    target.iv_qrcode = null;
    target.tv_nianfei = null;
    target.rl_cover = null;
    target.iv_cover = null;
    target.ll_sign = null;
    target.tv_tip = null;
    target.iv_logo = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_name2 = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_nickname = null;
    target.tv_day = null;
    target.tv_invite = null;
    target.tv_tishi = null;
    target.iv_shuxian = null;

    // Every listener is removed; each one captures target, so this drops the views' hold on the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvNianfeiView.setOnClickListener(null);
    tvNianfeiView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvZhinanView.setOnClickListener(null);
    tvZhinanView = null;
    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
