/*
 * Connects EditSchoolAty1's title, search field and list to its layout, and forwards back clicks
 * to Onclick. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.alrovan.swplus.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class EditSchoolAty1_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private EditSchoolAty1 target;

  private View viewBack;

  public EditSchoolAty1_ViewBinding(EditSchoolAty1 target) {
    // Searches the whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public EditSchoolAty1_ViewBinding(final EditSchoolAty1 target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only back gets a listener here. List taps are handled by the adapter listener set in the
    // activity.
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
    EditSchoolAty1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_search = null;
    target.recyclerView = null;

    // Detaching lets the activity be released once the view outlives it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
