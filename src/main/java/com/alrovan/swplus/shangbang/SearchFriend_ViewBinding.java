/*
 * Binds SearchFriend's list and search box from the view tree into the activity. It wires the back
 * view to Onclick through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 * unbind clears the fields and the listener and may run only once. The one-argument constructor
 * looks in the decor view, so setContentView must come first.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SearchFriend_ViewBinding implements Unbinder {
  private SearchFriend target;

  private View viewBack;

  public SearchFriend_ViewBinding(SearchFriend target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriend_ViewBinding(final SearchFriend target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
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
    SearchFriend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_search = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
