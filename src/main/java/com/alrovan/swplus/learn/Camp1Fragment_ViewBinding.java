/*
 * Binds Camp1Fragment's webview field to the webview id inside the fragment's given view and
 * clears it on unbind; a second unbind throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Camp1Fragment_ViewBinding implements Unbinder {
  private Camp1Fragment target;

  public Camp1Fragment_ViewBinding(Camp1Fragment target, View source) {
    this.target = target;

    // Fails at bind time if the source view has no WebView with this id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    Camp1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
