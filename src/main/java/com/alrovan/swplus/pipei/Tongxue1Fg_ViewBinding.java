/*
 * Binds Tongxue1Fg's four display views to its fields and sends clicks on the three row containers
 * to Onclick, which chooses an action by view id. The row views are kept only so unbind can detach
 * their listeners. unbind nulls the display fields, clears the listeners and throws if it runs
 * twice.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Tongxue1Fg_ViewBinding implements Unbinder {
  private Tongxue1Fg target;

  private View viewLlJiahaoyou;

  private View viewLlDetail;

  private View viewLlShare;

  public Tongxue1Fg_ViewBinding(final Tongxue1Fg target, View source) {
    this.target = target;

    View view;
    // A missing id or a type mismatch throws at bind time with the quoted field name in the
    // message.
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_haoyou = Utils.findRequiredViewAsType(source, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    target.iv_liao = Utils.findRequiredViewAsType(source, R.id.iv_liao, "field 'iv_liao'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // Tongxue1Fg has no fields for these containers, so only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_jiahaoyou, "method 'Onclick'");
    viewLlJiahaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'Onclick'");
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'Onclick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Tongxue1Fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name1 = null;
    target.tv_haoyou = null;
    target.iv_liao = null;
    target.bg = null;

    // Clearing each listener drops the reference it holds to the fragment.
    viewLlJiahaoyou.setOnClickListener(null);
    viewLlJiahaoyou = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
