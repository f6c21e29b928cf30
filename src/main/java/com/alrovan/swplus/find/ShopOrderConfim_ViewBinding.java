/*
 * Connects ShopOrderConfim's annotated fields and its Onclick handler to views found under a given
 * root view, and releases them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The four clickable views are kept in fields so unbind can
 * remove their listeners; unbind nulls every bound field and can run only once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ShopOrderConfim_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ShopOrderConfim target;

  private View tvPayView;
  private View backView;
  private View rightTextView;
  private View tvQuerenView;

  public ShopOrderConfim_ViewBinding(ShopOrderConfim target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is set, since each lookup needs the view to exist under source.
   */
  public ShopOrderConfim_ViewBinding(final ShopOrderConfim target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is absent under source or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_maijia = Utils.findRequiredViewAsType(source, R.id.tv_maijia, "field 'tv_maijia'", TextView.class);
    target.tv_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    target.tv_jiancheng = Utils.findRequiredViewAsType(source, R.id.tv_jiancheng, "field 'tv_jiancheng'", TextView.class);
    target.tv_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_fangshi, "field 'tv_fangshi'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.tv_huidou1 = Utils.findRequiredViewAsType(source, R.id.tv_huidou1, "field 'tv_huidou1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_shuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tv_shuliang'", TextView.class);
    target.tv_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    // tv_pay is both a field and a click target, so it is found once, cast for the field, and kept
    // raw in tvPayView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'Onclick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap triggers Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_kuaidi = Utils.findRequiredViewAsType(source, R.id.ll_kuaidi, "field 'll_kuaidi'", LinearLayout.class);
    target.ll_yh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'll_yh'", LinearLayout.class);
    // back, right_text and tv_queren have click bindings only, with no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queren, "method 'Onclick'");
    tvQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopOrderConfim target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_order = null;
    target.tv_maijia = null;
    target.tv_fenlei = null;
    target.tv_jiancheng = null;
    target.tv_fangshi = null;
    target.tv_money1 = null;
    target.tv_huidou1 = null;
    target.recyclerView = null;
    target.tv_shuliang = null;
    target.tv_kuaidi = null;
    target.ll_alipay = null;
    target.tv_alipay = null;
    target.tv_pay = null;
    target.ll_kuaidi = null;
    target.ll_yh = null;

    // Listeners are cleared so the views no longer hold a reference to the activity through
    // target.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    tvQuerenView.setOnClickListener(null);
    tvQuerenView = null;
  }
}
