/*
 * Wires ChannelSearchAty's search box, result list and clear icon to their views, and sends clicks
 * on the clear icon and the back view to the activity's Onclick. The constructor finds the views
 * under a root view and keeps both clicked views, so that unbind can later detach their listeners
 * and null the activity's fields.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ChannelSearchAty_ViewBinding implements Unbinder {
  private ChannelSearchAty target;

  private View viewIvClear;

  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view, or the required lookups fail.
   */
  public ChannelSearchAty_ViewBinding(ChannelSearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelSearchAty_ViewBinding(final ChannelSearchAty target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The clear icon is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'Onclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelSearchAty target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;
    target.iv_clear = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
