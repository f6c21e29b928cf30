/*
 * Binds the TiwenSearch activity's list view and search field, and routes clicks on the back view
 * to its Onclick method. The back view is kept so unbind can remove its listener before dropping
 * the references.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class TiwenSearch_ViewBinding implements Unbinder {
  private TiwenSearch target;

  private View viewBack;

  public TiwenSearch_ViewBinding(TiwenSearch target) {
    // The activity's window decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TiwenSearch_ViewBinding(final TiwenSearch target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The description string appears in the error thrown when the required back view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TiwenSearch target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_search = null;

    // Removing the listener first stops the captured target from staying reachable through the
    // back view.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
