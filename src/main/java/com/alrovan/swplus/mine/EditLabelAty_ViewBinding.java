/*
 * Binds EditLabelAty's five view fields from a root view and routes clicks on back and right_text
 * to its Onclick method; unbind reverses all of this. Each lookup is required, so the content view
 * must already contain every id when the constructor runs.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditLabelAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private EditLabelAty target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view7f090091;

  private View view7f0907d6;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView.
   */
  public EditLabelAty_ViewBinding(EditLabelAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditLabelAty_ViewBinding(final EditLabelAty target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", EditText.class);
    target.tagflow = Utils.findRequiredViewAsType(source, R.id.tagflow, "field 'tagflow'", TagFlowLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_num_jieshao, "field 'tv_num_jieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view7f090091 = view;
    // The debouncing listener filters rapid repeat clicks before it calls Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    view7f0907d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditLabelAty target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.tagflow = null;
    target.title = null;
    target.tv_num = null;
    target.tv_num_jieshao = null;

    // Listeners are removed before the references are dropped, so the views no longer keep the
    // activity reachable.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0907d6.setOnClickListener(null);
    view7f0907d6 = null;
  }
}
