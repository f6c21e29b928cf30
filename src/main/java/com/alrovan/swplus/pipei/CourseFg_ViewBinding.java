/*
 * Binds CourseFg's pager, animation view and overlay by id. Each lookup throws if the view is
 * missing or has a different type. unbind clears those fields and throws IllegalStateException if
 * it is called a second time.
 */
package com.alrovan.swplus.pipei;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alrovan.swplus.R;

public class CourseFg_ViewBinding implements Unbinder {
  private CourseFg target;

  public CourseFg_ViewBinding(CourseFg target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ll_anim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'll_anim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lottieAnimationView = null;
    target.ll_anim = null;
  }
}
