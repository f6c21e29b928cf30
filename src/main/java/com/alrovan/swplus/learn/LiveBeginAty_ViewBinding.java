/*
 * Binds LiveBeginAty's title field and routes clicks on the back and begin views to its Onclick
 * method. Both clickable views are kept so unbind can detach their listeners.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LiveBeginAty_ViewBinding implements Unbinder {
  private LiveBeginAty target;

  private View viewBack;

  private View viewIvBegin;

  public LiveBeginAty_ViewBinding(LiveBeginAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so binding throws if the layout lacks title, back or iv_begin.
   */
  public LiveBeginAty_ViewBinding(final LiveBeginAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_begin, "method 'Onclick'");
    viewIvBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBeginAty target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvBegin.setOnClickListener(null);
    viewIvBegin = null;
  }
}
