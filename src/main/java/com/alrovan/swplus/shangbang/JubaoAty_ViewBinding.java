/*
 * Binds JubaoAty's title view and sends clicks on the back and submit views to its Onclick method
 * through debouncing listeners. The click views are held so unbind can clear their listeners.
 * unbind also clears the title field and throws if called twice.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JubaoAty_ViewBinding implements Unbinder {
  private JubaoAty target;

  private View viewBack;

  private View viewBtn;

  /**
   * Resolves views from the window's decor view, so setContentView must have run first.
   */
  public JubaoAty_ViewBinding(JubaoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public JubaoAty_ViewBinding(final JubaoAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JubaoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
