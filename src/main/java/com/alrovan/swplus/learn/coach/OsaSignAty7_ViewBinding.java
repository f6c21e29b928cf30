/*
 * Connects OsaSignAty7's view fields to views in its layout and routes clicks on back and btn to
 * Onclick. unbind undoes this once: it clears every bound field, drops both listeners and forgets
 * the target.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class OsaSignAty7_ViewBinding implements Unbinder {
  private OsaSignAty7 target;

  private View backView;
  private View btnView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public OsaSignAty7_ViewBinding(OsaSignAty7 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsaSignAty7_ViewBinding(final OsaSignAty7 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_flag1 = Utils.findRequiredViewAsType(source, R.id.tv_flag1, "field 'tv_flag1'", TextView.class);
    target.tv_flag2 = Utils.findRequiredViewAsType(source, R.id.tv_flag2, "field 'tv_flag2'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, which
    // guards against a double tap on btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException, because target is already null.
   */
  @Override
  public void unbind() {
    OsaSignAty7 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_flag1 = null;
    target.tv_flag2 = null;
    target.rl = null;
    target.et_content = null;
    target.iv_sign = null;

    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
