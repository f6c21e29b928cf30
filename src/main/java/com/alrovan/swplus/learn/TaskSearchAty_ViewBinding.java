/*
 * Binds TaskSearchAty's list, search field, clear icon, refresh layout and empty-state layout to
 * views under a root view. Taps on the clear icon and on back both go to the same Onclick(View),
 * which receives the tapped view. unbind sets the fields to null and removes both listeners, and
 * it may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class TaskSearchAty_ViewBinding implements Unbinder {
  private TaskSearchAty target;

  /**
   * Held only so unbind can remove this view's listener; backView serves the same purpose.
   */
  private View ivClearView;

  private View backView;

  /**
   * Uses the activity's window decor view as the search root.
   */
  public TaskSearchAty_ViewBinding(TaskSearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskSearchAty_ViewBinding(final TaskSearchAty target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The clear icon is both a bound field and a click source, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    // back has no field; it is looked up only to attach the click handler.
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
  public void unbind() {
    TaskSearchAty target = this.target;
    // Throws on a repeat call, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.et_search = null;
    target.iv_clear = null;
    target.refreshLayout = null;
    target.empty_layout = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
