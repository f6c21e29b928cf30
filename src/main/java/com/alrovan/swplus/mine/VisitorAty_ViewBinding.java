/*
 * Connects VisitorAty's title, list and refresh-layout fields to views found under a source view,
 * and routes taps on the back view to Onclick through a debouncing listener. The one-argument
 * constructor uses the activity's window decor view, so the content view must be set before
 * binding. unbind clears those fields and the back listener, and it may run only once.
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

public class VisitorAty_ViewBinding implements Unbinder {
  private VisitorAty target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131296401;

  public VisitorAty_ViewBinding(VisitorAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorAty_ViewBinding(final VisitorAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorAty target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
