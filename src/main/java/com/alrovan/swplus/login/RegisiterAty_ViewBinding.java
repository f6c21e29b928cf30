/*
 * Connects a RegisiterAty to its layout. It fills the title, tv_code, et_phone and btn_zhuce
 * fields and routes taps on five views to the activity's Onclick. A missing id fails the
 * constructor, so the layout must be in place first. unbind reverses both steps and can run only
 * once.
 */
package com.alrovan.swplus.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class RegisiterAty_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as spent.
   */
  private RegisiterAty target;

  private View tvCodeView;

  private View btnZhuceView;

  private View tvXieyiView;

  private View ivClearView;

  private View backView;

  public RegisiterAty_ViewBinding(RegisiterAty target) {
    // Searches from the window's decor view, which holds the activity's content only after it has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisiterAty_ViewBinding(final RegisiterAty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // tv_code and btn_zhuce are both fields and click targets, so each is looked up once, cast
    // into its field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'Onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // Each debouncing listener forwards to Onclick, which tells the five views apart by id and
    // ignores a repeat tap delivered before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_zhuce, "field 'btn_zhuce' and method 'Onclick'");
    target.btn_zhuce = Utils.castView(view, R.id.btn_zhuce, "field 'btn_zhuce'", Button.class);
    btnZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'Onclick'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'Onclick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisiterAty target = this.target;
    // A repeat call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_code = null;
    target.et_phone = null;
    target.btn_zhuce = null;

    // Removing the listeners drops their captured reference to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnZhuceView.setOnClickListener(null);
    btnZhuceView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
