/*
 * Connects QuestionAswerAty to its layout: it finds the input field and counter by id in a source
 * view, stores them in the activity, and sends clicks on the back and send views to the activity's
 * Onclick through debouncing listeners. unbind clears the fields and detaches both listeners, and
 * fails if called a second time.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class QuestionAswerAty_ViewBinding implements Unbinder {
  private QuestionAswerAty target;

  private View viewBack;

  private View viewRightText;

  public QuestionAswerAty_ViewBinding(QuestionAswerAty target) {
    // With no source given, the activity window's decor view is searched, so setView must have set
    // the content view first.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAswerAty_ViewBinding(final QuestionAswerAty target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Both clickable views call the same Onclick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAswerAty target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.tv_num = null;

    // Both listeners are detached and their views dropped so the activity is no longer referenced.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
