/*
 * Binds AuthexperienceAty's recyclerView and ll_empty fields and routes taps on back and tv_add to
 * its Onclick method. The constructor finds each view under a source root; each required-view
 * lookup is expected to fail if the id is absent. unbind clears the fields and listeners, and it
 * may run only once.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthexperienceAty_ViewBinding implements Unbinder {
  private AuthexperienceAty target;

  private View viewBack;

  private View viewTvAdd;

  public AuthexperienceAty_ViewBinding(AuthexperienceAty target) {
    // With no explicit root, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AuthexperienceAty_ViewBinding(final AuthexperienceAty target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'Onclick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthexperienceAty target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the binding holds no views after unbind.
    target.recyclerView = null;
    target.ll_empty = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
