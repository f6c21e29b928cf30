/*
 * Connects DafuSearch to its layout. The constructor finds the list and search field by id and
 * assigns them to the activity. It also attaches a debouncing click listener on back that calls
 * Onclick. unbind may run once; it nulls the fields and detaches the listener so the view stops
 * referencing the activity.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class DafuSearch_ViewBinding implements Unbinder {
  private DafuSearch target;

  private View viewBack;

  public DafuSearch_ViewBinding(DafuSearch target) {
    // Binds against the decor view, so this must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DafuSearch_ViewBinding(final DafuSearch target, View source) {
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
    DafuSearch target = this.target;
    // Guards against a second unbind; the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.et_search = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
