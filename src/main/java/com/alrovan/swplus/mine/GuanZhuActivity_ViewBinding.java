/*
 * Binds GuanZhuActivity's four views under a root view using ButterKnife's helpers, and routes
 * back-button clicks to the activity's Onclick through a debouncing listener. The back view is
 * stored in the activity's field and is also kept here so that unbind can remove its listener.
 * unbind nulls all four fields and throws if it is called again.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class GuanZhuActivity_ViewBinding implements Unbinder {
  private GuanZhuActivity target;

  private View viewBack;

  /**
   * Uses the decor view as root, so it needs setContentView to have run first.
   */
  public GuanZhuActivity_ViewBinding(GuanZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuanZhuActivity_ViewBinding(final GuanZhuActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so presence is checked first and the type
    // is then checked by castView; either failure throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    GuanZhuActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
