/*
 * Links PaimingAty's annotated fields to views in its layout and sends taps on the four tabs, the
 * back button and the help icon to PaimingAty.Onclick. The constructor must run after the layout
 * is set, because each lookup fails when its id is missing. unbind undoes all of this once.
 */
package com.alrovan.swplus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

/**
 * The fields tv1ClickTarget to shuomingClickTarget keep the clickable views so unbind can detach
 * their listeners.
 */
public class PaimingAty_ViewBinding implements Unbinder {
  private PaimingAty target;

  private View tv1ClickTarget;

  private View tv2ClickTarget;

  private View tv3ClickTarget;

  private View tv4ClickTarget;

  private View backClickTarget;

  private View shuomingClickTarget;

  public PaimingAty_ViewBinding(PaimingAty target) {
    // Uses the window's decor view as the search root, so all ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PaimingAty_ViewBinding(final PaimingAty target, View source) {
    this.target = target;

    View view;
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xuehao = Utils.findRequiredViewAsType(source, R.id.tv_xuehao, "field 'tv_xuehao'", TextView.class);
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    target.tv_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    // tv_1 is both a field and a click target. It is found once as a plain View, cast for the
    // field and reused for the listener; the description string is what Utils puts in its error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'Onclick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1ClickTarget = view;
    // DebouncingOnClickListener drops further clicks until the next frame after one is handled, so
    // a quick double tap triggers Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'Onclick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'Onclick'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    tv3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv_4' and method 'Onclick'");
    target.tv_4 = Utils.castView(view, R.id.tv_4, "field 'tv_4'", TextView.class);
    tv4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_zonghe1 = Utils.findRequiredViewAsType(source, R.id.tv_zonghe1, "field 'tv_zonghe1'", TextView.class);
    // back has no matching field, so it is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    // iv_shuoming is also found only for its listener; Onclick opens the help page for it.
    view = Utils.findRequiredView(source, R.id.iv_shuoming, "method 'Onclick'");
    shuomingClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaimingAty target = this.target;
    // Clears target before anything else so that a second unbind throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_name = null;
    target.tv_xuehao = null;
    target.tv_paihang = null;
    target.tv_zonghe = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.img = null;
    target.viewPager = null;
    target.tv_zonghe1 = null;

    // Removes each listener because each one holds target and would keep the activity alive
    // through its view.
    tv1ClickTarget.setOnClickListener(null);
    tv1ClickTarget = null;
    tv2ClickTarget.setOnClickListener(null);
    tv2ClickTarget = null;
    tv3ClickTarget.setOnClickListener(null);
    tv3ClickTarget = null;
    tv4ClickTarget.setOnClickListener(null);
    tv4ClickTarget = null;
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    shuomingClickTarget.setOnClickListener(null);
    shuomingClickTarget = null;
  }
}
