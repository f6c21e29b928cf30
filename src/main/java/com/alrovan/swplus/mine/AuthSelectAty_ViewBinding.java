/*
 * Sends clicks on the back, ll_auth1 and ll_auth2 views of an AuthSelectAty to its Onclick, and
 * detaches them again in unbind. The activity has no bound fields, so this binding keeps only the
 * three clicked views.
 */
package com.alrovan.swplus.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthSelectAty_ViewBinding implements Unbinder {
  private AuthSelectAty target;

  private View viewBack;

  private View viewAuth1;

  private View viewAuth2;

  public AuthSelectAty_ViewBinding(AuthSelectAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthSelectAty_ViewBinding(final AuthSelectAty target, View source) {
    this.target = target;

    View view;
    // Each listener is a DebouncingOnClickListener. It drops a click that arrives before the
    // previous one is handled, so a quick double tap on ll_auth1 does not start two token
    // requests.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth1, "method 'Onclick'");
    viewAuth1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth2, "method 'Onclick'");
    viewAuth2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthSelectAty target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three listeners are cleared before the references are dropped, so no view keeps a link
    // back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAuth1.setOnClickListener(null);
    viewAuth1 = null;
    viewAuth2.setOnClickListener(null);
    viewAuth2 = null;
  }
}
