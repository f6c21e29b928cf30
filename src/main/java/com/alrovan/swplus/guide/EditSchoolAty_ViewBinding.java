/*
 * Connects EditSchoolAty's title and name field to its layout, and routes both back and save
 * clicks into the single Onclick, which tells them apart by view id. unbind reverses all of this
 * and may run only once.
 */
package com.alrovan.swplus.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditSchoolAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private EditSchoolAty target;

  private View viewBack;

  /**
   * Kept only so that unbind can detach the save listener.
   */
  private View viewTvBc;

  public EditSchoolAty_ViewBinding(EditSchoolAty target) {
    // The ids are searched for in the whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolAty_ViewBinding(final EditSchoolAty target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong class, with the quoted field name in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Both clicks go to the same method, so Onclick must switch on the id.
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick'");
    viewTvBc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditSchoolAty target = this.target;
    // A local copy lets the fields be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_name = null;

    // The listeners are removed before the view references are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
  }
}
