/*
 * Connects QrcodeAty's @BindView fields and its Onclick handler to the views of a layout, and
 * undoes both in unbind. The constructor looks up each field view and each of the four clickable
 * views by id. It keeps the clickable views so unbind can detach their listeners, and the target
 * reference set here is cleared on unbind to mark the bindings as gone.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

public class QrcodeAty_ViewBinding implements Unbinder {
  private QrcodeAty target;

  private View backView;
  private View tvWxView;
  private View tvPyqView;
  private View tvBcView;

  /**
   * Uses the activity window's decor view as the root, so lookups search the whole content set by
   * setContentView.
   */
  public QrcodeAty_ViewBinding(QrcodeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeAty_ViewBinding(final QrcodeAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view has another type, so the layout must contain all of these ids.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_qrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rl_qrcode'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'iv_bg1'", ImageView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_qrcode1 = Utils.findRequiredViewAsType(source, R.id.iv_qrcode1, "field 'iv_qrcode1'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundedImageView.class);
    target.iv_head1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'iv_head1'", RoundedImageView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.iv_tip1 = Utils.findRequiredViewAsType(source, R.id.iv_tip1, "field 'iv_tip1'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_day1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tv_day1'", TextView.class);
    // Clickable views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap reaches Onclick once. Each button forwards the clicked view so
    // that Onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'Onclick'");
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'Onclick'");
    tvPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'Onclick'");
    tvBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrcodeAty target = this.target;
    // A second call throws because target is already null; clearing it right after the check is
    // what makes that work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and then the listeners drops the references that link the views and the
    // activity once unbinding is done.
    target.rl_title = null;
    target.rl_qrcode = null;
    target.rl_share = null;
    target.ll_share = null;
    target.ll_bg = null;
    target.iv_bg = null;
    target.iv_bg1 = null;
    target.iv_qrcode = null;
    target.iv_qrcode1 = null;
    target.iv_head = null;
    target.iv_head1 = null;
    target.iv_tip = null;
    target.iv_tip1 = null;
    target.tv_name = null;
    target.tv_name1 = null;
    target.tv_day = null;
    target.tv_day1 = null;

    backView.setOnClickListener(null);
    backView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvPyqView.setOnClickListener(null);
    tvPyqView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
  }
}
