/*
 * Connects a JifenActivity to its inflated views. The two-argument constructor looks up the
 * refresh layout, list and title by id and sends back-button clicks to the activity's Onclick, and
 * unbind reverses all of it. The views must already exist in the source tree when the constructor
 * runs, and unbind may be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class JifenActivity_ViewBinding implements Unbinder {
  private JifenActivity target;

  private View viewBack;

  public JifenActivity_ViewBinding(JifenActivity target) {
    // Uses the window's decor view as the search root, so this works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public JifenActivity_ViewBinding(final JifenActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    JifenActivity target = this.target;
    // A null target means unbind already ran, and failing here keeps a second call from touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
