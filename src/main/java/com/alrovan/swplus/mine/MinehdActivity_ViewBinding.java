/*
 * Connects the MinehdActivity layout to the activity. The constructor finds each view by id under
 * a root view and stores the views the activity reads as typed fields. It also attaches debouncing
 * listeners that forward clicks to Onclick or Onclick1. It keeps its own reference to every view
 * given a listener, so that unbind can detach the listeners and clear the activity's fields.
 * unbind may run only once per instance.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class MinehdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MinehdActivity target;

  /**
   * These fields hold the views that have a listener, so unbind can detach it. They are kept here
   * because some of those views, such as back, are never stored on the activity.
   */
  private View tvBtn1View;

  private View tvBtn2View;

  private View tvBtn4View;

  private View tvBtn5View;

  private View tvBtn6View;

  private View tvBtn7View;

  private View backView;

  private View tvHdrecordView;

  private View tvChongzhiView;

  private View tvHuoquView;

  private View tvBtnRenwuView;

  /**
   * Searches under the window's decor view, so the activity's content layout must be set first, or
   * the required lookups below fail.
   */
  public MinehdActivity_ViewBinding(MinehdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinehdActivity_ViewBinding(final MinehdActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an IllegalStateException naming the field or method when the
    // id is absent from the layout, so a removed view fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_huidou = Utils.findRequiredViewAsType(source, R.id.tv_huidou, "field 'tv_huidou'", TextView.class);
    // tv_1, tv_2 and tv_4 are stored without a click listener.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // Every tv_btn view is stored on the activity and also routed to Onclick1, which must tell the
    // buttons apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "field 'tv_btn_1' and method 'Onclick1'");
    target.tv_btn_1 = Utils.castView(view, R.id.tv_btn_1, "field 'tv_btn_1'", TextView.class);
    tvBtn1View = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "field 'tv_btn_2' and method 'Onclick1'");
    target.tv_btn_2 = Utils.castView(view, R.id.tv_btn_2, "field 'tv_btn_2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_4, "field 'tv_btn_4' and method 'Onclick1'");
    target.tv_btn_4 = Utils.castView(view, R.id.tv_btn_4, "field 'tv_btn_4'", TextView.class);
    tvBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_5, "field 'tv_btn_5' and method 'Onclick1'");
    target.tv_btn_5 = Utils.castView(view, R.id.tv_btn_5, "field 'tv_btn_5'", TextView.class);
    tvBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_6, "field 'tv_btn_6' and method 'Onclick1'");
    target.tv_btn_6 = Utils.castView(view, R.id.tv_btn_6, "field 'tv_btn_6'", TextView.class);
    tvBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_7, "field 'tv_btn_7' and method 'Onclick1'");
    target.tv_btn_7 = Utils.castView(view, R.id.tv_btn_7, "field 'tv_btn_7'", TextView.class);
    tvBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
    // The next four views only forward clicks to Onclick and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdrecord, "method 'Onclick'");
    tvHdrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'Onclick'");
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huoqu, "method 'Onclick'");
    tvHuoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Routed to Onclick1 like the tv_btn views, but without a field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_btn_renwu, "method 'Onclick1'");
    tvBtnRenwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick1(v);
      }
    });
  }

  @Override
  public void unbind() {
    MinehdActivity target = this.target;
    // A second call fails here rather than on the View fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity sees null for every bound view.
    target.recyclerView = null;
    target.tv_huidou = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_4 = null;
    target.tv_btn_1 = null;
    target.tv_btn_2 = null;
    target.tv_btn_4 = null;
    target.tv_btn_5 = null;
    target.tv_btn_6 = null;
    target.tv_btn_7 = null;

    // Detaching each listener drops the view's link to the listener, which captures the activity.
    // Every view given a listener in the constructor needs a matching pair of lines here.
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn4View.setOnClickListener(null);
    tvBtn4View = null;
    tvBtn5View.setOnClickListener(null);
    tvBtn5View = null;
    tvBtn6View.setOnClickListener(null);
    tvBtn6View = null;
    tvBtn7View.setOnClickListener(null);
    tvBtn7View = null;
    backView.setOnClickListener(null);
    backView = null;
    tvHdrecordView.setOnClickListener(null);
    tvHdrecordView = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvHuoquView.setOnClickListener(null);
    tvHuoquView = null;
    tvBtnRenwuView.setOnClickListener(null);
    tvBtnRenwuView = null;
  }
}
