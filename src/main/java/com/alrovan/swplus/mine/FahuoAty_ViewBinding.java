/*
 * Connects FahuoAty's annotated fields and its click handler to views. The constructor looks up
 * title, both edit fields and the recycler by id, requiring each to exist with the stated type. It
 * then gives back, scan and submit debouncing listeners that all forward to Onclick, which
 * switches on the clicked id. unbind reverses all of this.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class FahuoAty_ViewBinding implements Unbinder {
  private FahuoAty target;

  private View backView;
  private View iv_scanView;
  private View btnView;

  public FahuoAty_ViewBinding(FahuoAty target) {
    // Looks views up from the window's decor view, so the layout from setView must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FahuoAty_ViewBinding(final FahuoAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", EditText.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'Onclick'");
    iv_scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FahuoAty target = this.target;
    // The first call clears target, so a second unbind throws instead of nulling things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_1 = null;
    target.et_2 = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    iv_scanView.setOnClickListener(null);
    iv_scanView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
