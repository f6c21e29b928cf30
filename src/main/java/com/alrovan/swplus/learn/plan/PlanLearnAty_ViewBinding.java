/*
 * Connects a PlanLearnAty to its layout: the constructor looks up each view by id, stores it in
 * the activity's fields and attaches debounced click listeners that forward to the activity's
 * Onclick or Onclick1. unbind reverses this by nulling every field and detaching every listener,
 * and may run only once per binding object. A required id missing from the layout, or a view of
 * the wrong class, fails at bind time with an exception that quotes the description string.
 */
package com.alrovan.swplus.learn.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyStandardGSYVideoPlayer;

public class PlanLearnAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it also serves as the marker that rejects a second unbind.
   */
  private PlanLearnAty target;

  /**
   * Clickable views are held here as well as in the activity so unbind can still remove their
   * listeners after the fields are cleared; back_fanhui has no activity field, so backFanhuiView
   * is its only reference.
   */
  private View beisuView;
  private View llQuestionView;
  private View tvMingbaiView;
  private View tvZhankaiView;
  private View backFanhuiView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout.
   */
  public PlanLearnAty_ViewBinding(PlanLearnAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanLearnAty_ViewBinding(final PlanLearnAty target, View source) {
    this.target = target;

    View view;
    // Locates and casts in one step; the activity field must be declared with a type compatible
    // with the class given here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", MyStandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.beisu, "field 'beisu' and method 'Onclick'");
    target.beisu = Utils.castView(view, R.id.beisu, "field 'beisu'", TextView.class);
    beisuView = view;
    // The debounced listener drops repeat taps that arrive before the previous tap has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // ll_question, tv_mingbai and tv_zhankai all route to Onclick1, while beisu and back_fanhui
    // route to Onclick, each passing the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'll_question' and method 'Onclick1'");
    target.ll_question = Utils.castView(view, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.ll_question1 = Utils.findRequiredViewAsType(source, R.id.ll_question1, "field 'll_question1'", LinearLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mingbai, "field 'tv_mingbai' and method 'Onclick1'");
    target.tv_mingbai = Utils.castView(view, R.id.tv_mingbai, "field 'tv_mingbai'", TextView.class);
    tvMingbaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhankai, "field 'tv_zhankai' and method 'Onclick1'");
    target.tv_zhankai = Utils.castView(view, R.id.tv_zhankai, "field 'tv_zhankai'", TextView.class);
    tvZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    target.ll_tip2 = Utils.findRequiredViewAsType(source, R.id.ll_tip2, "field 'll_tip2'", LinearLayout.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    target.tv_que_name = Utils.findRequiredViewAsType(source, R.id.tv_que_name, "field 'tv_que_name'", TextView.class);
    target.tv_que_num = Utils.findRequiredViewAsType(source, R.id.tv_que_num, "field 'tv_que_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound for its click only, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.back_fanhui, "method 'Onclick'");
    backFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanLearnAty target = this.target;
    // Reading target into a local and clearing the field before anything else makes a second call
    // fail fast instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.beisu = null;
    target.ll_question = null;
    target.ll_question1 = null;
    target.ll_tip = null;
    target.tv_mingbai = null;
    target.tv_name = null;
    target.tv_jieshao = null;
    target.tv_zhankai = null;
    target.ll_tip2 = null;
    target.tv_tip2 = null;
    target.tv_que_name = null;
    target.tv_que_num = null;
    target.recyclerView = null;

    // Removing the listeners drops the references that the anonymous listener classes hold back to
    // the activity.
    beisuView.setOnClickListener(null);
    beisuView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    tvMingbaiView.setOnClickListener(null);
    tvMingbaiView = null;
    tvZhankaiView.setOnClickListener(null);
    tvZhankaiView = null;
    backFanhuiView.setOnClickListener(null);
    backFanhuiView = null;
  }
}
