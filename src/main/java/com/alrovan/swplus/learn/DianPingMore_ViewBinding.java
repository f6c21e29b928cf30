/*
 * Connects DianPingMore's annotated fields and back button to the inflated layout. The constructor
 * looks up refreshLayout, listview and title by id; Utils fails if a view is missing or of the
 * wrong type. Clicks on back reach Onclick through a debouncing listener. The one-argument
 * constructor uses the activity window's decor view as the root. unbind works once: it nulls the
 * fields and detaches the click listener, and a second call throws IllegalStateException.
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

public class DianPingMore_ViewBinding implements Unbinder {
  private DianPingMore target;

  private View backView;

  public DianPingMore_ViewBinding(DianPingMore target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianPingMore_ViewBinding(final DianPingMore target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    DianPingMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
