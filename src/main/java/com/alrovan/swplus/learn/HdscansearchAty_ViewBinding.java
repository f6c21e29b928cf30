/*
 * Wires the search screen's views and clicks. It looks up the edit text, recycler view and clear
 * icon under the given root view, and routes clicks on the clear icon and back button to Onclick
 * through debouncing listeners. unbind releases these references and listeners and may run only
 * once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdscansearchAty_ViewBinding implements Unbinder {
  private HdscansearchAty target;

  private View ivClearView;
  private View backView;

  public HdscansearchAty_ViewBinding(HdscansearchAty target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HdscansearchAty_ViewBinding(final HdscansearchAty target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when an id is absent, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HdscansearchAty target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;
    target.iv_clear = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
