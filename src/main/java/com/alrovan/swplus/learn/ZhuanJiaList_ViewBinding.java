/*
 * Connects ZhuanJiaList to its layout: the constructor finds the title, the tag RecyclerView and
 * the expert ListView by id and assigns them to the activity's fields. It also routes clicks on
 * back and ll_search to Onclick, passing the tapped view. unbind reverses this by nulling the
 * fields and detaching both listeners; a second call finds target already null and throws.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ZhuanJiaList_ViewBinding implements Unbinder {
  private ZhuanJiaList target;

  private View view2131296401;

  private View view2131297607;

  public ZhuanJiaList_ViewBinding(ZhuanJiaList target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanJiaList_ViewBinding(final ZhuanJiaList target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    view2131297607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanJiaList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView1 = null;
    target.listView = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297607.setOnClickListener(null);
    view2131297607 = null;
  }
}
