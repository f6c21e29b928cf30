/*
 * Looks up CoachstatusAty's views by id and stores them in its fields; each lookup fails if the
 * view is absent or of a different type. The back view is wired to the activity's Onclick through
 * a debouncing listener. unbind clears every field and removes that listener, so the back view no
 * longer refers to the activity.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CoachstatusAty_ViewBinding implements Unbinder {
  private CoachstatusAty target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View backView;

  public CoachstatusAty_ViewBinding(CoachstatusAty target) {
    // Binds against the activity's decor view, the root of its whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CoachstatusAty_ViewBinding(final CoachstatusAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.tv_btn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tv_btn1'", TextView.class);
    target.tv_btn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tv_btn2'", TextView.class);
    // The field refreshLayout is bound to the id refreshlayout; the two names differ only in case.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps on back reaches
    // Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoachstatusAty target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_level = null;
    target.tv_job = null;
    target.tv_btn = null;
    target.tv_chat = null;
    target.ll_btn = null;
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
