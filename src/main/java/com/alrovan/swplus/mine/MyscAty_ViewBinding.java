/*
 * Connects MyscAty's refresh layout, list, title and empty-layout fields to their layout views by
 * id, and routes taps on the back view to MyscAty.Onclick. unbind nulls those fields and detaches
 * the listener, and may be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class MyscAty_ViewBinding implements Unbinder {
  private MyscAty target;

  private View viewBack;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  public MyscAty_ViewBinding(MyscAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyscAty_ViewBinding(final MyscAty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    // The back view has no field in the activity, so it is kept in viewBack only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyscAty target = this.target;
    // Clearing target first makes a second call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;
    target.empty_layout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
