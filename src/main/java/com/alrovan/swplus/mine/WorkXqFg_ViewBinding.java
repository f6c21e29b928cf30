/*
 * Assigns the five annotated views of WorkXqFg from its inflated layout to the fragment's fields,
 * and nulls them in unbind. ButterKnife.bind creates it from onCreateView.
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

public class WorkXqFg_ViewBinding implements Unbinder {
  private WorkXqFg target;

  public WorkXqFg_ViewBinding(WorkXqFg target, View source) {
    this.target = target;

    // Each view is located by id and cast to the field's type, with an error naming the field if
    // the view is missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_lx = Utils.findRequiredViewAsType(source, R.id.tv_lx, "field 'tv_lx'", TextView.class);
    target.tv_empty1 = Utils.findRequiredViewAsType(source, R.id.tv_empty1, "field 'tv_empty1'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkXqFg target = this.target;
    // Clearing target first means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler_view = null;
    target.ll_empty = null;
    target.tv_lx = null;
    target.tv_empty1 = null;
  }
}
