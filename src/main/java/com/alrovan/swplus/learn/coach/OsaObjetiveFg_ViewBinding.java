/*
 * Binds three views of an OsaObjetiveFg's layout into its fields by id, each lookup throwing if
 * the view is missing or of the wrong type; unbind nulls those fields and may run only once.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class OsaObjetiveFg_ViewBinding implements Unbinder {
  private OsaObjetiveFg target;

  public OsaObjetiveFg_ViewBinding(OsaObjetiveFg target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    OsaObjetiveFg target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.et_content = null;
    target.iv_sign = null;
  }
}
