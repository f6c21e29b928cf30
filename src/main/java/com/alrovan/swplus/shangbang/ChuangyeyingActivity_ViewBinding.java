/*
 * Binds ChuangyeyingActivity's refresh layout, list and title from a root view and routes clicks
 * on back, right_img and iv_search to its Onclick. unbind undoes both and may run only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrovan.swplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChuangyeyingActivity_ViewBinding implements Unbinder {
  private ChuangyeyingActivity target;

  /**
   * Clicked views are kept so that unbind can remove their listeners.
   */
  private View viewBack;
  private View viewRightImg;
  private View viewIvSearch;

  public ChuangyeyingActivity_ViewBinding(ChuangyeyingActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChuangyeyingActivity_ViewBinding(final ChuangyeyingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener lets one click through and drops further clicks until the main loop
    // has run again, so a double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "method 'Onclick'");
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'Onclick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChuangyeyingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    viewRightImg.setOnClickListener(null);
    viewRightImg = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
