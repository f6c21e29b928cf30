/*
 * ButterKnife binding for HuidouMineAty: it finds the title, balance text, record list and
 * recharge text under the root view and assigns them to the activity's fields. Three views
 * (recharge text, back and "all") get debouncing click listeners that forward to the activity's
 * Onclick. Each of them is kept in a field so that unbind can detach its listener. unbind nulls
 * the bound fields and the stored views, and throws if the bindings are cleared twice.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuidouMineAty_ViewBinding implements Unbinder {
  private HuidouMineAty target;

  private View viewRightText;

  private View viewBack;

  private View viewTvAll;

  public HuidouMineAty_ViewBinding(HuidouMineAty target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HuidouMineAty_ViewBinding(final HuidouMineAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // The debouncing listener passes the clicked view to Onclick, which tells the three targets
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_huidou = Utils.findRequiredViewAsType(source, R.id.tv_huidou, "field 'tv_huidou'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'Onclick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuidouMineAty target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.tv_huidou = null;
    target.listview = null;

    // Detaching the listeners drops their reference to the activity held through the final target
    // parameter.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
