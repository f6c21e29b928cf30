/*
 * Binds Dongtai1Fragment's pager and tab-strip fields to views inside the given source view,
 * failing if either is missing or of the wrong type. No listeners are attached, so unbind only
 * nulls the two fields, and it throws if called a second time.
 */
package com.alrovan.swplus.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Dongtai1Fragment_ViewBinding implements Unbinder {
  private Dongtai1Fragment target;

  /**
   * Only a source-view constructor exists here; the fragment passes its inflated root view.
   */
  public Dongtai1Fragment_ViewBinding(Dongtai1Fragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator10, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    Dongtai1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
