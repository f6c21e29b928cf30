/*
 * Binds HuiDouList's title, refresh layout, list and empty view from the window's decor view and
 * routes taps on back to the activity's Onclick through a debouncing listener. The back view is
 * kept only so unbind can remove its listener. unbind works once and throws IllegalStateException
 * on a second call.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HuiDouList_ViewBinding implements Unbinder {
  private HuiDouList target;

  private View backClickView;

  public HuiDouList_ViewBinding(HuiDouList target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiDouList_ViewBinding(final HuiDouList target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    // back is not stored on the activity; it is looked up here only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuiDouList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;
    target.empty_layout = null;

    // Removing the listener drops the view's reference to the activity through the captured
    // target.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
