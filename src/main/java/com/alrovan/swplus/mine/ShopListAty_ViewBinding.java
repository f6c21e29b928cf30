/*
 * Connects ShopListAty's @BindView fields to views under a root view and routes clicks on back,
 * tv_guanli and iv_fabu into its Onclick method. ButterKnife.bind(activity) builds this class,
 * which reads the views from the window's decor view. unbind reverses it by nulling the fields and
 * detaching the click listeners.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ShopListAty_ViewBinding implements Unbinder {
  private ShopListAty target;

  private View tvGuanliView;

  private View ivFabuView;

  private View backView;

  /**
   * Uses the activity's decor view as the root, so the layout must already be set when binding
   * happens.
   */
  public ShopListAty_ViewBinding(ShopListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopListAty_ViewBinding(final ShopListAty target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of the wrong type fails right away with an exception that
    // names the field.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast; the raw
    // reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_guanli, "field 'tv_guanli' and method 'Onclick'");
    target.tv_guanli = Utils.castView(view, R.id.tv_guanli, "field 'tv_guanli'", TextView.class);
    tvGuanliView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start
    // ShopfabuAty or JiaoyiAty twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu' and method 'Onclick'");
    target.iv_fabu = Utils.castView(view, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    ivFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Back has no field in the activity; its view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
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
    ShopListAty target = this.target;
    // A second unbind fails because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.rl_1 = null;
    target.appbar = null;
    target.refreshlayout = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_guanli = null;
    target.iv_fabu = null;
    target.recyclerView = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    tvGuanliView.setOnClickListener(null);
    tvGuanliView = null;
    ivFabuView.setOnClickListener(null);
    ivFabuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
