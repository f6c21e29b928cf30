/*
 * Connects GonggaoDetail's annotated fields and click handler to views found under a root view.
 * The constructor looks up the title, tv_title and tv_content TextViews and the back view, and
 * throws if any required one is missing. It routes back clicks through a debouncing listener to
 * Onclick. unbind undoes all of this and works once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class GonggaoDetail_ViewBinding implements Unbinder {
  private GonggaoDetail target;

  private View viewBack;

  public GonggaoDetail_ViewBinding(GonggaoDetail target) {
    // This form binds against the activity's decor view, so setContentView must already have run,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GonggaoDetail_ViewBinding(final GonggaoDetail target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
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
    GonggaoDetail target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_title = null;
    target.tv_content = null;

    // Removing the listener releases the anonymous listener's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
