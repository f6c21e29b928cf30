/*
 * ButterKnife view binding for HdxqAty: the constructor looks up the activity's web view and
 * progress bar under the given root view and assigns them to its fields, and unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdxqAty_ViewBinding implements Unbinder {
  private HdxqAty target;

  public HdxqAty_ViewBinding(HdxqAty target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HdxqAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.myProgressBar = null;
  }
}
