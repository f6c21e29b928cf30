/*
 * Stores the fragment's layout views, found under the root view passed in, into its fields; unbind
 * nulls them again. No click handlers are attached, and every lookup is required, so a missing id
 * or wrong view class throws.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class OsaTargetFg_ViewBinding implements Unbinder {
  private OsaTargetFg target;

  public OsaTargetFg_ViewBinding(OsaTargetFg target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.et_3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", EditText.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
  }

  /**
   * Clears the target first so a second unbind throws instead of running twice.
   */
  @Override
  public void unbind() {
    OsaTargetFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.et_1 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.iv_sign = null;
  }
}
