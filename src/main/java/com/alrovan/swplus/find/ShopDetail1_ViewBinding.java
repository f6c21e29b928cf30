/*
 * ButterKnife binding for ShopDetail1: finds the refresh layout, list, title bar and bottom bar,
 * and wires ll_zan, tv_buy, back and share to Onclick. ll_zan and tv_buy serve as both field and
 * click target, so one lookup is cast for the field and reused for the listener. unbind reverses
 * all of it once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects ShopDetail1's fields and click handlers to views in its layout;
 * unbind() undoes this once.
 */
public class ShopDetail1_ViewBinding implements Unbinder {
  private ShopDetail1 target;

  private View viewBack;

  private View viewShare;

  private View viewLlZan;

  private View viewTvBuy;

  public ShopDetail1_ViewBinding(ShopDetail1 target) {
    // Uses the decor view as root, so call it after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetail1_ViewBinding(final ShopDetail1 target, View source) {
    this.target = target;

    View view;
    // The layout id is refreshlayout in lower case while the field is refreshLayout; the id must
    // exist under that exact spelling.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'Onclick'");
    // castView checks the view already found against LinearLayout and fails if the layout uses
    // another class.
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    viewLlZan = view;
    // Debounced: a second tap arriving before the first is handled is ignored, so a double tap on
    // ll_zan gives one Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'Onclick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetail1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call throw.
    this.target = null;

    target.refreshLayout = null;
    target.recycler_view = null;
    target.rl_title = null;
    target.ll_bottom = null;
    target.ll_zan = null;
    target.tv_buy = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
