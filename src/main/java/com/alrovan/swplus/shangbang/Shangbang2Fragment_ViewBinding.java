/*
 * Binds Shangbang2Fragment's view fields and five click targets to views under a root view the
 * caller supplies, sending every click to the fragment's Onclick. Each clickable view is held in
 * its own field so unbind can remove its listener after the fragment's fields are nulled. Only the
 * two-argument constructor exists, so the root view must be passed in explicitly.
 */
package com.alrovan.swplus.shangbang;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

public class Shangbang2Fragment_ViewBinding implements Unbinder {
  private Shangbang2Fragment target;

  /**
   * Click targets kept only so unbind can detach them; all except iv_tongxun are never assigned to
   * the fragment itself.
   */
  private View ivTongxunView;

  private View ll1View;

  private View ll2View;

  private View ivAddView;

  private View llSearchView;

  public Shangbang2Fragment_ViewBinding(final Shangbang2Fragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.cursor1 = Utils.findRequiredViewAsType(source, R.id.cursor1, "field 'cursor1'", ImageView.class);
    target.cursor2 = Utils.findRequiredViewAsType(source, R.id.cursor2, "field 'cursor2'", ImageView.class);
    // iv_tongxun is both a fragment field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_tongxun, "field 'iv_tongxun' and method 'Onclick'");
    target.iv_tongxun = Utils.castView(view, R.id.iv_tongxun, "field 'iv_tongxun'", ImageView.class);
    ivTongxunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'mDialogTextView'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", ZzLetterSideBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_1, ll_2, iv_add and ll_search are bound only for clicks and are not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'Onclick'");
    ll1View = view;
    // Debouncing ignores a quick second tap, so Onclick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'Onclick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'Onclick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'Onclick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Shangbang2Fragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_num2 = null;
    target.tv_num = null;
    target.cursor1 = null;
    target.cursor2 = null;
    target.iv_tongxun = null;
    target.drawer = null;
    target.ll_content = null;
    target.listview = null;
    target.mDialogTextView = null;
    target.sideBar = null;
    target.refreshLayout = null;

    // Removing each listener drops the reference back to the fragment held by the anonymous
    // listener.
    ivTongxunView.setOnClickListener(null);
    ivTongxunView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
