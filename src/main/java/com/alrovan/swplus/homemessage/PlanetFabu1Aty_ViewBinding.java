/*
 * Butter Knife view binding for PlanetFabu1Aty. The constructor looks up the four bound views
 * under the decor view or a given root and sends clicks on tv_fabu and tv_quxiao to Onclick
 * through debouncing listeners. unbind clears the fields and listeners.
 */
package com.alrovan.swplus.homemessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MyEditText;

public class PlanetFabu1Aty_ViewBinding implements Unbinder {
  private PlanetFabu1Aty target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View tvFabuView;
  private View tvQuxiaoView;

  public PlanetFabu1Aty_ViewBinding(PlanetFabu1Aty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanetFabu1Aty_ViewBinding(final PlanetFabu1Aty target, View source) {
    this.target = target;

    View view;
    // tv_fabu is looked up once and serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_fabu, "field 'tv_fabu' and method 'Onclick'");
    target.tv_fabu = Utils.castView(view, R.id.tv_fabu, "field 'tv_fabu'", TextView.class);
    tvFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", MyEditText.class);
    target.tv_planet = Utils.findRequiredViewAsType(source, R.id.tv_planet, "field 'tv_planet'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // tv_quxiao has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "method 'Onclick'");
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlanetFabu1Aty target = this.target;
    // A second call to unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fabu = null;
    target.et = null;
    target.tv_planet = null;
    target.recyclerView = null;

    tvFabuView.setOnClickListener(null);
    tvFabuView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;
  }
}
