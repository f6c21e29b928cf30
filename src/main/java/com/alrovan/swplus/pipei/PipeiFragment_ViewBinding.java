/*
 * Finds the view with id magic_indicator10 under the inflated root and stores it on PipeiFragment.
 * unbind nulls that field and throws if it is called a second time.
 */
package com.alrovan.swplus.pipei;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PipeiFragment_ViewBinding implements Unbinder {
  private PipeiFragment target;

  public PipeiFragment_ViewBinding(PipeiFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator10, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    PipeiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
  }
}
