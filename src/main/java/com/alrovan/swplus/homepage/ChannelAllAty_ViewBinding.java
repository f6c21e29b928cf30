/*
 * Binds the list screen's views and click handlers to ChannelAllAty fields, and unbind clears them
 * again. The constructor looks up each required view, failing at once if the layout lacks it. It
 * routes back and right_text clicks to Onclick through a debouncing listener that ignores rapid
 * repeat taps. unbind may run only once; a second call throws because target is already null.
 */
package com.alrovan.swplus.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class ChannelAllAty_ViewBinding implements Unbinder {
  private ChannelAllAty target;

  private View viewBack;

  private View viewRightText;

  public ChannelAllAty_ViewBinding(ChannelAllAty target) {
    // Binding against the decor view lets the lookups reach every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelAllAty_ViewBinding(final ChannelAllAty target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'Onclick'");
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelAllAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.title = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
