/*
 * Binds CampLearnAty's views by id. The constructor assigns fifteen activity fields from the
 * layout, including a MagicIndicator, a ViewPager, a RecyclerView and two LinearLayout groups with
 * their images and texts. It wires only the back view to the activity's Onclick. unbind nulls
 * those fields and detaches the back listener. It throws if it is called a second time, so it
 * should be paired one-to-one with construction.
 */
package com.alrovan.swplus.learn;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CampLearnAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private CampLearnAty target;

  /**
   * Only the back view takes a click, and it has no activity field, so this reference is kept for
   * unbind to remove its listener.
   */
  private View backView;

  public CampLearnAty_ViewBinding(CampLearnAty target) {
    // Uses the window's decor view as the search root, which requires the content view to be in
    // place before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, with the quoted field description in its message, if the id is not under
   * source or the view is not of the requested class. The layout must therefore hold every one of
   * these ids with a compatible view type.
   */
  public CampLearnAty_ViewBinding(final CampLearnAty target, View source) {
    this.target = target;

    // MagicIndicator and the support-library ViewPager are cast by class, so swapping either
    // widget in the layout for another type breaks binding here.
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    target.iv_port1 = Utils.findRequiredViewAsType(source, R.id.iv_port1, "field 'iv_port1'", ImageView.class);
    target.tv_port = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tv_port'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_port_btn = Utils.findRequiredViewAsType(source, R.id.tv_port_btn, "field 'tv_port_btn'", TextView.class);
    target.iv_port2 = Utils.findRequiredViewAsType(source, R.id.iv_port2, "field 'iv_port2'", ImageView.class);
    target.ll_dialog1 = Utils.findRequiredViewAsType(source, R.id.ll_dialog1, "field 'll_dialog1'", LinearLayout.class);
    target.iv_covers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'iv_covers'", RoundedImageView.class);
    target.tv_shares = Utils.findRequiredViewAsType(source, R.id.tv_shares, "field 'tv_shares'", TextView.class);
    target.tv_names = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tv_names'", TextView.class);
    target.iv_closes = Utils.findRequiredViewAsType(source, R.id.iv_closes, "field 'iv_closes'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    backView = view;
    // The debouncing listener drops a repeat tap that arrives before the current one is handled,
    // then passes the view to Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CampLearnAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above reject any later call.
    this.target = null;

    target.magic_indicator3 = null;
    target.view_pager = null;
    target.recyclerView = null;
    target.ll_dialog = null;
    target.iv_port1 = null;
    target.tv_port = null;
    target.iv_close = null;
    target.tv_content = null;
    target.tv_port_btn = null;
    target.iv_port2 = null;
    target.ll_dialog1 = null;
    target.iv_covers = null;
    target.tv_shares = null;
    target.tv_names = null;
    target.iv_closes = null;

    // Detaching the listener drops its captured reference to the activity, so the back view no
    // longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
