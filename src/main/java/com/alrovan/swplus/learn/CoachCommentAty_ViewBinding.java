/*
 * Assigns CoachCommentAty's mRecyclerView, refreshlayout and title from views found under the
 * source view. Debounced clicks on the back view are forwarded to CoachCommentAty.Onclick with the
 * clicked view. unbind nulls those three fields and detaches the listener.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CoachCommentAty_ViewBinding implements Unbinder {
  private CoachCommentAty target;

  private View backView;

  public CoachCommentAty_ViewBinding(CoachCommentAty target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CoachCommentAty_ViewBinding(final CoachCommentAty target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing view or a wrong type fails at bind time rather than
    // later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    CoachCommentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
