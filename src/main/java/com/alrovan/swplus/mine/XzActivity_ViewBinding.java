/*
 * Binds XzActivity's views and back button. The constructor looks up each required view by id
 * under the given root and assigns it to the activity's fields. It also wraps the back button's
 * click in a debouncing listener that calls Onclick. unbind clears those fields and the listener,
 * and a second call throws.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class XzActivity_ViewBinding implements Unbinder {
  private XzActivity target;

  private View viewBack;

  public XzActivity_ViewBinding(XzActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XzActivity_ViewBinding(final XzActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is absent or of another type, and the quoted text names the
    // field in that error.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_xz_title = Utils.findRequiredViewAsType(source, R.id.tv_xz_title, "field 'tv_xz_title'", TextView.class);
    target.tv_xz_name = Utils.findRequiredViewAsType(source, R.id.tv_xz_name, "field 'tv_xz_name'", TextView.class);
    target.tv_xz_count = Utils.findRequiredViewAsType(source, R.id.tv_xz_count, "field 'tv_xz_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // Kept so unbind can detach the listener.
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
    XzActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.recycler_view = null;
    target.tv_xz_title = null;
    target.tv_xz_name = null;
    target.tv_xz_count = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
