/*
 * Connects WangqiActivity to its layout: it fills the title, refresh layout and list view fields
 * and sends clicks on the back control to Onclick. The one-argument constructor searches the
 * window's decor view, so it has to run after setContentView has placed the layout. unbind nulls
 * the fields and removes the back listener, and it may be called only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class WangqiActivity_ViewBinding implements Unbinder {
  private WangqiActivity target;

  private View backView;

  public WangqiActivity_ViewBinding(WangqiActivity target) {
    // Uses the whole window as the search root for the activity's views.
    this(target, target.getWindow().getDecorView());
  }

  public WangqiActivity_ViewBinding(final WangqiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // back is only a click source, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WangqiActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
