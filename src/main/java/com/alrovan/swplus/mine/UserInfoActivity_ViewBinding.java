/*
 * Binds UserInfoActivity's back icon, title and homepage row under a root view, and routes clicks
 * on back and the row to the activity's Onclick through debouncing listeners. Unbind clears the
 * three fields and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View viewBack;

  private View viewUserHomepage;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The title has no click binding, so no view reference is stored for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_homepage, "field 'user_homepage' and method 'Onclick'");
    target.user_homepage = Utils.castView(view, R.id.user_homepage, "field 'user_homepage'", LinearLayout.class);
    viewUserHomepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before clearing the fields, so the check above catches a repeated unbind.
    this.target = null;

    target.back = null;
    target.title = null;
    target.user_homepage = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserHomepage.setOnClickListener(null);
    viewUserHomepage = null;
  }
}
