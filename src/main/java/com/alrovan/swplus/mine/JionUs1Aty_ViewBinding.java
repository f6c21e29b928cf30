/*
 * Connects a JionUs1Aty to its views. The constructor finds each bound TextView and LinearLayout
 * by id, and the renew, apply and back views all call the same Onclick, which tells them apart by
 * id. unbind clears the fields and detaches the three listeners, and it throws if called a second
 * time.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JionUs1Aty_ViewBinding implements Unbinder {
  private JionUs1Aty target;

  private View viewKaitong;

  private View viewApply;

  private View viewBack;

  public JionUs1Aty_ViewBinding(JionUs1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public JionUs1Aty_ViewBinding(final JionUs1Aty target, View source) {
    this.target = target;

    View view;
    target.tv_duan = Utils.findRequiredViewAsType(source, R.id.tv_duan, "field 'tv_duan'", TextView.class);
    // tv_kaitong is both a field and a click source, so it is found once as a plain View and then
    // cast. The cast throws if the layout holds another type under that id.
    view = Utils.findRequiredView(source, R.id.tv_kaitong, "field 'tv_kaitong' and method 'Onclick'");
    target.tv_kaitong = Utils.castView(view, R.id.tv_kaitong, "field 'tv_kaitong'", TextView.class);
    viewKaitong = view;
    // DebouncingOnClickListener ignores a second click that lands before the first has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'Onclick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JionUs1Aty target = this.target;
    // target is cleared before the fields, so a repeated unbind stops at this check instead of
    // redoing the work on nulled listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duan = null;
    target.tv_kaitong = null;
    target.tv_vip = null;
    target.tv_apply = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tv_money = null;

    viewKaitong.setOnClickListener(null);
    viewKaitong = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
