/*
 * Connects EditywAty's text field and title to its layout and sends taps on back and tv_bc to its
 * Onclick. Calling unbind clears those fields and detaches both listeners. A second call to unbind
 * throws an exception.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditywAty_ViewBinding implements Unbinder {
  private EditywAty target;

  private View viewBack;

  private View viewTvBc;

  public EditywAty_ViewBinding(EditywAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditywAty_ViewBinding(final EditywAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type, so a bad
    // layout fails when the binding is built.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // tv_bc is bound only as a click target, so the activity keeps no field for it and only this
    // class holds the reference.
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
    EditywAty target = this.target;
    // The captured target lets the clearing below run even though the field is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.title = null;

    // Detaching here keeps the views from holding the anonymous listener, which holds the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBc.setOnClickListener(null);
    viewTvBc = null;
  }
}
