/*
 * Connects FensiActivity's annotated view fields and its back-button handler to views found under
 * a source view, and removes those connections again in unbind. The one-argument constructor uses
 * the activity window's decor view as that source. Each lookup goes through Utils.findRequiredView
 * or findRequiredViewAsType with a description of the field or method for error reporting. unbind
 * may run only once, because it clears target and checks for that first.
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

public class FensiActivity_ViewBinding implements Unbinder {
  private FensiActivity target;

  private View backView;

  public FensiActivity_ViewBinding(FensiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FensiActivity_ViewBinding(final FensiActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // Kept so unbind can detach the click listener from the back view.
    backView = view;
    // Clicks on the back view are routed to FensiActivity.Onclick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FensiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.recyclerView = null;
    target.empty_layout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
