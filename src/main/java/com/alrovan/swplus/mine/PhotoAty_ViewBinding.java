/*
 * Binds a PhotoAty to its views: the constructor fills the title, right_text, refreshLayout and
 * recyclerView fields by id and forwards debounced clicks on the back view to PhotoAty.Onclick.
 * unbind can be called once; it sets those fields to null and removes the back listener.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrovan.swplus.R;

public class PhotoAty_ViewBinding implements Unbinder {
  private PhotoAty target;

  private View viewBack;

  /**
   * Searches from the window's decor view, so setContentView must have run first.
   */
  public PhotoAty_ViewBinding(PhotoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAty_ViewBinding(final PhotoAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is bound as a field only; no click listener is attached to it here.
    target.right_text = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'right_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoAty target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
