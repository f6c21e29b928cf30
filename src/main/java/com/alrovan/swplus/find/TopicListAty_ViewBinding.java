/*
 * Connects TopicListAty to its layout: it finds the title, list and refresh views by id, casts
 * them and stores them in the activity's fields. It also sends clicks on the back and right icons
 * to Onclick through debouncing listeners. unbind reverses all of this once, clearing the fields
 * and detaching the listeners.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class TopicListAty_ViewBinding implements Unbinder {
  private TopicListAty target;

  private View viewBack;

  private View viewIvRight;

  /**
   * With no explicit root given, views are looked up from the activity window's decor view.
   */
  public TopicListAty_ViewBinding(TopicListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicListAty_ViewBinding(final TopicListAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view is kept only so that unbind can detach its listener, since the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'Onclick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicListAty target = this.target;
    // The target reference doubles as a one-shot flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.refreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
