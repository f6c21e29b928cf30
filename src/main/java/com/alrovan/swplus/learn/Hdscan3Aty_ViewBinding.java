/*
 * Binds Hdscan3Aty's scanner view and back button from a layout and clears them again on unbind,
 * which may run only once.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alrovan.swplus.R;

public class Hdscan3Aty_ViewBinding implements Unbinder {
  private Hdscan3Aty target;

  private View backView;

  public Hdscan3Aty_ViewBinding(Hdscan3Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public Hdscan3Aty_ViewBinding(final Hdscan3Aty target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'Onclick'");
    // back is both a field and a click target, so the view found once is cast to ImageView here,
    // throwing if it is another type, and that same view gets the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops repeat clicks in quick succession; Onclick takes no view
        // because back is its only source.
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    Hdscan3Aty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
