/*
 * Binds ChuangNew's title, listView and refreshLayout fields to views found by id under a source
 * view, which is the decor view when only the activity is passed. A debounced click on back is
 * sent to target.Onclick. That view is kept so unbind can detach its listener. unbind throws if
 * the bindings were already cleared.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ChuangNew_ViewBinding implements Unbinder {
  private ChuangNew target;

  private View view7f090091;

  public ChuangNew_ViewBinding(ChuangNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChuangNew_ViewBinding(final ChuangNew target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back is only looked up to attach the click handler, and the view is stored solely so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChuangNew target = this.target;
    // Clearing target first makes a repeated unbind call throw instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.refreshLayout = null;

    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
