/*
 * Binds ShangchengAty's title field and sends clicks on back to its Onclick through a debouncing
 * listener. unbind clears the field, detaches the listener, and can be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ShangchengAty_ViewBinding implements Unbinder {
  private ShangchengAty target;

  private View viewBack;

  public ShangchengAty_ViewBinding(ShangchengAty target) {
    // Looks up views under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ShangchengAty_ViewBinding(final ShangchengAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    ShangchengAty target = this.target;
    // unbind nulls target, so a repeat call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
