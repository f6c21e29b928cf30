/*
 * Connects Searchmore1Aty's title, refresh layout and list fields to views found by id, and sends
 * clicks on the back view to its Onclick method. A missing view fails with an error naming the
 * field or method. The one-argument constructor searches the activity's decor view.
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

public class Searchmore1Aty_ViewBinding implements Unbinder {
  private Searchmore1Aty target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view7f090091;

  public Searchmore1Aty_ViewBinding(Searchmore1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Searchmore1Aty_ViewBinding(final Searchmore1Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    // This listener ignores repeated clicks that arrive in quick succession, so a burst of taps on
    // back calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    Searchmore1Aty target = this.target;
    // Because target is cleared first, unbind is a one-time call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    // Removing the listener stops a later click from calling Onclick on an activity that is
    // already unbound.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
