/*
 * Binds BusiXzAty's enter button to its Onclick method through a debouncing listener, using the
 * window's decor view when no source view is given. unbind removes the listener and drops the
 * references; calling it again throws IllegalStateException.
 */
package com.alrovan.swplus.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class BusiXzAty_ViewBinding implements Unbinder {
  private BusiXzAty target;

  private View tvEnter;

  public BusiXzAty_ViewBinding(BusiXzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusiXzAty_ViewBinding(final BusiXzAty target, View source) {
    this.target = target;

    View view;
    // The view is kept so that unbind can detach its listener.
    tvEnter = view = Utils.findRequiredView(source, R.id.tv_enter, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    BusiXzAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvEnter.setOnClickListener(null);
    tvEnter = null;
  }
}
