/*
 * Fills MineTestAty's wordgroup and webview fields from its layout and clears them on unbind;
 * either lookup throws if its id is missing or holds the wrong view class.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.WordGroupView;

public class MineTestAty_ViewBinding implements Unbinder {
  private MineTestAty target;

  public MineTestAty_ViewBinding(MineTestAty target) {
    // Searches from the window's decor view, which holds whatever content view the activity has
    // set, so that layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineTestAty_ViewBinding(MineTestAty target, View source) {
    this.target = target;

    target.wordgroup = Utils.findRequiredViewAsType(source, R.id.wordgroup, "field 'wordgroup'", WordGroupView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    MineTestAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordgroup = null;
    target.webview = null;
  }
}
