/*
 * Connects Searchmore2Aty's annotated fields to views found by id under a root view, and routes
 * taps on the back view to its Onclick method. The constructor fills the fields; unbind clears
 * them and the listener, and may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Searchmore2Aty_ViewBinding implements Unbinder {
  private Searchmore2Aty target;

  private View backView;

  /**
   * Uses the activity's window decor view as the root to search.
   */
  public Searchmore2Aty_ViewBinding(Searchmore2Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Searchmore2Aty_ViewBinding(final Searchmore2Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // Kept only so unbind can detach the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on back ends the activity through target.Onclick.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    Searchmore2Aty target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
