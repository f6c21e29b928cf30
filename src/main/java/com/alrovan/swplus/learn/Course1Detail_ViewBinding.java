/*
 * Connects the views of Course1Detail's layout to its fields. Clicks on ll_wei, ll_wei1, iv_img
 * and back all go to Onclick, which has to tell them apart by view id. unbind clears every field
 * in the same list and detaches the four click listeners, which are held in private fields for
 * that purpose. A second unbind call throws instead of clearing again.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.StickyScrollView;

public class Course1Detail_ViewBinding implements Unbinder {
  private Course1Detail target;

  private View viewLlWei;

  private View viewLlWei1;

  private View viewBack;

  private View viewIvImg;

  /**
   * Looks up every view under the activity window's decor view.
   */
  public Course1Detail_ViewBinding(Course1Detail target) {
    this(target, target.getWindow().getDecorView());
  }

  public Course1Detail_ViewBinding(final Course1Detail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type. This
    // makes the layout and these fields fail together at binding time instead of later.
    target.stickyScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'stickyScrollView'", StickyScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list_wei = Utils.findRequiredViewAsType(source, R.id.list_wei, "field 'list_wei'", MyListView.class);
    target.list_wei1 = Utils.findRequiredViewAsType(source, R.id.list_wei1, "field 'list_wei1'", MyListView.class);
    // ll_wei is both a field and a click source. The view is found once, cast for the field, and
    // then kept in viewLlWei so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_wei, "field 'll_wei' and method 'Onclick'");
    target.ll_wei = Utils.castView(view, R.id.ll_wei, "field 'll_wei'", LinearLayout.class);
    viewLlWei = view;
    // Each click listener is Butterknife's debouncing listener, so a click that quickly follows
    // another one is dropped before it reaches Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wei1, "field 'll_wei1' and method 'Onclick'");
    target.ll_wei1 = Utils.castView(view, R.id.ll_wei1, "field 'll_wei1'", LinearLayout.class);
    viewLlWei1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.iv_wei = Utils.findRequiredViewAsType(source, R.id.iv_wei, "field 'iv_wei'", ImageView.class);
    target.iv_wei1 = Utils.findRequiredViewAsType(source, R.id.iv_wei1, "field 'iv_wei1'", ImageView.class);
    target.tv_wei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tv_wei'", TextView.class);
    target.tv_wei1 = Utils.findRequiredViewAsType(source, R.id.tv_wei1, "field 'tv_wei1'", TextView.class);
    // iv_img is the only ImageView here that both fills a field and forwards clicks; iv_wei and
    // iv_wei1 are bound as fields only.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'Onclick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    target.list_lianxi = Utils.findRequiredViewAsType(source, R.id.list_lianxi, "field 'list_lianxi'", MyListView.class);
    target.list_lianxi1 = Utils.findRequiredViewAsType(source, R.id.list_lianxi1, "field 'list_lianxi1'", MyListView.class);
    // back has no matching field and is used only for its click, so viewBack is the only reference
    // to it.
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
    Course1Detail target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyScrollView = null;
    target.refreshLayout = null;
    target.title = null;
    target.list_wei = null;
    target.list_wei1 = null;
    target.ll_wei = null;
    target.ll_wei1 = null;
    target.iv_wei = null;
    target.iv_wei1 = null;
    target.tv_wei = null;
    target.tv_wei1 = null;
    target.iv_img = null;
    target.tv_jianjie = null;
    target.list_lianxi = null;
    target.list_lianxi1 = null;

    // The four click views each had a listener that calls target.Onclick. Removing those listeners
    // means none of these views keeps a reference to the activity after unbind.
    viewLlWei.setOnClickListener(null);
    viewLlWei = null;
    viewLlWei1.setOnClickListener(null);
    viewLlWei1 = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
