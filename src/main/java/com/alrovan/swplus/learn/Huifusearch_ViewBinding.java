/*
 * Wires Huifusearch to its layout in the Butter Knife style. The constructor looks up the title,
 * list and search box, stores them on the activity, and routes clicks on the back view to Onclick.
 * unbind reverses all of this, and a second call throws.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Huifusearch_ViewBinding implements Unbinder {
  private Huifusearch target;

  /**
   * Kept so unbind can detach the click listener. The back view has no field on the activity.
   */
  private View viewBack;

  public Huifusearch_ViewBinding(Huifusearch target) {
    // With no explicit root, views are searched under the window's decor view. The content view
    // must therefore be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Huifusearch_ViewBinding(final Huifusearch target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled, so a
    // double tap does not call Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Huifusearch target = this.target;
    // The target is cleared first, so any later call reaches this check and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.et_search = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
