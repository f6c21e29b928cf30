/*
 * Binds QuestionList's title, refreshLayout and listView fields to required views and sends clicks
 * on the back view to Onclick through a debouncing listener. The one-argument constructor searches
 * the activity window's decor view. The back view is kept so unbind can remove its listener;
 * unbind clears every bound field and throws if called twice.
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

public class QuestionList_ViewBinding implements Unbinder {
  private QuestionList target;

  /**
   * Held only so unbind can remove the click listener it attaches.
   */
  private View view7f090091;

  public QuestionList_ViewBinding(QuestionList target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionList_ViewBinding(final QuestionList target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // The back view is required even though no field holds it, because Onclick depends on its
    // clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionList target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.listView = null;

    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
