/*
 * Connects LiveListAty to its layout. The constructor finds the four required views by id, stores
 * them in the activity's fields, and attaches click listeners to back and right_text that forward
 * to Onclick. DebouncingOnClickListener ignores a repeat click that arrives before the first one
 * has been handled. unbind clears the fields and listeners and can run only once.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class LiveListAty_ViewBinding implements Unbinder {
  private LiveListAty target;

  private View rightTextView;

  private View backView;

  public LiveListAty_ViewBinding(LiveListAty target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListAty_ViewBinding(final LiveListAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveListAty target = this.target;
    // A second call throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.title = null;
    target.recyclerView = null;
    target.empty_layout = null;

    // Removing the listeners stops later clicks from reaching an activity whose bindings are
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
