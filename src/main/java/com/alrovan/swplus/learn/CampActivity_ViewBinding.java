/*
 * Binds CampActivity's views by id from a given root and sends back-button taps to its Onclick
 * through a debouncing listener; unbind undoes every assignment.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CampActivity_ViewBinding implements Unbinder {
  private CampActivity target;

  private View viewBack;

  public CampActivity_ViewBinding(CampActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public CampActivity_ViewBinding(final CampActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, when the id is absent or the view has a
    // different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    CampActivity target = this.target;
    // A second unbind throws because target is nulled on the first call. After that, the fields go
    // back to null and the back listener is removed, so the view no longer reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.empty_layout = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
