/*
 * Connects Guide4Aty to its layout. It looks up the RecyclerView into the activity's recycler_view
 * field and routes taps on tv_add and tv_lianxi to Onclick. It keeps those two views so that
 * unbind can detach their listeners and drop every reference it set.
 */
package com.alrovan.swplus.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Guide4Aty_ViewBinding implements Unbinder {
  private Guide4Aty target;

  private View view7f0908ef;

  private View view7f090a81;

  public Guide4Aty_ViewBinding(Guide4Aty target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public Guide4Aty_ViewBinding(final Guide4Aty target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'Onclick'");
    view7f0908ef = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches Onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'Onclick'");
    view7f090a81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Guide4Aty target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    view7f0908ef.setOnClickListener(null);
    view7f0908ef = null;
    view7f090a81.setOnClickListener(null);
    view7f090a81 = null;
  }
}
