/*
 * Binds CampdakaAty to its layout. The constructor assigns the refresh layout, list, tv_learn and
 * title fields, and routes clicks on tv_learn, back and right_text to the activity's one Onclick
 * method. That method must distinguish the three views by the view passed in. unbind clears the
 * four fields and the three listeners and throws if called again.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class CampdakaAty_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private CampdakaAty target;

  /**
   * tv_learn's listener is removed through this reference because unbind nulls target.tv_learn
   * first.
   */
  private View tvLearnView;

  private View backView;

  /**
   * right_text has no activity field, so this is unbind's only handle for clearing its listener.
   */
  private View rightTextView;

  public CampdakaAty_ViewBinding(CampdakaAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CampdakaAty_ViewBinding(final CampdakaAty target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field is named myListView but is found by R.id.listview, so renaming either the field or
    // the layout id means updating this lookup.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'myListView'", ListView.class);
    View view;
    // One lookup serves both the tv_learn field and its click handler; the cast checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'Onclick'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", TextView.class);
    tvLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    // The debounced listener ignores a repeat tap that arrives before the current one is handled,
    // then forwards the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampdakaAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of writing to
    // the activity again.
    this.target = null;

    target.refreshLayout = null;
    target.myListView = null;
    target.tv_learn = null;
    target.title = null;

    // Listeners are removed so that none of the views keeps the activity reachable through its
    // captured reference.
    tvLearnView.setOnClickListener(null);
    tvLearnView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
