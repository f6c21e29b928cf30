/*
 * Binds GuanzhuAty's views to their layout ids and routes clicks on the back view to Onclick
 * through a DebouncingOnClickListener. unbind clears the fields and the click listener so the
 * activity no longer holds the views.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class GuanzhuAty_ViewBinding implements Unbinder {
  private GuanzhuAty target;

  private View viewBack;

  public GuanzhuAty_ViewBinding(GuanzhuAty target) {
    // With no source view given, it binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuanzhuAty_ViewBinding(final GuanzhuAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or of another type, so a layout change
    // shows up at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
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
    GuanzhuAty target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.recyclerView = null;
    target.empty_layout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
