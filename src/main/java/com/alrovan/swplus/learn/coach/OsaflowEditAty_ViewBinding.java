/*
 * Binds the edit screen's title and button into OsaflowEditAty and sends clicks on the button and
 * the back view to its Onclick method through debounced listeners. The view fields hold the
 * clickable views so unbind can remove their listeners. unbind also clears the activity's fields
 * and throws if the binding was already cleared.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OsaflowEditAty_ViewBinding implements Unbinder {
  private OsaflowEditAty target;

  private View viewBtn;

  private View viewBack;

  /**
   * Uses the window's decor view as root, so the content view must be set before this runs.
   */
  public OsaflowEditAty_ViewBinding(OsaflowEditAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsaflowEditAty_ViewBinding(final OsaflowEditAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Back has no field in the activity; viewBack is the only reference kept to it.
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
    OsaflowEditAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
