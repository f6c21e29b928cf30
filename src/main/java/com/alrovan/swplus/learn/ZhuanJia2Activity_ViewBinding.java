/*
 * Binds ZhuanJia2Activity to its layout. The constructor looks up twelve required views by id and
 * stores them in the activity's fields as RelativeLayout, ImageView, TextView or SparkButton. It
 * gives eight clickable views listeners that all call the activity's single Onclick method. Each
 * clickable view is also kept in a field here, so unbind can remove its listener and clear the
 * activity's fields. unbind may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.varunest.sparkbutton.SparkButton;

public class ZhuanJia2Activity_ViewBinding implements Unbinder {
  private ZhuanJia2Activity target;

  /**
   * These eight view fields exist only so unbind can reach the views whose listeners it must
   * detach; the activity never sees them.
   */
  private View viewBack;

  private View viewJiahaoyou;

  private View viewShare;

  private View viewZan;

  private View viewShoucang;

  private View viewPinglun;

  private View viewTiwen;

  private View viewDetail;

  public ZhuanJia2Activity_ViewBinding(ZhuanJia2Activity target) {
    // The one-argument form searches the window's decor view. It can only find the views after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanJia2Activity_ViewBinding(final ZhuanJia2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error. A layout edit that drops or retypes one of
    // these ids therefore fails when binding happens, not later when the field is used.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_liao = Utils.findRequiredViewAsType(source, R.id.iv_liao, "field 'iv_liao'", ImageView.class);
    target.tv_haoyou = Utils.findRequiredViewAsType(source, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    // zan_button and collect_button are SparkButton views. They are bound only as fields, with no
    // listener here; clicks are bound on ll_zan and ll_shoucang instead.
    target.zan_button = Utils.findRequiredViewAsType(source, R.id.zan_button, "field 'zan_button'", SparkButton.class);
    target.collect_button = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collect_button'", SparkButton.class);
    // The "method 'Onclick'" text names the handler in the error thrown if the view is missing.
    // All eight click targets use it because they share that one handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // Debouncing drops repeated clicks that come in quick succession, so one fast double tap on
    // any of these targets calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiahaoyou, "method 'Onclick'");
    viewJiahaoyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'Onclick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'Onclick'");
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'Onclick'");
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'Onclick'");
    viewPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'Onclick'");
    viewTiwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "method 'Onclick'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls the twelve view fields and, for
   * each of the eight click targets, removes the listener and drops the stored view.
   */
  @Override
  public void unbind() {
    ZhuanJia2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.bg = null;
    target.iv_zan = null;
    target.iv_liao = null;
    target.tv_haoyou = null;
    target.iv_shoucang = null;
    target.tv_zan = null;
    target.tv_shoucang = null;
    target.tv_pinglun = null;
    target.tv_name1 = null;
    target.zan_button = null;
    target.collect_button = null;

    // Each anonymous listener holds the activity through the final target parameter, so setting it
    // to null stops these views from keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJiahaoyou.setOnClickListener(null);
    viewJiahaoyou = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewPinglun.setOnClickListener(null);
    viewPinglun = null;
    viewTiwen.setOnClickListener(null);
    viewTiwen = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
  }
}
