/*
 * Binds OsaSign20Aty's fields to views found by id in a root view and wires the back and submit
 * buttons to the activity's Onclick. unbind nulls those fields, detaches the listeners and may run
 * only once.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.MyListView;

public class OsaSign20Aty_ViewBinding implements Unbinder {
  private OsaSign20Aty target;

  private View backView;

  private View btnView;

  public OsaSign20Aty_ViewBinding(OsaSign20Aty target) {
    // Uses the window's decor view as root, so it must run after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OsaSign20Aty_ViewBinding(final OsaSign20Aty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", RoundedImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.mylistview, "field 'listView'", MyListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // Both buttons route through the debouncing listener, which suppresses rapid repeated clicks
    // before calling Onclick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OsaSign20Aty target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rl = null;
    target.iv_sign = null;
    target.et_name = null;
    target.ll_add = null;
    target.listView = null;

    // The listeners are removed from the kept button references because the activity does not hold
    // those two views as fields.
    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
