/*
 * Binds `Photo2Aty`'s title, right-hand text, list and refresh views by id, and routes two buttons
 * to one handler. Both the right text and the back button call `Onclick` with the clicked view, so
 * that method has to tell them apart by view id. Clicks pass through a debouncing listener.
 * `unbind` clears the fields and listeners once and throws if called again.
 */
package com.alrovan.swplus.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class Photo2Aty_ViewBinding implements Unbinder {
  private Photo2Aty target;

  private View viewRightText;

  private View viewBack;

  @UiThread
  public Photo2Aty_ViewBinding(Photo2Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photo2Aty_ViewBinding(final Photo2Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // `right_text` is both a bound field and a click source: it is first found as a plain view and
    // then cast, and the message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is why one `Onclick(View)` can serve both
        // buttons.
        target.Onclick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo2Aty target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each stored view loses its listener so it no longer calls into the released activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
