/*
 * ButterKnife binding for HuidouRechargeAty: it finds the title, balance text, product grid and
 * recharge-record text under the root view and assigns them to the activity's fields. Five views
 * (record text, back, buy button and the two policy links) get debouncing click listeners that
 * forward the clicked view to the activity's Onclick. Each of them is kept in a field so that
 * unbind can remove its listener. unbind nulls the four bound fields and the five stored views,
 * and throws if it is called after the bindings are already cleared.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuidouRechargeAty_ViewBinding implements Unbinder {
  private HuidouRechargeAty target;

  private View viewRightText;

  private View viewBack;

  private View viewBtnLiji;

  private View viewTvXieyi;

  private View viewTvHuoqu;

  public HuidouRechargeAty_ViewBinding(HuidouRechargeAty target) {
    // Uses the window's decor view, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HuidouRechargeAty_ViewBinding(final HuidouRechargeAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is both a field and a click target, so a single lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // Onclick tells the five click targets apart by view id, so every listener forwards to the
    // same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_huidou = Utils.findRequiredViewAsType(source, R.id.tv_huidou, "field 'tv_huidou'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The buy button; its click in Onclick shows the loading dialog and starts the order.
    view = Utils.findRequiredView(source, R.id.btn_liji, "method 'Onclick'");
    viewBtnLiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'Onclick'");
    viewTvXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huoqu, "method 'Onclick'");
    viewTvHuoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuidouRechargeAty target = this.target;
    // Throws on a second call, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.tv_huidou = null;
    target.recyclerView = null;

    // Removing each listener drops its reference to the activity, held through the final target
    // parameter.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnLiji.setOnClickListener(null);
    viewBtnLiji = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
    viewTvHuoqu.setOnClickListener(null);
    viewTvHuoqu = null;
  }
}
