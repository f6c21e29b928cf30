/*
 * ButterKnife binding for DynamicdetailAty: the constructor looks up four views into the
 * activity's fields and routes taps on back, right_text, ll_zhuanfa, ll_pinglun and ll_zan to the
 * single Onclick method, which must tell them apart by the clicked view. The click views are also
 * kept here so unbind can detach their listeners. Bind once the layout is set, and unbind at most
 * once.
 */
package com.alrovan.swplus.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds DynamicdetailAty's views and clicks. unbind clears them again.
 */
public class DynamicdetailAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private DynamicdetailAty target;

  private View view_back;
  private View view_right_text;
  private View view_ll_zhuanfa;
  private View view_ll_pinglun;
  private View view_ll_zan;

  public DynamicdetailAty_ViewBinding(DynamicdetailAty target) {
    // Uses the window's decor view as the search root, so the views are only found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicdetailAty_ViewBinding(final DynamicdetailAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view is not
    // of the given class; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view_back = view;
    // The debouncing listener ignores a tap that arrives while a previous debounced tap is still
    // being handled, so a double tap does not run Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    view_right_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "method 'Onclick'");
    view_ll_zhuanfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'Onclick'");
    view_ll_pinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'Onclick'");
    view_ll_zan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicdetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws before touching any view.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.title = null;
    target.iv_zan = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view_back.setOnClickListener(null);
    view_back = null;
    view_right_text.setOnClickListener(null);
    view_right_text = null;
    view_ll_zhuanfa.setOnClickListener(null);
    view_ll_zhuanfa = null;
    view_ll_pinglun.setOnClickListener(null);
    view_ll_pinglun = null;
    view_ll_zan.setOnClickListener(null);
    view_ll_zan = null;
  }
}
