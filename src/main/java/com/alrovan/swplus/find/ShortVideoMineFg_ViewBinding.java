/*
 * Connects ShortVideoMineFg's pager, tabs, toolbar and header views to their ids in the inflated
 * layout and sends clicks on the three header counters to its Onclick method. The constructor
 * throws if a required id is missing or has the wrong type. unbind clears every bound field and
 * removes the three click listeners, and it may run only once.
 */
package com.alrovan.swplus.find;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class ShortVideoMineFg_ViewBinding implements Unbinder {
  private ShortVideoMineFg target;

  private View guannumView;

  private View fennumView;

  private View zhuyeView;

  public ShortVideoMineFg_ViewBinding(final ShortVideoMineFg target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zannum = Utils.findRequiredViewAsType(source, R.id.tv_zannum, "field 'tv_zannum'", TextView.class);
    // These three views are both fields and click sources, so each is found once, cast into its
    // field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_guannum, "field 'tv_guannum' and method 'Onclick'");
    target.tv_guannum = Utils.castView(view, R.id.tv_guannum, "field 'tv_guannum'", TextView.class);
    guannumView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // pending, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fennum, "field 'tv_fennum' and method 'Onclick'");
    target.tv_fennum = Utils.castView(view, R.id.tv_fennum, "field 'tv_fennum'", TextView.class);
    fennumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuye, "field 'tv_zhuye' and method 'Onclick'");
    target.tv_zhuye = Utils.castView(view, R.id.tv_zhuye, "field 'tv_zhuye'", TextView.class);
    zhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoMineFg target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_zannum = null;
    target.tv_guannum = null;
    target.tv_fennum = null;
    target.tv_zhuye = null;

    // The listeners are removed so the views no longer call back into the fragment after
    // unbinding.
    guannumView.setOnClickListener(null);
    guannumView = null;
    fennumView.setOnClickListener(null);
    fennumView = null;
    zhuyeView.setOnClickListener(null);
    zhuyeView = null;
  }
}
