/*
 * Binds ModifyInfoAty's et and title fields and routes clicks on back and right_text to its
 * Onclick, which tells them apart by view id. unbind clears the fields and detaches both
 * listeners.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ModifyInfoAty_ViewBinding implements Unbinder {
  private ModifyInfoAty target;

  private View backView;

  private View rightTextView;

  public ModifyInfoAty_ViewBinding(ModifyInfoAty target) {
    // Searches under the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyInfoAty_ViewBinding(final ModifyInfoAty target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, naming the field or method in the message.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyInfoAty target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // cleared backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
