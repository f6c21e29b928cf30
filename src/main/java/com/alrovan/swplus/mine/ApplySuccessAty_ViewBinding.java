/*
 * Binds ApplySuccessAty's title and iv_img fields and routes its back and iv_queding buttons to
 * Onclick, then releases them in unbind. Both listeners are debouncing and call the same
 * parameterless handler, so the clicked view is not passed on. Required-view lookups throw if
 * either id is absent from the layout.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ApplySuccessAty_ViewBinding implements Unbinder {
  private ApplySuccessAty target;

  private View backView;
  /**
   * Kept, like backView, so that unbind can detach the listener.
   */
  private View queDingView;

  public ApplySuccessAty_ViewBinding(ApplySuccessAty target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplySuccessAty_ViewBinding(final ApplySuccessAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_queding, "method 'Onclick'");
    queDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplySuccessAty target = this.target;
    // target was already set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_img = null;

    // Detaching the listeners and nulling the fields leaves no reference from these views back to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    queDingView.setOnClickListener(null);
    queDingView = null;
  }
}
