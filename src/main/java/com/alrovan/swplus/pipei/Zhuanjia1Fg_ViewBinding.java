/*
 * Binds a Zhuanjia1Fg fragment's eleven view fields (images, counters and two SparkButtons) to
 * views under a root, and sends clicks on seven rows to the fragment's single Onclick. There is
 * only the two-argument constructor, so the caller must pass the fragment's inflated view as the
 * root. Every lookup is required, so a missing id or a view of another type fails while the
 * binding is built. unbind clears every field and listener and can run only once.
 */
package com.alrovan.swplus.pipei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.varunest.sparkbutton.SparkButton;

public class Zhuanjia1Fg_ViewBinding implements Unbinder {
  private Zhuanjia1Fg target;

  /**
   * References to the seven click rows, kept only so unbind can remove their listeners.
   */
  private View llJiahaoyouView;

  private View llShareView;

  private View llZanView;

  private View llShoucangView;

  private View llPinglunView;

  private View llTiwenView;

  private View llDetailView;

  /**
   * source must be the inflated root that contains every id below; target receives all
   * assignments.
   */
  public Zhuanjia1Fg_ViewBinding(final Zhuanjia1Fg target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_liao = Utils.findRequiredViewAsType(source, R.id.iv_liao, "field 'iv_liao'", ImageView.class);
    target.tv_haoyou = Utils.findRequiredViewAsType(source, R.id.tv_haoyou, "field 'tv_haoyou'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_shoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tv_shoucang'", TextView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    // zan_button and collect_button are typed as SparkButton, so the layout must use that class
    // for these ids or the cast check fails.
    target.zan_button = Utils.findRequiredViewAsType(source, R.id.zan_button, "field 'zan_button'", SparkButton.class);
    target.collect_button = Utils.findRequiredViewAsType(source, R.id.collect_button, "field 'collect_button'", SparkButton.class);
    // From here on each row is a click target only; none of these seven ids is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_jiahaoyou, "method 'Onclick'");
    llJiahaoyouView = view;
    // Every row shares the same handler, so Onclick must tell them apart by view id; the
    // debouncing wrapper drops a rapid second tap.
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
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'Onclick'");
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'Onclick'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'Onclick'");
    llPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiwen, "method 'Onclick'");
    llTiwenView = view;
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
  }

  @Override
  public void unbind() {
    Zhuanjia1Fg target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are cleared in the same order they were set, each before its reference is dropped.
    llJiahaoyouView.setOnClickListener(null);
    llJiahaoyouView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llPinglunView.setOnClickListener(null);
    llPinglunView = null;
    llTiwenView.setOnClickListener(null);
    llTiwenView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
