/*
 * Connects a JoinWebAty to its title, WebView, progress bar and button, and sends clicks on the
 * button and the back view to the activity's Onclick. unbind clears the fields and both listeners,
 * and it throws if repeated.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JoinWebAty_ViewBinding implements Unbinder {
  private JoinWebAty target;

  private View viewBtn;

  private View viewBack;

  public JoinWebAty_ViewBinding(JoinWebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinWebAty_ViewBinding(final JoinWebAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
    // btn is found once as a View for the listener and then cast to Button for the field. A view
    // of another type with that id makes the cast throw.
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinWebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webview = null;
    target.myProgressBar = null;
    target.btn = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // target activity.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
