/*
 * Binds XueyuanActivity's views by looking them up in a source view, assigning them to the
 * activity's fields, and sending clicks on six views to Onclick through DebouncingOnClickListener.
 * unbind reverses all of it.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class XueyuanActivity_ViewBinding implements Unbinder {
  private XueyuanActivity target;

  private View btnLijiView;

  private View backView;

  private View tvXieyiView;

  private View tvShuomingView;

  private View llAliView;

  private View llHdView;

  /**
   * Binds against the window's decor view, so it must run after setContentView has inflated the
   * layout.
   */
  public XueyuanActivity_ViewBinding(XueyuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XueyuanActivity_ViewBinding(final XueyuanActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // btn_liji is looked up once and used both as the field value and as the click target;
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_liji, "field 'btn_liji' and method 'Onclick'");
    target.btn_liji = Utils.castView(view, R.id.btn_liji, "field 'btn_liji'", Button.class);
    btnLijiView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap does not call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.iv_hd = Utils.findRequiredViewAsType(source, R.id.iv_hd, "field 'iv_hd'", ImageView.class);
    // back, tv_xieyi, tv_shuoming, ll_ali and ll_hd have no activity fields. Their views are kept
    // here only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'Onclick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "method 'Onclick'");
    tvShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'Onclick'");
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hd, "method 'Onclick'");
    llHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    XueyuanActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cb = null;
    target.btn_liji = null;
    target.recyclerView = null;
    target.iv_ali = null;
    target.iv_hd = null;

    // Removing the listeners stops the views from keeping references that call back into the
    // unbound activity.
    btnLijiView.setOnClickListener(null);
    btnLijiView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvShuomingView.setOnClickListener(null);
    tvShuomingView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    llHdView.setOnClickListener(null);
    llHdView = null;
  }
}
