/*
 * Connects OsaSignFg's three view fields to views under a given root. unbind clears them and
 * forgets the target, and it throws if called a second time.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class OsaSignFg_ViewBinding implements Unbinder {
  private OsaSignFg target;

  /**
   * source is the root view passed to ButterKnife.bind in OsaSignFg.onCreateView.
   */
  public OsaSignFg_ViewBinding(OsaSignFg target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    OsaSignFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.et_content = null;
    target.iv_sign = null;
  }
}
