/*
 * Binds PicFg's webview and myProgressBar fields to views found by id in the given layout. Each
 * lookup is required and type-checked; unbind clears both fields and may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PicFg_ViewBinding implements Unbinder {
  private PicFg target;

  public PicFg_ViewBinding(PicFg target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PicFg target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.myProgressBar = null;
  }
}
