/*
 * Binds NewFriendAvtivity's title, refreshLayout and mRecyclerView fields to views found by id,
 * and sends clicks on the back view to its Onclick method. unbind undoes both steps. The lookups
 * are required ones, so a layout without one of these ids fails at bind time, with the quoted
 * field name in the message.
 */
package com.alrovan.swplus.shangbang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class NewFriendAvtivity_ViewBinding implements Unbinder {
  private NewFriendAvtivity target;

  private View viewBack;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public NewFriendAvtivity_ViewBinding(NewFriendAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendAvtivity_ViewBinding(final NewFriendAvtivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewFriendAvtivity target = this.target;
    // unbind may run only once, and a second call throws. Nulling the fields stops the activity
    // from holding onto the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
