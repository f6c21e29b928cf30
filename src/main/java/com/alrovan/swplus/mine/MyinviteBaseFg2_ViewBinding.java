/*
 * ButterKnife binding for MyinviteBaseFg2: the constructor looks up three views into the
 * fragment's fields and attaches debounced click listeners that forward both buttons to Onclick.
 * unbind reverses this once, nulling the fields and detaching the listeners.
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

public class MyinviteBaseFg2_ViewBinding implements Unbinder {
  private MyinviteBaseFg2 target;

  private View viewTvYaoqing;

  private View viewBtnShai;

  public MyinviteBaseFg2_ViewBinding(final MyinviteBaseFg2 target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The button views are also kept in fields so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'Onclick'");
    viewTvYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shai, "method 'Onclick'");
    viewBtnShai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyinviteBaseFg2 target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.recyclerView = null;
    target.ll_empty = null;

    viewTvYaoqing.setOnClickListener(null);
    viewTvYaoqing = null;
    viewBtnShai.setOnClickListener(null);
    viewBtnShai = null;
  }
}
