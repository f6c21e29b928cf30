/*
 * Binds OsaSign14Aty's title, rl1, player, iv_tip and iv_delete fields from a view tree and routes
 * debounced back and btn clicks to its Onclick. unbind nulls those fields and removes both
 * listeners, and it can be called only once.
 */
package com.alrovan.swplus.learn.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.EmptyControlVideo;

public class OsaSign14Aty_ViewBinding implements Unbinder {
  private OsaSign14Aty target;

  private View backView;

  private View btnView;

  /**
   * Uses the decor view, so the content view must be set first or the required lookups throw.
   */
  public OsaSign14Aty_ViewBinding(OsaSign14Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OsaSign14Aty_ViewBinding(final OsaSign14Aty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", EmptyControlVideo.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // back and btn only get click listeners; their Views are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'Onclick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OsaSign14Aty target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rl1 = null;
    target.player = null;
    target.iv_tip = null;
    target.iv_delete = null;

    backView.setOnClickListener(null);
    backView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
