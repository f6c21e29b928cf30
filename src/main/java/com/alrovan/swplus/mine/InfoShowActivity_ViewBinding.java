/*
 * Binds InfoShowActivity's back icon, header and the two text views from the window's decor view.
 * A tap on back is sent to the activity's Onclick through a debouncing listener. unbind clears the
 * four fields and the listener, and it throws IllegalStateException if it is called twice.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class InfoShowActivity_ViewBinding implements Unbinder {
  private InfoShowActivity target;

  private View backClickView;

  public InfoShowActivity_ViewBinding(InfoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoShowActivity_ViewBinding(final InfoShowActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is found once and cast, and the field and the
    // listener share one view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_main = Utils.findRequiredViewAsType(source, R.id.title_main, "field 'title_main'", TextView.class);
    target.content_main = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'content_main'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoShowActivity target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.title_main = null;
    target.content_main = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
