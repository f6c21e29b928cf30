/*
 * Binds CommonpjAty's views. The constructor looks up title, recycler_view and refreshlayout in
 * the source view, which defaults to the window's decor view, as required views of the stated
 * types. It also routes clicks on back to Onclick through a debouncing listener. unbind clears
 * those fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CommonpjAty_ViewBinding implements Unbinder {
  private CommonpjAty target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  public CommonpjAty_ViewBinding(CommonpjAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonpjAty_ViewBinding(final CommonpjAty target, View source) {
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
  public void unbind() {
    CommonpjAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
