/*
 * Connects SendCardAty's title and recycler_view fields to their views and sends clicks on back to
 * its Onclick method; unbind undoes both.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class SendCardAty_ViewBinding implements Unbinder {
  private SendCardAty target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View viewBack;

  public SendCardAty_ViewBinding(SendCardAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendCardAty_ViewBinding(final SendCardAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendCardAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
