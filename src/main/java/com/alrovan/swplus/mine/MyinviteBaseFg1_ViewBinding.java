/*
 * Connects MyinviteBaseFg1's view fields and its click handler to a given root view. The
 * constructor looks up three required views, assigns them to the fragment's fields, and attaches
 * debouncing click listeners on two buttons that forward to Onclick. unbind nulls those fields and
 * detaches the listeners.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MyinviteBaseFg1_ViewBinding implements Unbinder {
  private MyinviteBaseFg1 target;

  private View tvYaoqingView;
  private View btnShaiView;

  public MyinviteBaseFg1_ViewBinding(final MyinviteBaseFg1 target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'Onclick'");
    tvYaoqingView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shai, "method 'Onclick'");
    btnShaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyinviteBaseFg1 target = this.target;
    // A second unbind throws, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.recyclerView = null;
    target.ll_empty = null;

    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    btnShaiView.setOnClickListener(null);
    btnShaiView = null;
  }
}
