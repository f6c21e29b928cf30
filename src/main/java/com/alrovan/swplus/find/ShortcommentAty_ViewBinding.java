/*
 * Binds ShortcommentAty's refresh layout, loading view, RecyclerView and title by id, and forwards
 * clicks on the back view to its Onclick, following ButterKnife's Unbinder pattern. A lookup
 * throws when a required view is missing or has the wrong type.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DYLoadingView;

public class ShortcommentAty_ViewBinding implements Unbinder {
  private ShortcommentAty target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View backView;

  public ShortcommentAty_ViewBinding(ShortcommentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortcommentAty_ViewBinding(final ShortcommentAty target, View source) {
    this.target = target;

    View view;
    // These four fields must be bound before onCreate uses them, which ButterKnife.bind does right
    // after setContentView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
    ShortcommentAty target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingView = null;
    target.mRecyclerView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
