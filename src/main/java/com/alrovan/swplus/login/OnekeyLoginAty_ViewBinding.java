/*
 * Binds the one text view of a one-key login screen into the activity's tv field and clears it on
 * unbind. A second unbind throws, because the first one nulls the stored target.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OnekeyLoginAty_ViewBinding implements Unbinder {
  private OnekeyLoginAty target;

  /**
   * The view is looked up from the window's decor view, so the activity's content view must
   * already be set.
   */
  public OnekeyLoginAty_ViewBinding(OnekeyLoginAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnekeyLoginAty_ViewBinding(OnekeyLoginAty target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OnekeyLoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
