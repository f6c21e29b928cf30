/*
 * Binds LiveWatingAty's Lottie view field and routes debounced taps on the back view to its
 * Onclick method; unbind, allowed once, clears that field and listener. The one-argument
 * constructor searches the window's decor view, so the layout must be set first.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alrovan.swplus.R;

public class LiveWatingAty_ViewBinding implements Unbinder {
  private LiveWatingAty target;

  private View backView;

  public LiveWatingAty_ViewBinding(LiveWatingAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveWatingAty_ViewBinding(final LiveWatingAty target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveWatingAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
