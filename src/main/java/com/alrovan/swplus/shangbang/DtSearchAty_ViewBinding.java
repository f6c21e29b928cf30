/*
 * Binds DtSearchAty's title, refresh layout and list view by id, and sends clicks on the back view
 * to its Onclick method. unbind clears the fields and detaches the click listener, and throws if
 * it is run twice.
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

public class DtSearchAty_ViewBinding implements Unbinder {
  private DtSearchAty target;

  private View backView;

  public DtSearchAty_ViewBinding(DtSearchAty target) {
    // The one-argument form uses the activity window's decor view as the root, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DtSearchAty_ViewBinding(final DtSearchAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // backView is kept only so unbind can remove the listener set here.
    backView = view;
    // ButterKnife's debouncing listener ignores clicks in quick succession before passing one on
    // to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DtSearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
