/*
 * The constructor finds the three views TongxueFg needs in the inflated layout and assigns them to
 * its fields. It throws an exception naming the field if a view is missing or of another type.
 * unbind sets those fields back to null.
 */
package com.alrovan.swplus.pipei;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alrovan.swplus.R;

public class TongxueFg_ViewBinding implements Unbinder {
  private TongxueFg target;

  public TongxueFg_ViewBinding(TongxueFg target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ll_anim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'll_anim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TongxueFg target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lottieAnimationView = null;
    target.ll_anim = null;
  }
}
