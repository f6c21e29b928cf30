/*
 * Connects Course2Detail to its layout. The constructor finds the title, WebView and progress bar
 * by id, stores them in the Activity's fields, and routes clicks on back and share to Onclick
 * through debouncing listeners. unbind undoes this once, clearing the fields and listeners.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Course2Detail_ViewBinding implements Unbinder {
  private Course2Detail target;

  private View backView;

  private View shareView;

  public Course2Detail_ViewBinding(Course2Detail target) {
    // Binds against the Activity's window decor view, so setContentView must have run before this
    // is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public Course2Detail_ViewBinding(final Course2Detail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Course2Detail target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;
    target.myProgressBar = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
