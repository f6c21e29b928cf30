/*
 * Binds CommonFriendAty's views by looking each one up by id under a root view and storing it in
 * the matching activity field. Clicks on iv_clear and back are routed to the activity's Onclick.
 * unbind later clears those fields and removes the listeners. Every lookup is required, so binding
 * fails if the layout lacks any of these ids.
 */
package com.alrovan.swplus.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CommonFriendAty_ViewBinding implements Unbinder {
  private CommonFriendAty target;

  private View backView;

  private View clearView;

  @UiThread
  public CommonFriendAty_ViewBinding(CommonFriendAty target) {
    // With no explicit root, the window's decor view is searched, which holds the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonFriendAty_ViewBinding(final CommonFriendAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // iv_clear is both a bound field and a click target, so it is found once as a plain View, cast
    // for the field and kept in clearView.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFriendAty target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ll_search = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.et = null;
    target.iv_clear = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
