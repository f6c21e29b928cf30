/*
 * Connects a Guide2Aty to its view tree. The constructor looks up four views into the activity's
 * fields and sends clicks on ll_1, ll_2 and ll_3 to its Onclick method. It keeps those three views
 * so that unbind can detach their listeners. unbind reverses the whole binding and can run only
 * once.
 */
package com.alrovan.swplus.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Guide2Aty_ViewBinding implements Unbinder {
  private Guide2Aty target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View ll1View;
  private View ll2View;
  private View ll3View;

  public Guide2Aty_ViewBinding(Guide2Aty target) {
    // The search starts at the window's decor view, so the activity's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Guide2Aty_ViewBinding(final Guide2Aty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the member in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'Onclick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'Onclick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Guide2Aty target = this.target;
    // A second call fails here with a clear message instead of touching the listener views, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.ll_tip = null;
    target.tv_tip = null;
    target.tv_tip1 = null;

    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
  }
}
