/*
 * Binds LookliveAllAty's refresh layout, recycler view and title from the given root and sends
 * clicks on the back and right_text views to the activity's Onclick. unbind, allowed once, nulls
 * those fields and removes both listeners.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class LookliveAllAty_ViewBinding implements Unbinder {
  private LookliveAllAty target;

  private View backView;
  private View rightTextView;

  public LookliveAllAty_ViewBinding(LookliveAllAty target) {
    // Searches the window decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LookliveAllAty_ViewBinding(final LookliveAllAty target, View source) {
    this.target = target;

    View view;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back and right_text are looked up only as click sources, and are kept here so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LookliveAllAty target = this.target;
    // A second unbind throws here instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.recycler_view = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
