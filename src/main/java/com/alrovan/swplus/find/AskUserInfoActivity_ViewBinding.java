/*
 * Connects AskUserInfoActivity's annotated fields to the views in its layout and routes back taps
 * to its Onclick method. The constructor looks up every required view by id in the given source
 * view and fails if any is missing or of the wrong type. It also attaches a debounced click
 * listener to the back view. unbind reverses this by clearing the fields and the listener, and can
 * succeed only once.
 */
package com.alrovan.swplus.find;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class AskUserInfoActivity_ViewBinding implements Unbinder {
  private AskUserInfoActivity target;

  /**
   * Kept so unbind can detach the click listener attached here.
   */
  private View viewBack;

  public AskUserInfoActivity_ViewBinding(AskUserInfoActivity target) {
    // The decor view contains the whole window content, so the lookups reach every view set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AskUserInfoActivity_ViewBinding(final AskUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Found as a plain View first because it serves both a field and a click method; castView then
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a double tap runs Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.changzhuchengshi = Utils.findRequiredViewAsType(source, R.id.changzhuchengshi, "field 'changzhuchengshi'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.xueli = Utils.findRequiredViewAsType(source, R.id.xueli, "field 'xueli'", TextView.class);
    target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", TextView.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    target.workyear = Utils.findRequiredViewAsType(source, R.id.workyear, "field 'workyear'", TextView.class);
    target.yejitechang = Utils.findRequiredViewAsType(source, R.id.yejitechang, "field 'yejitechang'", TextView.class);
    target.lingyu = Utils.findRequiredViewAsType(source, R.id.lingyu, "field 'lingyu'", TextView.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
  }

  @Override
  public void unbind() {
    AskUserInfoActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast.
    this.target = null;

    target.head = null;
    target.scrollView = null;
    target.back = null;
    target.name = null;
    target.position = null;
    target.realname = null;
    target.sex = null;
    target.changzhuchengshi = null;
    target.school = null;
    target.xueli = null;
    target.companyname = null;
    target.work = null;
    target.workyear = null;
    target.yejitechang = null;
    target.lingyu = null;
    target.jianjie = null;
    target.listView = null;

    // Removing the listener drops the reference to the activity held by the anonymous class.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
