/*
 * Binds VerfiyHyAty's views in one pass. The constructor looks up every view by id and stores it
 * in the target's field. It gives each clickable view a debouncing listener that forwards to
 * target.Onclick, and unbind later nulls the fields and takes those listeners off again. The
 * binding holds the target and the click views itself, so unbind can run only once; a second call
 * throws. A lookup that finds no view, or a view of the wrong type, throws at construction, so the
 * layout and the field types must stay in step.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Butter Knife binding for VerfiyHyAty: sets its @BindView fields and routes the clicks of its @OnClick
 * views to the annotated method. @OnClick names its views by numeric id; they are bound here under
 * the names of the switch's cases, the views those ids stood for.
 */
public class VerfiyHyAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what marks the binding as already
   * cleared.
   */
  private VerfiyHyAty target;

  /**
   * Each ...ClickView keeps a view whose listener this binding set, so unbind can remove it; back
   * has no field on the target, so this is its only reference.
   */
  private View backClickView;

  private View tvQuedingClickView;

  private View llYq1ClickView;

  private View llYq2ClickView;

  private View tvBtn2ClickView;

  private View tvBtn1ClickView;

  private View tvBtn3ClickView;

  public VerfiyHyAty_ViewBinding(VerfiyHyAty target) {
    // Binds against the window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is captured by the listeners below, so it
   * stays reachable from those views until unbind.
   */
  public VerfiyHyAty_ViewBinding(final VerfiyHyAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing, and uses the
    // quoted text to name the field in that message.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.iv_wc_1 = Utils.findRequiredViewAsType(source, R.id.iv_wc_1, "field 'iv_wc_1'", ImageView.class);
    target.tv_ll1_1 = Utils.findRequiredViewAsType(source, R.id.tv_ll1_1, "field 'tv_ll1_1'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView finds the view, castView
    // checks it is a TextView, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "field 'tv_btn_1' and method 'Onclick'");
    target.tv_btn_1 = Utils.castView(view, R.id.tv_btn_1, "field 'tv_btn_1'", TextView.class);
    tvBtn1ClickView = view;
    // DebouncingOnClickListener turns clicks off for all its instances when one fires and turns
    // them back on by a post to the view. A second tap before that post runs, on this or any other
    // bound view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same Onclick, which must tell them apart by the id
        // of p0.
        target.Onclick(p0);
      }
    });
    target.iv_ll2_1 = Utils.findRequiredViewAsType(source, R.id.iv_ll2_1, "field 'iv_ll2_1'", ImageView.class);
    target.tv_ll2_1 = Utils.findRequiredViewAsType(source, R.id.tv_ll2_1, "field 'tv_ll2_1'", TextView.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_queding, "field 'tv_queding' and method 'Onclick'");
    target.tv_queding = Utils.castView(view, R.id.tv_queding, "field 'tv_queding'", TextView.class);
    tvQuedingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_ll2_2 = Utils.findRequiredViewAsType(source, R.id.iv_ll2_2, "field 'iv_ll2_2'", ImageView.class);
    target.tv_ll2_2 = Utils.findRequiredViewAsType(source, R.id.tv_ll2_2, "field 'tv_ll2_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "field 'tv_btn_2' and method 'Onclick'");
    target.tv_btn_2 = Utils.castView(view, R.id.tv_btn_2, "field 'tv_btn_2'", TextView.class);
    tvBtn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yq1, "field 'll_yq1' and method 'Onclick'");
    target.ll_yq1 = Utils.castView(view, R.id.ll_yq1, "field 'll_yq1'", LinearLayout.class);
    llYq1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yq2, "field 'll_yq2' and method 'Onclick'");
    target.ll_yq2 = Utils.castView(view, R.id.ll_yq2, "field 'll_yq2'", LinearLayout.class);
    llYq2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_3, "field 'tv_btn_3' and method 'Onclick'");
    target.tv_btn_3 = Utils.castView(view, R.id.tv_btn_3, "field 'tv_btn_3'", TextView.class);
    tvBtn3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_wc_2 = Utils.findRequiredViewAsType(source, R.id.iv_wc_2, "field 'iv_wc_2'", ImageView.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_yq_1 = Utils.findRequiredViewAsType(source, R.id.tv_yq_1, "field 'tv_yq_1'", TextView.class);
    target.tv_yq_2 = Utils.findRequiredViewAsType(source, R.id.tv_yq_2, "field 'tv_yq_2'", TextView.class);
    target.tv_yq_3 = Utils.findRequiredViewAsType(source, R.id.tv_yq_3, "field 'tv_yq_3'", TextView.class);
    // back is looked up only for its click, so a missing back view fails here with the method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerfiyHyAty target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind fails at
    // once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.iv_wc_1 = null;
    target.tv_ll1_1 = null;
    target.tv_btn_1 = null;
    target.iv_ll2_1 = null;
    target.tv_ll2_1 = null;
    target.et_1 = null;
    target.tv_queding = null;
    target.iv_ll2_2 = null;
    target.tv_ll2_2 = null;
    target.tv_btn_2 = null;
    target.ll_yq1 = null;
    target.ll_yq2 = null;
    target.tv_btn_3 = null;
    target.iv_3 = null;
    target.view2 = null;
    target.iv_1 = null;
    target.view1 = null;
    target.iv_2 = null;
    target.iv_wc_2 = null;
    target.rl_head = null;
    target.head = null;
    target.tv_name = null;
    target.tv_yq_1 = null;
    target.tv_yq_2 = null;
    target.tv_yq_3 = null;

    // Removing each listener drops the view's hold on the captured target, which would otherwise
    // stay reachable for as long as the view lives.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvQuedingClickView.setOnClickListener(null);
    tvQuedingClickView = null;
    llYq1ClickView.setOnClickListener(null);
    llYq1ClickView = null;
    llYq2ClickView.setOnClickListener(null);
    llYq2ClickView = null;
    tvBtn2ClickView.setOnClickListener(null);
    tvBtn2ClickView = null;
    tvBtn1ClickView.setOnClickListener(null);
    tvBtn1ClickView = null;
    tvBtn3ClickView.setOnClickListener(null);
    tvBtn3ClickView = null;
  }
}
