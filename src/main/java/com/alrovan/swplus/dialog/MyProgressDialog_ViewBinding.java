/*
 * Implements the ButterKnife Unbinder for MyProgressDialog. It looks up tv_title and npb by id
 * under a root view and assigns them to the dialog's fields. unbind clears them once.
 */
package com.alrovan.swplus.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.NumberProgressBar;

public class MyProgressDialog_ViewBinding implements Unbinder {
  private MyProgressDialog target;

  public MyProgressDialog_ViewBinding(MyProgressDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyProgressDialog_ViewBinding(MyProgressDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.npb = Utils.findRequiredViewAsType(source, R.id.npb, "field 'npb'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    MyProgressDialog target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.npb = null;
  }
}
