/*
 * Binds NotePopup's three TextViews by id from the given source view at construction;
 * Utils.findRequiredViewAsType fails if a view is missing or of another type. unbind clears them
 * and may run only once: because the target reference is dropped on the first call, a second call
 * throws IllegalStateException.
 */
package com.alrovan.swplus.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

/**
 * Looks up NotePopup's copy, share and delete entries in its content view.
 */
public class NotePopup_ViewBinding implements Unbinder {
  private NotePopup target;

  public NotePopup_ViewBinding(final NotePopup target, View source) {
    this.target = target;

    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_fx = Utils.findRequiredViewAsType(source, R.id.tv_fx, "field 'tv_fx'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    NotePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_copy = null;
    target.tv_fx = null;
    target.tv_delete = null;
  }
}
