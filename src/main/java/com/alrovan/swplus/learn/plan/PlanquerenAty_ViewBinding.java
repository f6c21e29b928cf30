/*
 * Looks up the cover image and count text views by id for PlanquerenAty and routes clicks on btn
 * and tv_fanhui to its Onclick method. It keeps the two clicked views so unbind can remove their
 * listeners. After unbind the fragment's fields are null and neither view calls back into it.
 */
package com.alrovan.swplus.learn.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class PlanquerenAty_ViewBinding implements Unbinder {
  private PlanquerenAty target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View btnView;

  private View fanhuiView;

  public PlanquerenAty_ViewBinding(final PlanquerenAty target, View source) {
    this.target = target;

    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", RoundedImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    // A DebouncingOnClickListener ignores rapid repeat taps, so one tap starts the detail screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Both views go through the same Onclick, which uses the view id to choose what to do.
    view = Utils.findRequiredView(source, R.id.tv_fanhui, "method 'Onclick'");
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanquerenAty target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_num = null;

    // Removing the listeners drops the last links from these views back to the fragment.
    btnView.setOnClickListener(null);
    btnView = null;
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
  }
}
