/*
 * Wires HuifangDetail's annotated fields and click handlers to views in its layout, and releases
 * them again. The constructor looks up each required view, stores it in the activity, and attaches
 * debounced click listeners that call Onclick and Onclick1. unbind reverses this and may be called
 * only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class HuifangDetail_ViewBinding implements Unbinder {
  private HuifangDetail target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBack;

  private View viewTvComment;

  public HuifangDetail_ViewBinding(HuifangDetail target) {
    // Uses the window's decor view as the root, so every id is looked up anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HuifangDetail_ViewBinding(final HuifangDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view has another type; the string
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.sliding_layout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding_layout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // A debounced listener ignores rapid repeat clicks, so a double tap does not run Onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'Onclick1'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuifangDetail target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;
    target.tv_num = null;
    target.refreshLayout1 = null;
    target.listView2 = null;
    target.empty_layout = null;
    target.empty_text = null;
    target.sliding_layout = null;

    // Listeners are removed so the views no longer hold a reference to the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
