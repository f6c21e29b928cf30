/*
 * Connects UserDetail1's annotated fields to views under a root and routes clicks on four views to
 * its Onclick, then undoes both in unbind. Every lookup is required, so a missing id or a view of
 * the wrong type fails while the binding is built, with the quoted description naming the field or
 * method. Clicks pass through DebouncingOnClickListener, which suppresses a rapid second click.
 * The one-argument constructor takes the activity's decor view as the root.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class UserDetail1_ViewBinding implements Unbinder {
  private UserDetail1 target;

  /**
   * Click views are kept here only so unbind can detach their listeners.
   */
  private View llJiahaoyouView;

  private View llDetailView;

  private View llShareView;

  private View backView;

  public UserDetail1_ViewBinding(UserDetail1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetail1_ViewBinding(final UserDetail1 target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_name'", TextView.class);
    // ll_jiahaoyou is both a field and a click target, so one lookup serves both and castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.ll_jiahaoyou, "field 'll_jiahaoyou' and method 'Onclick'");
    target.ll_jiahaoyou = Utils.castView(view, R.id.ll_jiahaoyou, "field 'll_jiahaoyou'", LinearLayout.class);
    llJiahaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_haoyou = Utils.findRequiredViewAsType(source, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_liao = Utils.findRequiredViewAsType(source, R.id.iv_liao, "field 'iv_liao'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'Onclick'");
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'Onclick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
    UserDetail1 target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.ll_jiahaoyou = null;
    target.tv_name1 = null;
    target.tv_haoyou = null;
    target.iv_pic = null;
    target.iv_liao = null;
    target.rl_title = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous click classes.
    llJiahaoyouView.setOnClickListener(null);
    llJiahaoyouView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
