/*
 * Connects an XzdetailAty to its view tree. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields, and sends taps on iv_close and tv_btn to the
 * activity's Onclick through debounced listeners. unbind undoes this by nulling those fields and
 * removing both listeners, and it can run only once per binding.
 */
package com.alrovan.swplus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class XzdetailAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private XzdetailAty target;

  /**
   * Kept so unbind can still reach the close view after the activity's iv_close field is cleared.
   */
  private View viewIvClose;

  private View viewTvBtn;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public XzdetailAty_ViewBinding(XzdetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public XzdetailAty_ViewBinding(final XzdetailAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks the
    // id, so a missing view shows up at bind time and not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'Onclick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener filters out rapid repeat taps before it calls Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'Onclick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_xz_remark = Utils.findRequiredViewAsType(source, R.id.tv_xz_remark, "field 'tv_xz_remark'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    XzdetailAty target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.ll_indicator = null;
    target.viewPager = null;
    target.tv_btn = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_xz_remark = null;
    target.tv_time = null;

    // Listeners are removed through the saved views because the activity fields were nulled above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
