/*
 * Binds TaskFg's refresh layout, list view and tv_learn text view from a given root view, and
 * sends taps on tv_learn to Onclick with the tapped view. unbind clears those fields and removes
 * the listener. There is only the two-argument constructor, so the caller supplies the root view.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class TaskFg_ViewBinding implements Unbinder {
  private TaskFg target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvLearnView;

  public TaskFg_ViewBinding(final TaskFg target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The same view fills the field and receives the click handler, so it is looked up once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'Onclick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", TextView.class);
    tvLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFg target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.tv_learn = null;

    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
  }
}
