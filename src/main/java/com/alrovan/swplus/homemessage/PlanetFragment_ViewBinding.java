/*
 * Connects a PlanetFragment to its inflated layout. The constructor looks up the three required
 * views by id, assigns them to the fragment's fields, and wires tv_sousuo so a click calls Onclick
 * through a debouncing listener. unbind reverses this by nulling those fields and the click
 * listener, and it can only succeed once.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PlanetFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; nulling it there marks the binding as cleared.
   */
  private PlanetFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View sousuoView;

  public PlanetFragment_ViewBinding(final PlanetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is missing from the
    // layout or the view has another type.
    target.recycler_view_banner = Utils.findRequiredViewAsType(source, R.id.recycler_view_banner, "field 'recycler_view_banner'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view_tuijian = Utils.findRequiredViewAsType(source, R.id.recycler_view_tuijian, "field 'recycler_view_tuijian'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "method 'Onclick'");
    sousuoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so quick double taps reach Onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    PlanetFragment target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_banner = null;
    target.refreshLayout = null;
    target.recycler_view_tuijian = null;

    sousuoView.setOnClickListener(null);
    sousuoView = null;
  }
}
