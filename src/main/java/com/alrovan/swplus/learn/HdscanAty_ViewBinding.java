/*
 * Binds HdscanAty's title text and routes clicks on back to Onclick, undoing both on unbind, which
 * throws if it is repeated.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdscanAty_ViewBinding implements Unbinder {
  private HdscanAty target;

  private View backView;

  public HdscanAty_ViewBinding(HdscanAty target) {
    // When only the activity is given, the decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public HdscanAty_ViewBinding(final HdscanAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so Onclick can check that it came from back.
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HdscanAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
