/*
 * Binds the detail screen's header and WebView to ChannelDetaulAty fields, and routes back and
 * share taps to Onclick through debouncing listeners that drop quick repeat taps. Each lookup is
 * required, so a layout missing one of these ids fails during binding. unbind clears the fields
 * and listeners and throws if it is called a second time.
 */
package com.alrovan.swplus.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ChannelDetaulAty_ViewBinding implements Unbinder {
  private ChannelDetaulAty target;

  private View viewBack;

  private View viewShare;

  public ChannelDetaulAty_ViewBinding(ChannelDetaulAty target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelDetaulAty_ViewBinding(final ChannelDetaulAty target, View source) {
    this.target = target;

    View view;
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'Onclick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelDetaulAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head = null;
    target.webview = null;

    // Detaching the listeners first stops the released views from calling back into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
