/*
 * Connects a CoachUserAty to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. The four clickable views each get a debounced listener that
 * forwards to the activity's single Onclick method. Those four views are also kept here so that
 * unbind can detach their listeners later. unbind may run only once after construction.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class CoachUserAty_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null after unbind, so a second unbind call sees null and
   * throws.
   */
  private CoachUserAty target;

  private View viewLl1;

  private View viewLl2;

  private View viewRightText;

  private View viewBack;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CoachUserAty_ViewBinding(CoachUserAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoachUserAty_ViewBinding(final CoachUserAty target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when the id is absent from the layout or
    // the view has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'Onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    viewLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'Onclick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The back view has no activity field; only its click listener is bound, so viewBack is the
    // only reference that unbind can use to detach it.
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
    CoachUserAty target = this.target;
    // Capturing target first and then nulling the field makes any later unbind call hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.right_text = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
