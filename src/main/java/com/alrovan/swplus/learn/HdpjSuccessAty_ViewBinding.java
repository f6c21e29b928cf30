/*
 * Binds HdpjSuccessAty's title and list fields to views in its layout and sends back-button
 * clicks, debounced, to its Onclick; unbind clears the fields and the listener.
 */
package com.alrovan.swplus.learn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdpjSuccessAty_ViewBinding implements Unbinder {
  private HdpjSuccessAty target;

  private View viewBack;

  @UiThread
  public HdpjSuccessAty_ViewBinding(HdpjSuccessAty target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdpjSuccessAty_ViewBinding(final HdpjSuccessAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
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
    HdpjSuccessAty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;

    // Removing the listener leaves the back view holding no reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
