/*
 * ButterKnife view binding for HuodongjgAty. It assigns five required views from a root view to
 * the activity's fields, and no click handlers are attached. unbind clears the fields once and
 * throws if called again.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class HuodongjgAty_ViewBinding implements Unbinder {
  private HuodongjgAty target;

  public HuodongjgAty_ViewBinding(HuodongjgAty target) {
    // Searches the window's decor view, so the content view must be set first, which the activity
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public HuodongjgAty_ViewBinding(HuodongjgAty target, View source) {
    this.target = target;

    // Layout id recyclerView is bound to the field recycler_view, so renaming either side breaks
    // the lookup.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler_view'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    HuodongjgAty target = this.target;
    // target is cleared before the fields, so a repeated unbind fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_num = null;
  }
}
