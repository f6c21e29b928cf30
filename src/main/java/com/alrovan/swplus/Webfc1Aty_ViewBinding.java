/*
 * Assigns Webfc1Aty's webview, myProgressBar and title fields from the layout, and makes taps on
 * right_text and back call its Onclick, which tells them apart by view id. A missing id or a wrong
 * view type makes the constructor fail. unbind nulls the fields, detaches both listeners, and may
 * run only once.
 */
package com.alrovan.swplus;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Webfc1Aty_ViewBinding implements Unbinder {
  private Webfc1Aty target;

  private View rightTextView;

  private View backView;

  /**
   * Without an explicit root, views are searched from the activity's decor view, so its content
   * view must already be set.
   */
  public Webfc1Aty_ViewBinding(Webfc1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Webfc1Aty_ViewBinding(final Webfc1Aty target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Both click views share one Onclick, and each gets its own debouncing listener that drops
    // fast repeat taps.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Webfc1Aty target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.myProgressBar = null;
    target.title = null;

    // Removing the listeners stops later taps from reaching the activity after its fields are
    // cleared.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
