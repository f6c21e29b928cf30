/*
 * Butter Knife binder for YjLxAy. It assigns nine views (texts, head and type images, the input
 * field and the count row) to the activity's fields and sends taps on back and btn to Onclick. It
 * keeps those two views in viewBack and viewBtn so unbind can clear their listeners after nulling
 * the fields. A missing or mistyped view throws during binding, and a second unbind throws.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alrovan.swplus.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class YjLxAy_ViewBinding implements Unbinder {
  private YjLxAy target;

  private View viewBack;
  private View viewBtn;

  public YjLxAy_ViewBinding(YjLxAy target) {
    // The one-argument form binds against the decor view, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public YjLxAy_ViewBinding(final YjLxAy target, View source) {
    this.target = target;

    View view;
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // iv_head is bound as a RoundedImageView, so the layout element must be of that type or
    // binding fails.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_cishu = Utils.findRequiredViewAsType(source, R.id.ll_cishu, "field 'll_cishu'", LinearLayout.class);
    target.tv_cishu = Utils.findRequiredViewAsType(source, R.id.tv_cishu, "field 'tv_cishu'", TextView.class);
    // back and btn have no fields on YjLxAy; the binder's own references are the only ones kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YjLxAy target = this.target;
    // target is nulled first, so the guard above catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remark = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_type = null;
    target.et = null;
    target.iv_tip = null;
    target.tv_tip = null;
    target.ll_cishu = null;
    target.tv_cishu = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
