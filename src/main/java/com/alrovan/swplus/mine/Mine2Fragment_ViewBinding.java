/*
 * Binds the views of a fragment's layout to that fragment's fields and routes their clicks to it,
 * then undoes all of it. The constructor looks each view up in the inflated source view by
 * resource id, casts it to the field's type, and for clickable views installs a debounced listener
 * that forwards to target.Onclick or target.Onclick1. Every clickable view is also kept in this
 * object's own fields so that unbind can detach its listener later. Construct once after the
 * layout exists and call unbind once when the views go away; a second unbind throws
 * IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Mine2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private Mine2Fragment target;

  /**
   * Each clickable view is kept here, even when the fragment has no field for it, because unbind
   * has to reach every view that got a listener; the fragment's own fields cover only some of
   * them.
   */
  private View ivHeadView;
  private View llSignView;
  private View llShangbangView;
  private View llXieyiView;
  private View llSetView;
  private View llInviteView;
  private View llTxzView;
  private View imgKtView;
  private View ivErweimaView;
  private View llAboutView;
  private View llCardView;
  private View llJifenView;
  private View llXiugaiView;
  private View guanzhuView;
  private View tiwenView;
  private View fabuView;
  private View paimingView;
  private View shoucangView;
  private View llLiwuView;
  private View llFankuiView;
  private View llJoinView;
  private View llRecordView;
  private View llRecord1View;
  private View llXukeView;

  /**
   * Every id looked up here must exist in source with a compatible type, otherwise ButterKnife's
   * Utils throws while binding and the fragment is left only partly bound.
   */
  public Mine2Fragment_ViewBinding(final Mine2Fragment target, View source) {
    this.target = target;

    // The quoted description strings are only used to build the error message when a view is
    // missing or of the wrong type, so renaming a field needs them updated to keep errors
    // readable.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Shared scratch variable, reassigned by every clickable-view block below before its uncast
    // View is stored in the matching field.
    View view;
    // Found first as a plain View and cast separately, because the uncast reference is what gets
    // stored for listener removal while the cast one goes to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share this one handler, so Onclick has to tell them apart by the id of the
        // view it receives.
        target.Onclick(p0);
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_huiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", ImageView.class);
    // This view goes to Onclick1 rather than Onclick; the two handlers split the clickable views
    // between them, and moving a view from one to the other means changing its block here.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'Onclick1'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // view_jian and red are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.view_jian = Utils.findRequiredView(source, R.id.view_jian, "field 'view_jian'");
    target.tv_paiming1 = Utils.findRequiredViewAsType(source, R.id.tv_paiming1, "field 'tv_paiming1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shangbang, "field 'll_shangbang' and method 'Onclick'");
    target.ll_shangbang = Utils.castView(view, R.id.ll_shangbang, "field 'll_shangbang'", LinearLayout.class);
    llShangbangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'Onclick'");
    target.ll_xieyi = Utils.castView(view, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'll_set' and method 'Onclick'");
    target.ll_set = Utils.castView(view, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'Onclick1'");
    target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txz, "field 'll_txz' and method 'Onclick'");
    target.ll_txz = Utils.castView(view, R.id.ll_txz, "field 'll_txz'", LinearLayout.class);
    llTxzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // No click listener is attached to this view, so it needs no entry in unbind beyond clearing
    // the field.
    target.red = Utils.findRequiredView(source, R.id.red, "field 'red'");
    target.iv_headcover = Utils.findRequiredViewAsType(source, R.id.iv_headcover, "field 'iv_headcover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_kt, "field 'img_kt' and method 'Onclick1'");
    target.img_kt = Utils.castView(view, R.id.img_kt, "field 'img_kt'", ImageView.class);
    imgKtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.tv_card_wenzi = Utils.findRequiredViewAsType(source, R.id.tv_card_wenzi, "field 'tv_card_wenzi'", TextView.class);
    // From here on, views get a listener but no fragment field, so the fragment only sees them as
    // the argument passed to its click handler.
    view = Utils.findRequiredView(source, R.id.iv_erweima, "method 'Onclick1'");
    ivErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'Onclick1'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'Onclick1'");
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'Onclick1'");
    llJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiugai, "method 'Onclick1'");
    llXiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu, "method 'Onclick1'");
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiwen, "method 'Onclick1'");
    tiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "method 'Onclick1'");
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paiming, "method 'Onclick1'");
    paimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'Onclick1'");
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liwu, "method 'Onclick1'");
    llLiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // The last five listener-only views are routed to Onclick, not Onclick1.
    view = Utils.findRequiredView(source, R.id.ll_fankui, "method 'Onclick'");
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'Onclick'");
    llJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'Onclick'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record1, "method 'Onclick'");
    llRecord1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuke, "method 'Onclick'");
    llXukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Order matters: the target reference is cleared before anything else, so a second call fails at
   * the null check instead of touching fields that are already null.
   */
  @Override
  public void unbind() {
    Mine2Fragment target = this.target;
    // With target already null, a second call throws instead of passing silently, which exposes
    // double-unbind bugs in the fragment's lifecycle handling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to a view hierarchy that has been
    // destroyed, and any later use of these fields fails fast with a NullPointerException.
    target.linearLayout = null;
    target.refreshLayout = null;
    target.tv_name = null;
    target.iv_head = null;
    target.iv_cover = null;
    target.tv_jifen = null;
    target.tv_huiyuan = null;
    target.tv_sign = null;
    target.sign = null;
    target.ll_sign = null;
    target.tv_code = null;
    target.view_jian = null;
    target.tv_paiming1 = null;
    target.ll_shangbang = null;
    target.ll_xieyi = null;
    target.ll_set = null;
    target.ll_invite = null;
    target.ll_txz = null;
    target.red = null;
    target.iv_headcover = null;
    target.img_kt = null;
    target.tv_card_wenzi = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable through its views; clearing them also makes later clicks do nothing.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llShangbangView.setOnClickListener(null);
    llShangbangView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llTxzView.setOnClickListener(null);
    llTxzView = null;
    imgKtView.setOnClickListener(null);
    imgKtView = null;
    ivErweimaView.setOnClickListener(null);
    ivErweimaView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    llJifenView.setOnClickListener(null);
    llJifenView = null;
    llXiugaiView.setOnClickListener(null);
    llXiugaiView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    tiwenView.setOnClickListener(null);
    tiwenView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
    paimingView.setOnClickListener(null);
    paimingView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    llLiwuView.setOnClickListener(null);
    llLiwuView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    llJoinView.setOnClickListener(null);
    llJoinView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llRecord1View.setOnClickListener(null);
    llRecord1View = null;
    llXukeView.setOnClickListener(null);
    llXukeView = null;
  }
}
