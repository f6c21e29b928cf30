/*
 * Wires a SearchActivity2 to its layout. The constructor looks up the search box, the list and the
 * clear icon into the activity's fields, and attaches debounced click listeners that send the
 * clear icon and the back view to the activity's Onclick. unbind later undoes both, and it may run
 * only once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SearchActivity2_ViewBinding implements Unbinder {
  private SearchActivity2 target;

  /**
   * Kept here so unbind can remove the listener; the back view has no field on the target at all.
   */
  private View viewIvClear;

  private View viewBack;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public SearchActivity2_ViewBinding(SearchActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity2_ViewBinding(final SearchActivity2 target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
    SearchActivity2 target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;
    target.iv_clear = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
