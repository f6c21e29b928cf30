/*
 * Connects LianxiDetail's view fields to views found under a root view and routes clicks on the
 * tv_tijiao and back views to its Onclick method. The constructor must run after the layout is
 * set, because each lookup is required and ButterKnife throws when a view id is not found. unbind
 * clears the fields and both listeners and may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class LianxiDetail_ViewBinding implements Unbinder {
  private LianxiDetail target;

  private View tvTijiaoView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public LianxiDetail_ViewBinding(LianxiDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public LianxiDetail_ViewBinding(final LianxiDetail target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // tv_tijiao is both a field and a click target, so it is found once, cast for the field and
    // kept in tvTijiaoView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tv_tijiao' and method 'Onclick'");
    target.tv_tijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
    tvTijiaoView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a fast double tap
    // reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    // back has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LianxiDetail target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.head = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_content = null;
    target.tv_shuoming = null;
    target.et_content = null;
    target.tv_tijiao = null;
    target.listview = null;

    // Removing the listeners drops their references to the target activity.
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
