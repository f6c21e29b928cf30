/*
 * Connects DongtaiList's annotated fields and back button to the inflated layout, looking up
 * title, refreshLayout and listview by id. Utils fails if a view is missing or of the wrong type.
 * A debouncing click listener on back passes the clicked view to Onclick(View), which checks its
 * id. The one-argument constructor uses the window's decor view as the root. unbind may run once:
 * it nulls the fields and detaches the listener, and a repeat call throws IllegalStateException.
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

public class DongtaiList_ViewBinding implements Unbinder {
  private DongtaiList target;

  private View backView;

  public DongtaiList_ViewBinding(DongtaiList target) {
    this(target, target.getWindow().getDecorView());
  }

  public DongtaiList_ViewBinding(final DongtaiList target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DongtaiList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
