/*
 * Binds ZhuanjiaFg's view pager, Lottie view and animation container from the given root with
 * required lookups, so a missing id or a wrong view type fails at construction. unbind nulls the
 * three fields and works only once.
 */
package com.alrovan.swplus.pipei;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alrovan.swplus.R;

public class ZhuanjiaFg_ViewBinding implements Unbinder {
  private ZhuanjiaFg target;

  public ZhuanjiaFg_ViewBinding(ZhuanjiaFg target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.ll_anim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'll_anim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ZhuanjiaFg target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lottieAnimationView = null;
    target.ll_anim = null;
  }
}
