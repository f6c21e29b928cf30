/*
 * Connects CoursePinglunAty to its inflated layout. The constructor looks up the refresh layout
 * and both list views and routes tv_comment clicks to Onclick; unbind releases them.
 * ButterKnife.bind(this, view) in the fragment creates this binding.
 */
package com.alrovan.swplus.learn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class CoursePinglunAty_ViewBinding implements Unbinder {
  private CoursePinglunAty target;

  private View tvCommentView;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the message
   * names the field or method. DebouncingOnClickListener drops a click that follows another too
   * closely.
   */
  public CoursePinglunAty_ViewBinding(CoursePinglunAty target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
    tvCommentView = Utils.findRequiredView(source, R.id.tv_comment, "method 'Onclick'");
    tvCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePinglunAty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView1 = null;
    target.listView2 = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
