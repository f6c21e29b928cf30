/*
 * Finds CommonFriend1Aty's title, search bar, list, refresh layout, text field and clear button in
 * a view tree and assigns them to the activity's fields. It routes clicks on the clear and back
 * views to Onclick, and unbind releases these references and listeners.
 */
package com.alrovan.swplus.homepage;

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

public class CommonFriend1Aty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private CommonFriend1Aty target;

  /**
   * Kept so unbind can detach the clear button's click listener.
   */
  private View viewIvClear;

  private View viewBack;

  public CommonFriend1Aty_ViewBinding(CommonFriend1Aty target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CommonFriend1Aty_ViewBinding(final CommonFriend1Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The clear button is both a field and a click source. It is found once, then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks
    // before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonFriend1Aty target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ll_search = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.et = null;
    target.iv_clear = null;

    // Detaching both listeners stops later clicks from reaching an activity whose fields are now
    // null.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
