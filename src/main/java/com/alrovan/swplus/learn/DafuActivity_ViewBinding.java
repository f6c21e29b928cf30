/*
 * Connects DafuActivity to its layout. The constructor finds the refresh layout, list and title by
 * id and stores them in the activity. It routes clicks on back and on the search bar to the single
 * Onclick method through debouncing listeners. unbind, allowed once, nulls those fields and
 * detaches both listeners so the views no longer reference the activity.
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

public class DafuActivity_ViewBinding implements Unbinder {
  private DafuActivity target;

  private View viewBack;

  private View viewLlSearch;

  public DafuActivity_ViewBinding(DafuActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DafuActivity_ViewBinding(final DafuActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The view variable is reused; each bound view is also kept in its own field so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DafuActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
