/*
 * Connects AppFg2 to the view passed in as source. It fills recycler_view and the three tab
 * fields, and it sends taps on each tab to Onclick through debouncing listeners. Each tab view is
 * kept in its own field so that unbind can remove its listener, and unbind also clears all four
 * fields in the fragment. Only the (target, source) constructor exists, so the caller must pass
 * the inflated fragment root.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AppFg2_ViewBinding implements Unbinder {
  private AppFg2 target;

  private View view7f0908fd;

  private View view7f0908fe;

  private View view7f0908ff;

  public AppFg2_ViewBinding(final AppFg2 target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all1, "field 'tv_all1' and method 'Onclick'");
    // castView fails when the view with this id is not a TextView, so the layout must declare each
    // tab as one.
    target.tv_all1 = Utils.castView(view, R.id.tv_all1, "field 'tv_all1'", TextView.class);
    view7f0908fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all2, "field 'tv_all2' and method 'Onclick'");
    target.tv_all2 = Utils.castView(view, R.id.tv_all2, "field 'tv_all2'", TextView.class);
    view7f0908fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all3, "field 'tv_all3' and method 'Onclick'");
    target.tv_all3 = Utils.castView(view, R.id.tv_all3, "field 'tv_all3'", TextView.class);
    view7f0908ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppFg2 target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_all1 = null;
    target.tv_all2 = null;
    target.tv_all3 = null;

    // Removing the listeners drops the click handlers that hold a reference to the fragment.
    view7f0908fd.setOnClickListener(null);
    view7f0908fd = null;
    view7f0908fe.setOnClickListener(null);
    view7f0908fe = null;
    view7f0908ff.setOnClickListener(null);
    view7f0908ff = null;
  }
}
