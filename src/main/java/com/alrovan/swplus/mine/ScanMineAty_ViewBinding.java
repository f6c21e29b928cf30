/*
 * Binds ScanMineAty's ZBarView, back button and rl container, and routes debounced clicks on back
 * to Onclick and on tv_xc to Onclick1. The two clicked views are kept so unbind can remove their
 * listeners. Unbind sets the activity's bound fields to null and throws if called twice.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrovan.swplus.R;

public class ScanMineAty_ViewBinding implements Unbinder {
  private ScanMineAty target;

  private View backView;

  private View tvXcView;

  public ScanMineAty_ViewBinding(ScanMineAty aty) {
    // The decor view serves as the root for every id lookup.
    this(aty, aty.getWindow().getDecorView());
  }

  public ScanMineAty_ViewBinding(final ScanMineAty target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    // back is both a field and a click target, so the one lookup is cast to ImageView and also
    // kept as backView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick();
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
    // tv_xc only needs a click handler, so no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_xc, "method 'Onclick1'");
    tvXcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick1();
      }
    });
  }

  @Override
  public void unbind() {
    ScanMineAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.back = null;
    target.rl = null;

    backView.setOnClickListener(null);
    backView = null;
    tvXcView.setOnClickListener(null);
    tvXcView = null;
  }
}
