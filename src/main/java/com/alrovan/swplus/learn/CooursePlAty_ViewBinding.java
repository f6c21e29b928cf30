/*
 * Connects the views of CooursePlAty's layout to its fields and routes clicks on the back view to
 * its Onclick method. unbind then clears those fields and the click listener.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class CooursePlAty_ViewBinding implements Unbinder {
  private CooursePlAty target;

  private View viewBack;

  /**
   * Uses the activity window's decor view as the root for every view lookup.
   */
  public CooursePlAty_ViewBinding(CooursePlAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CooursePlAty_ViewBinding(final CooursePlAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // A layout mismatch therefore fails here instead of leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // Butterknife's debouncing listener ignores a click that closely follows another one, so a
    // double tap cannot call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CooursePlAty target = this.target;
    // Guards against a second unbind, since target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_zan = null;
    target.tv_content = null;
    target.listView = null;

    // The listener is removed so the view no longer refers back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
