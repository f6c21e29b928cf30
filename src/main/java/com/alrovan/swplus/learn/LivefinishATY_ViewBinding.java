/*
 * Binds LivefinishATY's head image, name and time views and routes debounced taps on tv_fanhui to
 * its Onclick; unbind clears those three fields and that listener. The one-argument constructor
 * searches the window's decor view, so the layout must be set before binding. Each required lookup
 * throws if its id is missing.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class LivefinishATY_ViewBinding implements Unbinder {
  private LivefinishATY target;

  private View fanhuiView;

  public LivefinishATY_ViewBinding(LivefinishATY target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivefinishATY_ViewBinding(final LivefinishATY target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_fanhui has no activity field; it is kept in fanhuiView only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_fanhui, "method 'Onclick'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    LivefinishATY target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;

    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
