/*
 * Butter Knife binding for TuijianFriend. The constructor finds listview1, listview and
 * refreshLayout in the source view and assigns them to the activity's fields. It also attaches
 * debouncing click listeners to back and right_img, and both call Onclick. unbind nulls those
 * fields, detaches both listeners and clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class TuijianFriend_ViewBinding implements Unbinder {
  private TuijianFriend target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View rightImgView;

  public TuijianFriend_ViewBinding(TuijianFriend target) {
    // Uses the activity's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TuijianFriend_ViewBinding(final TuijianFriend target, View source) {
    this.target = target;

    View view;
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", MyListView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // back is bound only for its click, so no activity field receives it. findRequiredView throws
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "method 'Onclick'");
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TuijianFriend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
