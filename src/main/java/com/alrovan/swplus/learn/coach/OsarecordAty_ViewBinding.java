/*
 * Connects an OsarecordAty instance to its layout. The constructor looks up the title TextView and
 * the recycler_view RecyclerView, and sends clicks on the back view to target.Onclick. unbind()
 * undoes this and may run only once per binding.
 */
package com.alrovan.swplus.learn.coach;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class OsarecordAty_ViewBinding implements Unbinder {
  private OsarecordAty target;

  private View backView;

  /**
   * Looks up views in the activity window's decor view, so it must run after the activity has set
   * its content view. Otherwise the required lookups cannot find the ids.
   */
  public OsarecordAty_ViewBinding(OsarecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsarecordAty_ViewBinding(final OsarecordAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OsarecordAty target = this.target;
    // A second call finds target already null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;

    // backView is kept only so that its listener can be detached here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
