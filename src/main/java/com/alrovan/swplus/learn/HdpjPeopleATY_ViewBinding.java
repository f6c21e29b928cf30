/*
 * Binds the views of HdpjPeopleATY's layout to its fields and sends clicks on the back button and
 * the clear icon, each through a DebouncingOnClickListener, to its Onclick method; unbind undoes
 * both.
 */
package com.alrovan.swplus.learn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class HdpjPeopleATY_ViewBinding implements Unbinder {
  private HdpjPeopleATY target;

  private View viewIvClear;

  private View viewBack;

  @UiThread
  public HdpjPeopleATY_ViewBinding(HdpjPeopleATY target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdpjPeopleATY_ViewBinding(final HdpjPeopleATY target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // iv_clear is both a field and a click target, so the found view is cast for the field and
    // also kept in viewIvClear for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HdpjPeopleATY target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.et = null;
    target.iv_clear = null;

    // Removing the listeners leaves the views holding no reference to the activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
