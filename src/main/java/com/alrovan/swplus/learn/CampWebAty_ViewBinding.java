/*
 * Binds CampWebAty's WebView and title text, and routes the back view's clicks to the activity's
 * Onclick. unbind clears the two fields and the listener and may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CampWebAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private CampWebAty target;

  /**
   * Kept because back has no activity field and unbind must still remove its listener.
   */
  private View backView;

  public CampWebAty_ViewBinding(CampWebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups fail with the quoted description if an id is missing under source or its view is
   * not of the requested type.
   */
  public CampWebAty_ViewBinding(final CampWebAty target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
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
    CampWebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.title = null;

    // Removing the listener frees the activity captured by the anonymous click handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
