/*
 * Binds CourseLearnAty's magic indicator, pager, note-send row, ll_biji1 row, head image and
 * recycler view into its fields. It also wires clicks on ll_biji1 and back to the activity's
 * Onclick. The one-argument constructor reads from the window's decor view, so it must be called
 * after the content view is set. unbind clears the fields and detaches both listeners, and it
 * throws if called a second time.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseLearnAty_ViewBinding implements Unbinder {
  private CourseLearnAty target;

  /**
   * Kept so unbind can detach the listener; this is the same view stored in target.ll_biji1.
   */
  private View viewLlBiji1;

  private View viewBack;

  public CourseLearnAty_ViewBinding(CourseLearnAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseLearnAty_ViewBinding(final CourseLearnAty target, View source) {
    this.target = target;

    View view;
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_biji_send = Utils.findRequiredViewAsType(source, R.id.ll_biji_send, "field 'll_biji_send'", LinearLayout.class);
    // The lookup is done once and used for both the field cast and the listener, so the field and
    // the click source are the same view.
    view = Utils.findRequiredView(source, R.id.ll_biji1, "field 'll_biji1' and method 'Onclick'");
    target.ll_biji1 = Utils.castView(view, R.id.ll_biji1, "field 'll_biji1'", LinearLayout.class);
    viewLlBiji1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_head1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'iv_head1'", RoundedImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // back has a click listener only and no activity field, so viewBack is its sole reference.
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
    CourseLearnAty target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator3 = null;
    target.view_pager = null;
    target.ll_biji_send = null;
    target.ll_biji1 = null;
    target.iv_head1 = null;
    target.recyclerView = null;

    // Listeners are removed after the fields are nulled; they reference the activity, so leaving
    // them attached would keep it reachable from the views.
    viewLlBiji1.setOnClickListener(null);
    viewLlBiji1 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
