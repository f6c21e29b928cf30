/*
 * Binds an OsaFlowAty's views by id into its fields and hooks six of them to its Onclick method,
 * using one root view for every lookup. The constructor must run after the activity's layout is
 * set, because each required lookup throws when the id is absent or the view has the wrong type.
 * The six clickable views are also kept here so that unbind can detach their listeners and clear
 * the activity's view fields, which it may do only once.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OsaFlowAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private OsaFlowAty target;

  /**
   * Kept only so unbind can remove the listener set on each view.
   */
  private View btnClickView;
  private View tvJlClickView;
  private View tvBcClickView;
  private View backClickView;
  private View closeClickView;
  private View recordClickView;

  public OsaFlowAty_ViewBinding(OsaFlowAty target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OsaFlowAty_ViewBinding(final OsaFlowAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click listener; the quoted text only appears in the
    // error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'Onclick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, then forwards the
    // clicked view so Onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jl, "field 'tv_jl' and method 'Onclick'");
    target.tv_jl = Utils.castView(view, R.id.tv_jl, "field 'tv_jl'", TextView.class);
    tvJlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bc, "field 'tv_bc' and method 'Onclick'");
    target.tv_bc = Utils.castView(view, R.id.tv_bc, "field 'tv_bc'", TextView.class);
    tvBcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    // back, iv_close and view_record get a listener only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'Onclick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_record, "method 'Onclick'");
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OsaFlowAty target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btn = null;
    target.tv_jl = null;
    target.ll_record = null;
    target.recyclerView = null;
    target.et_content = null;
    target.tv_bc = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    tvJlClickView.setOnClickListener(null);
    tvJlClickView = null;
    tvBcClickView.setOnClickListener(null);
    tvBcClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
