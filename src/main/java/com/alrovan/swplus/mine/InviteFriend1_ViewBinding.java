/*
 * Binds InviteFriend1's views to its fields and wires its taps. Seven views go to Onclick, while
 * the three ll_ rows go to Onclick1. Every view that gets a listener is also kept in a private
 * field, so unbind can remove the listener after clearing all of the activity's fields. Binding
 * must follow the activity's setContentView, and unbind can be called only once.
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

public class InviteFriend1_ViewBinding implements Unbinder {
  private InviteFriend1 target;

  /**
   * There is one private field for each clickable view. This includes back, rl_item and share,
   * which set no target field, so unbind can still reach them.
   */
  private View ivCoverView;

  private View backView;

  private View ivLogoView;

  private View tvInviteView;

  private View rlItemView;

  private View shareView;

  private View tvShareView;

  private View ll1View;

  private View ll2View;

  private View ll3View;

  public InviteFriend1_ViewBinding(InviteFriend1 target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriend1_ViewBinding(final InviteFriend1 target, View source) {
    this.target = target;

    View view;
    // One lookup both fills iv_cover and gives the view for the listener; the text names both uses
    // in any missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'Onclick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverView = view;
    // Butterknife's debounce flag is shared by all these listeners, so a quick second tap on any
    // bound view is dropped until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Each view is required. A missing id or a wrong type throws here, and the fields already set
    // stay in place.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    // line1 to line3 are bound as plain View, so any view type in the layout passes the cast.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", View.class);
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    // The three ll_ rows share Onclick1, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'Onclick1'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'Onclick1'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'Onclick1'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // recyclerView is the support-library RecyclerView, so the layout must use that class for this
    // id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // view1 and view2, like the lines, are bound as plain View.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_shuxian = Utils.findRequiredViewAsType(source, R.id.iv_shuxian, "field 'iv_shuxian'", ImageView.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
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
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    // Here tv_share both fills a field and takes taps, while InviteFriend_ViewBinding binds it for
    // taps only.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'Onclick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // iv_logo also takes taps, which go to Onclick like the cover.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'Onclick'");
    target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back, rl_item and share are bound for taps only; no target field is set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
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
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriend1 target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the activity no longer holds its views.
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_nickname = null;
    target.tv_tip = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.rl_cover = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.recyclerView = null;
    target.view1 = null;
    target.view2 = null;
    target.iv_qrcode = null;
    target.iv_shuxian = null;
    target.ll_sign = null;
    target.tv_invite = null;
    target.tv_day = null;
    target.tv_tishi = null;
    target.tv_share = null;
    target.iv_logo = null;
    target.title = null;

    // Every listener is removed; each one captures target, so this drops the views' hold on the
    // activity.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    backView.setOnClickListener(null);
    backView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    rlItemView.setOnClickListener(null);
    rlItemView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
