/*
 * Binds four text views of an AuthResult3Aty to views in its layout and sends clicks on the back
 * view to the activity's Onclick. unbind then undoes both. The binding keeps the activity and the
 * back view until unbind clears them, so unbind only works after the constructor has run.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthResult3Aty_ViewBinding implements Unbinder {
  private AuthResult3Aty target;

  private View viewBack;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public AuthResult3Aty_ViewBinding(AuthResult3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthResult3Aty_ViewBinding(final AuthResult3Aty target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The back view has no field on the activity, so it is kept here in viewBack only so that
    // unbind can detach its listener.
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
    AuthResult3Aty target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_type = null;
    target.tv_num = null;
    target.tv_tip = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds the
    // anonymous listener that refers to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
