/*
 * Connects Paiming1Activity to its layout by finding four required views in the source view and
 * storing them in the activity's fields. It also sends clicks on the back view through a
 * debouncing listener to Onclick. unbind reverses this by nulling the fields and removing the
 * click listener.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Paiming1Activity_ViewBinding implements Unbinder {
  private Paiming1Activity target;

  private View backView;

  public Paiming1Activity_ViewBinding(Paiming1Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Paiming1Activity_ViewBinding(final Paiming1Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recleview_list = Utils.findRequiredViewAsType(source, R.id.recleview_list, "field 'recleview_list'", RecyclerView.class);
    target.tome = Utils.findRequiredViewAsType(source, R.id.tome, "field 'tome'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls Onclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    Paiming1Activity target = this.target;
    // Clearing target first makes a second unbind call fail with IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recleview_list = null;
    target.tome = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
