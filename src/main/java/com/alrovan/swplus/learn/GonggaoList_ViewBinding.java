/*
 * Connects GonggaoList's refreshLayout, listView and title fields and its back-click handler to
 * views found under a root view. Each lookup is required and throws if the view is missing. A
 * debouncing listener forwards back clicks to Onclick. unbind clears the fields and the listener
 * and may run only once.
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

public class GonggaoList_ViewBinding implements Unbinder {
  private GonggaoList target;

  private View viewBack;

  public GonggaoList_ViewBinding(GonggaoList target) {
    // The decor view is used as the search root, so the activity's content view must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public GonggaoList_ViewBinding(final GonggaoList target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field listView binds the view whose id is listview; the field name and the layout id
    // differ in case.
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
  }

  @Override
  public void unbind() {
    GonggaoList target = this.target;
    // target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    // Removing the listener ends its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
