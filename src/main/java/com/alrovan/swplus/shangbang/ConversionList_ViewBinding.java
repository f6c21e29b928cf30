/*
 * ButterKnife binder for ConversionList. The constructor looks up the title and back views,
 * assigns title to the activity, and sends back clicks to Onclick through a debouncing listener.
 * unbind reverses this and may run only once per binder.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ConversionList_ViewBinding implements Unbinder {
  private ConversionList target;

  private View viewBack;

  public ConversionList_ViewBinding(ConversionList target) {
    // With no source view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConversionList_ViewBinding(final ConversionList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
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
    ConversionList target = this.target;
    // A second unbind fails here, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
