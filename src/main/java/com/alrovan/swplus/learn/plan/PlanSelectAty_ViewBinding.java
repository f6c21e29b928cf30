/*
 * Connects a PlanSelectAty to its layout: tv_begin, tv_dingzhi, right_text and title are stored in
 * the activity's fields, and the first three plus back get debounced listeners that all call the
 * activity's single Onclick, which switches on the view id. unbind clears the four fields and the
 * four listeners, and throws IllegalStateException if called twice.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class PlanSelectAty_ViewBinding implements Unbinder {
  private PlanSelectAty target;

  /**
   * Kept so unbind can detach the listeners; backView is the only reference to the back view,
   * which has no activity field.
   */
  private View tvBeginView;
  private View tvDingzhiView;
  private View rightTextView;
  private View backView;

  public PlanSelectAty_ViewBinding(PlanSelectAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it to call Onclick.
   */
  public PlanSelectAty_ViewBinding(final PlanSelectAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tv_begin' and method 'Onclick'");
    target.tv_begin = Utils.castView(view, R.id.tv_begin, "field 'tv_begin'", TextView.class);
    tvBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingzhi, "field 'tv_dingzhi' and method 'Onclick'");
    target.tv_dingzhi = Utils.castView(view, R.id.tv_dingzhi, "field 'tv_dingzhi'", TextView.class);
    tvDingzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // title is bound without a listener, so taps on it reach no handler through this binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
    PlanSelectAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_begin = null;
    target.tv_dingzhi = null;
    target.right_text = null;
    target.title = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvBeginView.setOnClickListener(null);
    tvBeginView = null;
    tvDingzhiView.setOnClickListener(null);
    tvDingzhiView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
