/*
 * Binds CoachDetailAty's recyclerView to the view with id recycler_view and forwards debounced
 * clicks on the back view to CoachDetailAty.Onclick, passing the clicked view. unbind clears the
 * field and the listener once, and it throws on a second call.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CoachDetailAty_ViewBinding implements Unbinder {
  private CoachDetailAty target;

  private View backView;

  public CoachDetailAty_ViewBinding(CoachDetailAty target) {
    // Resolves views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CoachDetailAty_ViewBinding(final CoachDetailAty target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoachDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listener releases the reference the anonymous listener holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
