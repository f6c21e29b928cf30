/*
 * Binds ModifyGroupName's name input and save text, and routes clicks on save and back to its
 * Onclick through debouncing listeners. Both click views are kept so unbind can detach them.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ModifyGroupName_ViewBinding implements Unbinder {
  private ModifyGroupName target;

  private View viewRightText;

  private View viewBack;

  /**
   * Looks up views under the window's decor view, so the content view must be set beforehand.
   */
  public ModifyGroupName_ViewBinding(ModifyGroupName target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyGroupName_ViewBinding(final ModifyGroupName target, View source) {
    this.target = target;

    View view;
    // right_text is both a field and a click target, so it is found once as a plain View and cast
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyGroupName target = this.target;
    // Throws on a second unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.et_name = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
