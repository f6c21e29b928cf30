/*
 * Binds the title and iv_fabu fields of JiaoyiAty and gives eight views a debouncing click
 * listener that forwards to target.Onclick. Each clickable view is also kept in a field so that
 * unbind can remove its listener. unbind clears the activity's fields, removes every listener and
 * throws IllegalStateException if it is called again.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class JiaoyiAty_ViewBinding implements Unbinder {
  private JiaoyiAty target;

  private View viewBack;

  private View viewIvFabu;

  private View viewLlDizhi;

  private View viewLlFabu;

  private View viewLlFollow;

  private View viewLlJiaoyi;

  private View viewLlSc;

  private View viewLlTousu;

  /**
   * Uses the window's decor view as the root for lookups, so it must be called after
   * setContentView, or the required views are not found and an exception is thrown.
   */
  public JiaoyiAty_ViewBinding(JiaoyiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiaoyiAty_ViewBinding(final JiaoyiAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // iv_fabu is both a field and a click target, so it is found once, cast into the field and
    // also kept in viewIvFabu for unbind.
    view = Utils.findRequiredView(source, R.id.iv_fabu, "field 'iv_fabu' and method 'Onclick'");
    target.iv_fabu = Utils.castView(view, R.id.iv_fabu, "field 'iv_fabu'", ImageView.class);
    viewIvFabu = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap starts the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    // The other seven views are click targets only; the error text names only the method because
    // they have no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fabu, "method 'Onclick'");
    viewLlFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'Onclick'");
    viewLlSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dizhi, "method 'Onclick'");
    viewLlDizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiaoyi, "method 'Onclick'");
    viewLlJiaoyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tousu, "method 'Onclick'");
    viewLlTousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'Onclick'");
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiaoyiAty target = this.target;
    // The target is nulled next, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_fabu = null;

    // The anonymous listeners hold a reference to the activity; setting them to null removes that
    // reference from the views.
    viewIvFabu.setOnClickListener(null);
    viewIvFabu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlFabu.setOnClickListener(null);
    viewLlFabu = null;
    viewLlSc.setOnClickListener(null);
    viewLlSc = null;
    viewLlDizhi.setOnClickListener(null);
    viewLlDizhi = null;
    viewLlJiaoyi.setOnClickListener(null);
    viewLlJiaoyi = null;
    viewLlTousu.setOnClickListener(null);
    viewLlTousu = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
  }
}
