/*
 * Connects CourseBuy to its layout by looking up tv_xieyi by id and sending back-button clicks to
 * Onclick through a debouncing listener; unbind clears the field and listener and may run only
 * once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CourseBuy_ViewBinding implements Unbinder {
  private CourseBuy target;

  private View backView;

  public CourseBuy_ViewBinding(CourseBuy target) {
    // Uses the window decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseBuy_ViewBinding(final CourseBuy target, View source) {
    this.target = target;

    View view;
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseBuy target = this.target;
    // Throws on a second call since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_xieyi = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
