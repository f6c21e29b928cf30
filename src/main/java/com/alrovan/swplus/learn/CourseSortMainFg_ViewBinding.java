/*
 * Assigns CourseSortMainFg's three view fields from views found by id under a given root, and
 * clears them again in unbind. Each lookup is required, so a missing view or one of the wrong type
 * fails at bind time with the field name in the message. unbind works once; a second call throws
 * because target has already been cleared.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CourseSortMainFg_ViewBinding implements Unbinder {
  private CourseSortMainFg target;

  public CourseSortMainFg_ViewBinding(CourseSortMainFg target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recycler_headview = Utils.findRequiredViewAsType(source, R.id.recycler_headview, "field 'recycler_headview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseSortMainFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshlayout = null;
    target.recycler_headview = null;
  }
}
