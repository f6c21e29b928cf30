/*
 * Connects a PinglunList screen to its layout. Eight views are looked up by id and stored in the
 * activity's fields. The back and ll_pinglun views get debounced click listeners that forward to
 * Onclick. The lookups are required, so a missing id or a view of the wrong type fails while
 * binding. unbind clears the fields and both listeners, and it throws IllegalStateException once
 * the bindings are already cleared.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PinglunList_ViewBinding implements Unbinder {
  private PinglunList target;

  private View viewBack;

  private View viewLlPinglun;

  public PinglunList_ViewBinding(PinglunList target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PinglunList_ViewBinding(final PinglunList target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // back and ll_pinglun have no fields in the activity. These references are kept only so unbind
    // can detach their listeners.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'Onclick'");
    viewLlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PinglunList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.title = null;
    target.head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_zan = null;
    target.tv_content = null;
    target.listView = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlPinglun.setOnClickListener(null);
    viewLlPinglun = null;
  }
}
