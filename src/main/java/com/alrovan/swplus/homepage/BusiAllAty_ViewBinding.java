/*
 * Looks up the title, list and refresh layout of a BusiAllAty inside a root view and stores them
 * in its fields. It also attaches a debounced click listener that forwards clicks on the back view
 * to Onclick(View). unbind nulls those fields and removes the listener, and it throws if called a
 * second time.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class BusiAllAty_ViewBinding implements Unbinder {
  private BusiAllAty target;

  private View viewBack;

  public BusiAllAty_ViewBinding(BusiAllAty target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusiAllAty_ViewBinding(final BusiAllAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The lowercase id refreshlayout must exist in the layout, or construction throws.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Onclick finishes the activity only when the clicked view's id is back.
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusiAllAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
