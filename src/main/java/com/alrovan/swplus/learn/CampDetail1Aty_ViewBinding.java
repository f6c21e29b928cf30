/*
 * Binds CampDetail1Aty's title bar, two day labels, avatar, name, time and list views from a root
 * view. Taps on both the back view and the right-hand text view go through debouncing listeners to
 * the same Onclick method, which receives the tapped view. unbind clears every field and both
 * listeners, and it may run only once per binding.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class CampDetail1Aty_ViewBinding implements Unbinder {
  private CampDetail1Aty target;

  private View viewBack;

  private View viewRightText;

  public CampDetail1Aty_ViewBinding(CampDetail1Aty target) {
    // Uses the activity's decor view as the root, so the content view must already be set for the
    // lookups below to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public CampDetail1Aty_ViewBinding(final CampDetail1Aty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the field, when the id is absent or the view has a
    // different type.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_day1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tv_day1'", TextView.class);
    target.tv_day2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tv_day2'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The local view variable is reused for the second listener; viewRightText keeps its own
    // reference so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CampDetail1Aty target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tv_day1 = null;
    target.tv_day2 = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.recyclerView = null;

    // Both click listeners are removed before their references are dropped, so neither view keeps
    // a path back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
