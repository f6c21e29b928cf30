/*
 * Binds QuestionMineFg1's RecyclerView and SmartRefreshLayout from the fragment's inflated view.
 * Each lookup throws if its id is missing or has the wrong type, and unbind() nulls both fields.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class QuestionMineFg1_ViewBinding implements Unbinder {
  private QuestionMineFg1 target;

  /**
   * source is the fragment's own root view, so only ids inside that layout are found.
   */
  public QuestionMineFg1_ViewBinding(QuestionMineFg1 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind() throws because target is already null.
    QuestionMineFg1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
