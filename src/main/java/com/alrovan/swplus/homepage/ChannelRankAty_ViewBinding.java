/*
 * Binds ChannelRankAty's title and webview fields by id and forwards taps on back to Onclick
 * through a debounced listener. unbind clears both fields and the listener, and it throws if
 * called a second time.
 */
package com.alrovan.swplus.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ChannelRankAty_ViewBinding implements Unbinder {
  private ChannelRankAty target;

  /**
   * back has no target field, so this reference exists only so unbind can remove its listener.
   */
  private View backView;

  public ChannelRankAty_ViewBinding(ChannelRankAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelRankAty_ViewBinding(final ChannelRankAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelRankAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
