/*
 * Connects AuthverifyAty's annotated fields and its Onclick handler to views in its layout through
 * ButterKnife helpers. The two-argument constructor finds each view by id, stores it in the
 * target's field and, for clickable views, attaches a debouncing listener that forwards to
 * Onclick. Back and submit are kept here only so that unbind can detach their listeners. unbind
 * nulls the target's fields and listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AuthverifyAty_ViewBinding implements Unbinder {
  private AuthverifyAty target;

  private View viewTvShenfen;
  private View viewIvImg;
  private View viewIvDelete;
  private View viewBack;
  private View viewTvShenqing;

  public AuthverifyAty_ViewBinding(AuthverifyAty target) {
    // Binds against the window's decor view, so setContentView has to run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AuthverifyAty_ViewBinding(final AuthverifyAty target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // tv_shenfen is both a field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_shenfen, "field 'tv_shenfen' and method 'Onclick'");
    target.tv_shenfen = Utils.castView(view, R.id.tv_shenfen, "field 'tv_shenfen'", TextView.class);
    viewTvShenfen = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'Onclick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'Onclick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shenqing, "method 'Onclick'");
    viewTvShenqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthverifyAty target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_shenfen = null;
    target.et_num = null;
    target.iv_img = null;
    target.iv_delete = null;
    target.cb = null;

    viewTvShenfen.setOnClickListener(null);
    viewTvShenfen = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvShenqing.setOnClickListener(null);
    viewTvShenqing = null;
  }
}
