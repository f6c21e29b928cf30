/*
 * Binds CoachAty's title field to the view with id title and routes debounced clicks on the back
 * view to the parameterless CoachAty.Onclick. unbind nulls the field and detaches the listener,
 * and it throws if the bindings were already cleared.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CoachAty_ViewBinding implements Unbinder {
  private CoachAty target;

  private View backView;

  public CoachAty_ViewBinding(CoachAty target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CoachAty_ViewBinding(final CoachAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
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
    CoachAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing the listener stops the back view from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
