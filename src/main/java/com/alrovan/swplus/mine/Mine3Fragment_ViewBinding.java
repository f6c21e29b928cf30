/*
 * Connects a Mine3Fragment to the views of its layout and later releases them. The constructor
 * looks up each required view by id, stores many of them into the fragment's fields, and attaches
 * debouncing click listeners that forward to the fragment's OnClick1 or Onclick. Every view that
 * gets a listener is also kept in a field of this binding, because unbind must detach those
 * listeners later. unbind reverses all of this in one pass: it clears the fragment's view fields,
 * removes every listener and drops the binding's own references. The pair must be used in order,
 * bind once and unbind once; a second unbind throws.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Mine3Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null once unbind has run, and that is how
   * unbind detects a repeat call.
   */
  private Mine3Fragment target;

  /**
   * Each of these holds a view that got a click listener in the constructor, whether or not the
   * fragment also keeps it in a field; unbind reads every one of them to call
   * setOnClickListener(null), so none may be left unset once construction finishes.
   */
  private View ivHeadClickView;
  private View ivTypeBtnClickView;
  private View llXieyiClickView;
  private View llXzClickView;
  private View llDanganClickView;
  private View llTaiClickView;
  private View llPlanetClickView;
  private View llFenhuiClickView;
  private View llHdClickView;
  private View ivScanClickView;
  private View ivQrcodeClickView;
  private View ivSetClickView;
  private View llCardClickView;
  private View llTiwenClickView;
  private View llInviteClickView;
  private View llFen1ClickView;
  private View llFen2ClickView;
  private View llFen3ClickView;
  private View llFen4ClickView;
  private View llLiwuClickView;
  private View fabuClickView;
  private View paimingClickView;
  private View shoucangClickView;
  private View llLiwu1ClickView;
  private View llShangbangClickView;
  private View llKefuClickView;
  private View llRecordClickView;
  private View llBusiClickView;
  private View llJiaoyiClickView;
  private View llHuidouClickView;
  private View llRenzhenClickView;
  private View llFankuiClickView;
  private View llAboutClickView;
  private View llZhengshuClickView;

  /**
   * Binds in a single pass over source, which must be a view tree containing every id used below.
   * Any lookup that finds no view, or finds a view of the wrong class, throws at once; fields and
   * listeners set before that point stay in place, and this object is never returned, so there is
   * nothing to unbind them with.
   */
  public Mine3Fragment_ViewBinding(final Mine3Fragment target, View source) {
    this.target = target;

    // Reused holder for each view that is a click source, so a single lookup serves both the
    // optional cast and the listener.
    View view;
    // findRequiredViewAsType looks the id up and casts the result; the quoted text is used only to
    // name the field in the exception message when the lookup or cast fails.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_learn_content, "field 'linearLayout'", LinearLayout.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Found untyped first because this view is needed twice: castView checks that it is a
    // RoundedImageView for the field, and the same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'OnClick1'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    ivHeadClickView = view;
    // The listener captures the final target parameter, so it keeps the fragment reachable for as
    // long as the view holds the listener; unbind removes it for that reason.
    // DebouncingOnClickListener drops further clicks until a task posted after the first click has
    // run, so a quick double tap reaches OnClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged; OnClick1 is shared by most click sources in
        // this binding and receives only the clicked view.
        target.OnClick1(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_cyz = Utils.findRequiredViewAsType(source, R.id.iv_cyz, "field 'iv_cyz'", ImageView.class);
    target.iv_sm = Utils.findRequiredViewAsType(source, R.id.iv_sm, "field 'iv_sm'", ImageView.class);
    target.iv_headcover = Utils.findRequiredViewAsType(source, R.id.iv_headcover, "field 'iv_headcover'", ImageView.class);
    target.tv_count_friend = Utils.findRequiredViewAsType(source, R.id.tv_count_friend, "field 'tv_count_friend'", TextView.class);
    target.tv_count_friend_1 = Utils.findRequiredViewAsType(source, R.id.tv_count_friend_1, "field 'tv_count_friend_1'", TextView.class);
    target.tv_count_yin = Utils.findRequiredViewAsType(source, R.id.tv_count_yin, "field 'tv_count_yin'", TextView.class);
    target.tv_count_yin_1 = Utils.findRequiredViewAsType(source, R.id.tv_count_yin_1, "field 'tv_count_yin_1'", TextView.class);
    target.tv_count_kaopu = Utils.findRequiredViewAsType(source, R.id.tv_count_kaopu, "field 'tv_count_kaopu'", TextView.class);
    target.tv_count_kaopu_2 = Utils.findRequiredViewAsType(source, R.id.tv_count_kaopu_2, "field 'tv_count_kaopu_2'", TextView.class);
    target.tv_count_fangke = Utils.findRequiredViewAsType(source, R.id.tv_count_fangke, "field 'tv_count_fangke'", TextView.class);
    target.tv_count_fangke_1 = Utils.findRequiredViewAsType(source, R.id.tv_count_fangke_1, "field 'tv_count_fangke_1'", TextView.class);
    target.tv_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_type_tip, "field 'tv_type_tip'", TextView.class);
    // Same pattern as the head image: iv_type_btn is both an ImageView field of the fragment and
    // an OnClick1 source.
    view = Utils.findRequiredView(source, R.id.iv_type_btn, "field 'iv_type_btn' and method 'OnClick1'");
    target.iv_type_btn = Utils.castView(view, R.id.iv_type_btn, "field 'iv_type_btn'", ImageView.class);
    ivTypeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    // ll_xieyi is the first view routed to Onclick rather than OnClick1; the two handlers split
    // the clickable views into two groups, and which group a view belongs to is decided only by
    // these listener lines.
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'll_xieyi' and method 'Onclick'");
    target.ll_xieyi = Utils.castView(view, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    llXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_fenhui_content = Utils.findRequiredViewAsType(source, R.id.tv_fenhui_content, "field 'tv_fenhui_content'", TextView.class);
    // Bound as a plain View with no cast, so a view of any class with this id is accepted.
    target.view_fenhuipoint = Utils.findRequiredView(source, R.id.view_fenhuipoint, "field 'view_fenhuipoint'");
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'll_xz' and method 'OnClick1'");
    target.ll_xz = Utils.castView(view, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    llXzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    // No listener is attached to views bound this way, so they need no ClickView field and unbind
    // only nulls the fragment's reference.
    target.recycler_view_xz = Utils.findRequiredViewAsType(source, R.id.recycler_view_xz, "field 'recycler_view_xz'", RecyclerView.class);
    target.tv_xz_count = Utils.findRequiredViewAsType(source, R.id.tv_xz_count, "field 'tv_xz_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dangan, "field 'll_dangan' and method 'OnClick1'");
    target.ll_dangan = Utils.castView(view, R.id.ll_dangan, "field 'll_dangan'", LinearLayout.class);
    llDanganClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    target.tv_tab_msg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tv_tab_msg'", TextView.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tai, "field 'll_tai' and method 'OnClick1'");
    target.ll_tai = Utils.castView(view, R.id.ll_tai, "field 'll_tai'", LinearLayout.class);
    llTaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    target.tv_tai_msg = Utils.findRequiredViewAsType(source, R.id.tv_tai_msg, "field 'tv_tai_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_planet, "field 'll_planet' and method 'OnClick1'");
    target.ll_planet = Utils.castView(view, R.id.ll_planet, "field 'll_planet'", LinearLayout.class);
    llPlanetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    // From ll_fenhui on, views are bound for clicks only: the description names just the method,
    // the fragment gets no field for them, and the ClickView field is the one reference that lets
    // unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_fenhui, "method 'OnClick1'");
    llFenhuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hd, "method 'OnClick1'");
    llHdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'OnClick1'");
    ivScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'OnClick1'");
    ivQrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'OnClick1'");
    ivSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'OnClick1'");
    llCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'OnClick1'");
    llTiwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'OnClick1'");
    llInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fen_1, "method 'OnClick1'");
    llFen1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fen_2, "method 'OnClick1'");
    llFen2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fen_3, "method 'OnClick1'");
    llFen3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fen_4, "method 'OnClick1'");
    llFen4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liwu, "method 'OnClick1'");
    llLiwuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "method 'OnClick1'");
    fabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paiming, "method 'OnClick1'");
    paimingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'OnClick1'");
    shoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_liwu1, "method 'OnClick1'");
    llLiwu1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangbang, "method 'OnClick1'");
    llShangbangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick1(v);
      }
    });
    // From ll_kefu to the end, every click-only view goes to Onclick; together with ll_xieyi that
    // makes ten views on Onclick and twenty-four on OnClick1, out of thirty-four click sources.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'Onclick'");
    llKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'Onclick'");
    llRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_busi, "method 'Onclick'");
    llBusiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaoyi, "method 'Onclick'");
    llJiaoyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huidou, "method 'Onclick'");
    llHuidouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renzhen, "method 'Onclick'");
    llRenzhenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "method 'Onclick'");
    llFankuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'Onclick'");
    llAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Last binding; a new click source also needs a ClickView field, a matching removal pair in
    // unbind and, if it is a fragment field, a null assignment there too.
    view = Utils.findRequiredView(source, R.id.ll_zhengshu, "method 'Onclick'");
    llZhengshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set. It may be called at most once, because the target
   * field doubles as the already-unbound flag.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are touched.
    Mine3Fragment target = this.target;
    // A second call finds null here and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, a further unbind call is
    // refused.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, in the same order, so the fragment no
    // longer references views of this layout; the views themselves are left untouched here.
    target.linearLayout = null;
    target.rl_img = null;
    target.refreshLayout = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_job = null;
    target.iv_vip = null;
    target.iv_cyz = null;
    target.iv_sm = null;
    target.iv_headcover = null;
    target.tv_count_friend = null;
    target.tv_count_friend_1 = null;
    target.tv_count_yin = null;
    target.tv_count_yin_1 = null;
    target.tv_count_kaopu = null;
    target.tv_count_kaopu_2 = null;
    target.tv_count_fangke = null;
    target.tv_count_fangke_1 = null;
    target.tv_type_tip = null;
    target.iv_type_btn = null;
    target.ll_xieyi = null;
    target.tv_fenhui_content = null;
    target.view_fenhuipoint = null;
    target.ll_xz = null;
    target.recycler_view_xz = null;
    target.tv_xz_count = null;
    target.ll_dangan = null;
    target.tv_tab_msg = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.ll_tai = null;
    target.tv_tai_msg = null;
    target.ll_planet = null;

    // Listeners are removed because each one captures the fragment; leaving them would keep it
    // reachable through the views. Each ClickView field is then nulled so this binding releases
    // the views too. These calls assume the constructor completed, since a null field here would
    // throw NullPointerException.
    ivHeadClickView.setOnClickListener(null);
    ivHeadClickView = null;
    ivTypeBtnClickView.setOnClickListener(null);
    ivTypeBtnClickView = null;
    llXieyiClickView.setOnClickListener(null);
    llXieyiClickView = null;
    llXzClickView.setOnClickListener(null);
    llXzClickView = null;
    llDanganClickView.setOnClickListener(null);
    llDanganClickView = null;
    llTaiClickView.setOnClickListener(null);
    llTaiClickView = null;
    llPlanetClickView.setOnClickListener(null);
    llPlanetClickView = null;
    llFenhuiClickView.setOnClickListener(null);
    llFenhuiClickView = null;
    llHdClickView.setOnClickListener(null);
    llHdClickView = null;
    ivScanClickView.setOnClickListener(null);
    ivScanClickView = null;
    ivQrcodeClickView.setOnClickListener(null);
    ivQrcodeClickView = null;
    ivSetClickView.setOnClickListener(null);
    ivSetClickView = null;
    llCardClickView.setOnClickListener(null);
    llCardClickView = null;
    llTiwenClickView.setOnClickListener(null);
    llTiwenClickView = null;
    llInviteClickView.setOnClickListener(null);
    llInviteClickView = null;
    llFen1ClickView.setOnClickListener(null);
    llFen1ClickView = null;
    llFen2ClickView.setOnClickListener(null);
    llFen2ClickView = null;
    llFen3ClickView.setOnClickListener(null);
    llFen3ClickView = null;
    llFen4ClickView.setOnClickListener(null);
    llFen4ClickView = null;
    llLiwuClickView.setOnClickListener(null);
    llLiwuClickView = null;
    fabuClickView.setOnClickListener(null);
    fabuClickView = null;
    paimingClickView.setOnClickListener(null);
    paimingClickView = null;
    shoucangClickView.setOnClickListener(null);
    shoucangClickView = null;
    llLiwu1ClickView.setOnClickListener(null);
    llLiwu1ClickView = null;
    llShangbangClickView.setOnClickListener(null);
    llShangbangClickView = null;
    llKefuClickView.setOnClickListener(null);
    llKefuClickView = null;
    llRecordClickView.setOnClickListener(null);
    llRecordClickView = null;
    llBusiClickView.setOnClickListener(null);
    llBusiClickView = null;
    llJiaoyiClickView.setOnClickListener(null);
    llJiaoyiClickView = null;
    llHuidouClickView.setOnClickListener(null);
    llHuidouClickView = null;
    llRenzhenClickView.setOnClickListener(null);
    llRenzhenClickView = null;
    llFankuiClickView.setOnClickListener(null);
    llFankuiClickView = null;
    llAboutClickView.setOnClickListener(null);
    llAboutClickView = null;
    llZhengshuClickView.setOnClickListener(null);
    llZhengshuClickView = null;
  }
}
