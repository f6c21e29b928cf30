/*
 * Connects SearchFriend1 to its layout. The constructor finds the list and the search box, stores
 * them in the activity's fields, and routes clicks on the back view to Onclick; unbind reverses
 * this. The single-argument constructor searches the activity's decor view, so the layout must
 * already be set when it runs.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SearchFriend1_ViewBinding implements Unbinder {
  private SearchFriend1 target;

  private View viewBack;

  public SearchFriend1_ViewBinding(SearchFriend1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriend1_ViewBinding(final SearchFriend1 target, View source) {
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
    SearchFriend1 target = this.target;
    // A second unbind fails instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_search = null;

    // Removing the listener drops the click callback's reference back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
