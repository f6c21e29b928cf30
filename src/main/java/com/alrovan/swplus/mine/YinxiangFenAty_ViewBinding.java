/*
 * Binds YinxiangFenAty's title, RecyclerView and refresh layout from the activity's view tree, and
 * sends taps on the back view to Onclick through a debounced listener. unbind clears those three
 * fields and detaches the back listener, and it throws if called twice.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class YinxiangFenAty_ViewBinding implements Unbinder {
  private YinxiangFenAty target;

  /**
   * The back view has no activity field, so this reference is the only way unbind can reach it.
   */
  private View viewBack;

  public YinxiangFenAty_ViewBinding(YinxiangFenAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinxiangFenAty_ViewBinding(final YinxiangFenAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // Only the click method uses this id, so a missing back view throws an error naming Onclick.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YinxiangFenAty target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshlayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
