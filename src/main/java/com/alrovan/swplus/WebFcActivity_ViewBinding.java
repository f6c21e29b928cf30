/*
 * Wires WebFcActivity to its layout: four views go into the activity's fields, and the back and
 * right_text views pass their clicks to its Onclick method. The two clickable views are kept here
 * so that unbind can detach their listeners after it nulls the fields. A missing id or a wrong
 * view type makes the constructor fail, and unbind throws if the bindings were already cleared.
 */
package com.alrovan.swplus;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebFcActivity_ViewBinding implements Unbinder {
  private WebFcActivity target;

  private View backView;

  private View rightTextView;

  public WebFcActivity_ViewBinding(WebFcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebFcActivity_ViewBinding(final WebFcActivity target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The click views are looked up without a type check and get a debouncing listener, so fast
    // repeat taps are dropped before they reach Onclick.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebFcActivity target = this.target;
    // A null target means unbind already ran, and failing here stops a second pass from touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.webview = null;
    target.myProgressBar = null;
    target.title = null;

    // Removing the listeners stops later taps from calling into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
