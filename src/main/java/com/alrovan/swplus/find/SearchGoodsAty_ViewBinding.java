/*
 * Binds SearchGoodsAty's views: the constructor finds the required views under a root, assigns
 * them to the activity's fields and routes back-button clicks to Onclick through a debouncing
 * listener; unbind reverses this.
 */
package com.alrovan.swplus.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SearchGoodsAty_ViewBinding implements Unbinder {
  private SearchGoodsAty target;

  private View backView;

  public SearchGoodsAty_ViewBinding(SearchGoodsAty target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsAty_ViewBinding(final SearchGoodsAty target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    // The back view is kept so unbind can detach its listener.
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
    SearchGoodsAty target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.listView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
