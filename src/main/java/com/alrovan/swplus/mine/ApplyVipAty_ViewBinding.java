/*
 * Connects ApplyVipAty to its views. The constructor looks up seven views by id into the
 * activity's fields and hooks three clickable views to its Onclick method; unbind undoes all of
 * it. The one-argument constructor searches from the window's decor view, so the layout must
 * already be set.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ApplyVipAty_ViewBinding implements Unbinder {
  /**
   * unbind clears this field and uses it as the marker that bindings are live, so a second unbind
   * call throws IllegalStateException.
   */
  private ApplyVipAty target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewBack;

  private View viewApply;

  private View viewParent;

  public ApplyVipAty_ViewBinding(ApplyVipAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyVipAty_ViewBinding(final ApplyVipAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_com1 = Utils.findRequiredViewAsType(source, R.id.et_com1, "field 'et_com1'", EditText.class);
    target.et_good = Utils.findRequiredViewAsType(source, R.id.et_good, "field 'et_good'", EditText.class);
    target.et_pinpai = Utils.findRequiredViewAsType(source, R.id.et_pinpai, "field 'et_pinpai'", EditText.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores clicks that arrive too soon after one it just
    // handled, which limits a double tap reaching Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'Onclick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'Onclick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyVipAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_phone = null;
    target.et_name = null;
    target.et_com1 = null;
    target.et_good = null;
    target.et_pinpai = null;
    target.tv_tag = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
