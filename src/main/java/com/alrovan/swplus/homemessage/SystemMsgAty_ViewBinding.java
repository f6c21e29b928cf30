/*
 * Binds the refresh layout, list and title of a SystemMsgAty from a root view into its fields and
 * routes clicks on the back view to its no-argument Onclick(). unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class SystemMsgAty_ViewBinding implements Unbinder {
  private SystemMsgAty target;

  private View viewBack;

  public SystemMsgAty_ViewBinding(SystemMsgAty target) {
    // The decor view is only a usable root once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMsgAty_ViewBinding(final SystemMsgAty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The layout id recycler_view is stored in the recyclerView field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because Onclick takes no argument here.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    SystemMsgAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.title = null;

    // viewBack is kept only so this listener can be removed.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
