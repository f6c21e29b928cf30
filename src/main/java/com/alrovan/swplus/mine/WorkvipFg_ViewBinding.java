/*
 * Connects WorkvipFg to its inflated layout. The constructor finds each required view by id, casts
 * it to the field's type and assigns it to the fragment. Clicks on the four tab rows and the
 * search row go through debouncing listeners to target.Onclick. unbind reverses this once by
 * nulling the fragment's view fields and detaching all five listeners.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class WorkvipFg_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a null value marks the binding as already
   * cleared.
   */
  private WorkvipFg target;

  /**
   * Clickable views are kept so unbind can remove their listeners later.
   */
  private View ll_sele1ClickView;

  private View ll_sele2ClickView;

  private View ll_sele3ClickView;

  private View ll_sele4ClickView;

  private View ll_searchClickView;

  public WorkvipFg_ViewBinding(final WorkvipFg target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_sele = Utils.findRequiredViewAsType(source, R.id.ll_sele, "field 'll_sele'", LinearLayout.class);
    // A view that both fills a field and takes a click is found once and then cast, and the
    // description names the field and the method for the error message if the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_sele1, "field 'll_sele1' and method 'Onclick'");
    target.ll_sele1 = Utils.castView(view, R.id.ll_sele1, "field 'll_sele1'", LinearLayout.class);
    ll_sele1ClickView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele2, "field 'll_sele2' and method 'Onclick'");
    target.ll_sele2 = Utils.castView(view, R.id.ll_sele2, "field 'll_sele2'", LinearLayout.class);
    ll_sele2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele3, "field 'll_sele3' and method 'Onclick'");
    target.ll_sele3 = Utils.castView(view, R.id.ll_sele3, "field 'll_sele3'", LinearLayout.class);
    ll_sele3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele4, "field 'll_sele4' and method 'Onclick'");
    target.ll_sele4 = Utils.castView(view, R.id.ll_sele4, "field 'll_sele4'", LinearLayout.class);
    ll_sele4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_sele1 = Utils.findRequiredViewAsType(source, R.id.tv_sele1, "field 'tv_sele1'", TextView.class);
    target.tv_sele2 = Utils.findRequiredViewAsType(source, R.id.tv_sele2, "field 'tv_sele2'", TextView.class);
    target.tv_sele3 = Utils.findRequiredViewAsType(source, R.id.tv_sele3, "field 'tv_sele3'", TextView.class);
    target.tv_sele4 = Utils.findRequiredViewAsType(source, R.id.tv_sele4, "field 'tv_sele4'", TextView.class);
    target.iv_sele1 = Utils.findRequiredViewAsType(source, R.id.iv_sele1, "field 'iv_sele1'", ImageView.class);
    target.iv_sele2 = Utils.findRequiredViewAsType(source, R.id.iv_sele2, "field 'iv_sele2'", ImageView.class);
    target.iv_sele3 = Utils.findRequiredViewAsType(source, R.id.iv_sele3, "field 'iv_sele3'", ImageView.class);
    target.iv_sele4 = Utils.findRequiredViewAsType(source, R.id.iv_sele4, "field 'iv_sele4'", ImageView.class);
    // The search row gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    ll_searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkvipFg target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler_view = null;
    target.ll_sele = null;
    target.ll_sele1 = null;
    target.ll_sele2 = null;
    target.ll_sele3 = null;
    target.ll_sele4 = null;
    target.tv_sele1 = null;
    target.tv_sele2 = null;
    target.tv_sele3 = null;
    target.tv_sele4 = null;
    target.iv_sele1 = null;
    target.iv_sele2 = null;
    target.iv_sele3 = null;
    target.iv_sele4 = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    ll_sele1ClickView.setOnClickListener(null);
    ll_sele1ClickView = null;
    ll_sele2ClickView.setOnClickListener(null);
    ll_sele2ClickView = null;
    ll_sele3ClickView.setOnClickListener(null);
    ll_sele3ClickView = null;
    ll_sele4ClickView.setOnClickListener(null);
    ll_sele4ClickView = null;
    ll_searchClickView.setOnClickListener(null);
    ll_searchClickView = null;
  }
}
