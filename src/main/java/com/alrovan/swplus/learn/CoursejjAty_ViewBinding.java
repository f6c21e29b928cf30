/*
 * ButterKnife binding for CoursejjAty. It finds the four annotated views by id, assigns them to
 * the activity's fields, and routes debounced back-button clicks to Onclick. unbind clears those
 * fields and the listener, and may run only once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CoursejjAty_ViewBinding implements Unbinder {
  private CoursejjAty target;

  private View viewBack;

  public CoursejjAty_ViewBinding(CoursejjAty target) {
    // Looks views up from the window's decor view, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public CoursejjAty_ViewBinding(final CoursejjAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted string
    // names the field in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view_tag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'recycler_view_tag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // The back view is kept so unbind can detach its listener.
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive again before the previous one has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursejjAty target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.refreshlayout = null;
    target.title = null;
    target.recycler_view_tag = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
