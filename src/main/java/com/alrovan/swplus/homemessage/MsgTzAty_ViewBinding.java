/*
 * Connects MsgTzAty's annotated fields to the views found by id and routes clicks on the back view
 * to Onclick through a debouncing listener. The one-argument constructor searches the activity's
 * decor view; unbind clears the fields and the listener and works once, a second call throwing
 * IllegalStateException.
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

public class MsgTzAty_ViewBinding implements Unbinder {
  private MsgTzAty target;

  private View backView;

  public MsgTzAty_ViewBinding(MsgTzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgTzAty_ViewBinding(final MsgTzAty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Kept in backView so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgTzAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
