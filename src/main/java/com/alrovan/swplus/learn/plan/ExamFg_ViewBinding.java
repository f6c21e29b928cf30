/*
 * Binds ExamFg's views from the inflated root passed as source and routes clicks on both the
 * previous and next buttons to Onclick. There is no constructor that takes only the target, so the
 * caller must supply the root view. unbind clears the fields and listeners so the fragment no
 * longer holds the views.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ExamFg_ViewBinding implements Unbinder {
  private ExamFg target;

  private View btnPreView;

  private View btnNextView;

  public ExamFg_ViewBinding(final ExamFg target, View source) {
    this.target = target;

    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    target.tv_jiexi = Utils.findRequiredViewAsType(source, R.id.tv_jiexi, "field 'tv_jiexi'", TextView.class);
    View view;
    // Each button is looked up once as a plain view, so the same view serves as both the typed
    // field and the click source; a missing view or a view of the wrong type makes the lookup
    // throw.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'Onclick'");
    target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", Button.class);
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'Onclick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    // The view is kept here so unbind can remove its listener after the fragment's fields are set
    // to null.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamFg target = this.target;
    // A second call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_jiexi = null;
    target.tv_jiexi = null;
    target.btn_pre = null;
    target.btn_next = null;
    target.tv_title = null;
    target.listview = null;
    target.tv_error = null;

    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
