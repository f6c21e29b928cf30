/*
 * Connects HuifuActivity's annotated fields and its click handler to views found under a layout
 * root. The constructor looks up each required view by id, stores it in the matching activity
 * field, and attaches click listeners to the back, submit and search views that all forward to
 * Onclick. unbind undoes this and may run once only.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuifuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private HuifuActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View tiwenView;

  private View searchView;

  public HuifuActivity_ViewBinding(HuifuActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public HuifuActivity_ViewBinding(final HuifuActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has another type; the string names the field in that
    // error.
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_dafu, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap on
    // submit starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiwen, "method 'Onclick'");
    tiwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'Onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HuifuActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_line = null;
    target.tv_level = null;
    target.tv_type = null;
    target.tv_name = null;
    target.iv_head = null;
    target.tv_question = null;
    target.title = null;
    target.editText = null;

    // Listeners are removed so the views no longer reach the released activity.
    backView.setOnClickListener(null);
    backView = null;
    tiwenView.setOnClickListener(null);
    tiwenView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
