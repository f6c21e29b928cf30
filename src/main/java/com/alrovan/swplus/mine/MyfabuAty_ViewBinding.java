/*
 * Finds MyfabuAty's view fields by resource id and sends debounced clicks on the back view to its
 * Onclick method; unbind undoes both. The one-argument constructor searches from the activity
 * window's decor view. findRequiredView fails if a listed id is missing from the layout.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class MyfabuAty_ViewBinding implements Unbinder {
  private MyfabuAty target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public MyfabuAty_ViewBinding(MyfabuAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyfabuAty_ViewBinding(final MyfabuAty target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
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
    MyfabuAty target = this.target;
    // The target is set to null after the first unbind, so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.title = null;
    target.empty_layout = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
