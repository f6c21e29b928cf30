/*
 * Connects a JlListAty to its title and list views and sends back clicks to the activity's
 * no-argument Onclick. unbind undoes this and may run only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JlListAty_ViewBinding implements Unbinder {
  private JlListAty target;

  private View viewBack;

  public JlListAty_ViewBinding(JlListAty target) {
    // Searches the whole window, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public JlListAty_ViewBinding(final JlListAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's Onclick takes no View, so the clicked view is not passed on.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    JlListAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
