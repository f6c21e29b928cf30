/*
 * Connects Hdorder1Activity's tv_price_ticket TextView and recyclerView RecyclerView to views
 * found under a root view. It routes clicks on the back and btn_next views through debouncing
 * listeners to the activity's single Onclick method. Each lookup is required and throws when the
 * view is absent. unbind clears the two fields and both listeners, and may be called only once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Hdorder1Activity_ViewBinding implements Unbinder {
  private Hdorder1Activity target;

  private View viewBack;

  private View viewBtnNext;

  public Hdorder1Activity_ViewBinding(Hdorder1Activity target) {
    // Binds against the decor view, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public Hdorder1Activity_ViewBinding(final Hdorder1Activity target, View source) {
    this.target = target;

    View view;
    target.tv_price_ticket = Utils.findRequiredViewAsType(source, R.id.tv_price_ticket, "field 'tv_price_ticket'", TextView.class);
    // The field recyclerView binds the view whose id is recycler_view, so the field name and the
    // layout id differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The next button shares the same Onclick as back; the clicked view is passed in, so its id
    // identifies which one fired.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'Onclick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Hdorder1Activity target = this.target;
    // target is nulled here, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price_ticket = null;
    target.recyclerView = null;

    // Both click listeners are cleared so neither keeps the activity reachable after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
