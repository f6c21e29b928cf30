/*
 * Binds AuthResult1Aty's six views from the given root into its fields and routes clicks on the
 * back view to Onclick. unbind clears those fields and the listener, and throws
 * IllegalStateException if called twice.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthResult1Aty_ViewBinding implements Unbinder {
  private AuthResult1Aty target;

  private View viewBack;

  public AuthResult1Aty_ViewBinding(AuthResult1Aty target) {
    // The decor view is used as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public AuthResult1Aty_ViewBinding(final AuthResult1Aty target, View source) {
    this.target = target;

    View view;
    target.ll_gongsi = Utils.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'll_gongsi'", LinearLayout.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    // view1 is looked up without a type check because its field is declared as a plain View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click is forwarded without the view, which matches Onclick's no-argument signature.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    AuthResult1Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_gongsi = null;
    target.tv_gongsi = null;
    target.view1 = null;
    target.tv_leixing = null;
    target.tv_realname = null;
    target.recycler_view = null;

    // Detaching the listener stops the back view from keeping the activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
