/*
 * Connects FaBuActivity's back button, title, list and refresh layout to its layout. Taps on back
 * go to the activity's Onclick. Calling unbind nulls the four fields and detaches the back
 * listener. A second call to unbind throws an exception.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class FaBuActivity_ViewBinding implements Unbinder {
  private FaBuActivity target;

  private View viewBack;

  public FaBuActivity_ViewBinding(FaBuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaBuActivity_ViewBinding(final FaBuActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so one lookup serves both and castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // These three are fields only; scrolling and refresh are handled by listeners that the
    // activity sets itself.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recleview_list = Utils.findRequiredViewAsType(source, R.id.recleview_list, "field 'recleview_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FaBuActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recleview_list = null;
    target.refreshLayout = null;

    // Only back has a listener from this class; the refresh listeners belong to the activity and
    // are left in place.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
