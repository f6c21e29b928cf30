/*
 * Binds LivehfList's refresh layout, title, grid and empty-state views by ID from a root view. It
 * forwards clicks on the back view to the target's no-argument Onclick(). unbind nulls those four
 * fields, removes the back listener and throws if it is called a second time.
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

public class LivehfList_ViewBinding implements Unbinder {
  private LivehfList target;

  private View viewBack;

  public LivehfList_ViewBinding(LivehfList target) {
    // The single-argument form searches the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public LivehfList_ViewBinding(final LivehfList target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    // back is click-only with no field on the target, so its reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    LivehfList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.recyclerView = null;
    target.empty_layout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
