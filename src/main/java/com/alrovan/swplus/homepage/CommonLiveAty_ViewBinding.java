/*
 * Connects CommonLiveAty to its layout. It looks up the title, recycler view and refresh layout by
 * id inside the source view (the window's decor view by default), stores them in the activity's
 * fields, and sends back-button clicks to Onclick through a debouncing listener. unbind undoes all
 * of this. initDate uses these fields, so they must be bound before it runs.
 */
package com.alrovan.swplus.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CommonLiveAty_ViewBinding implements Unbinder {
  private CommonLiveAty target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View backView;

  @UiThread
  public CommonLiveAty_ViewBinding(CommonLiveAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonLiveAty_ViewBinding(final CommonLiveAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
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
  @CallSuper
  public void unbind() {
    CommonLiveAty target = this.target;
    // Because target is cleared just below, a second call to unbind throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
