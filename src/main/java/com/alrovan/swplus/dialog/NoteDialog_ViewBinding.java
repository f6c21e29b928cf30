/*
 * Implements the ButterKnife Unbinder for NoteDialog. It finds the five required views by id under
 * a root view and assigns them to the dialog's fields, with the field name as the error text if
 * one is missing or of the wrong type. unbind nulls the same five fields and can run only once.
 */
package com.alrovan.swplus.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class NoteDialog_ViewBinding implements Unbinder {
  private NoteDialog target;

  public NoteDialog_ViewBinding(NoteDialog target) {
    // The root is the dialog window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoteDialog_ViewBinding(NoteDialog target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_gk = Utils.findRequiredViewAsType(source, R.id.iv_gk, "field 'iv_gk'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoteDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_send = null;
    target.tv_time = null;
    target.iv_close = null;
    target.iv_gk = null;
  }
}
