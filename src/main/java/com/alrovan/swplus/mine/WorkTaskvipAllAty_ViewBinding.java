/*
 * Binds the activity's views and click handlers in the pattern ButterKnife generates. The
 * constructor looks up each view in the given root, assigns it to the activity's field, and routes
 * every clickable view to the activity's Onclick through a debouncing listener. The clickable
 * views are also kept in this object's fields so unbind can detach their listeners. unbind
 * releases everything and may run only once per binding.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class WorkTaskvipAllAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private WorkTaskvipAllAty target;

  /**
   * The clickable views are retained only so unbind can remove their listeners.
   */
  private View llSele1View;

  private View llSele2View;

  private View llSele3View;

  private View llSele4View;

  private View ivClearView;

  private View backView;

  private View llSearchView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * binding.
   */
  public WorkTaskvipAllAty_ViewBinding(WorkTaskvipAllAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type.
   * A layout lacking any of these ids therefore fails here rather than later.
   */
  public WorkTaskvipAllAty_ViewBinding(final WorkTaskvipAllAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_clear is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops a further click on any bound view that arrives before the
    // pending one has been handled, so rapid taps do not run Onclick twice.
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
    view = Utils.findRequiredView(source, R.id.ll_sele1, "method 'Onclick'");
    llSele1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele2, "method 'Onclick'");
    llSele2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele3, "method 'Onclick'");
    llSele3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sele4, "method 'Onclick'");
    llSele4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkTaskvipAllAty target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so the check above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.title = null;
    target.refreshLayout = null;
    target.recycler_view = null;
    target.et_search = null;
    target.iv_clear = null;
    target.tv_sele1 = null;
    target.tv_sele2 = null;
    target.tv_sele3 = null;
    target.tv_sele4 = null;
    target.iv_sele1 = null;
    target.iv_sele2 = null;
    target.iv_sele3 = null;
    target.iv_sele4 = null;

    // Listeners are removed because each one holds the activity through target; without this the
    // views would keep the activity reachable.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llSele1View.setOnClickListener(null);
    llSele1View = null;
    llSele2View.setOnClickListener(null);
    llSele2View = null;
    llSele3View.setOnClickListener(null);
    llSele3View = null;
    llSele4View.setOnClickListener(null);
    llSele4View = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
