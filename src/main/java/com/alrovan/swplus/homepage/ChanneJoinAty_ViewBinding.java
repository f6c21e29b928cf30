/*
 * Finds ChanneJoinAty's views by id under a root view, stores them on the target's fields, and
 * routes clicks on the role row, city row, back button and submit button to its Onclick. The four
 * clickable views are also kept here so unbind can remove their listeners after nulling the
 * target's fields.
 */
package com.alrovan.swplus.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class ChanneJoinAty_ViewBinding implements Unbinder {
  private ChanneJoinAty target;

  private View tvGuanliView;

  private View tvCityView;

  private View backView;

  private View tvTijiaoView;

  public ChanneJoinAty_ViewBinding(ChanneJoinAty target) {
    // Searches from the window's decor view, so the activity's content must already be set. The
    // required lookups throw if an id is missing or has the wrong view type.
    this(target, target.getWindow().getDecorView());
  }

  public ChanneJoinAty_ViewBinding(final ChanneJoinAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_guanli, "field 'tv_guanli' and method 'Onclick'");
    target.tv_guanli = Utils.castView(view, R.id.tv_guanli, "field 'tv_guanli'", TextView.class);
    tvGuanliView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // Onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'Onclick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'Onclick'");
    tvTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChanneJoinAty target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_guanli = null;
    target.et_name = null;
    target.tv_city = null;
    target.et_phone = null;

    // Removing the listeners drops the views' references to the activity through these click
    // handlers.
    tvGuanliView.setOnClickListener(null);
    tvGuanliView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
  }
}
