/*
 * Binds the views of CourseLearn1Aty's layout into the activity's fields and attaches click
 * listeners that all forward to the activity's single Onclick method. The constructor looks up
 * every view by id from a source view, casts it to the declared type, and stores it on the target.
 * For the seven clickable views it also keeps a private reference, so unbind can detach those
 * listeners later. unbind nulls every target field and every listener reference, and it may run
 * only once per binding. A second call throws, because target has already been cleared.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseLearn1Aty_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null here means the bindings were already cleared,
   * which unbind uses to reject a repeat call.
   */
  private CourseLearn1Aty target;

  /**
   * Each view... field below keeps the clickable view so unbind can remove its listener; for back,
   * ll_biji, ll_zan, ll_pl and right_text this is the only reference, since the activity has no
   * field for them.
   */
  private View viewIvLq;

  private View viewLlCourseJihua;

  private View viewBack;

  private View viewLlBiji;

  private View viewLlZan;

  private View viewLlPl;

  private View viewRightText;

  public CourseLearn1Aty_ViewBinding(CourseLearn1Aty target) {
    // Uses the window's decor view as the lookup root, so this must run after the activity has set
    // its content view; otherwise the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  public CourseLearn1Aty_ViewBinding(final CourseLearn1Aty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // description goes into that error message to name the failing binding.
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_xc = Utils.findRequiredViewAsType(source, R.id.iv_xc, "field 'iv_xc'", ImageView.class);
    target.ll_timer_tip = Utils.findRequiredViewAsType(source, R.id.ll_timer_tip, "field 'll_timer_tip'", LinearLayout.class);
    target.tv_timer_tip = Utils.findRequiredViewAsType(source, R.id.tv_timer_tip, "field 'tv_timer_tip'", TextView.class);
    target.tv_timer_time = Utils.findRequiredViewAsType(source, R.id.tv_timer_time, "field 'tv_timer_time'", TextView.class);
    // The view is found once and used for two purposes: it is cast into the iv_lq field, and it
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_lq, "field 'iv_lq' and method 'Onclick'");
    target.iv_lq = Utils.castView(view, R.id.iv_lq, "field 'iv_lq'", ImageView.class);
    viewIvLq = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // Onclick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same Onclick, which must tell the sources apart by
        // v.getId().
        target.Onclick(v);
      }
    });
    target.tv_plcount = Utils.findRequiredViewAsType(source, R.id.tv_plcount, "field 'tv_plcount'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_dzcount = Utils.findRequiredViewAsType(source, R.id.tv_dzcount, "field 'tv_dzcount'", TextView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.iv_port1 = Utils.findRequiredViewAsType(source, R.id.iv_port1, "field 'iv_port1'", ImageView.class);
    target.tv_port = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tv_port'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_port_btn = Utils.findRequiredViewAsType(source, R.id.tv_port_btn, "field 'tv_port_btn'", TextView.class);
    target.iv_port2 = Utils.findRequiredViewAsType(source, R.id.iv_port2, "field 'iv_port2'", ImageView.class);
    target.ll_dialog1 = Utils.findRequiredViewAsType(source, R.id.ll_dialog1, "field 'll_dialog1'", LinearLayout.class);
    target.iv_covers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'iv_covers'", RoundedImageView.class);
    target.tv_shares = Utils.findRequiredViewAsType(source, R.id.tv_shares, "field 'tv_shares'", TextView.class);
    target.tv_names = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tv_names'", TextView.class);
    target.iv_closes = Utils.findRequiredViewAsType(source, R.id.iv_closes, "field 'iv_closes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_jihua, "field 'll_course_jihua' and method 'Onclick'");
    target.ll_course_jihua = Utils.castView(view, R.id.ll_course_jihua, "field 'll_course_jihua'", LinearLayout.class);
    viewLlCourseJihua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_mft = Utils.findRequiredViewAsType(source, R.id.iv_mft, "field 'iv_mft'", ImageView.class);
    target.dragbtn = Utils.findRequiredViewAsType(source, R.id.dragbtn, "field 'dragbtn'", DragFloatReletiveLayout.class);
    target.donut_progress2 = Utils.findRequiredViewAsType(source, R.id.donut_progress2, "field 'donut_progress2'", DonutProgress.class);
    target.tv_time123 = Utils.findRequiredViewAsType(source, R.id.tv_time123, "field 'tv_time123'", TextView.class);
    target.iv_drag_close = Utils.findRequiredViewAsType(source, R.id.iv_drag_close, "field 'iv_drag_close'", ImageView.class);
    // back is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biji, "method 'Onclick'");
    viewLlBiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pl, "method 'Onclick'");
    viewLlPl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'Onclick'");
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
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
    // Copies the target into a local first, so the fields can still be cleared through it after
    // this.target is nulled.
    CourseLearn1Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view hierarchy after unbinding.
    target.magic_indicator3 = null;
    target.view_pager = null;
    target.recyclerView = null;
    target.iv_xc = null;
    target.ll_timer_tip = null;
    target.tv_timer_tip = null;
    target.tv_timer_time = null;
    target.iv_lq = null;
    target.tv_plcount = null;
    target.iv_zan = null;
    target.tv_dzcount = null;
    target.ll_dialog = null;
    target.iv_port1 = null;
    target.tv_port = null;
    target.iv_close = null;
    target.tv_content = null;
    target.tv_port_btn = null;
    target.iv_port2 = null;
    target.ll_dialog1 = null;
    target.iv_covers = null;
    target.tv_shares = null;
    target.tv_names = null;
    target.iv_closes = null;
    target.ll_course_jihua = null;
    target.iv_mft = null;
    target.dragbtn = null;
    target.donut_progress2 = null;
    target.tv_time123 = null;
    target.iv_drag_close = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    viewIvLq.setOnClickListener(null);
    viewIvLq = null;
    viewLlCourseJihua.setOnClickListener(null);
    viewLlCourseJihua = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlBiji.setOnClickListener(null);
    viewLlBiji = null;
    viewLlPl.setOnClickListener(null);
    viewLlPl = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
