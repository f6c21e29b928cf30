/*
 * Connects WorktaskAddAty to its layout. The constructor finds each required view by id, stores it
 * on the activity's fields, and routes clicks on five views to Onclick through debouncing
 * listeners. unbind reverses this by nulling the fields and removing the listeners, and throws if
 * called a second time.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class WorktaskAddAty_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  private WorktaskAddAty target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewLlBfName;

  private View viewTvBfDate;

  private View viewTvBfFs;

  private View viewTvFabu;

  private View viewBack;

  /**
   * Binds against the window's decor view, so lookups search the whole activity layout.
   */
  public WorktaskAddAty_ViewBinding(WorktaskAddAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorktaskAddAty_ViewBinding(final WorktaskAddAty target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted description naming the field or
    // method that needed it.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bf_name, "field 'll_bf_name' and method 'Onclick'");
    target.ll_bf_name = Utils.castView(view, R.id.ll_bf_name, "field 'll_bf_name'", LinearLayout.class);
    viewLlBfName = view;
    // The debouncing listener drops rapid repeat clicks. All five listeners call the same Onclick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_bf_name = Utils.findRequiredViewAsType(source, R.id.tv_bf_name, "field 'tv_bf_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bf_date, "field 'tv_bf_date' and method 'Onclick'");
    target.tv_bf_date = Utils.castView(view, R.id.tv_bf_date, "field 'tv_bf_date'", TextView.class);
    viewTvBfDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bf_fs, "field 'tv_bf_fs' and method 'Onclick'");
    target.tv_bf_fs = Utils.castView(view, R.id.tv_bf_fs, "field 'tv_bf_fs'", TextView.class);
    viewTvBfFs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_bf_xq = Utils.findRequiredViewAsType(source, R.id.et_bf_xq, "field 'et_bf_xq'", MyEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // back and tv_fabu have no field on the activity; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabu, "method 'Onclick'");
    viewTvFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorktaskAddAty target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.ll_bf_name = null;
    target.tv_bf_name = null;
    target.tv_bf_date = null;
    target.tv_bf_fs = null;
    target.et_bf_xq = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewLlBfName.setOnClickListener(null);
    viewLlBfName = null;
    viewTvBfDate.setOnClickListener(null);
    viewTvBfDate = null;
    viewTvBfFs.setOnClickListener(null);
    viewTvBfFs = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvFabu.setOnClickListener(null);
    viewTvFabu = null;
  }
}
