/*
 * Connects CourseList1's layout to its fields and click handler. The constructors look up the
 * title, tag row, course list and refresh layout in the given view and attach debounced listeners
 * on back and search that call Onclick. unbind reverses this by nulling the fields and the
 * listeners, and it may run only once.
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
import com.alrovan.swplus.widget.MyListView;

public class CourseList1_ViewBinding implements Unbinder {
  private CourseList1 target;

  /**
   * Kept so unbind can detach the listener attached here.
   */
  private View viewBack;

  private View viewSearch;

  /**
   * Searches the activity's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public CourseList1_ViewBinding(CourseList1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseList1_ViewBinding(final CourseList1 target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseList1 target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.listView = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
