/*
 * Connects CommentDialog to its layout by finding the four required view fields by id and sending
 * clicks on the close icon and the comment button to Onclick. Debouncing listeners block rapid
 * repeat clicks. unbind nulls the fields and removes both listeners, and it throws if called a
 * second time.
 */
package com.alrovan.swplus.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View closeView;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View commentView;

  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dy_loading, "field 'loadingView'", DYLoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cuowu, "method 'Onclick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'Onclick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.loadingView = null;
    target.refreshLayout = null;
    target.recyclerview = null;

    closeView.setOnClickListener(null);
    closeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
