/*
 * Binds TongzhiList's refresh layout, list view and title, and routes back clicks to its Onclick.
 * The back view is kept so unbind can remove its listener, and unbind then nulls every bound
 * field. A second unbind call throws.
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

public class TongzhiList_ViewBinding implements Unbinder {
  private TongzhiList target;

  private View viewBack;

  public TongzhiList_ViewBinding(TongzhiList target) {
    // Without an explicit source, ids are found from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TongzhiList_ViewBinding(final TongzhiList target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time when an id is missing or has the wrong type, so fields
    // are never left null after binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view is stored in viewBack so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener filters out rapid repeated clicks before they call Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TongzhiList target = this.target;
    // Setting target to null first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    // The anonymous listener holds the target, so it is removed before the back view reference is
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
