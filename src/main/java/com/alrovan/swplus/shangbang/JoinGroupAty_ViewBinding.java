/*
 * Connects JoinGroupAty's view fields and click handler to its layout. The constructor looks up
 * the name, count, avatar and title views by id. It routes clicks on the back and join views to
 * Onclick through debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class JoinGroupAty_ViewBinding implements Unbinder {
  private JoinGroupAty target;

  /**
   * The click views are held only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewJoin;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; a missing id
   * fails at lookup time.
   */
  public JoinGroupAty_ViewBinding(JoinGroupAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupAty_ViewBinding(final JoinGroupAty target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'Onclick'");
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupAty target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_num = null;
    target.head = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
