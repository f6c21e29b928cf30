/*
 * Wires OsaSummaryAty to its layout: views found under a root view are stored in the activity's
 * fields, and taps on step images, step edit rows, the back view and the button are forwarded to
 * the activity's Onclick methods. Each step N has a sign image and an edit row that both call
 * OnclickN. Step 3 has two images that both call Onclick3, and back and btn share Onclick. The
 * private view fields hold every clickable view so unbind can detach the listeners later. unbind
 * also nulls the activity's fields and may run only once per binding.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class OsaSummaryAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OsaSummaryAty target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * image is cleared separately.
   */
  private View viewIvSignStep1;

  private View viewIvSignStep2;

  private View viewIvSignStep3_1;

  private View viewIvSignStep3_2;

  private View viewIvSignStep4;

  private View viewIvSignStep5;

  /**
   * Edit rows have no field in the activity, so these references are the only handle unbind has
   * for removing their listeners.
   */
  private View viewLlEditStep1;

  private View viewLlEditStep2;

  private View viewLlEditStep3;

  private View viewLlEditStep4;

  private View viewLlEditStep5;

  private View viewBack;

  private View viewBtn;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public OsaSummaryAty_ViewBinding(OsaSummaryAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws, with the
   * quoted field or method name in the message.
   */
  public OsaSummaryAty_ViewBinding(final OsaSummaryAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_step1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tv_step1'", TextView.class);
    // Looked up as a plain View first because the same view gets both the typed field and a click
    // listener; castView then checks that it is a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.iv_sign_step1, "field 'iv_sign_step1' and method 'Onclick1'");
    target.iv_sign_step1 = Utils.castView(view, R.id.iv_sign_step1, "field 'iv_sign_step1'", RoundedImageView.class);
    viewIvSignStep1 = view;
    // Debounced listener, so a quick repeat tap is dropped instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.tv_step2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tv_step2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_step2, "field 'iv_sign_step2' and method 'Onclick2'");
    target.iv_sign_step2 = Utils.castView(view, R.id.iv_sign_step2, "field 'iv_sign_step2'", RoundedImageView.class);
    viewIvSignStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    target.tv_step3_1 = Utils.findRequiredViewAsType(source, R.id.tv_step3_1, "field 'tv_step3_1'", TextView.class);
    target.tv_step3_2 = Utils.findRequiredViewAsType(source, R.id.tv_step3_2, "field 'tv_step3_2'", TextView.class);
    target.tv_step3_3 = Utils.findRequiredViewAsType(source, R.id.tv_step3_3, "field 'tv_step3_3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_step3_1, "field 'iv_sign_step3_1' and method 'Onclick3'");
    target.iv_sign_step3_1 = Utils.castView(view, R.id.iv_sign_step3_1, "field 'iv_sign_step3_1'", RoundedImageView.class);
    viewIvSignStep3_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick3(v);
      }
    });
    // The second step-3 image goes to the same Onclick3 as the first; the handler receives the
    // clicked view, whose id differs between the two.
    view = Utils.findRequiredView(source, R.id.iv_sign_step3_2, "field 'iv_sign_step3_2' and method 'Onclick3'");
    target.iv_sign_step3_2 = Utils.castView(view, R.id.iv_sign_step3_2, "field 'iv_sign_step3_2'", RoundedImageView.class);
    viewIvSignStep3_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick3(v);
      }
    });
    target.tv_step4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tv_step4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_step4, "field 'iv_sign_step4' and method 'Onclick4'");
    target.iv_sign_step4 = Utils.castView(view, R.id.iv_sign_step4, "field 'iv_sign_step4'", RoundedImageView.class);
    viewIvSignStep4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick4(v);
      }
    });
    target.tv_step5 = Utils.findRequiredViewAsType(source, R.id.tv_step5, "field 'tv_step5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_step5, "field 'iv_sign_step5' and method 'Onclick5'");
    target.iv_sign_step5 = Utils.castView(view, R.id.iv_sign_step5, "field 'iv_sign_step5'", RoundedImageView.class);
    viewIvSignStep5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick5(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    // The step-1 edit row is bound for its click only and calls the same Onclick1 as the step-1
    // image.
    view = Utils.findRequiredView(source, R.id.ll_edit_step1, "method 'Onclick1'");
    viewLlEditStep1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_step2, "method 'Onclick2'");
    viewLlEditStep2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_step3, "method 'Onclick3'");
    viewLlEditStep3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_step4, "method 'Onclick4'");
    viewLlEditStep4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick4(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_step5, "method 'Onclick5'");
    viewLlEditStep5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick5(v);
      }
    });
    // Back and btn both go to Onclick; the view passed in identifies which one was tapped.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  /**
   * Clears the target first so a repeated call throws. It then nulls every bound field and strips
   * the listeners, so the views no longer hold callbacks that reference the activity.
   */
  @Override
  public void unbind() {
    OsaSummaryAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_step1 = null;
    target.iv_sign_step1 = null;
    target.tv_step2 = null;
    target.iv_sign_step2 = null;
    target.tv_step3_1 = null;
    target.tv_step3_2 = null;
    target.tv_step3_3 = null;
    target.iv_sign_step3_1 = null;
    target.iv_sign_step3_2 = null;
    target.tv_step4 = null;
    target.iv_sign_step4 = null;
    target.tv_step5 = null;
    target.iv_sign_step5 = null;
    target.listView = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the activity, so leaving them on the views would keep it reachable through the view tree.
    viewIvSignStep1.setOnClickListener(null);
    viewIvSignStep1 = null;
    viewIvSignStep2.setOnClickListener(null);
    viewIvSignStep2 = null;
    viewIvSignStep3_1.setOnClickListener(null);
    viewIvSignStep3_1 = null;
    viewIvSignStep3_2.setOnClickListener(null);
    viewIvSignStep3_2 = null;
    viewIvSignStep4.setOnClickListener(null);
    viewIvSignStep4 = null;
    viewIvSignStep5.setOnClickListener(null);
    viewIvSignStep5 = null;
    viewLlEditStep1.setOnClickListener(null);
    viewLlEditStep1 = null;
    viewLlEditStep2.setOnClickListener(null);
    viewLlEditStep2 = null;
    viewLlEditStep3.setOnClickListener(null);
    viewLlEditStep3 = null;
    viewLlEditStep4.setOnClickListener(null);
    viewLlEditStep4 = null;
    viewLlEditStep5.setOnClickListener(null);
    viewLlEditStep5 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
