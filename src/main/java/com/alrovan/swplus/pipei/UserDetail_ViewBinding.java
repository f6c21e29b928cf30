/*
 * Connects UserDetail's view fields to views under a root and sends clicks on four views to its
 * Onclick, then clears both in unbind. Each lookup is required, so a missing id or a mismatched
 * view type fails at construction with the quoted description. Unlike the UserDetail1 binding,
 * ll_jiahaoyou is looked up only as a click target here, not assigned to a field. Clicks are
 * wrapped in DebouncingOnClickListener, which drops a rapid repeat.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class UserDetail_ViewBinding implements Unbinder {
  private UserDetail target;

  private View llJiahaoyouView;

  private View llDetailView;

  private View llShareView;

  private View backView;

  public UserDetail_ViewBinding(UserDetail target) {
    // Uses the whole window's decor view as the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetail_ViewBinding(final UserDetail target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_haoyou = Utils.findRequiredViewAsType(source, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_liao = Utils.findRequiredViewAsType(source, R.id.iv_liao, "field 'iv_liao'", ImageView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Only the click views are kept in this class's own fields; the target's fields are reached
    // through target in unbind.
    view = Utils.findRequiredView(source, R.id.ll_jiahaoyou, "method 'Onclick'");
    llJiahaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
    UserDetail target = this.target;
    // target is nulled first so any later call fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_name1 = null;
    target.tv_haoyou = null;
    target.iv_pic = null;
    target.iv_liao = null;
    target.rl_title = null;

    // Each listener is removed before its reference is dropped, so no view keeps the target alive
    // after unbind.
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
