/*
 * Binds Search1Activity's views by id and sends clicks on six views to target.Onclick through
 * DebouncingOnClickListener. Each clicked view is kept in a field so unbind can detach its
 * listener. The one-argument constructor searches from the window's decor view, so it only finds
 * views once the activity's content is set; a missing id throws from findRequiredView. unbind
 * nulls every bound field and listener, and a second call throws.
 */
package com.alrovan.swplus.shangbang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Search1Activity_ViewBinding implements Unbinder {
  private Search1Activity target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners. back, ll_item,
   * tv_more and iv_delete have no field on the activity, so these are the only references to them.
   */
  private View ivClearView;

  private View ivMoreView;

  private View backView;

  private View llItemView;

  private View tvMoreView;

  private View ivDeleteView;

  public Search1Activity_ViewBinding(Search1Activity target) {
    // Uses the whole window as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public Search1Activity_ViewBinding(final Search1Activity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_clear is both a bound field and a click target, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // Each anonymous listener captures target. It stays attached to the view until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type under R.id.view fits.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_tongxue = Utils.findRequiredViewAsType(source, R.id.ll_tongxue, "field 'll_tongxue'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tv_gongsi'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'Onclick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    // The layout id listview2 and the field listView2 differ in case, and both must stay in step
    // with the activity.
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    // The remaining four views are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'Onclick'");
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'Onclick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'Onclick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Search1Activity target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clear = null;
    target.view = null;
    target.scrollView = null;
    target.ll_tongxue = null;
    target.tv_name = null;
    target.tv_gongsi = null;
    target.iv_head = null;
    target.iv_type = null;
    target.tv_num = null;
    target.recyclerView = null;
    target.iv_more = null;
    target.ll_course = null;
    target.listView2 = null;
    target.refreshLayout = null;
    target.ll_history = null;
    target.id_flowlayout = null;

    // Removing the listeners drops their captured reference to the activity. Setting the fields to
    // null alone would leave each view holding it.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    llItemView.setOnClickListener(null);
    llItemView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
