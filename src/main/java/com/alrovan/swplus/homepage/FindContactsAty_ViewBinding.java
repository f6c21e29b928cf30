/*
 * Wires FindContactsAty to its view tree and takes that wiring apart again. The two-argument
 * constructor finds each view by id, casts it into the activity's field, and gives each clickable
 * view a debounced listener that forwards to one of three shared handlers. Onclick1 gets the three
 * tab labels and view1–view3, Onclick2 gets the five option labels plus tv_chongzhi and
 * tv_queding, and Onclick gets back and right_text. Each handler receives the clicked view and
 * must tell the views apart itself. Every clickable view is also kept here, so unbind() can detach
 * its listener later.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects FindContactsAty's fields and click handlers to views in its layout;
 * unbind() undoes this once.
 */
public class FindContactsAty_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private FindContactsAty target;

  /**
   * These view fields exist only so unbind() can remove listeners. Where the activity has a
   * matching field, they hold the same view. tv_chongzhi, tv_queding, view1–view3, back and
   * right_text have no activity field and are reachable only through these.
   */
  private View viewTvOpt0;

  private View viewTvOpt1;

  private View viewTvOpt2;

  private View viewTvOpt3;

  private View viewTvOpt4;

  private View viewTvChongzhi;

  private View viewTvQueding;

  private View viewTvTuijian1;

  private View viewTvHangye1;

  private View viewTvChengshi1;

  private View viewView1;

  private View viewView2;

  private View viewView3;

  private View viewBack;

  private View viewRightText;

  /**
   * Binds against the whole window's decor view, so it must run after the activity has set its
   * content view. Otherwise the required lookups below find nothing.
   */
  public FindContactsAty_ViewBinding(FindContactsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call and castView throws IllegalStateException when the id is missing from
   * source or the view has another type. The exception names the field or method from its
   * description string, so every id here must exist in the layout for the screen to open.
   */
  public FindContactsAty_ViewBinding(final FindContactsAty target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, saved for
    // unbind(), then given its listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_xuanze = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'll_xuanze'", LinearLayout.class);
    target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    // The three tab labels send their clicks to Onclick1, which receives the label itself and has
    // to branch on it.
    view = Utils.findRequiredView(source, R.id.tv_tuijian1, "field 'tv_tuijian1' and method 'Onclick1'");
    target.tv_tuijian1 = Utils.castView(view, R.id.tv_tuijian1, "field 'tv_tuijian1'", TextView.class);
    viewTvTuijian1 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // gets round to re-enabling them. A quick double tap therefore reaches Onclick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.ll_hangye = Utils.findRequiredViewAsType(source, R.id.ll_hangye, "field 'll_hangye'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hangye1, "field 'tv_hangye1' and method 'Onclick1'");
    target.tv_hangye1 = Utils.castView(view, R.id.tv_hangye1, "field 'tv_hangye1'", TextView.class);
    viewTvHangye1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chengshi1, "field 'tv_chengshi1' and method 'Onclick1'");
    target.tv_chengshi1 = Utils.castView(view, R.id.tv_chengshi1, "field 'tv_chengshi1'", TextView.class);
    viewTvChengshi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // The five option labels share Onclick2 with the reset and confirm views bound further down.
    view = Utils.findRequiredView(source, R.id.tv_opt0, "field 'tv_opt0' and method 'Onclick2'");
    target.tv_opt0 = Utils.castView(view, R.id.tv_opt0, "field 'tv_opt0'", TextView.class);
    viewTvOpt0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt1, "field 'tv_opt1' and method 'Onclick2'");
    target.tv_opt1 = Utils.castView(view, R.id.tv_opt1, "field 'tv_opt1'", TextView.class);
    viewTvOpt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt2, "field 'tv_opt2' and method 'Onclick2'");
    target.tv_opt2 = Utils.castView(view, R.id.tv_opt2, "field 'tv_opt2'", TextView.class);
    viewTvOpt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt3, "field 'tv_opt3' and method 'Onclick2'");
    target.tv_opt3 = Utils.castView(view, R.id.tv_opt3, "field 'tv_opt3'", TextView.class);
    viewTvOpt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opt4, "field 'tv_opt4' and method 'Onclick2'");
    target.tv_opt4 = Utils.castView(view, R.id.tv_opt4, "field 'tv_opt4'", TextView.class);
    viewTvOpt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    // The four list views are plain lookups with no listener here. Their adapters and item
    // handling belong to the activity.
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", ListView.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listView4'", ListView.class);
    target.listView5 = Utils.findRequiredViewAsType(source, R.id.listview5, "field 'listView5'", ListView.class);
    // Bound for its click only: there is no activity field. If the id is missing, the failure
    // message names Onclick2.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'Onclick2'");
    viewTvChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queding, "method 'Onclick2'");
    viewTvQueding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2(p0);
      }
    });
    // view1 to view3 are bound only for their clicks, which go to Onclick1 together with the tab
    // labels.
    view = Utils.findRequiredView(source, R.id.view1, "method 'Onclick1'");
    viewView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'Onclick1'");
    viewView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'Onclick1'");
    viewView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1(p0);
      }
    });
    // back and right_text both call Onclick, so it must check which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated call throw, rather
    // than run the clearing twice.
    FindContactsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code that runs after unbind()
    // must not use them.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_xuanze = null;
    target.ll_tuijian = null;
    target.tv_tuijian1 = null;
    target.ll_hangye = null;
    target.tv_hangye1 = null;
    target.ll_city = null;
    target.tv_chengshi1 = null;
    target.tv_opt0 = null;
    target.tv_opt1 = null;
    target.tv_opt2 = null;
    target.tv_opt3 = null;
    target.tv_opt4 = null;
    target.listView2 = null;
    target.listView3 = null;
    target.listView4 = null;
    target.listView5 = null;

    // Removing each listener cuts the path from a view back to the activity through target. Views
    // still held elsewhere then no longer keep the activity reachable.
    viewTvOpt0.setOnClickListener(null);
    viewTvOpt0 = null;
    viewTvOpt1.setOnClickListener(null);
    viewTvOpt1 = null;
    viewTvOpt2.setOnClickListener(null);
    viewTvOpt2 = null;
    viewTvOpt3.setOnClickListener(null);
    viewTvOpt3 = null;
    viewTvOpt4.setOnClickListener(null);
    viewTvOpt4 = null;
    viewTvChongzhi.setOnClickListener(null);
    viewTvChongzhi = null;
    viewTvQueding.setOnClickListener(null);
    viewTvQueding = null;
    viewTvTuijian1.setOnClickListener(null);
    viewTvTuijian1 = null;
    viewTvHangye1.setOnClickListener(null);
    viewTvHangye1 = null;
    viewTvChengshi1.setOnClickListener(null);
    viewTvChengshi1 = null;
    viewView1.setOnClickListener(null);
    viewView1 = null;
    viewView2.setOnClickListener(null);
    viewView2 = null;
    viewView3.setOnClickListener(null);
    viewView3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
