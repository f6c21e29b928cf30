/*
 * Connects a LookStuAty screen to its layout: the constructor looks up each required view under a
 * root view, stores it into the activity's fields, and routes clicks on seven views to the
 * activity's single Onclick with the clicked view. Views that carry a click listener are also kept
 * in this object's own fields so unbind can detach those listeners later. Every lookup is
 * required, so the layout must already be in place when binding. unbind is then called once to
 * null the activity's fields and remove the listeners.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class LookStuAty_ViewBinding implements Unbinder {
  private LookStuAty target;

  /**
   * These click sources are kept only so unbind can remove their listeners. The tuijian, hangye
   * and chengshi views are also activity fields; the other four are not.
   */
  private View tuijianView;
  private View hangyeView;
  private View chengshiView;
  private View backView;
  private View viewItem1;
  private View viewItem2;
  private View viewItem3;

  public LookStuAty_ViewBinding(LookStuAty target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LookStuAty_ViewBinding(final LookStuAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // findRequiredView followed by castView is used here because the same view is needed both as a
    // typed field and as a click source. The description string names both uses for the error
    // raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tv_tuijian' and method 'Onclick'");
    target.tv_tuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
    tuijianView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye, "field 'tv_hangye' and method 'Onclick'");
    target.tv_hangye = Utils.castView(view, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    hangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengshi, "field 'tv_chengshi' and method 'Onclick'");
    target.tv_chengshi = Utils.castView(view, R.id.tv_chengshi, "field 'tv_chengshi'", TextView.class);
    chengshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", ListView.class);
    target.ll_hangye = Utils.findRequiredViewAsType(source, R.id.ll_hangye, "field 'll_hangye'", LinearLayout.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", ListView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listView4'", ListView.class);
    target.listView5 = Utils.findRequiredViewAsType(source, R.id.listview5, "field 'listView5'", ListView.class);
    // back and view1 to view3 have no activity field; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'Onclick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'Onclick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'Onclick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LookStuAty target = this.target;
    // Stops a second unbind here, before it reaches the listener fields that were nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
    target.refreshLayout = null;
    target.et_search = null;
    target.tv_tuijian = null;
    target.tv_hangye = null;
    target.tv_chengshi = null;
    target.ll_tuijian = null;
    target.listView1 = null;
    target.ll_hangye = null;
    target.listView2 = null;
    target.listView3 = null;
    target.ll_city = null;
    target.listView4 = null;
    target.listView5 = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. Nulling the field then leaves this object holding no views.
    tuijianView.setOnClickListener(null);
    tuijianView = null;
    hangyeView.setOnClickListener(null);
    hangyeView = null;
    chengshiView.setOnClickListener(null);
    chengshiView = null;
    backView.setOnClickListener(null);
    backView = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
  }
}
