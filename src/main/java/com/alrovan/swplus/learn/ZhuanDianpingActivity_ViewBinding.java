/*
 * Connects ZhuanDianpingActivity to its layout. The constructor finds four required views by id
 * and stores them in the activity's fields. It also routes clicks on the back and tv_tijiao views
 * to the activity's Onclick, and keeps those two views so unbind can detach their listeners.
 * unbind clears all of these and may be called once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ZhuanDianpingActivity_ViewBinding implements Unbinder {
  private ZhuanDianpingActivity target;

  private View viewBack;

  private View viewTijiao;

  public ZhuanDianpingActivity_ViewBinding(ZhuanDianpingActivity target) {
    // The whole window's decor view is searched, so the content view must already be set when this
    // runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanDianpingActivity_ViewBinding(final ZhuanDianpingActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // A DebouncingOnClickListener ignores repeated clicks that come in quick succession, so one
    // rapid double tap on submit calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'Onclick'");
    viewTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanDianpingActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of working on nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;
    target.et_content = null;

    // The listeners are removed because each one holds the activity through the final target
    // parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTijiao.setOnClickListener(null);
    viewTijiao = null;
  }
}
