/*
 * Binds LookLiveTypeAty's title bar, RecyclerView and refresh layout fields from the activity's
 * window and sends clicks on back and right_text to its Onclick through debouncing listeners.
 * Views inside the list header are not bound here. unbind nulls the three fields, detaches both
 * listeners and throws if called a second time.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class LookLiveTypeAty_ViewBinding implements Unbinder {
  private LookLiveTypeAty target;

  /**
   * Held so unbind can clear the listeners, since the activity has no fields for these two views.
   */
  private View viewBack;

  private View viewRightText;

  public LookLiveTypeAty_ViewBinding(LookLiveTypeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookLiveTypeAty_ViewBinding(final LookLiveTypeAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing under the window's decor view, so the
    // content view must already be set when this runs.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LookLiveTypeAty target = this.target;
    // A repeated unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.recycler_view = null;
    target.refreshlayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
