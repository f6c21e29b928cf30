/*
 * Connects a FindStudentAty's layout to its view fields and click handling. The constructor looks
 * up each required view by resource id and stores it, cast, in the matching field of the target.
 * For eight of the views it also installs a debouncing listener that forwards to target.Onclick,
 * and it keeps those eight views in private fields. unbind undoes all of this: it clears the
 * target's fields, detaches the listeners and drops the held views, and a second call throws.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class FindStudentAty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also marks the binding as already released.
   */
  private FindStudentAty target;

  /**
   * These eight views are kept only so unbind can remove their listeners. The first three also
   * fill target fields; back, search and view1 to view3 are bound for clicks alone.
   */
  private View tvTuijian1View;
  private View tvHangye2View;
  private View tvChengshi1View;
  private View backView;
  private View ivSearchView;
  private View clickView1;
  private View clickView2;
  private View clickView3;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * window; call it only after the content view is set.
   */
  public FindStudentAty_ViewBinding(FindStudentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindStudentAty_ViewBinding(final FindStudentAty target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener; its value is copied into the
    // held fields before it is overwritten.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_tuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'll_tuijian'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listView1'", ListView.class);
    target.ll_hangye = Utils.findRequiredViewAsType(source, R.id.ll_hangye, "field 'll_hangye'", LinearLayout.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listView2'", ListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listView3'", ListView.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listView4'", ListView.class);
    target.listView5 = Utils.findRequiredViewAsType(source, R.id.listview5, "field 'listView5'", ListView.class);
    target.ll_xuanze = Utils.findRequiredViewAsType(source, R.id.ll_xuanze, "field 'll_xuanze'", LinearLayout.class);
    // One lookup serves both the field and the listener. The description string names both so that
    // the error for a missing id says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_tuijian1, "field 'tv_tuijian1' and method 'Onclick'");
    target.tv_tuijian1 = Utils.castView(view, R.id.tv_tuijian1, "field 'tv_tuijian1'", TextView.class);
    tvTuijian1View = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. Every listener
    // here calls the same Onclick, which must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hangye2, "field 'tv_hangye2' and method 'Onclick'");
    target.tv_hangye2 = Utils.castView(view, R.id.tv_hangye2, "field 'tv_hangye2'", TextView.class);
    tvHangye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengshi1, "field 'tv_chengshi1' and method 'Onclick'");
    target.tv_chengshi1 = Utils.castView(view, R.id.tv_chengshi1, "field 'tv_chengshi1'", TextView.class);
    tvChengshi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // Plain field binding with no listener, placed between the clickable lookups; order does not
    // matter because each lookup is independent.
    target.listView10 = Utils.findRequiredViewAsType(source, R.id.listview10, "field 'listView10'", ListView.class);
    // Bound only for its click, so the message names the method and no target field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'Onclick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'Onclick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'Onclick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'Onclick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // activity while a later unbind sees null.
    FindStudentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding views after teardown.
    target.title = null;
    target.refreshLayout = null;
    target.ll_tuijian = null;
    target.listView1 = null;
    target.ll_hangye = null;
    target.listView2 = null;
    target.listView3 = null;
    target.ll_city = null;
    target.listView4 = null;
    target.listView5 = null;
    target.ll_xuanze = null;
    target.tv_tuijian1 = null;
    target.tv_hangye2 = null;
    target.tv_chengshi1 = null;
    target.listView10 = null;

    // Each listener is an inner class that captures target, so it is removed before the view
    // reference is dropped; otherwise the views would keep the activity reachable.
    tvTuijian1View.setOnClickListener(null);
    tvTuijian1View = null;
    tvHangye2View.setOnClickListener(null);
    tvHangye2View = null;
    tvChengshi1View.setOnClickListener(null);
    tvChengshi1View = null;
    backView.setOnClickListener(null);
    backView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
