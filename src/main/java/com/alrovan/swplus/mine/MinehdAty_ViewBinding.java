/*
 * Binds MinehdAty's recycler_view field and sends clicks on the back view to its no-argument
 * Onclick; unbind clears both. The single-argument constructor searches the window's decor view,
 * so the content layout must be set first.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MinehdAty_ViewBinding implements Unbinder {
  private MinehdAty target;

  private View backView;

  public MinehdAty_ViewBinding(MinehdAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinehdAty_ViewBinding(final MinehdAty target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    MinehdAty target = this.target;
    // Calling unbind a second time throws here instead of touching the already cleared backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
