/*
 * ButterKnife view binding for HuodongSearchAty. It finds the three required views in a root view
 * and assigns them to the activity's fields. It also routes clicks on the clear icon and the back
 * view to Onclick through debounced listeners. unbind undoes all of this exactly once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuodongSearchAty_ViewBinding implements Unbinder {
  private HuodongSearchAty target;

  private View viewIvClear;

  private View viewBack;

  /**
   * With no root given, the activity window's decor view is searched, so the content view must
   * already be set.
   */
  public HuodongSearchAty_ViewBinding(HuodongSearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuodongSearchAty_ViewBinding(final HuodongSearchAty target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once and names the field in the
    // message.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    // The view is kept so that unbind can detach its listener later.
    viewIvClear = view;
    // The debouncing listener drops clicks that arrive before the previous click has been posted,
    // so a double tap calls Onclick only once.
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
    HuodongSearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recycler_view = null;
    target.iv_clear = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
