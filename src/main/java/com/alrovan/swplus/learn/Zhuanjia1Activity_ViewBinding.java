/*
 * Wires Zhuanjia1Activity to its layout: it finds rl_title and viewPager by id and routes back
 * clicks to Onclick, which takes no view argument. unbind nulls both fields and detaches the
 * listener; a second unbind throws because target is already cleared.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class Zhuanjia1Activity_ViewBinding implements Unbinder {
  private Zhuanjia1Activity target;

  private View view2131296401;

  public Zhuanjia1Activity_ViewBinding(Zhuanjia1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Zhuanjia1Activity_ViewBinding(final Zhuanjia1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id, and the typed
    // variant also checks the view's class.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    Zhuanjia1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above catch a repeated call.
    this.target = null;

    target.rl_title = null;
    target.viewPager = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
