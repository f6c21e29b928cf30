/*
 * Binds ShangbanActivity to its layout. The constructor finds the title, the content text, the
 * avatar and the thirteen level icons under source and assigns them to the activity's fields. It
 * also routes clicks on back to the activity's Onclick through a debouncing listener. unbind
 * clears those fields, detaches the back listener and drops the activity, and can run only once
 * per binding.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ShangbanActivity_ViewBinding implements Unbinder {
  private ShangbanActivity target;

  /**
   * Kept only so unbind can remove the back listener, since the activity has no field for that
   * view.
   */
  private View viewBack;

  public ShangbanActivity_ViewBinding(ShangbanActivity target) {
    // Searches the window's decor view, so the content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShangbanActivity_ViewBinding(final ShangbanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
    target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", ImageView.class);
    target.iv_8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv_8'", ImageView.class);
    target.iv_9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv_9'", ImageView.class);
    target.iv_10 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'iv_10'", ImageView.class);
    target.iv_11 = Utils.findRequiredViewAsType(source, R.id.iv_11, "field 'iv_11'", ImageView.class);
    target.iv_12 = Utils.findRequiredViewAsType(source, R.id.iv_12, "field 'iv_12'", ImageView.class);
    target.iv_13 = Utils.findRequiredViewAsType(source, R.id.iv_13, "field 'iv_13'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    // The debouncing listener drops a click that arrives before its posted reset has run, so a
    // quick double tap reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShangbanActivity target = this.target;
    // A null target means the bindings were already cleared, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_content = null;
    target.iv_touxiang = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.iv_7 = null;
    target.iv_8 = null;
    target.iv_9 = null;
    target.iv_10 = null;
    target.iv_11 = null;
    target.iv_12 = null;
    target.iv_13 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
