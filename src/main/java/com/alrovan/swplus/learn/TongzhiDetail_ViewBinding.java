/*
 * Binds TongzhiDetail's title, content, time and subject text views, and routes back clicks to its
 * Onclick. Unbind removes the back listener and nulls every bound field, and calling it a second
 * time throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class TongzhiDetail_ViewBinding implements Unbinder {
  private TongzhiDetail target;

  private View viewBack;

  public TongzhiDetail_ViewBinding(TongzhiDetail target) {
    // The activity window's decor view is the root for all lookups when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public TongzhiDetail_ViewBinding(final TongzhiDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup also checks the view's class, so a view of the wrong type fails at bind
    // time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only the back view gets a listener, and it is kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener ignores clicks that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TongzhiDetail target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_title = null;

    // The listener captures the target, so it is removed before the view reference is released.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
