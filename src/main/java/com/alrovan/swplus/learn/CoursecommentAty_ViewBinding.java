/*
 * Binds CoursecommentAty's title, RecyclerView and refresh layout from a root view, and routes
 * clicks on the back and comment views to its Onclick through debouncing listeners that ignore
 * rapid repeat taps.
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

public class CoursecommentAty_ViewBinding implements Unbinder {
  private CoursecommentAty target;

  private View view7f090091;

  private View view7f09096e;

  public CoursecommentAty_ViewBinding(CoursecommentAty target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CoursecommentAty_ViewBinding(final CoursecommentAty target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The clickable views are kept in fields so unbind can remove their listeners.
    view7f090091 = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view7f09096e = Utils.findRequiredView(source, R.id.tv_comment, "method 'Onclick'");
    view7f09096e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursecommentAty target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f09096e.setOnClickListener(null);
    view7f09096e = null;
  }
}
