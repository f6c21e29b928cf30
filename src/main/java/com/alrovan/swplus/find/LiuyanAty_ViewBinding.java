/*
 * Connects a LiuyanAty screen to its layout. The constructor looks up the title, right-side text,
 * input box and counter views by id and stores them in the activity's fields. It also wires the
 * right-side text and back views so a debounced click calls the activity's Onclick. The
 * one-argument form searches the window's decor view. unbind clears those fields and listeners,
 * and a second call throws IllegalStateException.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class LiuyanAty_ViewBinding implements Unbinder {
  private LiuyanAty target;

  private View viewRightText;

  private View viewBack;

  public LiuyanAty_ViewBinding(LiuyanAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiuyanAty_ViewBinding(final LiuyanAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_liuyan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'et_liuyan'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // The back view is looked up only for its click handler and has no field in the activity, so
    // unbind uses this reference to detach it.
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
    LiuyanAty target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any field is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.et_liuyan = null;
    target.tv_num = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
