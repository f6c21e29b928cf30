/*
 * Finds FabuActivity's tab, title and publish views inside a root view, stores them in the
 * activity's fields, and routes clicks on the three tabs, the publish text and the back view to
 * Onclick. unbind undoes all of this.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class FabuActivity_ViewBinding implements Unbinder {
  private FabuActivity target;

  private View tv_1View;

  private View tv_2View;

  private View tv_3View;

  private View right_textView;

  private View backView;

  /**
   * With no root given, the activity window's decor view is used for the lookups.
   */
  public FabuActivity_ViewBinding(FabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FabuActivity_ViewBinding(final FabuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method.
    // The cast then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'Onclick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv_1View = view;
    // Each click goes through a debouncing listener, which drops repeated taps that arrive too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'Onclick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'Onclick'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    tv_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The title is only stored as a field; it gets no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    right_textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The back view gets a listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws. Clearing the fields and listeners drops the references between
    // the views and the activity.
    FabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.title = null;
    target.right_text = null;

    tv_1View.setOnClickListener(null);
    tv_1View = null;
    tv_2View.setOnClickListener(null);
    tv_2View = null;
    tv_3View.setOnClickListener(null);
    tv_3View = null;
    right_textView.setOnClickListener(null);
    right_textView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
