/*
 * Connects HuifangList's annotated fields and its back button to the views in its layout, then
 * releases them again in unbind. The constructor looks up each required view by id in the source
 * view and assigns it to the activity. It also routes back-button clicks to Onclick through a
 * debouncing listener. Because the views must already exist, binding has to happen after the
 * layout is set.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HuifangList_ViewBinding implements Unbinder {
  private HuifangList target;

  private View viewBack;

  public HuifangList_ViewBinding(HuifangList target) {
    // Uses the window's decor view as the root to search, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public HuifangList_ViewBinding(final HuifangList target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if a view is absent or of the wrong type, and names
    // the field in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // Kept so that unbind can detach the listener later.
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
    HuifangList target = this.target;
    // Calling unbind a second time fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    // Removing the listener drops the view's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
