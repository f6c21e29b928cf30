/*
 * Fills the fragment's four view fields from the given root view and clears them again on unbind.
 * Each lookup fails if the layout lacks that id. A second unbind throws, and after unbind the
 * fragment's fields are null.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Worktask1Fg_ViewBinding implements Unbinder {
  private Worktask1Fg target;

  public Worktask1Fg_ViewBinding(Worktask1Fg target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_lx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tv_lx'", TextView.class);
  }

  @Override
  public void unbind() {
    Worktask1Fg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler_view = null;
    target.ll_empty = null;
    target.tv_lx = null;
  }
}
