/*
 * Connects WenjuanActivity's WebView, progress bar and title fields to views found under a source
 * view, and sends back-view taps to Onclick through a debouncing listener. The one-argument
 * constructor searches the window decor view, so setContentView must have run before binding.
 * unbind nulls those fields and the back listener, and a second call throws.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WenjuanActivity_ViewBinding implements Unbinder {
  private WenjuanActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131296401;

  public WenjuanActivity_ViewBinding(WenjuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WenjuanActivity_ViewBinding(final WenjuanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WenjuanActivity target = this.target;
    // Binding state can be cleared only once; after that, target is null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.myProgressBar = null;
    target.title = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
