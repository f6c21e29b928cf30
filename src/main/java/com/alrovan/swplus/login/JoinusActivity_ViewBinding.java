/*
 * Binds JoinusActivity's annotated views and click method. The constructor looks up each required
 * view in the source tree, casts it into the target's field, and routes clicks on four views to
 * target.Onclick through debouncing listeners. The one-argument form uses the activity window's
 * decor view as the source. unbind undoes all of this and can run only once.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JoinusActivity_ViewBinding implements Unbinder {
  private JoinusActivity target;

  /**
   * These four views are kept so that unbind can detach their click listeners; back and tv_xieyi
   * have no field in the activity, so this class holds their only reference.
   */
  private View viewRightText;

  private View viewLogin1;

  private View viewBack;

  private View viewXieyi;

  public JoinusActivity_ViewBinding(JoinusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinusActivity_ViewBinding(final JoinusActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error Butter Knife raises when the id is
    // missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is both a field and a click source, so it is looked up once, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // The debouncing listener drops repeated taps in quick succession, so a double tap on pay does
    // not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login1, "field 'tv_login1' and method 'Onclick'");
    target.tv_login1 = Utils.castView(view, R.id.tv_login1, "field 'tv_login1'", TextView.class);
    viewLogin1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // back and tv_xieyi are bound for their click handler only, with no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'Onclick'");
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinusActivity target = this.target;
    // A second unbind call fails here instead of silently clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_login1 = null;
    target.cb = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLogin1.setOnClickListener(null);
    viewLogin1 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
