/*
 * Wires Camp1Activity's tab headers and back button to its layout. The constructor finds each id
 * under a source view, fills the activity's fields, and sets debouncing listeners on ll_1, ll_2
 * and back that forward to Onclick. unbind clears those fields and removes the three listeners
 * through the views saved in ll1View, ll2View and backView.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Camp1Activity_ViewBinding implements Unbinder {
  private Camp1Activity target;

  private View ll1View;

  private View ll2View;

  private View backView;

  public Camp1Activity_ViewBinding(Camp1Activity target) {
    // Searches from the activity window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Camp1Activity_ViewBinding(final Camp1Activity target, View source) {
    this.target = target;

    View view;
    // Each tab layout is found once and used as both field and click target; a missing id or a
    // view of the wrong type fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'Onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'Onclick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Camp1Activity target = this.target;
    // Calling unbind twice throws; after the first call the six header fields on the activity are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.ll_2 = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;

    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
