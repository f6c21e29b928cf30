/*
 * Connects QuestionAllAty to its layout: it finds the title, refresh layout and recycler view by
 * id in a source view, stores them in the activity's fields, and sends clicks on the back view to
 * the activity's Onclick through a debouncing listener. unbind reverses this and may run only
 * once.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class QuestionAllAty_ViewBinding implements Unbinder {
  private QuestionAllAty target;

  private View viewBack;

  public QuestionAllAty_ViewBinding(QuestionAllAty target) {
    // With no source given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAllAty_ViewBinding(final QuestionAllAty target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method that a missing view was meant to fill.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAllAty target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshlayout = null;
    target.recycler_view = null;

    // The click listener is detached so the back view no longer points at the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
