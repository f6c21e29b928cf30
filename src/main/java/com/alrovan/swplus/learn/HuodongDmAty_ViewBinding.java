/*
 * Binds HuodongDmAty's title, QR container and QR image to its fields in the Butter Knife style.
 * It routes clicks on the download and back views to the activity's Onclick through debouncing
 * listeners. unbind clears the fields and both listeners, and throws if the bindings are already
 * gone.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;

public class HuodongDmAty_ViewBinding implements Unbinder {
  private HuodongDmAty target;

  /**
   * The download and back views get no fields on the activity; these references exist only so
   * unbind can detach their listeners.
   */
  private View viewLlDownload;

  private View viewBack;

  public HuodongDmAty_ViewBinding(HuodongDmAty target) {
    // Uses the decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HuodongDmAty_ViewBinding(final HuodongDmAty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ll_qrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'll_qrcode'", LinearLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // The download view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'Onclick'");
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuodongDmAty target = this.target;
    // Because target is nulled next, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ll_qrcode = null;
    target.iv_qrcode = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach a
    // finished activity.
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
