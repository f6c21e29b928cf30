/*
 * ButterKnife binder for CreateQzAty. It looks up six views and assigns five of them to the
 * activity's fields: right_text, et_name, et_content, tv_num and img. Clicks on right_text, img
 * and back go to Onclick through debouncing listeners. The three clickable views are kept in
 * fields so that unbind can detach their listeners and clear the activity's references.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CreateQzAty_ViewBinding implements Unbinder {
  private CreateQzAty target;

  private View viewRightText;

  private View viewImg;

  private View viewBack;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public CreateQzAty_ViewBinding(CreateQzAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateQzAty_ViewBinding(final CreateQzAty target, View source) {
    this.target = target;

    View view;
    // right_text is both a field and a click target, so it is found once as a plain View and then
    // cast with castView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap does not start two create requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'Onclick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // back is not stored on the activity; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateQzAty target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right_text = null;
    target.et_name = null;
    target.et_content = null;
    target.tv_num = null;
    target.img = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
