/*
 * Binds NewFriendDetail's avatar and text fields to views by id, and attaches debounced click
 * listeners to head, tv_tongguo, back and ll_zhuye. All of these listeners forward to the single
 * Onclick, which switches on the view id. head and tv_tongguo are both fields and click targets,
 * so each is looked up once and then cast. back and ll_zhuye are kept only privately, so that
 * unbind can detach them.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class NewFriendDetail_ViewBinding implements Unbinder {
  private NewFriendDetail target;

  /**
   * Each of these four views is kept only so that unbind can remove its click listener.
   */
  private View viewHead;

  private View viewTongguo;

  private View viewBack;

  private View viewZhuye;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public NewFriendDetail_ViewBinding(NewFriendDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendDetail_ViewBinding(final NewFriendDetail target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing or wrongly typed view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'Onclick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundedImageView.class);
    viewHead = view;
    // Every listener captures `target` and forwards to Onclick, where the view id chooses the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tv_laiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tongguo, "field 'tv_tongguo' and method 'Onclick'");
    target.tv_tongguo = Utils.castView(view, R.id.tv_tongguo, "field 'tv_tongguo'", TextView.class);
    viewTongguo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuye, "method 'Onclick'");
    viewZhuye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewFriendDetail target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_remake = null;
    target.tv_dongtai = null;
    target.tv_laiyuan = null;
    target.tv_tongguo = null;

    // Removing the listeners drops their captured reference to the activity; the view references
    // are then cleared.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewTongguo.setOnClickListener(null);
    viewTongguo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewZhuye.setOnClickListener(null);
    viewZhuye = null;
  }
}
