/*
 * Binds FaxianAll's title, list and refresh layout by id, and makes the back view call its
 * no-argument Onclick() through a debounced listener. unbind clears those fields, detaches the
 * listener, and throws if called twice.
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

public class FaxianAll_ViewBinding implements Unbinder {
  private FaxianAll target;

  /**
   * back has no field on FaxianAll, so this reference is what unbind uses to remove its listener.
   */
  private View viewBack;

  /**
   * Looks views up under the window's decor view, so the content view has to be set first or the
   * required lookups throw.
   */
  public FaxianAll_ViewBinding(FaxianAll target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaxianAll_ViewBinding(final FaxianAll target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    FaxianAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
