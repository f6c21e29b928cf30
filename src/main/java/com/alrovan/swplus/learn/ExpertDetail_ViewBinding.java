/*
 * Binds an ExpertDetail screen to its layout through ButterKnife. The constructor fetches every
 * required view by id, assigns it to the screen's fields, and hooks nine views to debounced
 * listeners that all call the screen's Onclick(View). Binding can start from the screen itself,
 * using its window's decor view as the root, or from an explicit root view. The nine clickable
 * views are also kept here, including five that have no field on the screen, so unbind can detach
 * each listener after clearing the screen's fields.
 */
package com.alrovan.swplus.learn;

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
import com.alrovan.swplus.widget.ExpandTextView;
import com.alrovan.swplus.widget.MyListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExpertDetail_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and this null also marks the binding as already released.
   */
  private ExpertDetail target;

  /**
   * Kept so unbind can remove this view's listener even after the screen's back field has been
   * cleared.
   */
  private View viewBack;

  private View viewIvHead;

  private View viewTvYuyue;

  private View viewTvZixun;

  /**
   * The five ll_* views from here down are click targets only, with no matching field on
   * ExpertDetail.
   */
  private View viewLlMore1;

  private View viewLlMore2;

  private View viewLlLike;

  private View viewLlGuanzhu;

  private View viewLlFensi;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   * Otherwise the required lookups below throw.
   */
  public ExpertDetail_ViewBinding(ExpertDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view that is not of the stated class, throws
   * IllegalStateException naming the field or method from the description string. Lookups run in
   * the order written, so the first absent view is the one reported.
   */
  public ExpertDetail_ViewBinding(final ExpertDetail target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are split so the same View instance can both fill the back field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Each listener forwards the tapped view to Onclick(View). All nine clicks arrive in that one
    // method, so it has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_card = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    // view1 is bound as a plain View, so no cast or type check is done for it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'Onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    // tv_jieshao must be an ExpandTextView in the layout, not a plain TextView, or the type check
    // fails.
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", ExpandTextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.ll_list1 = Utils.findRequiredViewAsType(source, R.id.ll_list1, "field 'll_list1'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", MyListView.class);
    target.ll_list2 = Utils.findRequiredViewAsType(source, R.id.ll_list2, "field 'll_list2'", LinearLayout.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", MyListView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue' and method 'Onclick'");
    target.tv_yuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tv_yuyue'", TextView.class);
    viewTvYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun' and method 'Onclick'");
    target.tv_zixun = Utils.castView(view, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    viewTvZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.ll_xihuan = Utils.findRequiredViewAsType(source, R.id.ll_xihuan, "field 'll_xihuan'", LinearLayout.class);
    // ll_more1 is found only to attach a listener. The description names just the method because
    // no field receives it.
    view = Utils.findRequiredView(source, R.id.ll_more1, "method 'Onclick'");
    viewLlMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more2, "method 'Onclick'");
    viewLlMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'Onclick'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'Onclick'");
    viewLlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fensi, "method 'Onclick'");
    viewLlFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertDetail target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the screen no longer holds its views, and any later read of
    // them in ExpertDetail gets null.
    target.toolbar = null;
    target.back = null;
    target.title = null;
    target.rl_card = null;
    target.view1 = null;
    target.id_flowlayout = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_jieshao = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.ll_list1 = null;
    target.listview1 = null;
    target.ll_list2 = null;
    target.listview2 = null;
    target.tv_like = null;
    target.tv_guanzhu = null;
    target.iv_cover = null;
    target.ll_live = null;
    target.tv_time = null;
    target.tv_yuyue = null;
    target.tv_zixun = null;
    target.iv_vip = null;
    target.ll_xihuan = null;

    // Listeners are detached through the saved views. Five of these views were never reachable
    // through the screen's fields, and the rest were just nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvYuyue.setOnClickListener(null);
    viewTvYuyue = null;
    viewTvZixun.setOnClickListener(null);
    viewTvZixun = null;
    viewLlMore1.setOnClickListener(null);
    viewLlMore1 = null;
    viewLlMore2.setOnClickListener(null);
    viewLlMore2 = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlGuanzhu.setOnClickListener(null);
    viewLlGuanzhu = null;
    viewLlFensi.setOnClickListener(null);
    viewLlFensi = null;
  }
}
