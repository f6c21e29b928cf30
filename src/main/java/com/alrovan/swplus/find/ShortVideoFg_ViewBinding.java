/*
 * Connects ShortVideoFg's loading indicator and vertical pager to the views with the matching ids
 * in the inflated layout. The constructor throws if an id is missing or has the wrong type, and
 * unbind clears both fields.
 */
package com.alrovan.swplus.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DYLoadingView;
import com.alrovan.swplus.widget.VerticalViewPager;

public class ShortVideoFg_ViewBinding implements Unbinder {
  private ShortVideoFg target;

  public ShortVideoFg_ViewBinding(ShortVideoFg target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    ShortVideoFg target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.mViewPager = null;
  }
}
