/*
 * Wires AdddizhiAty's views and clicks through ButterKnife. The constructor looks up six required
 * views into the activity's fields and attaches a debouncing click listener to the back, save,
 * region and contact views, all forwarding to Onclick. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class AdddizhiAty_ViewBinding implements Unbinder {
  private AdddizhiAty target;

  private View viewBack;

  private View viewLlDiqu;

  private View viewIvPhone;

  private View viewTvBaocun;

  public AdddizhiAty_ViewBinding(AdddizhiAty target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AdddizhiAty_ViewBinding(final AdddizhiAty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout must
    // contain every bound id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    // Each clickable view is kept so unbind can remove its listener; DebouncingOnClickListener
    // drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'Onclick'");
    viewTvBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diqu, "method 'Onclick'");
    viewLlDiqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'Onclick'");
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdddizhiAty target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_area = null;
    target.switch1 = null;

    // Removing the listeners drops the anonymous callbacks that hold a reference back to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBaocun.setOnClickListener(null);
    viewTvBaocun = null;
    viewLlDiqu.setOnClickListener(null);
    viewLlDiqu = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
  }
}
