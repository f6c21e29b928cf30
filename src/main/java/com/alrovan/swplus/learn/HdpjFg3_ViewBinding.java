/*
 * Binds the HdpjFg3 fragment's tip text, list view and add button, and forwards add-button clicks
 * to its Onclick; unbind clears those fields and the listener and throws if run twice.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HdpjFg3_ViewBinding implements Unbinder {
  private HdpjFg3 target;

  private View tvAddClickView;

  public HdpjFg3_ViewBinding(final HdpjFg3 target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'Onclick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    // The add button is kept separately so unbind can still remove its listener after
    // target.tv_add is set to null.
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HdpjFg3 target = this.target;
    // Because this.target is set to null just below, any later unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.listView = null;
    target.tv_add = null;

    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
