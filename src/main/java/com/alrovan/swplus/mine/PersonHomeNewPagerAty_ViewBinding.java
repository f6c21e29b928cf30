/*
 * Binds the views of a PersonHomeNewPagerAty layout to that activity's fields and wires twelve of
 * them to the activity's Onclick method. The constructor finds each view by resource id under a
 * source view, casts it to the field's declared type and stores it on the target. Clickable views
 * are also kept in this object's own fields so their listeners can be removed later. unbind
 * reverses both steps and can run only once, because its first call clears target.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity it filled in plus one reference per click-wired view. These references are
 * how unbind reaches the listeners, including for the two views that have no field on the
 * activity.
 */
public class PersonHomeNewPagerAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings were already
   * released.
   */
  private PersonHomeNewPagerAty target;

  /**
   * Clickable view kept only so unbind can remove its listener; each of the twelve view fields
   * below does the same for one view.
   */
  private View view7f090091;

  private View view7f09036a;

  private View view7f0902f6;

  private View view7f09055b;

  private View view7f0904f5;

  private View view7f09021f;

  private View view7f090111;

  private View view7f0909d4;

  private View view7f0909c0;

  private View view7f0905a3;

  private View view7f090b76;

  private View view7f090b77;

  /**
   * Searches from the window's decor view, so every id below must exist in the activity's current
   * content. Call it after the layout has been set, or the lookups fail.
   */
  public PersonHomeNewPagerAty_ViewBinding(PersonHomeNewPagerAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent from source, and the casting
   * variants also throw when the view's class differs from the field's type. The message names the
   * field or method, so a layout change that drops or retypes one of these ids fails here with a
   * clear cause rather than later as a null.
   */
  public PersonHomeNewPagerAty_ViewBinding(final PersonHomeNewPagerAty target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: found once, cast into the target field,
    // saved for unbind, then given its listener.
    View view;
    target.iv_parallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'iv_parallax'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The description names both the field and Onclick, so an error message shows which binding a
    // missing back view broke.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090091 = view;
    // Every listener passes the clicked view to target.Onclick, so the activity has to tell the
    // twelve sources apart from that view, for example by its id. DebouncingOnClickListener shares
    // one enabled flag among all its instances, so after a click on any of these views, further
    // clicks on any of them are ignored until the main thread re-enables the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Plain fields like this one get no listener and no saved reference; unbind only resets them
    // on the target.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'Onclick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_cym = Utils.findRequiredViewAsType(source, R.id.tv_cym, "field 'tv_cym'", TextView.class);
    target.tv_title_remark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'tv_title_remark'", TextView.class);
    // The activity's field has the ExpandableTextView type, so the layout must declare that class
    // at this id, not a plain TextView.
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'Onclick'");
    target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    view7f09055b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'Onclick'");
    target.ll_live = Utils.castView(view, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_shop_count = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'tv_shop_count'", TextView.class);
    target.tv_live_count = Utils.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tv_live_count'", TextView.class);
    target.tv_shop_num1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_num1, "field 'tv_shop_num1'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'Onclick'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'Onclick'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", TextView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fenghui, "field 'tv_fenghui' and method 'Onclick'");
    target.tv_fenghui = Utils.castView(view, R.id.tv_fenghui, "field 'tv_fenghui'", TextView.class);
    view7f0909d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_shop_1 = Utils.findRequiredViewAsType(source, R.id.ll_shop_1, "field 'll_shop_1'", LinearLayout.class);
    target.ll_shop_2 = Utils.findRequiredViewAsType(source, R.id.ll_shop_2, "field 'll_shop_2'", LinearLayout.class);
    target.ll_shop_3 = Utils.findRequiredViewAsType(source, R.id.ll_shop_3, "field 'll_shop_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'Onclick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0909c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjlx, "field 'll_yjlx' and method 'Onclick'");
    target.ll_yjlx = Utils.castView(view, R.id.ll_yjlx, "field 'll_yjlx'", LinearLayout.class);
    view7f0905a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // TagFlowLayout comes from an external flow-layout library; the same exact-type rule applies
    // to it.
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.ll_busi = Utils.findRequiredViewAsType(source, R.id.ll_busi, "field 'll_busi'", LinearLayout.class);
    target.tv_busi_title = Utils.findRequiredViewAsType(source, R.id.tv_busi_title, "field 'tv_busi_title'", TextView.class);
    target.tv_busi_more = Utils.findRequiredViewAsType(source, R.id.tv_busi_more, "field 'tv_busi_more'", TextView.class);
    target.recycler_view_busi = Utils.findRequiredViewAsType(source, R.id.recycler_view_busi, "field 'recycler_view_busi'", RecyclerView.class);
    target.tv_weekrank = Utils.findRequiredViewAsType(source, R.id.tv_weekrank, "field 'tv_weekrank'", TextView.class);
    // Looked up only for its click, with no activity field. The saved reference below is the only
    // handle unbind has on this view, and the next binding does the same for tv_shop_gl2.
    view = Utils.findRequiredView(source, R.id.tv_shop_gl1, "method 'Onclick'");
    view7f090b76 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_gl2, "method 'Onclick'");
    view7f090b77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Call at most once. Afterwards the activity no longer holds these views, and the views no
   * longer hold listeners that point back at the activity.
   */
  @Override
  public void unbind() {
    PersonHomeNewPagerAty target = this.target;
    // A second call finds target already null and throws, so a double unbind is reported instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binder counts as unbound even if a later step
    // throws.
    this.target = null;

    // Resets all thirty-nine view fields the constructor set, in the same order. A field added to
    // the constructor needs a matching line here, or the activity keeps that view.
    target.iv_parallax = null;
    target.ll_top = null;
    target.toolbar = null;
    target.rl = null;
    target.back = null;
    target.iv_more = null;
    target.iv_share = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.iv_head = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_cym = null;
    target.tv_title_remark = null;
    target.tv_jieshao = null;
    target.ll_shop = null;
    target.ll_live = null;
    target.tv_shop_count = null;
    target.tv_live_count = null;
    target.tv_shop_num1 = null;
    target.ll_bottom = null;
    target.guanzhu = null;
    target.chat = null;
    target.title = null;
    target.iv_sex = null;
    target.tv_xuehao = null;
    target.tv_city = null;
    target.tv_fenghui = null;
    target.ll_shop_1 = null;
    target.ll_shop_2 = null;
    target.ll_shop_3 = null;
    target.tv_edit = null;
    target.ll_yjlx = null;
    target.id_flowlayout = null;
    target.ll_busi = null;
    target.tv_busi_title = null;
    target.tv_busi_more = null;
    target.recycler_view_busi = null;
    target.tv_weekrank = null;

    // Each anonymous listener captured target, so removing it breaks the path from the view back
    // to the activity. The saved reference is then dropped as well.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f09055b.setOnClickListener(null);
    view7f09055b = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0909d4.setOnClickListener(null);
    view7f0909d4 = null;
    view7f0909c0.setOnClickListener(null);
    view7f0909c0 = null;
    view7f0905a3.setOnClickListener(null);
    view7f0905a3 = null;
    view7f090b76.setOnClickListener(null);
    view7f090b76 = null;
    view7f090b77.setOnClickListener(null);
    view7f090b77 = null;
  }
}
