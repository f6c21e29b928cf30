/*
 * Butter Knife binder for ShouCangActivity. It assigns the back image, recycler view, title and
 * refresh layout to the activity's fields, throwing if any is missing or of the wrong type, and
 * routes back taps to Onclick. The listener's view is kept in backView so unbind can detach it
 * after nulling the fields; a second unbind throws.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ShouCangActivity_ViewBinding implements Unbinder {
  private ShouCangActivity target;

  private View backView;

  public ShouCangActivity_ViewBinding(ShouCangActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShouCangActivity_ViewBinding(final ShouCangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Repeated taps are debounced before Onclick receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouCangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mRecyclerView = null;
    target.title = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
