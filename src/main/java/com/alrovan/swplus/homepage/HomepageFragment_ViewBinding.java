/*
 * Connects a HomepageFragment to the views of its inflated layout and later disconnects them. The
 * constructor looks up each view under the given root by its R.id, checks its class and stores it
 * straight into a field of the fragment. Eleven of those views also get a debouncing click
 * listener that forwards the clicked view to the fragment's Onclick or Onclick1 method. unbind
 * reverses this: it clears the fragment fields the constructor set, then strips the listeners from
 * the eleven views it kept for that purpose. The constructor runs on a fully inflated layout, and
 * unbind may succeed only once afterward.
 */
package com.alrovan.swplus.homepage;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.planet.SoulPlanetsView;
import com.alrovan.swplus.widget.JianbianTextView;
import com.alrovan.swplus.widget.RiseNumberTextView;
import com.youth.banner.Banner;

/**
 * Implements Butterknife's Unbinder so the fragment can hold this object and call unbind when its
 * view goes away; between construction and that call it keeps both the fragment and the clickable
 * views.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  private HomepageFragment target;

  /**
   * Each of these eleven fields keeps one view that received a click listener in the constructor,
   * only so unbind can remove that listener later; nothing else in this class reads them.
   */
  private View view2131298457;

  private View view2131298536;

  private View view2131297981;

  private View view2131298310;

  private View view2131298692;

  private View view2131297267;

  private View view2131297268;

  private View view2131297210;

  private View view2131297211;

  private View view2131297215;

  private View view2131296985;

  /**
   * source is the root searched for every id. Each lookup is required, so a layout lacking any of
   * these ids, or holding one under an incompatible class, makes Butterknife throw
   * IllegalStateException here and leaves the fragment partly bound. target is final because the
   * anonymous listeners below capture this parameter directly, not this.target.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once untyped, cast
    // for the fragment field, remembered for unbind, then given its listener.
    View view;
    // Assigns directly into the fragment's fields, so each must be reachable from this package and
    // of a type the found view can be cast to; the quoted text only feeds the exception message if
    // the lookup fails. The id here is R.id.view while the field is planet_view.
    target.planet_view = Utils.findRequiredViewAsType(source, R.id.view, "field 'planet_view'", SoulPlanetsView.class);
    target.tv_planet_name = Utils.findRequiredViewAsType(source, R.id.tv_planet_name, "field 'tv_planet_name'", JianbianTextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.recycler_view_main = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recycler_view_main'", RecyclerView.class);
    target.rl_planet = Utils.findRequiredViewAsType(source, R.id.rl_planet, "field 'rl_planet'", RelativeLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.ll_planet_empty = Utils.findRequiredViewAsType(source, R.id.ll_planet_empty, "field 'll_planet_empty'", LinearLayout.class);
    // The description names both the field and the method, so a missing tv_empty_btn is reported
    // as breaking both bindings.
    view = Utils.findRequiredView(source, R.id.tv_empty_btn, "field 'tv_empty_btn' and method 'Onclick'");
    // castView checks the already-found view against TextView; finding and casting in two steps
    // lets the same view object be stored below as well.
    target.tv_empty_btn = Utils.castView(view, R.id.tv_empty_btn, "field 'tv_empty_btn'", TextView.class);
    // Keeping the view here is what lets unbind detach its listener, since unbind nulls the
    // fragment's tv_empty_btn field before it removes listeners.
    view2131298457 = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks on views using it until the
    // re-enable step it posts to the view's queue has run, so a quick double tap reaches the
    // fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so one Onclick method on the fragment serves all nine
        // views routed to it in this constructor; what it does with v is decided by the fragment.
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'Onclick'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    view2131298536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // ll_bg is looked up as a RelativeLayout despite its prefix; the class given here, not the
    // name, must match what the layout declares.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", RelativeLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    // btn_close, like tv_empty_btn and iv_refresh above, is both stored and routed to Onclick.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'Onclick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // btn_home is bound as a field only and gets no listener here, unlike btn_close.
    target.btn_home = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btn_home'", Button.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    // tv_num requires the custom RiseNumberTextView at this id; a plain TextView there would fail
    // the type check and abort binding.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", RiseNumberTextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_vip1 = Utils.findRequiredViewAsType(source, R.id.iv_vip1, "field 'iv_vip1'", ImageView.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tv_tip3'", TextView.class);
    target.tv_tip4 = Utils.findRequiredViewAsType(source, R.id.tv_tip4, "field 'tv_tip4'", TextView.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.ll_pipei = Utils.findRequiredViewAsType(source, R.id.ll_pipei, "field 'll_pipei'", LinearLayout.class);
    target.iv_laba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'iv_laba'", ImageView.class);
    // vf and tv_qukankan are the only two views wired to Onclick1 rather than Onclick.
    view = Utils.findRequiredView(source, R.id.vf, "field 'vf' and method 'Onclick1'");
    target.vf = Utils.castView(view, R.id.vf, "field 'vf'", ViewFlipper.class);
    view2131298310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qukankan, "field 'tv_qukankan' and method 'Onclick1'");
    target.tv_qukankan = Utils.castView(view, R.id.tv_qukankan, "field 'tv_qukankan'", TextView.class);
    view2131298692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    // The five ll_icon_N containers all route to Onclick, but their classes differ: 0, 1 and 4 are
    // LinearLayout, 2 and 3 RelativeLayout. Changing a container's kind in the layout means
    // changing the class passed to castView here, or binding fails.
    view = Utils.findRequiredView(source, R.id.ll_icon_0, "field 'll_icon_0' and method 'Onclick'");
    target.ll_icon_0 = Utils.castView(view, R.id.ll_icon_0, "field 'll_icon_0'", LinearLayout.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_1, "field 'll_icon_1' and method 'Onclick'");
    target.ll_icon_1 = Utils.castView(view, R.id.ll_icon_1, "field 'll_icon_1'", LinearLayout.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_2, "field 'll_icon_2' and method 'Onclick'");
    target.ll_icon_2 = Utils.castView(view, R.id.ll_icon_2, "field 'll_icon_2'", RelativeLayout.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_3, "field 'll_icon_3' and method 'Onclick'");
    target.ll_icon_3 = Utils.castView(view, R.id.ll_icon_3, "field 'll_icon_3'", RelativeLayout.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon_4, "field 'll_icon_4' and method 'Onclick'");
    target.ll_icon_4 = Utils.castView(view, R.id.ll_icon_4, "field 'll_icon_4'", LinearLayout.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The N in iv_icon_N and tv_icon_N pairs by name with ll_icon_N above; these images and labels
    // are plain fields, and only the containers got listeners.
    target.iv_icon_0 = Utils.findRequiredViewAsType(source, R.id.iv_icon_0, "field 'iv_icon_0'", ImageView.class);
    target.iv_icon_1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'iv_icon_1'", ImageView.class);
    target.iv_icon_2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'iv_icon_2'", ImageView.class);
    target.iv_icon_3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'iv_icon_3'", ImageView.class);
    target.iv_icon_4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'iv_icon_4'", ImageView.class);
    target.tv_icon_0 = Utils.findRequiredViewAsType(source, R.id.tv_icon_0, "field 'tv_icon_0'", TextView.class);
    target.tv_icon_1 = Utils.findRequiredViewAsType(source, R.id.tv_icon_1, "field 'tv_icon_1'", TextView.class);
    target.tv_icon_2 = Utils.findRequiredViewAsType(source, R.id.tv_icon_2, "field 'tv_icon_2'", TextView.class);
    target.tv_icon_3 = Utils.findRequiredViewAsType(source, R.id.tv_icon_3, "field 'tv_icon_3'", TextView.class);
    target.tv_icon_4 = Utils.findRequiredViewAsType(source, R.id.tv_icon_4, "field 'tv_icon_4'", TextView.class);
    target.tv_count_hd = Utils.findRequiredViewAsType(source, R.id.tv_count_hd, "field 'tv_count_hd'", TextView.class);
    target.tv_planetname = Utils.findRequiredViewAsType(source, R.id.tv_planetname, "field 'tv_planetname'", TextView.class);
    target.tv_planetnum = Utils.findRequiredViewAsType(source, R.id.tv_planetnum, "field 'tv_planetnum'", TextView.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.iv_pipei = Utils.findRequiredViewAsType(source, R.id.iv_pipei, "field 'iv_pipei'", ImageView.class);
    target.iv_haoyou = Utils.findRequiredViewAsType(source, R.id.iv_haoyou, "field 'iv_haoyou'", ImageView.class);
    // SmartRefreshLayout and Banner come from outside libraries, so the layout must use these same
    // classes at these ids for the casts to pass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_block1 = Utils.findRequiredViewAsType(source, R.id.ll_block1, "field 'll_block1'", LinearLayout.class);
    target.ll_block1_1 = Utils.findRequiredViewAsType(source, R.id.ll_block1_1, "field 'll_block1_1'", RelativeLayout.class);
    target.iv_bl1_img = Utils.findRequiredViewAsType(source, R.id.iv_bl1_img, "field 'iv_bl1_img'", RoundedImageView.class);
    target.ll_block1_2 = Utils.findRequiredViewAsType(source, R.id.ll_block1_2, "field 'll_block1_2'", RelativeLayout.class);
    target.iv_bl2_img = Utils.findRequiredViewAsType(source, R.id.iv_bl2_img, "field 'iv_bl2_img'", RoundedImageView.class);
    target.ll_block_two = Utils.findRequiredViewAsType(source, R.id.ll_block_two, "field 'll_block_two'", LinearLayout.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", RelativeLayout.class);
    target.iv_ll1_bg = Utils.findRequiredViewAsType(source, R.id.iv_ll1_bg, "field 'iv_ll1_bg'", RoundedImageView.class);
    target.ll_ll1_course = Utils.findRequiredViewAsType(source, R.id.ll_ll1_course, "field 'll_ll1_course'", LinearLayout.class);
    target.iv_ll1_head = Utils.findRequiredViewAsType(source, R.id.iv_ll1_head, "field 'iv_ll1_head'", RoundedImageView.class);
    target.tv_ll1_name = Utils.findRequiredViewAsType(source, R.id.tv_ll1_name, "field 'tv_ll1_name'", TextView.class);
    target.tv_ll1_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_ll1_jieshao, "field 'tv_ll1_jieshao'", TextView.class);
    target.tv_ll1_teacher = Utils.findRequiredViewAsType(source, R.id.tv_ll1_teacher, "field 'tv_ll1_teacher'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", RelativeLayout.class);
    target.iv_ll2_bg = Utils.findRequiredViewAsType(source, R.id.iv_ll2_bg, "field 'iv_ll2_bg'", RoundedImageView.class);
    target.ll_ll2_bshop = Utils.findRequiredViewAsType(source, R.id.ll_ll2_bshop, "field 'll_ll2_bshop'", LinearLayout.class);
    target.tv_bshop_name = Utils.findRequiredViewAsType(source, R.id.tv_bshop_name, "field 'tv_bshop_name'", TextView.class);
    target.iv_bshop_img = Utils.findRequiredViewAsType(source, R.id.iv_bshop_img, "field 'iv_bshop_img'", RoundedImageView.class);
    target.ll_ll2_sshop = Utils.findRequiredViewAsType(source, R.id.ll_ll2_sshop, "field 'll_ll2_sshop'", LinearLayout.class);
    target.tv_sshop_name = Utils.findRequiredViewAsType(source, R.id.tv_sshop_name, "field 'tv_sshop_name'", TextView.class);
    target.iv_sshop_img = Utils.findRequiredViewAsType(source, R.id.iv_sshop_img, "field 'iv_sshop_img'", RoundedImageView.class);
    target.ll_ll2_bhezuo = Utils.findRequiredViewAsType(source, R.id.ll_ll2_bhezuo, "field 'll_ll2_bhezuo'", LinearLayout.class);
    target.tv_bhz_name = Utils.findRequiredViewAsType(source, R.id.tv_bhz_name, "field 'tv_bhz_name'", TextView.class);
    target.tv_bhz_name1 = Utils.findRequiredViewAsType(source, R.id.tv_bhz_name1, "field 'tv_bhz_name1'", TextView.class);
    target.iv_bhz_img = Utils.findRequiredViewAsType(source, R.id.iv_bhz_img, "field 'iv_bhz_img'", RoundedImageView.class);
    target.ll_ll2_shezuo = Utils.findRequiredViewAsType(source, R.id.ll_ll2_shezuo, "field 'll_ll2_shezuo'", LinearLayout.class);
    target.tv_shz_name = Utils.findRequiredViewAsType(source, R.id.tv_shz_name, "field 'tv_shz_name'", TextView.class);
    target.tv_shz_name1 = Utils.findRequiredViewAsType(source, R.id.tv_shz_name1, "field 'tv_shz_name1'", TextView.class);
    target.iv_shz_img = Utils.findRequiredViewAsType(source, R.id.iv_shz_img, "field 'iv_shz_img'", RoundedImageView.class);
    target.ll_person2 = Utils.findRequiredViewAsType(source, R.id.ll_person2, "field 'll_person2'", RelativeLayout.class);
    target.iv_personbg = Utils.findRequiredViewAsType(source, R.id.iv_personbg, "field 'iv_personbg'", RoundedImageView.class);
    target.tv_personname = Utils.findRequiredViewAsType(source, R.id.tv_personname, "field 'tv_personname'", TextView.class);
    target.tv_personjs = Utils.findRequiredViewAsType(source, R.id.tv_personjs, "field 'tv_personjs'", TextView.class);
    // ll_search is bound for its click only: no fragment field receives it, so the view field set
    // next is the only reference unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    view2131296985 = view;
    // Like the others, this listener holds the fragment through the captured target parameter
    // until unbind clears it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the check and the clearing below work on one value after
    // this.target is nulled.
    HomepageFragment target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's own reference to the fragment first is also what marks the binding as
    // cleared for the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on; fragment code that touches any of these fields after unbind will
    // hit a NullPointerException.
    target.planet_view = null;
    target.tv_planet_name = null;
    target.ll_content = null;
    target.appBarLayout = null;
    target.recycler_view_main = null;
    target.rl_planet = null;
    target.iv_loading = null;
    target.ll_planet_empty = null;
    target.tv_empty_btn = null;
    target.iv_refresh = null;
    target.ll_bg = null;
    target.rl_bg = null;
    target.btn_close = null;
    target.btn_home = null;
    target.tv_job = null;
    target.tv_num = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.iv_vip1 = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_tip4 = null;
    target.ll_num = null;
    target.ll_pipei = null;
    target.iv_laba = null;
    target.vf = null;
    target.tv_qukankan = null;
    target.ll_icon_0 = null;
    target.ll_icon_1 = null;
    target.ll_icon_2 = null;
    target.ll_icon_3 = null;
    target.ll_icon_4 = null;
    target.iv_icon_0 = null;
    target.iv_icon_1 = null;
    target.iv_icon_2 = null;
    target.iv_icon_3 = null;
    target.iv_icon_4 = null;
    target.tv_icon_0 = null;
    target.tv_icon_1 = null;
    target.tv_icon_2 = null;
    target.tv_icon_3 = null;
    target.tv_icon_4 = null;
    target.tv_count_hd = null;
    target.tv_planetname = null;
    target.tv_planetnum = null;
    target.rl_img = null;
    target.iv_pipei = null;
    target.iv_haoyou = null;
    target.refreshLayout = null;
    target.banner = null;
    target.ll_block1 = null;
    target.ll_block1_1 = null;
    target.iv_bl1_img = null;
    target.ll_block1_2 = null;
    target.iv_bl2_img = null;
    target.ll_block_two = null;
    target.ll_1 = null;
    target.iv_ll1_bg = null;
    target.ll_ll1_course = null;
    target.iv_ll1_head = null;
    target.tv_ll1_name = null;
    target.tv_ll1_jieshao = null;
    target.tv_ll1_teacher = null;
    target.ll_2 = null;
    target.iv_ll2_bg = null;
    target.ll_ll2_bshop = null;
    target.tv_bshop_name = null;
    target.iv_bshop_img = null;
    target.ll_ll2_sshop = null;
    target.tv_sshop_name = null;
    target.iv_sshop_img = null;
    target.ll_ll2_bhezuo = null;
    target.tv_bhz_name = null;
    target.tv_bhz_name1 = null;
    target.iv_bhz_img = null;
    target.ll_ll2_shezuo = null;
    target.tv_shz_name = null;
    target.tv_shz_name1 = null;
    target.iv_shz_img = null;
    target.ll_person2 = null;
    target.iv_personbg = null;
    target.tv_personname = null;
    target.tv_personjs = null;

    // Each listener captured target, so detaching it from its view breaks the chain from view to
    // listener to fragment. Every view field is nulled right after use because these are this
    // object's last handles on those views.
    view2131298457.setOnClickListener(null);
    view2131298457 = null;
    view2131298536.setOnClickListener(null);
    view2131298536 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
    view2131298692.setOnClickListener(null);
    view2131298692 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    // ll_search's listener is detached here even though no fragment field ever held that view,
    // which is why this field was kept.
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
  }
}
