/*
 * Connects DianPIngVipActivity's annotated fields to its layout views and sends taps on both back
 * and send to its Onclick method through debounced listeners. A missing or wrongly typed view
 * makes the constructor fail. unbind clears the fields and both listeners, and may succeed only
 * once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class DianPIngVipActivity_ViewBinding implements Unbinder {
  private DianPIngVipActivity target;

  private View viewBack;

  private View viewSend;

  public DianPIngVipActivity_ViewBinding(DianPIngVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianPIngVipActivity_ViewBinding(final DianPIngVipActivity target, View source) {
    this.target = target;

    View view;
    // back and send are each found as plain views, cast for their fields, and kept in viewBack and
    // viewSend so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'Onclick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.recleview_list = Utils.findRequiredViewAsType(source, R.id.recleview_list, "field 'recleview_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DianPIngVipActivity target = this.target;
    // A second unbind throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.send = null;
    target.recleview_list = null;

    // Detaching the listeners releases their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
