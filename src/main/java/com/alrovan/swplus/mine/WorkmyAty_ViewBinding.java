/*
 * Looks up the activity's views by resource id, stores them in its fields, and sends clicks on
 * three of them to the activity's Onclick method. The constructor does all of the binding at once.
 * It also keeps the three clickable views so that unbind can later remove their listeners. Unbind
 * may run only once; after it, the activity's view fields are null.
 */
package com.alrovan.swplus.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class WorkmyAty_ViewBinding implements Unbinder {
  private WorkmyAty target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewBack;

  public WorkmyAty_ViewBinding(WorkmyAty target) {
    // Binds against the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WorkmyAty_ViewBinding(final WorkmyAty target, View source) {
    this.target = target;

    View view;
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'Onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    viewLl1 = view;
    // Each listener captures the target and passes on the clicked view, so Onclick tells the three
    // sources apart by the view it receives. The debouncing base class drops extra clicks that
    // come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'Onclick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'view_pager'", ViewPager.class);
    // The back view is not stored on the activity; it is kept here only for unbinding.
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
    WorkmyAty target = this.target;
    // A second unbind fails here before it touches any fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.ll_tab = null;
    target.title = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.view1 = null;
    target.view2 = null;
    target.view_pager = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
